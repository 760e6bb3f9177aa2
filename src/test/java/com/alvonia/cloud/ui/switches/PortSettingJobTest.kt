/*
 * Exercises the port settings page. The open helper waits until both the port grid and the page's
 * portConfigs have loaded. One test taps the fourth port, turns flow control on and checks that
 * only that port's flag is set on the switch. The other saves with no port chosen and expects the
 * select_speed_first toast.
 */
package com.alvonia.cloud.ui.switches

import com.alvonia.cloud.CloudPages
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Port settings turn flow control on for the ports chosen. */
@RunWith(RobolectricTestRunner::class)
class PortSettingJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000024")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    private fun open(): PortSettingActivity {
        val page = pages.open(PortSettingActivity::class.java)
        // Both the grid's selection and portConfigs must be non-null before anything is tapped,
        // since saving works from the loaded port configs.
        pages.until { page.binding.portGrid.selectedItems != null && page.portConfigs != null }
        ShadowLooper.idleMainLooper()
        return page
    }

    @Test
    fun flowControlReachesTheChosenPort() {
        val page = open()
        page.binding.portGrid.tap(3)
        // After the tap the test waits half a second so the chosen port's details can reach the
        // rows before the toggle is flipped.
        val tapped = System.currentTimeMillis()
        pages.until { System.currentTimeMillis() - tapped > 500 }
        val toggle = page.binding.detailFirst.toggleSwitch
        toggle.isPressed = true
        toggle.performClick()
        pages.tap(page.menuIconView!!)
        pages.until { pages.switch.calls.any { it.startsWith("set_port_conf") } }
        val conf = pages.switch.get("get_port_conf").asJsonObject
        // Index 3 becomes 1 while index 0 stays at 0, so the flag reaches only the tapped port.
        assertEquals(1, conf["flowcontrol"].asJsonArray[3].asInt)
        assertEquals(0, conf["flowcontrol"].asJsonArray[0].asInt)
    }

    @Test
    fun savingWithoutAPortAsksForASpeed() {
        val page = open()
        // No port has been tapped here, so saving is stopped with a toast rather than a call to
        // the switch.
        pages.tap(page.menuIconView!!)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.select_speed_first), ShadowToast.getTextOfLatestToast())
    }
}
