package com.alvonia.cloud.ui.login.phone

import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.network.CloudPath
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A new phone number gets a code, is verified and gets its password. */
@RunWith(RobolectricTestRunner::class)
class PhoneRegisterJobTest {
    companion object {
        lateinit var pages: CloudPages
        private const val NEW_PHONE = "13800000031"

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000030")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    /** The register page as the phone login's register link opens it, with a code sent to [phone]. */
    private fun codeSentTo(phone: String): PhoneRegisterActivity {
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        login.binding.registerButton.performClick()
        val page = pages.follow(login, PhoneRegisterActivity::class.java)
        assertFalse(page.binding.resetButton.isEnabled)
        page.binding.firstInput.setText(phone)
        // Idling lets the typed number reach the button's state before it is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(page.binding.resetButton.isEnabled)
        pages.tap(page.binding.resetButton)
        pages.until { pages.cloud.lastCode(phone) != null }
        return page
    }

    @Test
    fun codeVerifiesAndPasswordIsSet() {
        val page = codeSentTo(NEW_PHONE)
        page.binding.secondInput.setText(pages.cloud.lastCode(NEW_PHONE))
        // The save button enables only after the code is entered; the agreement box is checked
        // after that, before the tap.
        pages.until { page.binding.saveButton.isEnabled }
        page.binding.checkBox.isChecked = true
        pages.tap(page.binding.saveButton)
        pages.until { org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null }
        val set = pages.follow(page, SetPasswordCommonActivity::class.java)
        set.binding.inputPwd.setText("Newbie-123")
        set.binding.inputPwdConfirm.setText("Newbie-123")
        pages.tap(set.binding.nextButton)
        pages.until { pages.cloud.requests.any { it.startsWith(CloudPath.ACC_SET_PWD.path) && it.contains(NEW_PHONE) } }
    }

    @Test
    fun wrongCodeIsRefused() {
        val page = codeSentTo("13800000032")
        // The wrong code is "000000", unless that is the code sent, in which case it is "111111".
        page.binding.secondInput.setText("000000".takeIf { it != pages.cloud.lastCode("13800000032") } ?: "111111")
        pages.until { page.binding.saveButton.isEnabled }
        page.binding.checkBox.isChecked = true
        // The latest toast is read before the tap, and the wait ends when a different text
        // replaces it. A new toast with the same text as this one would not end the wait.
        val sent = ShadowToast.getTextOfLatestToast()
        pages.tap(page.binding.saveButton)
        pages.until { ShadowToast.getTextOfLatestToast() != sent }
        // No page may start after a refused code.
        assertTrue(org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() == null)
    }
}
