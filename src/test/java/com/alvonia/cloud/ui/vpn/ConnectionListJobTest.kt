/*
 * Opens the VPN connection list for one server type, passed as the vpn_type extra, and waits for
 * the adapter to hold the expected number of connections. The L2TP test also lays the list out to
 * count drawn rows and checks the exact request sent to the router model. The WireGuard test
 * checks that the system clock is fetched with the list through a combo call.
 */
package com.alvonia.cloud.ui.vpn

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A server type's active connections, opened from the server page's connections tab. */
@RunWith(RobolectricTestRunner::class)
class ConnectionListJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }

        /** Lays the list out as the screen would and counts its drawn rows. */
        fun RecyclerView.rows(): Int {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            return childCount
        }
    }

    @Before fun login() = router.login()

    @Test
    fun theL2tpServersTwoConnectionsAreListed() {
        val page = router.open(ConnectionListActivity::class.java) { putExtra("vpn_type", "l2tp") }
        router.until { (page.binding.recyclerView.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, page.binding.recyclerView.rows())
        // The l2tp extra is sent to the router as the type name l2tps.
        assertTrue(router.model.calls.contains("vpn.get_connection [\"l2tps\",1,100]"))
    }

    @Test
    fun wireGuardConnectionsComeWithTheSystemClock() {
        val page = router.open(ConnectionListActivity::class.java) { putExtra("vpn_type", "wireguard") }
        router.until { (page.binding.recyclerView.adapter?.itemCount ?: 0) == 1 }
        // The WireGuard list takes its clock through combo.call, whose body includes system.info.
        assertTrue(router.model.calls.any { it.startsWith("combo.call") && it.contains("system.info") })
    }
}
