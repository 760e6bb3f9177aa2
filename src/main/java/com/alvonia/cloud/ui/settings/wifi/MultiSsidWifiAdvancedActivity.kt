/*
 * Hosts one advanced Wi-Fi settings page inside a settings screen that can save. On load it reads
 * a wireless item, a radio item, a work mode string and a WISP flag from the launching intent.
 * Once the cloud connection is ready, it loads Wi-Fi info through the view model and relabels the
 * first channel entry when that entry's value is "0". Only after that does it attach either a
 * per-band WifiAdvancedFragment or a WifiMloAdvancedFragment. Saving, exit handling and focus
 * clearing all read the shared fragment field, so they assume a child page has been attached.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.os.Build
import android.os.Bundle
import app.cloud.ActivityMultiSsidWifiAdvancedBinding
import app.cloud.SettingsSavedEvent
import app.cloud.ToastUtil
import com.alvonia.cloud.data.Mld
import com.alvonia.cloud.data.Radio
import com.alvonia.cloud.data.RadioItem
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.data.WifiSetConfig
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloud.ui.settings.BaseSettingActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

/**
 * Implements OnChangeListener so the child page can report edits, which re-run the form
 * comparison, and report readiness, which snapshots the initial values.
 */
class MultiSsidWifiAdvancedActivity : BaseSettingActivity<ActivityMultiSsidWifiAdvancedBinding>(), OnChangeListener {

    /**
     * Assigned at most once, by addAdvancedFragment. As a lateinit property, reading it before
     * that throws.
     */
    lateinit var fragment: WifiAdvancedBaseFragment<*>
    var wirelessItem: WirelessItem? = null
    var radioItem: RadioItem? = null
    /**
     * Forwarded only to the MLO page under mloIfaceKey. The per-band page gets workMode instead.
     */
    var workMode2: String? = null
    var wispEnabled: Boolean = false

    override fun createBinding() = ActivityMultiSsidWifiAdvancedBinding.inflate(layoutInflater)

    override fun onReady() { captureInitialValue() }

    override fun setDirty(enable: Boolean) {
        binding.btnSave.isEnabled = enable
    }

    override fun inputChanged() { onFormChanged() }

    override fun initDeviceControl() {
        super.initDeviceControl()

        binding.btnSave.setOnClickListener { runAfterSave { saveConfig() } }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // The child page is attached inside this callback, so it exists only after Wi-Fi info has
        // loaded at least once.
        viewModel.loadWifiInfo {
            fillDefaultSsids()
        }
    }

    private fun saveConfig() {
        val data = readCurrentValue()
        viewModel.setWifiConfig(data!!) {
            onSaveSuccess(data)
        }
    }

    private fun onSaveSuccess(data: WifiSetConfig?) {
        // Posts SettingsSavedEvent on the default EventBus, then takes the saved payload as the
        // new baseline so the form stops counting as changed.
        EventBus.getDefault().post(SettingsSavedEvent())
        setInitialValue(data)
        setDirty(false)
        ToastUtil.showToastByLength(this, getString(R.string.pa))
    }

    override fun getTitleBarBackground() = getDefaultTitleBarBackground()

    /**
     * Read data from child fragment
     */
    override fun readCurrentValue(): WifiSetConfig? {
        val radio: Radio = Radio()
        val wifiConfig: WifiConfig = fragment.computeInitialValue() as WifiConfig
        // radio0 and radio1 are copied only when present, so Radio's own defaults stay otherwise.
        // radio2 is copied as is, including null.
        if (wifiConfig.radio0 != null) radio.radio0 = wifiConfig.radio0
        if (wifiConfig.radio1 != null) radio.radio1 = wifiConfig.radio1
        radio.radio2 = wifiConfig.radio2
        val mld = Mld()
        mld.mld0 = wifiConfig.mlo
        // mld is sent only when the child returned an mlo value. For example, a page whose mlo is
        // null yields WifiSetConfig(radio, null).
        return WifiSetConfig(radio = radio, mld = if (mld.mld0 != null) mld else null)
    }

    /**
     * Whether leaving triggers a save depends on the child page's dirty-check switch.
     */
    override fun shouldSaveOnExit() = fragment.isDirtyCheckEnabled()

    override fun shouldConfirmExit() = false

    override fun clearFocusOnRoot() {
        fragment.onCloseRequested()
    }

    override fun attachListeners() {

    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // API 33 added the typed getSerializableExtra overload. Older releases use the deprecated
        // untyped call with a nullable cast.
        wirelessItem = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(WifiAdvancedBaseFragment.wirelessItemKey, WirelessItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(WifiAdvancedBaseFragment.wirelessItemKey) as WirelessItem?
        }
        radioItem = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(WifiAdvancedBaseFragment.radioItemKey, RadioItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(WifiAdvancedBaseFragment.radioItemKey) as RadioItem?
        }
        workMode2 = intent.getStringExtra(WifiAdvancedBaseFragment.mloIfaceKey)
        // Defaults to false when the extra is absent.
        wispEnabled = intent.getBooleanExtra("device_wisp_enable", false)
    }

    private fun fillDefaultSsids() {
        if (!viewModel.channels2g.value.isNullOrEmpty()) {
            // Only index 0 is checked. When its value is "0", its name is replaced with a
            // localized string. Null or empty lists are skipped.
            if (viewModel.channels2g.value?.get(0)?.value == "0") {
                viewModel.channels2g.value?.get(0)?.name = getString(R.string.S)
            }
        }
        if (!viewModel.channels5g.value.isNullOrEmpty()) {
            if (viewModel.channels5g.value?.get(0)?.value == "0") {
                viewModel.channels5g.value?.get(0)?.name = getString(R.string.S)
            }
        }

        addAdvancedFragment()
    }

    //Dynamically add advanced setting fragment
    private fun addAdvancedFragment() {
        // A ready callback after a cloud reconnect keeps the page already added.
        if (::fragment.isInitialized) return
        // With both items, the per-band page is built, and its type is checked in the order 5G,
        // then 6G, else modeSecond. A radio reporting 5G therefore gets modeFive. A wireless item
        // alone yields the MLO page. With neither, nothing is added and fragment stays
        // uninitialized.
        fragment = if (wirelessItem != null && radioItem != null) {
            val type = if (radioItem!!.is5G()) {
                WifiAdvancedBaseFragment.modeFive
            } else if (radioItem!!.is6G()) {
                WifiAdvancedBaseFragment.modeSix
            } else {
                WifiAdvancedBaseFragment.modeSecond
            }
            // The iface comes from the intent and falls back to modeZero when the extra is
            // missing.
            createAdvancedFragment(
                intent.getIntExtra(
                    WifiAdvancedBaseFragment.ifaceKey,
                    WifiAdvancedBaseFragment.modeZero
                ), type, workMode, wirelessItem, radioItem
            )
        } else if (wirelessItem != null) {
            val bundle = Bundle()
            bundle.putSerializable(WifiAdvancedBaseFragment.wirelessItemKey, wirelessItem)
            bundle.putString(WifiAdvancedBaseFragment.mloIfaceKey, workMode2)
            WifiMloAdvancedFragment.newInstance(bundle)
        } else return

        // Added into container R.id.j3 without adding the transaction to the back stack.
        supportFragmentManager.beginTransaction().add(R.id.j3, fragment).commit()
    }


    /**
     * 创建 高级设置 fragment 子级fragment
     */
    fun createAdvancedFragment(
        iface: Int,
        type: Int,
        workmode: String?,
        wirelessItem: WirelessItem?,
        radioItem: RadioItem?
    ): WifiAdvancedFragment {
        // Packs the values the child reads back under these keys. wispEnabled comes from
        // loadDeviceInfo, so that must run before this.
        val args = Bundle().apply {
            putInt(WifiAdvancedBaseFragment.ifaceKey, iface)
            putInt(WifiAdvancedBaseFragment.typeKey, type)
            putString("device_workmode", workmode)
            putBoolean("device_wisp_enable", wispEnabled)
            putSerializable(WifiAdvancedBaseFragment.wirelessItemKey, wirelessItem)
            putSerializable(WifiAdvancedBaseFragment.radioItemKey, radioItem)
        }
        return WifiAdvancedFragment.newInstance(args)
    }
}
