/*
 * Callbacks that a device-list host provides: paging and refreshing the cloud and switch lists,
 * device taps and long presses, MQTT startup and topic subscription, and navigation to login, app
 * settings, Wi-Fi settings and gotoScanSn.
 */
package com.alvonia.cloud.ui.main

import app.cloud.MqttEngine
import com.alvonia.cloud.data.cloud.AllTopic

interface OnDeviceListener {
    fun requestCloudDeviceMorePage()

    fun requestSwitchListMorePage()

    fun refreshCloudDeviceList(needLoading: Boolean)

    fun refreshSwitchDeviceList(needLoading: Boolean)

    fun onDeviceClick(deviceInfo: CommonDeviceInfo)

    fun onDeviceLongClick(deviceInfo: CommonDeviceInfo)

    fun refreshDeviceList(needLoading: Boolean)

    fun startMqttService(deviceChanged: Boolean, onReady: () -> Unit)

    fun showRefresh(refreshing: Boolean)

    fun gotoLogin()

    /**
     * The engine is nullable, so callers must handle a host that has no MQTT engine.
     */
    val mqttEngine: MqttEngine?

    fun subscribeTopic(topic: String?)

    fun addTopic(add: AllTopic)

    fun openAppSetting()

    fun gotoWifiSetting()

    fun gotoScanSn()
}
