/*
 * Shows and edits one radio's settings (mode, bandwidth, channel, transmit power, client limit)
 * and one interface (enable switch, SSID, encryption, password, hidden flag), then packs them into
 * a WifiSetConfig. createBinding reads the type and item arguments. initViews then wires the
 * listeners and calls loadInitialValues, which fills RouterSettingsViewModel with option lists and
 * selections and starts a 100 ms timer that hides some layouts. isWifiMode decides which
 * view-model fields and which Radio/Iface slot are used: the 5G mode lists when true, the 2G lists
 * otherwise. Each user edit calls the single inputChangedListener, and isDirtyCheckEnabled checks
 * the SSID and password fields.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import app.cloud.AppUtils
import app.cloud.FieldValidator
import app.cloud.FragmentWifiEditBinding
import app.cloud.PasswordTextWatcher
import app.cloud.RouterSettingsViewModel
import app.cloud.SelectItem
import app.cloud.SsidTextWatcher
import app.cloud.value
import app.cloud.view
import com.alvonia.cloud.data.Iface
import com.alvonia.cloud.data.Radio
import com.alvonia.cloud.data.RadioItem
import com.alvonia.cloud.data.WifiSetConfig
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloud.ui.main.ModeMenu
import com.alvonia.cloud.ui.settings.BaseSettingFragment
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.BR
import java.util.Timer
import java.util.TimerTask

class WifiEditFragment : BaseSettingFragment<FragmentWifiEditBinding>() {

    /**
     * Filled from the fragment arguments in createBinding. It is compared with
     * WifiFragment.getWifiType() to pick the branch used throughout.
     */
    private var workType: Int? = null
    private var wirelessItem: WirelessItem? = null
    private var radioItem: RadioItem? = null
    /**
     * Read from the arguments in loadInitialValues. When it equals ModeMenu.itemKeys, the channel
     * is left out of the result and the channel row is hidden.
     */
    private var deviceWorkmode: String? = null
    /**
     * Assigned in initInputListeners, so isDirtyCheckEnabled and computeInitialValue must not run
     * before initViews.
     */
    private lateinit var ssidTextWatcher: FieldValidator
    private lateinit var pwdTextWatcher: FieldValidator
    private var pwdVisible: Boolean = false

    /**
     * Set only through newInstance. It is the one callback that every form edit notifies.
     */
    private var inputChangedListener : (() -> Unit)? = null

    companion object {
         val TYPE_KEY: String = "type"
         val WIRELESS_ITEM_KEY: String = "wireless_item"
         val RADIO_ITEM_KEY: String = "radio_item"
        /**
         * Keeps the listener in a field rather than in the bundle, so only the bundle travels as
         * the fragment arguments.
         */
        fun newInstance(bundle: Bundle?, inputChangedListener: () -> Unit): WifiEditFragment {
            val fragment = WifiEditFragment()
            fragment.arguments = bundle
            fragment.inputChangedListener = inputChangedListener
            return fragment
        }
    }

    override fun onDataReceived(data: Any?) {
    }

    private fun initInputListeners() {
        // SSID
        binding.wirelessLayout.inputSsid.let {
            ssidTextWatcher = SsidTextWatcher(it).also { watcher ->
                it.addTextChangedListener(watcher)
            }
        }

        // 密码
        binding.wirelessLayout.inputSsidPwd.let {
            pwdTextWatcher = PasswordTextWatcher(it).also { watcher ->
                it.addTextChangedListener(watcher)
            }
        }
        binding.maxStaLayout.inputValue.inputType = InputType.TYPE_CLASS_NUMBER

        // 信道
        binding.channelLayout.selectedName.setOnSelectionListener { position -> onChannelSelected(position) }

        // 信道带宽
        binding.bandwidthLayout.selectedName.setOnSelectionListener { position -> onHtbwSelected(position) }

        // 发射功率
        binding.txPowerLayout.selectedName.setOnSelectionListener { position -> onTxPowerSelected(position) }

        // This is a second watcher on the SSID field, next to the validating SsidTextWatcher. Its
        // only job is to report the change.
        binding.wirelessLayout.inputSsid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                inputChangedListener?.invoke()
            }
        })

        binding.wirelessLayout.inputSsidPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                inputChangedListener?.invoke()

            }
        })

        //用户数量
        binding.maxStaLayout.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                inputChangedListener?.invoke()

            }
        })
        // 隐藏SSID
        binding.hiddenLayout.switchView.setOnCheckedChangeListener{button, isChecked -> onHiddenToggled(button, isChecked)}
    }

    /**
     * Every selection and switch handler in this group only signals that the form changed. The
     * form values are read later, in computeInitialValue.
     */
    private fun onHiddenToggled(view: CompoundButton?, checked: Boolean) {
        inputChangedListener?.invoke()
    }

    private fun onChannelSelected(position: Int) {
        inputChangedListener?.invoke()
    }

    private fun onHtbwSelected(position: Int) {
        inputChangedListener?.invoke()
    }

    private fun onTxPowerSelected(position: Int) {
        inputChangedListener?.invoke()
    }

    /**
     * Builds the bandwidth list from the base options. 80MHz is added only for 5G with a mode
     * index above 3, and 160MHz is added only when radioItem.ht160 is "1". Example: 5G, mode index
     * 4, ht160 "1" gives base + 80MHz + 160MHz. Mode index 3, or a null mode, gives only the base
     * options. A null is5G counts as false.
     */
    fun getBandwidthOptions(mode: SelectItem?, is5G: Boolean? = true): List<SelectItem> {
        // 选择项列表
        val options = mutableListOf<SelectItem>()

        // 添加基础带宽选项
        options += Constant.WifiOptions.getBaseBandwidths(requireContext())

        // 5G:且当前模式索引大于3，添加80MHz选项
        if (is5G == true && mode != null && mode.index > 3) {
            // 添加80MHz选项
            options += SelectItem("ht80", "80MHz")

            radioItem?.let {
                // 如果radioItem的ht160为"1"，添加160MHz选项
                if (it.ht160 == "1") options += SelectItem("ht160", "160MHz")
            }

        }
        return options
    }


    private fun bindListeners() {
        binding.enableLayout.switchView.setOnCheckedChangeListener { view, isChecked -> onEnabledToggled(view, isChecked) }
        binding.wirelessLayout.encryptionSelection.setOnSelectionListener { position -> onEncryptionSelected(position) }
        binding.hwModeLayout.selectedName.setOnSelectionListener { position -> onHwModeSelected(position) }
        binding.wirelessLayout.btnPwd.setOnClickListener { onPwdVisibilityClicked(it) }

    }

    /**
     * In Wi-Fi mode the switch state goes to ipv6Enabled, otherwise to wpsEnabled. The view-model
     * is always updated, but the change is reported only when the button is pressed, so changes
     * made in code do not count as user edits.
     */
    private fun onEnabledToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if(isWifiMode()) {
            (viewModel as RouterSettingsViewModel).ipv6Enabled.value = isChecked
        }else{
            (viewModel as RouterSettingsViewModel).wpsEnabled.value = isChecked
        }
        if(buttonView.isPressed) {
            inputChangedListener?.invoke()
        }
    }

    /**
     * Sets guestEnabled (Wi-Fi mode) or meshEnabled (other mode) to whether the selected
     * encryption text is "none". isEncryptionRequired reads this flag.
     */
    private fun onEncryptionSelected(position: Int) {

        if(isWifiMode()) {
            (viewModel as RouterSettingsViewModel).guestEnabled.value = AppUtils.getSelectionText(binding.wirelessLayout.encryptionSelection) == "none"
        }else{
            (viewModel as RouterSettingsViewModel).meshEnabled.value = AppUtils.getSelectionText(binding.wirelessLayout.encryptionSelection) == "none"
        }

            inputChangedListener?.invoke()

    }

    /**
     * A new mode rebuilds the bandwidth list for the current band, because the 80/160MHz options
     * depend on the mode index.
     */
    private fun onHwModeSelected(position: Int) {
        val mode = binding.hwModeLayout.selectedName.getSelection() as SelectItem
        if(isWifiMode()) {
            (viewModel as RouterSettingsViewModel).guestConfig.value = mode
            (viewModel as RouterSettingsViewModel).modes5g.value = getBandwidthOptions(mode)
        }else{
            (viewModel as RouterSettingsViewModel).modes2g.value = getBandwidthOptions(mode,false)
            (viewModel as RouterSettingsViewModel).usbConfig.value = mode
        }
        inputChangedListener?.invoke()
    }

    private fun onPwdVisibilityClicked(view: View) {
        pwdVisible = !pwdVisible
        AppUtils.togglePasswordVisibility(pwdVisible, binding.wirelessLayout.inputSsidPwd, binding.wirelessLayout.btnPwd)
    }

    override fun onCloseRequested() {
        this.binding.wirelessLayout.inputSsid.clearFocus()
        this.binding.wirelessLayout.inputSsidPwd.clearFocus()
    }

    /**
     * Reads the form into a new WifiSetConfig. Without a binding it returns an empty config.
     */
    override fun computeInitialValue(): Any? {
        val wifiSetConfig = WifiSetConfig()
        val radio = RadioItem()
        val iface = WirelessItem()
        if (hasBinding()) {
            // 模式
            binding.hwModeLayout.selectedName.getSelection()?.let {
                    radio.hwmode = (it as SelectItem).value
                    // Bandwidth is kept only for mode index 3 or higher. Lower modes leave htbw
                    // unset.
                    if (it.index >= 3) {
                        radio.htbw = AppUtils.getSelectionText(binding.bandwidthLayout.selectedName)
                    }
            }
            // 指定工作模式下不设信道
            if(deviceWorkmode != ModeMenu.itemKeys){
                radio.channel = AppUtils.getSelectionText(binding.channelLayout.selectedName)
            }
            //发射功率
            radio.txpower = AppUtils.getSelectionText(binding.txPowerLayout.selectedName)
            // An empty client-limit field leaves maxstanum at its default rather than an empty
            // string.
            if (binding.maxStaLayout.inputValue.text.toString().length > 0) {//用户数量
                radio.maxstanum = binding.maxStaLayout.inputValue.text.toString()
            }
            var checkingUpdate = (viewModel as RouterSettingsViewModel).checkingUpdate.value
            // While checkingUpdate is true, the interface fields keep their defaults. A disabled
            // switch sends only disabled = 1, so no SSID or key is included.
            if (checkingUpdate != true) {
                if (binding.enableLayout.switchView.isChecked) {
                    // 状态
                    iface.disabled = 0
                    // SSID Ssid
                    iface.ssid = ssidTextWatcher.value
                    // 加密
                    iface.encryption = AppUtils.getSelectionText(binding.wirelessLayout.encryptionSelection)
                    // 密码
                    if (iface.encryption != "none") {
                        // The key is sent only when encryption is not "none".
                        iface.key = pwdTextWatcher.value
                    }
                    // 是否隐藏
                    iface.hidden = if (binding.hiddenLayout.switchView.isChecked) 1 else 0
                } else {
                    iface.disabled = 1
                }
            }
            if(isWifiMode()) {
                // Wi-Fi mode puts the radio and the interface in the second constructor slot. The
                // other mode uses the first slot and marks radio.combine = 1 while checkingUpdate
                // is true.
                wifiSetConfig.radio = Radio(null, radio, null)
                wifiSetConfig.iface = Iface(null, iface, null, null, null, null)
            }else {

                if ((viewModel as RouterSettingsViewModel).checkingUpdate.value == true) {
                    radio.combine = 1
                }
                wifiSetConfig.radio = Radio(radio, null, null)
                wifiSetConfig.iface = Iface(iface, null, null, null,null,null)
            }
        }

        return wifiSetConfig
    }


    override fun createBinding(inflater: LayoutInflater): FragmentWifiEditBinding {
        // Bundle.getInt returns 0 when the key is absent, so workType is null only when there are
        // no arguments at all.
        workType = arguments?.getInt(TYPE_KEY)
        wirelessItem = arguments?.getSerializable(WIRELESS_ITEM_KEY) as WirelessItem?
        radioItem = arguments?.getSerializable(RADIO_ITEM_KEY) as RadioItem?
        val binding = FragmentWifiEditBinding.inflate(inflater).also {
            it.setVariable(63, workType)
            it.setVariable(64, wirelessItem)
            it.setVariable(44, radioItem)
            it.setVariable(BR.viewModel, viewModel)
        }
        return binding
    }

    /**
     * Listeners are bound before loadInitialValues fills the view-model.
     */
    override fun initViews() {
        bindListeners()
        initInputListeners()
        loadInitialValues()
    }

    fun loadInitialValues() {
        // 加密
        (viewModel as RouterSettingsViewModel).wpsState.value = Constant.WifiOptions.getSecurityOptions(requireContext())

        // The option table is the ax variant when radioItem.hwmodes contains "ax". The current
        // hwmode is then looked up with indexOf on a SelectItem probe that has an empty label.
        if(isWifiMode()) {
            // 模式
            val modeOptions = if (radioItem?.hwmodes != null &&   radioItem?.hwmodes!!.contains("ax")) Constant.WifiOptions.getHwModes5gAx() else Constant.WifiOptions.getHwModes5g()
            val modeItem = SelectItem(radioItem?.hwmode ?: "", "")

            val modePosition = modeOptions.indexOf(modeItem)
            // When no option matches, selectedMode is null. getBandwidthOptions then returns only
            // the base bandwidths.
            val selectedMode = if (modePosition != -1) modeOptions[modePosition] else null
            (viewModel as RouterSettingsViewModel).guestConfig.value = selectedMode
            // 信道带宽选项
            (viewModel as RouterSettingsViewModel).modes5g.value = getBandwidthOptions(selectedMode)
            (viewModel as RouterSettingsViewModel).guestEnabled.value = wirelessItem?.encryption == "none"
        }else{
            // 模式
            val modeOptions = if (radioItem?.hwmodes != null &&   radioItem?.hwmodes!!.contains("ax")) Constant.WifiOptions.getHwModes2gAx() else Constant.WifiOptions.getHwModes2g()
            val modeItem = SelectItem(radioItem?.hwmode ?: "", "")

            val modePosition =  modeOptions.indexOf(modeItem)
            val selectedMode = if (modePosition != -1) modeOptions[modePosition] else null
            (viewModel as RouterSettingsViewModel).usbConfig.value = selectedMode
            (viewModel as RouterSettingsViewModel).modes2g.value = getBandwidthOptions(selectedMode, false)
            (viewModel as RouterSettingsViewModel).meshEnabled.value = wirelessItem?.encryption == "none"
        }
        deviceWorkmode = arguments?.getString("device_workmode")
        // Visibility is changed about 100 ms later on the UI thread. This runs only while activity
        // is non-null.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread(DelayedViewUpdater())
            }
        }, 100) // 延迟 100 毫秒
    }

    /**
     * A null workType always counts as the non-Wi-Fi branch.
     */
    fun isWifiMode() : Boolean {
        val wifiType = WifiFragment.getWifiType()
        return workType != null && workType == wifiType
    }

    /**
     * 开关可用时校验SSID，需要加密时再校验密码
     */
    override fun isDirtyCheckEnabled(): Boolean {
        // Validation runs only when the enable switch is enabled. It checks isEnabled, not
        // isChecked. The first invalid field gets focus, and the method returns false.
        if (isWifiSwitchEnabled()) {
            if (ssidTextWatcher.isValid().not()) {
                ssidTextWatcher.view.requestFocus()
                return false
            }
            if (isEncryptionRequired()) {
                if (pwdTextWatcher.isValid().not()) {
                    pwdTextWatcher.view.requestFocus()
                    return false
                }
            }
        }
        return true
    }

    fun isWifiSwitchEnabled() = binding.enableLayout.switchView.isEnabled

    /**
     * Encryption is required when the current band's "none" flag (guestEnabled in Wi-Fi mode,
     * meshEnabled otherwise) is not true. Example: Wi-Fi mode with guestEnabled null means a
     * password is required.
     */
    fun isEncryptionRequired() = if((isWifiMode()) && ((viewModel as RouterSettingsViewModel).guestEnabled.value != true)) true else if(!isWifiMode() && ((viewModel as RouterSettingsViewModel).meshEnabled.value != true)) true else false

    /**
     * Runs once, from the timer. It hides the interface layout while checkingUpdate is true, and
     * the channel row under ModeMenu.itemKeys, which matches the cases where computeInitialValue
     * skips those values.
     */
    private inner class DelayedViewUpdater : Runnable {
        override fun run() {
            val checkingUpdate = (viewModel as RouterSettingsViewModel).checkingUpdate.value
            if (checkingUpdate == true) {
                binding.ifaceLayout.visibility = View.GONE
            }
            if (deviceWorkmode == ModeMenu.itemKeys) {
                binding.channelLayout.root.visibility = View.GONE
            }
        }
    }

}
