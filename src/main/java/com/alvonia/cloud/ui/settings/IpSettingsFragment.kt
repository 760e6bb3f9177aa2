/*
 * Shows and edits a router's IPv6 settings: whether IPv6 is on, the connection type, the WAN
 * source on cellular routers, MAC/MTU options and static addresses. Factory.create stores the
 * arguments and the WAN choices. initViews then asks the view model for cellular info and the IPv6
 * config, and the config observer fills the form and calls captureInitialValue. Type changes go
 * through ipTypeData, whose observer shows or hides the static and advanced sections. Every edit
 * calls notifyDirtyState, and computeInitialValue turns the form into an Ipv6SetConfig that is
 * checked by isDirtyCheckEnabled and compared by isAlwaysDirty.
 */
package com.alvonia.cloud.ui.settings

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CompoundButton
import com.alvonia.cloud.data.Ipv6Config
import com.alvonia.cloud.data.Ipv6SetConfig
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R
import app.cloud.FieldValidator
import app.cloud.FragmentIpv6SettingBinding
import app.cloud.LabeledValue
import app.cloud.ObservableValue
import app.cloud.RouterSettingsViewModel
import app.cloud.SelectItem
import app.cloud.AppUtils
import app.cloud.SsidTextWatcher

class IpSettingsFragment : BaseSettingFragment<FragmentIpv6SettingBinding>() {
    /**
     * Holds the value of the chosen connection type, not its label; the observer set in initViews
     * reacts to every setValue here.
     */
    private val ipTypeData = ObservableValue<String?>(null)
    /**
     * Mirrors the IPv6 switch; it changes only in onIpv6EnabledChanged and is read when building
     * the config and the dirty state.
     */
    private var ipv6Enabled: Boolean = false
    /**
     * Set only by the advanced toggle; onIpTypeChanged also reads it, so the advanced section
     * reappears in the state the user left it.
     */
    private var macCloneEnabled: Boolean = false
    private var ipTypeItems: MutableList<LabeledValue> = ArrayList<LabeledValue>()
    /**
     * LinkedHashSet keeps insertion order, so isDirtyCheckEnabled checks and focuses fields in the
     * order addValidators adds them.
     */
    private var staticValidators: MutableSet<FieldValidator> = LinkedHashSet<FieldValidator>()
    private var macValidators: MutableSet<FieldValidator> = LinkedHashSet<FieldValidator>()
    /**
     * Filled only by Factory.create before the view exists; fillForm may rename its "4g6" entry.
     */
    private var wanItems: MutableList<SelectItem> = ArrayList<SelectItem>()
    /**
     * Set only in Factory.create; it decides whether the WAN selector is wired, shown, filled and
     * sent.
     */
    private var isCellularRouter: Boolean = false

    override fun createBinding(inflater: LayoutInflater): FragmentIpv6SettingBinding {
        return FragmentIpv6SettingBinding.inflate(inflater)
    }

    override fun onInitialValueSet() {
        // Registers the same handler on seven inputs: each finished edit re-runs notifyDirtyState.
        this.binding.macInput.inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                this@IpSettingsFragment.notifyDirtyState()
            }
        })
        this.binding.mtuInput.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                this@IpSettingsFragment.notifyDirtyState()
            }
        })
        this.binding.staticLayout.inputIp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                this@IpSettingsFragment.notifyDirtyState()
            }
        })
        this.binding.staticLayout.inputGateway.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                this@IpSettingsFragment.notifyDirtyState()
            }
        })
        this.binding.staticLayout.inputIpv6Prefix.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                this@IpSettingsFragment.notifyDirtyState()
            }
        })
        this.binding.staticLayout.inputDns.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                this@IpSettingsFragment.notifyDirtyState()
            }
        })
        this.binding.staticLayout.inputDns2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                this@IpSettingsFragment.notifyDirtyState()
            }
        })
    }

    override fun initViews() {
        // The type list must be loaded before setupSelectors and fillForm, which index into it.
        ipTypeItems.addAll(
            Constant.Options.getIpv6TypeItems(this.requireContext())
        )
        (this.viewModel as RouterSettingsViewModel).loadCellularInfo {
            // The IPv6 config is requested only after cellular info arrives, so fillForm can use
            // getCellularName.
            refreshConfig()
        }
        setupSelectors()
        (this.viewModel as RouterSettingsViewModel).getIpv6Config().observe(this) { info ->
            this.onConfigLoaded(
                info as Ipv6Config?
            )
        }
        binding.ipv6Switch.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            this.onIpv6EnabledChanged(
                buttonView,
                isChecked
            )
        }

        ipTypeData.observe(this) { type ->
            onIpTypeChanged(type as String?)
        }
        addValidators()
    }

    private fun setupSelectors() {
        binding.ipTypeSelect.selectedName.setSelectItems(ipTypeItems, getString(R.string.Q1))
        binding.ipTypeSelect.selectedName.setOnSelectionListener { index: Int ->
            this.onIpTypeSelected(
                index
            )
        }

        // No listener is set on a non-cellular router, because the WAN selector is hidden and
        // never filled there.
        if (isCellularRouter) {
            binding.wanSelect.selectedName.setOnSelectionListener { index: Int ->
                this.onWanSelected(
                    index
                )
            }
        }

        setupListeners()
    }

    private fun refreshConfig() {
        (viewModel as RouterSettingsViewModel).loadIpv6Config()
    }

    private fun onConfigLoaded(info: Ipv6Config?) {
        // A null config is ignored, so the form keeps its state and no initial value is captured.
        if (info != null) {
            fillForm(info)
            // Setting the switch fires onIpv6EnabledChanged when a listener is attached and the
            // state differs, so section visibility follows the loaded value.
            binding.ipv6Switch.toggle.isChecked = info.ipv6 == "1"
            // Runs after the form and switch are filled, so the captured value reflects the loaded
            // config.
            captureInitialValue()
        }
    }


    private fun onIpv6EnabledChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The guard skips repeated events with an unchanged state, so setting the same value again
        // causes no extra dirty notification.
        if (ipv6Enabled != isChecked) {
            ipv6Enabled = isChecked
            setSectionsVisible(isChecked)
            notifyDirtyState()
        }
    }

    private fun onIpTypeChanged(type: String?) {
        // Null type, before anything is loaded or picked, leaves all visibility as it is.
        if (type != null) {
            if (isStaticType(type))
                binding.staticLayout.getRoot().setVisibility(VISIBLE)
            else
                binding.staticLayout.getRoot().setVisibility(GONE)
               // Any type other than "relay" or "passthrough" gets the advanced toggle; the
               // advanced section then opens only if MAC clone is already on.
               if (supportsMacClone(type)) {
                   binding.advancedToggle.setVisibility(VISIBLE)
                   if (macCloneEnabled)
                       binding.advancedLayout.setVisibility(VISIBLE)
                   else
                       binding.advancedLayout.setVisibility(GONE)
               } else {
                   binding.advancedToggle.setVisibility(GONE)
                   binding.advancedLayout.setVisibility(GONE)
               }
          }
    }

    private fun onIpTypeSelected(selectedIndex: Int) {
        // The index comes from the selector, whose items are ipTypeItems in the same order; the
        // observer on ipTypeData does the layout change.
        val item = ipTypeItems.get(selectedIndex)
        ipTypeData.setValue(item.value)
        notifyDirtyState()
    }

    private fun onWanSelected(selectedIndex: Int) {
        notifyDirtyState()
    }
    private fun setSectionsVisible(visible: Boolean) {
        if (visible) {
            // The WAN selector appears only on cellular routers, even with IPv6 on.
            if (isCellularRouter)
                binding.wanSelect.getRoot().setVisibility(VISIBLE)
            else
                binding.wanSelect.getRoot().setVisibility(GONE)
            binding.ipTypeSelect.getRoot().setVisibility(VISIBLE)
            binding.ipv6Options.setVisibility(VISIBLE)
        } else {
            binding.wanSelect.getRoot().setVisibility(GONE)
            binding.ipTypeSelect.getRoot().setVisibility(GONE)
            binding.ipv6Options.setVisibility(GONE)
        }
    }
    fun fillForm(info: Ipv6Config) {
        // With no stored type, the first list item is used; otherwise the selector picks the index
        // of the item equal to a LabeledValue built from the stored type with an empty second
        // argument.
        if (TextUtils.isEmpty(info.ip6type)) {
            ipTypeData.setValue(ipTypeItems.get(0).value)
            binding.ipTypeSelect.selectedName.setSelection(0)
        } else {
            ipTypeData.setValue(info.ip6type)
            binding.ipTypeSelect.selectedName.setSelection(ipTypeItems.indexOf(LabeledValue(info.ip6type, "")))
        }
        if (isCellularRouter) {
            val strCellularName = (viewModel as RouterSettingsViewModel).getCellularName()
            // If the view model has a non-empty cellular name, it replaces the "4g6" entry's name
            // before the list is given to the selector.
            if (strCellularName != null && strCellularName.length > 0) {
                for (item in wanItems) {
                    if (item.value == "4g6") {
                        item.name = (viewModel as RouterSettingsViewModel).getCellularName()!!
                    }
                }
            }

            binding.wanSelect.selectedName.setSelectItems(wanItems, getString(R.string.j6))
            if (TextUtils.isEmpty(info.wan6)) {
                binding.wanSelect.selectedName.setSelection(0)
            }
            else {
                // With only the "4G" entry, which create adds outside "wan" mode, index 0 is
                // chosen whatever wan6 holds.
                if (wanItems.size == 1) {
                    binding.wanSelect.selectedName.setSelection(0)
                } else {
                    binding.wanSelect.selectedName.setSelection(wanItems.indexOf(SelectItem(info.wan6, "")))
                }

            }
        }
        binding.macInput.inputView.setText(info.ori_macaddr)
        // An empty stored MTU is shown as "1500".
        binding.mtuInput.inputValue.setText(if (TextUtils.isEmpty(info.mtu)) "1500" else info.mtu)
        binding.staticLayout.inputIp.setText(info.ip6addr)
        binding.staticLayout.inputGateway.setText(info.ip6gw)
        binding.staticLayout.inputIpv6Prefix.setText(info.ip6prefix)
        binding.staticLayout.inputDns.setText(info.dns1)
        binding.staticLayout.inputDns2.setText(info.dns2)
    }

    /**
     * Builds an Ipv6SetConfig from the current form, so the captured value and later snapshots
     * come from the same rules.
     */
    override fun computeInitialValue(): Any? {
        val ipv6Enabled = if (this.ipv6Enabled) 1 else 0
        val config = Ipv6SetConfig(ipv6Enabled)
        config.ip6type = ipTypeData.getValue()
        // wan6 is set only on cellular routers; elsewhere it keeps whatever Ipv6SetConfig gives
        // it.
        if (isCellularRouter)
            config.wan6 = AppUtils.getSelectionText(binding.wanSelect.selectedName)
        // MAC and MTU go in only when MAC clone is on and the type supports it; toIntOrNull makes
        // a non-numeric MTU null.
        if (macCloneEnabled && supportsMacClone(ipTypeData.getValue())) {
            config.macaddr = binding.macInput.inputView.getText().toString()
            if (binding.mtuInput.inputValue.getText().toString().length > 0) {
                config.mtu = binding.mtuInput.inputValue.getText().toString().toIntOrNull()
            }
        }
        // For "static" only, the address and prefix get "/64" appended: "2001:db8::1" becomes
        // "2001:db8::1/64". The gateway and DNS fields are sent as typed.
        if (isStaticType(ipTypeData.getValue())) {
            config.ip6addr = "${binding.staticLayout.inputIp.getText().toString()}/64"
            config.ip6gw = binding.staticLayout.inputGateway.getText().toString()
            config.ip6prefix = "${binding.staticLayout.inputIpv6Prefix.getText().toString()}/64"
            config.dns1 = binding.staticLayout.inputDns.getText().toString()
            config.dns2 = binding.staticLayout.inputDns2.getText().toString()
        }
        return config
    }

    /**
     * Returns false at the first invalid field after moving focus to it. Static fields are checked
     * only for "static", and the MTU validator only when MAC clone applies; inputDns2 and macInput
     * have no validator here.
     */
    override fun isDirtyCheckEnabled(): Boolean {
        if (isStaticType(ipTypeData.getValue())) {
            for (validator in staticValidators) {
                if (!validator.isValid()) {
                    validator.getInputView().requestFocus()
                    return false
                }
            }
        }
        if (macCloneEnabled && supportsMacClone(ipTypeData.getValue())) {
            for (validator in macValidators) {
                	if (!validator.isValid()) {
                    validator.getInputView().requestFocus()
                    return false
                }
            }
        }

        return true
    }

    // Changed when the IPv6 switch or the selected types differ from the loaded config
    override fun isAlwaysDirty(): Boolean {
        // Before any config is loaded, nothing counts as changed.
        if ((viewModel as RouterSettingsViewModel).getIpv6Config().value == null) {
            return false
        }
        val serverEnabled = if ((viewModel as RouterSettingsViewModel).getIpv6Config().value!!.ipv6 == "1") true else false
        return when {
            ipv6Enabled != serverEnabled -> true
            // With IPv6 on, the stored ip6type is compared with the type selector's selection
            // text, and on cellular routers wan6 with the WAN selection text; with IPv6 off on
            // both sides, nothing here counts.
            ipv6Enabled -> {
                ((viewModel as RouterSettingsViewModel).getIpv6Config().value!!.ip6type != AppUtils.getSelectionText(binding.ipTypeSelect.selectedName)) || (isCellularRouter && ((viewModel as RouterSettingsViewModel).getIpv6Config().value!!.wan6 != AppUtils.getSelectionText(binding.wanSelect.selectedName)))
            }
            else -> false
        }
    }

    /**
     * Hands the built config to the view model; goBack runs as its callback.
     */
    override fun onDataReceived(data: Any?) {
        (this.viewModel as RouterSettingsViewModel).setIpv6Config(data!!, { goBack() })
    }

    private fun goBack() {
        // Reports a clean state through the optional onDirtyChanged callback; nothing happens if
        // it is null.
        onDirtyChanged?.invoke(false)
    }

    fun setupListeners() {
        binding.advancedToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            this.onMacCloneChanged(
                buttonView,
                isChecked
            )
        }
        val info = this.arguments
        // When a "device_mac" argument exists, the MAC hint is the result of
        // AppUtils.offsetMacAddress on it with 1.
        val prefix = info?.getString("device_mac")
        if (prefix != null) {
            binding.macInput.setHint(AppUtils.offsetMacAddress(prefix, 1))
        }
        binding.mtuInput.setTip(this.getStringSafe(R.string.G7))
    }

    /**
     * The toggle's end drawable and the advanced section's visibility both follow the checked
     * state.
     */
    private fun onMacCloneChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        this.macCloneEnabled = isChecked
        if (isChecked) {
            binding.advancedToggle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                this.context?.getDrawable(R.mipmap.u),
                null
            )
            binding.advancedLayout.setVisibility(View.VISIBLE)
        } else {
            binding.advancedToggle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                this.context?.getDrawable(R.mipmap.t),
                null
            )
            binding.advancedLayout.setVisibility(View.GONE)
        }
    }
    fun supportsMacClone(type: String?): Boolean {
        // Only "relay" and "passthrough" return false; null or any other value returns true.
        return !"relay".equals(type) && !"passthrough".equals(type)
    }

    fun isStaticType(type: String?): Boolean {
        // Only the exact string "static" matches; null gives false.
        return "static".equals(type)
    }


    /**
     * Each SsidTextWatcher is attached as a text listener and also kept as a validator, so the
     * same object tracks and reports its field.
     */
    private fun addValidators() {
        val ssidWatcher = SsidTextWatcher(binding.staticLayout.inputIp)
        binding.staticLayout.inputIp.addTextChangedListener(ssidWatcher)
        staticValidators.add(ssidWatcher)

        val userNameWatcher = SsidTextWatcher(binding.staticLayout.inputGateway)
        binding.staticLayout.inputGateway.addTextChangedListener(userNameWatcher)
        staticValidators.add(userNameWatcher)

        val passwordWatcher = SsidTextWatcher(binding.staticLayout.inputIpv6Prefix)
        binding.staticLayout.inputIpv6Prefix.addTextChangedListener(passwordWatcher)
        staticValidators.add(passwordWatcher)

        val timeWatcher = SsidTextWatcher(binding.staticLayout.inputDns)
        binding.staticLayout.inputDns.addTextChangedListener(timeWatcher)
        staticValidators.add(timeWatcher)

        val mtuWatcher = SsidTextWatcher(binding.mtuInput.inputValue)
        binding.mtuInput.inputValue.addTextChangedListener(mtuWatcher)
        // The MTU field takes numeric input only, which keeps most values readable by toIntOrNull.
        binding.mtuInput.inputValue.setInputType(InputType.TYPE_CLASS_NUMBER)
        macValidators.add(mtuWatcher)

    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getTitleText(): String {
        return this.getStringSafe(R.string.Sb)
    }

    companion object Factory {

        /**
         * Called before the fragment has a view; it sets isCellularRouter and wanItems that later
         * setup reads.
         */
        fun create(arguments: Bundle?): IpSettingsFragment {
            val instance = IpSettingsFragment()
            instance.arguments = arguments
            // A null bundle or a missing key leaves the router non-cellular.
            instance.isCellularRouter = arguments != null && arguments.getBoolean("is_cellular_router")
            val mode = arguments?.getString("cellular_router_lan_wan_mode")
            // In "wan" mode the choices are WAN then 4G; any other mode, or none, gives only 4G.
            if ("wan".equals(mode)) {
                instance.wanItems.addAll(listOf(*arrayOf(SelectItem("wan6", "WAN"), SelectItem("4g6", "4G"))))
            } else {
                instance.wanItems.addAll(listOf(SelectItem("4g6", "4G")))
            }
            return instance
        }
    }
}
