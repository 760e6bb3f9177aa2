/*
 * Signs in on PhoneLoginActivity with phone and password, and with phone and SMS code. Unlike the
 * CloudPages tests, this class starts its own CloudStandIn over a BrokerStandIn and passes its
 * address through the "cloud.base_url" system property. It adds one account, whose uid both tests
 * compare with App.loginRes. Waits use LocalTransportTest's waitFor, and taps go through tapView.
 */
package com.alvonia.cloud.ui.login.phone

import app.cloud.LocalTransportTest.Companion.waitFor
import app.cloud.LoginStateManager
import app.cloud.PasswordEncryptor
import com.alvonia.cloud.App
import com.alvonia.cloud.tapView
import com.alvonia.cloud.ui.main.DashboardActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stub.BrokerStandIn
import stub.CloudStandIn

/** The phone login page signs in with phone and password, or with an SMS code. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginJobTest {
    companion object {
        private lateinit var cloud: CloudStandIn
        private const val PHONE = "13800000002"
        /**
         * Holds the uid that addAccount returns, so the tests can check which account signed in.
         */
        private var uid = 0L

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            cloud = CloudStandIn.start(BrokerStandIn.start())
            System.setProperty("cloud.base_url", cloud.baseUrl())
            uid = cloud.addAccount(PHONE, null, PasswordEncryptor.encode("Secret-12"))
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            cloud.close()
        }
    }

    private fun fillIn(page: PhoneLoginActivity, password: String) {
        page.binding.agreeCheck.isChecked = true
        page.binding.phoneInput.setText(PHONE)
        page.binding.pwdInput.setText(password)
        tapView(page.binding.loginButton)
    }

    @Test
    fun phoneAndPasswordSignInAndReturnToDashboard() {
        val page = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        fillIn(page, "Secret-12")
        // The login and the certificate fetch answer on the network threads; their callbacks run
        // on the main looper.
        Thread.sleep(2000)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The dashboard start is looked for on the application's shadow, not on the page's.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(uid, App.loginRes!!.uid)
        assertEquals(DashboardActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        // The login page finishes after handing over to the dashboard.
        assertTrue(page.isFinishing)
    }

    @Test
    fun phoneAndSmsCodeSignIn() {
        // Without this, a session left by the password test could already fill App.loginRes and
        // end the later wait at once.
        LoginStateManager.clearLogin()
        val page = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        page.binding.agreeCheck.isChecked = true
        page.binding.phoneInput.setText(PHONE)
        // The toggle is clicked before a code is sent and typed into codeInput, and the same login
        // button then submits the code.
        page.binding.pwdModeToggle.performClick()
        tapView(page.binding.sendCodeButton)
        waitFor { cloud.lastCode(PHONE) != null }
        page.binding.codeInput.setText(cloud.lastCode(PHONE))
        tapView(page.binding.loginButton)
        waitFor { App.loginRes != null }
        assertEquals(uid, App.loginRes!!.uid)
    }
}
