/*
 * Drives the dashboard's drawer end to end under Robolectric against one CloudPages fixture shared
 * by the whole class: a single account that owns one router, built once in start and closed in
 * stop. Before each test the fixture signs in again. Each test then opens a fresh dashboard, opens
 * the drawer from the back icon and follows one drawer row to the page it starts. Tests that
 * change app-wide settings (locale, contrast, font scale) reset them in a finally block, so later
 * tests start from the defaults even when an assertion fails.
 */
package com.alvonia.cloud.ui.app

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.LocaleListCompat
import com.alvonia.cloud.App
import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.network.CloudPath
import com.alvonia.cloud.ui.login.phone.AccountDetailActivity
import com.alvonia.cloud.ui.main.DashboardActivity
import com.alvonia.cloud.ui.view.ContrastManager
import com.alvonia.cloud.ui.view.FontScaleManager
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.DeviceModel

/**
 * The dashboard's drawer shows the account and its device counts; the account row opens the
 * account's details, whose logout signs out and leaves the drawer with no count. The drawer's
 * language, accessibility, about and FAQ rows open their pages.
 */
@RunWith(RobolectricTestRunner::class)
class DrawerJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000050")
            // The router is registered under the fixture account's own uid, which is why the first
            // test waits for the router count to reach 1.
            pages.cloud.addDevice(DeviceModel.load("router"), "router", true, pages.uid)
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    /**
     * Clicking icon_back shows the drawer as a dialog fragment tagged draw_dialog. The fragment
     * appears asynchronously, so the helper polls until the tag resolves before looking it up. The
     * cast throws if some other fragment holds that tag.
     */
    private fun drawer(dashboard: DashboardActivity): DrawerDialogFragment {
        dashboard.findViewById<View>(R.id.icon_back).performClick()
        pages.until { dashboard.supportFragmentManager.findFragmentByTag("draw_dialog") != null }
        return dashboard.supportFragmentManager.findFragmentByTag("draw_dialog") as DrawerDialogFragment
    }

    @Test
    fun drawerCountsAndLogoutClearsThem() {
        val dashboard = pages.dashboard()
        // Waiting on the view model first makes sure the device list has loaded before the drawer
        // is opened and binds its count.
        pages.until { dashboard.viewModel.routerCount.value == 1 }
        val open = drawer(dashboard)
        // The drawer's text is bound separately from the view model's value, so it is polled on
        // its own.
        pages.until { open.binding.routerCount.text.toString() == "1" }
        assertEquals(pages.phone, open.binding.accountName.text.toString())

        open.binding.accountRow.performClick()
        val detail = pages.follow(dashboard, AccountDetailActivity::class.java)
        pages.tap(detail.binding.logoutButton)
        pages.until { detail.isFinishing }
        assertTrue(pages.cloud.requests.any { it.startsWith(CloudPath.ACC_LOGOUT.path) })
        assertFalse(App.isLoggedIn())
        // Robolectric does not deliver the details page's result by itself. RESULT_OK is handed
        // back to the dashboard here, and only after that does the test wait for the count to read
        // 0 and the name to fall back to not_logged_in.
        shadowOf(dashboard).receiveResult(detail.intent, Activity.RESULT_OK, null)
        pages.until { open.binding.routerCount.text.toString() == "0" }
        assertEquals(dashboard.getString(R.string.not_logged_in), open.binding.accountName.text.toString())
    }

    @Test
    fun languagePickBecomesTheAppsLocale() {
        val dashboard = pages.dashboard()
        drawer(dashboard).binding.languageItem.root.performClick()
        val page = pages.follow(dashboard, LanguageActivity::class.java)
        val list = page.binding.recyclerView
        // A RecyclerView gets no layout pass here without a window. It is measured at exactly 1080
        // wide and at most 1920 tall, then laid out at its measured height. Only after that does
        // findViewHolderForAdapterPosition return bound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        try {
            // The rows: the system's language, English, Chinese.
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // The application locale is checked through AppCompatDelegate, which holds the locale
            // list the picked row applied.
            assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
            assertTrue(page.isFinishing)
        } finally {
            // Application locales are process-wide, so clearing them here keeps English from
            // leaking into the tests that follow.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        }
    }

    @Test
    fun contrastAndFontSizeAreKept() {
        val dashboard = pages.dashboard()
        drawer(dashboard).binding.accessibilityItem.root.performClick()
        val page = pages.follow(dashboard, AccessibilityActivity::class.java)
        try {
            page.findViewById<SwitchCompat>(R.id.contrast_switch).performClick()
            // The user lets go of the slider on the fourth step (1.4 times the text size).
            val size = page.findViewById<SeekBar>(R.id.font_size)
            size.progress = 3
            // Setting progress does not call onStopTrackingTouch, so the listener is called
            // directly through the SeekBar's shadow. The assertions below rely on that callback
            // having run with progress 3.
            shadowOf(size).onSeekBarChangeListener.onStopTrackingTouch(size)
            assertTrue(ContrastManager.isEnabled)
            assertEquals(1.4f, FontScaleManager.fontScale)
        } finally {
            // Both managers are written back through their save methods with contrast off and
            // scale 0f, so the values do not carry into later tests.
            ContrastManager.saveHighContrast(dashboard, false)
            FontScaleManager.saveFontScale(dashboard, 0f)
        }
    }

    @Test
    fun aboutShowsTheAppsVersion() {
        val dashboard = pages.dashboard()
        drawer(dashboard).binding.aboutItem.root.performClick()
        val page = pages.follow(dashboard, AboutAppActivity::class.java)
        // The expected text is built from the about_version format string, so the check compares
        // only the filled-in version and not the layout's wording.
        assertEquals(page.getString(R.string.about_version, "1.5.0"), page.findViewById<AppCompatTextView>(R.id.about_version).text.toString())
    }

    @Test
    fun faqOpensTheFaqPage() {
        val dashboard = pages.dashboard()
        drawer(dashboard).binding.faqItem.root.performClick()
        val page = pages.follow(dashboard, WebViewActivity::class.java)
        // The FAQ page is checked by the URL its WebView last loaded, as recorded by the WebView's
        // shadow.
        assertEquals("https://docs.vendor.example/faq/", shadowOf(page.binding.webview).lastLoadedUrl)
    }
}
