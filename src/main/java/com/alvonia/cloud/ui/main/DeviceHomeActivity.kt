package com.alvonia.cloud.ui.main

import androidx.activity.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cloud.ActivityDeviceHomeBinding
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.Mqtt
import com.alvonia.cloudapp.R

/**
 * The home page of one router, opened from the dashboard and from the device login with the
 * device extras BaseActivity reads (and mesh_list when the router has mesh nodes). Once the
 * router can be reached it reads the router's MQTT and wireless settings, then the state of its
 * host network; pulling down reads that state again.
 */
class DeviceHomeActivity : BaseActivity<DeviceMainViewModel, ActivityDeviceHomeBinding>() {

    /**
     * Key of the mesh node the page shows; null or empty while it shows the router itself.
     */
    var currentKey: String? = null

    lateinit var refreshLayout: SwipeRefreshLayout

    override fun createViewModel(): DeviceMainViewModel = viewModels<DeviceMainViewModel>().value

    override fun createBinding(): ActivityDeviceHomeBinding = ActivityDeviceHomeBinding.inflate(layoutInflater)

    override fun initDeviceControl() {
        super.initDeviceControl()
        deviceName?.let { setTitle(it) }
        refreshLayout = binding.root.findViewById(R.id.refresh_layout)
        refreshLayout.setOnRefreshListener { reloadHostNetwork() }
        // Each answer about the host network ends the pull-to-refresh spinner.
        viewModel.getWdsStatus().observe(this) { refreshLayout.isRefreshing = false }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        viewModel.getCmagent { onMqttChanged(it) }
        viewModel.getAllWireless { reloadHostNetwork() }
    }
}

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
    if (viewModel.getHostNetwork() != null) {
        if (!refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = true
        }
        viewModel.getHostNetwork(viewModel.getHostNetwork()?.iface)
    }
}
