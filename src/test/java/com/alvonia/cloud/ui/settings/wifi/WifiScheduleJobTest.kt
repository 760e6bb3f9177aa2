/*
 * Saves a Wi-Fi schedule through the schedule editor and checks that the router model stores it.
 * It then checks that a second schedule overlapping the first is refused with a toast and not
 * sent. newSchedule opens the list, waits until the router's schedules are fetched and shown, taps
 * add and returns the editor it started. In the editor, the start and stop times are written
 * straight into the footer and header value texts, and clicking the subtitle text saves.
 */
package com.alvonia.cloud.ui.settings.wifi

import app.cloud.WifiScheduleAdapter
import com.alvonia.cloud.RouterPages
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Wi-Fi schedules, opened from the settings list ("wifi_schedule"), saved to the router. */
@RunWith(RobolectricTestRunner::class)
class WifiScheduleJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /** Opens the editor of a new schedule from the list, once the list has [count] rows. */
    private fun newSchedule(count: Int): EditWifiScheduleActivity {
        val list = router.open(WifiScheduleActivity::class.java, "router")
        // The get call shows the fetch happened, and the row count shows the adapter has taken its
        // result; both must hold before add is tapped.
        router.until { router.model.calls.any { it.startsWith("wifi.get_schedule") } && (list.binding.rvSchedule.adapter as WifiScheduleAdapter).items.size == count }
        list.binding.btnAdd.performClick()
        return router.follow(list, EditWifiScheduleActivity::class.java)
    }

    @Test
    fun aScheduleOnTwoDaysIsStoredAndAnOverlappingOneIsRefused() {
        val edit = newSchedule(0)
        // A new schedule starts with the whole week ticked: untick Wednesday to Sunday.
        router.until { edit.binding.listView.findViewHolderForAdapterPosition(6) != null }
        for (day in 2..6) edit.binding.listView.findViewHolderForAdapterPosition(day)!!.itemView.performClick()
        edit.binding.footerSection.valueText.text = "08:00"
        edit.binding.headerSection.valueText.text = "18:00"
        edit.binding.subtitleText.performClick()
        // A single stored schedule shows the save reached the router.
        router.until { router.model.get("wifi.get_schedule")?.asJsonArray?.size() == 1 }
        val stored = router.model.get("wifi.get_schedule")!!.asJsonArray[0].asJsonObject
        // The two ticked days, positions 0 and 1, are stored as "mon tue".
        assertEquals("mon tue", stored["daysofweek"].asString)
        assertEquals("08:00", stored["starttime"].asString)
        assertEquals("18:00", stored["stoptime"].asString)

        // A second schedule starting at the same time on Monday conflicts and is not sent.
        val second = newSchedule(1)
        second.binding.footerSection.valueText.text = "08:00"
        second.binding.headerSection.valueText.text = "12:00"
        // Clears the call log so the check below sees only what this save sends.
        router.model.calls.clear()
        second.binding.subtitleText.performClick()
        // The refusal is checked straight after the click, with no polling.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.schedule_conflict), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), router.model.calls.filter { it.startsWith("wifi.set_schedule") })
    }
}
