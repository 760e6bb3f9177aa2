/*
 * Walks the quick-setup wizard with Robolectric. Each test signs in to a RouterPages built from a
 * new-router seed, opens the home page and follows it into QuickSetupActivity, then presses the
 * wizard's next and back buttons. After each press it waits for the step fragment whose views
 * exist. home records the router in current, and until, storedSsid2g and the step waits all poll
 * that router, so home must run first. Checks read the wizard's view model and the router model's
 * replies, such as conf.get_all, which applying and leaving change. That is why those tests use
 * routers apart from the shared one.
 */
package com.alvonia.cloud.ui.quick

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.ApItemAdapter
import app.cloud.CellularSetupFragment
import app.cloud.ConfirmDialogFragment
import app.cloud.ProtoItem
import app.cloud.SelectionDialogFragment
import app.cloud.SimFragment
import app.cloud.TimeZoneWrap
import app.cloud.WanSetupFragment
import app.cloud.WifiPasswordFragment
import app.cloud.WirelessSettingsFragment
import app.cloud.WorkModeFragment
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.ui.main.DeviceHomeActivity
import com.alvonia.cloud.ui.view.SelectionItem
import com.alvonia.cloud.ui.view.SelectionItemAdapter
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The quick setup wizard, opened by the router's home page while the router asks for it
 * (a router fresh from the box, devices.json "router_new"; "cellular_new" for the cellular
 * router), against the router stand-in. A test that ends the wizard has a router of its own.
 */
@RunWith(RobolectricTestRunner::class)
class QuickSetupJobTest {
    /**
     * router serves the tests that never finish the wizard. applying, leaving and cellular each
     * back the one test that uses them.
     */
    companion object {
        lateinit var router: RouterPages
        lateinit var applying: RouterPages
        lateinit var leaving: RouterPages
        lateinit var cellular: RouterPages

        @BeforeClass @JvmStatic fun start() {
            router = RouterPages("router_new")
            applying = RouterPages("router_new")
            leaving = RouterPages("router_new")
            cellular = RouterPages("cellular_new")
        }

        @AfterClass @JvmStatic fun stop() {
            listOf(router, applying, leaving, cellular).forEach { it.close() }
        }
    }

    /** The router the test signed in to. */
    private var current: RouterPages? = null

    /** The home page, as the dashboard opens it once signed in to the router. */
    private fun home(pages: RouterPages): DeviceHomeActivity {
        pages.login()
        // current is set before the page opens, so until already polls this router while the home
        // page loads.
        current = pages
        return pages.open(DeviceHomeActivity::class.java)
    }

    /** The wizard the home page opens while the router's wizard flag is up. */
    private fun openWizard(pages: RouterPages = router): QuickSetupActivity {
        val home = home(pages)
        // The home page starts the wizard only after it reads the router's flag, so the test waits
        // for any started activity before follow checks that it is QuickSetupActivity.
        pages.until { shadowOf(home).peekNextStartedActivity() != null }
        return pages.follow(home, QuickSetupActivity::class.java)
    }

    /**
     * Throws if no home page has been opened yet, since current is still null then.
     */
    private fun until(done: () -> Boolean) = current!!.until(done = done)

    /** The step of type cls once its views are made. */
    private fun <T : BaseStepFragment<*>> step(page: QuickSetupActivity, cls: Class<T>): T {
        // The wait needs hasBinding as well as the fragment, because steps are read through their
        // binding right after this returns.
        until { page.supportFragmentManager.fragments.any { cls.isInstance(it) && (it as BaseStepFragment<*>).hasBinding() } }
        return cls.cast(page.supportFragmentManager.fragments.first { cls.isInstance(it) })
    }

    private fun <T : BaseStepFragment<*>> next(page: QuickSetupActivity, cls: Class<T>): T {
        // Presses next and returns only when the step of type cls is on screen. If the press is
        // refused, the wait times out.
        page.binding.btnNext.performClick()
        return step(page, cls)
    }

    private fun <T : Fragment> dialog(fm: FragmentManager, tag: String, cls: Class<T>, other: Fragment? = null): T {
        // other lets a caller wait for a new dialog under a tag an older dialog used. Identity is
        // compared, so the old instance still resumed does not count, and the dialog must be
        // resumed before its buttons are pressed.
        until { fm.findFragmentByTag(tag).let { cls.isInstance(it) && it !== other && it!!.isResumed } }
        return cls.cast(fm.findFragmentByTag(tag))
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        // A RecyclerView binds only rows near its visible part, so the row is scrolled in and its
        // holder awaited before the click.
        list.scrollToPosition(position)
        until { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** As until, for waits longer than its twenty seconds. */
    private fun waitLong(seconds: Int, done: () -> Boolean) {
        // Each round sleeps 20 ms and then runs 20 ms of the main looper. For example,
        // waitLong(40) gives 2000 rounds, about 40 s of sleep, and a last check after the loop
        // fails with "timed out".
        repeat(seconds * 50) {
            if (done()) return
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertTrue("timed out", done())
    }

    /** The router's work modes, WAN shown (DHCP as stored) and time zone left as they are. */
    private fun toWan(page: QuickSetupActivity): WanSetupFragment {
        // The test waits for the work modes to load, presses next twice without changing anything,
        // and returns once the WAN step's view model holds the stored WAN.
        val modes = step(page, WorkModeFragment::class.java)
        until { (modes.binding.modeList.adapter?.itemCount ?: 0) > 0 }
        next(page, TimezoneFragment::class.java)
        val wan = next(page, WanSetupFragment::class.java)
        until { wan.viewModel.wanState.value != null }
        return wan
    }

    /** A section of the router's conf.get_all as it holds it now. */
    private fun stored(pages: RouterPages, config: String, section: String) =
        pages.model.get("conf.get_all")!!.asJsonObject.getAsJsonObject(config).getAsJsonObject(section)

    /** The 2.4 GHz SSID the router holds now. */
    private fun storedSsid2g(): String = stored(current!!, "wireless", "wlan00").get("ssid").asString

    /** The summary's apply, confirmed; the config the router was sent. */
    private fun apply(page: QuickSetupActivity, pages: RouterPages): com.google.gson.JsonObject {
        // On the summary, next asks to apply through the "setup_tips" confirm dialog.
        next(page, QuickSetupSummaryFragment::class.java)
        page.binding.btnNext.performClick()
        val confirm = dialog(page.supportFragmentManager, "setup_tips", ConfirmDialogFragment::class.java)
        confirm.binding.inlinePrimaryButton.performClick()
        // quick.setup only appears in the model once the app has sent it, which marks the apply as
        // received.
        until { pages.model.get("quick.setup") != null }
        // Done: the router no longer asks for the wizard, and the page offers to leave.
        dialog(page.supportFragmentManager, "setup_tips", ConfirmDialogFragment::class.java, confirm)
        assertEquals("0", stored(pages, "luci", "main").get("wizard").asString)
        return pages.model.get("quick.setup")!!.asJsonObject
    }

    @Test
    fun routersWorkModesListedAndRepeaterChosen() {
        val page = openWizard()
        val modes = step(page, WorkModeFragment::class.java)
        until { modes.binding.modeList.adapter?.itemCount == 4 }
        // The modes come from one combo.call that carries conf.get_workmodes.
        assertTrue(router.model.calls.any { it.startsWith("combo.call") && it.contains("conf.get_workmodes") })
        val names = (modes.binding.modeList.adapter as SelectionItemAdapter).items!!.map { (it as SelectionItem).name }
        assertEquals(listOf("Mesh Wi-Fi Router", "Mesh Access Point", "Wireless Extender", "Client"), names)

        // Row 2, "Wireless Extender", sets mode "re".
        tapRow(modes.binding.modeList, 2)
        until { page.viewModel.workModeLive.value?.mode == "re" }
        next(page, TimezoneFragment::class.java)
        // The repeater's third step joins the upstream Wi-Fi, which starts a scan on the router.
        next(page, WifiJoinFragment::class.java)
        until { router.model.calls.any { it.startsWith("wifi.trigger_scan") } }
    }

    @Test
    fun leavingTheWizardEndsItAndTheNextHomeVisitStaysHome() {
        // This test uses leaving, because quitting clears the wizard flag on its router.
        val page = openWizard(leaving)
        step(page, WorkModeFragment::class.java)
        // Back on the first step leaves the wizard.
        page.binding.btnBack.performClick()
        // Pressing back on the first step both finishes the page and sends quick.cancel. The
        // stored flag must then read "0".
        until { page.isFinishing && leaving.model.calls.any { it.startsWith("quick.cancel") } }
        until { stored(leaving, "luci", "main").get("wizard").asString == "0" }

        val again = home(leaving)
        // The second home visit reads luci main again. settle lets that reply arrive before the
        // test asserts that no wizard was started.
        until { leaving.model.calls.any { it.startsWith("conf.get_all [\"luci\",\"main\"]") } }
        settle()
        assertNull(shadowOf(again).peekNextStartedActivity())
    }

    /** Runs the main looper for a second, so replies on their way arrive. */
    private fun settle() {
        // 50 rounds of 20 ms sleep plus 20 ms of looper, about one second in all.
        repeat(50) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun theChosenZoneWanAndWifiAreApplied() {
        val page = openWizard(applying)
        val modes = step(page, WorkModeFragment::class.java)
        until { (modes.binding.modeList.adapter?.itemCount ?: 0) > 0 }
        val zone = next(page, TimezoneFragment::class.java)
        until { zone.viewModel.timezone.value != null }

        // A zone other than the phone's: its pick stays.
        assertNotEquals("Europe/Berlin", TimeZone.getDefault().id)
        zone.binding.layoutTimezone.valueText.performClick()
        val zones = dialog(zone.childFragmentManager, "select_timezone", SelectionDialogFragment::class.java)
        val rows = (zones.binding.selectionList.adapter as SelectionItemAdapter).items!!
        // Zones that keep the same rules are one row, named by all of them.
        val berlin = rows.indexOfFirst { "Europe/Berlin" in (it as SelectionItem).name.split(", ") }
        tapRow(zones.binding.selectionList, berlin)
        // The dialog is awaited to close and replies are settled before the shown value is read.
        until { zone.childFragmentManager.findFragmentByTag("select_timezone") == null }
        settle()
        assertTrue(zone.binding.layoutTimezone.valueText.text.toString().split(", ").contains("Europe/Berlin"))
        // rules is the value the chosen row carries, which is later compared with what the router
        // receives.
        val rules = ((rows[berlin] as SelectionItem).value as TimeZoneWrap).value

        val wan = next(page, WanSetupFragment::class.java)
        until { wan.viewModel.wanState.value != null }
        val wifi = next(page, WirelessSettingsFragment::class.java)
        val stored = storedSsid2g()
        // The SSID is typed only once the field shows the stored one, that is, after the step has
        // loaded.
        until { wifi.binding.layout2g.inputSsid.text.toString() == stored }
        wifi.binding.layout2g.inputSsid.setText("Garden")
        val config = apply(page, applying)

        // The zone is sent as its rules, which the router reads back as its time zone.
        assertEquals(rules, config.get("timezone").asString)
        // The row's value for Berlin is compared with this fixed string.
        assertEquals("CET-1CEST,M3.5.0,M10.5.0/3", rules)
        // conf.get_system returns the sent rules, so the router reads back the zone that was
        // applied.
        assertEquals(rules, applying.model.get("conf.get_system")!!.asJsonObject.get("timezone").asString)
        assertEquals("router", config.get("workmode").asString)
        // DHCP is the stored protocol, left as it was.
        assertEquals("dhcp", config.getAsJsonObject("wan").get("proto").asString)
        assertEquals("Garden", config.getAsJsonObject("wifi").getAsJsonObject("wlan00").get("ssid").asString)
        assertEquals("Garden", stored(applying, "wireless", "wlan00").get("ssid").asString)
    }

    @Test
    fun pppoeUserAndPasswordCarriedAndEmptyUserHolds() {
        val page = openWizard()
        val wan = toWan(page)
        wan.binding.layoutProto.root.performClick()
        val protos = dialog(wan.childFragmentManager, "select_proto", SelectionDialogFragment::class.java)
        val items = (protos.binding.selectionList.adapter as SelectionItemAdapter).items!!
        // The protocol row is found by its ProtoItem value, not by position.
        tapRow(protos.binding.selectionList, items.indexOfFirst { ((it as SelectionItem).value as ProtoItem).value == "pppoe" })
        until { wan.viewModel.typeState.value?.value == "pppoe" }

        // An empty user keeps the step.
        wan.binding.layoutPppoe.inputUsername.inputValue.setText("")
        wan.binding.layoutPppoe.inputPassword.inputEditPwd.setText("isp-pass-1")
        page.binding.btnNext.performClick()
        // idleMainLooper runs what the press queued. The WAN step must still be showing, with no
        // Wi-Fi step added.
        ShadowLooper.idleMainLooper()
        assertFalse(page.supportFragmentManager.fragments.any { it is WirelessSettingsFragment })

        wan.binding.layoutPppoe.inputUsername.inputValue.setText("user@isp")
        next(page, WirelessSettingsFragment::class.java)
        // The typed PPPoE user and password reach the wizard's view model as wanInfo.
        assertEquals("pppoe", page.viewModel.wanInfo?.proto)
        assertEquals("user@isp", page.viewModel.wanInfo?.username)
        assertEquals("isp-pass-1", page.viewModel.wanInfo?.password)
    }

    @Test
    fun cellularMtuOutOfRangeHoldsAndAGoodOneReachesThe4gSettings() {
        val page = openWizard(cellular)
        // The cellular wizard starts at the time zone step; no work-mode step is waited for.
        val zone = step(page, TimezoneFragment::class.java)
        until { zone.viewModel.timezone.value != null }
        val setup = next(page, CellularSetupFragment::class.java)
        // The router's ISP is entered by hand, so its SIM forms show, filled from its settings.
        until { setup.binding.leftPanel.selectedName.text.toString() == page.getString(R.string.cellular_isp_manual) }
        // The SIM form is a child fragment of the cellular step, placed in sim1_container.
        val sim = setup.childFragmentManager.findFragmentById(R.id.sim1_container) as SimFragment
        // The form is read only once its binding exists and the MTU shows the stored 1500.
        until { sim.hasBinding() && sim.binding.content.mtuItem.inputView.text.toString() == "1500" }
        assertEquals(View.VISIBLE, setup.binding.leftPanelContainer.visibility)
        assertTrue(sim.binding.content.mtuItem.inputView.isShown)

        // An MTU out of 576-1500 keeps the step, and nothing is sent.
        sim.binding.content.mtuItem.inputView.setText("9000")
        page.binding.btnNext.performClick()
        // settle gives a wrongly sent quick.setup a full second to show in calls before both
        // asserts.
        settle()
        assertFalse(page.supportFragmentManager.fragments.any { it is WirelessSettingsFragment })
        assertFalse(cellular.model.calls.any { it.startsWith("quick.setup") })

        sim.binding.content.mtuItem.inputView.setText("1400")
        // On to the Wi-Fi step and back: the step still has its one SIM form, as it was left.
        next(page, WirelessSettingsFragment::class.java)
        page.binding.btnBack.performClick()
        settle()
        // The list must hold exactly one fragment in sim1_container, and it must be the same
        // instance as before.
        assertEquals(listOf(sim), setup.childFragmentManager.fragments.filter { it.id == R.id.sim1_container })
        assertEquals("1400", sim.binding.content.mtuItem.inputView.text.toString())
        val wifi = next(page, WirelessSettingsFragment::class.java)
        val stored = storedSsid2g()
        until { wifi.binding.layout2g.inputSsid.text.toString() == stored }
        val config = apply(page, cellular)
        // The sent MTU and the router's stored 4g section both hold 1400. The manual ISP and the
        // APN stay as stored.
        assertEquals(1400, config.getAsJsonObject("cellular").get("mtu1").asInt)
        val lte = stored(cellular, "network", "4g")
        assertEquals(1400, lte.get("mtu1").asInt)
        assertEquals("manual", lte.get("isp").asString)
        assertEquals("internet", lte.get("apn1").asString)
    }

    @Test
    fun twoNetworksListedWrongPasswordFailsRightOneJoins() {
        val page = openWizard()
        val modes = step(page, WorkModeFragment::class.java)
        until { modes.binding.modeList.adapter?.itemCount == 4 }
        // Row 2 again picks repeater mode "re", so the third step is WifiJoinFragment.
        tapRow(modes.binding.modeList, 2)
        until { page.viewModel.workModeLive.value?.mode == "re" }
        next(page, TimezoneFragment::class.java)
        val join = next(page, WifiJoinFragment::class.java)

        // The list is read five seconds after the scan.
        val list2g = join.binding.wlan2g.collapsed.list
        // The wait is for both scanned 2.4 GHz networks to be listed.
        until { list2g.adapter?.itemCount == 2 }
        val ssids = (list2g.adapter as ApItemAdapter).items.map { (it as com.alvonia.cloud.data.APItem).ssid }
        assertEquals(listOf("Upstream-2G", "Cafe-Free"), ssids)

        // The connect button of row 0, "Upstream-2G", opens the "connect_ssid" password dialog.
        until { list2g.findViewHolderForAdapterPosition(0) != null }
        (list2g.findViewHolderForAdapterPosition(0) as ApItemAdapter.ItemHolder).connectButton!!.performClick()
        val first = dialog(page.supportFragmentManager, "connect_ssid", WifiPasswordFragment::class.java)
        first.binding.passwordInput.inputEditPwd.setText("not-the-key")
        first.binding.btnConfirm.performClick()
        // With a wrong key, the try_join call goes out and the model then reports wlan01's wds as
        // "failed".
        until { router.model.calls.any { it.startsWith("wifi.try_join") } }
        assertEquals("failed", router.model.get("wifi.get_wds_status")!!.asJsonObject.getAsJsonObject("wlan01").get("wds").asString)
        // The router never reports the join; after its 30 s the page gives up.
        waitLong(40) { ShadowToast.getTextOfLatestToast() == page.getString(R.string.join_failed) }

        // After the failure a new dialog appears under the same tag, and first is passed so the
        // old one is not mistaken for it.
        val again = dialog(page.supportFragmentManager, "connect_ssid", WifiPasswordFragment::class.java, first)
        again.binding.passwordInput.inputEditPwd.setText("upstream-2g-pass")
        again.binding.btnConfirm.performClick()
        until { ShadowToast.getTextOfLatestToast() == page.getString(R.string.join_success) }
        // The right key sends this exact try_join, with interface, SSID, key and psk2 in that
        // order, and the chosen SSID then shows on the page.
        assertTrue(router.model.calls.contains("wifi.try_join [\"wlan01\",\"Upstream-2G\",\"upstream-2g-pass\",\"psk2\"]"))
        assertTrue(join.binding.wlan2g.selectedText.text.contains("Upstream-2G"))
    }

    @Test
    fun ssidAndPasswordSetAndTooLongSsidCut() {
        val page = openWizard()
        toWan(page)
        val wifi = next(page, WirelessSettingsFragment::class.java)
        val stored = storedSsid2g()
        until { wifi.binding.layout2g.inputSsid.text.toString() == stored }

        // An SSID stops at 32 characters.
        wifi.binding.layout5g.inputSsid.setText("A".repeat(40))
        assertEquals(32, wifi.binding.layout5g.inputSsid.text!!.length)
        // A password under 8 characters keeps the step.
        wifi.binding.layout2g.inputSsid.setText("Family")
        // "short" has five characters, under the 8 needed.
        wifi.binding.layout2g.layoutPwd.inputEditPwd.setText("short")
        page.binding.btnNext.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(page.supportFragmentManager.fragments.any { it is QuickSetupSummaryFragment })

        wifi.binding.layout2g.layoutPwd.inputEditPwd.setText("family-pass")
        next(page, QuickSetupSummaryFragment::class.java)
        // wlan00 holds the 2.4 GHz values typed above, and wlan10 holds the 5 GHz SSID cut to 32.
        assertEquals("Family", page.viewModel.devInfo?.wlan00?.ssid)
        assertEquals("family-pass", page.viewModel.devInfo?.wlan00?.key)
        assertEquals("A".repeat(32), page.viewModel.devInfo?.wlan10?.ssid)
    }

    @Test
    fun accessPointShowsTheDeviceThenItsWifi() {
        val page = openWizard()
        val modes = step(page, WorkModeFragment::class.java)
        until { modes.binding.modeList.adapter?.itemCount == 4 }
        // Row 1 sets mode "ap". Its third step shows the device's model, "R3000", before the Wi-Fi
        // step.
        tapRow(modes.binding.modeList, 1)
        until { page.viewModel.workModeLive.value?.mode == "ap" }
        next(page, TimezoneFragment::class.java)
        val device = next(page, DeviceInfoFragment::class.java)
        assertEquals("R3000", device.binding.modelText.text.toString())
        next(page, WirelessSettingsFragment::class.java)
    }
}
