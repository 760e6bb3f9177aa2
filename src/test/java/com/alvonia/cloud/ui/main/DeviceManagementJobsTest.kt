/*
 * Opens the router's management pages from the home page's title menu, with the app signed in to a
 * CloudStandIn account, and checks both sides of each action: the calls the router's model records
 * and the requests the cloud records. Class setup starts the cloud with its broker, points the app
 * at it, and adds one account and the router as its device. Before each test the app logs in to
 * the router and to the cloud. management then re-adds the device as bound or unbound and walks
 * home, menu and manage to the page under test.
 */
package com.alvonia.cloud.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cloud.ConfirmDialogFragment
import app.cloud.GsonHelper
import app.cloud.InputDialogFragment
import app.cloud.LoginStateManager
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.clearTapGuard
import com.alvonia.cloud.data.cloud.LoginRes
import com.alvonia.cloud.ui.cloud.DeviceShareActivity
import com.alvonia.cloud.ui.login.ChangeDevicePwdActivity
import com.alvonia.cloud.ui.settings.textsOf
import com.alvonia.cloudapp.R
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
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
import stub.BrokerStandIn
import stub.CloudStandIn

/**
 * The router's management pages as its home page's title menu opens them, signed in to the cloud
 * stand-in: manage (share, admin password), bind, details (rename, port traffic), reboot.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceManagementJobsTest {
    companion object {
        lateinit var router: RouterPages
        lateinit var cloud: CloudStandIn
        /**
         * The cloud account's id, set in start and used as the device's owner when a test wants it
         * bound.
         */
        private var uid = 0L

        @BeforeClass
        @JvmStatic
        fun start() {
            router = RouterPages()
            cloud = CloudStandIn.start(BrokerStandIn.start())
            // Set in class setup, before any test opens a page.
            System.setProperty("cloud.base_url", cloud.baseUrl())
            uid = cloud.addAccount("13800000011", null, "pw-11")
            // The device is first added with owner 0, unbound.
            cloud.addDevice(router.model, "router", false, 0)
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            router.close()
            cloud.close()
        }
    }

    /** Logs in to the router, and to the cloud as the phone login page does. */
    @Before
    fun login() {
        router.login()
        // The same login request that the phone's login page makes, sent straight to the cloud;
        // its data object is saved with saveLoginInfo, so the pages find a signed-in user.
        val http = URL(cloud.baseUrl() + "user/v1/account/login").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.outputStream.use { it.write("""{"phone": "13800000011", "password": "pw-11"}""".toByteArray()) }
        val data = JsonParser.parseString(http.inputStream.bufferedReader().readText()).asJsonObject.get("data")
        LoginStateManager.saveLoginInfo(RuntimeEnvironment.getApplication(), GsonHelper.instance.fromJson(data.toString(), LoginRes::class.java))
    }

    /** The management page of the router bound to the account or not, from the home page's title menu. */
    private fun management(bound: Boolean): DeviceManagementActivity {
        // Adding the device again sets its owner to the account's uid or to 0, so each test picks
        // bound or unbound for itself.
        cloud.addDevice(router.model, "router", false, if (bound) uid else 0)
        val home = router.home {
            putExtra("device_bound", bound)
            putExtra("device_cloud_id", router.model.devid)
        }
        // The tap guard is cleared before each tap that follows another page action.
        clearTapGuard()
        home.titleBarBinding.iconMenu.performClick()
        // The title menu opens a popup window, which is reached through the application's shadow;
        // popup_manage is its manage row.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.popup_manage).performClick()
        return router.follow(home, DeviceManagementActivity::class.java)
    }

    @Test
    fun theManagementPageLeadsToTheShareAndAdminPasswordPages() {
        val page = management(true)
        // The footer opens the admin password page; the test then goes on with this page's own
        // views.
        page.binding.footerInclude.root.performClick()
        router.follow(page, ChangeDevicePwdActivity::class.java)
        // The router reports cloud_topic_update, so the share row shows.
        assertTrue(page.binding.footerList.isShown)
        clearTapGuard()
        page.binding.footerList.performClick()
        router.follow(page, DeviceShareActivity::class.java)
    }

    @Test
    fun bindingTellsTheCloudAndThenTheRouter() {
        val page = management(false)
        // A CN router on firmware 2.3.0 or later shows its bind row, telling the signed-in user it is unbound.
        assertTrue(page.binding.contentLayout.isShown)
        // For the unbound router, timeText shows the stringLowerF0 text.
        assertEquals(page.getString(R.string.stringLowerF0), page.binding.timeText.text.toString())
        page.binding.contentLayout.performClick()
        router.until { router.model.calls.any { it.startsWith("system.bind_success") } }
        // Once the router has its bind_success call, the cloud must also have a device/bind
        // request carrying the router's bind token, and the page must count the router as bound.
        assertTrue(cloud.requests.any { it.startsWith("device/bind ") && it.contains("bind-token-01") })
        assertEquals(true, page.deviceBound)
    }

    @Test
    fun theDetailPageRenamesTheRouterOnItAndInTheCloud() {
        val page = management(true)
        page.binding.statusInclude.root.performClick()
        val detail = router.follow(page, DeviceDetailActivity::class.java)
        // The router's two Ethernet ports, in the port grid and the traffic list.
        router.until { detail.binding.portSection.firstList.adapter?.itemCount == 2 }
        assertEquals(2, detail.binding.portSection.secondList.adapter!!.itemCount)
        val ports = detail.binding.portSection.firstList
        // The grid is measured and laid out so it has child views; a childCount of 2 shows both
        // ports are drawn, not just held in the adapter.
        ports.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        ports.layout(0, 0, 1080, ports.measuredHeight)
        assertEquals(2, ports.childCount)
        detail.binding.header.nameEdit.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = detail.supportFragmentManager.findFragmentByTag("modify_name") as InputDialogFragment
        dialog.binding.searchInput.setText("Den-Router")
        dialog.binding.summaryView.performClick()
        // The new name has to reach both the cloud, as a device/setinfo request, and the router,
        // as devname in conf.get_system.
        router.until { cloud.requests.any { it.startsWith("device/setinfo ") && it.contains("Den-Router") } }
        assertEquals("Den-Router", router.model.get("conf.get_system")!!.asJsonObject.get("devname").asString)
    }

    /** The texts a row of [list] shows, laid out at phone size. */
    private fun rowTexts(list: RecyclerView, position: Int): List<String> {
        // Laid out first, as the port grid is, so the row's view holder exists; a position that is
        // not bound gives an empty list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)?.itemView?.let { textsOf(it) } ?: emptyList()
    }

    @Test
    fun theDetailPagesTrafficRowsShowEachPortsSpeeds() {
        val page = management(true)
        page.binding.statusInclude.root.performClick()
        val detail = router.follow(page, DeviceDetailActivity::class.java)
        val rows = detail.binding.portSection.secondList
        // The page reads the ports' counters again ten seconds on: the WAN port carried 125,000
        // bytes a second in and 25,000 out meanwhile (its port_rates), the unlinked LAN port none.
        router.until(30) { "1.0 Mbps" in rowTexts(rows, 0) }
        // WAN: 25,000 bytes × 8 = 200,000 bits a second, so 200.0 Kbps up; 125,000 × 8 =
        // 1,000,000, so 1.0 Mbps down. LAN1 carried nothing and shows 0 Kbps each way.
        assertEquals(listOf("WAN", "Upload", "200.0 Kbps", "Download", "1.0 Mbps"), rowTexts(rows, 0))
        assertEquals(listOf("LAN1", "Upload", "0 Kbps", "Download", "0 Kbps"), rowTexts(rows, 1))
    }

    @Test
    fun theDetailPageRebootsTheRouter() {
        val page = management(true)
        page.binding.statusInclude.root.performClick()
        val detail = router.follow(page, DeviceDetailActivity::class.java)
        detail.binding.rebootButton.performClick()
        // Idling brings up the reboot_tips dialog; the reboot call is awaited after its primary
        // button confirms.
        ShadowLooper.idleMainLooper()
        (detail.supportFragmentManager.findFragmentByTag("reboot_tips") as ConfirmDialogFragment).binding.inlinePrimaryButton.performClick()
        router.until { router.model.calls.any { it.startsWith("system.reboot") } }
    }
}
