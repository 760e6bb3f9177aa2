package com.alvonia.cloud.ui.main

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cloud.ActionDialogFragment
import app.cloud.CloudDeviceManager
import app.cloud.ConfirmDialogFragment
import com.alvonia.cloud.App
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.network.CloudPath
import com.alvonia.cloud.pullToRefresh
import com.alvonia.cloud.ui.switches.AddSwitchActivity
import com.alvonia.cloud.ui.switches.MultiFormatScanActivity
import com.alvonia.cloud.ui.switches.SwitchHomeActivity
import com.alvonia.cloud.utils.Constant
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stub.DeviceModel

/**
 * The dashboard lists the account's cloud routers and, on its switch tab, its switches; a
 * switch's row opens the switch's home page; a long press unbinds a router. A cloud router's row
 * opens its home page; a long press removes a switch that waits for its check; a scanned serial
 * number opens the add-switch page; an expired session is renewed.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000070")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    /**
     * Reloaded before every test, so the calls recorded in one test never carry into another.
     */
    private lateinit var router: DeviceModel

    @Before
    fun signIn() {
        router = DeviceModel.load("router")
        // Added to the account that pages.uid names, so the router list has a row for it.
        pages.cloud.addDevice(router, "router", true, pages.uid)
        pages.signIn()
    }

    private fun routers(dashboard: DashboardActivity): RecyclerView =
        dashboard.supportFragmentManager.fragments.filterIsInstance<RouterFragment>().single().binding.recyclerView

    private fun switches(dashboard: DashboardActivity): RecyclerView =
        dashboard.supportFragmentManager.fragments.filterIsInstance<SwitchFragment>().single().binding.recyclerView

    private fun dashboard(): DashboardActivity = pages.dashboard()

    @Test
    fun cloudRouterIsListedAndUnboundByLongPress() {
        val dashboard = dashboard()
        pages.until { routers(dashboard).adapter?.itemCount?.let { it > 0 } == true }
        val list = routers(dashboard)
        // The adapter can already hold rows before the list has laid them out, so the looper is
        // idled before the view holder at position 0 is looked up.
        ShadowLooper.idleMainLooper()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.performLongClick()
        // The wait is for the dialog's view, not only the fragment, because its binding is used
        // right after.
        pages.until { dashboard.supportFragmentManager.findFragmentByTag("unbind_dialog")?.view != null }
        val action = dashboard.supportFragmentManager.findFragmentByTag("unbind_dialog") as ActionDialogFragment
        action.binding!!.actionButton.performClick()
        pages.until { dashboard.supportFragmentManager.findFragmentByTag("unbind_confirm") != null }
        val confirm = dashboard.supportFragmentManager.findFragmentByTag("unbind_confirm") as ConfirmDialogFragment
        confirm.binding.inlinePrimaryButton.performClick()
        // The unbind request must carry this router's devid.
        pages.until { pages.cloud.requests.any { it.startsWith("device/unbind") && it.contains(router.devid) } }
    }

    @Test
    fun switchTabListsTheSwitchAndOpensItsHome() {
        val dashboard = dashboard()
        (dashboard.findViewById<ViewGroup>(R.id.part_extra_title)).getChildAt(0).performClick()
        // One switch: the account's own.
        pages.until { dashboard.viewModel.switchCount.value == 1 }
        val list = switches(dashboard)
        ShadowLooper.idleMainLooper()
        pages.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // nextStartedActivity takes the intent, and its extras must name the switch and set
        // "device_msg_though_by_sys" to true.
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(SwitchHomeActivity::class.java.name, next.component!!.className)
        assertEquals(pages.switch.devid, next.getStringExtra("device_id"))
        assertTrue(next.getBooleanExtra("device_msg_though_by_sys", false))
    }

    private fun switchTab(dashboard: DashboardActivity) =
        (dashboard.findViewById<ViewGroup>(R.id.part_extra_title)).getChildAt(0).performClick()

    @Test
    fun cloudRouterOpensItsHomePage() {
        val dashboard = dashboard()
        pages.until { routers(dashboard).adapter?.itemCount?.let { it > 0 } == true }
        ShadowLooper.idleMainLooper()
        pages.tap(routers(dashboard).findViewHolderForAdapterPosition(0)!!.itemView)
        val home = pages.follow(dashboard, DeviceHomeActivity::class.java)
        // -1 is the default, so a missing "device_mode" extra fails against cloudMode().
        assertEquals(Constant.DeviceMode.cloudMode(), home.intent.getIntExtra("device_mode", -1))
        // The home page reads the router through the cloud's relay.
        pages.until { home.viewModel.getDevCount().value != null }
        // Any recorded call shows that the router model was actually reached.
        assertTrue(router.calls.isNotEmpty())
    }

    @Test
    fun unverifiedSwitchIsRemovedByLongPress() {
        val app = RuntimeEnvironment.getApplication()
        // A bind the switch answered with "check the account on the app" left it waiting.
        CloudDeviceManager.register(app, "SW0000000000WAIT")
        val dashboard = dashboard()
        switchTab(dashboard)
        // Two switches: the account's own switch and the waiting one.
        pages.until { dashboard.viewModel.switchCount.value == 2 }
        // The list draws its rows on a later frame than the count arrives.
        pages.until { switches(dashboard).findViewHolderForAdapterPosition(0) != null }
        // Position 0 is the waiting switch. After the removal the count drops to one and the cache
        // is empty.
        switches(dashboard).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        pages.until { dashboard.supportFragmentManager.findFragmentByTag("remove_dialog")?.view != null }
        (dashboard.supportFragmentManager.findFragmentByTag("remove_dialog") as ActionDialogFragment).binding!!.actionButton.performClick()
        pages.until { dashboard.viewModel.switchCount.value == 1 }
        // An empty cache shows the local register was undone.
        assertEquals(0, CloudDeviceManager.getCachedCount(app))
    }

    @Test
    fun scannedSerialNumberOpensTheAddSwitchPage() {
        val dashboard = dashboard()
        switchTab(dashboard)
        // The menu icon shows only once the switch tab is active.
        pages.until { dashboard.getMenuIconView()?.visibility == View.VISIBLE }
        pages.tap(dashboard.getMenuIconView()!!)
        // The popup's item with id d1 starts the scanner for a result, which is read from the
        // dashboard next.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.d1).performClick()
        val request = shadowOf(dashboard).nextStartedActivityForResult.intent
        // The scanner is built from the same intent that the dashboard asked with.
        val scan = Robolectric.buildActivity(MultiFormatScanActivity::class.java, request).setup().get()
        // Twelve characters are no serial number: the scanner reads on.
        scan.cameraScan.deliverResult(Result("SW1234567890", null, null, BarcodeFormat.QR_CODE))
        assertFalse(scan.isFinishing)
        // The switch's serial number is accepted, and the scanner finishes with it as its result.
        scan.cameraScan.deliverResult(Result(pages.switch.devid, null, null, BarcodeFormat.QR_CODE))
        assertTrue(scan.isFinishing)
        // Hands the scanner's result code and intent back to the dashboard, as a return would; the
        // dashboard then starts AddSwitchActivity.
        shadowOf(dashboard).receiveResult(request, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        val add = pages.follow(dashboard, AddSwitchActivity::class.java)
        // The add page opens with the scanned serial number already in its input.
        assertEquals(pages.switch.devid, add.binding.inputSn.text.toString())
    }

    @Test
    fun expiredSessionIsRenewedWithTheStoredRefreshToken() {
        val dashboard = dashboard()
        // Waiting for the router count makes sure the first load is over before the tokens expire.
        pages.until { dashboard.viewModel.routerCount.value == 1 }
        val expired = App.token
        pages.cloud.expireTokens()
        dashboard.pullToRefresh()
        pages.until { pages.cloud.requests.any { it.startsWith(CloudPath.ACC_REFRESH_TOKEN.path) } }
        // A token that differs from the expired one, and no "login_tips" fragment, show the
        // session was renewed without asking the user to sign in.
        pages.until { App.isLoggedIn() && App.token != expired }
        assertNull(dashboard.supportFragmentManager.findFragmentByTag("login_tips"))
    }
}
