/*
 * Runs the host network job end to end with Robolectric on a shared RouterPages built from the
 * router_client model, which is created once per class and logged in before each test. The test
 * opens the host network page from the home tile and waits for the 5 GHz scan list. It taps the
 * row of one network and enters its password in a dialog shown by a translucent activity. That
 * activity's result is handed back to the page by hand. The test then checks the WDS station and
 * status that the router model stores.
 */
package com.alvonia.cloud.ui.settings

import android.app.Activity
import app.cloud.HostNetworkBinding
import app.cloud.WifiPasswordFragment
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The host network a router in client mode joins (router_client, on its upstream 2.4 GHz
 * network), opened from its home page's tile, picked from the scan and saved with its password.
 */
@RunWith(RobolectricTestRunner::class)
class HostNetworkJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages("router_client") }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    @Test
    fun aScannedNetworkIsChosenAndSaved() {
        val home = router.home()
        router.tapTile(home, "host_network")
        val page = router.follow(home, HostNetworkSettingActivity::class.java)
        // The scan's list arrives five seconds after the scan starts.
        router.until { page.viewModel.band5gList.value?.isNotEmpty() == true }
        // The binding is read by reflection with access forced on, because the band5g RecyclerView
        // it holds is the only way to reach the row views.
        val list = (HostNetworkSettingActivity::class.java.getDeclaredField("hostNetworkBinding")
            .apply { isAccessible = true }.get(page) as HostNetworkBinding).band5g.list
        val row = page.viewModel.band5gList.value!!.indexOfFirst { it.ssid == "Upstream-5G" }
        // A view holder exists only once the list has laid out that position, so the test waits
        // before it clicks.
        router.until { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(com.alvonia.cloudapp.R.id.i0).performClick()

        // The intent the page started for a result is kept so the answer can be matched to it in
        // receiveResult.
        val asked = shadowOf(page).peekNextStartedActivityForResult().intent
        val ask = router.follow(page, TranslucentActivity::class.java)
        router.until { ask.supportFragmentManager.findFragmentByTag("connect_ssid")?.view != null }
        val dialog = ask.supportFragmentManager.findFragmentByTag("connect_ssid") as WifiPasswordFragment
        // A password shorter than WPA's eight characters keeps the dialog open.
        dialog.binding.passwordInput.inputEditPwd.setText("short")
        dialog.binding.btnConfirm.performClick()
        assertFalse(ask.isFinishing)
        dialog.binding.passwordInput.inputEditPwd.setText("upstream-5g-pass")
        dialog.binding.btnConfirm.performClick()
        val result = shadowOf(ask)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Robolectric does not pass the activity's result back by itself, so the test feeds it to
        // the page.
        shadowOf(page).receiveResult(asked, result.resultCode, result.resultIntent)

        // The save counts as done once wifi.set_wds was called, and only then are the stored
        // configuration and status read back.
        router.until { router.model.calls.any { it.startsWith("wifi.set_wds") } }
        val station = router.model.get("conf.get_all")!!.asJsonObject["wireless"].asJsonObject["wds"].asJsonObject
        assertEquals("Upstream-5G", station["ssid"].asString)
        assertEquals("upstream-5g-pass", station["key"].asString)
        assertEquals("success", router.model.get("wifi.get_wds_status")!!.asJsonObject["wds"].asJsonObject["wds"].asString)
    }
}
