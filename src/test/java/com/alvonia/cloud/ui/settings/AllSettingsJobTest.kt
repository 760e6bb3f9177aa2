/*
 * Checks the settings lists with Robolectric against one shared RouterPages, logging in before
 * each test. Rows are found by the texts they show, not by ids, and each tap is followed with
 * router.follow to the activity it must open. texts walks a view tree depth first. rows pairs each
 * child of a LinearLayout with its texts and drops children that show none, and row picks the
 * first row whose texts include the title.
 */
package com.alvonia.cloud.ui.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.cloud.ConfirmDialogFragment
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.ui.main.DeviceHomeActivity
import com.alvonia.cloud.ui.settings.wifi.WifiActivity
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The full settings list, opened from the router's home page, with its rows for the router's work
 * mode; its reboot row; and a home-page row that opens its page through the list's routing.
 */
@RunWith(RobolectricTestRunner::class)
class AllSettingsJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass
        @JvmStatic
        fun start() {
            router = RouterPages()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            router.close()
        }
    }

    @Before
    fun login() = router.login()

    private fun home(): DeviceHomeActivity {
        val page = router.open(DeviceHomeActivity::class.java)
        // The home page's setting rows are added after it loads, so the test waits for at least
        // one.
        router.until { rows(page, R.id.setting_list).isNotEmpty() }
        return page
    }

    /** Every text shown in [view] and the views inside it. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows of a list, each by the texts it shows. */
    private fun rows(page: Activity, listId: Int): List<Pair<View, List<String>>> {
        // The main looper runs first, so rows that are posted but not yet added are counted.
        ShadowLooper.idleMainLooper()
        val list = page.findViewById<LinearLayout>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }.map { it to texts(it) }.filter { it.second.isNotEmpty() }
    }

    /**
     * Throws NoSuchElementException when no row shows the title.
     */
    private fun row(page: Activity, listId: Int, title: String): View = rows(page, listId).first { title in it.second }.first

    private fun allSettings(): AllSettingsActivity {
        val home = home()
        row(home, R.id.setting_list, "All settings").performClick()
        return router.follow(home, AllSettingsActivity::class.java)
    }

    @Test
    fun theFullListShowsTheRoutersSettingsAndOpensWifi() {
        val page = allSettings()
        val titles = rows(page, R.id.all_settings_list).flatMap { it.second }
        // The list's texts are passed as the message, so a failure shows what was listed.
        assertTrue(titles.toString(), titles.containsAll(listOf("Wi-Fi", "Reboot")))
        row(page, R.id.all_settings_list, "Wi-Fi").performClick()
        router.follow(page, WifiActivity::class.java)
    }

    @Test
    fun theRebootRowAsksThenReboots() {
        val page = allSettings()
        row(page, R.id.all_settings_list, "Reboot").performClick()
        router.until { page.supportFragmentManager.findFragmentByTag("reboot_tips")?.view != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("reboot_tips") as ConfirmDialogFragment
        // The stacked secondary button is the one that confirms; system.reboot must then be sent.
        dialog.binding.stackedSecondaryButton.performClick()
        router.until { router.model.calls.any { it.startsWith("system.reboot") } }
    }

    @Test
    fun aHomeRowOpensItsPageThroughTheListsRouting() {
        val home = home()
        // The home page's Wi-Fi row first opens AllSettingsActivity, and that page then opens
        // WifiActivity itself.
        row(home, R.id.setting_list, "Wi-Fi").performClick()
        val list = router.follow(home, AllSettingsActivity::class.java)
        router.follow(list, WifiActivity::class.java)
    }
}
