/*
 * Shows a list of router settings handed over by the launching screen and routes a tap on each row
 * to that setting's page. loadDeviceInfo reads the list, Wi-Fi config, flags and pending PIN slot
 * from the intent. initDeviceControl then draws the rows, opens any preselected entry and observes
 * the view model's WAN mode. That mode is loaded once MQTT is ready and again on every
 * SwitchEvent. Each mode value edits settingItems in place and rebuilds the whole list, while
 * cellular and SMS rows are held behind a SIM PIN dialog while a slot still needs a PIN.
 */
package com.alvonia.cloud.ui.settings

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cloud.AllSettingsBinding
import app.cloud.CardBinding
import app.cloud.DensityHelper
import app.cloud.DismissableDialog
import app.cloud.InputDialogFragment
import app.cloud.MessageDialogFragment
import app.cloud.PasswordEncryptor
import app.cloud.RouterSettingsViewModel
import app.cloud.SwitchEvent
import app.cloud.ToastUtil
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.ui.main.ModeMenu
import com.alvonia.cloud.ui.main.SettingItem
import com.alvonia.cloud.ui.settings.cellular.CellularSettingActivity
import com.alvonia.cloud.ui.settings.cellular.sms.SmsHomeActivity
import com.alvonia.cloud.ui.settings.wifi.MultiSsidWifiActivity
import com.alvonia.cloud.ui.settings.wifi.WifiActivity
import com.alvonia.cloud.ui.settings.wifi.WifiScheduleActivity
import com.alvonia.cloud.ui.view.applyContrastRecursive
import com.alvonia.cloud.ui.vpn.VpnHomeActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllSettingsActivity : BaseActivity<RouterSettingsViewModel, AllSettingsBinding>() {
    /**
     * Shared by refreshSettingList and the WAN mode observer, and changed in place by the
     * observer; null or empty draws no rows. remove and contains are called with newly built
     * SettingItem objects, so they only match if SettingItem compares by value.
     */
    var settingItems: ArrayList<SettingItem>? = null
    var isCellularRouter = false
    var requiredPinSimSlot: String? = null //标识需要pin设置的那个卡槽id
    /**
     * Forwarded as is to the Wi-Fi page; stays null when the caller passed none.
     */
    var wifiConfig: WifiConfig? = null

    init {
        // Enabled at construction so that onLANWANEvent can receive SwitchEvent posts.
        setEventBusEnabled(true)
    }

    override fun createViewModel(): RouterSettingsViewModel {
        return ViewModelProvider(this)[RouterSettingsViewModel::class.java]
    }

    override fun createBinding(): AllSettingsBinding {
        return AllSettingsBinding.inflate(layoutInflater)
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        @Suppress("DEPRECATION")
        val settingsExtra = intent.getSerializableExtra("settings_list")
        if (settingsExtra != null) {
            @Suppress("UNCHECKED_CAST")
            settingItems = settingsExtra as ArrayList<SettingItem>
            // Removed after reading because the activity's own intent is reused to start some
            // pages (cellular and the default branch), which would otherwise carry the whole list
            // along.
            intent.removeExtra("settings_list")
        }
        @Suppress("DEPRECATION")
        wifiConfig =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("wifi_config_info", WifiConfig::class.java)
            } else {
                intent.getSerializableExtra("wifi_config_info") as WifiConfig?
            }
        if (wifiConfig != null)
            intent.removeExtra("wifi_config_info")
        isCellularRouter = intent.getBooleanExtra("is_cellular_router", false)
        // Null or empty means no slot awaits a PIN; a successful PIN set clears it.
        requiredPinSimSlot = intent.getStringExtra("required_pin_sim_slot")
    }

    override fun onMqttReady() {
        super.onMqttReady()
        dismissProgressDialog()
        // The result is not returned here but arrives through the wanMode observer registered in
        // initDeviceControl.
        viewModel.loadWanMode()
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Draws the rows from the intent's list before the WAN mode is known; the observer redraws
        // once it arrives.
        refreshSettingList()
        // A row of the home page's short list opens its page through this list's own routing.
        @Suppress("DEPRECATION")
        (intent.getSerializableExtra("open_setting") as SettingItem?)?.let {
            // Removed before opening so the entry is not opened again and is not forwarded by
            // pages started with this intent.
            intent.removeExtra("open_setting")
            openSetting(it)
        }
        viewModel.wanMode.observe(
            this@AllSettingsActivity,
            Observer { mode ->
                when (mode) {
                    "lan" -> {
                        // In "lan" mode the WAN and IPTV rows are dropped; any value other than
                        // "lan" or "wan" leaves the list as is but still rebuilds it.
                        settingItems?.remove(SettingItem("WAN", "wan"))
                        settingItems?.remove(SettingItem("IPTV", "iptv"))
                    }

                    "wan" -> {
                        if (ModeMenu.isRouterOrWisp(workMode)) {
                            // Comparing with true handles a null supportIptv, and "== false" is
                            // false when settingItems is null, so nothing is inserted into a
                            // missing list.
                            if (true == App.f().supportIptv && settingItems?.contains(
                                    SettingItem(
                                        "IPTV", "iptv"
                                    )
                                ) == false
                            ) {
                                val i = ModeMenu.findNextItemIndex(
                                    "iptv",
                                    settingItems
                                )
                                settingItems?.add(
                                    i,
                                    SettingItem("IPTV", "iptv")
                                )
                            }
                            // WAN is put back at position 0 only if absent, so repeated "wan"
                            // updates never add duplicates.
                            if (settingItems?.contains(SettingItem("WAN", "wan")) == false) {
                                settingItems?.add(0, SettingItem("WAN", "wan"))
                            }
                        }
                    }
                }
                // refreshSettingList only appends, so without clearing first every mode update
                // would stack a second copy of all rows.
                binding.allSettingsList.removeAllViews()
                refreshSettingList()
            }
        )
    }

    private fun refreshSettingList() {
        if (settingItems.isNullOrEmpty()) return
        settingItems!!.forEachIndexed { index, item ->
            if (index > 0) {
                var line = View(this)
                line.background = this.getDrawable(R.color.setting_divider)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityHelper.dpToPx(this, 1)
                )
                params.marginStart = DensityHelper.dpToPx(this, 16)
                params.marginEnd = DensityHelper.dpToPx(this, 16)
                binding.allSettingsList.addView(line, params)
            }
            binding.allSettingsList.addView(createSettingView(item))
        }
        // Run after all children are added so the contrast pass reaches both dividers and cards.
        applyContrastRecursive(binding.allSettingsList)
    }

    private fun createSettingView(item: SettingItem): View {
        val cardBinding = CardBinding.inflate(layoutInflater)
        cardBinding.root.background = getDrawable(R.drawable.setting_item_bg)
        // Looks up a mipmap named icon_setting_ plus the item id, for example icon_setting_vpn;
        // getIdentifier returns 0 when no such resource exists, which the check below maps to the
        // default icon.
        val resId = try {
            resources.getIdentifier(
                packageName + ":mipmap/icon_setting_" + item.id,
                null,
                null
            )
        } catch (e: Exception) {
            R.mipmap.icon_setting_default
        }
        cardBinding.setArrowVisible(true)
        cardBinding.setIcon(if(resId != 0) resId else R.mipmap.icon_setting_default)
        cardBinding.setTitle(item.name)
        cardBinding.root.setOnClickListener {
            openSetting(item)
        }
        return cardBinding.root
    }

    private fun openSetting(item: SettingItem) {
        // The event name is "more_" plus the id, except "lanwan_mode", which is logged as
        // "more_switch".
        dispatcher?.logEvent("more_" + if(item.id == "lanwan_mode") "switch" else item.id, onReport = {})
        when (item.id) {
            "wifi" -> {
                val deviceIntent = buildDeviceIntent()
                // The flag comes from the App.f() configuration and picks the multi-SSID page over
                // the single Wi-Fi page.
                if (App.f()?.is_multi_ssid == true) {
                    deviceIntent.setClass(this, MultiSsidWifiActivity::class.java)
                } else {
                    deviceIntent.setClass(this, WifiActivity::class.java)
                }
                deviceIntent.putExtra("wifi_config_info", wifiConfig)
                // Passes on the flags this activity received, defaulting to false when they were
                // absent.
                deviceIntent.putExtra("is_single_wlan", intent.getBooleanExtra("is_single_wlan", false))
                deviceIntent.putExtra("device_wisp_enable", intent.getBooleanExtra("device_wisp_enable", false))
                startPage(deviceIntent)
            }
            "wifi_schedule" -> {
                val deviceIntent = buildDeviceIntent()
                deviceIntent.setClass(this, WifiScheduleActivity::class.java)
                startPage(deviceIntent)
            }
            "timed_reboot" -> {
                val deviceIntent = buildDeviceIntent()
                deviceIntent.setClass(this, TimedRebootActivity::class.java)
                startPage(deviceIntent)
            }
            "reboot" -> {
                // Confirmation before rebooting; only onSecondaryClick calls rebootDevice, and its
                // completion callback does nothing.
                val dlgReboot = MessageDialogFragment.FACTORY.create(
                    subtitle = getString(R.string.reboot_confirm),
                    stacked = true,
                    positiveLabelRes = R.string.reboot_dialog_positive,
                    negativeLabelRes = R.string.reboot_dialog_negative,
                    onSecondaryClick = {
                        viewModel.rebootDevice {

                        }
                    })
                dlgReboot.show(supportFragmentManager, "reboot_tips")
            }
            "cellular" -> {
                if (requiredPinSimSlot.isNullOrEmpty()) {
                    // Reuses this activity's own intent, so every extra still on it, including the
                    // PIN slot, is forwarded.
                    intent.setClass(this, CellularSettingActivity::class.java)
                    startPage(intent)
                } else {
                    showPinDialog()
                }
            }
            "sms" -> {
                if (requiredPinSimSlot.isNullOrEmpty()) {
                    val deviceIntent = buildDeviceIntent().setClass(this, SmsHomeActivity::class.java)
                    startPage(deviceIntent)
                } else {
                    showPinDialog()
                }
            }
            "usb" -> {
                val deviceIntent = buildDeviceIntent()
                deviceIntent.setClass(this, UsbSettingActivity::class.java)
                startPage(deviceIntent)
            }
            "vpn" -> {
                val deviceIntent = buildDeviceIntent()
                deviceIntent.setClass(this, VpnHomeActivity::class.java)
                startPage(deviceIntent)
            }
            else -> {
                // Built-in items open the full-screen page; others open DeviceSettingActivity with
                // the transition animation turned off.
                if (item.isBuiltIn()) {
                    intent.setClass(this, DeviceSettingFullActivity::class.java)
                } else {
                    intent.setClass(this, DeviceSettingActivity::class.java)
                }

                intent.putExtra("setting_type", item)
                // Null until the first loadWanMode result has arrived.
                intent.putExtra("cellular_router_lan_wan_mode", viewModel.wanMode.value)
                startPage(intent)
                if (!item.isBuiltIn()) {
                    overridePendingTransition(0, 0)
                }
            }
        }

    }


    private fun showPinDialog() {
        val title = getString(R.string.pin_dialog_title)
        val message = getString(R.string.pin_dialog_message)
        val hint = getString(R.string.sim_slot_label)
        // The callers open this dialog only when the slot is set, so the "--" fallback is not
        // reached from them.
        val slotDesc = requiredPinSimSlot ?: "--"
        val dlg = InputDialogFragment.create(
            title = title,
            name = "",
            message = "${message}\n$hint: SIM${slotDesc}",
            hint = "PIN",
            validator = { input ->
                if (PasswordEncryptor.isValid(input ?: "")) {
                    // The validator returns false on every path; the success callback closes the
                    // dialog itself by the "set_pin_code" tag under which it is shown below.
                    viewModel.setSimPin(input!!,
                        {
                            (supportFragmentManager.findFragmentByTag("set_pin_code") as? DismissableDialog)?.dismissDialog()
                            val hint = getString(R.string.pin_set_success)
                            ToastUtil.showToastByLength(applicationContext, hint)
                            // Clearing the slot lets the next tap on cellular or SMS go straight
                            // to its page.
                            requiredPinSimSlot = null
                        },
                        { code, msg ->
                            val errNo = com.alvonia.cloud.network.Error.INVALID_PARAM.code
                            // INVALID_PARAM gets a localized message; any other code shows the
                            // server text, which reads "null" when msg is null.
                            if (errNo == code) {
                                val hint = getString(R.string.pin_invalid_param)
                                ToastUtil.showToastByLength(applicationContext, hint)
                            } else {
                                ToastUtil.showToastByLength(applicationContext, msg.toString())
                            }
                        }
                    )
                } else {
                    val hint = getString(R.string.pin_format_invalid)
                    ToastUtil.showToastByLength(applicationContext, hint)
                }
                false
            },
            onConfirm = {}
        )
        dlg.show(supportFragmentManager, "set_pin_code")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLANWANEvent(event: SwitchEvent) {
        // Runs on the main thread; reloading the mode reruns the observer, which rebuilds the list
        // after a LAN/WAN switch.
        viewModel.loadWanMode()
    }
}
