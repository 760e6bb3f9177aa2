/*
 * Turns 802.1Q off from the VLAN page. The test checks that the port tab starts hidden and waits
 * for two VLAN rows. It then flips the VLAN switch, accepts the switch_tips confirmation shown by
 * the fragment's child manager, and expects the content to be hidden and the switch's stored VLAN
 * state to be off.
 */
package com.alvonia.cloud.ui.switches

import android.view.View
import app.cloud.ConfirmDialogFragment
import com.alvonia.cloud.CloudPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VLAN page lists the switch's VLANs and turns 802.1Q off after a confirmation. */
@RunWith(RobolectricTestRunner::class)
class VlanSettingJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000104")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    @Test
    fun vlansAreListedAndTurnedOff() {
        val page = pages.open(VlanSettingActivity::class.java)
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<VlanSettingFragment>().first()
        // The VLAN page shows first; the port page, in the same place, waits hidden.
        assertTrue(page.supportFragmentManager.fragments.filterIsInstance<VlanPortSettingFragment>().single().isHidden)
        pages.until { fragment.binding.vlanContentLayout.visibility == View.VISIBLE }
        // Two rows are awaited, the count of VLANs the fake switch holds for this test.
        pages.until { fragment.binding.recyclerView.childCount == 2 }
        val toggle = fragment.binding.vlanSwitchLayout.switchButton
        toggle.isPressed = true
        toggle.performClick()
        // Flipping the toggle shows a confirmation rather than sending at once, and that dialog
        // sits in the fragment's child manager under the tag switch_tips.
        pages.until { fragment.childFragmentManager.findFragmentByTag("switch_tips") != null }
        val confirm = fragment.childFragmentManager.findFragmentByTag("switch_tips") as ConfirmDialogFragment
        // The inline primary button accepts the change.
        confirm.binding.inlinePrimaryButton.performClick()
        // Once 802.1Q is off the VLAN content goes to GONE, and only after that is the switch's
        // stored state read.
        pages.until { fragment.binding.vlanContentLayout.visibility == View.GONE }
        assertEquals(0, pages.switch.get("get_vlan").asJsonObject["enabled"].asInt)
    }
}
