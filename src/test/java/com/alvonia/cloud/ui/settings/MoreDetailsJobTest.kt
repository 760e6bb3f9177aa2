/*
 * Opens MoreDetailsActivity directly with type_detail "wan" and waits for its content view to
 * become visible. It then checks that the address the model reports in net.iface_status is one of
 * the texts under the detail layout.
 */
package com.alvonia.cloud.ui.settings

import android.view.View
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The internet status details of the WAN interface. */
@RunWith(RobolectricTestRunner::class)
class MoreDetailsJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /** The WAN's address from the device's interface status shows among the rows. */
    @Test fun wanDetailsShowTheInterfaceAddress() {
        val page = router.open(MoreDetailsActivity::class.java) { putExtra("type_detail", "wan") }
        router.until { page.binding.contentView.visibility == View.VISIBLE }
        // The address is read from the model, not written as a literal, so the check follows
        // whatever the seed reports.
        val ip = router.model.get("net.iface_status")!!.asJsonObject["ipaddr"].asString
        assertTrue(textsOf(page.binding.layoutDetail).contains(ip))
    }
}
