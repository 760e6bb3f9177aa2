/*
 * Opens an extender's home page through RouterPages in work mode re and waits for the page to
 * offer the upgrade. Meanwhile it counts the status reads the extender's model records, and checks
 * the model's final download status.
 */
package com.alvonia.cloud.ui.main

import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home page of a Wi-Fi extender (work mode re) whose firmware download is under way, as
 * the dashboard opens it: the upgrade service reads the extender's own download status until the
 * download is done, then offers the upgrade.
 */
@RunWith(RobolectricTestRunner::class)
class ExtenderHomeJobTest {
    companion object {
        lateinit var extender: RouterPages

        @BeforeClass
        @JvmStatic
        fun start() {
            extender = RouterPages("extender")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            extender.close()
        }
    }

    @Before
    fun login() = extender.login()

    @Test
    fun theHomePageFollowsTheDownloadUntilItIsDone() {
        // The page is opened directly in work mode re, without the dashboard.
        val page = extender.open(DeviceHomeActivity::class.java, "re")
        // Away from the firmware pages the status is read again every thirty seconds; the
        // download the first read found is done at the second, and the upgrade is offered.
        extender.until(45) { page.supportFragmentManager.findFragmentByTag("upgrade_confirm") != null }
        // The first read, at opening, finds the download under way; the second, thirty seconds on,
        // finds it done. That makes two calls, inside until's limit of 45.
        assertEquals(2, extender.model.calls.count { it.startsWith("system.upgrade_checkstatus") })
        assertEquals("downloaddone", extender.model.get("system.upgrade_checkstatus")!!.asString)
    }
}
