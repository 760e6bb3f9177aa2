package com.alvonia.cloud.ui.settings

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import app.cloud.BaseBindingFragment
import app.cloud.RouterSettingsViewModel
import com.alvonia.cloudapp.R

/**
 * Base fragment for settings screens.
 * Defines contracts for data communication, fullscreen mode, and title display.
 */
abstract class BaseSettingFragment<VB : ViewDataBinding> : BaseBindingFragment<RouterSettingsViewModel, VB>() {

    /**
     * Returns the host activity's instance, so fragment, activity and sibling fragments share
     * state. Unlike BaseSettingActivity, no band options are requested here.
     */
    override fun createViewModel(): RouterSettingsViewModel {
        // Shared with the hosting activity
        val vm: RouterSettingsViewModel by activityViewModels()
        return vm
    }

    /**
     * Receives data.
     */
    abstract fun onDataReceived(data: Any?)

    /**
     * Should the container be fullscreen.
     */
    open fun isFullScreen(): Boolean = false

    /**
     * Title text.
     */
    open fun getTitleText(): String = getStringSafe(R.string.setting_default_title)
}
