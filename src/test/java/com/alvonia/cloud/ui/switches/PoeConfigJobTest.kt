/*
 * Drives the PoE page for the grid's fifth port. The shared port5 helper opens the page, picks the
 * port, makes sure PoE is off, types a power-on delay and taps save. The first test reads back
 * what the switch stored; the second checks that a delay of 11 never produces a set_poe_conf call.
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

/** PoE is turned off on a chosen port with a power-on delay. */
@RunWith(RobolectricTestRunner::class)
class PoeConfigJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000106")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    /**
     * The helper returns after the save tap without waiting for the switch, so each test chooses
     * what to wait for or check.
     */
    private fun port5(delay: String): PoeConfigActivity {
        val page = pages.open(PoeConfigActivity::class.java)
        pages.until { page.binding.portGrid.selectedItems != null }
        // Idling the main looper runs the grid's pending posts, so its cells exist before the tap.
        ShadowLooper.idleMainLooper()
        page.binding.portGrid.tap(4)
        // A delay field reading "0" shows that the tapped port's stored settings have filled the
        // rows.
        pages.until { page.binding.delayRow.inputValue.text.toString() == "0" }
        val toggle = page.binding.enabledRow.toggleSwitch
        // The toggle is clicked only if it is on, so the port always ends up switched off.
        if (toggle.isChecked) {
            toggle.isPressed = true
            toggle.performClick()
        }
        page.binding.delayRow.inputValue.setText(delay)
        pages.tap(page.menuIconView!!)
        return page
    }

    @Test
    fun chosenPortIsSwitchedOff() {
        port5("3")
        pages.until { pages.switch.calls.any { it.startsWith("set_poe_conf") } }
        val conf = pages.switch.get("get_poe_conf").asJsonObject
        // Grid index 4 and array index 4 are the same port. Index 0 stays at 1, which shows that
        // only the chosen port changed.
        assertEquals(0, conf["enabled"].asJsonArray[4].asInt)
        assertEquals(3, conf["delaytime"].asJsonArray[4].asInt)
        assertEquals(1, conf["enabled"].asJsonArray[0].asInt)
    }

    @Test
    fun delayAboveTenIsNotSent() {
        port5("11")
        // Draining the looper gives a send the chance to happen before the test checks that none
        // did.
        ShadowLooper.idleMainLooper()
        assertFalse(pages.switch.calls.any { it.startsWith("set_poe_conf") })
    }
}
