/*
 * Edits a router's DHCP settings by loading the LAN and DHCP config through
 * RouterSettingsViewModel and showing them in a form. BaseSettingFragment compares a snapshot of
 * that form with later edits to track unsaved changes. Loading the config fills the fields and
 * then calls captureInitialValue, which builds the snapshot in computeInitialValue. After that,
 * the text watchers, the toggle and the lease-unit picker call notifyDirtyState.
 * isDirtyCheckEnabled refuses while a numeric field is invalid, and onDataReceived hands its data
 * to setDhcpConfig.
 */
package app.cloud

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import com.alvonia.cloud.data.DhcpConfig
import com.alvonia.cloud.data.DhcpConfigInfo
import com.alvonia.cloud.data.DhcpSetConfig
import com.alvonia.cloud.data.NetworkInfo
import com.alvonia.cloud.ui.settings.BaseSettingFragment
import com.alvonia.cloudapp.R

class DhcpSettingFragment : BaseSettingFragment<DhcpSettingBinding>() {
    // Track if DHCP is enabled (ignore != "1" means enabled)
    private var enabled = false
    private var leaseUnits: List<SelectItem>? = null

    /**
     * mutableSetOf keeps insertion order, so isDirtyCheckEnabled focuses the first invalid field
     * in the order start, limit, lease time.
     */
    private val inputWatchers = mutableSetOf<FieldValidator>()

    override fun createBinding(inflater: LayoutInflater): DhcpSettingBinding {
        return DhcpSettingBinding.inflate(inflater)
    }

    override fun initViews() {
        val viewModel = viewModel as RouterSettingsViewModel
        viewModel.loadNetworkConfig()
        viewModel.loadDhcpConfig()

        setupSelectItems()

        // The callbacks are companion functions, so the fragment is passed to them explicitly.
        viewModel.dhcpConfig.observe(this) { config -> onConfigLoaded(this, config) }
        viewModel.lanStatus.observe(this) { info -> onNetworkLoaded(this, info) }
        // When onConfigLoaded calls setChecked with a changed state, this listener runs
        // onEnableChanged. That updates enabled before computeInitialValue reads it during
        // captureInitialValue.
        binding.enableItem.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onEnableChanged(this, buttonView, isChecked)
        }
        setupInputWatchers()
    }

    /**
     * Each form field, including lease time's inputView, reports every finished edit to
     * notifyDirtyState. dns1 and dns2 get only this watcher and no validator.
     */
    override fun onInitialValueSet() {
        binding.startItem.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
        binding.limitItem.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
        binding.dns1Item.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
        binding.dns2Item.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
        binding.leaseTimeItem.inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
    }

    /**
     * Start, limit and lease time each get a SsidTextWatcher validator and a numeric keyboard, and
     * each validator is kept in inputWatchers.
     */
    private fun setupInputWatchers() {
        // Input field 1: DHCP Start
        val startWatcher = SsidTextWatcher(binding.startItem.inputValue)
        binding.startItem.inputValue.addTextChangedListener(startWatcher)
        binding.startItem.inputValue.setInputType(InputType.TYPE_CLASS_NUMBER)
        inputWatchers.add(startWatcher)

        // Input field 2: DHCP Limit
        val limitWatcher = SsidTextWatcher(binding.limitItem.inputValue)
        binding.limitItem.inputValue.addTextChangedListener(limitWatcher)
        binding.limitItem.inputValue.setInputType(InputType.TYPE_CLASS_NUMBER)
        inputWatchers.add(limitWatcher)

        // Input field 3: Lease Time
        val leaseTimeWatcher = SsidTextWatcher(binding.leaseTimeItem.inputView)
        binding.leaseTimeItem.inputView.addTextChangedListener(leaseTimeWatcher)
        binding.leaseTimeItem.inputView.setInputType(InputType.TYPE_CLASS_NUMBER)
        inputWatchers.add(leaseTimeWatcher)
    }

    override fun isDirtyCheckEnabled(): Boolean {
        // Focus the first invalid input and reject
        for (watcher in inputWatchers) {
            if (!watcher.isValid()) {
                watcher.getInputView().requestFocus()
                return false
            }
        }

        // With every watcher valid, or none registered, the check passes.
        return true
    }

    private fun setupSelectItems() {
        binding.ipAddressItem.labelText.text = getString(R.string.ipAddressLabel)
        // Position 0 is minutes ("m") and position 1 is hours ("h"). fillFields selects by these
        // positions, so the order must stay the same.
        leaseUnits = listOf(
            SelectItem("m", getString(R.string.unitMinute)), SelectItem("h", getString(
                R.string.unitHour)
            ))
        binding.leaseTimeItem.selectionView.setSelectItems(leaseUnits, getString(R.string.leaseUnitTitle))
        // The selected index is only converted and passed on; the unit itself is read from the
        // picker later.
        binding.leaseTimeItem.selectionView.setOnSelectionListener { i -> onLeaseUnitSelected(this,i.toInt()) }
    }

    override fun computeInitialValue(): Any {
        // The constructor takes the ignore flag, so the value is inverted: enabled gives "0" and
        // disabled gives "1".
        val config = DhcpSetConfig(if(enabled) "0" else "1")
        // toIntOrNull turns an empty or non-numeric start or limit into null instead of throwing.
        config.start = binding.startItem.inputValue.text.toString().toIntOrNull()
        config.limit = binding.limitItem.inputValue.text.toString().toIntOrNull()
        config.dns1 = binding.dns1Item.inputValue.text.toString()
        config.dns2 = binding.dns2Item.inputValue.text.toString()
        // Lease time is the number field's text joined with whatever AppUtils.getSelectionText
        // reports for the unit picker.
        config.leasetime = binding.leaseTimeItem.inputView.text.toString() + AppUtils.getSelectionText(binding.leaseTimeItem.selectionView)
        return config
    }

    /**
     * A null data throws here. On success, the view model's callback calls onDoneSuccess.
     */
    override fun onDataReceived(data: Any?) {
        (viewModel as RouterSettingsViewModel).setDhcpConfig(data!!) {
            onDoneSuccess()
        }
    }

    private fun fillFields(lan: DhcpConfigInfo) {
        // DHCP Start
        binding.startItem.inputValue.setText(lan.start)
        // DHCP Limit
        binding.limitItem.inputValue.setText(lan.limit)
        binding.dns1Item.inputValue.setText(lan.dns1)
        binding.dns2Item.inputValue.setText(lan.dns2)
        // "12h" becomes text "12" (lastIndexOf("h") = 2) and unit position 1. A lease time ending
        // in neither m nor h leaves both the field and the picker unchanged.
        if (lan.leasetime.endsWith("m")) {
            binding.leaseTimeItem.inputView.setText(
                lan.leasetime.substring(
                    0,
                    lan.leasetime.lastIndexOf("m")
                )
            )
            binding.leaseTimeItem.selectionView.setSelection(0)
        } else if (lan.leasetime.endsWith("h")) {
            binding.leaseTimeItem.inputView.setText(
                lan.leasetime.substring(
                    0,
                    lan.leasetime.lastIndexOf("h")
                )
            )
            binding.leaseTimeItem.selectionView.setSelection(1)
        }
    }

    /**
     * Enabled shows the settings and hides the IP address row, and disabled does the reverse.
     */
    private fun updateSectionVisibility(enable: Boolean) {
        if (enable) {
            binding.ipAddressItem.root.visibility = View.GONE
            binding.settingsContainer.visibility = View.VISIBLE
        } else {
            binding.ipAddressItem.root.visibility = View.VISIBLE
            binding.settingsContainer.visibility = View.GONE
        }
    }

    companion object {
        /**
         * A null config does nothing. A config without lan still checks the toggle, because null
         * != "1", and captures a snapshot without filling any fields.
         */
        private fun onConfigLoaded(fragment: DhcpSettingFragment, config: DhcpConfig?) {
            config?.let {
                // Parse ignore field: 1 = disabled, other = enabled
                fragment.binding.enableItem.toggle?.setChecked(
                    config.lan?.ignore != "1"
                )

                config.lan?.let { fragment.fillFields(it) }
                fragment.captureInitialValue()
            }
        }
        private fun onNetworkLoaded(fragment: DhcpSettingFragment, info: NetworkInfo?) {
            info?.let {network ->
                // Prefix shown before the start field: address up to and including its last dot
                network.ipaddr?.let { fragment.binding.startItem.prefix.setText(it.substring(0,it.lastIndexOf(".")+1)) }
                network.ipaddr?.let { fragment.binding.ipAddressItem.valueText.setText(it) }
            }
        }
        /**
         * Comparing with enabled ignores callbacks that repeat the current state, so visibility
         * and dirty state change only on a real switch.
         */
        private fun onEnableChanged(fragment: DhcpSettingFragment, buttonView: CompoundButton?, isChecked: Boolean) {
            if (fragment.enabled != isChecked) {
                fragment.enabled = isChecked
                fragment.updateSectionVisibility(isChecked)
                fragment.notifyDirtyState()
            }
        }
        /**
         * A unit change only re-evaluates dirty state; computeInitialValue reads the new unit from
         * the picker.
         */
        fun onLeaseUnitSelected(fragment: DhcpSettingFragment, position: Int) {
            fragment.notifyDirtyState()
        }
    }
}
