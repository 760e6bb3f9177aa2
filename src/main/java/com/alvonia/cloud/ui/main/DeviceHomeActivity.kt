package com.alvonia.cloud.ui.main

import com.alvonia.cloud.data.Mqtt

/**
 * MQTT 状态变化时的处理
 */
internal fun DeviceHomeActivity.onMqttChanged(mqtt: Mqtt?) {
    // A null MQTT reports unavailable only while currentKey is null or empty.
    if (mqtt != null) {
        viewModel.onMqttAvailable()
    } else if (currentKey.isNullOrEmpty()) {
        viewModel.onMqttUnavailable()
    }
}

/**
 * 重新加载当前主机网络
 */
internal fun DeviceHomeActivity.reloadHostNetwork() {
    // Nothing reloads until a host network is known.
    if (viewModel.hostNetworkInfo != null) {
        if (!refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = true
        }
        viewModel.loadHostNetwork(viewModel.hostNetworkInfo?.iface)
    }
}
