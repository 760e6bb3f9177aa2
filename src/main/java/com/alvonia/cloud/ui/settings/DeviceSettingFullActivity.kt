/*
 * Shows one router setting screen, picked by intent extras, in a full-screen container with a
 * shared Save button. loadDeviceInfo reads the extras, and the first onMqttReady builds the
 * matching fragment and adds it once. The fragment's dirty callback keeps dataChanged and the Save
 * button's enabled state in step, and closeActivity reads dataChanged to decide whether to ask
 * before quitting. initDeviceControl titles the toolbar from settingItem and wires Save, so it
 * needs the "setting_type" extra to have been read.
 */
package com.alvonia.cloud.ui.settings

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.cloud.DdnsSettingsFragment
import app.cloud.DeviceInfoFragment
import app.cloud.DeviceSettingFullBinding
import app.cloud.DhcpSettingFragment
import app.cloud.IptvSettingsFragment
import app.cloud.LanSettingFragment
import app.cloud.LanWanSettingFragment
import app.cloud.MessageDialogFragment
import app.cloud.NetworkDetectFragment
import app.cloud.RouterSettingsViewModel
import app.cloud.SimpleSettingFragment
import app.cloud.WanSettingFragment
import app.cloud.WpsSettingFragment
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.ui.main.ModeMenu
import com.alvonia.cloud.ui.main.SettingItem
import com.alvonia.cloud.ui.settings.wifi.Wifi2Fragment
import com.alvonia.cloud.ui.settings.wifi.WifiBandSettingFragment
import com.alvonia.cloud.ui.settings.wifi.WifiFragment
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R

/**
 * 设备设置页（全屏）
 */
class DeviceSettingFullActivity : BaseActivity<RouterSettingsViewModel, DeviceSettingFullBinding>() {
    /**
     * Its id picks the fragment in createFragment and its name titles the toolbar; a null id falls
     * through to SimpleSettingFragment.
     */
    private var settingItem: SettingItem? = null
    /**
     * Only read for "wifi": true picks Wifi2Fragment, false picks WifiFragment.
     */
    private var singleWlan = false
    /**
     * Forwarded only to the firmware fragment's arguments.
     */
    private var supportComboCall = false

    /**
     * 是否有数据修改，若有数据修改点击返回则提示是否退出
     */
    private var dataChanged = false
    /**
     * Assigned once in loadFragment; the Save listener dereferences it, so it must be set before
     * Save can be clicked.
     */
    private lateinit var fragment: BaseSettingFragment<*>

    override fun createViewModel(): RouterSettingsViewModel = viewModels<RouterSettingsViewModel>().value  //viewModels方法会返回懒加载的RouterSettingsViewModel
    override fun createBinding(): DeviceSettingFullBinding = DeviceSettingFullBinding.inflate(layoutInflater)  //特有的View绑定和显示

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // Without the extra, deviceMode falls back to the DefaultMode value.
        deviceMode = intent.getIntExtra("device_mode", Constant.DeviceMode.DefaultMode.value())
        //获取settingItem的类型 SDK_INT>=33 就选择直接获取SerializableExtra
        settingItem = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("setting_type", SettingItem::class.java)
        } else {
            // Older path casts unchecked; an extra of another Serializable type throws
            // ClassCastException here.
            intent.getSerializableExtra("setting_type") as SettingItem?
        }
        singleWlan = intent.getBooleanExtra("is_single_wlan", false)
        supportComboCall = intent.getBooleanExtra("is_support_combo_call", false)
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // The fragment is created and added on the first ready callback, not in onCreate; later
        // callbacks, after a cloud reconnect, keep it.
        loadFragment()
    }

    //加载对应Fragment
    private fun loadFragment() {
        if (::fragment.isInitialized) return
        fragment = createFragment(settingItem?.id)
        fragment.onDirtyChanged = { setDataChanged(it) }  //设置Fragment回调，dataChanged变更，SaveButton.enabled变更
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit() //给展示位置R.id.fragment_container添加对应的Fragment
    }

    //根据设置项id创建对应Fragment
    private fun createFragment(type: String?): BaseSettingFragment<*> {
        // Each known id maps to one fragment. Those that need context get a Bundle built from
        // activity fields or forwarded intent extras, and an unknown id goes to the else branch.
        // Example: "lan" gives LanSettingFragment when isClientMode(workMode) is true, and
        // WanSettingFragment otherwise.
        return when (type) {
            "wan" -> {
                val args = Bundle()
                args.putString("device_name", deviceName) //设置Fragment中deviceName字段
                args.putString("device_mac", deviceMac) //设置Fragment中deviceMac字段
                args.putInt("device_mode", deviceMode) //设置Fragment中deviceMode字段
                WanSettingsFragment.newInstance(args)
            }

            "lanwan_mode" -> LanWanSettingFragment()
            "lan" -> if (ModeMenu.isClientMode(workMode)) LanSettingFragment() else WanSettingFragment()
            //匹配workMode 获取对应fragment
            "wifi" -> {
                val args = Bundle()
                args.putString("device_workmode", workMode)  //创建Fragment 并设置Fragment中workMode字段
                if (singleWlan) { //单频
                    Wifi2Fragment.newInstance(args)
                } else { //双频
                    WifiFragment.newInstance(args)
                }
            }

            "dhcp" -> DhcpSettingFragment()
            "wps" -> WpsSettingFragment()
            "wifi_password" -> {
                val args = Bundle()
                // Forwarded as-is; if the extra is absent, null is stored under "wifi_info".
                args.putSerializable("wifi_info", intent.getSerializableExtra("wifi_info"))
                args.putBoolean("wifi_smart_connect", intent.getBooleanExtra("wifi_smart_connect", false))
                WifiBandSettingFragment.newInstance(args)
            }

            "ipv6" -> {
                val args = Bundle()
                args.putString("device_mac", deviceMac)
                args.putBoolean("is_cellular_router", intent.getBooleanExtra("is_cellular_router", false))
                // getStringExtra returns null when absent, and that null is stored in the Bundle.
                args.putString("cellular_router_lan_wan_mode", intent.getStringExtra("cellular_router_lan_wan_mode"))
                IpSettingsFragment.create(args)
            }

            "iptv" -> IptvSettingsFragment()
            "ddns" -> DdnsSettingsFragment()
            "firmware" -> {
                val args = Bundle()
                args.putString("device_id", deviceId)
                args.putInt("device_mode", deviceMode)
                // Comparing to true turns a null msgThroughBySys into false.
                args.putBoolean("device_msg_though_by_sys", msgThroughBySys == true)
                args.putString("device_name", deviceName)
                args.putString("device_version", deviceVersion)
                args.putBoolean("is_mesh_router", intent.getBooleanExtra("is_mesh_router", false))
                args.putBoolean("is_support_combo_call", supportComboCall)
                FirmwareFragment.create(args)
            }

            "reset" -> DeviceInfoFragment()
            "online" -> NetworkDetectFragment()
            else -> SimpleSettingFragment() //未知或为空的设置项
        }
    }

    private val saveButton: View get() = binding.btnSave

    private fun setupSaveButton() {
        // onCloseRequested runs first so pending edits are finished before the dirty check. If
        // dirty checking is off, nothing more happens. A full-screen fragment applies only when
        // the dialog's primary button is clicked, and a half-screen one applies at once. Applying
        // feeds computeInitialValue back through onDataReceived.
        saveButton.setOnClickListener {
            //若Fragment正在进行编辑等操作，点击Save按钮先通知其完成编辑等操作
            fragment.onCloseRequested()
            if (!fragment.isDirtyCheckEnabled()) return@setOnClickListener  //本页面设置不支持二次确认保护
            if (fragment.isFullScreen()) {
                //全屏Fragment
                MessageDialogFragment.create(
                    subtitle = fragment.getTitleText(),
                    onPrimaryClick = {   // 点击保存应用设置并更新初始值
                        fragment.onDataReceived(fragment.computeInitialValue())
                    }
                ).show(supportFragmentManager, "setup_tips")
            } else {
                //半屏Fragment可直接保存
                fragment.onDataReceived(fragment.computeInitialValue())
            }
        }
    }

    /**
     * Keeps the flag and the button together: when the fragment reports false, Save is disabled
     * and back exits without a prompt.
     */
    fun setDataChanged(enable: Boolean) {
        dataChanged = enable
        saveButton.isEnabled = enable  //dataChanged变更，SaveButton.enabled变更
    }

    //返回按钮
    override fun closeActivity() {
        if (dataChanged) {
            // finish runs only from the primary button; the dialog itself does not close the
            // activity.
            MessageDialogFragment.create(
                subtitle = getString(R.string.quit_unsaved_tip),
                positiveLabelRes = R.string.quit_positive,   //点击确认直接退出
                singleLabelRes = R.string.quit_secondary,
                onPrimaryClick = { finish() }
            ).show(supportFragmentManager, "quit_tips")
        } else {
            finish()
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // The !! throws NullPointerException if no "setting_type" extra was found.
        setToolbarTitle(settingItem!!.name)
        setupSaveButton()
    }
}
