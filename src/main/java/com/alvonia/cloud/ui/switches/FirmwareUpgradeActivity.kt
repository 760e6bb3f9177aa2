/*
 * Shows firmware details for a switch in a data-bound layout, built on the same SwitchViewModel as
 * the other switch screens; MQTT readiness just defers to the base class.
 */
package com.alvonia.cloud.ui.switches

import android.graphics.drawable.Drawable
import androidx.activity.viewModels
import app.cloud.FirmwareInfoBinding as FirmwareUpgradeBinding
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.FirmwareInfo

class FirmwareUpgradeActivity : BaseActivity<SwitchViewModel, FirmwareUpgradeBinding>() {
    override fun createViewModel(): SwitchViewModel {
        val viewModel: SwitchViewModel by viewModels()
        return viewModel
    }

    override fun getTitleBarBackground(): Drawable? = getDefaultTitleBarBackground()

    override fun createBinding() = FirmwareUpgradeBinding.inflate(layoutInflater).apply {
        // 21 is the data binding variable id of the firmware info
        setVariable(21, firmwareInfo)
    }


    var firmwareInfo : FirmwareInfo ?= null

    override fun onMqttReady() {
        super.onMqttReady()
    }
}
