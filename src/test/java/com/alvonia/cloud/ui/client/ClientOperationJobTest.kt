/*
 * Opens the client operations sheet directly, with the extras a tapped client row would carry. It
 * runs against one RouterPages fixture built once per class and logged in before each test. The
 * sheet inflates an OptionsBinding into its toolbar container. The test finds that binding there,
 * checks that both access switches start on, taps each one, and then reads the client back from
 * the router model to see both flags turned false.
 */
package com.alvonia.cloud.ui.client

import androidx.databinding.DataBindingUtil
import app.cloud.OptionsBinding
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.data.DeviceItem
import com.alvonia.cloudapp.R
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The client operations sheet against the router stand-in: its access switches show the
 * client's access and a tap blocks it.
 */
@RunWith(RobolectricTestRunner::class)
class ClientOperationJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /** A client of the stand-in, as the clients list hands it on. */
    private fun client(mac: String): DeviceItem = Gson().fromJson(
        router.model.get("devices.get_devlist")!!.asJsonArray.first { it.asJsonObject["macaddr"].asString == mac }, DeviceItem::class.java)

    @Test
    fun theAccessSwitchesShowTheClientsAccessAndEachTapBlocksIt() {
        // No page opens the sheet; it reads the extras the clients list hands a tapped client.
        val sheet = router.open(ClientOperationActivity::class.java, "client") {
            putExtra("client_info", client("22:33:44:55:66:77"))
            putExtra("vpn_ctrl_enable", true)
        }
        // The options view is added to the container after the activity starts, so the test waits
        // for a child before asking DataBindingUtil for its binding.
        router.until { sheet.binding.toolbar.container.childCount > 0 }
        val options = DataBindingUtil.getBinding<OptionsBinding>(sheet.binding.toolbar.container.getChildAt(0))!!
        // Texts and toggle states are read only after the binding has no pending changes; before
        // that, the views may still show layout defaults.
        router.until { !options.hasPendingBindings() }
        assertEquals(sheet.getString(R.string.client_detail_internet), options.subtitleView.titleText.text.toString())
        assertEquals(sheet.getString(R.string.client_detail_vpn), options.footerView.titleText.text.toString())
        assertTrue(options.subtitleView.toggle.isChecked && options.footerView.toggle.isChecked)
        options.subtitleView.toggle.performClick()
        options.footerView.toggle.performClick()
        // The two block calls are not awaited in any order; the wait ends only when both appear in
        // the model's call log.
        router.until { router.model.calls.any { it.startsWith("devices.vpn_block") } && router.model.calls.any { it.startsWith("devices.internet_block") } }
        assertEquals(false, client("22:33:44:55:66:77").internet)
        assertEquals(false, client("22:33:44:55:66:77").vpn)
    }
}
