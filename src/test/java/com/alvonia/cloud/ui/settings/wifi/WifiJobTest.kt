package com.alvonia.cloud.ui.settings.wifi

import app.cloud.ConfirmDialogFragment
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
}
