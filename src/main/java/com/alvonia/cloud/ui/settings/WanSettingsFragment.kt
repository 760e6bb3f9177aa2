/*
 * Edits a router's WAN connection settings: it loads the current config from
 * RouterSettingsViewModel, shows the field group for the chosen protocol, checks the input and
 * turns the form into a WanInfo snapshot. initViews fills the option lists, registers the protocol
 * and config observers and attaches validators. When wan1Status arrives, onWanInfoLoaded sets
 * dualWan, fills the per-protocol MTU cache and the form, and schedules the baseline capture. The
 * shared protoState decides visibility, which validators isDirtyCheckEnabled runs and what
 * computeInitialValue reads. dualWan must already be set when fillForm and onInitialValueSet run,
 * or the second-WAN parts are skipped.
 */
package com.alvonia.cloud.ui.settings

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cloud.AppUtils
import app.cloud.FieldValidator
import app.cloud.ObservableValue
import app.cloud.ProtoItem
import app.cloud.RangeTextWatcher
import app.cloud.RouterSettingsViewModel
import app.cloud.SsidTextWatcher
import app.cloud.WanSettingsBinding
import com.alvonia.cloud.data.NetworkInfo
import com.alvonia.cloud.data.WanInfo
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R

class WanSettingsFragment : BaseSettingFragment<WanSettingsBinding>() {

    /**
     * Main WAN protocol currently chosen. It starts null and is set from the loaded config in
     * onWanInfoLoaded and from the picker in onMainProtoSelected; every visibility, validation and
     * snapshot branch keys off it.
     */
    private val protoState = ObservableValue<String>(null)
    /**
     * Option lists for the main picker and the two second-WAN pickers, filled once in initViews;
     * protoOptions is emptied and refilled with the dual-WAN list when a second WAN is reported.
     */
    private var protoOptions: MutableList<ProtoItem> = mutableListOf()
    private var wan2ProtoOptions: MutableList<ProtoItem> = mutableListOf()
    private var secondaryProtoOptions: MutableList<ProtoItem> = mutableListOf()
    /**
     * Show or hide state of each password field, flipped on every tap of that field's button and
     * passed to AppUtils.togglePasswordVisibility.
     */
    private var pppoePwdVisible = false
    private var l2tpPwdVisible = false

    // dual WAN keeps a few extra options
    private var dualWan = false

    /**
     * Mirrors the advanced switch, so that validation knows whether it must expand the section
     * before focusing a bad MTU.
     */
    private var advancedVisible = false
    /**
     * Validators per field group, collected in attachValidators. mutableSetOf keeps insertion
     * order, and isDirtyCheckEnabled depends on that order: it focuses the first failing field,
     * and it counts WAN2 entries by position.
     */
    private var pppoeWatchers: MutableSet<FieldValidator> = mutableSetOf()
    private var staticWatchers: MutableSet<FieldValidator> = mutableSetOf()
    private var l2tpWatchers: MutableSet<FieldValidator> = mutableSetOf()
    private var wan2StaticWatchers: MutableSet<FieldValidator> = mutableSetOf()

    // MTU validation
    private var mtuValidator: FieldValidator? = null
    /**
     * Upper MTU bound per protocol for the range check, and the fallback text when the config
     * carries no MTU. A protocol that is not listed, or a null one, falls back to 1500 in
     * rebindMtuWatcher.
     */
    private val defaultMtus: Map<String?, Int> = mapOf(
        "dhcp" to 1500,
        "pppoe" to 1480,
        "static" to 1500,
        "l2tp" to 1460,
        "pptp" to 1420
    )
    /**
     * MTU text to show for each protocol, filled by fillMtuDefaults, so that switching protocol
     * shows that protocol's own value instead of keeping the previous one.
     */
    private val mtuByProto = mutableMapOf<String?, CharSequence?>()

    override fun createBinding(inflater: LayoutInflater): WanSettingsBinding = WanSettingsBinding.inflate(inflater) as WanSettingsBinding

    /**
     * The afterTextChanged of every dirty listener added in onInitialValueSet lands here, so each
     * keystroke calls notifyDirtyState.
     */
    fun onInputChanged(editable: Editable?) {
        notifyDirtyState()
    }

    /**
     * Looks up the cache by the current protocol. Before fillMtuDefaults runs, or for a protocol
     * with no entry, the lookup gives null and the field is set to null.
     */
    fun showMtuForProto() {
        binding.mtuItem.inputValue.setText(mtuByProto[protoState.value])
    }

    /**
     * Swaps the MTU range validator for one matching the current protocol. Focus is cleared and
     * the old watcher removed first, so two range checks never run on the same field. Example:
     * protoState "pppoe" gives the range 576..1480 and the message built from those two numbers;
     * "l2tp" gives 576..1460; null gives 576..1500.
     */
    fun rebindMtuWatcher() {
        binding.mtuItem.inputValue.clearFocus()
        binding.mtuItem.inputValue.removeTextChangedListener(mtuValidator)
        val defaultMtu = defaultMtus[protoState.value] ?: 1500
        mtuValidator = RangeTextWatcher(
            binding.mtuItem.inputValue, 576f,
            defaultMtu * 1.0f,
            false, String.format(getString(R.string.mtu_range_format), 576, defaultMtu)
        )
        binding.mtuItem.inputValue.addTextChangedListener(mtuValidator)
    }

    /**
     * Setup order: fill the option lists, request the config only if none is held yet, bind the
     * main picker and observers, build the advanced section and MTU check, attach validators, then
     * apply the restricted-mode lock last.
     */
    override fun initViews() {
        val protoLists = Constant.ProtoLists
        protoOptions.addAll(protoLists.wanList(requireContext()))
        wan2ProtoOptions.addAll(protoLists.pppoeWan2List(requireContext()))
        secondaryProtoOptions.addAll(protoLists.l2tpWan2List(requireContext()))

        // Loading is skipped when wan1Status already holds a value, so reopening the screen does
        // not request the config again.
        if ((viewModel as RouterSettingsViewModel).wan1Status.value == null) {
            (viewModel as RouterSettingsViewModel).loadNetworkConfig()
        }

        binding.protoItem.selectedName.setSelectItems(protoOptions, getString(R.string.wan_proto_title))
        binding.protoItem.selectedName.setOnSelectionListener { index -> onMainProtoSelected(index) }
        // Any change of protoState, from the config or from the picker, reruns onProtoChanged and
        // so switches the visible field groups.
        protoState.observe(this) { proto -> onProtoChanged(proto) }

        binding.pppoeLayout.inputPassword.btnPwd.setOnClickListener { v -> togglePppoePassword(v) }
        binding.l2tpLayout.inputPassword.btnPwd.setOnClickListener { v -> toggleL2tpPassword(v) }

        (viewModel as RouterSettingsViewModel).wan1Status.observe(this) { cfg -> onWanInfoLoaded(cfg) }

        initViews3()
        attachValidators()

        // Bundle.getInt returns 0 for a missing key. dMode is null only when there are no
        // arguments at all.
        val dMode = arguments?.getInt("device_mode")
        // In restricted mode, only the listed inputs and pickers are disabled. The advanced switch
        // is disabled too, so the advanced section cannot be opened by tapping it.
        if (dMode != null && dMode == Constant.DeviceMode.restrictedMode()) {
            binding.tipText.setText(getString(R.string.wan_locked_tip))
            binding.protoItem.selectedName.setEnabled(false)
            binding.hostnameItem.inputValue.setEnabled(false)
            binding.pppoeLayout.inputUsername.inputValue.setEnabled(false)
            binding.pppoeLayout.inputPassword.inputEditPwd.setEnabled(false)
            binding.staticLayout.inputIp.inputValue.setEnabled(false)
            binding.staticLayout.inputNetmask.inputValue.setEnabled(false)
            binding.staticLayout.inputGateway.inputValue.setEnabled(false)
            binding.staticLayout.inputDns1.inputValue.setEnabled(false)
            binding.staticLayout.inputDns2.inputValue.setEnabled(false)
            binding.advancedSwitch.setEnabled(false)

            // The WAN2 and L2TP fields are locked too, before the config tells whether WAN2 exists.
            binding.pppoeLayout.selectSecondWan.selectedName.setEnabled(false)
            binding.l2tpLayout.inputServer.inputValue.setEnabled(false)
            binding.l2tpLayout.inputUsername.inputValue.setEnabled(false)
            binding.l2tpLayout.inputPassword.inputEditPwd.setEnabled(false)
            binding.l2tpLayout.selectSecondWan.selectedName.setEnabled(false)

            binding.wan2StaticLayout.inputIp.inputValue.setEnabled(false)
            binding.wan2StaticLayout.inputNetmask.inputValue.setEnabled(false)
            binding.wan2StaticLayout.inputGateway.inputValue.setEnabled(false)
            binding.wan2StaticLayout.inputDns1.inputValue.setEnabled(false)
            binding.wan2StaticLayout.inputDns2.inputValue.setEnabled(false)
        }
    }

    /**
     * Wires the advanced section's expand and collapse, sets the placeholders and the MTU note,
     * and builds the first MTU validator.
     */
    private fun initViews3() {
        // A checked switch shows the expanded icon and the advanced layout; unchecked hides it,
        // with GONE so it takes no space. advancedVisible is updated first, so validation reads
        // the current state.
        binding.advancedSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            advancedVisible = isChecked
            if (isChecked) {
                binding.advancedSwitch.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, context?.getDrawable(R.mipmap.ic_expanded), null
                )
                binding.advancedLayout.visibility = View.VISIBLE
            } else {
                binding.advancedSwitch.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, context?.getDrawable(R.mipmap.ic_collapsed), null
                )
                binding.advancedLayout.visibility = View.GONE
            }
        }
        // With no device_mac argument, the MAC placeholder is left as it is.
        arguments?.getString("device_mac")?.let { mac ->
            binding.macItem.setPlaceholder(AppUtils.offsetMacAddress(mac, 1))
        }
        binding.acItem.setPlaceholder(getString(R.string.pppoe_field_hint))
        binding.serviceItem.setPlaceholder(getString(R.string.pppoe_field_hint))
        binding.mtuItem.setNote(getStringSafe(R.string.mtu_tip))
        binding.mtuItem.inputValue.setInputType(InputType.TYPE_CLASS_NUMBER)
        // At this point protoState is usually still null, so the first ceiling is the 1500
        // fallback. The validator is rebuilt only in onMainProtoSelected.
        rebindMtuWatcher()
    }

    /**
     * Dirty listeners are attached in this hook instead of initViews, so text filled in while
     * loading does not call notifyDirtyState through them. Each listener forwards afterTextChanged
     * to onInputChanged.
     */
    override fun onInitialValueSet() {
        binding.hostnameItem.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        binding.pppoeLayout.inputUsername.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        binding.pppoeLayout.inputPassword.inputEditPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        binding.staticLayout.inputIp.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        binding.staticLayout.inputNetmask.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        binding.staticLayout.inputGateway.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        binding.staticLayout.inputDns1.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        binding.staticLayout.inputDns2.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })

        binding.l2tpLayout.inputServer.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        binding.l2tpLayout.inputUsername.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        binding.l2tpLayout.inputPassword.inputEditPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        // The second WAN's DNS and gateway fields get listeners only on this path; without
        // dualWan, edits to them never mark the form dirty.
        if (dualWan) {
            binding.wan2StaticLayout.inputIp.inputValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    this@WanSettingsFragment.onInputChanged(s)
                }
            })
            binding.wan2StaticLayout.inputNetmask.inputValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    this@WanSettingsFragment.onInputChanged(s)
                }
            })
            binding.wan2StaticLayout.inputGateway.inputValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    this@WanSettingsFragment.onInputChanged(s)
                }
            })
            binding.wan2StaticLayout.inputDns1.inputValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    this@WanSettingsFragment.onInputChanged(s)
                }
            })
            binding.wan2StaticLayout.inputDns2.inputValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    this@WanSettingsFragment.onInputChanged(s)
                }
            })
        }

        binding.acItem.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        binding.serviceItem.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        binding.macItem.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
        binding.mtuItem.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@WanSettingsFragment.onInputChanged(s)
            }
        })
    }

    /**
     * Shows the field group of the given protocol and hides the others. A null or unknown protocol
     * matches no branch and leaves visibility unchanged.
     */
    private fun onProtoChanged(proto: String?) {
        when (proto) {
            "pppoe" -> {
                binding.hostnameItem.getRoot().visibility = View.GONE
                binding.pppoeLayout.getRoot().visibility = View.VISIBLE
                binding.staticLayout.getRoot().visibility = View.GONE
                binding.l2tpLayout.getRoot().visibility = View.GONE
                binding.acItem.getRoot().visibility = View.VISIBLE
                binding.serviceItem.getRoot().visibility = View.VISIBLE
            }
            "static" -> {
                binding.hostnameItem.getRoot().visibility = View.GONE
                binding.pppoeLayout.getRoot().visibility = View.GONE
                binding.staticLayout.getRoot().visibility = View.VISIBLE
                binding.l2tpLayout.getRoot().visibility = View.GONE
                binding.acItem.getRoot().visibility = View.GONE
                binding.serviceItem.getRoot().visibility = View.GONE
            }
            "l2tp", "pptp" -> {
                // The l2tp/pptp branch does not touch the AC and service items, so they keep
                // whatever visibility the previous protocol left.
                binding.hostnameItem.getRoot().visibility = View.GONE
                binding.pppoeLayout.getRoot().visibility = View.GONE
                binding.staticLayout.getRoot().visibility = View.GONE
                binding.l2tpLayout.getRoot().visibility = View.VISIBLE
            }
            "dhcp" -> {
                binding.hostnameItem.getRoot().visibility = View.VISIBLE
                binding.pppoeLayout.getRoot().visibility = View.GONE
                binding.staticLayout.getRoot().visibility = View.GONE
                binding.l2tpLayout.getRoot().visibility = View.GONE
                binding.acItem.getRoot().visibility = View.GONE
                binding.serviceItem.getRoot().visibility = View.GONE
            }
        }

        // With two WANs, the WAN2 static block is shown only when the second-WAN picker matching
        // the main protocol reads "static". For dhcp or static main mode, protoValue is null, so
        // the block is hidden. updateWan2Visibility then trims its fields for PPPoE.
        if (dualWan) {
            val protoValue = when (proto) {
                "pppoe" -> AppUtils.getSelectionText(binding.pppoeLayout.selectSecondWan.selectedName)
                "l2tp", "pptp" -> AppUtils.getSelectionText(binding.l2tpLayout.selectSecondWan.selectedName)
                else -> null
            }
            binding.wan2StaticContainer.setVisibility(if (protoValue == "static") View.VISIBLE else View.GONE)
            updateWan2Visibility(proto)
        }
    }

    /**
     * Reacts to the PPPoE-section second-WAN picker. It acts only while the main protocol is
     * pppoe, l2tp or pptp. A "static" choice reveals the WAN2 static block and anything else hides
     * it, then the dirty state is re-evaluated.
     */
    private fun onWan2ProtoSelected(index: Int) {
        val currentProto = protoState.value
        if (currentProto == "pppoe" || currentProto == "l2tp" || currentProto == "pptp") {
            val selectedItem = wan2ProtoOptions[index]
            if (selectedItem.value == "static") {
                binding.wan2StaticContainer.setVisibility(View.VISIBLE)
            } else {
                binding.wan2StaticContainer.setVisibility(View.GONE)
            }
            notifyDirtyState()
        }
    }

    /**
     * Same rule as onWan2ProtoSelected, for the L2TP-section picker, indexing
     * secondaryProtoOptions instead.
     */
    private fun onSecondaryProtoSelected(index: Int) {
        val currentProto = protoState.value
        if (currentProto == "pppoe" || currentProto == "l2tp" || currentProto == "pptp") {
            val selectedItem = secondaryProtoOptions[index]
            if (selectedItem.value == "static") {
                binding.wan2StaticContainer.setVisibility(View.VISIBLE)
            } else {
                binding.wan2StaticContainer.setVisibility(View.GONE)
            }
            notifyDirtyState()
        }
    }

    /**
     * Updates protoState, which fires onProtoChanged, then loads the cached MTU for the new
     * protocol. The validator is rebuilt after the text is set, so the new range applies to later
     * edits.
     */
    private fun onMainProtoSelected(index: Int) {
        val selectedItem = protoOptions[index]
        protoState.value = selectedItem.value
        showMtuForProto()
        rebindMtuWatcher()
        notifyDirtyState()
    }

    /**
     * Flips the flag, then lets AppUtils update the PPPoE password field and its button together.
     */
    private fun togglePppoePassword(view: View?) {
        pppoePwdVisible = !pppoePwdVisible
        AppUtils.togglePasswordVisibility(
            pppoePwdVisible, binding.pppoeLayout.inputPassword.inputEditPwd, binding.pppoeLayout.inputPassword.btnPwd
        )
    }

    /**
     * Same toggle for the L2TP password field, with its own flag, so the two fields keep separate
     * states.
     */
    private fun toggleL2tpPassword(view: View?) {
        l2tpPwdVisible = !l2tpPwdVisible
        AppUtils.togglePasswordVisibility(
            l2tpPwdVisible, binding.l2tpLayout.inputPassword.inputEditPwd, binding.l2tpLayout.inputPassword.btnPwd
        )
    }

    /**
     * Order matters here. dualWan and the option list are settled first. Next, the MTU cache is
     * filled and protoState is set, because fillForm's showMtuForProto reads both. The view !=
     * null check in the delayed task skips the capture if the view is gone. cfg!! throws if a null
     * config is observed.
     */
    private fun onWanInfoLoaded(cfg: NetworkInfo?) {
        // dualWan stays false until this observer fires. The WAN2 listeners in onInitialValueSet
        // apply only if it is already true when they run.
        dualWan = (viewModel as RouterSettingsViewModel).wan2Status.value != null
        // A second WAN is detected only by wan2Status holding a value.
        if (dualWan) {
            protoOptions.clear()
            protoOptions.addAll(Constant.ProtoLists.dualWanList(requireContext()))
            binding.pppoeLayout.selectSecondWan.getRoot().visibility = View.VISIBLE
        } else {
            binding.pppoeLayout.selectSecondWan.getRoot().visibility = View.GONE
        }
        fillMtuDefaults(cfg!!)
        protoState.value = cfg.proto
        // If the loaded protocol is not found in protoOptions, indexOf gives -1 and the picker
        // selection is left unchanged.
        val pos = protoOptions.indexOf(ProtoItem(cfg.proto, ""))
        if (pos != -1) binding.protoItem.selectedName.setSelection(pos)
        fillForm(cfg, (viewModel as RouterSettingsViewModel).wan2Status.value)
        // The baseline is captured on the main thread one second after the form is filled. It
        // therefore includes the loaded values, so they are not counted as edits.
        binding.root.postDelayed({ if (view != null) this@WanSettingsFragment.captureInitialValue() }, 1000)
    }

    /**
     * Builds the per-protocol MTU text. The router's mtu field wins for the current protocol,
     * except PPPoE, which always uses pppoe_mtu. Otherwise each protocol uses its own *_mtu field,
     * or the default number when that field is empty. Example: proto "l2tp", mtu "1400", pppoe_mtu
     * empty, dhcp_mtu "1492": l2tp gets "1400", pppoe "1480", dhcp "1492", static "1492", pptp
     * from pptp_mtu or "1420".
     */
    fun fillMtuDefaults(wanConfig: NetworkInfo) {
        for ((proto, _) in defaultMtus) {
            if (wanConfig.mtu.isNotEmpty() && wanConfig.proto == proto && proto != "pppoe") {
                mtuByProto[proto] = wanConfig.mtu
                continue
            }

            when (proto) {
                "pppoe" -> mtuByProto[proto] = wanConfig.pppoe_mtu.ifEmpty { defaultMtus[proto].toString() }
                "l2tp" -> mtuByProto[proto] = wanConfig.l2tp_mtu.ifEmpty { defaultMtus[proto].toString() }
                "pptp" -> mtuByProto[proto] = wanConfig.pptp_mtu.ifEmpty { defaultMtus[proto].toString() }
                "dhcp" -> mtuByProto[proto] = wanConfig.dhcp_mtu.ifEmpty { defaultMtus[proto].toString() }
                "static" -> {
                    // Static borrows the DHCP values. When the config is DHCP with an mtu, static
                    // shows that mtu; otherwise it shows dhcp_mtu, or "1500" when that is empty.
                    if (wanConfig.mtu.isNotEmpty() && wanConfig.proto == "dhcp") {
                        mtuByProto[proto] = wanConfig.mtu
                    } else {
                        mtuByProto[proto] = wanConfig.dhcp_mtu.ifEmpty { defaultMtus[proto].toString() }
                    }
                }
            }
        }
    }

    /**
     * Fills every protocol's fields from the WAN1 config, not only the visible group. Switching
     * protocol then shows the router's stored values. PPPoE and L2TP both take username and
     * password from the same w fields.
     */
    fun fillForm(w: NetworkInfo, w2: NetworkInfo?) {
        binding.hostnameItem.inputValue.setText(w.hostname)
        binding.pppoeLayout.inputUsername.inputValue.setText(w.username)
        binding.pppoeLayout.inputPassword.inputEditPwd.setText(w.password)
        binding.pppoeLayout.inputPassword.inputEditPwd.setHint(getString(R.string.password_hint))
        // The second-WAN pickers are given options, a value and a listener only when a second WAN
        // exists; otherwise they stay unset.
        if (dualWan) {
            binding.pppoeLayout.selectSecondWan.selectedName.setSelectItems(
                wan2ProtoOptions, getString(R.string.wan2_proto_title)
            )
            binding.pppoeLayout.selectSecondWan.setValue(w2?.proto)
            binding.pppoeLayout.selectSecondWan.selectedName.setOnSelectionListener { i -> onWan2ProtoSelected(i) }
        }

        binding.staticLayout.inputIp.inputValue.setText(w.ipaddr)
        binding.staticLayout.inputNetmask.inputValue.setText(w.netmask)
        binding.staticLayout.inputGateway.inputValue.setText(w.gateway)
        binding.staticLayout.inputDns1.inputValue.setText(w.static_dns1)
        binding.staticLayout.inputDns2.inputValue.setText(w.static_dns2)

        binding.l2tpLayout.inputServer.inputValue.setText(w.server)
        binding.l2tpLayout.inputUsername.inputValue.setText(w.username)
        binding.l2tpLayout.inputPassword.inputEditPwd.setText(w.password)
        binding.l2tpLayout.inputPassword.inputEditPwd.setHint(getString(R.string.password_hint))
        if (dualWan) {
            binding.l2tpLayout.selectSecondWan.selectedName.setSelectItems(
                secondaryProtoOptions, getString(R.string.l2tp_proto_title)
            )
            binding.l2tpLayout.selectSecondWan.setValue(
                (viewModel as RouterSettingsViewModel).wan2Status.value?.proto
            )
            binding.l2tpLayout.selectSecondWan.selectedName.setOnSelectionListener { i -> onSecondaryProtoSelected(i) }
            binding.l2tpLayout.selectSecondWan.setValue(
                (viewModel as RouterSettingsViewModel).wan2Status.value?.proto
            )

            // When w2 is null, each safe call yields null, and the WAN2 fields are set to null.
            binding.wan2StaticLayout.inputIp.inputValue.setText(w2?.ipaddr)
            binding.wan2StaticLayout.inputNetmask.inputValue.setText(w2?.netmask)
            binding.wan2StaticLayout.inputGateway.inputValue.setText(w2?.gateway)
            binding.wan2StaticLayout.inputDns1.inputValue.setText(w2?.static_dns1)
            binding.wan2StaticLayout.inputDns2.inputValue.setText(w2?.static_dns2)
        }

        binding.macItem.inputValue.setText(w.macaddr)
        // Relies on onWanInfoLoaded having already run fillMtuDefaults and set protoState;
        // otherwise the MTU field would be set to null.
        showMtuForProto()

        binding.acItem.inputValue.setText(w.ac)
        binding.serviceItem.inputValue.setText(w.service)
    }

    /**
     * Under PPPoE, the WAN2 static block shows only IP and netmask. This matches the position skip
     * in isDirtyCheckEnabled and the empty gateway2 in computeInitialValue.
     */
    private fun updateWan2Visibility(proto: String?) {
        if (proto == "pppoe") {
            binding.wan2StaticLayout.inputGateway.getRoot().visibility = View.GONE
            binding.wan2StaticLayout.inputDns1.getRoot().visibility = View.GONE
            binding.wan2StaticLayout.inputDns2.getRoot().visibility = View.GONE
        } else {
            binding.wan2StaticLayout.inputGateway.getRoot().visibility = View.VISIBLE
            binding.wan2StaticLayout.inputDns1.getRoot().visibility = View.VISIBLE
            binding.wan2StaticLayout.inputDns2.getRoot().visibility = View.VISIBLE
        }
    }

    /**
     * Gives each editable field of every group an SsidTextWatcher and records it in that group's
     * set. The DNS2 fields get none, so they are never checked. WAN2 entries are added in the
     * order IP, netmask, gateway, DNS1.
     */
    private fun attachValidators() {
        // PPPoE
        binding.pppoeLayout.inputUsername.inputValue.addTextChangedListener(
            SsidTextWatcher(binding.pppoeLayout.inputUsername.inputValue).also { pppoeWatchers.add(it) })
        binding.pppoeLayout.inputPassword.inputEditPwd.addTextChangedListener(
            SsidTextWatcher(binding.pppoeLayout.inputPassword.inputEditPwd).also { pppoeWatchers.add(it) })

        // Static
        binding.staticLayout.inputIp.inputValue.addTextChangedListener(
            SsidTextWatcher(binding.staticLayout.inputIp.inputValue).also { staticWatchers.add(it) })
        binding.staticLayout.inputNetmask.inputValue.addTextChangedListener(
            SsidTextWatcher(binding.staticLayout.inputNetmask.inputValue).also { staticWatchers.add(it) })
        binding.staticLayout.inputGateway.inputValue.addTextChangedListener(
            SsidTextWatcher(binding.staticLayout.inputGateway.inputValue).also { staticWatchers.add(it) })
        binding.staticLayout.inputDns1.inputValue.addTextChangedListener(
            SsidTextWatcher(binding.staticLayout.inputDns1.inputValue).also { staticWatchers.add(it) })

        // L2TP
        binding.l2tpLayout.inputServer.inputValue.addTextChangedListener(
            SsidTextWatcher(binding.l2tpLayout.inputServer.inputValue).also { l2tpWatchers.add(it) })
        binding.l2tpLayout.inputUsername.inputValue.addTextChangedListener(
            SsidTextWatcher(binding.l2tpLayout.inputUsername.inputValue).also { l2tpWatchers.add(it) })
        binding.l2tpLayout.inputPassword.inputEditPwd.addTextChangedListener(
            SsidTextWatcher(binding.l2tpLayout.inputPassword.inputEditPwd).also { l2tpWatchers.add(it) })

        // WAN2 static
        binding.wan2StaticLayout.inputIp.inputValue.addTextChangedListener(
            SsidTextWatcher(binding.wan2StaticLayout.inputIp.inputValue).also { wan2StaticWatchers.add(it) })
        binding.wan2StaticLayout.inputNetmask.inputValue.addTextChangedListener(
            SsidTextWatcher(binding.wan2StaticLayout.inputNetmask.inputValue).also { wan2StaticWatchers.add(it) })
        binding.wan2StaticLayout.inputGateway.inputValue.addTextChangedListener(
            SsidTextWatcher(binding.wan2StaticLayout.inputGateway.inputValue).also { wan2StaticWatchers.add(it) })
        binding.wan2StaticLayout.inputDns1.inputValue.addTextChangedListener(
            SsidTextWatcher(binding.wan2StaticLayout.inputDns1.inputValue).also { wan2StaticWatchers.add(it) })
    }

    /**
     * Compares the chosen protocol with the loaded one. Example: loaded "dhcp", picker now "pppoe"
     * gives true even if no field was edited; with no config loaded, null against a chosen
     * protocol also gives true.
     */
    override fun isAlwaysDirty(): Boolean {
        return (viewModel as RouterSettingsViewModel).wan1Status.value?.proto != protoState.value
    }

    /**
     * Checks fields in a fixed order: the main protocol's group, then the WAN2 static fields, then
     * the MTU. It stops at the first invalid field, focuses it and returns false. A dhcp main
     * protocol has no group, so only the MTU is checked.
     */
    override fun isDirtyCheckEnabled(): Boolean {
        // For l2tp and pptp, the second-WAN picker is read even without dualWan. For pppoe, it is
        // read only with dualWan.
        val wan2Proto: String? = when (protoState.value) {
            "pppoe" -> if (dualWan) AppUtils.getSelectionText(binding.pppoeLayout.selectSecondWan.selectedName) else null
            "static" -> null
            "l2tp", "pptp" -> AppUtils.getSelectionText(binding.l2tpLayout.selectSecondWan.selectedName)
            else -> null
        }

        val watchersToCheck: Set<FieldValidator>? = when (protoState.value) {
            "pppoe" -> pppoeWatchers
            "static" -> staticWatchers
            "l2tp", "pptp" -> l2tpWatchers
            else -> null
        }

        if (watchersToCheck != null) {
            for (v in watchersToCheck) {
                if (!v.isValid()) {
                    v.getInputView().requestFocus()
                    return false
                }
            }
        }

        if (wan2Proto == "static") {
            var index = 0
            for (v in wan2StaticWatchers) {
                // Positions follow attachValidators: 1 is IP and 2 is netmask. Under PPPoE,
                // gateway and DNS1 (positions 3 and 4) are hidden and skipped.
                index++
                // skip check for PPPoE (only first two fields are shown)
                if (protoState.value == "pppoe" && index > 2) continue

                if (!v.isValid()) {
                    v.getInputView().requestFocus()
                    return false
                }
            }
        }

        // The MTU field may sit in the collapsed advanced section. performClick toggles the
        // switch, and its listener expands the section before the field takes focus.
        if (mtuValidator != null && !mtuValidator!!.isValid()) {
            if (!advancedVisible) binding.advancedSwitch.performClick()
            mtuValidator?.getInputView()?.requestFocus()
            return false
        }
        return true
    }

    /**
     * Hands the data to the view model's WAN save, and completes through finishSave when its
     * callback runs. data!! throws on null.
     */
    override fun onDataReceived(data: Any?) {
        (viewModel as RouterSettingsViewModel).setWanConfig(data!!) { this.finishSave() }
    }

    private fun finishSave() {
        onDoneSuccess()
    }

    /**
     * After the base handling, focus is cleared across the whole view tree.
     */
    override fun onCloseRequested() {
        super.onCloseRequested()
        clearAllFocus(binding.root as ViewGroup)
    }

    /**
     * Builds a WanInfo from the visible form. Only the current protocol's fields are read, plus
     * the MAC, MTU, AC and service fields for every protocol. Example: pppoe with dualWan and
     * second WAN "static" gives username, password, proto2 "static", ipaddr2, netmask2 and
     * gateway2 "".
     */
    override fun computeInitialValue(): Any {
        var wanInfo = WanInfo(proto = protoState.value)
        when (protoState.value) {
            "dhcp" -> wanInfo.hostname = binding.hostnameItem.inputValue.text.toString()
            "pppoe" -> {
                wanInfo.username = binding.pppoeLayout.inputUsername.inputValue.text.toString()
                wanInfo.password = binding.pppoeLayout.inputPassword.inputEditPwd.text.toString()
                if (dualWan) {
                    val selectedItem = AppUtils.getSelectionText(binding.pppoeLayout.selectSecondWan.selectedName)
                    // Without dualWan, proto2 stays as WanInfo's own default, and the WAN2 static
                    // block below is skipped unless that default is "static".
                    wanInfo.proto2 = selectedItem
                }
            }
            "static" -> {
                wanInfo.ipaddr = binding.staticLayout.inputIp.inputValue.text.toString()
                wanInfo.netmask = binding.staticLayout.inputNetmask.inputValue.text.toString()
                wanInfo.gateway = binding.staticLayout.inputGateway.inputValue.text.toString()
                wanInfo.static_dns1 = binding.staticLayout.inputDns1.inputValue.text.toString()
                wanInfo.static_dns2 = binding.staticLayout.inputDns2.inputValue.text.toString()
            }
            "l2tp", "pptp" -> {
                wanInfo.server = binding.l2tpLayout.inputServer.inputValue.text.toString()
                wanInfo.username = binding.l2tpLayout.inputUsername.inputValue.text.toString()
                wanInfo.password = binding.l2tpLayout.inputPassword.inputEditPwd.text.toString()
                val selectedItem = AppUtils.getSelectionText(binding.l2tpLayout.selectSecondWan.selectedName)
                wanInfo.proto2 = selectedItem
            }
        }
        // WAN2 static values are read only when the second WAN is static. Under PPPoE, gateway2 is
        // sent empty and the DNS fields are left out, matching the hidden rows.
        if (wanInfo.proto2 == "static") {
            wanInfo.ipaddr2 = binding.wan2StaticLayout.inputIp.inputValue.text.toString()
            wanInfo.netmask2 = binding.wan2StaticLayout.inputNetmask.inputValue.text.toString()
            if (wanInfo.proto != "pppoe") {
                wanInfo.gateway2 = binding.wan2StaticLayout.inputGateway.inputValue.text.toString()
                wanInfo.static_dns21 = binding.wan2StaticLayout.inputDns1.inputValue.text.toString()
                wanInfo.static_dns22 = binding.wan2StaticLayout.inputDns2.inputValue.text.toString()
            } else {
                wanInfo.gateway2 = ""
            }
        }

        wanInfo.macaddr = binding.macItem.inputValue.text.toString()
        // An empty MTU field leaves mtu at WanInfo's default. Text like "1400" becomes 1400, and
        // text that does not parse as an Int becomes null via toIntOrNull.
        if (binding.mtuItem.inputValue.text.toString().isNotEmpty()) {
            wanInfo.mtu = binding.mtuItem.inputValue.text.toString().toIntOrNull()
        }
        wanInfo.ac = binding.acItem.inputValue.text.toString()
        wanInfo.service = binding.serviceItem.inputValue.text.toString()
        return wanInfo
    }


    /**
     * The args bundle may carry "device_mode", read in initViews, and "device_mac", read in
     * initViews3.
     */
    companion object Factory {
        fun newInstance(args: Bundle?) = WanSettingsFragment().apply {
            arguments = args
        }
    }
}
