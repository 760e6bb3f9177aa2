/*
 * Changes the signed-in account's password from AccountDetailActivity's password row, on
 * SetPasswordCommonActivity, against one CloudPages shared by the class. changeTo builds the
 * detail page and follows it to the password page. It types pages.password as the old password,
 * enters the new one twice and taps next. Because the first test may already have changed the
 * default account's password, the weak-password test adds a second account that has pages.password
 * and signs in with that.
 */
package com.alvonia.cloud.ui.login.phone

import app.cloud.PasswordEncryptor
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.network.CloudPath
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The signed-in account's password is changed from its details page. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000090")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    private fun changeTo(newPassword: String): SetPasswordCommonActivity {
        val detail = Robolectric.buildActivity(AccountDetailActivity::class.java).setup().get()
        detail.binding.passwordItem.root.performClick()
        val page = pages.follow(detail, SetPasswordCommonActivity::class.java)
        page.binding.inputOldPwd.setText(pages.password)
        page.binding.inputPwd.setText(newPassword)
        page.binding.inputPwdConfirm.setText(newPassword)
        pages.tap(page.binding.nextButton)
        return page
    }

    @Test
    fun passwordIsChangedAndTheSessionEnds() {
        pages.signIn()
        changeTo("Changed-456")
        pages.until { pages.cloud.requests.any { it.startsWith(CloudPath.ACC_CHANGE_PWD.path) } }
        pages.signIn(password = "Changed-456")
    }

    @Test
    fun weakPasswordIsRefusedOnThePage() {
        pages.cloud.addAccount("13800000091", null, PasswordEncryptor.encode(pages.password))
        pages.signIn("13800000091")
        val page = changeTo("abcdefgh")
        // Asserted right after the tap with no wait, so the refusal must already be on the page
        // itself.
        assertEquals(page.getString(R.string.password_weak_tips), page.binding.errorTips.text.toString())
    }
}
