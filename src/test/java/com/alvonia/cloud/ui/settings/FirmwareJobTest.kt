package com.alvonia.cloud.ui.settings

import android.view.View
import com.alvonia.cloud.RouterPages
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner

/**
 * Jobs L1-L3: the firmware page ("firmware" row) of a router that takes combined calls. By name,
 * so the download, after which the page waits for the upgrade, runs last.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class FirmwareJobTest {
    companion object {
        lateinit var router: RouterPages
        @BeforeClass @JvmStatic fun start() { router = RouterPages() }
        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    private fun open(): Pair<DeviceSettingActivity, FirmwareFragment> {
        val page = router.openSetting("firmware", "Firmware") {
            putExtra("is_support_combo_call", true)
            putExtra("device_version", "2.1.0")
        } as DeviceSettingActivity
        val fragment = router.settingFragment<FirmwareFragment>(page)
        router.until { fragment.binding.btnCheckUpdate.isEnabled }
        return page to fragment
    }

    /** L1: a check finds the newer firmware the device's update server offers, and shows it. */
    @Test fun checkShowsTheNewerVersion() {
        val (_, fragment) = open()
        val offered = router.model.info["latest_firmware"].asString
        fragment.binding.btnCheckUpdate.performClick()
        router.until { fragment.binding.layoutFirmware.tvLatestVersion.text.toString() == offered }
        assertEquals(View.VISIBLE, fragment.binding.layoutFirmware.upgradeAvailableGroup.visibility)
    }

    /** L2: the confirmed upgrade starts the router's firmware download on the device. */
    @Test fun confirmedUpgradeStartsTheDownload() {
        val (_, fragment) = open()
        fragment.binding.layoutFirmware.btnUpgrade.performClick()
        router.confirm(fragment.childFragmentManager, "upgrade_confirm")
        router.until { router.model.calls.any { it.startsWith("system.upgrade_download") } }
        assertTrue(router.model.calls.first { it.startsWith("system.upgrade_download") }.contains("000000000000"))
    }

    /** L3: automatic upgrade turned on and saved with the done button is on in the device. */
    @Test fun autoUpgradeIsSaved() {
        val (page, fragment) = open()
        fragment.binding.switchAutoUpgrade.isPressed = true
        fragment.binding.switchAutoUpgrade.isChecked = true
        assertTrue(page.getDoneButton().isEnabled)
        page.getDoneButton().performClick()
        router.until { router.model.get("conf.get_system")!!.asJsonObject["auto_upgrade"]?.asString == "1" }
        assertEquals("0", router.model.get("conf.get_system")!!.asJsonObject["upgrade_time"].asString)
    }
}
