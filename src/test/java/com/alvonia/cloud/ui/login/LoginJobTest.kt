/*
 * Logs in to a router from LoginActivity, once with the admin password and once with a wrong one.
 * Before each test it removes the device's saved password and the local APIs. It then calls
 * DeviceLogin.loginToDevice on the found device and waits for the second callback, the one that
 * asks for this page; the first callback fails the test. typeAndLogIn opens the page, types the
 * password, clicks the title text and waits until the model records a LOGIN call.
 */
package com.alvonia.cloud.ui.login

import android.view.View
import app.cloud.CloudApiManager
import app.cloud.DeviceLogin
import app.cloud.IntentExtras
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.clearTapGuard
import com.alvonia.cloud.network.Method
import com.alvonia.cloud.ui.main.DeviceHomeActivity
import com.alvonia.cloudapp.R
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The router's admin password, typed on the login page the dashboard opens, logs in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass
        @JvmStatic
        fun start() {
            router = RouterPages()
        }

        @AfterClass
        @JvmStatic
        fun stop() = router.close()
    }

    /** No password saved for the device: the dashboard's tap on it then asks for this page. */
    @Before
    fun forget() {
        val context = RuntimeEnvironment.getApplication()
        // The device id's saved password is set to null, so loginToDevice has none to log in with.
        IntentExtras.putString(context, router.model.devid, null)
        CloudApiManager.getInstance().clearLocalApis()
        var asked = false
        DeviceLogin.INSTANCE.loginToDevice(router.found(), context, { fail("logged in without a password") }, { _: Any?, _: Any? -> asked = true })
        router.until { asked }
        // Cleared after the probing login, so the later wait for a LOGIN call cannot be met by
        // anything sent during this setup.
        router.model.calls.clear()
    }

    private fun typeAndLogIn(password: String): LoginActivity {
        val page = router.open(LoginActivity::class.java) { putExtra("device_is_first_login", false) }
        page.binding.headerBinding.inputEditPwd.setText(password)
        // The tap guard is cleared and the main looper idled for a second before the click. The
        // title text must be enabled at that point, because it is the control that submits.
        clearTapGuard()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(page.binding.titleText.isEnabled)
        page.binding.titleText.performClick()
        router.until { router.model.calls.any { it.startsWith(Method.LOGIN.value) } }
        return page
    }

    @Test
    fun adminPasswordOpensTheDeviceHome() {
        val page = typeAndLogIn(router.model.password)
        // peek only waits without taking the intent; nextStartedActivity below then takes it to
        // read its class.
        router.until { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(DeviceHomeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun wrongPasswordShowsTheAuthFailure() {
        val page = typeAndLogIn("wrong-pass")
        // On a wrong password the auth-failure text shows in valueText, and the page must stay
        // open rather than finishing.
        router.until { page.binding.valueText.visibility == View.VISIBLE }
        assertEquals(page.getString(R.string.auth_failed_tips), page.binding.valueText.text.toString())
        assertFalse(page.isFinishing)
    }
}
