/*
 * Covers the switch's home page. The first test waits for the view fragment's port grid, taps its
 * second port and checks the counters and port type that come back. The second test renames the
 * switch through the title bar's input dialog and checks that both the cloud request and the
 * switch's system info carry the new name.
 */
package com.alvonia.cloud.ui.switches

import app.cloud.InputDialogFragment
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.network.CloudPath
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The switch's home page shows the tapped port's counters and renames the switch. */
@RunWith(RobolectricTestRunner::class)
class SwitchHomeJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000022")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    @Test
    fun tappedPortShowsItsCounters() {
        val home = pages.switchHome()
        // The home page holds exactly one SwitchViewFragment; single throws if there are none or
        // several.
        val view = home.supportFragmentManager.fragments.filterIsInstance<SwitchViewFragment>().single()
        pages.until { view.binding.portGrid.selectedItems != null }
        view.binding.portGrid.tap(1)
        // The expected text comes from the fragment's own formatBytes, so the wait holds whatever
        // format the fragment uses for 4096 bytes.
        pages.until { view.binding.rxBytesText.text.toString() == view.formatBytes(4096L) }
        // Grid index 1 is sent as port 2, so the request numbers ports from 1 while the grid
        // counts from 0.
        assertTrue(pages.switch.calls.contains("get_port_statistic {\"port\":2}"))
        assertEquals("RJ45", view.binding.typeText.text.toString())
    }

    /** The switch is renamed from its home page's title; the switch and the cloud both take the name. */
    @Test
    fun switchIsRenamed() {
        val home = pages.switchHome()
        home.binding.titleBar.btnEditName.performClick()
        // The dialog is added through a posted transaction, so the looper is idled before the
        // fragment is looked up.
        ShadowLooper.idleMainLooper()
        val input = home.supportFragmentManager.fragments.filterIsInstance<InputDialogFragment>().single()
        input.binding.searchInput.setText("Lab-Switch")
        // The dialog's summaryView acts as its confirm button here.
        input.binding.summaryView.performClick()
        pages.until { pages.cloud.requests.any { it.startsWith(CloudPath.DEVICE_SET_INFO.path) && it.contains("Lab-Switch") } }
        assertEquals("Lab-Switch", pages.switch.get("get_system_info").asJsonObject["name"].asString)
    }
}
