/*
 * Changes the switch's admin password on AccountSettingActivity and checks what the simulated
 * switch receives. change fills in the old, new and confirmation fields and taps the page's menu
 * icon to submit. A matching pair leads to a set_account call and a stored key equal to
 * PasswordCipher's encryption of the new password. A pair that does not match sends nothing.
 */
package com.alvonia.cloud.ui.switches

import app.cloud.PasswordCipher
import com.alvonia.cloud.CloudPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The switch's admin password is changed from its settings. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000102")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    private fun change(old: String, new: String, confirm: String): AccountSettingActivity {
        val page = pages.open(AccountSettingActivity::class.java)
        page.binding.inputOldPwd.setText(old)
        page.binding.inputNewPwd.setText(new)
        page.binding.inputPwdConfirm.setText(confirm)
        pages.tap(page.menuIconView!!)
        return page
    }

    @Test
    fun newPasswordIsWhatTheSwitchChecks() {
        // The current password from the switch model is given as the old one.
        change(pages.switch.password, "Switch4567", "Switch4567")
        pages.until { pages.switch.calls.any { it.startsWith("set_account") } }
        // The key is set after the call is recorded, so it is polled for on its own.
        pages.until { pages.switch.key != null }
        assertEquals(PasswordCipher.encrypt("Switch4567"), pages.switch.key)
        // Resets the key so a later wait on it cannot see this test's value.
        pages.switch.key = null
    }

    @Test
    fun unmatchedConfirmationIsNotSent() {
        change(pages.switch.password, "Switch4567", "Switch4568")
        // Runs the queued main-thread work, so anything the tap set off has run before the check.
        ShadowLooper.idleMainLooper()
        assertFalse(pages.switch.calls.any { it.startsWith("set_account") })
    }
}
