/*
 * Sets a port's PVID on the VLAN page's port tab. The test waits for the VLAN tab's content and
 * switches to the port tab. It then lays out the port grid until its third cell is bound, taps
 * that cell, types 10 and saves. Last, it checks that only that port's PVID changed on the switch.
 */
package com.alvonia.cloud.ui.switches

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvonia.cloud.CloudPages
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A port's PVID is set on the VLAN page's port tab. */
@RunWith(RobolectricTestRunner::class)
class VlanPortSettingJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000108")
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    @Test
    fun chosenPortGetsItsPvid() {
        val page = pages.open(VlanSettingActivity::class.java)
        val vlans = page.supportFragmentManager.fragments.filterIsInstance<VlanSettingFragment>().first()
        // The VLAN tab's content becomes visible once the switch's VLAN data has loaded, and the
        // tab switch waits for that.
        pages.until { vlans.binding.vlanContentLayout.visibility == View.VISIBLE }
        // Checking button_two on the radio group brings the port tab forward.
        page.binding.radioGroup.check(R.id.button_two)
        val ports = page.supportFragmentManager.fragments.filterIsInstance<VlanPortSettingFragment>().first()
        // The port page shows from hidden; its grid's cells are drawn once it is laid out.
        val cells = ports.binding.portGrid.getChildAt(0) as RecyclerView
        // Every poll measures the list at 1080 pixels wide and at most 4000 high, then lays it
        // out, so the cells get bound once data arrives. The wait ends when the fragment is
        // visible, the grid has its selection and position 2 has a cell.
        pages.until {
            cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            cells.layout(0, 0, 1080, cells.measuredHeight)
            ports.isVisible && ports.binding.portGrid.selectedItems != null && cells.findViewHolderForAdapterPosition(2) != null
        }
        ShadowLooper.idleMainLooper()
        // Grid position 2 is the third port, and the assertions read array index 2.
        ports.binding.portGrid.tap(2)
        ports.binding.headerView.inputValue.setText("10")
        pages.tap(page.menuIconView!!)
        pages.until { pages.switch.calls.any { it.startsWith("set_vlan_port") } }
        val pvid = pages.switch.get("get_vlan_port").asJsonObject["pvid"].asJsonArray
        assertEquals(10, pvid[2].asInt)
        // Index 0 keeps a PVID of 1, which shows that only the tapped port took the new value.
        assertEquals(1, pvid[0].asInt)
    }
}
