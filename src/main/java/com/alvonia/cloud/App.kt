/*
 * Serves as the process-wide hub. onCreate starts the crash handler, the stored login and the font
 * and contrast settings, and it also starts the start work once the privacy terms have been
 * accepted. The ActivityTracker registered there keeps the list of open activities and a weak
 * reference to the top one. open and finishActivitiesToDashboard use these to close pages or start
 * new ones. The companion object holds the state all pages share: the cloud account, the device's
 * features, the image list and the ready and refresh flags. Many of its accessors are aliases that
 * return the same value.
 */
package com.alvonia.cloud

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.cloud.CrashHandler
import app.cloud.LoginStateManager
import app.cloud.IntentExtras
import app.cloud.Logger2
import com.alvonia.cloud.data.FeatureSupportWrapper
import com.alvonia.cloud.data.cloud.LoginRes
import com.alvonia.cloud.data.cloud.SupportListRes
import com.alvonia.cloud.service.StartIntentService
import com.alvonia.cloud.ui.view.ContrastManager
import com.alvonia.cloud.ui.view.FontScaleManager
import java.lang.ref.WeakReference

/**
 * The application: keeps the open activities, the signed-in cloud account and the features of the
 * device being managed, and leads back to the dashboard or to the login pages from anywhere.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // instance is set before anything else, so context works for any code that runs from here
        // on.
        instance = this
        // The companion's list and reference live as long as the process; clearing them starts
        // each onCreate from an empty state.
        activities.clear()
        currentActivityRef = null
        registerActivityLifecycleCallbacks(ActivityTracker())
        // The handler keeps the previous default handler and hands every crash on to it.
        CrashHandler.getInstance().init(this)
        // A login stored on an earlier run is taken up again, so the cloud pages start signed in.
        LoginStateManager.restore(this)
        FontScaleManager.init(this)
        ContrastManager.loadHighContrast(this)
        // Terms accepted on an earlier run: the start work runs at once. On a first run it waits
        // until EntryActivity records the acceptance.
        if (IntentExtras.getInt(this, PRIVACY_KEY) == PRIVACY_VERSION) {
            // Runs only when the stored value equals PRIVACY_VERSION exactly, so terms accepted
            // for any other version hold the work back. isReady stays false until setReady is
            // called.
            StartIntentService.start(this)
        }
    }

    /**
     * Keeps [activities] in creation order and [currentActivityRef] on the activity last resumed.
     */
    private class ActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // A new page becomes the top at once, even before it resumes.
            activities.add(activity)
            currentActivityRef = WeakReference(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivityRef = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
            // The reference moves only when the destroyed page was the tracked top one. It goes to
            // the newest page still open, or to null when none is left.
            if (currentActivityRef?.get() === activity) {
                currentActivityRef = activities.lastOrNull()?.let { WeakReference(it) }
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        const val PRIVACY_KEY = "privacy_version"

        /** The version of the privacy terms this build asks the user to accept. */
        const val PRIVACY_VERSION = 100

        private const val DASHBOARD = "com.alvonia.cloud.ui.main.DashboardActivity"
        private const val PHONE_LOGIN = "com.alvonia.cloud.ui.login.phone.PhoneLoginActivity"
        private const val ACCOUNT_LOGIN = "com.alvonia.cloud.ui.login.AccountLoginActivity"

        lateinit var instance: App
            private set

        /** The application context. */
        @JvmStatic
        val context: Context
            get() = instance.applicationContext

        /** Open activities, oldest first. */
        @JvmStatic
        val activities: MutableList<Activity> = ArrayList()

        /** The activity on top, as long as it lives. */
        @JvmStatic
        var currentActivityRef: WeakReference<Activity>? = null

        /**
         * These aliases and the ones below all read currentActivityRef, so each may return null or
         * a reference whose page is gone.
         */
        @JvmStatic val activityRef: WeakReference<Activity>? get() = currentActivityRef
        @JvmStatic val activityReference: WeakReference<Activity>? get() = currentActivityRef
        @JvmStatic val currentActivity: WeakReference<Activity>? get() = currentActivityRef
        @JvmStatic fun currentActivity(): WeakReference<Activity>? = currentActivityRef
        @JvmStatic fun topActivityRef(): WeakReference<Activity>? = currentActivityRef

        /** True once the start work has run, that is after the privacy terms were accepted. */
        @Volatile
        private var ready = false

        @JvmStatic
        fun isReady(): Boolean = ready

        /** Called by StartIntentService when its work is done. */
        @JvmStatic
        fun setReady() {
            // ready is volatile, so this write is seen by isReady on any thread without locking;
            // nothing sets it back to false.
            ready = true
        }

        /** The dashboard reloads its device lists when it next comes to the front. */
        @JvmStatic
        var needRefresh: Boolean = false

        // region Cloud account

        /** The signed-in cloud account; null when signed out. */
        @get:JvmName("loginResValue")
        @JvmStatic
        var loginRes: LoginRes? = null

        /**
         * The loginRes getter is renamed to loginResValue because this function has the Java
         * signature the getter would otherwise take. uid with getUid and featureSupport with
         * getFeatureSupport are renamed for the same reason.
         */
        @JvmStatic fun getLoginRes(): LoginRes? = loginRes
        @JvmStatic fun getLoginInfo(): LoginRes? = loginRes
        @JvmStatic val currentUser: LoginRes? get() = loginRes

        @get:JvmName("uidValue")
        @JvmStatic
        val uid: Long?
            get() = loginRes?.uid

        @JvmStatic fun getUid(): Long? = uid

        /**
         * Null whenever loginRes is null, so token and uid read as absent after sign-out without
         * being cleared separately.
         */
        @JvmStatic
        val token: String?
            get() = loginRes?.token

        /** Signed in: the account has a cloud token. */
        @JvmStatic
        fun isLoggedIn(): Boolean = !token.isNullOrEmpty()

        /**
         * Reads isLoggedIn, so a null or empty token reads as signed out here too.
         */
        @JvmStatic
        val isCloudLoggedIn: Boolean
            get() = isLoggedIn()

        // endregion

        // region The device being managed

        /** What the device on the open pages supports; empty until its home page loads it. */
        @get:JvmName("featureSupportValue")
        @JvmStatic
        var featureSupport: FeatureSupportWrapper = FeatureSupportWrapper()

        @JvmStatic fun getFeatureSupport(): FeatureSupportWrapper = featureSupport
        @JvmStatic fun getCurrentDevice(): FeatureSupportWrapper = featureSupport
        @JvmStatic fun currentDevice(): FeatureSupportWrapper = featureSupport
        @JvmStatic fun getDeviceInfo(): FeatureSupportWrapper = featureSupport
        @JvmStatic fun appConfig(): FeatureSupportWrapper = featureSupport
        @JvmStatic fun f(): FeatureSupportWrapper = featureSupport
        @JvmStatic val config: FeatureSupportWrapper get() = featureSupport

        // endregion

        // region Device images

        /** The cloud's list of device images; null until it is loaded. */
        @JvmStatic
        var supportList: SupportListRes? = null

        /**
         * The address of a device's picture: the list's address prefix and the image of the first
         * entry named (by name or devtype) by productKey, productModel or extModel, in that order.
         * Null while the list is not loaded or names none of them, so that the placeholder stays.
         */
        @JvmStatic
        fun getImageUrl(productModel: String?, extModel: String?, productKey: String?): String? {
            // A missing list, or a list without images, gives null at once, before any key is
            // compared.
            val list = supportList?.takeIf { it.hasImages() } ?: return null
            // Keys are tried in the order productKey, productModel, extModel, and null or empty
            // ones are skipped. For each key, the first entry whose name or devtype matches and
            // that has an image wins. With productKey null and productModel X, an entry with
            // devtype X and an image is found even when an earlier entry is named X but has no
            // image.
            val image = listOf(productKey, productModel, extModel).filterNot { it.isNullOrEmpty() }.firstNotNullOfOrNull { key ->
                list.supports?.firstOrNull { (it.name == key || it.devtype == key) && !it.img.isNullOrEmpty() }
            }
            // The prefix and the image name are joined as they are, with no separator added.
            return image?.let { list.url + it.img }
        }

        // endregion

        // region Navigation

        /**
         * Closes every page except the dashboard, and opens the dashboard if none is open. With
         * [refresh] the dashboard also reloads its device lists.
         */
        @JvmStatic
        @JvmOverloads
        fun finishActivitiesToDashboard(refresh: Boolean? = false) {
            // null or false leaves needRefresh as it was; it is never cleared here.
            if (refresh == true) {
                needRefresh = true
            }
            var dashboardOpen = false
            // Iterates a copy, so changes made to activities while pages finish do not disturb the
            // loop.
            for (activity in activities.toList()) {
                // Every live dashboard is kept, even if there is more than one. A dashboard
                // already finishing is finished again and does not count, so a new one is opened.
                if (activity.javaClass.name == DASHBOARD && !activity.isFinishing) {
                    dashboardOpen = true
                } else {
                    activity.finish()
                }
            }
            if (!dashboardOpen) {
                open(DASHBOARD)
            }
        }

        @JvmStatic
        fun backToHome() = finishActivitiesToDashboard()

        /** After a cloud login: back to the dashboard, which picks up the account. */
        @JvmStatic
        fun onLoginSuccess() = finishActivitiesToDashboard()

        /** Opens the cloud login (phone number and password or SMS code). */
        @JvmStatic
        fun startPhoneLogin() = open(PHONE_LOGIN)

        @JvmStatic
        fun gotoLogin() = startPhoneLogin()

        /** Opens the e-mail account login. */
        @JvmStatic
        fun startAccountLogin() = open(ACCOUNT_LOGIN)

        /**
         * Starts the page [className] from the page on top, or as a new task when no page is open.
         * Pages are named by class so that the application does not depend on their code.
         */
        private fun open(className: String) {
            // A top page that is finishing is treated as absent, the same as a cleared reference.
            val top = currentActivityRef?.get()?.takeUnless { it.isFinishing }
            val from: Context = top ?: context
            // setClassName takes the package from the given context, so className must name a page
            // of this application.
            val intent = Intent().setClassName(from, className)
            // Starting a page from the application context rather than from an activity needs
            // FLAG_ACTIVITY_NEW_TASK on Android.
            if (top == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            Logger2.log("open $className")
            from.startActivity(intent)
        }

        // endregion
    }
}
