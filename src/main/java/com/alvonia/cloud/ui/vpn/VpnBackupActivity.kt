/*
 * Backs up a device's VPN configuration into local files, lists those files, and restores the
 * configuration from a saved backup or from a document the user picks. Backup downloads and both
 * restore paths upload through CloudApiManager, keyed by deviceId. Each transfer shows a progress
 * dialog when it starts, and its success or error callback dismisses it before showing a result
 * dialog. The list is filled only after onMqttReady confirms local mode; otherwise a single-button
 * dialog closes the screen. Each list row captures its File and binding, so its options dialog can
 * restore from that file or remove that row.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.cloud.ActivityVpnBackupBinding
import app.cloud.Analytics
import app.cloud.CloudApiManager
import app.cloud.ConfirmDialog
import app.cloud.ConfirmDialogFragment
import app.cloud.DensityHelper
import app.cloud.DocumentFileHelper
import app.cloud.ItemVpnBackupFileBinding
import app.cloud.VpnConfigStorage
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R
import java.io.File

/**
 * VPN配置备份、导入、恢复页面
 */
class VpnBackupActivity : BaseActivity<VpnConfigViewModel, ActivityVpnBackupBinding>() {

    /** 备份配置文件列表 */
    private var backupFiles: List<File>? = null

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires; every picker result goes to onFileImported.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFileImported(result)
        }

    override fun createViewModel(): VpnConfigViewModel {
        val viewModel: VpnConfigViewModel by viewModels()
        return viewModel
    }

    override fun createBinding(): ActivityVpnBackupBinding =
        ActivityVpnBackupBinding.inflate(layoutInflater)

    override fun getTitleBarBackground() = defaultTitleBarBackground

    override fun initDeviceControl() {
        super.initDeviceControl()
        with(binding) {
            backupButton.setOnClickListener { startBackup(it) }
            importSection.btnSelect.setOnClickListener { onImportClick(it) }
            importSection.btnClear.setOnClickListener { onClearImportClick(it) }
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // Returns before listing, so outside local mode the file list is never filled and the only
        // way out is the dialog's button.
        if (!isLocalMode()) {
            // 非本地模式返回
            ConfirmDialogFragment.FACTORY.create(
                message = getString(R.string.vpn_backup_local_only),
                singleButton = true,
                singleLabelRes = R.string.ok,
                onPrimaryClick = { closeActivity() }
            ).show(supportFragmentManager, "local_vpn_backup")
            return
        }
        // The stored list is used only to build the initial rows; rows added or removed later do
        // not update it.
        backupFiles = VpnConfigStorage.instance.listConfigs(this)
        showBackupFiles()
    }

    /**
     * 显示备份的配置文件
     */
    private fun showBackupFiles() {
        // A null list adds nothing. Each row is inserted at index 0, so the order is reversed:
        // files [a, b, c] end up shown as c, b, a.
        backupFiles?.forEach { file ->
            val fileView = createFileItemView(file)
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Converts 8 dp to pixels, so the gap between rows is the same on every screen
            // density.
            lp.topMargin = DensityHelper.toPx(this, 8)
            binding.fileList.addView(fileView, 0, lp)
        }
    }

    /**
     * 点击关闭页面返回
     */
    override fun closeActivity() {
        finish()
    }

    /**
     * 开始备份
     */
    private fun startBackup(view: View) {
        // Without a deviceId nothing happens: no analytics event, no file, no request and no
        // progress dialog.
        deviceId?.let { macAddress ->
            Analytics.logEvent("vpn_backup")
            // The target file is created before the download starts and is passed to the success
            // callback, which adds a row for it.
            val file = VpnConfigStorage.instance.createConfigFile(this)
            CloudApiManager.getInstance().downloadFile(macAddress, file, { onBackupSuccess(file) }, ::onBackupError)
            // Shown after the request is issued; each of the two callbacks dismisses it.
            showProgressDialog(true, getString(R.string.vpn_backing_up))
        }
    }

    /**
     * 文件备份成功
     */
    private fun onBackupSuccess(file: File) {
        dismissProgressDialog()
        ConfirmDialog(this).show(
            getString(R.string.vpn_backup_success),
            1,
            ::ignoreBackupSuccess
        )
        // Inserted at index 0 like the initial rows, so a fresh backup appears at the top of the
        // list.
        val fileView = createFileItemView(file)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = DensityHelper.toPx(this, 8)
        binding.fileList.addView(fileView, 0, lp)
    }

    /**
     * Does nothing when the user closes the dialog; the row has already been added.
     */
    private fun ignoreBackupSuccess() {

    }

    /**
     * 文件备份失败
     */
    private fun onBackupError(code: Int?, message: String?) {
        dismissProgressDialog()
        ConfirmDialog(this).show(
            getString(R.string.vpn_backup_failed),
            0,
            ::ignoreBackupError
        )
    }

    private fun ignoreBackupError() {

    }

    /**
     * 点击导入文件
     */
    private fun onImportClick(view: View) {
        launchFilePicker()
    }

    private fun onClearImportClick(view: View) {
        // Passing null clears the file name shown in the import section.
        binding.importSection.setFileName(null)
    }

    private fun launchFilePicker() {
        filePickerLauncher.launch(DocumentFileHelper.INSTANCE.createOpenIntent("*/*"))
    }

    private fun onFileImported(result: ActivityResult) {
        // A cancelled picker, or a result without a URI, is ignored silently.
        if (result.resultCode != Activity.RESULT_OK) return
        // The primary action uploads the picked file right away through confirmImport. The
        // secondary action only shows its name in the import section.
        val uri = result.data?.data ?: return

        // 显示确认对话框
        ConfirmDialogFragment.FACTORY.create(
            message = getString(R.string.vpn_import_file_tips),
            negativeLabelRes = R.string.import_ok,
            onPrimaryClick = { confirmImport(uri) },
            positiveLabelRes = R.string.import_no,
            onSecondaryClick = { importFile(uri) }
        ).show(supportFragmentManager, "tips_import_file")
    }

    /**
     * 展示导入文件
     */
    private fun importFile(uri: Uri) {
        // Shows the name resolved from the URI, not the URI itself.
        binding.importSection.setFileName(VpnConfigStorage.instance.getDisplayName(this, uri))
    }

    /**
     * 确认导入
     */
    private fun confirmImport(uri: Uri) {
        deviceId?.let { macAddress ->
            Analytics.logEvent("vpn_restore_out")
            // The error lambda keeps the URI, so the failure path can show which file was tried.
            CloudApiManager.getInstance().uploadFile(this, macAddress, uri, success = { showImportSuccess() }, error = { code, message -> showImportError(uri, code, message) })
            showProgressDialog(true, getString(R.string.vpn_restoring))
        }
    }

    /**
     * 展示导入结果
     */
    private fun showImportSuccess() {
        dismissProgressDialog()
        ConfirmDialog(this).show(
            getString(R.string.vpn_restore_success),
            1,
            ::ignoreImportSuccess
        )
    }

    private fun ignoreImportSuccess() {

    }

    private fun showImportError(uri: Uri, code: Int?, message: String?) {
        dismissProgressDialog()
        ConfirmDialog(this).show(
            getString(R.string.vpn_restore_failed),
            0,
            ::ignoreImportError
        )
        // After a failed upload, the picked file's name stays visible in the import section, the
        // same as after choosing not to import.
        binding.importSection.setFileName(VpnConfigStorage.instance.getDisplayName(this, uri))
    }

    private fun ignoreImportError() {

    }

    /**
     * 创建文件项的视图
     */
    private fun createFileItemView(file: File): View {
        val itemBinding = ItemVpnBackupFileBinding.inflate(layoutInflater)
        // The row label is the formatted config name followed by the localized backup word.
        itemBinding.fileName.text =
            "${VpnConfigStorage.instance.formatConfigName(file.name)} ${getString(R.string.backup)}"
        // The closure captures this row's file and binding, so a later delete or restore acts on
        // exactly this row.
        itemBinding.optionsButton.setOnClickListener { onBackupFileClick(file, itemBinding, it) }
        return itemBinding.root
    }

    /**
     * 点击备份的文件项
     */
    private fun onBackupFileClick(file: File, itemBinding: ItemVpnBackupFileBinding, view: View) {
        // The delete callback only detaches the row from the list; nothing in this method touches
        // the file on disk.
        BackupManagerDialog.newInstance(
            fileName = file.name,
            onRestore = { newName -> restoreFromFile(file, newName) },
            onDelete = { removeFileView(itemBinding) }
        ).show(supportFragmentManager)
    }

    /**
     * 从文件恢复
     */
    private fun restoreFromFile(file: File, newName: String) {
        // The URI is rebuilt from the config directory and the file's name, so it points at the
        // stored copy under that name.
        val uri = Uri.fromFile(File(VpnConfigStorage.instance.getConfigDirectory(this), file.name))
        deviceId?.let { macAddress ->
            Analytics.logEvent("vpn_restore")
            // Uploads the file under its stored name, with the same success and error dialog flow
            // as the other transfers.
            CloudApiManager.getInstance().uploadFile(this, macAddress, uri, file.name, { onRestoreSuccess() }, { code, message -> onRestoreError(code, message) })
        }
        showProgressDialog(true, getString(R.string.vpn_restoring))
    }

    /**
     * 文件恢复成功
     */
    private fun onRestoreSuccess() {
        dismissProgressDialog()
        ConfirmDialog(this).show(
            getString(R.string.vpn_restore_success),
            1,
            ::ignoreRestoreSuccess
        )
    }

    private fun ignoreRestoreSuccess() {

    }

    /**
     * 文件恢复失败
     */
    private fun onRestoreError(code: Int?, message: String?) {
        dismissProgressDialog()
        ConfirmDialog(this).show(
            getString(R.string.vpn_restore_failed),
            0,
            ::ignoreRestoreError
        )
    }

    private fun ignoreRestoreError() {

    }

    /**
     * 移出文件项的视图
     */
    private fun removeFileView(itemBinding: ItemVpnBackupFileBinding) {
        // Removes only the view bound to the tapped row; the other rows and backupFiles are
        // unchanged.
        binding.fileList.removeView(itemBinding.root)
    }
}
