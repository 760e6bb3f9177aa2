/*
 * Hosts a single router setting screen whose content fragment is chosen by the id of the
 * SettingItem passed in the launching intent. loadDeviceInfo copies the intent extras into fields.
 * initDeviceControl sets the dialog title and, for most ids, wires the done button.
 * createContentFragment builds the fragment and links its dirty state to whether the done button
 * is enabled. Pressing done asks the fragment to close and, when dirty checking applies, resets it
 * to its initial value, first through a confirmation dialog if the fragment is full screen.
 */
package com.alvonia.cloud.ui.settings

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.cloud.LanSettingFragment
import app.cloud.DeviceInfoFragment
import app.cloud.DhcpSettingFragment
import app.cloud.IptvSettingsFragment
import app.cloud.LanWanSettingFragment
import app.cloud.MessageDialogFragment
import app.cloud.RouterSettingsViewModel
import app.cloud.SimpleSettingFragment
import app.cloud.WanSettingFragment
import app.cloud.WpsSettingFragment
import com.alvonia.cloud.base.BaseBottomActivity
import com.alvonia.cloud.ui.main.ModeMenu
import com.alvonia.cloud.ui.main.SettingItem
import com.alvonia.cloud.ui.settings.wifi.Wifi2Fragment
import com.alvonia.cloud.ui.settings.wifi.WifiBandSettingFragment
import com.alvonia.cloud.ui.settings.wifi.WifiFragment
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R

class DeviceSettingActivity : BaseBottomActivity<RouterSettingsViewModel>() {

    /**
     * Stays null until loadDeviceInfo fills it. initDeviceControl dereferences it with !!, so a
     * missing "setting_type" extra ends in a NullPointerException there.
     */
    private var settingItem: SettingItem? = null
    /**
     * Assigned only in createContentFragment. The done-button listener reads it, so a tap before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: BaseSettingFragment<*>
    /**
     * When true, the "wifi" id builds Wifi2Fragment instead of WifiFragment.
     */
    private var singleWlan:Boolean = false
    private var supportComboCall = false

    init {
        dismissOnTap = false
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        deviceMode = intent.getIntExtra("device_mode", Constant.DeviceMode.DefaultMode.value)
        // On API 33 and later the typed overload is used. Older releases use the untyped call with
        // a nullable cast, so an absent extra yields null rather than throwing.
        settingItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("setting_type", SettingItem::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra("setting_type") as SettingItem?
        }
        // Both flags default to false when the extra is absent.
        singleWlan = intent.getBooleanExtra("is_single_wlan", false)
        supportComboCall = intent.getBooleanExtra("is_support_combo_call", false)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // The ids "wps", "reset", "wifi_password" and "lanwan_mode" get only a title and no done
        // listener. A null settingItem passes this test, because null differs from every string,
        // and then fails on the !! below.
        if (settingItem?.id != "wps" && settingItem?.id != "reset" && settingItem?.id != "wifi_password" && settingItem?.id != "lanwan_mode") {
            setDialogTitle(settingItem!!.name, true)
            bindDoneClick()
        } else {
            setDialogTitle(settingItem!!.name)
        }
    }

    override fun onUpgradeServiceReady() {
        super.onUpgradeServiceReady()
        // Hands the service supplied by the base class on to the view model.
        viewModel.setUpgradeService(upgradeService)
    }

    override fun createContentFragment(): Fragment {
        fragment = createSettingFragment(settingItem?.id)
        // Whenever the fragment reports that its dirty state changed, the done button is enabled
        // or disabled to match.
        fragment.onDirtyChanged = {
            setDoneBtnEnable(it)
        }
        return fragment
    }

    override fun createViewModel(): RouterSettingsViewModel {
        // Reads the activity-scoped view model from the viewModels delegate.
        return viewModels<RouterSettingsViewModel>().value
    }

    private fun bindDoneClick() {
        getDoneButton().setOnClickListener {
            // Called on every tap, before and regardless of the dirty check.
            fragment.onCloseRequested()
            if (fragment.isDirtyCheckEnabled()) {
                if (fragment.isFullScreen()) {
                    // The fragment's title text serves as the dialog message. The trailing lambda
                    // performs the reset, so in full-screen mode restoring the initial value waits
                    // for the dialog callback.
                    MessageDialogFragment.FACTORY.create(
                        message = fragment.getTitleText(),
                        positiveLabelRes = R.string.dialog_left_button,
                        negativeLabelRes = R.string.dialog_right_button,
                    ) {
                        fragment.onDataReceived(fragment.computeInitialValue())
                    }.show(supportFragmentManager, "setup_tips")
                } else {
                    // Outside full screen, the initial value is pushed back into the fragment at
                    // once, with no prompt.
                    fragment.onDataReceived(fragment.computeInitialValue())
                }
            }

        }
    }

    private fun setDoneBtnEnable(enable: Boolean) {
        getDoneButton().isEnabled = enable
    }

    /**
     * Maps the setting id to its fragment. Any unlisted id, and null, falls through to
     * SimpleSettingFragment.
     */
    private fun createSettingFragment(configType: String?): BaseSettingFragment<*> =
        when (configType) {
            "wifi" -> {
                // Both Wi-Fi variants receive the same bundle, which holds the device work mode.
                if (singleWlan) Wifi2Fragment.newInstance(Bundle().apply {
                    putString("device_workmode", workMode)
                }) else WifiFragment.newInstance(Bundle().apply {
                    putString("device_workmode", workMode)
                })
            }

            "wps" -> {
                WpsSettingFragment()
            }

            "reset" -> {
                DeviceInfoFragment()
            }

            "firmware" -> {
                FirmwareFragment.create(Bundle().apply {
                    putString("device_id", deviceId)
                    putInt("device_mode", deviceMode)
                    // msgThroughBySys is compared with == true, so a null value is passed on as
                    // false.
                    putBoolean("device_msg_though_by_sys", msgThroughBySys == true)
                    putString("device_name", deviceName)
                    putString("device_version", deviceVersion)
                    // Read straight from the intent, since no field stores this flag.
                    putBoolean("is_mesh_router", intent.getBooleanExtra("is_mesh_router", false))
                    putBoolean("is_support_combo_call", supportComboCall)
                })
            }

            "lanwan_mode" -> {
                LanWanSettingFragment()
            }

            "dhcp" -> {
                DhcpSettingFragment()
            }

            "lan" -> {
                // As written, client mode gets LanSettingFragment and every other work mode gets
                // WanSettingFragment.
                if (ModeMenu.isClientMode(workMode)) {
                    LanSettingFragment()
                }else{
                    WanSettingFragment()
                }
            }

            "wan" -> {
                WanSettingsFragment.newInstance(Bundle().apply {
                    putString("device_name", deviceName)
                    putString("device_mac", deviceMac)
                    putInt("device_mode", deviceMode)
                })
            }

            "iptv" -> {
                IptvSettingsFragment()
            }

            "wifi_password" -> {
                WifiBandSettingFragment.newInstance(Bundle().apply {
                    // Forwards the intent's serializable "wifi_info" unchanged, which is null when
                    // that extra is absent.
                    putSerializable("wifi_info", intent.getSerializableExtra("wifi_info"))
                    putBoolean("wifi_smart_connect", intent.getBooleanExtra("wifi_smart_connect", false))
                })
            }

            "ipv6" -> {
                IpSettingsFragment.create(Bundle().apply {
                    putString("device_mac", deviceMac)
                    // The cellular flag and the LAN/WAN mode string are copied from the intent;
                    // the string is null when absent.
                    putBoolean("is_cellular_router", intent.getBooleanExtra("is_cellular_router", false))
                    putString(
                        "cellular_router_lan_wan_mode",
                        intent.getStringExtra("cellular_router_lan_wan_mode")
                    )
                })
            }

            else -> SimpleSettingFragment()
        }
}
