/*
 * Backs up the VPN settings to a file and restores them. The backup button writes a file through
 * VpnConfigStorage, and its content must equal the model's vpn.get_conf reply. The test then drops
 * the model to one client with a direct call. It picks the backup file through the import button
 * and accepts the tips_import_file confirmation, then waits for both clients to come back.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.cloud.ConfirmDialogFragment
import app.cloud.VpnConfigStorage
import com.alvonia.cloud.RouterPages
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The VPN settings backed up to a file, then restored from it. */
@RunWith(RobolectricTestRunner::class)
class VpnBackupJobTest {
    companion object {
        lateinit var router: RouterPages

        @BeforeClass @JvmStatic fun start() { router = RouterPages() }

        @AfterClass @JvmStatic fun stop() { router.close() }

        /** The button that runs the dialog's onPrimaryClick, in whichever row the dialog shows. */
        fun ConfirmDialogFragment.primary(): View =
            if (binding.stackedButtonLayout.visibility == View.VISIBLE) binding.stackedPrimaryButton else binding.inlinePrimaryButton
    }

    @Before fun login() = router.login()

    /**
     * Counts the clients in the model's stored VPN config; the !! throws if the model has no
     * vpn.get_conf reply.
     */
    private fun clients() = router.model.get("vpn.get_conf")!!.asJsonObject["clients"].asJsonArray.size()

    @Test
    fun aBackupFileRestoresWhatTheDeviceLostSince() {
        val page = router.open(VpnBackupActivity::class.java)
        page.binding.backupButton.performClick()
        // The backup is done once a dialog whose tag starts with confirm_dialog is shown.
        router.until { page.supportFragmentManager.fragments.any { it.tag?.startsWith("confirm_dialog") == true } }
        // Exactly one saved config is expected; single throws if the backup wrote none or several.
        val file = VpnConfigStorage.instance.listConfigs(page)!!.single()
        // The backup file is parsed and compared as JSON, so spacing and key layout in the file do
        // not affect the check.
        assertEquals(router.model.get("vpn.get_conf"), JsonParser.parseString(file.readText()))

        // The device loses a client after the backup.
        router.model.call(JsonParser.parseString("""{"method":"vpn.set_conf","params":[{"client":{"name":"client2"}}]}""").asJsonObject)
        // After that call the model holds one client, which gives the restore something to bring
        // back.
        assertEquals(1, clients())

        page.binding.importSection.btnSelect.performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        // The file picker's answer is faked as RESULT_OK with a file Uri pointing at the backup.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        router.until { page.supportFragmentManager.findFragmentByTag("tips_import_file") != null }
        (page.supportFragmentManager.findFragmentByTag("tips_import_file") as ConfirmDialogFragment).primary().performClick()
        // Accepting the import restores the second client, and the model records a call whose name
        // starts with vpn_import.
        router.until { clients() == 2 }
        assert(router.model.calls.any { it.startsWith("vpn_import") })
    }
}
