/*
 * Advanced settings page for one MLO WirelessItem, which newInstance reads from the bundle
 * together with a band name from the MLO interface key. createBinding hands the item and an auth
 * mode list to the layout, and picks the wlan24 list when the band name contains "wlan24".
 * computeInitialValue builds a WifiConfig whose mlo field is the copied item, with its encryption
 * taken from the entry selected in the encryption layout.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import app.cloud.RouterSettingsViewModel
import app.cloud.AppUtils
import app.cloud.WifiMloAdvancedBinding
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloud.utils.Constant

/**
 * Advanced settings page for the MLO wireless item.
 */
class WifiMloAdvancedFragment : WifiAdvancedBaseFragment<WifiMloAdvancedBinding>() {

    private var bandName: String? = null

    override fun createViewModel(): RouterSettingsViewModel {
        // activityViewModels gives the instance owned by the host activity, so it is shared with
        // sibling fragments of that activity.
        val viewModel: RouterSettingsViewModel by activityViewModels()
        return viewModel
    }

    override fun createBinding(inflater: LayoutInflater): WifiMloAdvancedBinding {
        val binding = WifiMloAdvancedBinding.inflate(inflater)
        // Binding variables: 64 is the wireless item, 14 the auth mode list
        binding.setVariable(64, wirelessItem)
        // The auth mode list is only set while attached to a context; a null band name gets the
        // general list from getModes.
        context?.let {
            binding.setVariable(
                14,
                if (bandName?.contains("wlan24") == true) {
                    Constant.AuthMode.getWlan24Modes(requireContext())
                } else {
                    Constant.AuthMode.getModes()
                }
            )
        }
        return binding
    }

    override fun initViews() {
        onSettingsReady()
    }

    private fun onSettingsReady() {
    }

    override fun computeInitialValue(): WifiConfig {
        val config = WifiConfig()
        // Encryption is written onto the result of copy(), not onto wirelessItem itself; a null
        // wirelessItem leaves mlo null.
        config.mlo = wirelessItem
            ?.copy()
            ?.apply { encryption = AppUtils.getSelectionText(binding.encryptionLayout.selectedName) }
        return config
    }

    fun setBandName(bandName: String?) {
        this.bandName = bandName
    }

    companion object {

        fun newInstance(bundle: Bundle): WifiMloAdvancedFragment {
            val fragment = WifiMloAdvancedFragment()
            fragment.arguments = bundle
            fragment.wirelessItem =
                bundle.getSerializable(WifiAdvancedBaseFragment.wirelessItemKey) as WirelessItem?
            fragment.setBandName(bundle.getString(WifiAdvancedBaseFragment.mloIfaceKey))
            return fragment
        }
    }
}
