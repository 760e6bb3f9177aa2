/*
 * Hosts the advanced Wi-Fi page either for one band, for a multi-link interface or for the whole
 * config, choosing which from the intent extras read in loadDeviceInfo. Once the MQTT connection
 * reports ready, it loads the frequency list, telling it whether a radio has dfs "0", relabels a
 * leading "0" channel and adds one fragment to the container. On close, that fragment's computed
 * value is returned as the activity result together with the smart-connect flag.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import app.cloud.ActivityWifiAdvancedBinding
import app.cloud.RouterSettingsViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.RadioItem
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloudapp.R

class WifiAdvancedActivity : BaseActivity<RouterSettingsViewModel, ActivityWifiAdvancedBinding>() {

    /**
     * Added at most once by loadFragment; closeActivity checks isInitialized because nothing is
     * added when neither wifi_config_info nor a wireless item was passed.
     */
    private lateinit var fragment: WifiAdvancedBaseFragment<*>
    private var wifiConfig: WifiConfig? = null
    private var wirelessItem: WirelessItem? = null
    private var radioItem: RadioItem? = null
    private var mloIface: String? = null
    private var wispEnable: Boolean = false
    /**
     * True only when the full wifi_config_info extra was passed, the same case that shows
     * WifiAdvancedAllFragment; it is sent back to the caller on close.
     */
    private var smartConnect: Boolean = false

    override fun getTitleBarBackground(): Drawable? = defaultTitleBarBackground

    override fun createViewModel (): RouterSettingsViewModel {
        val viewModel by viewModels<RouterSettingsViewModel>()
        viewModel.loadBandOptions(this)
        return viewModel
    }

    override fun createBinding(): ActivityWifiAdvancedBinding = ActivityWifiAdvancedBinding.inflate(layoutInflater)

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // From Android 13 (TIRAMISU) the typed getSerializableExtra overload is used; older
        // releases use the untyped call with a nullable cast.
        wifiConfig = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("wifi_config_info", WifiConfig::class.java) else intent.getSerializableExtra("wifi_config_info") as WifiConfig?)

        if (wifiConfig != null) smartConnect = true
        wirelessItem = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(WifiAdvancedBaseFragment.wirelessItemKey, WirelessItem::class.java) else intent.getSerializableExtra(WifiAdvancedBaseFragment.wirelessItemKey) as WirelessItem?)
        radioItem =  (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(WifiAdvancedBaseFragment.radioItemKey, RadioItem::class.java) else intent.getSerializableExtra(WifiAdvancedBaseFragment.radioItemKey) as RadioItem?)
        mloIface = intent.getStringExtra(WifiAdvancedBaseFragment.mloIfaceKey)
        wispEnable = intent.getBooleanExtra("device_wisp_enable", false)
    }

    /**
     * With no fragment added, the activity finishes without setting a result. Otherwise the
     * fragment's value is cast to WifiConfig, so each fragment variant hosted here must return
     * that type from computeInitialValue.
     */
    override fun closeActivity() {
        if (this::fragment.isInitialized) {
            Intent().apply {
                putExtra("wifi_config_info", fragment.computeInitialValue() as WifiConfig)
                putExtra("wifi_smart_connect", smartConnect)
            }.also {
                setResult(RESULT_OK, it)
            }
        }
        finish()
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // Either source is enough: radioItem.dfs "1" with wifiConfig.radio1.dfs "0" still gives
        // true, while a null item or field never counts as "0".
        val dfsDisabled = radioItem?.dfs == "0" || wifiConfig?.radio1?.dfs == "0"
        val viewModel = viewModel as RouterSettingsViewModel
        viewModel.loadFreqList(dfsDisabled) { prepareAndLoadFragment() }
    }

    private fun prepareAndLoadFragment() {
        // a leading channel entry with value "0" gets its label from resources
        if ((viewModel as RouterSettingsViewModel).channels2g.value?.isNotEmpty() == true &&
            (viewModel as RouterSettingsViewModel).channels2g.value?.get(0)?.value == "0") {
            (viewModel as RouterSettingsViewModel).channels2g.value?.get(0)?.name = getString(R.string.channel_auto)
        }
        loadFragment()
    }
    private fun loadFragment() {
        // A ready callback after a cloud reconnect keeps the page already added.
        if (::fragment.isInitialized) return
        // Selection order: a full config wins, then a wireless item with a radio item, then a
        // wireless item alone for the MLO page; with none of these present nothing is added.
        if (wifiConfig != null) {
            fragment = WifiAdvancedAllFragment.newInstance(Bundle().apply {
                putString("device_workmode", workMode)
                putSerializable("wifi_config_info", wifiConfig)
                putBoolean("device_wisp_enable", wispEnable)
            })
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        } else if (wirelessItem != null) {
            if (radioItem != null) {
                // 5G is tested before 6G, and a radio that is neither gets modeSecond.
                val type = when {
                    radioItem!!.is5G() -> WifiAdvancedBaseFragment.modeFive
                    radioItem!!.is6G() -> WifiAdvancedBaseFragment.modeSix
                    else -> WifiAdvancedBaseFragment.modeSecond
                }
                // The iface index comes from the intent extra, falling back to modeZero when
                // absent.
                fragment = createAdvancedFragment(intent.getIntExtra(WifiAdvancedBaseFragment.ifaceKey, WifiAdvancedBaseFragment.modeZero), type, workMode, wirelessItem, radioItem)
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit()
            } else {
                fragment = WifiMloAdvancedFragment.newInstance(Bundle().apply {
                    putSerializable(WifiAdvancedBaseFragment.wirelessItemKey, wirelessItem)
                    putString(WifiAdvancedBaseFragment.mloIfaceKey, mloIface)
                })
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit()
            }
        }
    }

    /**
     * Packs the same workmode and WISP keys the all-bands page receives, plus the iface index,
     * band type and both items under the base fragment's keys.
     */
    private fun createAdvancedFragment(
        iface: Int,
        type: Int,
        workmode: String?,
        wirelessItem: WirelessItem?,
        radioItem: RadioItem?
    ): WifiAdvancedFragment = WifiAdvancedFragment.newInstance(Bundle().apply {
        putInt(WifiAdvancedBaseFragment.ifaceKey, iface)
        putInt(WifiAdvancedBaseFragment.typeKey, type)
        putString("device_workmode", workmode)
        putBoolean("device_wisp_enable", wispEnable)
        putSerializable(WifiAdvancedBaseFragment.wirelessItemKey, wirelessItem)
        putSerializable(WifiAdvancedBaseFragment.radioItemKey, radioItem)
    })


}
