/*
 * Shows a single USB toggle. After MQTT is ready it loads the tethering config and checks the
 * toggle when enable is "1". A user tap sends setUsbEnabled, and a failed result flips the toggle
 * back.
 */
package com.alvonia.cloud.ui.settings

import android.graphics.drawable.Drawable
import android.widget.CompoundButton
import androidx.activity.viewModels
import app.cloud.ActivityUsbBinding
import app.cloud.RouterSettingsViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.ConfigBase

class UsbSettingActivity :
    BaseActivity<RouterSettingsViewModel, ActivityUsbBinding>() {

    override fun createViewModel(): RouterSettingsViewModel =
        viewModels<RouterSettingsViewModel>().value

    override fun getTitleBarBackground(): Drawable? = defaultTitleBarBackground

    override fun createBinding(): ActivityUsbBinding = ActivityUsbBinding.inflate(
        layoutInflater
    )

    override fun initDeviceControl() {
        super.initDeviceControl()

        // The isPressed check limits requests to real touches, so the programmatic setChecked from
        // loading and the revert after a failure send nothing.
        binding.toggleRow.toggle.setOnCheckedChangeListener(
            { button: CompoundButton,
              isChecked: Boolean ->
                if (button.isPressed) viewModel.setUsbEnabled(isChecked) { success: Boolean ->
                    if (!success) binding.toggleRow.toggle.isChecked = !isChecked
                }
            })
    }

    override fun onMqttReady() {
        super.onMqttReady()
        viewModel.loadTetheringConfig { base: ConfigBase? ->
            binding.toggleRow.setChecked(
                base?.enable == "1"
            )
        }
    }
}
