/*
 * Runs the VPN client list page under Robolectric against a RouterPages object, which holds the
 * router's model and records each call the page makes. One router is made before the first test
 * and closed after the last, so every test in the class shares its model, and each test logs in
 * first. The test opens the list with client1 reported as connected. It checks that switching on a
 * second client brings up the "tips_conflict" dialog and leaves that client off. It then turns
 * client1 off and checks that client2 is enabled through a "vpn.enable_client" call.
 */
package com.alvonia.cloud.ui.vpn

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.cloud.MessageDialogFragment
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.data.StatusInfo
import com.alvonia.cloud.ui.view.CommonConfigView
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VPN client list, opened from the VPN home page, enables one client at a time. */
@RunWith(RobolectricTestRunner::class)
class VpnClientListJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /**
     * Reads the client with this name from the model's "vpn.get_conf" data, not from the screen,
     * and returns its "enabled" flag. first throws if no client has the name, and !! throws if the
     * model holds no "vpn.get_conf" entry.
     */
    private fun enabled(name: String) = router.model.get("vpn.get_conf")!!.asJsonObject["clients"].asJsonArray
        .first { it.asJsonObject["name"].asString == name }.asJsonObject["enabled"].asInt

    /** Flips a row's switch as a finger does (the row only acts on pressed changes). */
    private fun flip(row: CommonConfigView) {
        val switch = row.findViewById<SwitchCompat>(R.id.switch_button)
        switch.isPressed = true
        switch.performClick()
    }

    @Test
    fun aSecondClientIsRefusedWhileOneRunsAndEnabledOnceTheFirstIsOff() {
        // The status extra marks client1 as connected, which is what makes switching on another
        // client a conflict below.
        val page = router.open(VpnClientListActivity::class.java) { putExtra("vpn_client_status", StatusInfo("client1", "connected")) }
        val rows = page.binding.clientContainer
        // The rows fill in after the page loads, so the test waits for both before reading them.
        // Row 0 is titled "Office", and row 1 is the client checked as client2 below.
        router.until { rows.childCount == 2 }
        assertEquals("Office", (rows.getChildAt(0) as CommonConfigView).findViewById<TextView>(R.id.tv_title).text.toString())

        flip(rows.getChildAt(1) as CommonConfigView)
        router.until { page.supportFragmentManager.findFragmentByTag("tips_conflict") != null }
        assertNotNull(page.supportFragmentManager.findFragmentByTag("tips_conflict") as MessageDialogFragment)
        // Refusing leaves client2's stored flag at 0.
        assertEquals(0, enabled("client2"))

        // Turning row 0 (client1) off first removes the conflict, so the second flip of row 1 must
        // reach the model.
        flip(rows.getChildAt(0) as CommonConfigView)
        router.until { enabled("client1") == 0 }
        flip(rows.getChildAt(1) as CommonConfigView)
        router.until { enabled("client2") == 1 }
        // Each call is logged as its method name, a space and the JSON array of its arguments, so
        // this string must match exactly, quotes included.
        assert(router.model.calls.contains("vpn.enable_client [\"client2\",\"1\"]"))
    }
}
