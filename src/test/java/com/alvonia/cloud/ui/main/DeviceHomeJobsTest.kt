/*
 * Opens the router's home page through RouterPages and checks what it shows and what it sends: the
 * tile ids in the quick list's adapter, the settings row titles, which entries are visible, the
 * speed tile's figures, and the calls and config that the router's model records. Each test gets
 * the page from home, which waits for the clients tile. It then taps a tile or entry and either
 * follows the activity that starts or polls the model with until. The cellular router has a
 * RouterPages of its own and logs in inside its one test.
 */
package com.alvonia.cloud.ui.main

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cloud.InputDialogFragment
import app.cloud.QuickAdapter
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.ui.client.ClientsActivity
import com.alvonia.cloud.ui.mesh.MeshHomeActivity
import com.alvonia.cloud.ui.parent.GroupListActivity
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The router's home page as the dashboard opens it: its tiles and settings rows for the work mode
 * the router reports, the clients page it opens and its speed tile; the guest switch, the LED
 * switch; the PIN the cellular router's locked SIM asks for on its home page.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceHomeJobsTest {
    companion object {
        lateinit var router: RouterPages
        lateinit var cellular: RouterPages

        @BeforeClass
        @JvmStatic
        fun start() {
            // Two routers, the default model and the cellular one, are set up once for the class
            // and both closed in stop.
            router = RouterPages()
            cellular = RouterPages("cellular")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            router.close()
            cellular.close()
        }
    }

    /**
     * Only the default router logs in here; the SIM test logs in to the cellular router itself.
     */
    @Before
    fun login() = router.login()

    /** The home page, once the home combo and the client count have arrived. */
    private fun home(): DeviceHomeActivity {
        val page = router.home()
        // tile returns null until the clients tile is bound, so this waits for the client count to
        // arrive.
        router.until { page.tile("clients") != null }
        return page
    }

    private fun DeviceHomeActivity.quickList() = findViewById<RecyclerView>(R.id.quick_list)

    /**
     * The ids in adapter order, which is the order the list shows them in.
     */
    private fun DeviceHomeActivity.tiles() = (quickList().adapter as QuickAdapter).items.map { it.id }

    /** The tile's row view, laid out as the list shows it. */
    private fun DeviceHomeActivity.tile(id: String): View? {
        val list = quickList()
        // A list that was never laid out has no view holders, so it is measured 1080 wide and at
        // most 4000 high, then laid out before the lookup; an id not in the list gives index -1,
        // and so null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(tiles().indexOf(id))?.itemView
    }

    private fun DeviceHomeActivity.settingRows(): List<String> {
        val rows = findViewById<LinearLayout>(R.id.setting_list)
        // The titles come in the order the rows sit in setting_list.
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.setting_title).text.toString() }
    }

    @Test
    fun theHomePageShowsTheRoutersTilesAndRowsAndOpensItsClients() {
        val page = home()
        assertEquals(listOf("speed", "clients", "wifi", "guest", "parent", "led"), page.tiles())
        // The router takes its firmware from the app, so the firmware row stands in for the reset.
        assertEquals(listOf("WPS", "Wi-Fi", "Firmware upgrade", "Reboot", "All settings"), page.settingRows())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.mesh_entry).visibility)
        // A router without a modem has no cellular entry.
        assertEquals(View.GONE, page.findViewById<View>(R.id.cellular_entry).visibility)

        page.tile("clients")!!.performClick()
        val clients = router.follow(page, ClientsActivity::class.java)
        // The clients page receives the work mode, the router's devid and a client count of 2.
        assertEquals("router", clients.workMode)
        assertEquals(router.model.devid, clients.deviceId)
        assertEquals(2, clients.clientNum)
    }

    @Test
    fun theSpeedTileShowsTheSpeedOfTwoTrafficReads() {
        val page = home()
        // The router's WAN port carries 125,000 bytes a second in and 25,000 out (its port_rates):
        // 1,000,000 and 200,000 bits a second between the two reads, five seconds apart.
        router.until { page.tile("speed")?.findViewById<TextView>(R.id.rx_speed_value)?.text.toString() == "1.0" }
        val tile = page.tile("speed")!!
        assertEquals("Mbps", tile.findViewById<TextView>(R.id.rx_speed_unit).text.toString())
        assertEquals("200.0", tile.findViewById<TextView>(R.id.tx_speed_value).text.toString())
        assertEquals("Kbps", tile.findViewById<TextView>(R.id.tx_speed_unit).text.toString())
        // One call was a traffic_stat on its own, and another call string carries both
        // online_interfaces and traffic_stat.
        assertTrue(router.model.calls.any { it.startsWith("net.traffic_stat") })
        assertTrue(router.model.calls.any { it.contains("net.online_interfaces") && it.contains("net.traffic_stat") })
    }

    @Test
    fun theMeshEntryAndTheParentalTileOpenTheirPages() {
        val page = home()
        page.findViewById<View>(R.id.mesh_entry).performClick()
        router.follow(page, MeshHomeActivity::class.java)
        page.tile("parent")!!.performClick()
        router.follow(page, GroupListActivity::class.java)
    }

    @Test
    fun theGuestSwitchTurnsTheGuestNetworkOff() {
        val page = home()
        // The switch is the tile's quick_icon, not the whole tile, which is what the clients test
        // taps.
        page.tile("guest")!!.findViewById<View>(R.id.quick_icon).performClick()
        // Both interfaces read disabled = 1 in the model's config once the switch has been sent.
        router.until { wireless("wlan02") == 1 }
        assertEquals(1, wireless("wlan12"))
    }

    @Test
    fun theLedSwitchTurnsTheLedsOff() {
        val page = home()
        page.tile("led")!!.findViewById<View>(R.id.quick_icon).performClick()
        // The page takes the switch as done once the router has answered.
        router.until { page.viewModel.getLedsOn().value == false }
        assertEquals("0", router.model.get("conf.get_system")!!.asJsonObject.get("leds").asString)
    }

    @Test
    fun aLockedSimAsksForItsPin() {
        cellular.login()
        val page = cellular.home()
        cellular.until { page.supportFragmentManager.findFragmentByTag("sim_pin") != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("sim_pin") as InputDialogFragment
        // Idling lets the dialog create its view, so its binding can be used.
        ShadowLooper.idleMainLooper()

        dialog.binding.searchInput.setText("12 34")
        dialog.binding.summaryView.performClick()
        // A PIN containing a space is refused with the sim_pin_invalid toast, and the dialog stays
        // open for a second try.
        assertEquals(page.getString(R.string.sim_pin_invalid), ShadowToast.getTextOfLatestToast())

        dialog.binding.searchInput.setText("1234")
        dialog.binding.summaryView.performClick()
        // The accepted PIN makes the model report the SIM as READY, and the page then dismisses
        // the dialog.
        cellular.until { cellular.model.get("cellular.getstatus")!!.asJsonObject.get("sim").asString == "READY" }
        cellular.until { page.supportFragmentManager.findFragmentByTag("sim_pin") == null }
        assertNull(page.supportFragmentManager.findFragmentByTag("sim_pin"))
    }

    /**
     * Reads one interface's disabled flag from the wireless section of the model's conf.get_all.
     */
    private fun wireless(iface: String) =
        router.model.get("conf.get_all")!!.asJsonObject.getAsJsonObject("wireless").getAsJsonObject(iface).get("disabled").asInt
}
