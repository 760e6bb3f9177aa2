/*
 * Follows the only client of a router set up as router_client_parental: from the home page's
 * clients tile, through its details and info pages, to the type and brand pickers. The picker
 * pages are started with startPage from the intent the info page asked to start for a result.
 * Their result is handed back with receiveResult, because Robolectric does not deliver results
 * here by itself. After each pick the router model's client entry is polled for the saved field,
 * and at the end all three fields are checked together.
 */
package com.alvonia.cloud.ui.client

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.clearTapGuard
import com.alvonia.cloud.startPage
import com.alvonia.cloud.tapView
import com.alvonia.cloud.ui.client.ClientPagesJobTest.Companion.rows
import com.alvonia.cloud.ui.settings.textsOf
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The client pages of a router in client mode with parental control (router_client_parental),
 * reached from its home page's clients tile: the details show the client's online time and its
 * parental-control card, and the client info page its type and brand rows, each picked on
 * its own page and saved on the router.
 */
@RunWith(RobolectricTestRunner::class)
class ClientParentalJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages("router_client_parental") }

        @AfterClass @JvmStatic fun stop() { router.close() }

    }

    @Before fun login() {
        router.login()
        clearTapGuard()
    }

    /** Lays [list] out as the screen would and gives its drawn row that shows [text]. */
    private fun shownRow(list: RecyclerView, text: String): View {
        // Rows exist only after a layout pass, so the list is laid out first. A row outside the
        // 1920-pixel height is not drawn and cannot be found.
        list.rows()
        return router.row(list, text)
    }

    /** The client as the router keeps it. */
    private fun client() = router.model.get("devices.get_devlist")!!.asJsonArray.first().asJsonObject

    @Test
    fun theDetailsShowParentalControlAndTheClientsTypeAndBrandAreSaved() {
        val home = router.home()
        router.tapTile(home, "clients")
        val clients = router.follow(home, ClientsActivity::class.java)
        val list = clients.supportFragmentManager.fragments.first { it is ClientsFragment }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        router.until { (list.adapter?.itemCount ?: 0) == 1 }
        tapView(shownRow(list, "kids-tablet"))
        val detail = router.follow(clients, ClientDetailActivity::class.java)

        // With parental control the title counts the client's online time (3725 s as the router
        // read it, then a second a tick) and the second card is the client's parental group.
        router.until { detail.titleBarBinding.textTitle.text.startsWith(detail.getString(R.string.onlineDuration, "01:02:")) }
        router.until { textsOf(detail.binding.secondCard.root).containsAll(listOf(detail.getString(R.string.parentalControl), detail.getString(R.string.groupNotJoined))) }

        tapView(detail.binding.listItem.clientInfoEntry)
        val info = router.follow(detail, ClientInfoActivity::class.java)
        assertTrue(info.binding.typeItem.root.isShown && info.binding.brandItem.root.isShown)
        assertTrue(textsOf(info.binding.typeItem.root).contains(info.getString(R.string.default_device_type)))
        assertTrue(textsOf(info.binding.brandItem.root).contains(info.getString(R.string.default_device_brand)))

        // The type page saves each tapped type at once and hands the last one back on its back icon.
        tapView(info.binding.typeItem.root)
        // The next started activity for result is taken from the shadow, so it is read once and
        // kept for receiveResult.
        val typeRequest = shadowOf(info).nextStartedActivityForResult
        val types = startPage(DeviceTypeSelectActivity::class.java, typeRequest.intent)
        tapView(shownRow(types.binding.recyclerView, types.getString(R.string.device_type_tablet)))
        // The type is stored on the router as soon as the row is tapped, before the page is left.
        router.until { client()["devtype"]?.asString == "tablet" }
        tapView(types.titleBarBinding.iconBack)
        // The result code and intent come from the type page's shadow after its back icon was
        // tapped, and are passed to the info page as its activity result.
        shadowOf(info).receiveResult(typeRequest.intent, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        router.until { textsOf(info.binding.typeItem.root).contains(info.getString(R.string.device_type_tablet)) }

        // The brand page saves the tapped brand beside the type and closes.
        tapView(info.binding.brandItem.root)
        val brandRequest = shadowOf(info).nextStartedActivityForResult
        val brands = startPage(DeviceBrandSelectActivity::class.java, brandRequest.intent)
        // The brand list fills asynchronously; a row lookup before it has items would find
        // nothing.
        router.until { (brands.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        tapView(shownRow(brands.binding.recyclerView, brands.getString(R.string.brand_samsung)))
        // The brand page finishes by itself after the tap, unlike the type page.
        router.until { brands.isFinishing }
        shadowOf(info).receiveResult(brandRequest.intent, shadowOf(brands).resultCode, shadowOf(brands).resultIntent)
        router.until { textsOf(info.binding.brandItem.root).contains(info.getString(R.string.brand_samsung)) }

        assertEquals("tablet", client()["devtype"].asString)
        assertEquals("samsung", client()["brand"].asString)
        // The hostname is checked to be unchanged by the two picks.
        assertEquals("kids-tablet", client()["hostname"].asString)
    }
}
