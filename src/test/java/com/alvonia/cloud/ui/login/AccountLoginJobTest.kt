/*
 * Drives the e-mail login page and its forgot-password flow against one CloudPages, which is set
 * up once for the class with a single e-mail account and closed after the last test. Before each
 * test the login state and the saved e-mail and password are cleared, so every test starts signed
 * out. Each test taps through pages.tap, waits on asynchronous results with pages.until, and then
 * reads the request paths that pages.cloud recorded. That request log lasts for the whole class,
 * so a count in one test also includes requests sent by any test that ran before it.
 */
package com.alvonia.cloud.ui.login

import android.view.View
import app.cloud.IntentExtras
import app.cloud.LoginStateManager
import app.cloud.PasswordEncryptor
import com.alvonia.cloud.App
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.network.CloudPath
import com.alvonia.cloud.ui.main.DashboardActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Accounts by e-mail: the e-mail login page signs in, and its "forgot password" sets a
 * new password with a code sent to the e-mail. No page opens the login page, so it is opened as
 * its code expects: with no extras.
 */
@RunWith(RobolectricTestRunner::class)
class AccountLoginJobTest {
    companion object {
        lateinit var pages: CloudPages
        const val EMAIL = "owner@example.com"

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000137")
            pages.cloud.addAccount(null, EMAIL, PasswordEncryptor.encode("Secret-12"))
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    /** Signed out, with no e-mail login saved on the phone. */
    @Before
    fun signOut() {
        LoginStateManager.clearLogin()
        // Both keys are set to null so no e-mail login from an earlier test stays saved.
        IntentExtras.putString(RuntimeEnvironment.getApplication(), "email", null)
        IntentExtras.putString(RuntimeEnvironment.getApplication(), "acc_password", null)
    }

    /**
     * Built with no intent extras, and setup() carries the activity through create, start and
     * resume before the test touches its views.
     */
    private fun open() = Robolectric.buildActivity(AccountLoginActivity::class.java).setup().get()

    @Test
    fun emailAndPasswordSignIn() {
        val page = open()
        // No domain ending: the page refuses the address before any request.
        page.binding.etUsername.setText("owner@example")
        page.binding.inputPwd.setText("Secret-12")
        pages.tap(page.binding.btnLogin)
        // The tip must already be on the page right after the tap, with no wait, because the
        // address is refused before any request is sent.
        assertEquals(page.getString(R.string.invalid_email_tip), page.binding.errorTips.text.toString())
        page.binding.etUsername.setText(EMAIL)
        pages.tap(page.binding.btnLogin)
        // Two waits in order: the login state comes first, and the dashboard start only follows
        // once the certificates have arrived.
        pages.until { App.isLoggedIn() }
        // The sign-in ends on the dashboard, once the account's certificates have come.
        pages.until { shadowOf(page).peekNextStartedActivity()?.component?.className == DashboardActivity::class.java.name }
        assertEquals(1, pages.cloud.requests.count { it.startsWith(CloudPath.ACC_LOGIN.path) })
    }

    @Test
    fun forgottenPasswordIsSetAnewWithACodeSentByEmail() {
        val login = open()
        pages.tap(login.binding.btnForgot)
        // The tap starts ForgotPwdActivity, and follow hands that page to the test to drive.
        val page = pages.follow(login, ForgotPwdActivity::class.java)
        page.binding.emailInput.setText(EMAIL)
        pages.tap(page.binding.sendCodeButton)
        pages.until { page.binding.resendHint.visibility == View.VISIBLE }
        page.binding.codeInput.setText(pages.cloud.lastCode(EMAIL))
        assertTrue(page.binding.verifyButton.isEnabled)
        pages.tap(page.binding.verifyButton)
        // Any started activity ends this wait; follow is then asked specifically for a
        // SetPasswordActivity.
        pages.until { shadowOf(page).peekNextStartedActivity() != null }
        val set = pages.follow(page, SetPasswordActivity::class.java)
        set.binding.inputPwd.setText("Renewed-456")
        set.binding.inputPwdConfirm.setText("Renewed-456")
        pages.tap(set.binding.nextButton)
        pages.until { set.supportFragmentManager.findFragmentByTag("reset_pwd_success") != null }
        assertTrue(pages.cloud.requests.any { it.startsWith(CloudPath.ACC_FORGET_RESET.path) })
    }
}
