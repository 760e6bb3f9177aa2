package com.alvonia.cloud.ui.settings

import com.alvonia.cloudapp.R
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The WAN page ("wan" row) in the bottom sheet. */
@RunWith(RobolectricTestRunner::class)
class WanSettingsJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    private fun wan() = router.section("network", "wan")

    private fun open(): Pair<DeviceSettingActivity, WanSettingsFragment> {
        val page = router.openSetting("wan", "WAN") as DeviceSettingActivity
        val fragment = router.settingFragment<WanSettingsFragment>(page)
        router.until { fragment.viewModel.wan1Status.value != null }
        // The second entry of the connection types is the static address.
        fragment.binding.protoItem.selectedName.setSelection(1)
        return page to fragment
    }

    /** A static address with two DNS servers, saved with the done button, is the device's WAN. */
    @Test fun staticWithTwoDnsServersIsSaved() {
        val (page, fragment) = open()
        with(fragment.binding.staticLayout) {
            inputIp.inputValue.setText("203.0.113.10")
            inputNetmask.inputValue.setText("255.255.255.0")
            inputGateway.inputValue.setText("203.0.113.1")
            inputDns1.inputValue.setText("9.9.9.9")
            inputDns2.inputValue.setText("1.1.1.1")
        }
        page.getDoneButton().performClick()
        router.until { wan()["proto"].asString == "static" }
        assertEquals("203.0.113.10", wan()["ipaddr"].asString)
        assertEquals("9.9.9.9", wan()["static_dns1"].asString)
        assertEquals("1.1.1.1", wan()["static_dns2"].asString)
    }

    /** An L2TP connection saved with its server and account shows them again on the reopened page. */
    @Test fun savedL2tpAccountIsShownAgain() {
        val (page, fragment) = open()
        // The fourth entry of the connection types is L2TP.
        fragment.binding.protoItem.selectedName.setSelection(3)
        with(fragment.binding.l2tpLayout) {
            inputServer.inputValue.setText("vpn.example.net")
            inputUsername.inputValue.setText("l2tp-user")
            inputPassword.inputEditPwd.setText("l2tp-pass")
        }
        page.getDoneButton().performClick()
        router.until { wan()["proto"].asString == "l2tp" }
        val again = router.settingFragment<WanSettingsFragment>(router.openSetting("wan", "WAN"))
        router.until { again.viewModel.wan1Status.value != null }
        assertEquals("vpn.example.net", again.binding.l2tpLayout.inputServer.inputValue.text.toString())
        assertEquals("l2tp-user", again.binding.l2tpLayout.inputUsername.inputValue.text.toString())
    }

    /** An MTU above the static address's 1500 shows the range on the field and is not sent. */
    @Test fun mtuOutOfRangeShowsItsRange() {
        val (page, fragment) = open()
        fragment.binding.mtuItem.inputValue.setText("1600")
        assertEquals(String.format(page.getString(R.string.mtu_range_format), 576, 1500), fragment.binding.mtuItem.inputValue.error.toString())
        val sent = router.model.calls.size
        page.getDoneButton().performClick()
        assertTrue(router.model.calls.drop(sent).none { it.startsWith("net.set_wan") })
    }
}
