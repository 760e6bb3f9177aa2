/*
 * Shows the Wi-Fi settings page for one radio: it asks the shared RouterSettingsViewModel to load
 * the wireless config and state, and each config it emits sets the WPS flag and swaps in a fresh
 * WifiEditFragment for the 2.4G or 5G band. Closing and snapshotting are forwarded to that child,
 * which reports edits back through notifyDirtyState. Saving goes through setWifiConfig, whose
 * callback posts a SettingsSavedEvent and clears the dirty flag.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.os.Bundle
import android.view.LayoutInflater
import app.cloud.FragmentWifi2Binding
import app.cloud.RouterSettingsViewModel
import app.cloud.SettingsSavedEvent
import com.alvonia.cloud.data.Iface
import com.alvonia.cloud.data.Radio
import com.alvonia.cloud.data.RadioItem
import com.alvonia.cloud.data.WifiSetConfig
import com.alvonia.cloud.data.WirelessConfig
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloud.ui.settings.BaseSettingFragment
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class Wifi2Fragment : BaseSettingFragment<FragmentWifi2Binding>() {

    companion object {
        private const val type2G = 2
        private const val type5G = 5

        fun get2GType(): Int = type2G
        fun get5GType(): Int = type5G

        fun newInstance(bundle: Bundle): Wifi2Fragment = Wifi2Fragment().apply { arguments = bundle }
    }

    /**
     * Set by loadTypeFragment on each config emission and null until the first one arrives, so
     * before then onCloseRequested does nothing.
     */
    private var typeFragment: BaseSettingFragment<*>? = null

    override fun createBinding(inflater: LayoutInflater): FragmentWifi2Binding =
        FragmentWifi2Binding.inflate(inflater).apply {
            setVariable(BR.viewModel, this@Wifi2Fragment.viewModel)
        }

    override fun isDirtyCheckEnabled(): Boolean {
        typeFragment!!.isDirtyCheckEnabled()
        return false
    }

    override fun isFullScreen(): Boolean = true

    override fun initViews() {
        val vm = viewModel as RouterSettingsViewModel
        vm.loadWirelessConfig()
        vm.loadWirelessState()
        // Runs on every wirelessConfig emission; each one replaces the child fragment and
        // schedules another snapshot.
        vm.wirelessConfig.observe(this) { config ->
            updateEnabledState(config!!)
            loadTypeFragment(config)
            // take the initial snapshot one second after the child fragment was added
            binding.root.postDelayed({ if (view != null) captureInitialValue() }, 1000)
        }
    }

    /**
     * WPS counts as enabled unless wlan00.disabled is exactly 1; a missing wlan00 gives null != 1,
     * so the flag is set to true.
     */
    private fun updateEnabledState(wirelessConfig: WirelessConfig) {
        (viewModel as RouterSettingsViewModel).wpsEnabled.setValue(wirelessConfig.wlan00?.disabled != 1)
    }

    private fun loadTypeFragment(config: WirelessConfig) {
        val workmode = arguments?.getString("device_workmode")
        // Only the label "2.4G" picks the 2G type; "5G", any other label or a null wlan00 all fall
        // to type 5.
        val type = if (config.wlan00?.i18name == "2.4G") type2G else type5G
        val fragment = createTypeFragment(type, workmode, config.wlan00, config.radio0)
        typeFragment = fragment
        // Replace rather than add, so a repeated config emission still leaves a single child in
        // the container.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    private fun createTypeFragment(
        type: Int,
        workmode: String?,
        wirelessItem: WirelessItem?,
        radioItem: RadioItem?
    ): WifiEditFragment {
        val bundle = Bundle().apply {
            putInt(WifiEditFragment.TYPE_KEY, type)
            putString("device_workmode", workmode)
            putSerializable(WifiEditFragment.WIRELESS_ITEM_KEY, wirelessItem)
            putSerializable(WifiEditFragment.RADIO_ITEM_KEY, radioItem)
        }
        // The child reports edits back through this fragment's notifyDirtyState.
        return WifiEditFragment.newInstance(bundle, ::notifyDirtyState)
    }

    override fun onCloseRequested() {
        typeFragment?.onCloseRequested()
    }

    /**
     * Rebuilds the child's WifiSetConfig from only its wlan00 and radio0; a missing wlan00 becomes
     * an empty WirelessItem, while radio0 may stay null inside the new Radio.
     */
    override fun computeInitialValue(): Any {
        val typeConfig = typeFragment?.computeInitialValue() as WifiSetConfig
        val iface = Iface(typeConfig.iface?.wlan00 ?: WirelessItem())
        val radio = Radio(typeConfig.radio?.radio0)
        return WifiSetConfig().apply {
            this.radio = radio
            this.iface = iface
        }
    }

    /**
     * The lambda handed to setWifiConfig posts SettingsSavedEvent and marks the page clean each
     * time the view model invokes it.
     */
    override fun onDataReceived(data: Any?) {
        (viewModel as RouterSettingsViewModel).setWifiConfig(data!!) {
            EventBus.getDefault().post(SettingsSavedEvent())
            onDirtyChanged?.invoke(false)
        }
    }
}
