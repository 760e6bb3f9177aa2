/*
 * Exercises router sharing against one CloudPages fixture with three accounts: the owner, who is
 * signed in before each test, a friend, and an account that later leaves. The router is registered
 * once under the owner. sharePage builds the share activity with the extras the router's
 * management page passes. shareWith opens the add-share input dialog, types an account and submits
 * it. Shares stay in the fixture across tests, so each test uses its own account and checks the
 * fixture's request log or share list.
 */
package com.alvonia.cloud.ui.cloud

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.cloud.ConfirmDialogFragment
import app.cloud.InputDialogFragment
import app.cloud.ItemStatusBinding
import app.cloud.PasswordEncryptor
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.tapView
import com.alvonia.cloud.network.CloudPath
import com.alvonia.cloud.utils.Constant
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.DeviceModel

/**
 * The owner shares a router with another account, which then shows in the list; an account
 * the router is shared with leaves the share.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceShareJobTest {
    companion object {
        lateinit var pages: CloudPages
        /**
         * Loaded once. Its devid serves as both the device id and the cloud id extras.
         */
        val router: DeviceModel = DeviceModel.load("router")
        private const val FRIEND = "13800000081"
        private const val LEAVER = "13800000082"
        /**
         * Kept from addAccount so the tests can check the leaver's presence in sharesOf.
         */
        private var leaverUid = 0L

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000080")
            pages.cloud.addDevice(router, "router", true, pages.uid)
            pages.cloud.addAccount(FRIEND, null, PasswordEncryptor.encode("Friend-123"))
            leaverUid = pages.cloud.addAccount(LEAVER, null, PasswordEncryptor.encode("Leaver-123"))
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    /**
     * The share page with the router page's extras (its management page opens it): the owner's
     * (bind type 0) or a shared account's (1).
     */
    private fun sharePage(bindType: Int = 0): DeviceShareActivity =
        Robolectric.buildActivity(DeviceShareActivity::class.java, Intent().apply {
            putExtra("device_id", router.devid)
            putExtra("device_cloud_id", router.devid)
            putExtra("device_cloud_bind_type", bindType)
            putExtra("device_mode", Constant.DeviceMode.cloudMode())
            putExtra("device_msg_though_by_sys", true)
        }).setup().get()

    /** The owner's share page, sharing the router with [account]. */
    private fun shareWith(account: String): DeviceShareActivity {
        val page = sharePage()
        page.binding.btnAddShare.performClick()
        // The dialog fragment is committed through the main looper; idling the looper makes the
        // tag lookup succeed.
        ShadowLooper.idleMainLooper()
        val input = page.supportFragmentManager.findFragmentByTag("add_share_account") as InputDialogFragment
        input.binding.searchInput.setText(account)
        // The summary view is what submits the typed account; the test does not wait for the
        // request here.
        input.binding.summaryView.performClick()
        return page
    }

    @Test
    fun sharedAccountIsListed() {
        val page = shareWith(FRIEND)
        pages.until { page.binding.rvShareUsers.adapter?.itemCount == 1 }
        // After the adapter reports one item, idling the looper lets the list lay out that row, so
        // childCount becomes 1.
        ShadowLooper.idleMainLooper()
        assertEquals(1, page.binding.rvShareUsers.childCount)
    }

    @Test
    fun sharingWithTheOwnerIsRefused() {
        shareWith(pages.phone)
        // The request is sent with the owner's own account and is answered with a refusal, shown
        // to the user as a toast.
        pages.until { pages.cloud.requests.any { it.startsWith(CloudPath.DEVICE_SHARE_ADD.path) && it.contains(pages.phone) } }
        pages.until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(pages.cloud.let { org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.share_owner_user) }, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSharedAccountLeavesTheShareFromItsOwnRow() {
        shareWith(LEAVER)
        // The test waits until the fixture lists the leaver before signing in as that account.
        pages.until { leaverUid in pages.cloud.sharesOf(router.devid) }
        // The leaver stays signed in for the rest of this test; @Before signs the owner in again
        // for the next one.
        pages.signIn(LEAVER, "Leaver-123")
        val page = sharePage(1)
        val list = page.binding.rvShareUsers
        // The list must show every share the fixture holds, including those left by earlier tests.
        pages.until { list.adapter?.itemCount == pages.cloud.sharesOf(router.devid).size }
        // Measured and laid out as in the other lists, so every row is drawn and its binding can
        // be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<ItemStatusBinding>(list.getChildAt(it))!! }
        // Only its own row offers the menu.
        val own = rows.single { it.actionIcon.visibility == View.VISIBLE }
        assertEquals(LEAVER, own.labelText.text.toString())
        tapView(own.actionIcon)
        ShadowLooper.idleMainLooper()
        val menu = page.supportFragmentManager.findFragmentByTag("share_user_manager") as ShareUserManagerDialog
        assertEquals(page.getString(R.string.exit_share), menu.binding.tvAction.text.toString())
        menu.binding.tvAction.performClick()
        ShadowLooper.idleMainLooper()
        (page.supportFragmentManager.findFragmentByTag("remove_confirm") as ConfirmDialogFragment).binding.stackedPrimaryButton.performClick()
        pages.until { leaverUid !in pages.cloud.sharesOf(router.devid) }
        // Leaving is sent as a device/unbind request that carries the router's devid.
        assertTrue(pages.cloud.requests.any { it.startsWith("device/unbind ") && it.contains(router.devid) })
    }
}
