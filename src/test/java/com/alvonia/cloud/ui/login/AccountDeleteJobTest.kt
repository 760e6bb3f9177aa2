/*
 * Deletes an account from its details page against a CloudPages fixture created with owned =
 * false, and checks that an account owning a router is not deleted. deletePage opens the details
 * activity directly, follows its delete row and taps the delete button. What follows depends on
 * the account: either the password confirm page opens, or a has_devices_tips dialog appears. The
 * class has no @Before, so each test signs in itself; the second test adds its own account with a
 * router and signs in with it.
 */
package com.alvonia.cloud.ui.login

import app.cloud.ConfirmDialogFragment
import app.cloud.PasswordEncryptor
import com.alvonia.cloud.App
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.ui.login.phone.AccountDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.DeviceModel

/** An account without devices is deleted from its details page after its password. */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            // Built with owned = false; the first test expects this account to reach the password
            // page, which only an account without devices does.
            pages = CloudPages("13800000060", owned = false)
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    /** The delete page as the account details' row opens it, its button tapped. */
    private fun deletePage(): AccountDeleteActivity {
        val detail = Robolectric.buildActivity(AccountDetailActivity::class.java).setup().get()
        detail.binding.deleteAccountItem.root.performClick()
        val page = pages.follow(detail, AccountDeleteActivity::class.java)
        pages.tap(page.binding.btnDelete)
        return page
    }

    @Test
    fun accountIsDeletedAfterItsPassword() {
        pages.signIn()
        val page = deletePage()
        // The confirm page starts asynchronously, so the test waits for an activity to be queued
        // before following it.
        pages.until { org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null }
        val confirm = pages.follow(page, AccountDeleteConfirmActivity::class.java)
        confirm.binding.inputPwd.setText(pages.password)
        pages.tap(confirm.binding.btnConfirm)
        // After the password is accepted, a delete_confirm_tips dialog asks for a final
        // confirmation before deleting.
        pages.until { confirm.supportFragmentManager.findFragmentByTag("delete_confirm_tips") != null }
        val dialog = confirm.supportFragmentManager.findFragmentByTag("delete_confirm_tips") as ConfirmDialogFragment
        dialog.binding.inlinePrimaryButton.performClick()
        pages.until { confirm.isFinishing }
        assertTrue(pages.cloud.requests.any { it.startsWith("account/delete") })
        // Deleting the account also signs the app out.
        assertFalse(App.isLoggedIn())
    }

    @Test
    fun accountWithADeviceIsNotDeleted() {
        // addAccount returns the new uid, under which the router is then registered, making this
        // account an owner.
        val uid = pages.cloud.addAccount("13800000061", null, PasswordEncryptor.encode("Owner-1234"))
        pages.cloud.addDevice(DeviceModel.load("router"), "router", true, uid)
        pages.signIn("13800000061", "Owner-1234")
        val page = deletePage()
        pages.until { page.supportFragmentManager.findFragmentByTag("has_devices_tips") != null }
        assertNotNull(page.supportFragmentManager.findFragmentByTag("has_devices_tips"))
        // No activity was started: the password page never opens while the account owns a device.
        assertTrue(org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() == null)
    }
}
