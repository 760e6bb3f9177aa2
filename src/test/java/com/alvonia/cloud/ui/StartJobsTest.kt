/*
 * Exercises the start path from the launcher: splash to entry page, the privacy dialog's agree and
 * disagree buttons, the entry page's two buttons, a recreated entry page, and a link in the
 * dialog's text. launchToEntry is shared by most tests: it checks the launcher activity and the
 * splash's next page, builds both, and idles the looper so the entry page's dialog is attached.
 * Consent is kept in IntentExtras under privacy_version, so a second launch in the same test shows
 * no dialog.
 */
package com.alvonia.cloud.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import androidx.appcompat.app.AppCompatActivity
import app.cloud.ConfirmDialogFragment
import app.cloud.IntentExtras
import com.alvonia.cloud.service.StartIntentService
import com.alvonia.cloud.ui.app.EntryActivity
import com.alvonia.cloud.ui.app.WebViewActivity
import com.alvonia.cloud.ui.login.phone.PhoneLoginActivity
import com.alvonia.cloud.ui.main.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start jobs, each begun at the launcher as a tap on the app's icon begins it. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Starts the launcher activity and follows the splash to the entry page. */
    private fun launchToEntry(): EntryActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Two seconds of looper time lets the splash's delayed start run before
        // nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(EntryActivity::class.java.name, next.component!!.className)
        val entry = Robolectric.buildActivity(EntryActivity::class.java, next).setup().get()
        // idle runs what the entry page posted during setup, so fragments it committed, such as
        // the privacy dialog, are attached.
        shadowOf(Looper.getMainLooper()).idle()
        return entry
    }

    /**
     * It returns null when no dialog with that tag is attached, which is what the second launch
     * checks for.
     */
    private fun privacyDialog(activity: AppCompatActivity) =
        activity.supportFragmentManager.findFragmentByTag("tips_privacy") as ConfirmDialogFragment?

    @Test
    fun firstRunAgreeStoresConsentStartsServiceAndSkipsDialogNextTime() {
        val entry = launchToEntry()
        privacyDialog(entry)!!.binding.inlinePrimaryButton.performClick()
        // Agreeing stores 100 under privacy_version, and the next launch reads that stored value.
        assertEquals(100, IntentExtras.getInt(entry, "privacy_version"))
        // Agreeing also starts StartIntentService, read from the application's queue of started
        // services.
        assertEquals(StartIntentService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        assertNull(privacyDialog(launchToEntry()))
    }

    @Test
    fun disagreeFinishes() {
        val entry = launchToEntry()
        privacyDialog(entry)!!.binding.inlineSecondaryButton.performClick()
        assertTrue(entry.isFinishing)
        // Disagreeing leaves privacy_version at 0.
        assertEquals(0, IntentExtras.getInt(entry, "privacy_version"))
    }

    @Test
    fun entryButtonsOpenLocalDashboardAndCloudLogin() {
        val entry = launchToEntry()
        // nameText opens the local dashboard, and rootLayout opens the cloud login.
        entry.binding.nameText.performClick()
        assertEquals(DashboardActivity::class.java.name, shadowOf(entry).nextStartedActivity.component!!.className)
        entry.binding.rootLayout.performClick()
        assertEquals(PhoneLoginActivity::class.java.name, shadowOf(entry).nextStartedActivity.component!!.className)
    }

    @Test
    fun recreatedPageRestartsTheTaskAtSplash() {
        // A non-null saved state makes the page start the splash again instead of drawing itself.
        val page = Robolectric.buildActivity(EntryActivity::class.java).create(Bundle()).get()
        val restart = shadowOf(page).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The flags must be exactly CLEAR_TASK and NEW_TASK, with no others, so the old task is
        // wiped.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)
    }

    @Test
    fun linkInPrivacyDialogOpensWebViewOnItsPage() {
        val entry = launchToEntry()
        val text = privacyDialog(entry)!!.binding.messageText
        // Takes the URLSpan whose url contains terms; first throws if the message has no such
        // span.
        val terms = (text.text as Spanned).getSpans(0, text.text.length, URLSpan::class.java).first { "terms" in it.url }
        terms.onClick(text)
        val open = shadowOf(app).nextStartedActivity
        // The started intent is resolved through the package manager, so the check holds whether
        // the intent names the page or is matched through the manifest.
        val target = app.packageManager.resolveActivity(open, 0)!!.activityInfo.name
        assertEquals(WebViewActivity::class.java.name, target)

        // setClassName pins the resolved class, so the page is built from the intent the link
        // sent.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, open.setClassName(app, target)).setup().get()
        // The page must load the terms page the link pointed to.
        assertEquals("https://docs.example/apppri/app_teams_cn.html", web.url)
    }
}
