/*
 * Checks that the account manager's password row leads to a password page that asks for the
 * current password and sends exactly one change request. One CloudPages is created for the class
 * and closed after it, and the test signs in through it before the manager page is built.
 */
package com.alvonia.cloud.ui.login

import android.view.View
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.network.CloudPath
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The account manager's password row asks for the current password and changes it. */
@RunWith(RobolectricTestRunner::class)
class AccountManagerJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000120")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Test
    fun currentPasswordIsAskedAndTheChangeAccepted() {
        pages.signIn()
        val manager = Robolectric.buildActivity(AccountManagerActivity::class.java).setup().get()
        manager.binding.itemSetPassword.root.performClick()
        val page = pages.follow(manager, SetPasswordActivity::class.java)
        // The old-password group must be visible here. It is filled with pages.password, the
        // password that pages.signIn used.
        assertEquals(View.VISIBLE, page.binding.oldPwdGroup.visibility)
        page.binding.inputOldPwd.setText(pages.password)
        page.binding.inputPwd.setText("Changed-789")
        page.binding.inputPwdConfirm.setText("Changed-789")
        pages.tap(page.binding.nextButton)
        // The test waits for the "change_pwd_success" fragment first, so the request count below
        // is read only after the change has finished.
        pages.until { page.supportFragmentManager.findFragmentByTag("change_pwd_success") != null }
        assertEquals(1, pages.cloud.requests.count { it.startsWith(CloudPath.ACC_CHANGE_PWD.path) })
    }
}
