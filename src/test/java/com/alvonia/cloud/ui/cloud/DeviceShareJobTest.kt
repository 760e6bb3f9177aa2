package com.alvonia.cloud.ui.cloud

import android.content.Intent
import app.cloud.InputDialogFragment
import app.cloud.PasswordEncryptor
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.network.CloudPath
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.DeviceModel

/** B15: the owner shares a router with another account, which then shows in the list. */
@RunWith(RobolectricTestRunner::class)
class DeviceShareJobTest {
    companion object {
        lateinit var pages: CloudPages
        val router: DeviceModel = DeviceModel.load("router")
        private const val FRIEND = "13800000081"

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000080")
            pages.cloud.addDevice(router, "router", true, pages.uid)
            pages.cloud.addAccount(FRIEND, null, PasswordEncryptor.encode("Friend-123"))
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    /** The share page with the router page's extras (its management page opens it), the owner's. */
    private fun shareWith(account: String): DeviceShareActivity {
        val page = Robolectric.buildActivity(DeviceShareActivity::class.java, Intent().apply {
            putExtra("device_id", router.devid)
            putExtra("device_cloud_id", router.devid)
            putExtra("device_cloud_bind_type", 0)
            putExtra("device_mode", Constant.DeviceMode.cloudMode())
            putExtra("device_msg_though_by_sys", true)
        }).setup().get()
        page.binding.btnAddShare.performClick()
        ShadowLooper.idleMainLooper()
        val input = page.supportFragmentManager.findFragmentByTag("add_share_account") as InputDialogFragment
        input.binding.searchInput.setText(account)
        input.binding.summaryView.performClick()
        return page
    }

    @Test
    fun sharedAccountIsListed() {
        val page = shareWith(FRIEND)
        pages.until { page.binding.rvShareUsers.adapter?.itemCount == 1 }
        ShadowLooper.idleMainLooper()
        assertEquals(1, page.binding.rvShareUsers.childCount)
    }

    @Test
    fun sharingWithTheOwnerIsRefused() {
        shareWith(pages.phone)
        pages.until { pages.cloud.requests.any { it.startsWith(CloudPath.DEVICE_SHARE_ADD.path) && it.contains(pages.phone) } }
        pages.until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(pages.cloud.let { org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.share_owner_user) }, ShadowToast.getTextOfLatestToast())
    }
}
