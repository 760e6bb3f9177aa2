/*
 * Shows both bands' advanced settings through a data-binding layout bound to the shared view model
 * and to a WifiConfig taken from the arguments. newInstance fills the base-class fields and
 * wifiConfig before the fragment attaches, so createBinding and computeInitialValue can read them.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.cloud.BindingBase
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

/**
 * The advanced radio settings of both bands at once, while smart connect joins them: the binding
 * edits the config's radios in place, and the page hands the config back on close.
 */
class WifiAdvancedAllFragment : WifiAdvancedBaseFragment<BindingBase>() {

    private var wifiConfig: WifiConfig? = null

    override fun createBinding(inflater: LayoutInflater): BindingBase {
        val binding: BindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_wifi_advanced_all, null, false)
        // Variables: 59 the view model, 61 the Wi-Fi config
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(61, wifiConfig)
        return binding
    }

    override fun initViews() {
    }

    /**
     * Returns the same object that was given to the binding, not a copy.
     */
    override fun computeInitialValue(): Any? = wifiConfig

    companion object {
        fun newInstance(args: Bundle): WifiAdvancedAllFragment = WifiAdvancedAllFragment().apply {
            arguments = args
            selectedEncryption = args.getString("device_workmode")
            // A missing "device_wisp_enable" gives false, and a missing "device_workmode" gives
            // null.
            advancedEnabled = args.getBoolean("device_wisp_enable")
            @Suppress("DEPRECATION")
            wifiConfig = args.getSerializable("wifi_config_info") as WifiConfig?
        }
    }
}
