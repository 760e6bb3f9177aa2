/*
 * Sets up the signed-in state that switch page tests start from: a cloud with one account and one
 * switch, a sign-in through the real phone login page, and the switch's pages opened with the
 * extras the app's own screens would give them. The constructor starts the broker and the cloud
 * and publishes the cloud's base URL as a system property. signIn then drives the login page, and
 * switchHome, open and follow build pages on top of that session. The top-level helpers keep two
 * process-wide lists, openedPages and boundServices, and reset static state the app keeps across
 * Robolectric tests: the view model factory and the tap guard. until is the one place time moves:
 * it advances the main looper in 20 ms steps while real time passes, so replies from the cloud's
 * threads can land.
 */
package com.alvonia.cloud

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cloud.ClickUtils
import app.cloud.LoginStateManager
import app.cloud.PasswordEncryptor
import com.alvonia.cloud.service.DiscoveryService
import com.alvonia.cloud.service.MqttService
import com.alvonia.cloud.service.UpgradeService
import com.alvonia.cloud.ui.login.phone.PhoneLoginActivity
import com.alvonia.cloud.ui.main.DashboardActivity
import com.alvonia.cloud.ui.switches.SwitchHomeActivity
import com.alvonia.cloud.utils.Constant
import java.util.concurrent.TimeUnit
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stub.BrokerStandIn
import stub.CloudStandIn
import stub.DeviceModel

/**
 * The cloud stand-in with one account (and a switch, bound to it when [owned]), signed in to on the phone
 * login page as a user does, and the switch's pages opened as its home page opens them. Start one
 * per test class.
 */
class CloudPages(val phone: String, val password: String = "Secret-12", owned: Boolean = true) : AutoCloseable {
    /**
     * The base URL goes into the cloud.base_url system property as soon as the cloud is up, before
     * the account and the switch are added and before any page is built.
     */
    val cloud: CloudStandIn = CloudStandIn.start(BrokerStandIn.start()).also { System.setProperty("cloud.base_url", it.baseUrl()) }
    /**
     * The account stores PasswordEncryptor's encoding of the password, while signIn types the
     * plain one into the form; the returned uid is the owner given to the switch below.
     */
    val uid = cloud.addAccount(phone, null, PasswordEncryptor.encode(password))
    /**
     * When owned is false, the switch is added with 0 in place of uid, so the account is not its
     * owner.
     */
    val switch: DeviceModel = DeviceModel.load("switch").also { cloud.addDevice(it, "switch", true, if (owned) uid else 0) }

    /**
     * Signs in on the phone login page with the account's (or another's) phone and password; the
     * pages earlier tests left are paused.
     */
    fun signIn(phone: String = this.phone, password: String = this.password) {
        // Order matters: earlier pages are paused and the factory is reset before the login page
        // is built, so its view model gets this test's application and no older page keeps
        // polling.
        pauseOpenedPages()
        freshViewModelFactory()
        // Clearing any stored login first means App.isLoggedIn() in the wait below can only turn
        // true from this sign-in.
        LoginStateManager.clearLogin()
        val page = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        page.binding.agreeCheck.isChecked = true
        page.binding.phoneInput.setText(phone)
        page.binding.pwdInput.setText(password)
        // tap clears the tap guard and moves the looper a second before it clicks.
        tap(page.binding.loginButton)
        // The token is stored first; the login page closes to the dashboard once the certificate
        // check answers. The pages under test start from a clean list.
        until { App.isLoggedIn() && page.isFinishing }
        // Each nextStartedActivity call takes one start off the queue, so this loop empties it,
        // the dashboard's start included; later follow calls then see only starts made after
        // sign-in.
        until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity == null }
        // Clearing the switch's recorded calls here lets tests count only the calls their own
        // pages make.
        switch.calls.clear()
    }

    /**
     * The dashboard, as the launcher's path opens it; the services it binds answer with their real
     * binders.
     */
    fun dashboard(): DashboardActivity = openDashboard()

    /** The switch's home page with the extras the dashboard's tap on the switch gives it. */
    fun switchHome(): SwitchHomeActivity = Robolectric.buildActivity(SwitchHomeActivity::class.java, Intent().apply {
        // device_name, device_model and device_rom all carry S2008P, device_id and device_cloud_id
        // both carry the switch's devid, and device_mode is the cloud mode.
        putExtra("device_name", "S2008P")
        putExtra("device_bound", true)
        putExtra("device_model", "S2008P")
        putExtra("device_cloud_id", switch.devid)
        putExtra("device_cloud_bind_type", 0)
        putExtra("device_mode", Constant.DeviceMode.cloudMode())
        putExtra("device_id", switch.devid)
        putExtra("device_mac", switch.mac)
        putExtra("device_rom", "S2008P")
        putExtra("device_msg_though_by_sys", true)
    }).setup().get().also { home ->
        // The overview's last load (port 1's statistics) lands here, not in the next test, whose
        // sign-in its reply would end.
        until { home.viewModel.getSystemInfoLiveData().value != null && home.viewModel.getPortStatisticLiveData().value != null }
    }

    /** A switch page opened from its home page's card, with the home page's extras and port layout. */
    fun <T : Activity> open(cls: Class<T>): T {
        // Each open builds a new home page, and switchHome waits for its overview loads to finish
        // before the card opens cls.
        val home = switchHome()
        home.openActivity(cls)
        return follow(home, cls)
    }

    /** Opens the page [from] started last, with the intent it built. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // nextStartedActivity takes the start off the page's queue. An empty queue or a different
        // class fails at once rather than waiting.
        val next = shadowOf(from).nextStartedActivity ?: error("nothing was started")
        if (next.component?.className != cls.name) error("started ${next.component?.className}, not ${cls.name}")
        // startPage records the page in openedPages, so the next sign-in can pause it.
        return startPage(cls, next)
    }

    /** A user's tap on [view], a second after the last one (the pages drop taps closer than that). */
    fun tap(view: View) = tapView(view)

    /** Runs the main looper, its clock moving with real time, until [done] holds. */
    fun until(done: () -> Boolean) {
        // The 20 s limit is real time. Each pass sleeps 20 ms and then advances the looper by the
        // same 20 ms, so looper time roughly follows wall time; for example, a 500 ms delayed post
        // fires after about 25 passes.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            // On a timeout, the message lists the cloud's last three requests.
            if (System.currentTimeMillis() > deadline) fail("timed out; the cloud's last requests: ${cloud.requests.takeLast(3)}")
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Closing the cloud is the only teardown; the cloud.base_url property keeps its last value.
     */
    override fun close() = cloud.close()
}

/** The pages tests started that may still be in front; [pauseOpenedPages] pauses them. */
private val openedPages = mutableListOf<ActivityController<*>>()

/** Starts the page [cls] with [intent] and brings it to the front, as the system does. */
fun <T : Activity> startPage(cls: Class<T>, intent: Intent): T =
    Robolectric.buildActivity(cls, intent).also { openedPages.add(it) }.setup().get()

/**
 * Pauses the pages earlier tests started and left in front, as the system pauses the pages a user
 * has left, so that their polls (the router home page's speed reads) stop. Called as a test
 * starts: a page paused after its test's end would run its queued work outside any test.
 */
fun pauseOpenedPages() {
    // Only pages that are at least RESUMED are paused. Pages already paused or stopped, or not a
    // LifecycleOwner, are left as they are, and the list is emptied either way.
    openedPages.filter { (it.get() as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true }
        .forEach { it.pause() }
    openedPages.clear()
}

/**
 * Holds strong references to the services answerBinds creates. Only openDashboard clears it;
 * RouterPages.login adds to it on each call without clearing.
 */
private val boundServices = mutableListOf<android.app.Service>()

/**
 * The view model factory is one per process and keeps the application it first saw, which under
 * Robolectric is an earlier test's: the view models made after this get this test's application.
 */
fun freshViewModelFactory() {
    // Setting the static _instance field to null makes the next
    // AndroidViewModelFactory.getInstance build a new factory. This relies on the lifecycle
    // library keeping that private field name.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
}

/** The dashboard, as the launcher's path opens it; the services it binds answer with their real binders. */
fun openDashboard(): DashboardActivity {
    // The factory is reset before the build, so the dashboard's view models get this test's
    // application.
    freshViewModelFactory()
    boundServices.clear()
    // The binds are answered before setup runs the dashboard's lifecycle, so any bind it makes
    // while starting finds its binder.
    answerBinds(DiscoveryService::class.java, MqttService::class.java, UpgradeService::class.java)
    return Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
}

/** Binds to [services] answer with the services' real binders, as the system's running ones would. */
fun answerBinds(vararg services: Class<out android.app.Service>) {
    val app = RuntimeEnvironment.getApplication()
    // Held here: a binder may hold its service only weakly, as the system's running service would.
    for (service in services) {
        // Each service is created through its controller and asked for its binder with an empty
        // intent. Robolectric then hands that binder to bindService calls for the component.
        val binder = Robolectric.buildService(service).create().get().also { boundServices.add(it) }.onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, service), ComponentName(app, service), binder)
    }
}

/** A user's pull on the dashboard's list: the refresh layout's listener runs as the gesture's end runs it. */
fun DashboardActivity.pullToRefresh() {
    // The listener is read from SwipeRefreshLayout's private mListener field. Only the callback
    // runs; the layout's spinner state is not touched.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(binding.swipeRefresh)
    (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/**
 * Lets the next tap through ClickUtils' double-tap guard: Robolectric's clock starts over with each
 * test, so the guard's last tap may lie "ahead".
 */
fun clearTapGuard() {
    // Setting lastClickTime to zero puts the last tap at the clock's origin, so the next tap is
    // seen as far from it.
    ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
}

/** A user's tap on [view], a second after the last one (the pages drop taps closer than that). */
fun tapView(view: View) {
    clearTapGuard()
    // The looper moves a second first, both to get past the guard's window and to run work queued
    // before the tap.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    view.performClick()
}
