/*
 * Drives the timed reboot page of a router_wifi7 device, reached from the home page's full
 * settings list, and checks what the router model holds afterwards. The companion builds one
 * RouterPages for the whole class and closes it at the end, and every test logs in first. The test
 * turns the schedule on, picks weekly, taps two weekday rows and saves. It then waits for the
 * router's autoreboot entry to read enabled before reading the day and hour back.
 */
package com.alvonia.cloud.ui.settings

import com.alvonia.cloud.RouterPages
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The timed reboot page, opened from the full settings list's "timed_reboot" row of a router that
 * reports the timed reboot (router_wifi7).
 */
@RunWith(RobolectricTestRunner::class)
class TimedRebootJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages("router_wifi7") }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /** Weekly on two tapped days: one day is kept, the one tapped last, at the stored hour. */
    @Test fun weeklyRebootSavesTheLastDayTapped() {
        val home = router.home()
        val page = router.openFromAllSettings(home, home.getString(R.string.timed_reboot), TimedRebootActivity::class.java)
        // The weekday rows exist only once the list has an adapter, so the test waits for it
        // before touching the form.
        router.until { page.binding.weekdayList.adapter != null }
        page.binding.enableSwitch.isChecked = true
        page.binding.weeklyOption.root.performClick()
        page.binding.weekdayList.tapRow(0)
        page.binding.weekdayList.tapRow(2)
        assertTrue(page.binding.saveButton.isEnabled)
        page.binding.saveButton.performClick()
        // Waiting for enable to read "1" holds the test until the save has reached the router
        // model; reading week and hour any earlier would see the old entry.
        router.until { router.model.get("system.get_autoreboot")!!.asJsonObject["enable"].asString == "1" }
        val saved = router.model.get("system.get_autoreboot")!!.asJsonObject
        // Rows 0 and 2 were tapped and only the last stays: row 2 is stored as "3", counted from
        // one. The hour is never set here, so "03" is the router's stored hour, kept as it was.
        assertEquals("3", saved["week"].asString)
        assertEquals("03", saved["hour"].asString)
    }
}
