/*
 * Checks the DHCP page on the shared router. Once the seeded range has loaded, a new limit typed
 * in and saved with the done button must end up in the device's dhcp "lan" section, with ignore
 * still "0" there.
 */
package com.alvonia.cloud.ui.settings

import app.cloud.DhcpSettingFragment
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The DHCP server page ("dhcp" row). */
@RunWith(RobolectricTestRunner::class)
class DhcpSettingJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /** The device's range shows, and a new limit saved with the done button is stored. */
    @Test fun newLimitIsSaved() {
        val page = router.openSetting("dhcp", "DHCP") as DeviceSettingActivity
        val fragment = router.settingFragment<DhcpSettingFragment>(page)
        // Seeing the limit "150" shows that the loaded config has reached the form, so start can
        // be read at once without its own wait.
        router.until { fragment.binding.limitItem.inputValue.text.toString() == "150" }
        assertEquals("100", fragment.binding.startItem.inputValue.text.toString())
        fragment.binding.limitItem.inputValue.setText("50")
        page.getDoneButton().performClick()
        // section reads conf.get_all afresh on every check, so this poll sees the new limit as
        // soon as the model has stored it.
        router.until { router.section("dhcp", "lan")["limit"].asString == "50" }
        assertEquals("0", router.section("dhcp", "lan")["ignore"].asString)
    }
}
