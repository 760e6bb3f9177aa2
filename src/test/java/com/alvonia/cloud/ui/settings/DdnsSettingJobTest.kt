/*
 * Runs the DDNS settings page end to end against the simulated router in a shared RouterPages. The
 * router is created once before the class and closed after it, and each test logs in first. The
 * test fills the form and saves with the full-screen page's save button. It then reads the stored
 * conf.get_ddns object back through ddns(), and reopens the page to check that the service
 * selector shows the stored value.
 */
package com.alvonia.cloud.ui.settings

import app.cloud.AppUtils
import app.cloud.DdnsSettingsFragment
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The DDNS page ("ddns" row, full screen with a save button). */
@RunWith(RobolectricTestRunner::class)
class DdnsSettingJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /**
     * Reads the DDNS config from the model on every call, so each polling check sees the latest
     * save; the !! throws if the model has no conf.get_ddns entry.
     */
    private fun ddns() = router.model.get("conf.get_ddns")!!.asJsonObject

    /**
     * Turned on with another service, its account and intervals typed in, the device stores what
     * was typed; reopened, the page shows the stored service.
     */
    @Test fun typedServiceAndAccountAreSaved() {
        val page = router.openSetting("ddns", "DDNS") as DeviceSettingFullActivity
        val fragment = router.settingFragment<DdnsSettingsFragment>(page)
        // The form is edited only once the view model holds the device's config, so the typed
        // values go in after the loaded ones.
        router.until { fragment.viewModel.getDdnsConfig().value != null }
        // The click flips whatever state was loaded; the wait for enabled "1" below expects the
        // result to be on.
        fragment.binding.switchEnable.toggle.performClick()
        router.choose(page, fragment.binding.selectService.selectedName, "no-ip.com")
        fragment.binding.inputDomain.inputValue.setText("home.example.org")
        fragment.binding.inputUsername.inputValue.setText("owner")
        fragment.binding.inputPwd.setText("secret")
        fragment.binding.inputCheckInterval.inputValue.setText("15")
        fragment.binding.inputForceInterval.inputValue.setText("48")
        page.binding.btnSave.performClick()
        // Saving is not immediate, so the test polls until enabled reads "1" before comparing
        // fields. Every field is then read as a string, including the intervals typed as "15" and
        // "48".
        router.until { ddns()["enabled"].asString == "1" }
        assertEquals(listOf("no-ip.com", "home.example.org", "owner", "secret", "15", "48"),
            listOf("service_name", "domain", "username", "password", "check_interval", "force_interval").map { ddns()[it].asString })

        // A second, fresh page instance is opened, so its selector can only show the service
        // through the config the device stored.
        val again = router.openSetting("ddns", "DDNS") as DeviceSettingFullActivity
        val reopened = router.settingFragment<DdnsSettingsFragment>(again)
        router.until { reopened.viewModel.getDdnsConfig().value != null }
        assertEquals("no-ip.com", AppUtils.getSelectionText(reopened.binding.selectService.selectedName))
    }
}
