/*
 * Sets a broadcast storm limit on the grid's third port. The openWithPort3 helper opens the page,
 * taps the port, waits for its stored rate, turns the port's toggle on if needed, types the rate
 * and saves. One test checks that 2000 is stored for that port only; the other checks that 2000000
 * is never sent.
 */
package com.alvonia.cloud.ui.switches

import com.alvonia.cloud.CloudPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Storm control limits broadcast on the ports chosen in the grid. */
@RunWith(RobolectricTestRunner::class)
class StormControlJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000023")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    private fun openWithPort3(rate: String): StormControlActivity {
        val page = pages.open(StormControlActivity::class.java)
        pages.until { page.binding.portGrid.selectedItems != null }
        ShadowLooper.idleMainLooper()
        // The grid must have been given a width, because the tap needs a bound cell at position 2.
        assertTrue(page.binding.portGrid.width > 0)
        page.binding.portGrid.tap(2)
        // A rate field that parses as a whole number shows that the tapped port's stored values
        // have arrived.
        pages.until { page.binding.firstRow.inputView.text.toString().toIntOrNull() != null }
        val toggle = page.binding.portRowA.toggleSwitch
        // The toggle is clicked only when it is off, so bcstate for the chosen port always ends up
        // at 1.
        if (!toggle.isChecked) {
            toggle.isPressed = true
            toggle.performClick()
        }
        page.binding.firstRow.inputView.setText(rate)
        pages.tap(page.menuIconView!!)
        return page
    }

    @Test
    fun chosenPortGetsTheBroadcastLimit() {
        openWithPort3("2000")
        pages.until { pages.switch.calls.any { it.startsWith("set_storm") } }
        val storm = pages.switch.get("get_storm").asJsonObject
        assertEquals(2000, storm["bcspeed"].asJsonArray[2].asInt)
        // Index 2 carries both the speed and the state, and index 0 keeps bcstate 0.
        assertEquals(1, storm["bcstate"].asJsonArray[2].asInt)
        assertEquals(0, storm["bcstate"].asJsonArray[0].asInt)
    }

    @Test
    fun rateAboveTheRangeIsNotSent() {
        openWithPort3("2000000")
        ShadowLooper.idleMainLooper()
        assertFalse(pages.switch.calls.any { it.startsWith("set_storm") })
    }
}
