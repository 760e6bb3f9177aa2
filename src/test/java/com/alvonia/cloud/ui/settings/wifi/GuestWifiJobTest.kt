/*
 * Opens the guest Wi-Fi page with the router's wireless config passed in the intent, sets a new
 * name and password on wlan02 and checks the router model after saving. The config is parsed from
 * conf.get_all with GsonHelper into a WifiConfig and stored under "wifi_config_info", as the page
 * expects. After the save, the test checks wlan02's key and encryption and confirms that wlan12
 * keeps its own name.
 */
package com.alvonia.cloud.ui.settings.wifi

import app.cloud.GsonHelper
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.data.WifiConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guest networks' names and passwords, saved to the router. */
@RunWith(RobolectricTestRunner::class)
class GuestWifiJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /**
     * Reads the wireless section of conf.get_all again on every call, so each check sees the
     * router's current state.
     */
    private fun wireless() = router.model.get("conf.get_all")!!.asJsonObject["wireless"].asJsonObject

    @Test
    fun aNewGuestNameAndPasswordReachTheRouter() {
        // The caller hands on the wireless config it read, as the settings list does.
        val config = GsonHelper.gson.fromJson(wireless(), WifiConfig::class.java)
        val page = router.open(GuestWifiActivity::class.java, "router") { putExtra("wifi_config_info", config) }
        // The page takes its baseline on a timer and then starts watching the fields.
        val opened = System.currentTimeMillis()
        // Both conditions must hold: the baseline is set and more than a second has passed, so the
        // edits that follow count as changes against it.
        router.until { page.initialValue != null && System.currentTimeMillis() - opened > 1000 }
        page.binding!!.layoutWlan02.inputSsid.setText("Visitors")
        page.binding!!.layoutWlan02.inputSsidPwd.setText("welcome-123")
        // Save turns on because the fields now differ from the baseline.
        assertTrue(page.binding!!.btnSave.isEnabled)
        page.binding!!.btnSave.performClick()
        router.until { wireless()["wlan02"].asJsonObject["ssid"].asString == "Visitors" }
        val guest = wireless()["wlan02"].asJsonObject
        assertEquals("welcome-123", guest["key"].asString)
        // A password on an open network turns its security on.
        assertEquals("psk-mixed", guest["encryption"].asString)
        // The other guest network, wlan12, keeps its name, so the save touched only wlan02.
        assertEquals("Home-Guest-5G", wireless()["wlan12"].asJsonObject["ssid"].asString)
    }
}
