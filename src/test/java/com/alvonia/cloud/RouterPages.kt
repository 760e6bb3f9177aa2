package com.alvonia.cloud

import android.app.Activity
import android.content.Intent
import app.cloud.CloudApiManager
import app.cloud.DeviceLogin
import app.cloud.IntentExtras
import com.alvonia.cloud.data.DeviceInfo
import com.alvonia.cloud.utils.Constant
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
    val device: DeviceStandIn = DeviceStandIn.start(DeviceModel.load(kind))
    val model: DeviceModel get() = device.model
    private val context get() = RuntimeEnvironment.getApplication()

    /** The device as discovery hands it to the dashboard. */
    fun found() = DeviceInfo(model.devid, null, ServiceInfo.create("_http._tcp.local.", model.devid, device.port(), 0, 0, emptyMap<String, String>()))
        .apply { httpUrl = device.url() }

    /** Logs in with the stored admin password, as the dashboard does; call it before each test. */
    fun login() {
        model.calls.clear()
        clearTapGuard()
        freshViewModelFactory()
        CloudApiManager.getInstance().clearLocalApis()
        IntentExtras.putString(context, model.devid, model.password)
        var done = false
        DeviceLogin.INSTANCE.loginToDevice(found(), context, { done = true }, { _: Any?, _: Any? -> fail("the login page was asked for") })
        until { done }
        model.calls.clear()
    }

    /** The extras of a local router page (DashboardActivity.openRouterDetail, BaseActivity.buildDeviceIntent). */
    fun intent(cls: Class<*>, workMode: String? = null): Intent = Intent(context, cls).apply {
        putExtra("device_mode", Constant.DeviceMode.localMode())
        putExtra("device_id", model.devid)
        putExtra("device_name", model.devid)
        putExtra("device_host", found().host)
        putExtra("device_mac", model.mac)
        putExtra("device_model", model.info.get("model")?.asString)
        putExtra("device_rom", model.info.get("rom")?.asString)
        putExtra("device_workmode", workMode)
    }

    /** Opens a page as its caller does; [extras] adds what the caller puts beside the device's. */
    fun <T : Activity> open(cls: Class<T>, workMode: String? = null, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(cls, intent(cls, workMode).apply(extras)).setup().get()

    /** Opens the page [from] started last, with the intent it built. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity ?: error("nothing was started")
        if (next.component?.className != cls.name) error("started ${next.component?.className}, not ${cls.name}")
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** Runs the main looper, its clock moving with real time, until [done] holds. */
    fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) fail("timed out; the device's last calls: ${model.calls.takeLast(4)}")
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    override fun close() = device.close()
}
