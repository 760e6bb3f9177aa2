package com.alvonia.cloud.ui.settings.wifi

import app.cloud.ConfirmDialogFragment
import app.cloud.GsonHelper
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.data.WirelessItem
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

/** E1: the Wi-Fi page, opened from the settings list ("wifi") with the config it read. */
@RunWith(RobolectricTestRunner::class)
class WifiJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    private fun wireless() = router.model.get("conf.get_all")!!.asJsonObject["wireless"].asJsonObject

    @Test
    fun newNamesAndPasswordsOnTwoBandsReachTheRouter() {
        val config = GsonHelper.gson.fromJson(wireless(), WifiConfig::class.java)
        val page = router.open(WifiActivity::class.java, "router") { putExtra("wifi_config_info", config) }
        router.until { page.initialValue != null }
        page.binding.layoutWlan24g.inputSsid.setText("Attic-2G")
        page.binding.layoutWlan24g.inputSsidPwd.setText("attic-pass-24")
        page.binding.layoutWlan5g.inputSsid.setText("Attic-5G")
        page.binding.layoutWlan5g.inputSsidPwd.setText("attic-pass-50")
        assertTrue(page.binding.btnSave.isEnabled)
        page.binding.btnSave.performClick()
        router.until { page.supportFragmentManager.findFragmentByTag("setup_dialog")?.view != null }
        (page.supportFragmentManager.findFragmentByTag("setup_dialog") as ConfirmDialogFragment).binding.inlinePrimaryButton.performClick()
        router.until { wireless()["wlan10"].asJsonObject["ssid"].asString == "Attic-5G" }
        assertEquals("Attic-2G", wireless()["wlan00"].asJsonObject["ssid"].asString)
        assertEquals("attic-pass-24", wireless()["wlan00"].asJsonObject["key"].asString)
        assertEquals("attic-pass-50", wireless()["wlan10"].asJsonObject["key"].asString)
    }

    /** The multi-link block shows the network's name and sends what is typed over it. */
    @Test
    fun aNewMultiLinkNameAndPasswordReachTheRouter() {
        val config = GsonHelper.gson.fromJson(wireless(), WifiConfig::class.java)
        // A Wi-Fi 7 router: its multi-link network joins the 2.4 and 5 GHz bands, both in 802.11be.
        config.mlo = WirelessItem(ssid = "Home-MLO", key = "mlo-pass-123", encryption = "sae", iface = "wlan04 wlan14")
        config.radio0?.hwmode = "11be"
        config.radio1?.hwmode = "11be"
        val page = router.open(WifiActivity::class.java, "router") { putExtra("wifi_config_info", config) }
        router.until { page.initialValue != null }
        assertEquals("Home-MLO", page.binding.layoutMlo.inputSsid.text.toString())
        page.binding.layoutMlo.inputSsid.setText("Attic-MLO")
        page.binding.layoutMlo.inputSsidPwd.setText("attic-pass-ml")
        page.binding.btnSave.performClick()
        router.until { page.supportFragmentManager.findFragmentByTag("setup_dialog")?.view != null }
        (page.supportFragmentManager.findFragmentByTag("setup_dialog") as ConfirmDialogFragment).binding.inlinePrimaryButton.performClick()
        router.until { wireless()["mld0"]?.asJsonObject?.get("ssid")?.asString == "Attic-MLO" }
        assertEquals("attic-pass-ml", wireless()["mld0"].asJsonObject["key"].asString)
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
        assertEquals(32, page.binding.layoutWlan5g.inputSsid.text!!.length)
        page.binding.layoutWlan5g.inputSsidPwd.setText("p".repeat(64))
        assertEquals(63, page.binding.layoutWlan5g.inputSsidPwd.text!!.length)
        page.binding.layoutWlan5g.inputSsidPwd.setText("short12")
        page.binding.btnSave.performClick()
        router.until { page.binding.layoutWlan5g.inputSsidPwd.hasFocus() }
        assertNull(page.supportFragmentManager.findFragmentByTag("setup_dialog"))
        assertNull(page.binding.layoutWlan5g.inputSsidPwd.error)
        assertTrue(router.model.calls.none { it.startsWith(Method.WIFI_SET_CONF.value) })
    }
}
