/*
 * Opens the USB sharing page directly, turns its switch on and checks that the router model's usb
 * enable value becomes "1". The class shares one RouterPages, logged in before each test.
 */
package com.alvonia.cloud.ui.settings

import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The USB sharing page, opened from the settings list's "usb" row. */
@RunWith(RobolectricTestRunner::class)
class UsbSettingJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /**
     * Walks conf.get_all down through usb, cfg01c00f and enable, and throws if any level is
     * missing.
     */
    private fun usbEnable() = router.model.get("conf.get_all")!!.asJsonObject["usb"].asJsonObject["cfg01c00f"].asJsonObject["enable"].asString

    /** Turning the switch on turns tethering on in the device, and its getter reads it back. */
    @Test fun switchTurnsUsbSharingOn() {
        val page = router.open(UsbSettingActivity::class.java)
        // The switch is checked only after conf.get_all has been called, so the off state tested
        // is the router's and not the page's default.
        router.until { router.model.calls.any { it.startsWith("conf.get_all") } }
        assertFalse(page.binding.toggleRow.toggle.isChecked)
        // The switch is marked pressed first, as a touch leaves it, so the change that follows
        // reads as the user's own.
        page.binding.toggleRow.toggle.isPressed = true
        page.binding.toggleRow.toggle.isChecked = true
        router.until { usbEnable() == "1" }
    }
}
