package com.alvonia.cloud.ui.login.phone

import app.cloud.PasswordEncryptor
import com.alvonia.cloud.App
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.network.CloudPath
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A forgotten password reset by phone, and the bound phone number changed. */
@RunWith(RobolectricTestRunner::class)
class PhoneVerifyJobTest {
    companion object {
        lateinit var pages: CloudPages
        private const val FORGETFUL = "13800000041"

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000040")
            pages.cloud.addAccount(FORGETFUL, null, PasswordEncryptor.encode("Forgot-123"))
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    /** Sends a code on [page] (to [phone]) and enters it; the confirm button then enables. */
    private fun enterCode(page: PhoneVerifyActivity, phone: String) {
        // Idles first, so the state after any typed number is settled before send is checked to be
        // enabled and confirm to be disabled.
        ShadowLooper.idleMainLooper()
        assertTrue(page.binding.sendCodeButton.isEnabled)
        assertFalse(page.binding.confirmButton.isEnabled)
        pages.tap(page.binding.sendCodeButton)
        pages.until { pages.cloud.lastCode(phone) != null }
        page.binding.codeInput.setText(pages.cloud.lastCode(phone))
        pages.until { page.binding.confirmButton.isEnabled }
        pages.tap(page.binding.confirmButton)
        // Returns only after the next page has been started; the caller then follows it.
        pages.until { shadowOf(page).peekNextStartedActivity() != null }
    }

    @Test
    fun forgottenPasswordIsResetByPhone() {
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        login.binding.verifyButton.performClick()
        val page = pages.follow(login, PhoneVerifyActivity::class.java)
        page.binding.phoneInput.setText(FORGETFUL)
        enterCode(page, FORGETFUL)
        val set = pages.follow(page, SetPasswordCommonActivity::class.java)
        set.binding.inputPwd.setText("Remember-9")
        set.binding.inputPwdConfirm.setText("Remember-9")
        pages.tap(set.binding.nextButton)
        pages.until { pages.cloud.requests.any { it.startsWith(CloudPath.ACC_FORGET_RESET.path) } }
    }

    @Test
    fun boundPhoneIsChanged() {
        pages.signIn()
        val detail = Robolectric.buildActivity(AccountDetailActivity::class.java).setup().get()
        detail.binding.phoneItem.root.performClick()
        val bound = pages.follow(detail, PhoneBoundActivity::class.java)
        pages.tap(bound.binding.changePhoneButton)
        val old = pages.follow(bound, PhoneVerifyActivity::class.java)
        // No number is typed on this page. enterCode only sends to the current number and reads
        // the code that pages.phone received.
        enterCode(old, pages.phone)
        // The second page is another PhoneVerifyActivity, this time for the new number.
        val change = pages.follow(old, PhoneVerifyActivity::class.java)
        change.binding.phoneInput.setText("13800000049")
        // Idling lets the typed number enable the send button. Unlike enterCode, this path does
        // not assert that it is enabled.
        ShadowLooper.idleMainLooper()
        pages.tap(change.binding.sendCodeButton)
        pages.until { pages.cloud.lastCode("13800000049") != null }
        change.binding.codeInput.setText(pages.cloud.lastCode("13800000049"))
        pages.until { change.binding.confirmButton.isEnabled }
        pages.tap(change.binding.confirmButton)
        // The change is finished when App.loginRes carries the new number, and exactly one
        // new-number verify request must have been sent.
        pages.until { App.loginRes?.phone == "13800000049" }
        assertEquals(1, pages.cloud.requests.count { it.startsWith(CloudPath.ACC_CHANGE_NEW_VERIFY.path) })
    }
}
