/*
 * Discovers HTTP services on the local network over multicast DNS with JmDNS and reports them to a
 * JmdnsListener. setup must run before startDiscovery, because it stores the WifiManager that
 * createJmDns reads, sets the listener and acquires a multicast lock. startDiscovery builds a
 * JmDNS instance on the device address and registers serviceListener for both the HTTP type and
 * the DNS-SD meta type. Services that appear are asked to resolve, and resolved or removed
 * services are passed on to the listener. release closes JmDNS on a new thread and lets go of the
 * lock.
 */
package com.alvonia.cloud.service

import android.net.wifi.WifiManager
import android.util.Log
import app.cloud.Logger2
import app.cloud.BaseObserver
import io.reactivex.Observable
import app.cloud.ThreadSwitcher
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import javax.jmdns.JmDNS
import javax.jmdns.ServiceEvent
import javax.jmdns.ServiceInfo
import javax.jmdns.ServiceListener

class JmdnsHelper {
    private val serviceType = "_http._tcp.local."
    /**
     * The DNS-SD meta-query name; browsing it reports the service types present on the network,
     * and the same serviceListener receives those events.
     */
    private val metaServiceType = "_services._dns-sd._udp.local."
    private var multicastLock: WifiManager.MulticastLock? = null

    private var jmDns: JmDNS? = null
    private lateinit var mWifiManager: WifiManager
    private var listener: JmdnsListener? = null

    companion object {
        /**
         * Runs inside startDiscovery's map step and either returns true or rethrows the
         * IOException, so the subscriber gets onNext(true) on success and onError on failure.
         */
        private fun createJmDns(
            helper: JmdnsHelper,
            it: String
        ): Boolean {
            try {
                // Detaching serviceListener from any earlier instance before replacing it keeps
                // repeated startDiscovery calls from receiving events from two instances at once.
                helper.jmDns?.removeServiceListener(helper.serviceType, helper.serviceListener)
                helper.jmDns?.removeServiceListener(helper.metaServiceType, helper.serviceListener)
                // The earlier instance is closed as well, on its own thread as in release(), so its
                // socket and threads end without delaying the new instance.
                helper.jmDns?.let { old ->
                    Thread {
                        try {
                            old.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }.start()
                }
                helper.jmDns = null

                // Prefers the Wi-Fi address so JmDNS binds there; getLocalHost is used only when
                // getDeviceIpAddress returns null.
                var address: InetAddress? = helper.getDeviceIpAddress(helper.mWifiManager)
                if (address == null) {
                    address = InetAddress.getLocalHost()
                }

                helper.jmDns = JmDNS.create(address)
                Logger2.debug("create jmdns ip=$address")
            } catch (e: IOException) {
                e.printStackTrace()
                Logger2.debug("create jmdns error")
                throw e
            }
            return true
        }

        /**
         * Called from release on a worker thread. Clearing listener before the close means no
         * later callback reaches the caller, and a close failure is only printed.
         */
        private fun releaseJmDns(helper: JmdnsHelper) {
            Logger2.info("jmdns release removeServiceListener")
            helper.jmDns?.removeServiceListener(helper.serviceType, helper.serviceListener)
            helper.jmDns?.removeServiceListener(helper.metaServiceType, helper.serviceListener)
            helper.listener = null

            try {
                helper.jmDns?.close()
                Logger2.info("jmdns close")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun startDiscovery() {
        Observable.just("jmdns")
            .map { createJmDns(this, it) }
            .compose(ThreadSwitcher())
            .subscribe(object : BaseObserver() {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(data: Any) {
                    // createJmDns only returns true or throws, so this branch runs on each
                    // successful creation; listeners are attached only after the new jmDns exists.
                    if (data as Boolean) {
                        jmDns?.addServiceListener(serviceType, serviceListener)
                        jmDns?.addServiceListener(metaServiceType, serviceListener)
                        listener?.onDiscoveryStarted()
                    }
                }
            })
    }

    fun getDeviceIpAddress(manager: WifiManager?): InetAddress? {
        var devAddr: InetAddress? = null
        try {
            val info = manager!!.connectionInfo
            val ipAdress = info.ipAddress
            // The first address byte comes from the lowest 8 bits of the int, so 0x0100A8C0 gives
            // C0, A8, 00, 01, which is 192.168.0.1.
            val ip = byteArrayOf(
                (ipAdress and 0xFF).toByte(),
                (ipAdress shr 8 and 0xFF).toByte(),
                (ipAdress shr 16 and 0xFF).toByte(),
                (ipAdress shr 24 and 0xFF).toByte()
            )
            // getByAddress accepts this four-byte array as an IPv4 address.
            devAddr = InetAddress.getByAddress(ip)
        } catch (e: UnknownHostException) {
            Logger2.error("getDeviceIpAddress Error: " + e.message)
        }
        return devAddr
    }

    /**
     * 监听局域网服务
     */
    val serviceListener = object : ServiceListener {
        override fun serviceAdded(event: ServiceEvent) {
            Log.i("JMDNS", "request $event")
            // Only asks JmDNS to resolve the service, with a 1 ms timeout, so the details arrive
            // later through serviceResolved and not here.
            jmDns?.requestServiceInfo(event.type, event.name, 1)
        }

        override fun serviceRemoved(ev: ServiceEvent) {
            Log.i("JMDNS", "Service removed:" + ev.getName())
            listener?.onServiceRemoved(ev.info)
        }

        override fun serviceResolved(ev: ServiceEvent) {
            Logger2.debug("Service resolved: name:" + ev.info.name + " devname:" + ev.info.getPropertyString("devname") + " port:" + ev.info.port + " IP: " + ev.info.inetAddresses[0].hostAddress +"\n" + ev.info.niceTextString)
            listener?.onServiceResolved(ev.info)
        }
    }

    fun setup(wifiManager: WifiManager, listener: JmdnsListener?) {
        this.mWifiManager = wifiManager
        this.listener = listener
        // Android drops multicast packets for the app unless such a lock is held; with reference
        // counting, this one acquire is matched by the single release in release().
        multicastLock = wifiManager.createMulticastLock("multicast.jmdns")
        multicastLock?.setReferenceCounted(true)
        multicastLock?.acquire()
    }

    fun release() {
        // Closing runs on its own thread, so the caller does not wait for it, while the lock is
        // released at once on the caller's thread.
        Thread { releaseJmDns(this) }.start()
        multicastLock?.let {
            it.release()
            // Nulling the field makes a second release skip the lock.
            multicastLock = null
        }
    }

    interface JmdnsListener {
        fun onServiceRemoved(info: ServiceInfo?)
        fun onServiceResolved(info: ServiceInfo?)
        fun onDiscoveryStarted()
    }
}
