/*
 * Hosts only a WiFi password dialog for the access point passed in the intent, and returns the
 * entered password as its result. onCreate reads the APItem stored under paramKey and finishes at
 * once if none is present. Otherwise it shows WifiPasswordFragment. Confirm returns RESULT_OK with
 * the password under resultKey, and cancel just finishes.
 */
package com.alvonia.cloud.ui.settings

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.cloud.DismissableDialog
import app.cloud.StatusBarUtils
import app.cloud.TranslucentBinding
import app.cloud.WifiPasswordFragment
import com.alvonia.cloud.data.APItem

class TranslucentActivity : AppCompatActivity() {

    companion object {
        val paramKey: String = "extra_param_ap"
        val resultKey: String = "extra_result_pwd"
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Status bar styling is applied before super.onCreate.
        StatusBarUtils.setStatusBarColor(this, Color.WHITE)
        StatusBarUtils.setStatusBarLight(this)
        StatusBarUtils.setStatusBarPadding(this)

        super.onCreate(savedInstanceState)

        val root = inflateBinding().root
        setContentView(root)

        var params: APItem?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            params = intent.getSerializableExtra(paramKey, APItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            params = intent.getSerializableExtra(paramKey) as APItem?
        }


        if (params == null) {
            finish()
            return
        }

        WifiPasswordFragment.factory.create(
            params,
            onConfirm = { password: String, dialog: DismissableDialog ->
                finishWithPassword(password, dialog)
            },
            onCancel = {
                finishCancelled()
            }).show(supportFragmentManager, "connect_ssid")
    }

    private fun finishWithPassword(password: String, dialog: DismissableDialog) {
        val intent = Intent()
        intent.putExtra(resultKey, password)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun finishCancelled() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        finish()
    }

    private fun inflateBinding(): TranslucentBinding {
        val binding: TranslucentBinding = TranslucentBinding.inflate(layoutInflater)
        return binding
    }
}
