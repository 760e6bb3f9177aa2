/*
 * Opens the reset page on the shared simulated router and waits until its info block shows the
 * default 2.4 GHz name, then checks that the default address is shown too. It then taps reset,
 * confirms the "reset_tips" dialog in the activity's manager, and waits for a system.reset call to
 * appear in the model's call log.
 */
package com.alvonia.cloud.ui.settings

import app.cloud.DeviceInfoFragment
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The factory reset page ("reset" row): what the router has after a reset, and the reset. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /** The default Wi-Fi names and address show; the confirmed reset reaches the device. */
    @Test fun confirmedResetReachesTheDevice() {
        val page = router.openSetting("reset", "Reset") as DeviceSettingActivity
        val fragment = router.settingFragment<DeviceInfoFragment>(page)
        // textsOf flattens every TextView under the container, so contains here matches one whole
        // shown text, not part of one.
        router.until { textsOf(fragment.binding.infoContainer).contains("Router-2G") }
        assertTrue(textsOf(fragment.binding.infoContainer).contains("192.168.8.1"))
        fragment.binding.resetButton.performClick()
        router.confirm(page.supportFragmentManager, "reset_tips")
        // Only the prefix is matched, so the call counts whatever arguments follow the method
        // name.
        router.until { router.model.calls.any { it.startsWith("system.reset") } }
    }
}
