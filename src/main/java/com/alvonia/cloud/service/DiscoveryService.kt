/*
 * Discovers devices on Wi-Fi through a JmdnsHelper and publishes the ones that pass checkSign as a
 * LiveData list for bound clients. A Wi-Fi network callback, registered in onCreate, drives the
 * work: when a network becomes available a Timer repeatedly starts discovery, and when it is lost
 * the list is emptied. The jmDNS listener adds or removes DeviceInfo entries in latestDevices
 * under lock and posts each new list to deviceList. Clients reach pause, resume, the callback and
 * a restart of discovery through DiscoveryBinder. onUnbind stops the timer, releases the helper
 * and unregisters the network callback.
 */
package com.alvonia.cloud.service

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import app.cloud.Logger2
import app.cloud.ObservableValue
import com.alvonia.cloud.data.DeviceInfo
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class DiscoveryService : LifecycleService() {

    /**
     * 定义服务类型为"_http._tcp."，这是一个标准的类型，用来发现提供HTTP服务的设备
     */
    private val serviceType = "_http._tcp."

    private lateinit var mWifiManager: WifiManager
    private var jmdnsHelper: JmdnsHelper? = null
    private lateinit var jmdnsListener: JmdnsHelper.JmdnsListener
    private lateinit var mConnectivityManager: ConnectivityManager

    /**
     * Set and cleared through DiscoveryBinder; only onDiscoveryStarted is forwarded to it here.
     */
    var callback: DiscoveryCallback? = null
    private var binder: DiscoveryBinder? = null
    /**
     * Counts discovery attempts in the current timer run; it is reset to 0 whenever the timer is
     * cancelled.
     */
    private var retryCount: Int = 0
    private val discovering = AtomicBoolean(false)
    private val eventQueue = ConcurrentLinkedQueue<Any>()
    /**
     * Filled through postValue, so observers receive each list asynchronously rather than at the
     * moment of publishing.
     */
    val deviceList = ObservableValue<List<DeviceInfo>>()
    /**
     * Guards latestDevices and the timer restart; every publishDevices call runs while holding it.
     */
    private val lock = Any()
    /**
     * Last list handed to publishDevices, or null before the first publish. Edits build on this
     * list instead of reading deviceList, whose posted value may not have arrived yet.
     */
    private var latestDevices: List<DeviceInfo>? = null
    private var retryTimer: Timer? = null
    /**
     * When onLost or onUnavailable sets this to false, the fixed-rate task stops retrying.
     */
    private var connected = false
    private val maxRetries = 8
    private val retryIntervalMs = 2000L
    /**
     * While true, timer ticks still use up retries but do not start discovery.
     */
    private var paused = false

    override fun onCreate() {
        super.onCreate()
        mWifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        mConnectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as  ConnectivityManager
        jmdnsHelper = JmdnsHelper()
        jmdnsListener = object : JmdnsHelper.JmdnsListener {
            override fun onServiceResolved(info: javax.jmdns.ServiceInfo?) {
                // A resolved service ends the retry loop: the timer is cancelled and the count is
                // cleared.
                resetRetry()
                info?.also {
                    addDevice(it)
                }
            }

            override fun onServiceRemoved(info: javax.jmdns.ServiceInfo?) {
                info?.also {
                    removeDevice(it)
                }
            }

            override fun onDiscoveryStarted() {
                callback?.onDiscoveryStarted()
            }
        }
        jmdnsHelper!!.setup(mWifiManager, jmdnsListener)
        // Registering makes the system report a Wi-Fi network that is already up through
        // onAvailable, which starts the first round of retries.
        registerNetwork()
    }

    override fun onBind(intent: Intent): IBinder {
        // Calling super.onBind lets LifecycleService dispatch its lifecycle event before the
        // binder is returned.
        super.onBind(intent)
        return DiscoveryBinder(this).also {
            binder = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binder holds only a weak reference, so once the service is gone its calls do
        // nothing.
        binder = null
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Teardown order: stop timer ticks, release the helper, then stop the network events that
        // could restart the timer.
        resetRetry()
        jmdnsHelper?.release()
        unregisterNetwork()
        return super.onUnbind(intent)
    }

    /**
     * Set up during construction, so it already exists when onCreate registers it.
     */
    private var networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Logger2.info("DiscoveryService onAvailable $network")
            super.onAvailable(network)
            startRetryTimer()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            onConnectivityChanged(false)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            Logger2.warn("onUnavailable")
            onConnectivityChanged(false)
        }
    }

    /**
     * Runs one attempt after 1 s, then fixed-rate attempts every 2 s starting at 3 s. Trace: the
     * one-shot task leaves retryCount at 1, the ticks at 3, 5, and so on up to 15 s raise it to 8,
     * and the tick at 17 s finds that 8 < 8 is false and cancels the timer. That makes at most
     * eight attempts.
     */
    private fun startRetryTimer() {
        synchronized(lock) {
            // Any earlier timer is cancelled first so only one retry loop runs; this also sets
            // retryCount back to 0.
            retryTimer?.also {
                resetRetry()
            }
            retryTimer = Timer()
            retryTimer?.also {
                it.schedule(object : TimerTask() {
                    override fun run() {
                        onConnectivityChanged(true)
                        // Incremented after the attempt, so the first fixed-rate tick starts
                        // counting from 1.
                        retryCount++
                    }
                }, 1000)

                it.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        if (retryCount < maxRetries && connected) {
                            retryCount++
                            onConnectivityChanged(true)
                        } else {
                            resetRetry()
                        }
                    }
                }, retryIntervalMs + 1000, retryIntervalMs)
            }
        }
    }

    private fun resetRetry() {
        // Called from the timer task, the jmDNS listener and startRetryTimer; when the timer is
        // null the cancel does nothing.
        retryTimer?.cancel()
        retryTimer = null
        retryCount = 0
    }

    /**
     * 处理网络状态变化事件
     */
    private fun onConnectivityChanged(connected: Boolean) {
        // Stored even while paused, so the fixed-rate task keeps counting retries.
        this.connected = connected
        if (connected) {
            if (paused) return
            jmdnsHelper?.startDiscovery()
        } else {
            // Losing Wi-Fi empties the published list rather than keeping stale devices.
            synchronized(lock) { publishDevices(emptyList()) }
        }
    }

    /**
     * 添加设备信息到设备列表
     */
    private fun addDevice(info: javax.jmdns.ServiceInfo) {
        val deviceInfo = DeviceInfo(info.name, null, info)
        // Devices that fail checkSign are dropped and never touch the list.
        if (isValidDevice(deviceInfo)) synchronized(lock) {
            latestDevices.also {
                if (it == null) {
                    // Null means nothing has been published yet, so the device becomes a
                    // one-element list.
                    publishDevices(listOf(deviceInfo))
                } else {
                    val mutableList = it.toMutableList()
                    // the last entry equal to the new device is replaced
                    var index = -1
                    mutableList.forEachIndexed { i, any ->
                        if (any == deviceInfo) index = i
                    }
                    if (index != -1) mutableList.removeAt(index)
                    // Example: with [A, B, C] and a new device equal to B, the result is [A, C,
                    // new B]; a device with no match is simply appended.
                    mutableList.add(deviceInfo)
                    publishDevices(mutableList)
                }
            }
        }
    }

    /**
     * 验证设备的合法性
     */
    private fun isValidDevice(deviceInfo: DeviceInfo): Boolean {
        return deviceInfo.checkSign()
    }

    private fun publishDevices(list: List<DeviceInfo>) {
        // Updated before posting, so the next add or remove under the same lock builds on this
        // list.
        latestDevices = list
        deviceList.postValue(list)
    }

    /**
     * 从设备列表中移除设备
     */
    private fun removeDevice(info: javax.jmdns.ServiceInfo?): Unit = synchronized(lock) {
        info?.also {
            // Does nothing before the first publish, because latestDevices is still null.
            latestDevices?.also { devices ->
                val mutableList = devices.toMutableList()
                var index = -1
                // Matches by name only, unlike the equality check in addDevice; if no entry
                // matches, nothing is published.
                mutableList.forEachIndexed { i, deviceInfo ->
                    if (deviceInfo.name == info.name) index = i
                }
                if (index != -1) {
                    mutableList.removeAt(index)
                    publishDevices(mutableList)
                }
            }
        }
    }

    fun pause() {
        // Only controls whether onConnectivityChanged starts discovery; the timer and the device
        // list keep running.
        paused = true
    }

    fun resume() {
        // Does not start discovery by itself; the next timer tick or network event does.
        paused = false
    }

    fun registerNetwork() {
        // Requests the Wi-Fi transport only, so other networks never reach networkCallback.
        mConnectivityManager.registerNetworkCallback(NetworkRequest.Builder().addTransportType(
            NetworkCapabilities.TRANSPORT_WIFI).build(), networkCallback)
    }

    fun unregisterNetwork() {
        // Paired with registerNetwork; DiscoveryBinder.startDiscovery calls both in sequence to
        // trigger onAvailable again.
        mConnectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Operations that DiscoveryBinder exposes to bound clients.
     */
    interface DiscoveryImpl {
        fun getDeviceList(): LiveData<List<DeviceInfo>>
        fun pause()
        fun resume()
        fun removeCallback()
        fun setCallback(callback: DiscoveryCallback)
        fun startDiscovery()
    }

    interface DiscoveryCallback {
        fun onDiscoveryStarted()
        fun onResolveFailed(info: NsdServiceInfo?)
    }
}
