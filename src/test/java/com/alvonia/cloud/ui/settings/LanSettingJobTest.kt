/*
 * Tests the page the "lan" row opens, which hosts WanSettingFragment in the bottom-sheet activity.
 * Once the WAN1 status has loaded, the static toggle is set, an address, netmask, gateway and DNS
 * are typed, and the done button saves. The test then polls the device's network "wan" section
 * until proto is "static" and checks that the typed address was stored.
 */
package com.alvonia.cloud.ui.settings

import app.cloud.WanSettingFragment
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The "lan" row's page (WanSettingFragment in the bottom sheet). */
@RunWith(RobolectricTestRunner::class)
class LanSettingJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /** A static address typed in and saved with the done button becomes the device's WAN config. */
    @Test fun staticAddressIsSaved() {
        val page = router.openSetting("lan", "LAN") as DeviceSettingActivity
        val fragment = router.settingFragment<WanSettingFragment>(page)
        // The form is edited only after wan1Status holds a value, so the typed inputs follow the
        // loaded ones.
        router.until { fragment.viewModel.wan1Status.value != null }
        // The toggle is set directly, and the static inputs are filled right after it without
        // waiting for them to show.
        fragment.binding.staticIpRow.toggle.isChecked = true
        with(fragment.binding.staticIpInputs) {
            inputIp.inputValue.setText("10.0.0.9")
            inputNetmask.inputValue.setText("255.255.255.0")
            inputGateway.inputValue.setText("10.0.0.1")
            inputDns1.inputValue.setText("10.0.0.1")
        }
        page.getDoneButton().performClick()
        // proto turning "static" marks the save as stored; ipaddr is then read from the same
        // section.
        router.until { router.section("network", "wan")["proto"].asString == "static" }
        assertEquals("10.0.0.9", router.section("network", "wan")["ipaddr"].asString)
    }
}
