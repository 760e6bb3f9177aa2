/*
 * Verifies a switch by entering its admin password on AccountVerifyActivity. The page is started
 * as the dashboard would start it, with the switch's devid under "device_id". verify submits
 * through the menu icon and returns only once the cloud has received a DEVICE_BIND_SN request, so
 * both tests start from a bind request that was sent. The right password finishes the page; a
 * wrong one leaves it open.
 */
package com.alvonia.cloud.ui.switches

import android.content.Intent
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.network.CloudPath
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An unverified switch is verified with its admin password, which binds it. */
@RunWith(RobolectricTestRunner::class)
class AccountVerifyJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000107", owned = false)
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    /** The page as the dashboard's tap on an unverified switch opens it. */
    private fun verify(password: String): AccountVerifyActivity {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(AccountVerifyActivity::class.java, Intent(app, AccountVerifyActivity::class.java).apply {
            putExtra("device_id", pages.switch.devid)
        }).setup().get()
        page.binding.inputPwd.setText(password)
        pages.tap(page.menuIconView!!)
        // Waits for the bind request whichever password was typed; the two tests differ only in
        // what follows.
        pages.until { pages.cloud.requests.any { it.startsWith(CloudPath.DEVICE_BIND_SN.path) } }
        return page
    }

    @Test
    fun rightPasswordBindsTheSwitch() {
        val page = verify(pages.switch.password)
        // The page finishing marks the switch as bound.
        pages.until { page.isFinishing }
    }

    @Test
    fun wrongPasswordKeepsThePageOpen() {
        val page = verify("not-the-password")
        val asked = System.currentTimeMillis()
        // Polls until a full second of wall-clock time has passed, giving the reply time to arrive
        // before the page is checked.
        pages.until { System.currentTimeMillis() - asked > 1000 }
        assertTrue(!page.isFinishing)
    }
}
