/*
 * Sets the switch's address by hand on IpSettingActivity and checks what the switch model stores.
 * staticAddress waits until the page shows the current address and turns DHCP off if it is on. It
 * then writes the address and gateway and submits with the menu icon. A full address is saved with
 * dhcpenable 0. A three-part address is held back, and no set_ip_msg call is made.
 */
package com.alvonia.cloud.ui.switches

import com.alvonia.cloud.CloudPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The switch's own address is set by hand instead of by DHCP. */
@RunWith(RobolectricTestRunner::class)
class IpSettingJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000025")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    private fun staticAddress(ip: String): IpSettingActivity {
        val page = pages.open(IpSettingActivity::class.java)
        // Edits start only after the current address has been filled in.
        pages.until { page.binding.ipAddressRow.inputValue.text!!.isNotEmpty() }
        // Clicked only when the switch is on, since a click toggles it and would otherwise turn
        // DHCP on.
        if (page.binding.dhcpRow.switchButton.isChecked) page.binding.dhcpRow.switchButton.performClick()
        page.binding.ipAddressRow.inputValue.setText(ip)
        page.binding.gatewayRow.inputValue.setText("192.168.8.1")
        pages.tap(page.menuIconView!!)
        return page
    }

    @Test
    fun staticAddressIsSaved() {
        staticAddress("192.168.8.30")
        pages.until { pages.switch.calls.any { it.startsWith("set_ip_msg") } }
        val ip = pages.switch.get("get_ip_msg").asJsonObject
        // 0 records that DHCP is off and the typed address is used.
        assertEquals(0, ip["dhcpenable"].asInt)
        assertEquals("192.168.8.30", ip["ipaddr"].asString)
    }

    @Test
    fun malformedAddressIsNotSent() {
        // Only three parts, so it is not a full IPv4 address.
        staticAddress("192.168.8")
        // Runs the queued main-thread work so any send the tap set off would already be recorded.
        ShadowLooper.idleMainLooper()
        assertFalse(pages.switch.calls.any { it.startsWith("set_ip_msg") })
    }
}
