/*
 * Checks the dual-band Wi-Fi page that DeviceSettingActivity shows when opened with a "wifi"
 * SettingItem. The fragments are nested, so all flattens the fragment tree, and each test polls
 * until the fragments it needs exist and have views. One test turns the combined block on and
 * reads the security choices its selector offers. The other taps the two band radio buttons and
 * checks that only the matching WifiEditFragment is visible.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.view.View
import androidx.fragment.app.Fragment
import app.cloud.AppUtils
import app.cloud.SelectItem
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.ui.main.SettingItem
import com.alvonia.cloud.ui.settings.DeviceSettingActivity
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings dialog's dual-band Wi-Fi page: its band choice and the smart connect (combined) block. */
@RunWith(RobolectricTestRunner::class)
class WifiSettingJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }
    }

    @Before fun login() = router.login()

    /**
     * Depth first, each fragment before its children, so fragments nested at any level are found.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    @Test
    fun theCombinedBlockOffersTheSecurityChoicesOfItsRadio() {
        val page = router.open(DeviceSettingActivity::class.java, "router") { putExtra("setting_type", SettingItem("Wi-Fi", "wifi")) }
        var wifi: WifiFragment? = null
        router.until {
            wifi = all(page.supportFragmentManager.fragments).filterIsInstance<WifiFragment>().firstOrNull()
            // Waits until the combined block's encryption selector has been given its items.
            wifi?.view != null && wifi!!.binding.combinedSettings.encryptionSelection.items != null
        }
        wifi!!.binding.combineSwitchItem.toggle.isChecked = true
        val security = wifi!!.binding.combinedSettings.encryptionSelection
        // The 2.4 GHz radio offers no 802.11ax, so no WPA3 choice; the network's own is selected.
        assertEquals(listOf("none", "psk2", "psk-mixed"), security.items!!.map { (it as SelectItem).value })
        // The network's current security, psk2, is the selected item.
        assertEquals("psk2", AppUtils.getSelectionText(security))
    }

    @Test
    fun theBandChoiceShowsThatBandsEditor() {
        val page = router.open(DeviceSettingActivity::class.java, "router") { putExtra("setting_type", SettingItem("Wi-Fi", "wifi")) }
        var editors: List<WifiEditFragment> = emptyList()
        router.until {
            editors = all(page.supportFragmentManager.fragments).filterIsInstance<WifiEditFragment>()
            // Both editors, one per band, must exist with views before their visibility is
            // compared.
            editors.size == 2 && editors.all { it.view != null }
        }
        // The second band shows the second editor found and hides the first; that order comes from
        // the depth-first walk.
        page.findViewById<View>(R.id.radioSecondBand).performClick()
        router.until { editors[1].isVisible && !editors[0].isVisible }
        // Going back shows the first editor again, so the choice works in both directions.
        page.findViewById<View>(R.id.radioFirstBand).performClick()
        router.until { editors[0].isVisible && !editors[1].isVisible }
    }
}
