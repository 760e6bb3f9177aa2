/*
 * Opens RegisterCodeVerifyActivity directly with an e-mail and a set-password token, and drives it
 * against one CloudPages created for the class. The test has a code sent and first types a wrong
 * one. It checks that an error shows while the verify button stays enabled, then types the sent
 * code and waits for the "register_success" fragment.
 */
package com.alvonia.cloud.ui.login

import android.content.Intent
import android.view.View
import com.alvonia.cloud.CloudPages
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The e-mail register's code page; a wrong code can be corrected and the right one registers. */
@RunWith(RobolectricTestRunner::class)
class RegisterCodeVerifyJobTest {
    companion object {
        lateinit var pages: CloudPages
        private const val EMAIL = "new.user@example.org"

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000110")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Test
    fun wrongCodeThenRightCodeRegisters() {
        // The page reads these two extras, the "email" the code goes to and the
        // "token_for_set_pwd", from its starting intent.
        val page = Robolectric.buildActivity(RegisterCodeVerifyActivity::class.java, Intent(RuntimeEnvironment.getApplication(), RegisterCodeVerifyActivity::class.java).apply {
            putExtra("email", EMAIL)
            putExtra("token_for_set_pwd", "reg-token")
        }).setup().get()
        pages.tap(page.binding.sendCodeButton)
        pages.until { pages.cloud.lastCode(EMAIL) != null }
        val code = pages.cloud.lastCode(EMAIL)!!
        // The wrong code can never equal the sent one: it is "000000", or "111111" when "000000"
        // is the code that was sent.
        page.binding.codeInput.setText(if (code == "000000") "111111" else "000000")
        pages.tap(page.binding.verifyButton)
        pages.until { page.binding.errorTips.visibility == View.VISIBLE }
        // Verify stays enabled after a failed code, which is what lets the corrected code be
        // submitted on the same page.
        assertTrue(page.binding.verifyButton.isEnabled)
        page.binding.codeInput.setText(code)
        pages.tap(page.binding.verifyButton)
        pages.until { page.supportFragmentManager.findFragmentByTag("register_success") != null }
    }
}
