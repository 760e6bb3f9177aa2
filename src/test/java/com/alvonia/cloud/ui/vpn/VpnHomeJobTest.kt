/*
 * Runs the VPN home page under Robolectric against a shared RouterPages model, made once per class
 * and logged into before each test. The test waits for the status cards to fill in from the router
 * data and checks which read enabled or disabled. It then taps the client card and checks that the
 * client list it opens is handed client1's status.
 */
package com.alvonia.cloud.ui.vpn

import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.data.StatusInfo
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VPN home page shows the status of the router's servers, clients, ZeroTier and IPsec. */
@RunWith(RobolectricTestRunner::class)
class VpnHomeJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    @Test
    fun theCardsShowWhatRunsAndTheClientCardOpensTheListWithItsStatus() {
        val page = router.open(VpnHomeActivity::class.java)
        val on = page.getString(R.string.status_enabled)
        val off = page.getString(R.string.status_disabled)
        // The status texts fill in after the router data loads, so the test waits on itemFour and
        // reads the other cards without waiting. Those cards must therefore be set no later than
        // itemFour.
        router.until { page.binding.itemFour.statusText.text.toString() == on }
        assertEquals(on, page.binding.itemTwo.statusText.text.toString())
        assertEquals(off, page.binding.itemFive.statusText.text.toString())
        assertEquals(off, page.binding.itemThree.statusText.text.toString())

        page.binding.itemTwo.root.performClick()
        // follow returns the activity that the tap started. The status must arrive under the
        // "vpn_client_status" key, the one the client list page reads.
        val list = router.follow(page, VpnClientListActivity::class.java)
        assertEquals("client1", (list.intent.getParcelableExtra<StatusInfo>("vpn_client_status"))!!.name)
    }
}
