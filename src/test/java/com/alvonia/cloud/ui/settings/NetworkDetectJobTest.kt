/*
 * Tests the online detection page, which is full screen with a save button. open() waits for the
 * loaded config, and detect() reads conf.get_pingcheck afresh on each call. One test saves a typed
 * TCP check; the other expects an out-of-range port to be flagged on its field and no
 * conf.set_pingcheck call to follow the save.
 */
package com.alvonia.cloud.ui.settings

import app.cloud.NetworkDetectFragment
import com.alvonia.cloudapp.R
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The online detection page ("online" row, full screen with a save button). */
@RunWith(RobolectricTestRunner::class)
class NetworkDetectJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    private fun detect() = router.model.get("conf.get_pingcheck")!!.asJsonObject

    private fun open(): Pair<DeviceSettingFullActivity, NetworkDetectFragment> {
        val page = router.openSetting("online", "Online detection") as DeviceSettingFullActivity
        val fragment = router.settingFragment<NetworkDetectFragment>(page)
        router.until { fragment.viewModel.getOnlineDetectConfig().value != null }
        return page to fragment
    }

    /** A host of its own checked by TCP on another port, at other times, is saved as typed. */
    @Test fun typedTcpCheckIsSaved() {
        val (page, fragment) = open()
        router.choose(page, fragment.binding.targetRow.selectedName, "manual")
        router.choose(page, fragment.binding.protocolRow.selectedName, "tcp")
        fragment.binding.hostRow.inputValue.setText("probe.example.org")
        fragment.binding.tcpPortRow.inputValue.setText("8443")
        fragment.binding.intervalRow.inputValue.setText("45")
        fragment.binding.timeoutRow.inputValue.setText("5")
        page.binding.btnSave.performClick()
        // tcp_port is read with ?., so the poll yields false instead of throwing while the key is
        // absent.
        router.until { detect()["tcp_port"]?.asString == "8443" }
        assertEquals(listOf("manual", "probe.example.org", "tcp", "45", "5"),
            listOf("target", "host", "protocol", "interval", "timeout").map { detect()[it].asString })
    }

    /** A TCP port beyond 65535 shows the port range on the field and is not sent. */
    @Test fun portOutOfRangeShowsItsRange() {
        val (page, fragment) = open()
        // Picks the second protocol option by index, without opening the selection sheet.
        fragment.binding.protocolRow.selectedName.setSelection(1)
        fragment.binding.tcpPortRow.inputValue.setText("70000")
        // The error is expected straight after setText, with no wait. The text is
        // port_range_format filled with 0 and 65535, and "70000" lies 4465 above that upper bound.
        assertEquals(page.getString(R.string.port_range_format).format(0, 65535), fragment.binding.tcpPortRow.inputValue.error.toString())
        // The call log's size is noted before saving, so drop(sent) leaves only the calls made
        // from here on, login's included out.
        val sent = router.model.calls.size
        page.binding.btnSave.performClick()
        router.until { true }
        assertTrue(router.model.calls.drop(sent).none { it.startsWith("conf.set_pingcheck") })
    }
}
