/*
 * Checks the Wi-Fi tile on the router's home page, whose text lists the names of the bands that
 * are on. The test reads the tile once, then changes the wireless config in the router model. It
 * ends that page's lifecycle and opens the home page again to see the new state. wifiTile lays the
 * quick list out by hand so its rows exist, then reads the description text of the tile's row.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cloud.QuickAdapter
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.ui.main.DeviceHomeActivity
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Wi-Fi state on the router's home page, read from the router's wireless config. */
@RunWith(RobolectricTestRunner::class)
class WifiStateJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /** The text of the home page's Wi-Fi tile, laid out as the list shows it. */
    private fun DeviceHomeActivity.wifiTile(): String? {
        val list = findViewById<RecyclerView>(R.id.quick_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val at = (list.adapter as QuickAdapter).items.indexOfFirst { it.id == "wifi" }
        // A missing row or view at any step gives null, which the callers' polling treats as not
        // yet ready.
        return list.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<TextView>(R.id.quick_desc)?.text?.toString()
    }

    @Test
    fun theWifiTileListsTheBandsTheRouterHasOn() {
        val visit = Robolectric.buildActivity(DeviceHomeActivity::class.java, router.intent(DeviceHomeActivity::class.java, "router")).setup()
        val page = visit.get()
        // Polls until the tile shows a band name.
        router.until { page.wifiTile()?.contains("Home-") == true }
        // One name per line, with the 5 GHz network first.
        assertEquals("Home-5G\nHome-2G", page.wifiTile())

        // The 5 GHz band turned off and the 2.4 GHz one renamed on the router: a new visit shows that.
        val all = router.model.get("conf.get_all")!!.asJsonObject
        // Marks wlan10 disabled and renames wlan00 in the same response object.
        all["wireless"].asJsonObject["wlan10"].asJsonObject.addProperty("disabled", 1)
        all["wireless"].asJsonObject["wlan00"].asJsonObject.addProperty("ssid", "Study-2G")
        // Stores the edited object back as the "conf.get_all" response, so the next read returns
        // the changes.
        router.model.set("conf.get_all", all)
        // The first page is torn down before the second visit, so the tile read next comes from a
        // fresh page.
        visit.pause().stop().destroy()
        val again = router.open(DeviceHomeActivity::class.java, "router")
        router.until { again.wifiTile()?.contains("Study-2G") == true }
        // Only the renamed 2.4 GHz network remains; the disabled band is left out of the list.
        assertEquals("Study-2G", again.wifiTile())
    }
}
