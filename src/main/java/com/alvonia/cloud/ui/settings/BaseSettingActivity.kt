/*
 * Settings screens get an activity-scoped RouterSettingsViewModel that has already begun loading
 * band options before BaseFormActivity receives it.
 */
package com.alvonia.cloud.ui.settings

import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import app.cloud.RouterSettingsViewModel
import com.alvonia.cloud.base.BaseFormActivity

/**
 * Base activity for settings screens.
 */
abstract class BaseSettingActivity<VB : ViewDataBinding> : BaseFormActivity<RouterSettingsViewModel, VB>() {

    override fun createViewModel(): RouterSettingsViewModel {
        val vm: RouterSettingsViewModel by viewModels()
        vm.loadBandOptions(this)
        return vm
    }
}
