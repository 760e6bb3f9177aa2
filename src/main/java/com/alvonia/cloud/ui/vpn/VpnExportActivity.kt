/*
 * Shows a client configuration exported from the device as text and as a QR code, and lets the
 * user copy, save or share it. The account from the intent chooses the file name in
 * loadDeviceInfo. Once MQTT is ready, exportConfig fetches the text into configText, and every
 * later action depends on that field. Save launches a create-document intent through saveLauncher
 * and writes the text to the chosen URI. Share writes the text to the cache directory before
 * sharing it. Save and share only show a tip while no text has arrived.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.cloud.ActivityVpnExportBinding
import app.cloud.BaseObserver
import app.cloud.DensityHelper
import app.cloud.DocumentFileHelper
import app.cloud.FileShareHelper
import app.cloud.IntentExtractor
import app.cloud.QrCodeBitmapUtil
import app.cloud.AppUtils
import app.cloud.ThreadSwitcher
import app.cloud.ToastUtil
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.VpnAccount
import com.alvonia.cloudapp.R
import io.reactivex.Observable

class VpnExportActivity : BaseActivity<VpnConfigViewModel, ActivityVpnExportBinding>() {
    /**
     * Taken from the vpn_client extra. Its name selects the config to export, and its hostname
     * names the file.
     */
    private var account: VpnAccount? = null
    private var fileName: String = "wg-client.conf"
    /**
     * Null until the export callback supplies text. Save, share and copy all depend on it.
     */
    private var configText: String? = null

    private val saveLauncher: ActivityResultLauncher<Intent>

    init {
        // Writes only when the result is OK, a URI came back, and configText is still set.
        this.saveLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val uri: Uri? = (if (data != null) data.getData() else null)
                if (uri != null) {
                    val text = this.configText
                    if (text != null) {
                        DocumentFileHelper.INSTANCE.writeText(this, uri, text)
                    }
                }
            }
        }
    }

    override fun getTitleBarBackground(): Drawable? {
        return getDefaultTitleBarBackground()
    }

    fun showQrCode(content: String) {
        Observable.just(content)
            .map { s: String
                ->
                val size = DensityHelper.dp2px(this, 208)
                // Square bitmap, 208dp per side, built inside the map step. Errors only print a
                // stack trace and leave the image unchanged.
                QrCodeBitmapUtil.createQrCode(s, size, size)
            }
            .compose(ThreadSwitcher<Bitmap>())
            .subscribe(object : BaseObserver() {
                override fun onComplete() {
                }

                override fun onNext(bitmap: Any) {
                    this@VpnExportActivity.binding.qrCodeImage.setImageBitmap(bitmap as Bitmap)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    private fun shareConfig() {
        val text = this.configText
        if (text != null) {
            val fileName = this.fileName
            val type = "text/plain"
            // Written under cacheDir as fileName with type text/plain, then handed to the share
            // helper.
            FileShareHelper.INSTANCE.writeAndShare(this, fileName, text, type, cacheDir)
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        val account = IntentExtractor.getExtra(
            this.getIntent(),
            "vpn_client",
            VpnAccount::class.java
        ) as VpnAccount?
        this.account = account
        if (account != null) {
            val hostname = account.hostname
            // An empty or missing hostname keeps the default name.
            if (hostname != null && hostname.length > 0) {
                // For a hostname of home this gives wg-client-home.conf.
                this.fileName = "wg-client-" + this.account?.hostname + ".conf"
            }
        }
    }

    override fun createViewModel(): VpnConfigViewModel {
        return ViewModelProvider(this).get(VpnConfigViewModel::class.java)
    }

    override fun createBinding(): ActivityVpnExportBinding {
        return ActivityVpnExportBinding.inflate(this.getLayoutInflater())
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        this.binding.saveButton.setOnClickListener { view: View? ->
            val text = this.configText
            if (text != null && text.length > 0) {
                // Suggests fileName and allows any MIME type.
                val intent = DocumentFileHelper.INSTANCE.createSaveIntent(this.fileName, "*/*")
                this.saveLauncher.launch(intent)
            } else {
                val tip = this.getString(R.string.no_config_tip)
                ToastUtil.showToastByLength(this, tip)
            }
        }
        this.binding.shareButton.setOnClickListener { view: View? ->
            val text = this.configText
            if (text != null && text.length > 0) {
                this.shareConfig()
            } else {
                val tip = this.getString(R.string.no_config_tip)
                ToastUtil.showToastByLength(this, tip)
            }
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        val it = this.account
        val type = "wireguards"
        // With no account, a null name is passed to exportConfig.
        val name = if (it != null) it.name else null
        this.viewModel.exportConfig(type, name) { text: String? ->
            if (text != null) {
                this@VpnExportActivity.configText = text
                this@VpnExportActivity.showQrCode(text)
                this@VpnExportActivity.binding.configContentText.setText(this@VpnExportActivity.configText)
                // The not-null assertion holds because this listener is only set after configText
                // received non-null text, and the copy is stored under the label config.
                this@VpnExportActivity.binding.configContentText
                    .setOnClickListener(View.OnClickListener { view: View? ->
                        AppUtils.copyToClipboard(
                            this@VpnExportActivity,
                            "config",
                            this@VpnExportActivity.configText!!
                        )
                        val tip = this@VpnExportActivity.getString(R.string.copy_success)
                        ToastUtil.showToastByLength(this@VpnExportActivity, tip)
                    })
            }
        }
    }
}
