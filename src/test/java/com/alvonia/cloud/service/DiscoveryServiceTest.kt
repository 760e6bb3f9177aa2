/*
 * Checks that DiscoveryService, once the Wi-Fi network comes up, finds a router advertised over
 * mDNS on the loopback address and lists it under its name. The device is started and advertised
 * once for the class. The test points the phone's Wi-Fi address at loopback, binds the service
 * directly, fires the network callbacks and polls the service's device list until the device
 * appears or time runs out.
 */
package com.alvonia.cloud.service

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import org.robolectric.RuntimeEnvironment
import com.alvonia.cloud.data.DeviceInfo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import stub.DeviceModel
import stub.DeviceStandIn
import java.net.InetAddress

/** The dashboard's discovery lists the devices that answer over mDNS on the Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryServiceTest {
    companion object {
        private lateinit var device: DeviceStandIn

        @BeforeClass
        @JvmStatic
        fun startDevice() {
            device = DeviceStandIn.start(DeviceModel.load("router"))
            device.advertise(InetAddress.getByName("127.0.0.1"))
        }

        @AfterClass
        @JvmStatic
        fun stopDevice() {
            device.close()
        }
    }

    @Test
    fun listsTheSignedDeviceFoundOverMdns() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The phone's Wi-Fi address is this machine's loopback, where the device advertises.
        val wifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(context.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifiInfo)

        // The service is only created, not started; onBind returns the DiscoveryImpl whose list is
        // read.
        val controller = Robolectric.buildService(DiscoveryService::class.java).create()
        val discovery = controller.get().onBind(Intent()) as DiscoveryService.DiscoveryImpl
        // The Wi-Fi network comes up.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // onAvailable goes to every callback registered with the shadow connectivity manager, with
        // network id 1.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }

        var found: DeviceInfo? = null
        // Discovery restarts every 2 s until a device resolves, at most 8 times, so a busy
        // machine may need the last round.
        val deadline = System.currentTimeMillis() + 45_000
        while (found == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(200)
            // Each pass sleeps 200 ms of real time, runs whatever the main looper has ready, and
            // then reads the list's current value.
            ShadowLooper.idleMainLooper()
            // Matched by address: another run on this machine may advertise the same device.
            found = discovery.getDeviceList().value?.firstOrNull { it.hostAndPort == device.url() }
        }
        // onUnbind runs whether or not the device was found, before any assert can throw.
        controller.get().onUnbind(Intent())

        assertNotNull("the device stand-in was not listed", found)
        assertEquals("Home-Router", found!!.deviceName)
        // startsWith allows for whatever the listed name adds after the devid.
        assertTrue(found.name.startsWith(device.model.devid))
    }
}
