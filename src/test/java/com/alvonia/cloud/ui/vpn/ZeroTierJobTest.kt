/*
 * Runs the ZeroTier page under Robolectric against a shared RouterPages model, logged into before
 * each test. The page opens with no device id and reads the zerotier config. The test waits until
 * the page shows the toggle off and the save icon disabled. It then switches the toggle on and
 * types a network id, and saves once the icon is enabled. It checks that the model stores the id
 * as "join" and enabled as "1".
 */
package com.alvonia.cloud.ui.vpn

import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ZeroTier, opened from the VPN home page, joins the network whose id is typed in. */
@RunWith(RobolectricTestRunner::class)
class ZeroTierJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    private fun zerotier() = router.model.get("vpn.get_conf")!!.asJsonObject["zerotier"].asJsonObject

    @Test
    fun aNetworkIdTypedInIsSavedOnTheDevice() {
        // The device id extra is put as a null String, so the page opens with no device id.
        val page = router.open(ZeroTierActivity::class.java) { putExtra("vpn_zerotier_deviceid", null as String?) }
        router.until { router.model.calls.contains("vpn.get_conf [\"zerotier\"]") }
        // menuIconView?.isEnabled == false is also false while the icon does not exist, so this
        // wait needs the icon to be there and disabled.
        router.until { !page.binding.enabledRow.toggle.isChecked && page.menuIconView?.isEnabled == false }
        page.binding.enabledRow.toggle.isChecked = true
        page.binding.thirdRow.inputValue.setText("8056c2e21c000001")
        router.until { page.menuIconView?.isEnabled == true }
        page.menuIconView!!.performClick()
        router.until { zerotier()["join"]?.asString == "8056c2e21c000001" }
        assertEquals("1", zerotier()["enabled"].asString)
    }
}
