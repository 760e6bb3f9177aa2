/*
 * Opens the jumbo frame page against the fake switch and waits for the switch's stored state to
 * fill it. It checks the frame size shown in the toolbar's list, then turns the feature off and
 * saves. Last, it reads back what the switch stored.
 */
package com.alvonia.cloud.ui.switches

import app.cloud.AppUtils
import com.alvonia.cloud.CloudPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The jumbo frame page shows the switch's frame size and saves it switched off. */
@RunWith(RobolectricTestRunner::class)
class JumboFrameJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000101")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    @Test
    fun storedSizeIsShownAndTurningOffIsSaved() {
        val page = pages.open(JumboFrameActivity::class.java)
        // The toggle reads as checked only once the stored jumbo state has reached the page, so
        // the toolbar is read after this wait.
        pages.until { page.binding.mContent.switchButton.isChecked }
        assertEquals("9", AppUtils.getSelectionText(page.binding.mToolbar.selectedName))
        val toggle = page.binding.mContent.switchButton
        // The toggle is marked pressed before the click, as a finger would leave it.
        toggle.isPressed = true
        toggle.performClick()
        pages.tap(page.menuIconView!!)
        pages.until { pages.switch.calls.any { it.startsWith("set_jumbo") } }
        // The switch keeps the frame size of 9 while enabled drops to 0, so turning the feature
        // off changes only the enabled flag.
        val jumbo = pages.switch.get("get_jumbo").asJsonObject
        assertEquals(0, jumbo["enabled"].asInt)
        assertEquals(9, jumbo["framesize"].asInt)
    }
}
