package com.alvonia.cloud.ui.app

import android.app.Activity
import android.view.View
import com.alvonia.cloud.App
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.network.CloudPath
import com.alvonia.cloud.ui.login.phone.AccountDetailActivity
import com.alvonia.cloud.ui.main.DashboardActivity
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.DeviceModel

/**
 * A5 and B6: the dashboard's drawer shows the account and its device counts; the account row
 * opens the account's details, whose logout signs out and leaves the drawer with no count.
 */
@RunWith(RobolectricTestRunner::class)
class DrawerJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000050")
            pages.cloud.addDevice(DeviceModel.load("router"), "router", true, pages.uid)
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    private fun drawer(dashboard: DashboardActivity): DrawerDialogFragment {
        dashboard.findViewById<View>(R.id.icon_back).performClick()
        pages.until { dashboard.supportFragmentManager.findFragmentByTag("draw_dialog") != null }
        return dashboard.supportFragmentManager.findFragmentByTag("draw_dialog") as DrawerDialogFragment
    }

    @Test
    fun drawerCountsAndLogoutClearsThem() {
        val dashboard = pages.dashboard()
        pages.until { dashboard.viewModel.routerCount.value == 1 }
        val open = drawer(dashboard)
        pages.until { open.binding.routerCount.text.toString() == "1" }
        assertEquals(pages.phone, open.binding.accountName.text.toString())

        open.binding.accountRow.performClick()
        val detail = pages.follow(dashboard, AccountDetailActivity::class.java)
        pages.tap(detail.binding.logoutButton)
        pages.until { detail.isFinishing }
        assertTrue(pages.cloud.requests.any { it.startsWith(CloudPath.ACC_LOGOUT.path) })
        assertFalse(App.isLoggedIn())
        shadowOf(dashboard).receiveResult(detail.intent, Activity.RESULT_OK, null)
        pages.until { open.binding.routerCount.text.toString() == "0" }
        assertEquals(dashboard.getString(R.string.not_logged_in), open.binding.accountName.text.toString())
    }
}
