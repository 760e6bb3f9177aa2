package com.alvonia.cloud.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.cloud.CloudMessageSender
import app.cloud.UpgradeManager

/**
 * The bound service of a device's firmware upgrade. Pages that control a device bind it
 * (BaseActivity through UpgradeServiceBinder) and hand it the MQTT session of their device, which
 * upgrades reached through the cloud go through.
 */
class UpgradeService : Service() {

    /** What binding the service returns; it keeps the MQTT session of the device's page. */
    class UpgradeImpl : Binder() {
        var mqttService: MqttService.MqttImpl? = null

        private var upgradeManager: UpgradeManager? = null

        /**
         * Follows an upgrade under way on [devId], through the page's MQTT session when the device
         * is reached through the cloud: upgradeNow (a mesh node already downloading) polls the mesh
         * status at once, otherwise the system status is polled at the next tick.
         */
        fun startCheck(devId: String, isCloud: Boolean, sessionInfo: MqttService.MqttImpl?, upgradeNow: Boolean) {
            upgradeManager?.cancelTimers()
            val manager = UpgradeManager(CloudMessageSender(sessionInfo ?: mqttService, devId, isCloud, false))
            upgradeManager = manager
            if (upgradeNow) manager.pollUpgradeStatus(true) else manager.schedulePolling(false)
        }
    }

    private val binder = UpgradeImpl()

    override fun onBind(intent: Intent?): IBinder = binder
}
