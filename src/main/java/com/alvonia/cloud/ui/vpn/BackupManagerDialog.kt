/*
 * A three-button dialog for one stored VPN backup: restore passes the file name to the caller's
 * callback, delete removes the stored file and then notifies the caller, and cancel only closes
 * it. Create it through newInstance, which sets the name and both callbacks on the instance.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.cloud.VpnConfigStorage
import com.alvonia.cloudapp.R

/**
 * The choices for one stored VPN backup: restore it to the device, or delete the stored file. The
 * page's callbacks then upload it or drop its row.
 */
class BackupManagerDialog : DialogFragment() {
    private var fileName: String = ""
    private var onRestore: ((String) -> Unit)? = null
    private var onDelete: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The title is the stored name as formatted by VpnConfigStorage, not the raw file name.
        return AlertDialog.Builder(requireContext())
            .setTitle(VpnConfigStorage.instance.formatConfigName(fileName))
            .setPositiveButton(R.string.restore) { _, _ -> onRestore?.invoke(fileName) }
            .setNegativeButton(R.string.delete) { _, _ ->
                VpnConfigStorage.instance.deleteConfig(requireContext(), fileName)
                // Called only after deleteConfig has returned.
                onDelete?.invoke()
            }
            .setNeutralButton(R.string.cancel, null)
            .create()
    }

    fun show(manager: FragmentManager) {
        // A fixed tag, so the dialog can be found in the manager under "backup_manager".
        show(manager, "backup_manager")
    }

    companion object {
        fun newInstance(fileName: String, onRestore: (String) -> Unit, onDelete: () -> Unit): BackupManagerDialog {
            val dialog = BackupManagerDialog()
            dialog.fileName = fileName
            dialog.onRestore = onRestore
            dialog.onDelete = onDelete
            return dialog
        }
    }
}
