/*
 * Drives local-network device tests: a DeviceStandIn serving a named model, a login through
 * DeviceLogin as the dashboard performs it, and the device's pages opened with the extras the
 * app's navigation builds. Each test calls login first, then home or open, then the row and tile
 * helpers, which tap a view and follow the started activity to the next page. Some state outlives
 * a single test: opened pages, bound services, the tap guard, the view model factory and the
 * process-wide features. login or home resets each of these. until works like CloudPages.until but
 * takes its limit in seconds and reports the device's last four calls.
 */
package com.alvonia.cloud

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cloud.CloudApiManager
import app.cloud.DeviceLogin
import app.cloud.InputDialogFragment
import app.cloud.IntentExtras
import app.cloud.QuickAdapter
import com.alvonia.cloud.data.DeviceInfo
import com.alvonia.cloud.service.UpgradeService
import com.alvonia.cloud.ui.main.DeviceHomeActivity
import com.alvonia.cloud.ui.settings.AllSettingsActivity
import com.alvonia.cloud.ui.settings.textsOf
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R
import java.util.concurrent.TimeUnit
import javax.jmdns.ServiceInfo
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stub.DeviceModel
import stub.DeviceStandIn

/**
 * A device stand-in on the LAN, logged in to as the dashboard's tap on it does, and its pages
 * opened with the extras the dashboard hands the device's home page. Start one per test class.
 */
class RouterPages(kind: String = "router") : AutoCloseable {
    /**
     * The device starts as soon as the instance is built, one per class.
     */
    val device: DeviceStandIn = DeviceStandIn.start(DeviceModel.load(kind))
    /**
     * It is a getter, so it always reads the device's current model.
     */
    val model: DeviceModel get() = device.model
    /**
     * It is read on each use, so it follows the application Robolectric made for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** The device as discovery hands it to the dashboard. */
    fun found() = DeviceInfo(model.devid, null, ServiceInfo.create("_http._tcp.local.", model.devid, device.port(), 0, 0, emptyMap<String, String>()))
        .apply { httpUrl = device.url() }

    /**
     * Logs in with the stored admin password, as the dashboard does; call it before each test. The
     * pages earlier tests left are paused, and the pages' upgrade service answers their binds.
     */
    fun login() {
        // The tap guard, the factory and the upgrade service binder are all set up before the
        // login runs. answerBinds adds a new upgrade service on every call.
        pauseOpenedPages()
        model.calls.clear()
        clearTapGuard()
        freshViewModelFactory()
        answerBinds(UpgradeService::class.java)
        // Clears CloudApiManager's local APIs, so none left by an earlier test's device remain.
        CloudApiManager.getInstance().clearLocalApis()
        // The admin password is stored under the device's devid before the login starts; the login
        // reads it from there.
        IntentExtras.putString(context, model.devid, model.password)
        var done = false
        // The success callback only sets done. The second callback, reached if the app asks for
        // its login page, fails the test at once instead of letting until time out.
        DeviceLogin.INSTANCE.loginToDevice(found(), context, { done = true }, { _: Any?, _: Any? -> fail("the login page was asked for") })
        until { done }
        // Calls are cleared both before and after the login, so a test never sees the login's own
        // requests.
        model.calls.clear()
    }

    /** The extras of a local router page (DashboardActivity.openRouterDetail, BaseActivity.buildDeviceIntent). */
    fun intent(cls: Class<*>, workMode: String? = null): Intent = Intent(context, cls).apply {
        // Local mode and the discovered host are what distinguish this intent from the cloud-mode
        // extras CloudPages gives the switch.
        putExtra("device_mode", Constant.DeviceMode.localMode())
        putExtra("device_id", model.devid)
        putExtra("device_name", model.devid)
        // found() builds a fresh DeviceInfo on every call; only its host is used here.
        putExtra("device_host", found().host)
        putExtra("device_mac", model.mac)
        // A key missing from the model's info gives a null extra rather than an error.
        putExtra("device_model", model.info.get("model")?.asString)
        putExtra("device_rom", model.info.get("rom")?.asString)
        // The firmware version the dashboard reads off the record's revision (DeviceInfo.romVersion).
        putExtra("device_version", model.info.get("revision")?.asString?.substringBefore('|'))
        // workMode stays null unless the caller passes one; putExtra still sets the key with a
        // null value.
        putExtra("device_workmode", workMode)
    }

    /** Opens a page as its caller does; [extras] adds what the caller puts beside the device's. */
    fun <T : Activity> open(cls: Class<T>, workMode: String? = null, extras: Intent.() -> Unit = {}): T =
        startPage(cls, intent(cls, workMode).apply(extras))

    /**
     * The device's home page as the dashboard's tap on it opens it, once the home combo has drawn
     * its settings rows and the router's features and client count have arrived.
     */
    fun home(extras: Intent.() -> Unit = {}): DeviceHomeActivity {
        // The features are kept process-wide; an earlier test's device left its own there.
        App.f().support = null
        // open records the page, so the next login pauses it.
        val page = open(DeviceHomeActivity::class.java, extras = extras)
        // Three conditions must hold: the client count is published, the features are set again
        // (they were nulled above, so an old value cannot pass), and at least one settings row is
        // drawn.
        until {
            page.viewModel.getDevCount().value != null && App.f().support != null &&
                page.findViewById<ViewGroup>(R.id.setting_list).childCount > 0
        }
        return page
    }

    /** Types the SIM's PIN into the dialog the home page shows while the SIM is locked, as its owner does. */
    fun unlockSim(page: DeviceHomeActivity) {
        // Returns unless the lock state is exactly true; null, meaning not yet known, also
        // returns.
        if (page.viewModel.getSimLocked().value != true) return
        // Waits until the fragment exists and has its view, since its binding is used next.
        until { (page.supportFragmentManager.findFragmentByTag("sim_pin") as? InputDialogFragment)?.view != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("sim_pin") as InputDialogFragment
        dialog.binding.searchInput.setText(model.info.get("sim_pin").asString)
        // The PIN is submitted with a tap on the dialog's summaryView.
        tapView(dialog.binding.summaryView)
        // It finishes only when the lock clears and the dialog is gone, so a wrong PIN times out
        // instead of passing.
        until { page.viewModel.getSimLocked().value == false && page.supportFragmentManager.findFragmentByTag("sim_pin") == null }
    }

    /** The row of [list] (a page's settings rows) that shows [title]. */
    fun row(list: ViewGroup, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { title in textsOf(it) } ?: error("no row $title in ${textsOf(list)}")

    /**
     * Taps the home page's settings row [title] and opens the page it leads to, through the
     * settings list that routes it.
     */
    fun <T : Activity> openRow(home: DeviceHomeActivity, title: String, cls: Class<T>): T {
        // The home row starts AllSettingsActivity, which then starts cls, so follow is chained to
        // open both pages.
        tapView(row(home.findViewById(R.id.setting_list), title))
        return follow(follow(home, AllSettingsActivity::class.java), cls)
    }

    /** The full settings list, as the home page's last row opens it. */
    fun allSettings(home: DeviceHomeActivity): AllSettingsActivity {
        // The title comes from the string resource, so the match holds in any locale.
        tapView(row(home.findViewById(R.id.setting_list), home.getString(R.string.all_settings)))
        return follow(home, AllSettingsActivity::class.java)
    }

    /** Taps the row [title] of the full settings list and opens its page. */
    fun <T : Activity> openFromAllSettings(home: DeviceHomeActivity, title: String, cls: Class<T>): T {
        val list = allSettings(home)
        // The row is tapped on the full list page, so that page's starts are followed, not the
        // home page's.
        tapView(row(list.findViewById(R.id.all_settings_list), title))
        return follow(list, cls)
    }

    /** Taps the home page's tile [id] ("clients", "wifi", "host_network" ...) once it is drawn. */
    fun tapTile(home: DeviceHomeActivity, id: String) {
        val list = home.findViewById<RecyclerView>(R.id.quick_list)
        var tile: View? = null
        until {
            // Each pass lays the list out 1080 px wide and at most 4000 px tall, because a
            // RecyclerView binds view holders only once it is laid out, and the tiles may arrive
            // later.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            // Tiles are found by id among the adapter's items; a tile with no view holder yet also
            // counts as not drawn.
            val position = (list.adapter as QuickAdapter).items.indexOfFirst { it.id == id }
            tile = if (position < 0) null else list.findViewHolderForAdapterPosition(position)?.itemView
            tile != null
        }
        // until returns only once tile is non-null, so the !! here cannot fail.
        tapView(tile!!)
    }

    /** Opens the page [from] started last, with the intent it built. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity ?: error("nothing was started")
        if (next.component?.className != cls.name) error("started ${next.component?.className}, not ${cls.name}")
        return startPage(cls, next)
    }

    /** Runs the main looper, its clock moving with real time, until [done] holds (within [seconds]). */
    fun until(seconds: Int = 20, done: () -> Boolean) {
        // Multiplying by 1000L makes the product a Long, so a large seconds value does not
        // overflow Int.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > deadline) fail("timed out; the device's last calls: ${model.calls.takeLast(4)}")
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Closing stops only the device; pages and services left in the process are handled by the
     * next login.
     */
    override fun close() = device.close()
}
