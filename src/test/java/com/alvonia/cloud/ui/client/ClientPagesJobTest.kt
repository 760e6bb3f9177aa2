/*
 * Walks the client pages of a router set up as router_client, using one RouterPages fixture for
 * the whole class. Before each test it logs in and clears the tap guard. Each test reaches its
 * page as a user would: home page, clients tile, list row, details, then a sub-page. openClients
 * clears the model's call log before tapping the tile, so call checks see only the calls made by
 * the pages opened afterwards. openDetail waits for both clients, lays the list out and taps the
 * row whose item has the given MAC. Assertions read either the views or the router model's call
 * log and stored data.
 */
package com.alvonia.cloud.ui.client

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cloud.BindingAdapterBase
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.clearTapGuard
import com.alvonia.cloud.data.DeviceItem
import com.alvonia.cloud.tapView
import com.alvonia.cloud.ui.app.RandomMacHelpActivity
import com.alvonia.cloud.ui.settings.textsOf
import com.alvonia.cloudapp.R
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The client pages of a router in client mode (router_client: only there a row of the list opens
 * the client's details), reached from its home page's clients tile: list, details, blocking, pin,
 * name, rate limit, schedule (the router has no parental control), random-MAC help, and the
 * bottom-sheet operations page.
 */
@RunWith(RobolectricTestRunner::class)
class ClientPagesJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages("router_client") }

        @AfterClass @JvmStatic fun stop() { router.close() }

        /** Lays the list out as the screen would and counts its drawn rows. */
        fun RecyclerView.rows(): Int {
            // Measures at exactly 1080 by 1920 and lays the list out so RecyclerView creates its
            // row views. childCount is then the number of rows that fit in that height, which
            // equals the item count only while every row fits.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            return childCount
        }
    }

    @Before fun login() {
        router.login()
        clearTapGuard()
    }

    /** A client of the stand-in, as the list hands it to the details page. */
    private fun client(mac: String): DeviceItem = Gson().fromJson(
        router.model.get("devices.get_devlist")!!.asJsonArray.first { it.asJsonObject["macaddr"].asString == mac }, DeviceItem::class.java)

    /**
     * The list lives in the ClientsFragment the activity hosts. first throws if no such fragment
     * is attached, and requireView throws if it has no view yet.
     */
    private fun clientList(page: ClientsActivity): RecyclerView =
        page.supportFragmentManager.fragments.first { it is ClientsFragment }.requireView().findViewById(R.id.recycler_view)

    /** The client list, opened from the home page's clients tile. */
    private fun openClients(): ClientsActivity {
        val home = router.home()
        // Clearing here means any later call check covers only this visit to the list and the
        // pages opened from it.
        router.model.calls.clear()
        router.tapTile(home, "clients")
        return router.follow(home, ClientsActivity::class.java)
    }

    /** The client's details, opened from its row of the client list. */
    private fun openDetail(mac: String): ClientDetailActivity {
        val page = openClients()
        val list = clientList(page)
        router.until { (list.adapter?.itemCount ?: 0) == 2 }
        list.rows()
        // The row's position is taken from the adapter's items rather than assumed, because the
        // app sets the list order. An unknown MAC gives -1, the holder lookup then returns null,
        // and the !! throws.
        val row = (list.adapter as BindingAdapterBase).items!!.indexOfFirst { (it as DeviceItem).macaddr == mac }
        tapView(list.findViewHolderForAdapterPosition(row)!!.itemView)
        return router.follow(page, ClientDetailActivity::class.java)
    }

    @Test
    fun theListDrawsTheRoutersClientsAndARowOpensItsDetails() {
        val page = openClients()
        val list = clientList(page)
        router.until { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, list.rows())
        // The list asks the router with devices.get_devlist_ex. contains is used so the check does
        // not depend on that call's logged parameters.
        assertTrue(router.model.calls.any { it.contains("devices.get_devlist_ex") })
        list.getChildAt(0).performClick()
        val detail = router.follow(page, ClientDetailActivity::class.java)
        assertNotNull(detail.intent)
    }

    @Test
    fun theDetailsPageShowsTheClientsStateAndItsRateLimitState() {
        val detail = openDetail("11:22:33:44:55:66")
        // The details page asks for the client's rate limit when it opens; the toggle and content
        // checks follow only after that call.
        router.until { router.model.calls.any { it.startsWith("conf.get_client_rate_limit") } }
        assertTrue(detail.binding.secondButtonRow.toggle.isChecked)
        router.until { detail.binding.contentLayout.visibility == View.VISIBLE }
    }

    @Test
    fun turningOffTheInternetSwitchBlocksTheClient() {
        val detail = openDetail("11:22:33:44:55:66")
        // The switch shows the client's access under its title.
        assertEquals(detail.getString(R.string.client_detail_internet), detail.binding.secondButtonRow.titleText.text.toString())
        assertEquals(client("11:22:33:44:55:66").internet, detail.binding.secondButtonRow.toggle.isChecked)
        detail.binding.secondButtonRow.toggle.performClick()
        router.until { router.model.calls.any { it.startsWith("devices.internet_block") } }
        // A logged call is the method name, a space, and its params as JSON. Here the params are
        // 1, the MAC, and an empty string; the reset below sends the same call with 0.
        assertEquals("devices.internet_block [1,\"11:22:33:44:55:66\",\"\"]", router.model.calls.first { it.startsWith("devices.internet_block") })
        assertEquals(false, client("11:22:33:44:55:66").internet)
        assertEquals(false, detail.binding.secondButtonRow.toggle.isChecked)
        // The other cases count the laptop online again.
        router.model.call(JsonParser.parseString("""{"method":"devices.internet_block","params":[0,"11:22:33:44:55:66",""]}""").asJsonObject)
    }

    @Test
    fun withTheRoutersVpnOnAClientIsBlockedFromIt() {
        val detail = openDetail("22:33:44:55:66:77")
        assertEquals(detail.getString(R.string.client_detail_vpn), detail.binding.thirdButtonRow.titleText.text.toString())
        assertEquals(client("22:33:44:55:66:77").vpn, detail.binding.thirdButtonRow.toggle.isChecked)
        detail.binding.thirdButtonRow.toggle.performClick()
        router.until { router.model.calls.any { it.startsWith("devices.vpn_block") } }
        assertEquals("devices.vpn_block [1,\"22:33:44:55:66:77\",\"\"]", router.model.calls.first { it.startsWith("devices.vpn_block") })
        // The vpn flag is read back from the model, not from the toggle, so this checks what the
        // router stored.
        assertEquals(false, client("22:33:44:55:66:77").vpn)
    }

    @Test
    fun pinningAClientKeepsItInTheRoutersPinList() {
        val detail = openDetail("11:22:33:44:55:66")
        val toggle = detail.binding.firstButtonRow.toggle
        // The toggle is pressed and then flipped instead of clicked. The pinned list is read right
        // after, with no wait; it holds the MAC without colons followed by a semicolon.
        toggle.isPressed = true
        toggle.isChecked = !toggle.isChecked
        assertTrue(detail.viewModel.getPinnedList(router.model.mac).orEmpty().contains("112233445566;"))
    }

    @Test
    fun aRateLimitIsSavedAndReadBackAndAZeroRateIsRefused() {
        val detail = openDetail("11:22:33:44:55:66")
        // The rate-limit card is tapped only once the view model reports the rate limit as
        // available.
        router.until { detail.viewModel.rateLimitAvailable }
        clearTapGuard()
        detail.binding.firstCard.root.performClick()
        val page = router.follow(detail, RateLimitActivity::class.java)
        router.until { router.model.calls.any { it.startsWith("conf.get_client_rate_limit") } }
        page.binding.formItem.toggle.isPressed = true
        page.binding.formItem.toggle.isChecked = true
        // A down rate of 0 with an up rate of 5 must be refused: after the save icon is tapped, no
        // devices.set_rate_limit call may appear.
        page.binding.inputDownRate.setText("0")
        page.binding.inputUpRate.setText("5")
        clearTapGuard()
        page.getMenuIconView()!!.performClick()
        assertTrue(router.model.calls.none { it.startsWith("devices.set_rate_limit") })
        // Typed key by key, as on the keyboard the field's type asks for.
        page.binding.inputDownRate.setText("")
        "25.5".forEach {
            // Each character maps to a key code: '.' to KEYCODE_PERIOD and a digit to KEYCODE_0
            // plus its value, so '2' gives KEYCODE_2. Each key is sent as a down event and then an
            // up event.
            val key = if (it == '.') KeyEvent.KEYCODE_PERIOD else KeyEvent.KEYCODE_0 + (it - '0')
            page.binding.inputDownRate.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            page.binding.inputDownRate.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        // The field kept all four characters, so it accepted the decimal point as the keyboard
        // sends it.
        assertEquals("25.5", page.binding.inputDownRate.text.toString())
        clearTapGuard()
        page.getMenuIconView()!!.performClick()
        router.until { page.isFinishing }
        // The stored rate is read from the model's get_client_rate_limit data under the client's
        // MAC, as ddrate.
        assertEquals(25.5f, router.model.get("conf.get_client_rate_limit")!!.asJsonObject["11:22:33:44:55:66"].asJsonObject["ddrate"].asFloat)
        // Opened again, the page shows the rate the router keeps.
        val again = openDetail("11:22:33:44:55:66")
        router.until { again.viewModel.rateLimitAvailable }
        clearTapGuard()
        again.binding.firstCard.root.performClick()
        val reopened = router.follow(again, RateLimitActivity::class.java)
        // toFloatOrNull turns empty or partial text into null, so the wait keeps polling instead
        // of throwing while the page loads.
        router.until { reopened.binding.inputDownRate.text.toString().toFloatOrNull() == 25.5f }
    }

    @Test
    fun aNewNameIsSavedOnTheRouter() {
        val detail = openDetail("11:22:33:44:55:66")
        tapView(detail.binding.listItem.clientInfoEntry)
        val info = router.follow(detail, ClientInfoActivity::class.java)
        tapView(info.binding.nameItem.root)
        val page = router.follow(info, ClientNameActivity::class.java)
        // The save icon stays disabled until a name is typed, and becomes enabled once one is.
        assertTrue(!page.getMenuIconView()!!.isEnabled)
        page.binding.inputName.setText("study-laptop")
        assertTrue(page.getMenuIconView()!!.isEnabled)
        page.getMenuIconView()!!.performClick()
        router.until { page.isFinishing }
        // The new name is checked as the client's hostname in the model's device list.
        assertEquals("study-laptop", client("11:22:33:44:55:66").hostname)
    }

    @Test
    fun theScheduleCardShowsTheClientsSavedRuleWhichOpensTicked() {
        val detail = openDetail("11:22:33:44:55:66")
        val ctx = RuntimeEnvironment.getApplication()
        // Without parental control the second card is the client's schedule, on while a rule is.
        router.until { textsOf(detail.binding.secondCard.root).containsAll(listOf(ctx.getString(R.string.schedule), ctx.getString(R.string.enabledText))) }
        tapView(detail.binding.secondCard.root)
        val page = router.follow(detail, ClientScheduleActivity::class.java)
        val list = page.binding.recyclerView
        router.until { (list.adapter?.itemCount ?: 0) == 1 }
        list.rows()
        assertTrue(textsOf(list.getChildAt(0)).contains(ctx.getString(R.string.A7) + " " + ctx.getString(R.string.of)))
        tapView(list.getChildAt(0))
        val editor = router.follow(page, EditRuleActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val ticked = (editor.binding.listView.adapter as app.cloud.BaseListAdapter2<*>).items!!.filterIsInstance<app.cloud.DayItem>().filter { it.selected }.map { it.item.value }
        assertEquals(listOf("Mon", "Wed"), ticked)
    }

    @Test
    fun theHelpLinkOpensTheRandomMacHelp() {
        val page = openClients()
        page.binding.helpButton.performClick()
        // The help activity is checked by the class name in the next started intent, without being
        // launched.
        assertEquals(RandomMacHelpActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun theRoutersHomeCountsItsClients() {
        // Builds the home view model without any activity. Its repository is pointed at the router
        // in local mode using the model's devid, and then the device list is loaded.
        val home = com.alvonia.cloud.ui.main.DeviceMainViewModel(org.robolectric.RuntimeEnvironment.getApplication())
        home.repository.setMode(com.alvonia.cloud.utils.Constant.DeviceMode.localMode(), router.model.devid, null, null)
        home.loadDeviceList()
        router.until { home.getDevCount().value == 2 }
        // The count must come from devices.get_devlist_ex with the exact params [1,1].
        assertTrue(router.model.calls.contains("devices.get_devlist_ex [1,1]"))
    }

    @Test
    fun theOperationsSheetOpensWithTheClientsNameAsItsTitle() {
        val sheet = router.open(ClientOperationActivity::class.java, "client") { putExtra("client_info", client("22:33:44:55:66:77")) }
        // The title is the client's hostname, which for this MAC is "phone".
        router.until { sheet.binding.toolbar.tvTitle.text.toString() == "phone" }
    }
}
