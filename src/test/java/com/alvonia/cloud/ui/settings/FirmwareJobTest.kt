/*
 * Tests the firmware page reached from the home page's firmware row, with one simulated router for
 * the whole class. open() waits until the check button is enabled, and check() taps it and waits
 * for the latest-version text to equal the seed's latest_firmware. Methods run in name order, so
 * autoUpgradeTimeIsSaved, checkShowsTheNewerVersion and upgradeDownloadsThenFlashes run in that
 * order, and the restart comes last.
 */
package com.alvonia.cloud.ui.settings

import android.view.View
import app.cloud.SelectionDialogFragment
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.tapView
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The firmware page of a router that takes its firmware from the app, as its home page's firmware
 * row opens it. By name, so the upgrade, after which the router restarts, runs last.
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

    /**
     * Returns the activity with its fragment, because the done button and the second upgrade
     * dialog belong to the activity while the form belongs to the fragment.
     */
    private fun open(): Pair<DeviceSettingActivity, FirmwareFragment> {
        val home = router.home()
        val page = router.openRow(home, home.getString(R.string.firmware_upgrade), DeviceSettingActivity::class.java)
        val fragment = router.settingFragment<FirmwareFragment>(page)
        // Each test starts only once the check button is enabled.
        router.until { fragment.binding.btnCheckUpdate.isEnabled }
        return page to fragment
    }

    /** Taps the check button; the router asks its update server (the seed's latest_firmware). */
    private fun check(fragment: FirmwareFragment) {
        tapView(fragment.binding.btnCheckUpdate)
        // Compares against the model's info rather than a literal, so the test follows whatever
        // version the seed offers.
        router.until { fragment.binding.layoutFirmware.tvLatestVersion.text.toString() == router.model.info["latest_firmware"].asString }
    }

    /** A check finds the newer firmware the router's update server offers, and shows it. */
    @Test fun checkShowsTheNewerVersion() {
        val (_, fragment) = open()
        check(fragment)
        assertEquals(View.VISIBLE, fragment.binding.layoutFirmware.upgradeAvailableGroup.visibility)
        // The check's closing note says the check is done, not that the firmware is the latest.
        router.until { ShadowToast.getTextOfLatestToast() == fragment.getString(R.string.check_update_complete) }
        // The toast is checked case-insensitively, so "Up to date" in any casing would fail the
        // test.
        assertFalse(ShadowToast.getTextOfLatestToast().contains("up to date", ignoreCase = true))
    }

    /** Automatic upgrade turned on at a chosen hour and saved with the done button. */
    @Test fun autoUpgradeTimeIsSaved() {
        val (page, fragment) = open()
        // Setting isPressed before isChecked makes the change look like a touch to any listener
        // that tests isPressed; setting isChecked alone would look programmatic.
        fragment.binding.switchAutoUpgrade.isPressed = true
        fragment.binding.switchAutoUpgrade.isChecked = true
        tapView(fragment.binding.tvUpgradeTime)
        // The time dialog lives in the fragment's child manager, not the activity's, and the wait
        // holds until its view exists so its list can be laid out and tapped.
        router.until { (fragment.childFragmentManager.findFragmentByTag("select_upgrade_time") as? SelectionDialogFragment)?.view != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("select_upgrade_time") as SelectionDialogFragment
        // Row 3 is the fourth option. The page then shows "3:00 - 5:00" and the device stores
        // upgrade_time "3", so here the row index equals the starting hour.
        dialog.binding.selectionList.tapRow(3)
        assertEquals("3:00 - 5:00", fragment.binding.tvUpgradeTime.text.toString())
        tapView(page.getDoneButton())
        // auto_upgrade is read with ?., so the poll yields false instead of throwing while the key
        // is absent.
        router.until { router.model.get("conf.get_system")!!.asJsonObject["auto_upgrade"]?.asString == "1" }
        assertEquals("3", router.model.get("conf.get_system")!!.asJsonObject["upgrade_time"].asString)
    }

    /**
     * The confirmed upgrade downloads the firmware with its progress shown, offers the upgrade
     * once the router has it, and the router restarts on the new firmware.
     */
    @Test fun upgradeDownloadsThenFlashes() {
        val (page, fragment) = open()
        check(fragment)
        tapView(fragment.binding.layoutFirmware.btnUpgrade)
        // This first confirmation is on the fragment's dialog and starts the download, which
        // appears as the "download" fragment on the activity; the second confirmation below is on
        // the activity's manager.
        router.confirm(fragment.childFragmentManager, "upgrade_confirm")
        router.until { page.supportFragmentManager.findFragmentByTag("download") != null }
        assertEquals(View.VISIBLE, fragment.binding.layoutFirmware.tvUpgrading.visibility)
        // The upgrade service reads the download's status until it is done, then asks.
        router.confirm(page.supportFragmentManager, "upgrade_confirm")
        // The bracket after the name restricts the match to system.upgrade calls carrying
        // arguments, so a call such as system.upgrade_status would not count.
        router.until { router.model.calls.any { it.startsWith("system.upgrade [") } }
        // The device's reported firmware now equals the offered version, which shows that the
        // simulated flash took place.
        assertEquals(router.model.info["latest_firmware"].asString, router.model.get("system.info")!!.asJsonObject["firmware"].asString)
        // The router is off the network while it restarts, which the app takes as the upgrade done.
        router.until { ShadowToast.getTextOfLatestToast() == page.getString(R.string.upgrade_success) }
    }
}
