/*
 * Drives the dashboard against the router that RouterPages provides, with the phone's Wi-Fi given
 * the same loopback address the router advertises on. Class setup builds and advertises the router
 * once, and @Before saves its password. listed does the work the tests share: it opens the
 * dashboard, pulls to refresh, answers the network callbacks, and steps real and looper time until
 * the wanted device's row appears. The tests then tap that row, or the empty list's help button,
 * and follow the started activity to check the page it opens.
 */
package com.alvonia.cloud.ui.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import app.cloud.ConfirmDialogFragment
import app.cloud.DeviceListAdapter
import app.cloud.IntentExtras
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.openDashboard
import com.alvonia.cloud.pullToRefresh
import com.alvonia.cloud.tapView
import com.alvonia.cloud.ui.app.HelpActivity
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import stub.DeviceModel
import stub.DeviceStandIn
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * The dashboard on the phone's Wi-Fi, signed in to no cloud account: a pull on the router list
 * finds the router over mDNS; a tap on its row logs in with the saved password and opens its home
 * page; a router that needs a newer app offers the store instead; the empty list's help button
 * opens the "device not found" help.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardLanJobTest {
    /**
     * Built in start before the first test and closed in stop after the last, so every test shares
     * one advertising router.
     */
    companion object {
        lateinit var router: RouterPages
        /**
         * Both the advertising devices and the faked Wi-Fi connection use this address, so the
         * dashboard's LAN search looks where the devices are.
         */
        private val loopback: InetAddress = InetAddress.getByName("127.0.0.1")

        @BeforeClass
        @JvmStatic
        fun start() {
            router = RouterPages()
            router.device.advertise(loopback)
        }

        @AfterClass
        @JvmStatic
        fun stop() = router.close()
    }

    /** Saves the router's admin password, as an earlier login on this phone did. */
    @Before
    fun login() = router.login()

    /**
     * single() fails the test if the dashboard holds no RouterFragment, or more than one.
     */
    private fun fragment(dashboard: DashboardActivity): RouterFragment =
        dashboard.supportFragmentManager.fragments.filterIsInstance<RouterFragment>().single()

    /**
     * The dashboard on a Wi-Fi whose address is this machine's loopback, where the devices
     * advertise, its list pulled until [device] is listed; the device's row.
     */
    private fun listed(device: DeviceStandIn): Pair<DashboardActivity, DeviceListAdapter.DeviceViewHolder> {
        val app = RuntimeEnvironment.getApplication()
        // The connection info is set before openDashboard, so the dashboard sees the loopback
        // address from its first look at the Wi-Fi.
        val wifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(wifiInfo).setInetAddress(loopback)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifiInfo)
        val dashboard = openDashboard()
        // Runs the tasks the dashboard posted while starting, so the fragment and its list exist
        // before the pull.
        ShadowLooper.idleMainLooper()
        dashboard.pullToRefresh()
        // The pull registers for the Wi-Fi network again, which the system answers with the network.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every callback registered so far gets the same network, so callbacks from earlier
        // registrations fire as well.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val list = fragment(dashboard).binding.recyclerView
        // Matched by address: another run on this machine may advertise the same device.
        fun position() = (list.adapter as DeviceListAdapter).currentList.indexOfFirst { it.localDevice?.hostAndPort == device.url() }
        // Discovery starts again every 2 s until a device resolves, at most 8 times.
        val deadline = System.currentTimeMillis() + 45_000
        // The search resolves on its own threads, so each turn sleeps 20 ms of real time and then
        // moves the paused main looper on by 20 ms, letting the 2 s restarts fire; 8 restarts of 2
        // s take 16 s, well inside the 45 s limit.
        while (position() < 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertTrue("${device.url()} was not listed", position() >= 0)
        // One more idle lets the list bind the found row, so the view holder lookup below has it.
        ShadowLooper.idleMainLooper()
        return dashboard to list.findViewHolderForAdapterPosition(position()) as DeviceListAdapter.DeviceViewHolder
    }

    @Test
    fun pullFindsTheRouterOnTheLan() {
        val (_, row) = listed(router.device)
        assertEquals("Home-Router", row.nameView.text.toString())
    }

    @Test
    fun tapOnTheRowLogsInAndOpensTheRoutersHome() {
        val (dashboard, row) = listed(router.device)
        tapView(row.itemView)
        router.until { shadowOf(dashboard).peekNextStartedActivity() != null }
        val home = router.follow(dashboard, DeviceHomeActivity::class.java)
        // -1 as the default makes a missing device_mode extra fail the comparison with localMode.
        assertEquals(Constant.DeviceMode.localMode(), home.intent.getIntExtra("device_mode", -1))
        // The test ends once the home page's view model has a client count, which shows that the
        // page read the router after the login.
        router.until { home.viewModel.getDevCount().value != null }
    }

    @Test
    fun routerThatNeedsANewerAppOffersTheStore() {
        // A router whose firmware asks for app version 25, one above this app's.
        val needy = DeviceStandIn.start(DeviceModel.load("cellular").apply { info.addProperty("revision", "2.1.0|r100|25") })
        // The finally closes this second device even when an assertion fails, so it no longer
        // advertises in later tests.
        try {
            needy.advertise(loopback)
            // Stores this device's password under its devid, the way login does for the class's
            // router, so that the tap can log in.
            IntentExtras.putString(RuntimeEnvironment.getApplication(), needy.model.devid, needy.model.password)
            val (dashboard, row) = listed(needy)
            tapView(row.itemView)
            // Waits for the dialog's view, because its binding can only be used once that view
            // exists.
            router.until { dashboard.supportFragmentManager.findFragmentByTag("firmware_upgrade")?.view != null }
            val prompt = dashboard.supportFragmentManager.findFragmentByTag("firmware_upgrade") as ConfirmDialogFragment
            assertEquals(dashboard.getString(R.string.appUpdateTip), prompt.binding.messageText.text.toString())
            prompt.binding.inlinePrimaryButton.performClick()
            // nextStartedActivity takes the intent that the primary button started off the queue.
            val market = shadowOf(dashboard).nextStartedActivity
            assertEquals("market://details?id=${dashboard.packageName}", market.dataString)
        } finally {
            needy.close()
        }
    }

    @Test
    fun emptyListsHelpOpensTheNotFoundHelp() {
        // Without listed the Wi-Fi connection is never set up, so no device is listed and the
        // empty list shows its help button.
        val dashboard = openDashboard()
        val help = fragment(dashboard).binding.btnHelp
        assertEquals(View.VISIBLE, help.visibility)
        help.performClick()
        val page = router.follow(dashboard, HelpActivity::class.java)
        assertTrue(texts(page.window.decorView).contains(page.getString(R.string.Q4)))
    }

    /**
     * Walks the tree depth first, in child order; buttons count too, being TextViews, and other
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
