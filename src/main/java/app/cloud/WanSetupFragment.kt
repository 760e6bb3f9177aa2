/*
 * Drives the WAN step of a setup flow: it loads the WAN protocol lists and the current network
 * config, fills the DHCP, static, PPPoE and L2TP/PPTP sections from them, and shows only the
 * section for the chosen protocol. When the view model also holds a second WAN, the protocol list
 * is swapped for the dual-WAN list and each PPPoE or tunnel section gets a second-WAN mode
 * selector, whose "static" choice reveals an extra static block. The type chosen in `typeState`
 * decides which fields `isDirtyCheckEnabled` validates and which ones `onStepEnter` copies into a
 * `WanInfo`. An optional IPTV block is validated and saved alongside when its switch is on.
 */
package app.cloud

import android.view.LayoutInflater
import android.view.View
import com.alvonia.cloud.App
import com.alvonia.cloud.data.NetworkInfo
import com.alvonia.cloud.data.SetIPTVConfig
import com.alvonia.cloud.data.WanInfo
import com.alvonia.cloud.ui.quick.BaseStepFragment
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R

class WanSetupFragment : BaseStepFragment<IptvSettingsBinding>() {
    /**
     * Index into `wanProtos`; it starts at 0, so the first protocol is shown until the loaded
     * config selects another.
     */
    private var selectedProtoIndex = 0
    private var iptvEnabled = false
    private var pppoePwdVisible = false
    private var tunnelPwdVisible = false
    /**
     * Set only by the `wanState` observer, from whether `wan2State` held a value at that moment,
     * and read by every later step that handles the second WAN; it is false until the first
     * emission.
     */
    private var hasExtraProto = false

    /**
     * Backs the protocol dialog and `selectProto`; it is replaced in place by the dual-WAN list
     * when a second WAN is found.
     */
    private val wanProtos = mutableListOf<ProtoItem>()
    private val pppoeModes = mutableListOf<ProtoItem>()
    private val tunnelModes = mutableListOf<ProtoItem>()

    /**
     * Validators for each section, filled by `bindTextWatchers`. `mutableSetOf` keeps insertion
     * order, so validation visits fields top to bottom and `extraInputs` indices are stable (0 IP,
     * 1 netmask, 2 gateway, 3 DNS1).
     */
    private val pppoeInputs = mutableSetOf<FieldValidator>()
    private val staticInputs = mutableSetOf<FieldValidator>()
    private val tunnelInputs = mutableSetOf<FieldValidator>()
    private val extraInputs = mutableSetOf<FieldValidator>()

    override fun createBinding(inflater: LayoutInflater) = IptvSettingsBinding.inflate(inflater)

    override fun getTitleResId() = R.string.wan_settings_title

    override fun initViews() {
        // These lists are appended to on each call, not replaced, so their contents build up if
        // this runs more than once.
        wanProtos.addAll(Constant.TimezoneProvider.getWanProtocols(requireContext()))
        pppoeModes.addAll(Constant.TimezoneProvider.getPppoeSecondWanProtocols(requireContext()))
        tunnelModes.addAll(Constant.TimezoneProvider.getTunnelSecondWanProtocols(requireContext()))

        viewModel.loadNetworkConfig()

        // `supportIptv` is a nullable Boolean, so `== true` treats null as unsupported and hides
        // the IPTV block.
        if (App.getDeviceInfo().supportIptv == true) {
            // The callback given here turns the IPTV switch off so it cannot be toggled.
            viewModel.loadIptvConfigs { _, _ ->
                binding.layoutIptv.switchIptv.isEnabled = false
            }
        } else {
            binding.layoutIptv.root.visibility = View.GONE
        }

        // WAN protocol selector
        binding.layoutProto.root.setOnClickListener {
            // The dialog returns the picked index; the same index is written to
            // `selectedProtoIndex`, pushed to the view model and shown, so all three stay in step.
            SelectionDialogFragment.newInstance(getString(R.string.select_connection_type),
                wanProtos, selectedProtoIndex) { index ->
                selectedProtoIndex = index
                viewModel.setTypeState(wanProtos[selectedProtoIndex])
                binding.layoutProto.textProto.text = wanProtos[selectedProtoIndex].toString()
            }.show(childFragmentManager, "select_proto")
        }
        // Shows and publishes the default entry before any config arrives, so `typeState` has a
        // value and a section is visible from the start.
        binding.layoutProto.textProto.text = wanProtos[selectedProtoIndex].toString()
        viewModel.setTypeState(wanProtos[selectedProtoIndex])

        // Observe WAN state: detect a second WAN and populate the fields
        viewModel.wanState.observe(this) { wani ->
            val wan = wani!!
            // `wan2State` is only read when `wanState` fires, so a second WAN that arrives later
            // is not picked up until `wanState` emits again.
            hasExtraProto = viewModel.wan2State.value != null

            // With a second WAN, use the extended protocol list
            if (hasExtraProto) {
                // The list is swapped before `selectProto` runs so that the protocol is looked up
                // in the list the dialog will show.
                wanProtos.clear()
                wanProtos.addAll(Constant.TimezoneProvider.getDualWanProtocols(requireContext()))
                binding.layoutPppoe.selectSecondWan.root.visibility = View.VISIBLE
            } else {
                binding.layoutPppoe.selectSecondWan.root.visibility = View.GONE
            }

            // Every section is filled, not just the active one, so switching protocol later still
            // shows the loaded values.
            selectProto(wan.proto)
            fillHostname(wan)
            fillPppoeFields(wan, viewModel.wan2State.value)
            fillStaticFields(wan)

            // Tunnel and extra static fields are filled only with a second WAN; otherwise the
            // tunnel inputs keep their layout defaults.
            if (hasExtraProto) {
                fillTunnelFields(wan, viewModel.wan2State.value)
                fillExtraStaticFields(viewModel.wan2State.value)
            }
        }

        // A type not listed below, or null, leaves section visibility as it was.
        viewModel.typeState.observe(this) { type ->
            when (type?.value) {
                "dhcp" -> {
                    binding.layoutDhcp.root.visibility = View.VISIBLE
                    binding.layoutPppoe.root.visibility = View.GONE
                    binding.layoutStatic.root.visibility = View.GONE
                    binding.layoutTunnel.root.visibility = View.GONE
                }
                "static" -> {
                    binding.layoutDhcp.root.visibility = View.GONE
                    binding.layoutPppoe.root.visibility = View.GONE
                    binding.layoutStatic.root.visibility = View.VISIBLE
                    binding.layoutTunnel.root.visibility = View.GONE
                }
                "pppoe" -> {
                    binding.layoutDhcp.root.visibility = View.GONE
                    binding.layoutPppoe.root.visibility = View.VISIBLE
                    binding.layoutStatic.root.visibility = View.GONE
                    binding.layoutTunnel.root.visibility = View.GONE
                }
                "l2tp", "pptp" -> {
                    binding.layoutDhcp.root.visibility = View.GONE
                    binding.layoutPppoe.root.visibility = View.GONE
                    binding.layoutStatic.root.visibility = View.GONE
                    binding.layoutTunnel.root.visibility = View.VISIBLE
                }
            }
            // With a second WAN, the extra static block follows the mode selector of the active
            // section. For example, type "pppoe" with "static" in the PPPoE selector shows it, and
            // type "dhcp" gives null, which hides it.
            if (hasExtraProto) {
                val selectedProto = when {
                    type?.value == "pppoe" ->
                        AppUtils.getSelectionText(binding.layoutPppoe.selectSecondWan.selectedName)
                    type?.value == "l2tp" || type?.value == "pptp" ->
                        AppUtils.getSelectionText(binding.layoutTunnel.selectSecondWan.selectedName)
                    else -> null
                }
                if (selectedProto == "static") {
                    binding.extraStaticContainer.visibility = View.VISIBLE
                } else {
                    binding.extraStaticContainer.visibility = View.GONE
                }
                setExtraFieldsVisible(type?.value)
            }
        }

        // Each password field keeps its own visibility flag, and the flag is flipped before the
        // helper is called so the helper gets the new state.
        binding.layoutPppoe.inputPassword.btnPwd.setOnClickListener {
            pppoePwdVisible = !pppoePwdVisible
            AppUtils.togglePasswordVisibility(pppoePwdVisible, binding.layoutPppoe.inputPassword.inputEditPwd, binding.layoutPppoe.inputPassword.btnPwd)
        }
        binding.layoutTunnel.inputPassword.btnPwd.setOnClickListener {
            tunnelPwdVisible = !tunnelPwdVisible
            AppUtils.togglePasswordVisibility(tunnelPwdVisible, binding.layoutTunnel.inputPassword.inputEditPwd, binding.layoutTunnel.inputPassword.btnPwd)
        }

        // IPTV toggle
        binding.layoutIptv.switchIptv.setOnCheckedChangeListener { _, isChecked ->
            iptvEnabled = isChecked
            // Turning the switch on shows the config view at once; if no modes are cached they are
            // requested, and the load callback can hide the view again and turn the switch off.
            if (isChecked) {
                if (viewModel.iptvModes.value == null) {
                    viewModel.loadIptvConfigs { _, _ ->
                        binding.layoutIptv.switchIptv.isEnabled = false
                        binding.iptvConfigView.visibility = View.GONE
                    }
                }
                binding.iptvConfigView.visibility = View.VISIBLE
            } else {
                binding.iptvConfigView.visibility = View.GONE
            }
        }

        // Null emissions are ignored. The saved IPTV mode is only restored when the view model
        // says IPTV was enabled, and the modes are set on the view first so `setMode` has them.
        viewModel.iptvModes.observe(this) { modes ->
            modes?.let {
                binding.iptvConfigView.iptvModes = it
                if(viewModel.iptvEnabled) {
                    binding.layoutIptv.setIptvOpen(true)
                    binding.iptvConfigView.setMode(viewModel.iptvMode)
                }
            }
        }

        bindTextWatchers()
    }

    private fun fillHostname(wan: NetworkInfo) {
        binding.layoutDhcp.inputHostname.setText(wan.hostname)
    }

    /**
     * The password text is set before the hint; the second-WAN selector is set up only when
     * `hasExtraProto` is true.
     */
    private fun fillPppoeFields(wan: NetworkInfo, wan2: NetworkInfo?) {
        binding.layoutPppoe.inputUsername.inputValue.setText(wan.username)
        binding.layoutPppoe.inputPassword.inputEditPwd.setText(wan.password)
        binding.layoutPppoe.inputPassword.inputEditPwd.hint = getString(R.string.password_hint)

        if (hasExtraProto) {
            binding.layoutPppoe.selectSecondWan.selectedName.setSelectItems(
                pppoeModes,
                getString(R.string.pppoe_second_wan_mode)
            )
            // `index` points into `pppoeModes`, the list given to `setSelectItems`. Only a
            // "static" entry shows the extra block, and only while the type is PPPoE or a tunnel.
            binding.layoutPppoe.selectSecondWan.selectedName.setOnSelectionListener { index ->
                val type = viewModel.typeState.value
                if (type?.value == "pppoe" || type?.value == "l2tp" || type?.value == "pptp") {
                    if (pppoeModes[index].value == "static") {
                        binding.extraStaticContainer.visibility = View.VISIBLE
                    } else {
                        binding.extraStaticContainer.visibility = View.GONE
                    }
                }
            }
            // Selects the second WAN's current protocol; with no second WAN, `wan2?.proto` passes
            // null.
            binding.layoutPppoe.selectSecondWan.setValue(wan2?.proto)
        }
    }

    private fun fillTunnelFields(wan: NetworkInfo, wan2: NetworkInfo?) {
        binding.layoutTunnel.inputServer.inputValue.setText(wan.server)
        binding.layoutTunnel.inputUsername.inputValue.setText(wan.username)
        binding.layoutTunnel.inputPassword.inputEditPwd.setText(wan.password)
        binding.layoutTunnel.inputPassword.inputEditPwd.hint = getString(R.string.password_hint)

        binding.layoutTunnel.selectSecondWan.selectedName.setSelectItems(tunnelModes, getString(R.string.tunnel_second_wan_mode))
        // Same rule as the PPPoE selector, but `index` points into `tunnelModes`.
        binding.layoutTunnel.selectSecondWan.selectedName.setOnSelectionListener { index ->
            val type = viewModel.typeState.value
            if (type?.value == "pppoe" || type?.value == "l2tp" || type?.value == "pptp") {
                if (tunnelModes[index].value == "static") {
                    binding.extraStaticContainer.visibility = View.VISIBLE
                } else {
                    binding.extraStaticContainer.visibility = View.GONE
                }
            }
        }

        binding.layoutTunnel.selectSecondWan.setValue(wan2?.proto)
    }

    private fun fillStaticFields(wan: NetworkInfo) {
        binding.layoutStatic.inputIp.inputValue.setText(wan.ipaddr)
        binding.layoutStatic.inputNetmask.inputValue.setText(wan.netmask)
        binding.layoutStatic.inputGateway.inputValue.setText(wan.gateway)
        binding.layoutStatic.inputDns1.inputValue.setText(wan.static_dns1)
        binding.layoutStatic.inputDns2.inputValue.setText(wan.static_dns2)
    }

    /**
     * Every read uses a safe call, so a null `wan2` passes null to each `setText`.
     */
    private fun fillExtraStaticFields(wan2: NetworkInfo?) {
        binding.layoutExtraStatic.inputIp.inputValue.setText(wan2?.ipaddr)
        binding.layoutExtraStatic.inputNetmask.inputValue.setText(wan2?.netmask)
        binding.layoutExtraStatic.inputGateway.inputValue.setText(wan2?.gateway)
        binding.layoutExtraStatic.inputDns1.inputValue.setText(wan2?.static_dns1)
        binding.layoutExtraStatic.inputDns2.inputValue.setText(wan2?.static_dns2)
    }

    private fun setExtraFieldsVisible(type: String?) {
        // For PPPoE the second WAN needs only IP and netmask, so gateway and DNS are hidden. This
        // matches the index skip in `isDirtyCheckEnabled` and the cleared `gateway2` in
        // `onStepEnter`.
        val visible = if (type == "pppoe") View.GONE else View.VISIBLE
        binding.layoutExtraStatic.inputGateway.root.visibility = visible
        binding.layoutExtraStatic.inputDns1.root.visibility = visible
        binding.layoutExtraStatic.inputDns2.root.visibility = visible
    }

    private fun selectProto(proto: String) {
        // The protocol string is looked up by `ProtoItem` equality. A value not in the list
        // returns -1 and leaves the current choice unchanged.
        val index = wanProtos.indexOf(ProtoItem(proto, ""))
        if (index == -1) return
        // If the index is already selected, nothing is re-published, so the `typeState` observer
        // is not triggered again.
        if (selectedProtoIndex == index) return

        selectedProtoIndex = index
        binding.layoutProto.textProto.text = wanProtos[selectedProtoIndex].toString()
        // Writes `typeState` directly, which triggers the same visibility update as the dialog
        // path.
        viewModel.typeState.setValue(wanProtos[selectedProtoIndex])
    }

    /**
     * Each watcher is attached to its field and also stored in its section's set so it can be
     * validated later. Neither DNS2 field gets a watcher, so DNS2 is never checked.
     */
    private fun bindTextWatchers() {
        val pppoeUserWatcher = SsidTextWatcher(binding.layoutPppoe.inputUsername.inputValue)
        binding.layoutPppoe.inputUsername.inputValue.addTextChangedListener(pppoeUserWatcher)
        val pppoePwdWatcher = SsidTextWatcher(binding.layoutPppoe.inputPassword.inputEditPwd)
        binding.layoutPppoe.inputPassword.inputEditPwd.addTextChangedListener(pppoePwdWatcher)
        pppoeInputs.add(pppoeUserWatcher)
        pppoeInputs.add(pppoePwdWatcher)

        val staticIpWatcher = SsidTextWatcher(binding.layoutStatic.inputIp.inputValue)
        binding.layoutStatic.inputIp.inputValue.addTextChangedListener(staticIpWatcher)
        val staticMaskWatcher = SsidTextWatcher(binding.layoutStatic.inputNetmask.inputValue)
        binding.layoutStatic.inputNetmask.inputValue.addTextChangedListener(staticMaskWatcher)
        val staticGwWatcher = SsidTextWatcher(binding.layoutStatic.inputGateway.inputValue)
        binding.layoutStatic.inputGateway.inputValue.addTextChangedListener(staticGwWatcher)
        val staticDns1Watcher = SsidTextWatcher(binding.layoutStatic.inputDns1.inputValue)
        binding.layoutStatic.inputDns1.inputValue.addTextChangedListener(staticDns1Watcher)
        staticInputs.add(staticIpWatcher)
        staticInputs.add(staticMaskWatcher)
        staticInputs.add(staticGwWatcher)
        staticInputs.add(staticDns1Watcher)

        val l2tpSvrWatcher = SsidTextWatcher(binding.layoutTunnel.inputServer.inputValue)
        binding.layoutTunnel.inputServer.inputValue.addTextChangedListener(l2tpSvrWatcher)
        val l2tpUserWatcher = SsidTextWatcher(binding.layoutTunnel.inputUsername.inputValue)
        binding.layoutTunnel.inputUsername.inputValue.addTextChangedListener(l2tpUserWatcher)
        val l2tpPwdWatcher = SsidTextWatcher(binding.layoutTunnel.inputPassword.inputEditPwd)
        binding.layoutTunnel.inputPassword.inputEditPwd.addTextChangedListener(l2tpPwdWatcher)
        tunnelInputs.add(l2tpSvrWatcher)
        tunnelInputs.add(l2tpUserWatcher)
        tunnelInputs.add(l2tpPwdWatcher)

        val extraStaticIpWatcher = SsidTextWatcher(binding.layoutExtraStatic.inputIp.inputValue)
        binding.layoutExtraStatic.inputIp.inputValue.addTextChangedListener(extraStaticIpWatcher)
        val extraStaticMaskWatcher = SsidTextWatcher(binding.layoutExtraStatic.inputNetmask.inputValue)
        binding.layoutExtraStatic.inputNetmask.inputValue.addTextChangedListener(extraStaticMaskWatcher)
        val extraStaticGwWatcher = SsidTextWatcher(binding.layoutExtraStatic.inputGateway.inputValue)
        binding.layoutExtraStatic.inputGateway.inputValue.addTextChangedListener(extraStaticGwWatcher)
        val extraStaticDns1Watcher = SsidTextWatcher(binding.layoutExtraStatic.inputDns1.inputValue)
        binding.layoutExtraStatic.inputDns1.inputValue.addTextChangedListener(extraStaticDns1Watcher)
        extraInputs.add(extraStaticIpWatcher)
        extraInputs.add(extraStaticMaskWatcher)
        extraInputs.add(extraStaticGwWatcher)
        extraInputs.add(extraStaticDns1Watcher)
    }

    // Validates the inputs of the selected protocol and focuses the first invalid one
    override fun isDirtyCheckEnabled(): Boolean {

        val type = viewModel.typeState.value
        // Chooses which inputs to validate and whether the second-WAN mode comes from the PPPoE
        // selector (flag true) or the tunnel one. DHCP and unknown types validate no section
        // fields.
        val (protoVal, extraFlag) = when (type?.value) {
            "static" -> staticInputs to false
            "pppoe" -> pppoeInputs to true
            "l2tp", "pptp" -> tunnelInputs to false
            else -> null to false
        }
        var extraProtoVal: String? = null
        // The PPPoE selector is read only with a second WAN. The tunnel selector is read for
        // L2TP/PPTP whether or not a second WAN exists.
        if (extraFlag) {
            if (hasExtraProto) {
                extraProtoVal = AppUtils.getSelectionText(binding.layoutPppoe.selectSecondWan.selectedName)
            }
        } else if (type?.value == "l2tp" || type?.value == "pptp") {
            extraProtoVal = AppUtils.getSelectionText(binding.layoutTunnel.selectSecondWan.selectedName)
        }
        protoVal?.let { inputs ->
            for (input in inputs) {
                // Stops at the first invalid field and focuses it, so the user is taken to the
                // topmost error.
                if (!input.isValid()) {
                    input.getInputView().requestFocus()
                    return false
                }
            }
        }

        if (extraProtoVal == "static") {
            // For PPPoE, indices 2 and 3 (gateway, DNS1) are skipped because they are hidden. For
            // example, pppoe + static checks IP and netmask, and l2tp + static checks all four
            // fields.
            extraInputs.forEachIndexed { index, input ->
                if (type?.value == "pppoe" && index > 1)
                    return@forEachIndexed

                if (!input.isValid()) {
                    input.getInputView().requestFocus()
                    return false
                }
            }
        }

        // IPTV is checked last, so an earlier invalid field is reported first and the IPTV result
        // only decides once everything else has passed.
        if (iptvEnabled) {
            return binding.iptvConfigView.checkInput()
        }
        return true
    }

    override fun onStepEnter() {

        // The interface name is fixed and `proto` is the current type. Only the fields of that
        // type are copied below, so DHCP carries just the hostname, and an unknown type carries
        // only name and proto.
        val wan = WanInfo("wan", viewModel.typeState.value?.value)

        when (viewModel.typeState.value?.value) {
            "static" -> {
                wan.ipaddr = binding.layoutStatic.inputIp.inputValue.text.toString()
                wan.netmask = binding.layoutStatic.inputNetmask.inputValue.text.toString()
                wan.gateway = binding.layoutStatic.inputGateway.inputValue.text.toString()
                wan.static_dns1 = binding.layoutStatic.inputDns1.inputValue.text.toString()
                wan.static_dns2 = binding.layoutStatic.inputDns2.inputValue.text.toString()
            }
            "dhcp" -> {
                wan.hostname = binding.layoutDhcp.inputHostname.text.toString()
            }
            "pppoe" -> {
                wan.username = binding.layoutPppoe.inputUsername.inputValue.text.toString()
                wan.password = binding.layoutPppoe.inputPassword.inputEditPwd.text.toString()
                if (hasExtraProto) {
                    // `proto2` is set for PPPoE only with a second WAN, but it is always set for
                    // L2TP/PPTP.
                    wan.proto2 = AppUtils.getSelectionText(binding.layoutPppoe.selectSecondWan.selectedName)
                }
            }
            "l2tp", "pptp" -> {
                wan.server = binding.layoutTunnel.inputServer.inputValue.text.toString()
                wan.username = binding.layoutTunnel.inputUsername.inputValue.text.toString()
                wan.password = binding.layoutTunnel.inputPassword.inputEditPwd.text.toString()
                wan.proto2 = AppUtils.getSelectionText(binding.layoutTunnel.selectSecondWan.selectedName)
            }
        }
        // Second-WAN static values are copied only for "static". For PPPoE only IP and netmask are
        // taken, `gateway2` is set to an empty string, and the DNS2 fields are left unset.
        if (wan.proto2 == "static") {
            wan.ipaddr2 = binding.layoutExtraStatic.inputIp.inputValue.text.toString()
            wan.netmask2 = binding.layoutExtraStatic.inputNetmask.inputValue.text.toString()
            if (wan.proto != "pppoe") {
                wan.gateway2 = binding.layoutExtraStatic.inputGateway.inputValue.text.toString()
                wan.static_dns21 = binding.layoutExtraStatic.inputDns1.inputValue.text.toString()
                wan.static_dns22 = binding.layoutExtraStatic.inputDns2.inputValue.text.toString()
            } else {
                wan.gateway2 = ""
            }
        }
        // The finished `WanInfo` is stored on the shared view model, replacing any earlier one.
        viewModel.wanInfo = wan

        if (iptvEnabled) {
            viewModel.iptvConfig = binding.iptvConfigView.getIptvConfig()
        } else {
            // When IPTV is off, a `SetIPTVConfig(0)` is stored instead of leaving the previous
            // config in place.
            viewModel.iptvConfig = SetIPTVConfig(0)
        }
    }

}
