/*
 * Adds a switch to the account on AddSwitchActivity by its serial number and admin password. A
 * valid pair sends a DEVICE_BIND_SN request that carries the switch's devid, and the page then
 * finishes. A serial number that is too short is refused at once with the sn_too_short toast. In
 * that case the cloud's request count stays the same.
 */
package com.alvonia.cloud.ui.switches

import com.alvonia.cloud.CloudPages
import com.alvonia.cloud.network.CloudPath
import com.alvonia.cloudapp.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** A switch is added to the account by its serial number and admin password. */
@RunWith(RobolectricTestRunner::class)
class AddSwitchJobTest {
    companion object {
        lateinit var pages: CloudPages

        @BeforeClass
        @JvmStatic
        fun start() {
            pages = CloudPages("13800000021", owned = false)
        }

        @AfterClass
        @JvmStatic
        fun stop() = pages.close()
    }

    @Before
    fun signIn() = pages.signIn()

    /**
     * Builds the page with no extras and takes it through its setup lifecycle.
     */
    private fun open() = Robolectric.buildActivity(AddSwitchActivity::class.java).setup().get()

    @Test
    fun serialNumberAndPasswordBindTheSwitch() {
        val page = open()
        page.binding.inputSn.setText(pages.switch.devid)
        page.binding.inputPwd.setText("switch123")
        page.binding.btnSubmit.performClick()
        pages.until { page.isFinishing }
        // The request text contains the devid, so the serial number typed is the one sent.
        assertTrue(pages.cloud.requests.any { it.startsWith(CloudPath.DEVICE_BIND_SN.path) && it.contains(pages.switch.devid) })
    }

    @Test
    fun shortSerialNumberIsRefusedBeforeAnyRequest() {
        val page = open()
        // The request count before the tap; an equal count afterwards shows nothing was sent.
        val before = pages.cloud.requests.size
        // Six characters, short enough to be refused with no password given.
        page.binding.inputSn.setText("SW1234")
        page.binding.btnSubmit.performClick()
        // The toast is read straight after the click, with no polling.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sn_too_short), ShadowToast.getTextOfLatestToast())
        assertEquals(before, pages.cloud.requests.size)
    }
}
