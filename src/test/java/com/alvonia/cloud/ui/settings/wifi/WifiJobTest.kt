/*
 * Drives the Wi-Fi settings page against a simulated router and checks what its save writes back.
 * Each save test opens WifiActivity, waits for the page's initial values, edits the bound fields,
 * presses save and confirms the "setup_dialog" prompt. It then polls the "wireless" section of the
 * model's "conf.get_all" response until the new values appear. The two RouterPages are built once
 * for the class and closed after every test, and only router is logged in before each test. The
 * validation tests instead check that no dialog appears and that no WIFI_SET_CONF call is
 * recorded.
 */
package com.alvonia.cloud.ui.settings.wifi

import app.cloud.ConfirmDialogFragment
import app.cloud.GsonHelper
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.network.Method
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Wi-Fi page, opened from the settings list ("wifi") with the config it read, or from the home page's Wi-Fi tile. */
@RunWith(RobolectricTestRunner::class)
class WifiJobTest {
    companion object {
        /**
         * Shared by every test in the class, so values one test saves stay in its model for the
         * tests that run after it.
         */
        lateinit var router: RouterPages

        /** A router with a 6 GHz band and an MLO network. */
        lateinit var wifi7: RouterPages

        @BeforeClass @JvmStatic fun start() {
            router = RouterPages()
            // Built from the "router_wifi7" setup, which the second test needs for its 6 GHz block
            // and its "mld0" entry.
            wifi7 = RouterPages("router_wifi7")
        }

        @AfterClass @JvmStatic fun stop() {
            router.close()
            wifi7.close()
        }
    }

    /**
     * Only router is logged in here; wifi7 logs in inside the test that uses it.
     */
    @Before fun login() = router.login()

    /**
     * Reads the wireless section anew on each call, so polling it sees values saved after the page
     * opened.
     */
    private fun wireless() = router.model.get("conf.get_all")!!.asJsonObject["wireless"].asJsonObject

    @Test
    fun newNamesAndPasswordsOnTwoBandsReachTheRouter() {
        // The page gets the config the router already holds, parsed with the app's Gson and passed
        // under "wifi_config_info".
        val config = GsonHelper.gson.fromJson(wireless(), WifiConfig::class.java)
        val page = router.open(WifiActivity::class.java, "router") { putExtra("wifi_config_info", config) }
        // The edits below are made only after the page has filled its fields from that config.
        router.until { page.initialValue != null }
        page.binding.layoutWlan24g.inputSsid.setText("Attic-2G")
        page.binding.layoutWlan24g.inputSsidPwd.setText("attic-pass-24")
        page.binding.layoutWlan5g.inputSsid.setText("Attic-5G")
        page.binding.layoutWlan5g.inputSsidPwd.setText("attic-pass-50")
        // Save is enabled here because both new passwords are at least 8 characters long.
        assertTrue(page.binding.btnSave.isEnabled)
        page.binding.btnSave.performClick()
        // The save asks for confirmation first, and the dialog's button can only be pressed once
        // its view exists.
        router.until { page.supportFragmentManager.findFragmentByTag("setup_dialog")?.view != null }
        (page.supportFragmentManager.findFragmentByTag("setup_dialog") as ConfirmDialogFragment).binding.inlinePrimaryButton.performClick()
        // The 5 GHz field's name reaching "wlan10" shows the save went through, so the 2.4 GHz
        // values in "wlan00" are read without polling.
        router.until { wireless()["wlan10"].asJsonObject["ssid"].asString == "Attic-5G" }
        assertEquals("Attic-2G", wireless()["wlan00"].asJsonObject["ssid"].asString)
        assertEquals("attic-pass-24", wireless()["wlan00"].asJsonObject["key"].asString)
        assertEquals("attic-pass-50", wireless()["wlan10"].asJsonObject["key"].asString)
    }

    /**
     * A Wi-Fi 7 router's page, from its home page's Wi-Fi tile: the 6 GHz band's new name and the
     * multi-link block's (which shows the network's name) new name and password reach the router.
     */
    @Test
    fun newNamesOnTheSixGigahertzBandAndTheMultiLinkNetworkReachTheRouter() {
        // The @Before hook logs in only router, so this test logs wifi7 in itself.
        wifi7.login()
        val home = wifi7.home()
        wifi7.tapTile(home, "wifi")
        // follow returns the WifiActivity the tile tap started; no config extra is passed on this
        // path.
        val page = wifi7.follow(home, WifiActivity::class.java)
        wifi7.until { page.initialValue != null }
        // The MLO block shows the network's current name before any edit.
        assertEquals("Home-MLO", page.binding.layoutMlo.inputSsid.text.toString())
        page.binding.layoutWlan6g.inputSsid.setText("Attic-6G")
        page.binding.layoutMlo.inputSsid.setText("Attic-MLO")
        page.binding.layoutMlo.inputSsidPwd.setText("attic-pass-ml")
        page.binding.btnSave.performClick()
        wifi7.until { page.supportFragmentManager.findFragmentByTag("setup_dialog")?.view != null }
        (page.supportFragmentManager.findFragmentByTag("setup_dialog") as ConfirmDialogFragment).binding.inlinePrimaryButton.performClick()
        val wireless = { wifi7.model.get("conf.get_all")!!.asJsonObject["wireless"].asJsonObject }
        wifi7.until { wireless()["mld0"].asJsonObject["ssid"].asString == "Attic-MLO" }
        assertEquals("attic-pass-ml", wireless()["mld0"].asJsonObject["key"].asString)
        // The MLO entry's interface list is expected to keep its value while its name and key
        // change.
        assertEquals("wlan04 wlan14", wireless()["mld0"].asJsonObject["iface"].asString)
        assertEquals("Attic-6G", wireless()["wlan20"].asJsonObject["ssid"].asString)
    }

    /**
     * The page's own checks: the fields stop input at 32 (SSID) and 63 (password) characters, and
     * a password under 8 characters stops the save and takes the focus. None of them shows a
     * message: the validators carry no tip.
     */
    @Test
    fun overlongInputIsCutAndAShortPasswordStopsTheSave() {
        val config = GsonHelper.gson.fromJson(wireless(), WifiConfig::class.java)
        val page = router.open(WifiActivity::class.java, "router") { putExtra("wifi_config_info", config) }
        router.until { page.initialValue != null }
        page.binding.layoutWlan5g.inputSsid.setText("S".repeat(33))
        // The SSID field keeps only 32 of the 33 characters typed.
        assertEquals(32, page.binding.layoutWlan5g.inputSsid.text!!.length)
        page.binding.layoutWlan5g.inputSsidPwd.setText("p".repeat(64))
        // The password field likewise stops at 63 of the 64 characters typed.
        assertEquals(63, page.binding.layoutWlan5g.inputSsidPwd.text!!.length)
        // Seven characters, one under the 8-character minimum.
        page.binding.layoutWlan5g.inputSsidPwd.setText("short12")
        page.binding.btnSave.performClick()
        // The failed check moves the focus to the short password, so waiting for focus marks the
        // end of the save attempt.
        router.until { page.binding.layoutWlan5g.inputSsidPwd.hasFocus() }
        assertNull(page.supportFragmentManager.findFragmentByTag("setup_dialog"))
        // The field shows no error text.
        assertNull(page.binding.layoutWlan5g.inputSsidPwd.error)
        // No recorded call starts with the WIFI_SET_CONF method name.
        assertTrue(router.model.calls.none { it.startsWith(Method.WIFI_SET_CONF.value) })
    }

    /** With smart connect on, the combined network's short password stops the save the same way. */
    @Test
    fun aShortSmartConnectPasswordStopsTheSave() {
        val config = GsonHelper.gson.fromJson(wireless(), WifiConfig::class.java)
        val page = router.open(WifiActivity::class.java, "router") { putExtra("wifi_config_info", config) }
        router.until { page.initialValue != null }
        // With smart connect on, the combined block's password is the one the save checks.
        page.binding.switchSmartConnect.isChecked = true
        page.binding.layoutSmartConnect.inputSsidPwd.setText("short12")
        page.binding.btnSave.performClick()
        router.until { page.binding.layoutSmartConnect.inputSsidPwd.hasFocus() }
        assertNull(page.supportFragmentManager.findFragmentByTag("setup_dialog"))
        assertTrue(router.model.calls.none { it.startsWith(Method.WIFI_SET_CONF.value) })
    }
}
