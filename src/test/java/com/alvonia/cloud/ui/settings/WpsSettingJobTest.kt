/*
 * Opens the WPS setting from the "wps" row. It checks that the hosting page hides its done button
 * and that no router call containing "wps" has been recorded. One RouterPages serves the class and
 * is logged in before the test.
 */
package com.alvonia.cloud.ui.settings

import android.view.View
import app.cloud.WpsSettingFragment
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The WPS page ("wps" row) opens without a done button and sends nothing. */
@RunWith(RobolectricTestRunner::class)
class WpsSettingJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    @Test fun opensWithoutDoneButton() {
        val page = router.openSetting("wps", "WPS") as DeviceSettingActivity
        // The page's fragment is fetched as a WpsSettingFragment, so the checks run against the
        // WPS form.
        router.settingFragment<WpsSettingFragment>(page)
        assertEquals(View.GONE, page.binding.toolbar.layoutTitleDone.visibility)
        // Any recorded call naming wps fails this, not only a save, because the check scans every
        // call.
        assertTrue(router.model.calls.none { it.contains("wps") })
    }
}
