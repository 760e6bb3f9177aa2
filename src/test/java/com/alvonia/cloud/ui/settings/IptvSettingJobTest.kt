/*
 * Tests the IPTV page opened from the all-settings list, on one simulated router whose state
 * carries over from the first test to the second, since name order runs firstProfileIsSaved first.
 * The custom-mode form's fields have no binding, so field() finds each one by the title shown
 * beside it, searching the view tree that viewsOf flattens. Each test saves with the done button
 * and the "setup_tips" dialog, then reads iptv.get_conf through iptv().
 */
package com.alvonia.cloud.ui.settings

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.cloud.IptvSettingsFragment
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.tapView
import com.alvonia.cloud.ui.view.SelectionView
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner

/**
 * The IPTV page, from the router's settings list (its "IPTV" row, there since the router has an
 * IPTV config): the done button asks before it saves. By name, so the custom mode is chosen after
 * the first profile was saved.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class IptvSettingJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    private fun iptv() = router.model.get("iptv.get_conf")!!.asJsonObject

    /** [view] and every view under it, depth first. */
    private fun viewsOf(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsOf(g.getChildAt(it)) } } ?: emptyList())

    /** The shown view beside the title [title] in its row under [root], once it is drawn. */
    private inline fun <reified T : View> field(root: View, title: String): T {
        // found lives outside the polled lambda, so the last match from the wait can be returned
        // after it.
        var found: View? = null
        router.until {
            // A row matches when it is shown, has exactly two children and its first child is a
            // TextView whose whole text equals [title]; its second child is taken as the field.
            found = viewsOf(root).filterIsInstance<ViewGroup>().firstOrNull { row ->
                row.isShown && row.childCount == 2 && (row.getChildAt(0) as? TextView)?.text?.toString() == title
            }?.getChildAt(1)
            // The wait also needs the field to be of type T and shown, so a matching row whose
            // second child is some other view keeps the wait going, and the cast below then holds.
            found is T && found!!.isShown
        }
        return found as T
    }

    /** Switched on with the first ISP profile, the device's IPTV is on in that mode, on its VLANs. */
    @Test fun firstProfileIsSaved() {
        val page = router.openFromAllSettings(router.home(), "IPTV", DeviceSettingActivity::class.java)
        val fragment = router.settingFragment<IptvSettingsFragment>(page)
        // Waiting for the modes ensures the profile list has loaded before the switch is turned
        // on.
        router.until { fragment.viewModel.getIptvModes().value != null }
        fragment.binding.toggleRow.toggleSwitch.isChecked = true
        page.getDoneButton().performClick()
        router.confirm(page.supportFragmentManager, "setup_tips")
        router.until { iptv()["enabled"].asString == "1" }
        // The stored mode is the first profile's, and its VLAN ids 10 and 20 are stored beside it
        // as strings.
        assertEquals("singtel", iptv()["mode"].asString)
        assertEquals("10", iptv()["inet_vlan"].asString)
        assertEquals("20", iptv()["iptv_vlan"].asString)
    }

    /**
     * In the custom mode the LAN port carries IPTV, and the typed Internet and IPTV VLAN ids with
     * their priorities reach the device's custom mode, which reports them to the page.
     */
    @Test fun typedVlansOfTheCustomModeAreSaved() {
        val page = router.openFromAllSettings(router.home(), "IPTV", DeviceSettingActivity::class.java)
        val fragment = router.settingFragment<IptvSettingsFragment>(page)
        // The page has settled once it noted the state it opened with (IPTV on after the test above).
        router.until { fragment.initialValue != null }
        // A tap flips the switch, so it is tapped only while off; this keeps the test right
        // whether or not the test above left IPTV on.
        if (!fragment.binding.toggleRow.toggleSwitch.isChecked) tapView(fragment.binding.toggleRow.toggleSwitch)
        val form = fragment.binding.iptvConfigView
        // Titles are built from the app's string resources, so they match what the page shows
        // under the test's locale; the two priority rows differ only in the text put before " VLAN
        // ".
        router.choose(page, field<SelectionView>(form, page.getString(R.string.v7)), page.getString(R.string.a2))
        tapView(field<SwitchCompat>(form, page.getString(R.string.N5)))
        // The row titled with the suffix " 1" is set to "IPTV", which is the role read back from
        // the first entry of the custom mode's ports below.
        router.choose(page, field<SelectionView>(form, page.getString(R.string.e9) + " 1"), "IPTV")
        field<EditText>(form, page.getString(R.string.O5)).setText("100")
        router.choose(page, field<SelectionView>(form, page.getString(R.string.K5) + " VLAN " + page.getString(R.string.f6)), "5")
        field<EditText>(form, page.getString(R.string.g6)).setText("200")
        router.choose(page, field<SelectionView>(form, "IPTV VLAN " + page.getString(R.string.f6)), "4")
        // The done button is tapped only once it is enabled after all the input above.
        router.until { page.getDoneButton().isEnabled }
        tapView(page.getDoneButton())
        router.confirm(page.supportFragmentManager, "setup_tips")
        // Polling stops when the mode becomes "custom"; the custom entry is then found in the
        // modes array by iptv_mode, not by its position.
        router.until { iptv()["mode"].asString == "custom" }
        val custom = iptv()["modes"].asJsonArray.map { it.asJsonObject }.first { it["iptv_mode"].asString == "custom" }
        // inet_tag is compared as an Int, while the VLAN ids and the priorities "5" and "4" are
        // compared as strings.
        assertEquals(1, custom["inet_tag"].asInt)
        assertEquals("100", custom["inet_vlan"].asString)
        assertEquals("5", custom["inet_prio"].asString)
        assertEquals("200", custom["iptv_vlan"].asString)
        assertEquals("4", custom["iptv_prio"].asString)
        assertEquals("IPTV", custom["ports"].asJsonArray[0].asJsonObject["role"].asString)
    }
}
