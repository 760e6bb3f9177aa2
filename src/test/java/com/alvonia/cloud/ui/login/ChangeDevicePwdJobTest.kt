/*
 * Changes the router's admin password on ChangeDevicePwdActivity against one RouterPages, then
 * asks its DeviceModel directly whether a login with a given hash would pass. Each test logs in
 * first and then sets the model's salt. Afterwards salt and key go back to null, so the next
 * test's login meets the seed state. change fills the form and waits until the model records a
 * set-password call. logsIn builds a LOGIN request by hand for "admin" with a hash, and reads the
 * model's reply.
 */
package com.alvonia.cloud.ui.login

import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.network.Method
import com.alvonia.cloudapp.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.DeviceModel

/** The router's admin password is changed through the device's salt. */
@RunWith(RobolectricTestRunner::class)
class ChangeDevicePwdJobTest {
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

    @Before
    fun login() {
        router.login()
        // Set after router.login(), so the salt is in place both for the change and for the hashes
        // the tests build.
        router.model.salt = "s4lt"
    }

    /** Back to the seed's password and no salt, for the next test's login. */
    @After
    fun restore() {
        router.model.salt = null
        // JUnit runs this even after a failed test, so a failure cannot leave the salt or the key
        // behind for the next login.
        router.model.key = null
    }

    private fun change(old: String): ChangeDevicePwdActivity {
        val page = router.open(ChangeDevicePwdActivity::class.java)
        page.binding.inputOldPwd.setText(old)
        page.binding.inputPwd.setText("NewPass-99")
        page.binding.inputPwdConfirm.setText("NewPass-99")
        page.binding.btnSubmit.performClick()
        // Returns as soon as the model has seen a set-password call. That call happens in the
        // wrong-old-password test too, so the refusal there is checked afterwards on the page.
        router.until { router.model.calls.any { it.startsWith(Method.SYS_SET_PASSWORD.value) } }
        return page
    }

    private fun logsIn(key: String): Boolean {
        val request = JsonObject().apply {
            addProperty("method", Method.LOGIN.value)
            add("params", JsonArray().apply { add("admin"); add(key) })
        }
        // A JSON null "error" in the model's reply means the login passes. Any other value means
        // it is refused.
        return router.model.auth(request)["error"].isJsonNull
    }

    @Test
    fun newPasswordIsWhatTheLoginChecks() {
        change(router.model.password)
        // For example, after the change the hash of "NewPass-99s4lt" must log in, while the old
        // password hashed with the same salt must not.
        assertTrue(logsIn(DeviceModel.hash("NewPass-99" + "s4lt")))
        assertTrue(!logsIn(DeviceModel.hash(router.model.password + "s4lt")))
    }

    @Test
    fun wrongOldPasswordIsRefused() {
        val page = change("not-the-password")
        router.until { page.binding.errorTips.text.isNotEmpty() }
        assertEquals(page.getString(R.string.change_pwd_failed_local), page.binding.errorTips.text.toString())
        // The old password still logs in, which shows the refused change left the device as it
        // was.
        assertTrue(logsIn(DeviceModel.hash(router.model.password + "s4lt")))
    }
}
