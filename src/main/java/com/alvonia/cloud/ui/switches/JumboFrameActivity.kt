/*
 * Shows and saves a switch's jumbo frame setting: an on/off switch plus a frame size. Once MQTT is
 * ready, the fetched config fills both fields, and the baseline is captured one second later. When
 * the switch is off, the size row is dimmed and disabled. Saving sends SET_JUMBO with the values
 * read from the views, and success makes that config the new baseline.
 */
package com.alvonia.cloud.ui.switches

import android.view.View
import androidx.activity.viewModels
import app.cloud.ContentBinding
import app.cloud.AppUtils
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.switches.JumboConfig
import com.alvonia.cloud.network.SwitchMethod
import com.alvonia.cloudapp.R

class JumboFrameActivity : BaseFormActivity<SwitchViewModel, ContentBinding>() {
    private fun bindListeners() {
        binding.mContent.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            setFieldsEnabled(isChecked)
            onFormChanged()
        }
    }

    /**
     * Leaving never asks for confirmation, whatever the dirty state.
     */
    override fun shouldConfirmExit(): Boolean = false

    override fun setDirty(enable: Boolean) {
        getMenuIconView()?.isEnabled = enable
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        setDirty(false)
        bindListeners()
    }

    override fun onMqttReady() {
        super.onMqttReady()
        viewModel.fetchJumboConfig({ jumboConfig ->
            binding.mContent.switchButton.isChecked = jumboConfig.enabled == 1
            setFieldsEnabled(jumboConfig.enabled == 1)
            // A null framesize passes null to setValue.
            binding.mToolbar.setValue(jumboConfig.framesize?.toString())
            // The baseline is captured one second later on the main thread, not straight after the
            // fields are filled.
            binding.root.postDelayed({ captureInitialValue() }, 1000)
        }, { _, _ -> })
    }

    override fun createViewModel(): SwitchViewModel = viewModels<SwitchViewModel>().value

    override fun readCurrentValue(): JumboConfig {
        val enabled = if (binding.mContent.switchButton.isChecked) 1 else 0
        // A selection text that is not an integer becomes a null size in the request.
        val value = AppUtils.getSelectionText(binding.mToolbar.selectedName)?.toIntOrNull()
        return JumboConfig(enabled, value)
    }

    override fun createBinding(): ContentBinding = ContentBinding.inflate(layoutInflater)

    override fun getMenuItem(): BaseActivity.AppMenuItem =
        BaseActivity.AppMenuItem(2, R.drawable.ic_menu_save)

    override fun onMenuSelected(view: View) {
        val curConfig = readCurrentValue()
        viewModel.sendRequest(SwitchMethod.SET_JUMBO, curConfig, {
            ToastUtil.showToastByLength(this, getString(R.string.save_success))
            // The saved config becomes the baseline, so later edits are compared against what the
            // device now holds.
            setInitialValue(curConfig)
            setDirty(false)
        }, { _, msg ->
            val safeString =
                if (msg != null && msg.isNotEmpty()) msg
                else getString(R.string.request_failed)
            ToastUtil.showToastByLength(this, safeString)
        })
    }

    /**
     * Off dims the title and the value to 0.4 alpha and disables them; on restores full opacity.
     */
    fun setFieldsEnabled(enabled: Boolean) {
        if (enabled) {
            binding.mToolbar.titleView.isEnabled = true
            binding.mToolbar.selectedName.isEnabled = true
            binding.mToolbar.titleView.alpha = 1.0f
            binding.mToolbar.selectedName.alpha = 1.0f
        } else {
            binding.mToolbar.titleView.isEnabled = false
            binding.mToolbar.selectedName.isEnabled = false
            binding.mToolbar.titleView.alpha = 0.4f
            binding.mToolbar.selectedName.alpha = 0.4f
        }
    }
}
