/*
 * Shows a wireless settings screen that hosts two child band editors, one per band, and swaps
 * between them with a radio group. A combined mode also edits the first band's SSID, encryption,
 * password and hidden flag in a single shared form. When the view model emits a wireless config,
 * the screen sets its switch states, replaces both editors and, one second later, takes a snapshot
 * for dirty tracking. On save, it validates the shared form and both editors, merges their values
 * into one WifiSetConfig and sends it through the view model.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import app.cloud.AppUtils
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.PasswordTextWatcher
import app.cloud.SettingsSavedEvent
import app.cloud.SsidTextWatcher
import app.cloud.WifiLayoutBinding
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

class WifiFragment : BaseSettingFragment<WifiLayoutBinding>() {
    companion object {
        /**
         * These two values only identify which hosted editor is visible; the band types handed to
         * the editors come from Wifi2Fragment instead.
         */
        private val TYPE_PRIMARY = 2
        val TYPE_SECONDARY = 5

        /** The type of the band editor that edits the second band (5 GHz): its form is the "wifi" one. */
        fun getWifiType(): Int = TYPE_SECONDARY

        /**
         * The bundle becomes the fragment's arguments, and "device_workmode" is later read from it
         * and passed on to each editor.
         */
        fun newInstance(bundle: Bundle?): WifiFragment {
            val fragment = WifiFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both editors stay null until the first wireless config arrives, so every method that uses
     * them first checks for null.
     */
    private var primaryFragment: BaseSettingFragment<*>? = null
    private var secondaryFragment: BaseSettingFragment<*>? = null
    /**
     * Holds the type of the editor now shown; null means no editor has been shown since the
     * editors were last rebuilt.
     */
    private var currentType: Int? = null

    private lateinit var ssidTextWatcher: FieldValidator
    private lateinit var pwdTextWatcher: FieldValidator
    private var pwdVisible = false

    private fun setupTextWatchers() {
        ssidTextWatcher = SsidTextWatcher(binding.combinedSettings.inputSsid)
        binding.combinedSettings.inputSsid.addTextChangedListener(ssidTextWatcher)

        pwdTextWatcher = PasswordTextWatcher(binding.combinedSettings.inputSsidPwd)
        binding.combinedSettings.inputSsidPwd.addTextChangedListener(pwdTextWatcher)
    }

    private fun bindWirelessConfig(config: WirelessConfig) {
        val deviceWorkmode = arguments?.getString("device_workmode")

        // Only an exact "2.4G" label picks the 2.4 GHz editor type; any other label, or a missing
        // wlan00, picks the 5 GHz type.
        val flags1 = if (config.wlan00?.i18name == "2.4G") {
            Wifi2Fragment.get2GType()
        } else {
            Wifi2Fragment.get5GType()
        }
        val flags2 = if (config.wlan10?.i18name == "2.4G") {
            Wifi2Fragment.get2GType()
        } else {
            Wifi2Fragment.get5GType()
        }

        primaryFragment = createFragmentByType(
            flags1,
            deviceWorkmode,
            config.wlan00,
            config.radio0,
        )

        secondaryFragment = createFragmentByType(
            flags2,
            deviceWorkmode,
            config.wlan10,
            config.radio1,
        )

        val transaction = childFragmentManager.beginTransaction()
        // Editors left from an earlier emission are removed in the same transaction, so a reload
        // replaces the two editors instead of stacking more.
        childFragmentManager.fragments.filter { it.id == R.id.fragmentContainer }.forEach { transaction.remove(it) }
        transaction
            .add(R.id.fragmentContainer, primaryFragment!!)
            .add(R.id.fragmentContainer, secondaryFragment!!)
            .commit()

        // This keeps the band that was shown before a reload (the first band on the first load).
        // currentType is cleared first because showFragment skips a type that equals currentType,
        // and the new editors would otherwise never be shown or hidden.
        val shownType = currentType ?: TYPE_PRIMARY
        currentType = null
        showFragment(shownType)
    }

    private fun createFragmentByType(
        type: Int,
        deviceWorkmode: String?,
        item: WirelessItem?,
        radioItem: RadioItem?
    ): WifiEditFragment {
        // The callback handed to each editor calls notifyDirtyState, so edits made inside an
        // editor also update this screen's dirty state.
        return WifiEditFragment.newInstance(Bundle().apply {
            putInt(WifiEditFragment.TYPE_KEY, type)
            putString("device_workmode", deviceWorkmode)
            putSerializable(WifiEditFragment.WIRELESS_ITEM_KEY, item)
            putSerializable(WifiEditFragment.RADIO_ITEM_KEY, radioItem)
        }) {
            notifyDirtyState()
        }
    }

    private fun bindListeners() {
        // Any checked id other than the first band's button shows the second editor.
        binding.bandRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radioFirstBand) {
                showFragment(TYPE_PRIMARY)
            } else {
                showFragment(TYPE_SECONDARY)
            }
        }

        binding.combineSwitchItem.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (viewModel.checkingUpdate.value != isChecked) {
                viewModel.checkingUpdate.value = isChecked
            }
            notifyDirtyState()
        }
        binding.combinedEnableItem.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (viewModel.radioEnabled.value != isChecked) {
                viewModel.radioEnabled.value = isChecked
            }
            notifyDirtyState()
        }
        binding.combinedSettings.encryptionSelection.setOnSelectionListener { selected ->
            viewModel.tetheringEnabled.value = AppUtils.getSelectionText(binding.combinedSettings.encryptionSelection) == "none"
            notifyDirtyState()
        }
        binding.combinedSettings.btnPwd.setOnClickListener {
            pwdVisible = !pwdVisible
            AppUtils.togglePasswordVisibility(pwdVisible, binding.combinedSettings.inputSsidPwd, binding.combinedSettings.btnPwd)
        }
    }

    private fun updateSwitchStates(wirelessConfig: WirelessConfig) {
        // If a band item has no label, the tab falls back to "2.4G" or "5G".
        binding.firstBandName.text = wirelessConfig.wlan00?.i18name ?: "2.4G"
        binding.secondBandName.text = wirelessConfig.wlan10?.i18name ?: "5G"

        // Combined mode follows radio0.combine == 1. For example, combine = 1 with wlan00.disabled
        // = 1 gives combined on and radioEnabled off. When combined is off, each band's enabled
        // state is stored separately from its own item.
        viewModel.checkingUpdate.value = wirelessConfig.radio0?.combine == 1
        if (viewModel.checkingUpdate.value == true) {
            viewModel.radioEnabled.value = wirelessConfig.wlan00?.disabled != 1
        } else {
            viewModel.wpsEnabled.value = wirelessConfig.wlan00?.disabled != 1
            viewModel.ipv6Enabled.value = wirelessConfig.wlan10?.disabled != 1
        }
        viewModel.tetheringEnabled.value = wirelessConfig.wlan00?.encryption == "none"
    }

    private fun showFragment(type: Int) {
        if (primaryFragment == null || secondaryFragment == null) return
        // Showing the type that is already visible does nothing, so repeated checks of the radio
        // group start no new transactions.
        if (currentType != null && type == currentType) return
        currentType = type
        if (type == TYPE_PRIMARY) {
            childFragmentManager.beginTransaction()
                .show(primaryFragment!!)
                .hide(secondaryFragment!!)
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .show(secondaryFragment!!)
                .hide(primaryFragment!!)
                .commit()
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onInitialValueSet() {
        // The SSID and password fields also carry the validating watchers from setupTextWatchers;
        // these extra watchers only report changes as dirty.
        binding.hiddenSsidItem.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            notifyDirtyState()
        }
        binding.combinedSettings.inputSsid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                notifyDirtyState()
            }
        })
        binding.combinedSettings.inputSsidPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                notifyDirtyState()
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater): WifiLayoutBinding {
        return WifiLayoutBinding.inflate(inflater).apply {
            setVariable(BR.viewModel, viewModel)
        }
    }

    override fun onCloseRequested() {
        // Only the visible editor is told about the close request.
        if (primaryFragment != null && secondaryFragment != null) {
            if (currentType == TYPE_PRIMARY) {
                primaryFragment!!.onCloseRequested()
            }
            if (currentType == TYPE_SECONDARY) {
                secondaryFragment!!.onCloseRequested()
            }
        }
        binding.combinedSettings.inputSsidPwd.clearFocus()
    }

    override fun computeInitialValue(): Any {
        val setConfig = WifiSetConfig()
        // The snapshot starts from each editor's own values: wlan00 and radio0 come from the first
        // editor, wlan10 and radio1 from the second.
        val primaryInitialValue = primaryFragment?.computeInitialValue() as WifiSetConfig
        val secondaryInitialValue = secondaryFragment?.computeInitialValue() as WifiSetConfig
        val iface = Iface(wlan10 = secondaryInitialValue.iface?.wlan10)
        val wlan00 = primaryInitialValue.iface?.wlan00 ?: WirelessItem()
        // In combined mode the shared form overwrites the first band's item. When the radio is
        // off, only disabled = 1 is set and the editor's other fields are kept. The key is written
        // only when encryption is not "none", so otherwise the editor's key stays.
        if (viewModel.checkingUpdate.value == true) {
            if (viewModel.radioEnabled.value == true) {
                wlan00.disabled = 0
                wlan00.ssid = ssidTextWatcher.getInputView().text.toString()
                wlan00.encryption = AppUtils.getSelectionText(binding.combinedSettings.encryptionSelection)
                if (wlan00.encryption != "none") {
                    wlan00.key = pwdTextWatcher.getInputView().text.toString()
                }
                wlan00.hidden = if (binding.hiddenSsidItem.toggle.isChecked) 1 else 0
            } else {
                wlan00.disabled = 1
            }
        }
        setConfig.radio = Radio(primaryInitialValue.radio?.radio0, secondaryInitialValue.radio?.radio1)
        iface.wlan00 = wlan00
        setConfig.iface = iface
        return setConfig
    }

    override fun initViews() {
        // Listeners and the validating watchers are attached before the observer can run, because
        // computeInitialValue and isDirtyCheckEnabled read the lateinit watchers.
        viewModel.loadWirelessConfig()
        viewModel.loadAll()
        bindListeners()
        setupTextWatchers()
        viewModel.wirelessConfig.observe(this) {
            // Switch states are set before the editors are rebuilt, so combined mode and labels
            // match the new config when the editors appear.
            updateSwitchStates(it!!)
            bindWirelessConfig(it)
            // The snapshot is deferred 1000 ms so the children added just above are in place. The
            // snapshot is taken on the main thread while the view still exists.
            binding.root.postDelayed({ if (view != null) captureInitialValue() }, 1000)
        }
    }

    override fun isDirtyCheckEnabled(): Boolean {
        // The shared form is checked only when combined mode and its radio are both on. The
        // password is skipped when encryption is "none", and focus moves to the first invalid
        // field.
        if (viewModel.checkingUpdate.value == true && viewModel.radioEnabled.value == true) {
            if (!ssidTextWatcher.isValid()) {
                ssidTextWatcher.getInputView().requestFocus()
                return false
            }
            if (viewModel.tetheringEnabled.value != true) {
                if (!pwdTextWatcher.isValid()) {
                    pwdTextWatcher.getInputView().requestFocus()
                    return false
                }
            }
        }

        // Both editors are then checked, the visible one first. If only the hidden editor fails,
        // the radio group is switched to it, which shows it through the radio group listener, and
        // the result is false.
        if (primaryFragment == null || secondaryFragment == null) return false
        if (currentType != null && currentType == TYPE_PRIMARY) {
            if (!primaryFragment!!.isDirtyCheckEnabled()) return false
            if (!secondaryFragment!!.isDirtyCheckEnabled()) {
                binding.bandRadioGroup.check(R.id.radioSecondBand)
                return false
            }
        } else {
            if (!secondaryFragment!!.isDirtyCheckEnabled()) return false
            if (!primaryFragment!!.isDirtyCheckEnabled()) {
                binding.bandRadioGroup.check(R.id.radioFirstBand)
                return false
            }
        }
        return true
    }

    override fun isAlwaysDirty(): Boolean {
        // A change to combined mode, or to the combined radio's enabled state, compared with the
        // loaded config, counts as a change even when the snapshot comparison would miss it.
        if (viewModel.checkingUpdate.value != (viewModel.wirelessConfig.value?.radio0?.combine == 1)) {
            return true
        }

        if (viewModel.checkingUpdate.value == true && viewModel.radioEnabled.value != (viewModel.wirelessConfig.value?.wlan00?.disabled != 1)) {
            return true
        }
        return super.isAlwaysDirty()
    }

    override fun onDataReceived(data: Any?) {
        // After the view model reports success, a SettingsSavedEvent goes out on the default
        // EventBus and the screen finishes through onDoneSuccess.
        viewModel.setWifiConfig(data!!) {
            EventBus.getDefault().post(SettingsSavedEvent())
            onDoneSuccess()
        }
    }
}
