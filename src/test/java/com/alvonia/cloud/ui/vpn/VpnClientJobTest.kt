/*
 * Drives the VPN client page for two listed clients. The helpers open a client from the list, pick
 * a config file, scan a WireGuard QR code from a drawn frame, choose a policy, and open the domain
 * list. Sub-pages opened for a result are built by hand from each started request, and their
 * result codes and intents are delivered back to the page that asked. Each test ends by saving and
 * reading the client back from the router model's vpn.get_conf reply.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.alvonia.cloud.App
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.clearTapGuard
import com.alvonia.cloud.data.FeatureSupport
import com.alvonia.cloud.data.StatusInfo
import com.alvonia.cloud.ui.view.CommonConfigView
import com.alvonia.cloudapp.R
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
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
import org.robolectric.annotation.GraphicsMode

/**
 * A VPN client opened from the client list, filled from a file or a QR picture, its policy and
 * DNS rows, and its policy domains edited one at a time or in a batch.
 */
@RunWith(RobolectricTestRunner::class)
class VpnClientJobTest {
    /**
     * The companion holds the shared RouterPages, the WireGuard config text and its private key,
     * and the frame drawer used by the scan tests.
     */
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }

        /**
         * The private key is compared as a whole string with the private key field after a scan,
         * so it must match the line inside WIREGUARD exactly.
         */
        const val PRIVATE_KEY = "yAup8SN+mJEFao15oed8vzBId+xv2aVTQvLJtJ7mBbs="
        /**
         * The config has an Interface section and a Peer section. The peer's host:port endpoint is
         * what the page splits into its host and port fields.
         */
        const val WIREGUARD = "[Interface]\nPrivateKey = $PRIVATE_KEY\nAddress = 10.20.0.9/24\n\n" +
            "[Peer]\nPublicKey = xTIBA5rboUvnH4htodjb6e697QjLERt1NAB4mZqp8Dg=\nEndpoint = home.example.net:51821\nAllowedIPs = 0.0.0.0/0\n"

        /** A camera frame with [text] as a QR code in the middle of the scan area. */
        fun frameWithQr(text: String): Bitmap {
            // The code is drawn as a 400 by 400 module matrix.
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
            // The frame is 800 by 1000 pixels and starts all white, so only the code's dark
            // modules are drawn in.
            val frame = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888)
            frame.eraseColor(Color.WHITE)
            for (y in 0 until 400) for (x in 0 until 400) {
                // Module (x, y) lands at pixel (200 + x, 200 + y). The code therefore spans pixels
                // 200 to 599 on both axes, which centres it across the 800-pixel width.
                if (matrix[x, y]) frame.setPixel(200 + x, 200 + y, Color.BLACK)
            }
            return frame
        }
    }

    @Before fun login() {
        router.login()
        // What the device home page's detect reads from the router.
        App.f().support = Gson().fromJson(router.model.get("feature.supported"), FeatureSupport::class.java)
    }

    /**
     * Finds the stored client with the given name; first throws NoSuchElementException if there is
     * none.
     */
    private fun client(name: String) = router.model.get("vpn.get_conf")!!.asJsonObject["clients"].asJsonArray
        .first { it.asJsonObject["name"].asString == name }.asJsonObject

    /** Opens the client list as the VPN home page does and taps the client's row. */
    private fun openClient(index: Int): VpnClientActivity {
        // The list is opened with client1 reported as connected, and its two client rows are
        // awaited.
        val list = router.open(VpnClientListActivity::class.java) { putExtra("vpn_client_status", StatusInfo("client1", "connected")) }
        router.until { list.binding.clientContainer.childCount == 2 }
        // A row with a switch opens its client from its items.
        (list.binding.clientContainer.getChildAt(index) as CommonConfigView).findViewById<View>(R.id.ll_items).performClick()
        // The client page that the tapped row started is returned.
        return router.follow(list, VpnClientActivity::class.java)
    }

    /** Picks [file] with the OpenVPN config's select button, as the file picker hands it back. */
    private fun pickConfigFile(page: VpnClientActivity, file: File) {
        // The tap guard is cleared first because the select button is tapped as a fresh tap.
        // pickConfigFile runs twice in a row in one test.
        clearTapGuard()
        page.binding.openvpn.configFile.btnSelect.performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        // The picker's answer is faked as RESULT_OK carrying the file's Uri.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Scans [text] as a QR code from the WireGuard scan button; the scan page, once it has read it. */
    private fun scanWireGuard(page: VpnClientActivity, text: String): QRCodeScanActivity {
        // The scan page is opened for a result and built from the started request's intent.
        page.binding.wireguard.btnScan.performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        val scan = Robolectric.buildActivity(QRCodeScanActivity::class.java, request.intent).setup().get()
        // The camera shows the code; the scan page reads it from the frame.
        assertTrue(scan.cameraScan.analyzeFrame(frameWithQr(text)))
        // The scan page's result is delivered to the client page, which fills its WireGuard fields
        // from it.
        shadowOf(page).receiveResult(request.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        return scan
    }

    @Test
    fun anOpenVpnClientTakesItsConfigFromAnOvpnFile() {
        // Row 0 is client1, the OpenVPN client.
        val page = openClient(0)
        val ovpn = File(RuntimeEnvironment.getApplication().cacheDir, "office.ovpn")
        // The file's remote line names vpn2.example.org on port 1194, and the host is what the
        // server field is expected to show.
        ovpn.writeText("client\ndev tun\nproto udp\nremote vpn2.example.org 1194\nnobind\n")
        pickConfigFile(page, ovpn)
        router.until { page.binding.openvpn.serverInput.inputValue.text.toString() == "vpn2.example.org" }
        clearTapGuard()
        page.menuIconView!!.performClick()
        // A file:// pick has no display name, so the page sends what the file set (its server),
        // not the file itself (that takes a document with a name).
        router.until { router.model.calls.any { it.startsWith("vpn.set_conf") && it.contains("\"client1\"") } }
        // The protocol stays openvpn.
        assertEquals("vpn2.example.org", client("client1")["server"].asString)
        assertEquals("openvpn", client("client1")["proto"].asString)
        // The policy the client had, one the page lists, is saved as it was.
        assertEquals("routepull", client("client1")["policy"].asString)
    }

    @Test
    fun anOvpnFilePickedAgainListsItsKeyFilesOnce() {
        val page = openClient(0)
        val ovpn = File(RuntimeEnvironment.getApplication().cacheDir, "branch.ovpn")
        ovpn.writeText("client\nremote vpn3.example.org 1194\nca ca.crt\ncert client.crt\n")
        // The same file is picked twice; two rows rather than four show that the second pick
        // replaces the first pick's key-file rows.
        repeat(2) { pickConfigFile(page, ovpn) }
        // One row for each key file the config names.
        assertEquals(2, page.binding.openvpn.fileContainer.childCount)
    }

    @Test
    fun anOpenVpnClientMadeFromAFileSavesANewDescription() {
        val page = openClient(0)
        // Only the description is changed before the save.
        page.binding.descriptionInput.inputValue.setText("Head office")
        clearTapGuard()
        page.menuIconView!!.performClick()
        router.until { client("client1")["description"].asString == "Head office" }
        // The stored conf_file still names office.ovpn after the description is saved.
        assertEquals("office.ovpn", client("client1")["conf_file"].asString)
    }

    /** Picks the policy [value] on the page, as its policy row's list does. */
    private fun choosePolicy(page: VpnClientActivity, value: String) {
        // The policy row must be showing before it is changed.
        assertTrue(page.binding.policySelect.root.isShown)
        // The position is looked up in the view model's policies by value, so tests name a policy
        // rather than a list index.
        page.binding.policySelect.selectedName.setSelection(page.viewModel.policies!!.indexOfFirst { it.value == value })
    }

    /** Takes the client to By domain and opens its domain list from the policy row. */
    private fun openDomains(page: VpnClientActivity): Pair<Intent, EditDomainActivity> {
        // Choosing By domain brings up the policy row, which opens the domain list when tapped.
        choosePolicy(page, "domain")
        router.until { page.binding.policyRow.root.isShown }
        page.binding.policyRow.root.performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        val domains = Robolectric.buildActivity(EditDomainActivity::class.java, request.intent).setup().get()
        // The domain page has loaded once the model records its vpn.get_conf call for client2's
        // domains.
        router.until { router.model.calls.contains("vpn.get_conf [\"client2\",\"domain\"]") }
        // The request intent is returned with the page, so that the domain page's result can be
        // delivered back to the client page later.
        return request.intent to domains
    }

    @Test
    fun aKillSwitchClientTakenToByDomainAndBackSavesItsDnsRows() {
        // Row 1 is client2, and the policy, domain, subnet and WireGuard tests all use it.
        val page = openClient(1)
        choosePolicy(page, "killswitch")
        // Kill switch shows the DNS rows and hides the policy row.
        router.until { page.binding.dns1Input.root.isShown }
        assertFalse(page.binding.policyRow.root.isShown)
        // By domain lists its domains on the policy row; the DNS rows are the kill switch's.
        choosePolicy(page, "domain")
        router.until { page.binding.policyRow.root.isShown }
        assertFalse(page.binding.dns1Input.root.isShown)
        // Returning to kill switch shows the DNS rows again, and their values are then typed.
        choosePolicy(page, "killswitch")
        router.until { page.binding.dns1Input.root.isShown }
        page.binding.dns1Input.inputValue.setText("9.9.9.9")
        page.binding.dns2Input.inputValue.setText("149.112.112.112")
        clearTapGuard()
        page.menuIconView!!.performClick()
        router.until { client("client2")["policy"].asString == "killswitch" }
        // The two DNS servers are stored in the order they were typed.
        assertEquals(listOf("9.9.9.9", "149.112.112.112"), client("client2")["dns"].asJsonArray.map { it.asString })
    }

    @Test
    fun aDomainAddedOnItsOwnReachesTheClient() {
        val page = openClient(1)
        val (request, domains) = openDomains(page)
        // The row count is taken before the add, so the check holds whatever domains client2
        // already has.
        val before = domains.binding.partDomain.childCount
        domains.binding.btnAdd.performClick()
        val addRequest = shadowOf(domains).nextStartedActivityForResult
        val one = Robolectric.buildActivity(EditDomainOneActivity::class.java, addRequest.intent).setup().get()
        // The one-domain page takes the domain in its credentials field and the description in
        // inputDomainDesc.
        one.binding.credentials.inputValue.setText("wiki.corp.example")
        one.binding.inputDomainDesc.setText("wiki")
        clearTapGuard()
        one.menuIconView!!.performClick()
        // The save closes the one-domain page, and its result is then handed to the domain list.
        assertTrue(one.isFinishing)
        shadowOf(domains).receiveResult(addRequest.intent, shadowOf(one).resultCode, shadowOf(one).resultIntent)
        assertEquals(before + 1, domains.binding.partDomain.childCount)

        clearTapGuard()
        // The domain list's save returns its domains to the client page, answering the request
        // kept from openDomains.
        domains.menuIconView!!.performClick()
        shadowOf(page).receiveResult(request, shadowOf(domains).resultCode, shadowOf(domains).resultIntent)
        clearTapGuard()
        page.menuIconView!!.performClick()
        // The wait reads the stored domain value as text and looks for the new domain in it.
        router.until { client("client2")["domain"]?.toString()?.contains("wiki.corp.example") == true }
        assertEquals("domain", client("client2")["policy"].asString)
    }

    /**
     * Robolectric's native graphics mode makes the drawn frame hold real pixels that the scanner
     * can decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aQrPictureOfAWireGuardConfigFillsTheClientsFields() {
        val page = openClient(1)
        val scan = scanWireGuard(page, WIREGUARD)
        // The scan result carries the whole config text unchanged in its SCAN_RESULT extra.
        assertEquals(WIREGUARD, shadowOf(scan).resultIntent.getStringExtra("SCAN_RESULT"))
        assertEquals(PRIVATE_KEY, page.binding.wireguard.privateKeyInput.inputValue.text.toString())
        assertEquals("home.example.net", page.binding.wireguard.endpointHostInput.inputValue.text.toString())
        // The endpoint home.example.net:51821 is split at the colon into a host field and a port
        // field of 51821.
        assertEquals("51821", page.binding.wireguard.endpointPortInput.inputValue.text.toString())
    }

    /** A peer whose endpoint is an IPv6 address, in brackets, gives that address and its port. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anIpv6EndpointIsSplitIntoItsAddressAndPort() {
        val page = openClient(1)
        // Only the peer's endpoint is swapped for [2001:db8::1]:51821. The host field then drops
        // the brackets, and the port stays 51821.
        scanWireGuard(page, WIREGUARD.replace("home.example.net:51821", "[2001:db8::1]:51821"))
        assertEquals("2001:db8::1", page.binding.wireguard.endpointHostInput.inputValue.text.toString())
        assertEquals("51821", page.binding.wireguard.endpointPortInput.inputValue.text.toString())
    }

    @Test
    fun twoDomainsReachTheClientAndABadDomainIsRefused() {
        val page = openClient(1)
        val (request, domains) = openDomains(page)

        domains.binding.btnBatch.performClick()
        val batchRequest = shadowOf(domains).nextStartedActivityForResult
        val batch = Robolectric.buildActivity(BatchEditActivity::class.java, batchRequest.intent).setup().get()
        // Text that is not a domain is saved first.
        batch.binding.inputContent.setText("not a domain!")
        clearTapGuard()
        batch.menuIconView!!.performClick()
        // The refusal shows as the dialog tagged confirm_dialog_0, and the batch page stays open.
        router.until { batch.supportFragmentManager.findFragmentByTag("confirm_dialog_0") != null }
        assertFalse(batch.isFinishing)
        // Two domains, one per line, are then saved and handed back to the domain list.
        batch.binding.inputContent.setText("a.example.com\nb.example.com")
        clearTapGuard()
        batch.menuIconView!!.performClick()
        shadowOf(domains).receiveResult(batchRequest.intent, shadowOf(batch).resultCode, shadowOf(batch).resultIntent)
        // The list ends with exactly two rows, one for each line of the batch.
        assertEquals(2, domains.binding.partDomain.childCount)

        clearTapGuard()
        domains.menuIconView!!.performClick()
        shadowOf(page).receiveResult(request, shadowOf(domains).resultCode, shadowOf(domains).resultIntent)
        clearTapGuard()
        page.menuIconView!!.performClick()
        // The save is complete once the client stores a domain array of size 2.
        router.until { client("client2")["domain"]?.asJsonArray?.size() == 2 }
        assertEquals("domain", client("client2")["policy"].asString)
    }

    @Test
    fun aSubnetAddedOnTheRemoteSubnetPageReachesTheClient() {
        val page = openClient(1)
        choosePolicy(page, "subnet")
        // Choosing By subnet shows the policy row, which opens the remote subnet list when tapped.
        page.binding.policyRow.root.performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        val subnets = Robolectric.buildActivity(RemoteSubnetActivity::class.java, request.intent).setup().get()
        subnets.binding.btnAdd.performClick()
        val addRequest = shadowOf(subnets).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditSubnetActivity::class.java, addRequest.intent).setup().get()
        // A subnet is entered as an address and a dotted mask, together with a description.
        edit.binding.inputIp.setText("192.168.60.0")
        edit.binding.inputMask.setText("255.255.255.0")
        edit.binding.inputDesc.setText("lab")
        clearTapGuard()
        edit.menuIconView!!.performClick()
        shadowOf(subnets).receiveResult(addRequest.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // The new subnet is the list's only row.
        assertEquals(1, subnets.binding.partSubnet.childCount)

        // The list page hands its subnets back when left by its back button.
        subnets.titleBarBinding.iconBack.performClick()
        // The subnet list's back-button result is delivered to the client page as the answer to
        // its request.
        shadowOf(page).receiveResult(request.intent, shadowOf(subnets).resultCode, shadowOf(subnets).resultIntent)
        clearTapGuard()
        page.menuIconView!!.performClick()
        router.until { client("client2")["subnet"]?.asJsonArray?.size() == 1 }
        // The stored subnet keeps the typed address under ipaddr.
        assertEquals("192.168.60.0", client("client2")["subnet"].asJsonArray[0].asJsonObject["ipaddr"].asString)
    }
}
