/*
 * Follows the Wi-Fi tile of a router_multi_ssid home page to the multi-SSID list. There it adds a
 * second SSID on one band, then reopens that SSID to rename it and set a VLAN. openWifiFromHome
 * lays out the home page's tile list with laidOut, clicks the "wifi" tile and returns the intent
 * the click started. The test builds the list activity from that intent and drives
 * SsidSettingActivity twice, once to add and once to edit. Results are checked in the router
 * model's wireless section and in its multi_ssid interface list.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import app.cloud.QuickAdapter
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.ui.main.DeviceHomeActivity
import com.alvonia.cloudapp.R
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SSID lists of a router that reports multi-SSID (router_multi_ssid), a second SSID added and edited. */
@RunWith(RobolectricTestRunner::class)
class MultiSsidWifiJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages("router_multi_ssid") }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    private fun wireless() = router.model.get("conf.get_all")!!.asJsonObject["wireless"].asJsonObject

    /**
     * Returns the fragment stored in mFragments at WifiAdvancedBaseFragment.modeSecond; the cast
     * throws if a different fragment type sits there.
     */
    private fun MultiSsidWifiActivity.band24() = mFragments[WifiAdvancedBaseFragment.modeSecond] as MultiSsidWifiSettingFragment

    /** The router's home page once its tiles are drawn, and the page its Wi-Fi tile opens. */
    private fun openWifiFromHome(): Intent {
        // The home page is opened for the "router" device type, and its tiles then load into
        // quick_list.
        val home = router.open(DeviceHomeActivity::class.java, "router")
        val tiles = home.findViewById<RecyclerView>(R.id.quick_list)
        // The click needs both the multi-SSID flag and a laid-out wifi tile. indexOfFirst gives -1
        // until the tile is in the adapter, and laidOut then returns null, so the wait goes on.
        router.until { home.viewModel.getMultiSsidFlag() && laidOut(tiles, (tiles.adapter as QuickAdapter).items.indexOfFirst { it.id == "wifi" }) != null }
        laidOut(tiles, (tiles.adapter as QuickAdapter).items.indexOfFirst { it.id == "wifi" })!!.performClick()
        // The tile's click starts an activity, and its intent is returned so the caller can build
        // that activity itself.
        return shadowOf(home).nextStartedActivity
    }

    /** Row [position] of [list], laid out as the page shows it. */
    private fun laidOut(list: RecyclerView, position: Int): View? {
        // Measures the list 1080 pixels wide and at most 4000 tall, then lays it out at the
        // measured height, so its rows get view holders that can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // A negative position, which indexOfFirst gives for a missing item, returns null without a
        // lookup.
        return if (position < 0) null else list.findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun aSecondSsidIsAddedOnTheTwoGigahertzBandThenRenamedWithAVlan() {
        val opened = openWifiFromHome()
        // For this router the Wi-Fi tile must lead to MultiSsidWifiActivity.
        assertEquals(MultiSsidWifiActivity::class.java.name, opened.component?.className)
        val list = Robolectric.buildActivity(MultiSsidWifiActivity::class.java, opened).setup()
        val page = list.get()
        router.until { laidOut(page.band24().binding.rvWifiList, 0) != null }
        page.band24().binding.btnAdd.performClick()
        val add = router.follow(page, SsidSettingActivity::class.java)
        // The test waits for save to turn on before it types into the add form.
        router.until { add.binding.btnSave.isEnabled }
        add.binding.layoutSsid.inputSsid.setText("Home-IoT")
        add.binding.layoutSsid.inputSsidPwd.setText("iot-pass-123")
        add.binding.btnSave.performClick()
        // The router puts the new SSID in the band's first free slot.
        router.until { wireless().has("wlan05") }
        assertEquals("Home-IoT", wireless()["wlan05"].asJsonObject["ssid"].asString)
        assertEquals("iot-pass-123", wireless()["wlan05"].asJsonObject["key"].asString)
        // The interface list now ends with wlan05, after wlan00 and wlan10; JsonElement equality
        // compares the arrays element by element, in order.
        assertEquals(JsonParser.parseString("[\"wlan00\", \"wlan10\", \"wlan05\"]"), router.model.get("multi_ssid.get_all_multi_ssid_iface"))

        // The page has the router's answer once its save button is off again (the list reloads
        // on its next resume only after that answer).
        router.until { !add.binding.btnSave.isEnabled }
        // Back on the list, the new SSID is the band's second row; a tap opens it to edit.
        list.pause().resume()
        // Row 1 is looked for only after the pause and resume has reloaded the list.
        router.until { laidOut(page.band24().binding.rvWifiList, 1) != null }
        laidOut(page.band24().binding.rvWifiList, 1)!!.performClick()
        val edit = router.follow(page, SsidSettingActivity::class.java)
        router.until { edit.binding.layoutSsid.inputSsid.text.toString() == "Home-IoT" }
        edit.binding.layoutSsid.inputSsid.setText("Home-IoT-2")
        edit.binding.layoutVlan.inputValue.setText("20")
        edit.binding.btnSave.performClick()
        // wlan05's name changing marks the edit as saved.
        router.until { wireless()["wlan05"].asJsonObject["ssid"].asString == "Home-IoT-2" }
        assertEquals("20", wireless()["wlan05"].asJsonObject["vlan"].asString)
        // There is no wlan06, which shows the edit changed the existing slot and did not add
        // another SSID.
        assertEquals(false, wireless().has("wlan06"))
    }
}
