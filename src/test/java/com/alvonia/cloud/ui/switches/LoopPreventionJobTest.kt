/*
 * Opens the loop prevention page, waits for its nine-row port table and turns the feature off. It
 * then checks two things: that the switch stored the change, and that the table did not gain rows
 * when the page reloaded.
 */
package com.alvonia.cloud.ui.switches

import com.alvonia.cloud.CloudPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Loop prevention is turned off and the port status table is drawn once. */
@RunWith(RobolectricTestRunner::class)
class LoopPreventionJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000100")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    @Test
    fun turningOffIsStoredAndTheTableKeepsOneRowPerPort() {
        val page = pages.open(LoopPreventionActivity::class.java)
        // The table is complete at nine children, which is the count the final assertion holds it
        // to.
        pages.until { page.binding.tableLayout.childCount == 9 }
        val toggle = page.binding.switchRow.toggle
        toggle.isPressed = true
        toggle.performClick()
        // Two get_loopback_detect calls are awaited: the first comes when the page opens and the
        // second follows the toggle.
        pages.until { pages.switch.calls.count { it.startsWith("get_loopback_detect") } == 2 }
        // The test waits one further second of wall-clock time so that any late redraw of the
        // table would have time to add rows before the count is checked.
        val asked = System.currentTimeMillis()
        pages.until { System.currentTimeMillis() - asked > 1000 }
        assertEquals(0, pages.switch.get("get_loopback_detect").asJsonObject["enabled"].asInt)
        assertEquals(9, page.binding.tableLayout.childCount)
    }
}
