/*
 * Sets ingress and egress rate limits on the grid's second port. The limitPort2 helper opens the
 * page, taps the port, waits for its stored rates and types the given ingress rate with a fixed
 * egress rate of 2048. One test checks the stored arrays; the other checks that a rate of -5 is
 * never sent.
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
import java.util.concurrent.TimeUnit

/** A rate limit is set on the ports chosen in the grid. */
@RunWith(RobolectricTestRunner::class)
class SpeedLimitJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000103")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    private fun limitPort2(inRate: String): SpeedLimitActivity {
        val page = pages.open(SpeedLimitActivity::class.java)
        pages.until { page.binding.portGrid.selectedItems != null }
        ShadowLooper.idleMainLooper()
        // Grid index 1 is the second port, and the assertions read array index 1.
        page.binding.portGrid.tap(1)
        // The port's stored rates fill the inputs once the switch's list arrives; typing goes after.
        pages.until { !page.binding.inputInRate.inputValue.text.isNullOrEmpty() }
        // A further second of the main looper's clock runs any delayed posts that would otherwise
        // overwrite the typed rates.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        page.binding.inputInRate.inputValue.setText(inRate)
        page.binding.inputEgRate.inputValue.setText("2048")
        pages.tap(page.menuIconView!!)
        return page
    }

    @Test
    fun chosenPortGetsTheLimit() {
        limitPort2("1024")
        pages.until { pages.switch.calls.any { it.startsWith("set_rate_limit") } }
        val rate = pages.switch.get("get_rate_limit").asJsonObject
        // The chosen port takes both rates, and index 0 keeps an inrate of 0, so no other port is
        // touched.
        assertEquals(1024, rate["inrate"].asJsonArray[1].asInt)
        assertEquals(2048, rate["egrate"].asJsonArray[1].asInt)
        assertEquals(0, rate["inrate"].asJsonArray[0].asInt)
    }

    @Test
    fun rateOutsideTheRangeIsNotSent() {
        limitPort2("-5")
        // The looper is drained before the check, so a set_rate_limit sent for the out-of-range
        // value would already be recorded.
        ShadowLooper.idleMainLooper()
        assertFalse(pages.switch.calls.any { it.startsWith("set_rate_limit") })
    }
}
