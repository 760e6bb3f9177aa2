/*
 * Tests the LAN/WAN port page on the shared router. The mode label must first read "WAN"; the
 * switch button is then tapped and its "switch_tips" dialog confirmed in the fragment's child
 * manager. Finally the test waits for net.get_lanwan to read "lan".
 */
package com.alvonia.cloud.ui.settings

import app.cloud.LanWanSettingFragment
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The LAN/WAN port page ("lanwan_mode" row): the switch asks first. */
@RunWith(RobolectricTestRunner::class)
class LanWanSettingJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /** The port in WAN mode, switched and confirmed, is in LAN mode on the device. */
    @Test fun confirmedSwitchTurnsThePortToLan() {
        val page = router.openSetting("lanwan_mode", "LAN/WAN") as DeviceSettingActivity
        val fragment = router.settingFragment<LanWanSettingFragment>(page)
        // Waiting for the "WAN" label makes sure the page shows its loaded mode before the switch,
        // so the switch goes from WAN to LAN.
        router.until { fragment.binding.modeValue.text.toString() == "WAN" }
        fragment.binding.switchButton.performClick()
        router.confirm(fragment.childFragmentManager, "switch_tips")
        // net.get_lanwan is a plain string in the model, so asString is read on the element itself
        // rather than on an object field.
        router.until { router.model.get("net.get_lanwan")!!.asString == "lan" }
    }
}
