/*
 * Opens one band's advanced radio settings from the Wi-Fi page in three cases and checks what
 * comes back. In the 5 GHz case the test changes width, channel and maximum clients, hands the
 * result back to the Wi-Fi page by hand, saves through a confirm dialog and reads both radios from
 * the router model. In the router_wifi7 case it follows the home page's Wi-Fi tile, opens the MLO
 * block and checks its encryption options and the WifiConfig in the result intent. The smart
 * connect case checks the combined page's encryption options. Each advanced page is built from the
 * intent the Wi-Fi page started for a result.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.app.Activity
import app.cloud.AppUtils
import app.cloud.ConfirmDialogFragment
import app.cloud.GsonHelper
import app.cloud.SelectItem
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.ui.view.SelectionView
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One band's advanced radio settings, opened from the Wi-Fi page and saved with it. */
@RunWith(RobolectricTestRunner::class)
class WifiAdvancedJobTest {
    companion object {
        lateinit var router: RouterPages

        /** A router with a 6 GHz band and an MLO network. */
        lateinit var wifi7: RouterPages

        @BeforeClass @JvmStatic fun start() {
            router = RouterPages()
            wifi7 = RouterPages("router_wifi7")
        }

        @AfterClass @JvmStatic fun stop() {
            router.close()
            wifi7.close()
        }
    }

    /**
     * Logs in only router; the wifi7 test logs its own device in.
     */
    @Before fun login() = router.login()

    private fun wireless() = router.model.get("conf.get_all")!!.asJsonObject["wireless"].asJsonObject

    /** Picks the option of that value, as a tap on it in the selection sheet does. */
    private fun SelectionView.choose(value: String) = setSelection(items!!.indexOfFirst { (it as SelectItem).value == value })

    @Test
    fun aNewChannelWidthAndMaxClientsOnTheFiveGigahertzBandReachTheRouter() {
        val config = GsonHelper.gson.fromJson(wireless(), WifiConfig::class.java)
        val page = router.open(WifiActivity::class.java, "router") { putExtra("wifi_config_info", config) }
        // A set initialValue means the page has taken its baseline from the passed config, so
        // later edits count as changes.
        router.until { page.initialValue != null }
        page.binding.layoutWlan5g.btnAdvanced.performClick()
        // The Wi-Fi page starts the advanced page for a result, and that intent is used here to
        // build the page, because it is not created by itself.
        val started = shadowOf(page).nextStartedActivityForResult
        val advanced = Robolectric.buildActivity(WifiAdvancedActivity::class.java, started.intent).setup().get()
        // The page is built once the router's channel list has arrived.
        router.until { (advanced.supportFragmentManager.findFragmentById(R.id.fragment_container) as WifiAdvancedFragment?)?.binding?.channel?.selectedName?.items != null }
        val form = (advanced.supportFragmentManager.findFragmentById(R.id.fragment_container) as WifiAdvancedFragment).binding
        // The 5 GHz form starts on channel 36.
        assertEquals("36", AppUtils.getSelectionText(form.channel.selectedName))
        form.bandwidth.selectedName.choose("ht40")
        // The width narrows the channels offered; the list is rebound from the view model.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Once the queued main-looper work has run, ht40 offers these eight values, in this order.
        assertEquals(listOf("0", "36", "40", "44", "48", "52", "64", "149"), form.channel.selectedName.items!!.map { (it as SelectItem).value })
        form.channel.selectedName.choose("44")
        // Maximum clients starts at 64 before it is changed to 32.
        assertEquals("64", form.maxStaNum.inputValue.text.toString())
        form.maxStaNum.inputValue.setText("32")
        advanced.closeActivity()
        // Closing sets the result intent, and receiveResult then delivers it to the Wi-Fi page
        // under the intent that page started, as a return from the advanced page would.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(advanced).resultIntent)
        page.binding.btnSave.performClick()
        // Saving asks for confirmation in the "setup_dialog" dialog, and the router is written
        // only after its inline primary button is pressed.
        router.until { page.supportFragmentManager.findFragmentByTag("setup_dialog")?.view != null }
        (page.supportFragmentManager.findFragmentByTag("setup_dialog") as ConfirmDialogFragment).binding.inlinePrimaryButton.performClick()
        // radio1's channel reaching 44 marks the save as landed; width and maximum clients are
        // read only after that.
        router.until { wireless()["radio1"].asJsonObject["channel"].asString == "44" }
        assertEquals("ht40", wireless()["radio1"].asJsonObject["htbw"].asString)
        assertEquals("32", wireless()["radio1"].asJsonObject["maxstanum"].asString)
        // The other band keeps its radio.
        assertEquals("0", wireless()["radio0"].asJsonObject["channel"].asString)
        assertEquals("ht20", wireless()["radio0"].asJsonObject["htbw"].asString)
    }

    @Test
    fun theMultiLinkBlockIsHandedItsNetworkAndHandsItBack() {
        // Logged in here because the @Before step logs in only router.
        wifi7.login()
        val home = wifi7.home()
        wifi7.tapTile(home, "wifi")
        val page = wifi7.follow(home, WifiActivity::class.java)
        wifi7.until { page.initialValue != null }
        page.binding.layoutMlo.btnAdvanced.performClick()
        val advanced = Robolectric.buildActivity(WifiAdvancedActivity::class.java, shadowOf(page).nextStartedActivityForResult.intent).setup().get()
        wifi7.until { (advanced.supportFragmentManager.findFragmentById(R.id.fragment_container) as WifiMloAdvancedFragment?)?.view != null }
        val form = (advanced.supportFragmentManager.findFragmentById(R.id.fragment_container) as WifiMloAdvancedFragment).binding
        // The MLO network starts out on "sae".
        assertEquals("sae", AppUtils.getSelectionText(form.encryptionLayout.selectedName))
        // Without a 6 GHz link, WPA2/WPA3 is offered beside WPA3.
        assertEquals(listOf("sae-mixed", "sae"), form.encryptionLayout.selectedName.items!!.map { (it as SelectItem).value })
        advanced.closeActivity()
        // The result intent carries the whole WifiConfig under "wifi_config_info", and its MLO
        // entry comes back unchanged because nothing was edited.
        val back = shadowOf(advanced).resultIntent.getSerializableExtra("wifi_config_info") as WifiConfig
        assertEquals("Home-MLO", back.mlo?.ssid)
        assertEquals("sae", back.mlo?.encryption)
    }

    @Test
    fun theSmartConnectPageOffersItsSecurityChoices() {
        val config = GsonHelper.gson.fromJson(wireless(), WifiConfig::class.java)
        val page = router.open(WifiActivity::class.java, "router") { putExtra("wifi_config_info", config) }
        router.until { page.initialValue != null }
        // Smart connect is switched on before its block's advanced button is pressed.
        page.binding.switchSmartConnect.isChecked = true
        page.binding.layoutSmartConnect.btnAdvanced.performClick()
        val advanced = Robolectric.buildActivity(WifiAdvancedActivity::class.java, shadowOf(page).nextStartedActivityForResult.intent).setup().get()
        router.until { (advanced.supportFragmentManager.findFragmentById(R.id.fragment_container) as WifiAdvancedAllFragment?)?.view != null }
        val form = (advanced.supportFragmentManager.findFragmentById(R.id.fragment_container) as WifiAdvancedAllFragment).binding
        // The encryption items arrive after the fragment's view exists, so the test waits for them
        // separately.
        router.until { form.encryptionField.selectedName.items != null }
        assertEquals("psk2", AppUtils.getSelectionText(form.encryptionField.selectedName))
        assertEquals(listOf("none", "psk2", "psk-mixed", "sae", "sae-mixed"), form.encryptionField.selectedName.items!!.map { (it as SelectItem).value })
    }
}
