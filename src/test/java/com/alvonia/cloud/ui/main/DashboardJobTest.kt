package com.alvonia.cloud.ui.main

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cloud.ActionDialogFragment
import app.cloud.ConfirmDialogFragment
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.ui.switches.SwitchHomeActivity
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stub.DeviceModel

/**
 * C2, C3, C5, C6: the dashboard lists the account's cloud routers and, on its switch tab, its
 * switches; a switch's row opens the switch's home page; a long press unbinds a router.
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

    private lateinit var router: DeviceModel

    @Before
    fun signIn() {
        router = DeviceModel.load("router")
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
        ShadowLooper.idleMainLooper()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.performLongClick()
        pages.until { dashboard.supportFragmentManager.findFragmentByTag("unbind_dialog")?.view != null }
        val action = dashboard.supportFragmentManager.findFragmentByTag("unbind_dialog") as ActionDialogFragment
        action.binding!!.actionButton.performClick()
        pages.until { dashboard.supportFragmentManager.findFragmentByTag("unbind_confirm") != null }
        val confirm = dashboard.supportFragmentManager.findFragmentByTag("unbind_confirm") as ConfirmDialogFragment
        confirm.binding.inlinePrimaryButton.performClick()
        pages.until { pages.cloud.requests.any { it.startsWith("device/unbind") && it.contains(router.devid) } }
    }

    @Test
    fun switchTabListsTheSwitchAndOpensItsHome() {
        val dashboard = dashboard()
        (dashboard.findViewById<ViewGroup>(R.id.part_extra_title)).getChildAt(0).performClick()
        pages.until { dashboard.viewModel.switchCount.value == 1 }
        val list = switches(dashboard)
        ShadowLooper.idleMainLooper()
        pages.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(SwitchHomeActivity::class.java.name, next.component!!.className)
        assertEquals(pages.switch.devid, next.getStringExtra("device_id"))
        assertTrue(next.getBooleanExtra("device_msg_though_by_sys", false))
    }
}
