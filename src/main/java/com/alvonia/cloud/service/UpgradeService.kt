/*
 * Every bound page receives the same UpgradeImpl. Because of that, the single-manager rule in
 * newManager applies across pages: a newer check or download always stops the timers of the
 * previous one. The session a call passes in is used first, and mqttService serves as the
 * fallback.
 */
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
        /**
         * The fallback session. newManager uses it only when the call's own sessionInfo is null.
         */
        var mqttService: MqttService.MqttImpl? = null

        private var upgradeManager: UpgradeManager? = null

        /**
         * Follows an upgrade under way on [devId], through the page's MQTT session when the device
         * is reached through the cloud: upgradeNow (a mesh node already downloading) polls the mesh
         * status at once, otherwise the system status is polled at the next tick.
         */
        fun startCheck(devId: String, isCloud: Boolean, sessionInfo: MqttService.MqttImpl?, upgradeNow: Boolean) {
            val manager = newManager(devId, isCloud, sessionInfo)
            // upgradeNow polls at once with true. Otherwise polling is scheduled with false.
            if (upgradeNow) manager.pollUpgradeStatus(true) else manager.schedulePolling(false)
        }

        /**
         * Starts the firmware download of [meshId] on [devId] ("000000000000" for the router
         * itself, else a mesh node) and follows it to the upgrade, as startCheck does.
         */
        fun startDownload(devId: String, isCloud: Boolean, sessionInfo: MqttService.MqttImpl?, meshId: String) {
            newManager(devId, isCloud, sessionInfo).upgradeMesh(meshId)
        }

        /**
         * One manager at a time: a new one stops the last one's timers. A cloud page without an
         * MQTT session reaches its device through the cloud's push relay.
         */
        private fun newManager(devId: String, isCloud: Boolean, sessionInfo: MqttService.MqttImpl?): UpgradeManager {
            // Stops the previous manager before the new one takes its place, so that two managers
            // never poll at the same time.
            upgradeManager?.cancelTimers()
            // The last argument is true exactly when sessionInfo was null and the stored
            // mqttService stands in.
            val manager = UpgradeManager(CloudMessageSender(sessionInfo ?: mqttService, devId, isCloud, sessionInfo == null))
            upgradeManager = manager
            return manager
        }
    }

    /**
     * One binder per service instance, shared by every client that binds it.
     */
    private val binder = UpgradeImpl()

    /**
     * The intent is ignored, so every binding gets the same binder.
     */
    override fun onBind(intent: Intent?): IBinder = binder
}
