/*
 * Tests the IPv6 page on the shared router. After the config loads, IPv6 is switched on, the
 * static type is chosen and four addresses are typed. The done button raises "setup_tips" in the
 * activity's manager, and only after that is confirmed does the test poll conf.get_ipv6 for the
 * static type.
 */
package com.alvonia.cloud.ui.settings

import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The IPv6 page ("ipv6" row), full screen: the done button asks before it saves. */
@RunWith(RobolectricTestRunner::class)
class IpSettingsJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    private fun ipv6() = router.model.get("conf.get_ipv6")!!.asJsonObject

    /** IPv6 turned on with a static address is on in the device, the address with its /64. */
    @Test fun staticIpv6IsSaved() {
        val page = router.openSetting("ipv6", "IPv6") as DeviceSettingActivity
        val fragment = router.settingFragment<IpSettingsFragment>(page)
        router.until { fragment.viewModel.getIpv6Config().value != null }
        // The switch is set directly rather than clicked, so it ends up on whatever state was
        // loaded.
        fragment.binding.ipv6Switch.toggle.isChecked = true
        // The second connection type is the static address.
        fragment.binding.ipTypeSelect.selectedName.setSelection(1)
        with(fragment.binding.staticLayout) {
            inputIp.setText("2001:db8::2")
            inputGateway.setText("2001:db8::1")
            inputIpv6Prefix.setText("2001:db8:1::")
            inputDns.setText("2001:db8::53")
        }
        page.getDoneButton().performClick()
        router.confirm(page.supportFragmentManager, "setup_tips")
        // ip6type turning "static" marks the save as done; ipv6 and ip6addr are then read from the
        // same stored object.
        router.until { ipv6()["ip6type"].asString == "static" }
        assertEquals("1", ipv6()["ipv6"].asString)
        // The address was typed without a prefix length, yet it is stored as "2001:db8::2/64".
        assertEquals("2001:db8::2/64", ipv6()["ip6addr"].asString)
    }
}
