/*
 * Adds a VLAN through the switch's VLAN list and its edit page, then checks the get_vlan data in
 * the switch model. addPage opens the list, waits for its get_vlan call, taps add and follows to
 * EditVlanActivity. There it fills in the VLAN ID and description, tags port 4 and presses done.
 * The stored arrays run in parallel, so index 2 of vid, desc and taggedport describes the same
 * VLAN. An ID that already exists is refused with the vlan_already_exists toast.
 */
package com.alvonia.cloud.ui.switches

import android.view.View
import com.alvonia.cloud.CloudPages
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A VLAN is added from the VLAN list with its ID, name and tagged port. */
@RunWith(RobolectricTestRunner::class)
class EditVlanJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000026")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    /** The VLAN list's add button, followed to the new VLAN's page. */
    private fun addPage(vid: String): EditVlanActivity {
        val list = pages.open(VlanSettingActivity::class.java)
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<VlanSettingFragment>().first()
        pages.until { pages.switch.calls.any { it.startsWith("get_vlan ") } }
        // Runs the queued main-thread work so the fragment has applied the fetched list before add
        // is tapped.
        ShadowLooper.idleMainLooper()
        fragment.binding.addButton.performClick()
        val page = pages.follow(list, EditVlanActivity::class.java)
        // The tagged-port grid must have its selection state before a port is tapped.
        pages.until { page.findViewById<PortGridView?>(R.id.port_grid_tagged)?.selectedItems != null }
        // Lets the page finish any pending setup so the typed values are not replaced afterwards.
        ShadowLooper.idleMainLooper()
        page.findViewById<View>(R.id.vid_input).field().setText(vid)
        page.findViewById<View>(R.id.desc_input).field().setText("cameras")
        page.findViewById<PortGridView>(R.id.port_grid_tagged).tap(4)
        page.getDoneButton().performClick()
        return page
    }

    @Test
    fun newVlanIsAddedToTheList() {
        val page = addPage("20")
        pages.until { page.isFinishing }
        val vlan = pages.switch.get("get_vlan").asJsonObject
        assertEquals(20, vlan["vid"].asJsonArray[2].asInt)
        assertEquals("cameras", vlan["desc"].asJsonArray[2].asString)
        // Tapping port 4 sets bit 4 of the tagged-port mask: 1 shl 4 is 16.
        assertEquals(1L shl 4, vlan["taggedport"].asJsonArray[2].asLong)
        // The new VLAN sits at index 2 and the total is 3, so the list held two VLANs before it.
        assertEquals(3, vlan["total"].asInt)
    }

    @Test
    fun existingVidIsRefusedWithItsMessage() {
        addPage("10")
        pages.until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.vlan_already_exists), ShadowToast.getTextOfLatestToast())
        // At least the existing entries remain after the refusal.
        assertTrue(pages.switch.get("get_vlan").asJsonObject["vid"].asJsonArray.size() >= 2)
    }
}
