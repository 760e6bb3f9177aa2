/*
 * Runs the VPN server page under Robolectric against a RouterPages model that is shared by the
 * class and logged into before each test. Before each test, the supported-feature data is copied
 * from the model into the App object. Each test opens the page with the status the home page would
 * pass, waits for the WireGuard config request, and picks a tab by its text. It edits fields, then
 * saves through the menu icon, and waits for the model's "vpn.get_conf" data to change. The
 * account and peer tests also drive the pages started for a result and deliver their results back
 * by hand, as Android would.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import app.cloud.ConfirmDialogFragment
import com.alvonia.cloud.App
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.clearTapGuard
import com.alvonia.cloud.data.FeatureSupport
import com.alvonia.cloud.data.StatusInfo
import com.alvonia.cloud.data.VpnStatus
import com.alvonia.cloud.ui.view.CommonConfigView
import com.alvonia.cloud.ui.vpn.VpnBackupJobTest.Companion.primary
import com.alvonia.cloudapp.R
import com.google.gson.Gson
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The VPN server page as the VPN home page opens it, its WireGuard, L2TP and OpenVPN tabs, a
 * WireGuard peer's page and the export of its config.
 */
@RunWith(RobolectricTestRunner::class)
class VpnServerJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() {
        router.login()
        // What the device home page's detect reads from the router: the server types offered.
        App.f().support = Gson().fromJson(router.model.get("feature.supported"), FeatureSupport::class.java)
    }

    /**
     * Reads the object for one server type ("wireguards", "pptps", "l2tps", "openvpns") from the
     * model's current config. It is fetched again on every call, so the waits below see what a
     * save wrote.
     */
    private fun server(type: String) = router.model.get("vpn.get_conf")!!.asJsonObject[type].asJsonObject

    /** Opens the server page with the status the home page hands it, on the tab named [tab]. */
    private fun openServer(tab: String): VpnServerActivity {
        val page = router.open(VpnServerActivity::class.java) {
            // The status marks the L2TP and WireGuard servers as connected, as the home page would
            // pass it.
            putExtra("vpn_status", VpnStatus(l2tps = StatusInfo("l2tps", "connected"), wireguards = StatusInfo("wireguards", "connected")))
        }
        // A tab is picked only after the page has requested the wireguards config.
        router.until { router.model.calls.any { it.startsWith("vpn.get_conf [\"wireguards\"]") } }
        // A tab's RadioButton sits either directly in the group or as the first child of a
        // wrapping ViewGroup. Each child is mapped to its button, and the one whose text equals
        // tab is clicked. first throws if no tab has that text.
        page.binding.radioGroup.children.map { it as? RadioButton ?: (it as ViewGroup).getChildAt(0) as RadioButton }
            .first { it.text == tab }.performClick()
        return page
    }

    /**
     * Returns the first fragment of type T in the activity. It throws NoSuchElementException if
     * that tab's fragment has not been added.
     */
    private inline fun <reified T> VpnServerActivity.tab(): T = supportFragmentManager.fragments.filterIsInstance<T>().first()

    private fun save(page: Activity) {
        // clearTapGuard runs before every click on the save icon, including a second save right
        // after a refused one. !! throws if the page has no menu icon.
        clearTapGuard()
        (page as VpnServerActivity).menuIconView!!.performClick()
    }

    @Test
    fun aWireGuardMtuOutOfRangeIsRefusedThenSaved() {
        val page = openServer("WireGuard")
        val wg = page.tab<VpnServerWireGuardFragment>()
        // The MTU loads as 1420. 1500 records no "vpn.set_conf" call, while 1380 is saved, so the
        // accepted range holds 1380 and not 1500.
        router.until { wg.binding.layoutMtu.inputValue.text.toString() == "1420" }
        wg.binding.layoutMtu.inputValue.setText("1500")
        save(page)
        // This is checked right after the click, without waiting, so it only passes if the page
        // refuses the value before any call is made.
        assertFalse(router.model.calls.any { it.startsWith("vpn.set_conf") })
        wg.binding.layoutMtu.inputValue.setText("1380")
        save(page)
        router.until { server("wireguards")["mtu"]?.asString == "1380" }
        // The tunnel address and the host go back as they were.
        assertEquals("10.10.10.1/24", server("wireguards")["addresses"].asString)
        assertEquals("10.0.0.2", server("wireguards")["host"].asString)
    }

    @Test
    fun thePptpServerIsTurnedOnWithAnotherStartAddress() {
        val page = openServer("PPTP")
        val pptp = page.tab<VpnServerPPTPFragment>()
        // The PPTP start field loads as "20". Clicking the switch turns the server on, and the
        // save stores enabled "1" together with start "50".
        router.until { pptp.binding.startIpPart.inputValue.text.toString() == "20" }
        pptp.binding.enablePart.switchButton.performClick()
        pptp.binding.startIpPart.inputValue.setText("50")
        save(page)
        router.until { server("pptps")["enabled"].asString == "1" }
        assertEquals("50", server("pptps")["start"].asString)
    }

    @Test
    fun theL2tpServerSavesItsTypedServerAddress() {
        val page = openServer("L2TP")
        val l2tp = page.tab<VpnServerL2TPFragment>()
        router.until { l2tp.binding.usernameRow.inputValue.text.toString() == "192.168.10.1" }
        l2tp.binding.usernameRow.inputValue.setText("192.168.11.1")
        save(page)
        router.until { server("l2tps")["localip"].asString == "192.168.11.1" }
        assertEquals("20", server("l2tps")["start"].asString)
    }

    @Test
    fun theOpenVpnServerSavesItsTypedPort() {
        val page = openServer("OpenVPN")
        val ovpn = page.tab<VpnServerOpenVpnFragment>()
        // The port loads as 1194 and is saved as 1195. The subnet must come back unchanged as
        // 10.8.0.0.
        router.until { ovpn.binding.portInput.inputValue.text.toString() == "1194" }
        ovpn.binding.portInput.inputValue.setText("1195")
        save(page)
        router.until { server("openvpns")["port"].asString == "1195" }
        assertEquals("10.8.0.0", server("openvpns")["subnet"].asString)
    }

    /** Adds an account on the account page the L2TP tab opens, as its caller gets it back. */
    private fun addAccount(page: VpnServerActivity, l2tp: VpnServerL2TPFragment, user: String, password: String) {
        // Clicking add starts the account page for a result. The test builds that page from the
        // same intent, fills in the name and password, and saves. It then hands the page's result
        // code and intent back to the server page, matched to the original request.
        l2tp.binding.addAccountButton.performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditAccountActivity::class.java, request.intent).setup().get()
        edit.binding.inputName.setText(user)
        edit.binding.inputPwd.setText(password)
        clearTapGuard()
        edit.menuIconView!!.performClick()
        shadowOf(page).receiveResult(request.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
    }

    @Test
    fun twoL2tpAccountsAddedAndOneDeleted() {
        val page = openServer("L2TP")
        val l2tp = page.tab<VpnServerL2TPFragment>()
        // One account (alice) is in the model at the start, so two additions make three rows.
        // Nothing reaches the model until the page's save below.
        router.until { l2tp.binding.partAccount.childCount == 1 }
        addAccount(page, l2tp, "bob", "bob-pass-1")
        addAccount(page, l2tp, "carol", "carol-pass-1")
        assertEquals(3, l2tp.binding.partAccount.childCount)

        (l2tp.binding.partAccount.getChildAt(0) as CommonConfigView).findViewById<TextView>(R.id.tv_title).performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditAccountActivity::class.java, request.intent).setup().get()
        assertEquals("alice", edit.binding.inputName.text.toString())
        edit.binding.btnDelete.performClick()
        // Deleting asks for confirmation in "delete_dialog". The button that primary returns is
        // clicked, and alice is gone from the saved accounts below.
        router.until { edit.supportFragmentManager.findFragmentByTag("delete_dialog") != null }
        (edit.supportFragmentManager.findFragmentByTag("delete_dialog") as ConfirmDialogFragment).primary().performClick()
        shadowOf(page).receiveResult(request.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)

        // One save sends both additions and the deletion. The model then holds bob and carol, in
        // that order.
        save(page)
        router.until { server("l2tps")["accounts"].asJsonArray.size() == 2 }
        assertEquals(listOf("bob", "carol"), server("l2tps")["accounts"].asJsonArray.map { it.asJsonObject["username"].asString })
    }

    @Test
    fun theOpenVpnProfileIsExportedToTheChosenFile() {
        val page = openServer("OpenVPN")
        val ovpn = page.tab<VpnServerOpenVpnFragment>()
        ovpn.binding.pickFileButton.performClick()
        // The file request is started asynchronously. peek waits without taking it from the queue,
        // and nextStartedActivityForResult then takes it.
        router.until { shadowOf(page).peekNextStartedActivityForResult() != null }
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals("export.ovpn", request.intent.getStringExtra(Intent.EXTRA_TITLE))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "export.ovpn")
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(file.readText().contains("remote 10.0.0.2 " + server("openvpns")["port"].asString))
    }

    @Test
    fun aPeersExportedConfigHoldsItsKeys() {
        val page = openServer("WireGuard")
        val wg = page.tab<VpnServerWireGuardFragment>()
        router.until { wg.binding.partClient.childCount == 1 }
        (wg.binding.partClient.getChildAt(0) as CommonConfigView).findViewById<TextView>(R.id.tv_title).performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditClientActivity::class.java, request.intent).setup().get()
        edit.binding.exportItem.root.performClick()
        val export = router.follow(edit, VpnExportActivity::class.java)
        router.until { export.binding.configContentText.text.isNotEmpty() }
        val peer = server("wireguards")["accounts"].asJsonArray[0].asJsonObject
        val text = export.binding.configContentText.text.toString()
        assertTrue(text.contains("PrivateKey = " + peer["key_private"].asString))
        assertTrue(text.contains("PublicKey = " + server("wireguards")["key_public"].asString))
        assertTrue(text.contains("Address = 10.10.10.2/32"))
    }
}
