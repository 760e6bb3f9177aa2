/*
 * Inflates each quick-setup step's generated binding under Robolectric and checks that every block
 * the step reads is there. Nested includes must come with their own bindings, and each view found
 * by id must exist. The Wi-Fi step is checked for each of its three band blocks, and the join step
 * for both of its band blocks.
 */
package com.alvonia.cloudapp

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.cloud.IptvSettingsBinding
import app.cloud.QuickWirelessBinding
import app.cloud.WifiJoinBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The quick setup's step bindings inflate through the mapper with every block they read: each
 * include gets its own binding and each view found by id is there.
 */
@RunWith(RobolectricTestRunner::class)
class QuickSetupBindingsTest {
    /**
     * A themed inflater, so that layouts which resolve theme attributes can inflate.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun theInternetStepBindsItsBlocks() {
        val binding = IptvSettingsBinding.inflate(inflater)
        assertNotNull(binding.layoutProto.textProto)
        assertNotNull(binding.layoutDhcp.inputHostname)
        assertNotNull(binding.layoutPppoe.inputUsername.inputValue)
        assertNotNull(binding.layoutTunnel.inputServer.inputValue)
        assertNotNull(binding.layoutStatic.inputIp.inputValue)
        // The extra static block must be included inside extraStaticContainer, not elsewhere in
        // the layout.
        assertTrue(binding.layoutExtraStatic.root.parent === binding.extraStaticContainer)
        assertNotNull(binding.layoutIptv.switchIptv)
        assertNotNull(binding.iptvConfigView)
    }

    @Test
    fun theWifiStepBindsOneEditorPerBand() {
        val binding = QuickWirelessBinding.inflate(inflater)
        // The same four views must exist in each band block, so a block missing one fails for that
        // band.
        for (band in listOf(binding.layout2g, binding.layout5g, binding.layout6g)) {
            assertNotNull(band.inputSsid)
            assertNotNull(band.layoutPwd.inputEditPwd)
            assertNotNull(band.layoutEncryption.selectedName)
            assertNotNull(band.tipsPsk3)
        }
    }

    @Test
    fun theJoinStepBindsBothBandBlocks() {
        val binding = WifiJoinBinding.inflate(inflater)
        for (band in listOf(binding.wlan2g, binding.wlan5g)) {
            assertNotNull(band.collapsed.list)
            // getSwitch is called as a method on collapsed, not read as a bound field.
            assertNotNull(band.collapsed.getSwitch())
            assertNotNull(band.selectedText)
            assertNotNull(band.clearButton)
        }
    }
}
