package com.alvonia.cloud.ui.settings

import app.cloud.DdnsSettingsFragment
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job D7: the DDNS page ("ddns" row, full screen with a save button). */
@RunWith(RobolectricTestRunner::class)
class DdnsSettingJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    private fun ddns() = router.model.get("conf.get_ddns")!!.asJsonObject

    /** Turned on with the account filled in, the device's DDNS is on with the chosen service. */
    @Test fun enabledServiceIsSaved() {
        val page = router.openSetting("ddns", "DDNS") as DeviceSettingFullActivity
        val fragment = router.settingFragment<DdnsSettingsFragment>(page)
        router.until { fragment.viewModel.getDdnsConfig().value != null }
        fragment.binding.switchEnable.toggle.isChecked = true
        fragment.binding.inputDomain.inputValue.setText("home.example.org")
        fragment.binding.inputUsername.inputValue.setText("owner")
        fragment.binding.inputPwd.setText("secret")
        fragment.binding.inputCheckInterval.inputValue.setText("10")
        fragment.binding.inputForceInterval.inputValue.setText("72")
        page.binding.btnSave.performClick()
        router.until { ddns()["enabled"].asString == "1" }
        assertEquals("dyndns.org", ddns()["service_name"].asString)
    }
}
