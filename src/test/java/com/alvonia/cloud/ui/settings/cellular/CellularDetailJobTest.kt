/*
 * Opens the cellular detail page of a "cellular" router from its home page and checks its status
 * and statistics tabs against the router model. detail() unlocks the SIM, confirms that the
 * cellular entry is visible, taps it and follows the activity it starts. The status test collects
 * every text the status fragment shows, using texts, which walks the view tree depth first: a
 * TextView gives its own text, a ViewGroup gives its children's texts, and any other view gives
 * nothing. The statistics test clears the history through a confirm dialog and then reads the
 * router's counters.
 */
package com.alvonia.cloud.ui.settings.cellular

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cloud.ConfirmDialogFragment
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.tapView
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cellular detail page, as the cellular router's home page opens it. */
@RunWith(RobolectricTestRunner::class)
class CellularDetailJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass
        @JvmStatic
        fun start() {
            router = RouterPages("cellular")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            router.close()
        }

        /** Every text a view tree shows. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @Before
    fun login() = router.login()

    /** The status page from the home page's cellular entry, the SIM unlocked as its owner does. */
    private fun detail(): CellularDetailActivity {
        // Each call starts again from the home page, so every test reaches the detail page by the
        // same path.
        val home = router.home()
        router.unlockSim(home)
        val entry = home.findViewById<View>(R.id.cellular_entry)
        // The entry has to be shown before the tap; a hidden entry would mean the home page offers
        // no path to the detail page.
        assertEquals(View.VISIBLE, entry.visibility)
        tapView(entry)
        return router.follow(home, CellularDetailActivity::class.java)
    }

    /** The home page's cellular entry opens the status page, which shows the modem's signal (RSRP) and band. */
    @Test
    fun statusShowsSignalAndBand() {
        val page = detail()
        // The status fragment gets its view some time after the page opens, so the test waits
        // until one has a view before reading its texts.
        router.until { page.supportFragmentManager.fragments.any { it is CellularStatusFragment && it.view != null } }
        val status = page.supportFragmentManager.fragments.filterIsInstance<CellularStatusFragment>().first()
        val shown = texts(status.requireView())
        // The list is passed as the message, so a failure prints every shown text. "-95" and "B3"
        // must each be a whole text, because contains compares whole list items.
        assertTrue(shown.toString(), shown.contains("-95"))
        assertTrue(shown.toString(), shown.contains("B3"))
    }

    /** Clearing the history on the statistics tab empties the router's statistics. */
    @Test
    fun clearEmptiesStatistics() {
        val page = detail()
        // The tab group becomes visible only after the page has loaded; the second tab then brings
        // up the statistics fragment.
        router.until { page.binding.tabGroup.visibility == View.VISIBLE }
        page.binding.secondTab.performClick()
        val statistics = page.supportFragmentManager.fragments.filterIsInstance<CellularStatisticFragment>().first()
        statistics.binding.titleText.performClick()
        // The confirm dialog lives in the statistics fragment's child fragment manager under the
        // tag "clear_history", not in the activity's.
        router.until { statistics.childFragmentManager.findFragmentByTag("clear_history")?.view != null }
        (statistics.childFragmentManager.findFragmentByTag("clear_history") as ConfirmDialogFragment).binding.stackedPrimaryButton.performClick()
        router.until { router.model.calls.any { it.startsWith("cellular.clear_statistics") } }
        val stat = router.model.get("cellular.get_statistics")!!.asJsonObject
        // All three counters (current, monthly and history) must read zero once the clear call has
        // been recorded.
        assertEquals(listOf(0L, 0L, 0L), listOf("cur_traffic", "mon_traffic", "his_traffic").map { stat.get(it).asLong })
    }
}
