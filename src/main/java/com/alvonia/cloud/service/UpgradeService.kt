package com.alvonia.cloud.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * The bound service of a device's firmware upgrade. Pages that control a device bind it
 * (BaseActivity through UpgradeServiceBinder) and hand it the MQTT session of their device, which
 * upgrades reached through the cloud go through.
 */
class UpgradeService : Service() {

    /** What binding the service returns; it keeps the MQTT session of the device's page. */
    class UpgradeImpl : Binder() {
        var mqttService: MqttService.MqttImpl? = null
    }

    private val binder = UpgradeImpl()

    override fun onBind(intent: Intent?): IBinder = binder
}
