/*
 * Turns the PoE watchdog on for the grid's first port. The watchPort1 helper opens the page, waits
 * for the grid and a filled period field, taps the port, turns the toggle on if needed, types the
 * period and saves. One test checks the stored flags and period; the other checks that a period of
 * 61 is never sent.
 */
package com.alvonia.cloud.ui.switches

import com.alvonia.cloud.CloudPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The PoE watchdog is turned on for the ports chosen, with its period and threshold. */
@RunWith(RobolectricTestRunner::class)
class WatchDogSettingJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000105")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    private fun watchPort1(period: String): WatchDogSettingActivity {
        val page = pages.open(WatchDogSettingActivity::class.java)
        // The period field fills from the switch's stored settings, so a non-empty field shows
        // that they have arrived. The !! relies on the field's text never being null.
        pages.until { page.binding.portGrid.selectedItems != null && page.binding.inputPeriod.inputValue.text!!.isNotEmpty() }
        ShadowLooper.idleMainLooper()
        page.binding.portGrid.tap(0)
        // A half-second wait lets the tapped port's state reach the toggle before it is read.
        val tapped = System.currentTimeMillis()
        pages.until { System.currentTimeMillis() - tapped > 500 }
        val toggle = page.binding.itemEnable.toggleSwitch
        // The toggle is clicked only when off, so the first port always ends up watched.
        if (!toggle.isChecked) {
            toggle.isPressed = true
            toggle.performClick()
        }
        page.binding.inputPeriod.inputValue.setText(period)
        pages.tap(page.menuIconView!!)
        return page
    }

    @Test
    fun chosenPortIsWatched() {
        watchPort1("30")
        pages.until { pages.switch.calls.any { it.startsWith("set_poewdt_conf") } }
        val conf = pages.switch.get("get_poewdt_conf").asJsonObject
        assertEquals(1, conf["enabled"].asJsonArray[0].asInt)
        // Index 1 stays at 0, so only the chosen port is enabled. The period is a single value,
        // not an array per port.
        assertEquals(0, conf["enabled"].asJsonArray[1].asInt)
        assertEquals(30, conf["period"].asInt)
    }

    @Test
    fun periodOutsideTheRangeIsNotSent() {
        watchPort1("61")
        // The looper is drained so that a send would have been recorded before the check.
        ShadowLooper.idleMainLooper()
        assertFalse(pages.switch.calls.any { it.startsWith("set_poewdt_conf") })
    }
}
