package com.alvonia.cloud.ui.settings

import app.cloud.IptvSettingsFragment
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job D6: the IPTV page, from the router's settings list (its "IPTV" row, there since the router
 * has an IPTV config): the done button asks before it saves.
 */
@RunWith(RobolectricTestRunner::class)
class IptvSettingJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    private fun iptv() = router.model.get("iptv.get_conf")!!.asJsonObject

    /** Switched on with the first ISP profile, the device's IPTV is on in that mode, on its VLANs. */
    @Test fun firstProfileIsSaved() {
        val page = router.openFromAllSettings(router.home(), "IPTV", DeviceSettingActivity::class.java)
        val fragment = router.settingFragment<IptvSettingsFragment>(page)
        router.until { fragment.viewModel.getIptvModes().value != null }
        fragment.binding.toggleRow.toggleSwitch.isChecked = true
        page.getDoneButton().performClick()
        router.confirm(page.supportFragmentManager, "setup_tips")
        router.until { iptv()["enabled"].asString == "1" }
        assertEquals("singtel", iptv()["mode"].asString)
        assertEquals("10", iptv()["inet_vlan"].asString)
        assertEquals("20", iptv()["iptv_vlan"].asString)
    }
}
