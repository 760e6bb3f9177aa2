/*
 * Edits the advanced wireless and radio settings for one band and packs the chosen values into a
 * WifiConfig. newInstance fills the shared fields from the arguments. createBinding passes them to
 * the layout, and initViews first builds the option lists in the view model and then wires the
 * input listeners. channelId decides which group of view model lists is fed, and radioBand decides
 * which WifiConfig slots receive the result. A host context that implements OnChangeListener is
 * told about every edit and gets onReady once the layout state is settled.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.alvonia.cloud.data.RadioItem
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloud.ui.main.ModeMenu
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import app.cloud.AppUtils
import app.cloud.FieldValidator
import app.cloud.RangeTextWatcher
import app.cloud.SelectItem
import app.cloud.WifiAdvancedBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WifiAdvancedFragment : WifiAdvancedBaseFragment<WifiAdvancedBinding>() {

    /**
     * Set only when the host context implements OnChangeListener. While it is non-null, the
     * isolate and encryption rows are hidden and computeInitialValue leaves those fields
     * untouched.
     */
    private var listener: OnChangeListener? = null
    /**
     * Chooses the wlan/radio slot pair that computeInitialValue fills; it is set from the
     * arguments in newInstance.
     */
    private var radioBand: Int? = null
    /**
     * Stays null until bindInputListeners runs; while null, isDirtyCheckEnabled always returns
     * true.
     */
    private var inputValidator: FieldValidator? = null

    fun setRadioBand(value: Int?) {
        radioBand = value
    }

    override fun createBinding(inflater: LayoutInflater): WifiAdvancedBinding {
        // Raw ids are the layout's data-binding variable ids
        return WifiAdvancedBinding.inflate(inflater).apply {
            setVariable(63, channelId)
            setVariable(64, wirelessItem)
            setVariable(44, radioItem)
            setVariable(BR.viewModel, viewModel)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnChangeListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun initViews() {
        initValues()
        bindInputListeners()
    }

    /**
     * Works on the copy() results of wirelessItem and radioItem and overwrites their fields with
     * the current selector texts. maxstanum is not read from the input field here.
     */
    override fun computeInitialValue(): WifiConfig {
        val wirelessCopy = this.wirelessItem?.copy()
        val radioCopy = this.radioItem?.copy()

        if (listener == null) {
            // A checked switch sets "1", but an unchecked one only turns "1" into "0". For
            // example, an isolate of null with the switch off stays null.
            if (binding.isolate.switchButton.isChecked) {
                wirelessCopy?.isolate = "1"
            } else if (wirelessCopy?.isolate == "1") {
                wirelessCopy?.isolate = "0"
            }
            wirelessCopy?.encryption =
                AppUtils.getSelectionText(binding.encryption.selectedName)
        }

        radioCopy?.hwmode = AppUtils.getSelectionText(binding.hwMode.selectedName)
        radioCopy?.channel = AppUtils.getSelectionText(binding.channel.selectedName)
        radioCopy?.htbw = AppUtils.getSelectionText(binding.bandwidth.selectedName)
        radioCopy?.txpower = AppUtils.getSelectionText(binding.txPower.selectedName)

        // An empty maxstanum becomes null, while a value such as "32" is kept.
        if (radioCopy?.maxstanum.isNullOrEmpty()) {
            radioCopy?.maxstanum = null
        }

        val model = WifiConfig()
        // modeTwo fills wlan20/radio2 and modeDefault fills wlan10/radio1; any other value,
        // including a null radioBand, falls through to wlan00/radio0.
        when (radioBand) {
            modeTwo -> {
                model.wlan20 = wirelessCopy
                model.radio2 = radioCopy
            }

            modeDefault -> {
                model.wlan10 = wirelessCopy
                model.radio1 = radioCopy
            }

            else -> {
                model.wlan00 = wirelessCopy
                model.radio0 = radioCopy
            }
        }
        return model
    }

    override fun isDirtyCheckEnabled(): Boolean {
        // An invalid max-station entry blocks the check and moves focus to that field so the user
        // sees the error.
        if (inputValidator != null && !inputValidator?.isValid()!!) {
            inputValidator?.getInputView()?.requestFocus()
            return false
        }
        return true
    }

    override fun onCloseRequested() {
        binding.maxStaNum.inputValue.clearFocus()
    }

    private fun isApClientMode(): Boolean {
        // A null channelId is never AP-client mode; the same holds for repeater mode below.
        return channelId != null && channelId == modeFive
    }

    fun isRepeaterMode(): Boolean {
        return channelId != null && channelId == modeSix
    }

    /**
     * The same hardware-mode item and bandwidth list go to one of three view model groups, picked
     * by mode. The 6G channel list is built only in repeater mode, filtered by the stored PSC
     * flag.
     */
    private fun initValues() {
        viewModel.wpsState.setValue(Constant.Options.wpsState(requireContext()))
        if (isRepeaterMode()) {
            viewModel.channels6g.setValue(getChannelOptions(radioItem?.acs_6g_only_psc == "1"))
        }
        val showBand = findModeForRadio(radioItem)
        val bandwidth = buildBandwidthOptions(showBand, radioItem)
        if (isApClientMode()) {
            viewModel.guestConfig.setValue(showBand)
            viewModel.modes5g.setValue(bandwidth)
            viewModel.channels5g.setValue(
                buildChannelWidthOptions(
                    showBand,
                    radioItem?.htbw
                )
            )
        } else if (isRepeaterMode()) {
            viewModel.wdsStatus.setValue(showBand)
            viewModel.modes6g.setValue(bandwidth)
        } else {
            viewModel.usbConfig.setValue(showBand)
            viewModel.modes2g.setValue(bandwidth)
        }
        // Hiding these rows matches computeInitialValue, which skips isolate and encryption when a
        // listener exists.
        if (listener != null) {
            binding.isolate.root.visibility = View.GONE
            binding.encryption.root.visibility = View.GONE
        }
        // onReady is sent only after this block has decided visibility, so the host sees the final
        // layout state. Setting showAdvanced here also makes the hwMode listener return early from
        // then on.
        CoroutineScope(Dispatchers.Main).launch {
            if (encryptionKey() == ModeMenu.itemKeys || encryptionKey() == ModeMenu
                    .getWispMode() || isAdvancedEnabled
            ) {
                showAdvanced = true
                binding.pscOnly.root.visibility = View.GONE
                binding.channel.root.visibility = View.GONE
                binding.bandwidth.root.visibility = View.GONE
            } else {
                // Binding radioItem again makes the selectors pick it up against the option lists
                // that were just set.
                binding.setVariable(44, radioItem)
                binding.executePendingBindings()
            }
            listener?.onReady()
        }
    }

    /**
     * The "0" auto entry always comes first. With psc true, only allChannels whose value appears
     * in pscChannels() follow; otherwise every channel follows.
     */
    fun getChannelOptions(psc: Boolean): List<SelectItem> {
        val out = mutableListOf<SelectItem>()
        out.add(SelectItem("0", getStringSafe(R.string.channel_auto)))
        if (psc) {
            out.addAll(viewModel.allChannels.filter { Constant.Options.pscChannels().contains(it.value) })
        } else {
            out.addAll(viewModel.allChannels)
        }
        return out
    }

    private fun bindInputListeners() {
        binding.maxStaNum.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        // Accepts 1 to 512, and the tip text is formatted with the same bounds.
        inputValidator = RangeTextWatcher(
            binding.maxStaNum.inputValue,
            1f,
            512f,
            false,
            String.format(
                getString(R.string.value_range_tip),
                1,
                512
            )
        )
        binding.maxStaNum.inputValue.addTextChangedListener(inputValidator)
        // This second watcher tells the host about every edit, whether or not the value passes the
        // range check.
        binding.maxStaNum.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                listener?.inputChanged()
            }
        })
        // Checks the stored maxstanum once at setup. A non-empty message is shown as the field
        // error and takes focus, while a null or empty result does nothing.
        validateRange(radioItem?.maxstanum)?.takeIf { it.isNotEmpty() }?.let {
            binding.maxStaNum.inputValue.error = it
            binding.maxStaNum.inputValue.requestFocus()
        }

        // No encryption tip is shown in repeater mode, but the host is still notified.
        binding.encryption.selectedName.setOnSelectionListener { _ ->
            if (!isRepeaterMode()) {
                val selected = binding.encryption.selectedName.getSelection() as SelectItem
                showEncryptionTip(selected.value, binding.tipsPsk3)
            }
            listener?.inputChanged()
        }

        // When the hardware mode changes, the bandwidth options are rebuilt for the new mode and
        // written to the same view model group that initValues picked.
        binding.hwMode.selectedName.setOnSelectionListener { _ ->
            if (showAdvanced) return@setOnSelectionListener
            if (binding.hwMode.selectedName.getSelection() == null) return@setOnSelectionListener
            val selected = binding.hwMode.selectedName.getSelection() as SelectItem
            val bandModes = buildBandwidthOptions(selected, radioItem)
            when {
                isApClientMode() -> {
                    viewModel.guestConfig.setValue(selected)
                    viewModel.modes5g.setValue(bandModes)
                }

                isRepeaterMode() -> {
                    viewModel.wdsStatus.setValue(selected)
                    viewModel.modes6g.setValue(bandModes)
                }

                else -> {
                    viewModel.usbConfig.setValue(selected)
                    viewModel.modes2g.setValue(bandModes)
                }
            }
            listener?.inputChanged()
        }

        // Only AP-client mode rebuilds the 5G channel-width list, using the selected hardware mode
        // and the current bandwidth text.
        binding.bandwidth.selectedName.setOnSelectionListener { _ ->
            if (isApClientMode()) {
                if (binding.hwMode.selectedName.getSelection() == null) return@setOnSelectionListener
                val selected = binding.hwMode.selectedName.getSelection() as SelectItem
                val channels5g = buildChannelWidthOptions(
                    selected,
                    AppUtils.getSelectionText(binding.bandwidth.selectedName)
                )
                viewModel.channels5g.setValue(channels5g)
            }
            listener?.inputChanged()
        }

        // Writes straight into wirelessItem only when the flag and switch disagree, and does not
        // notify the host.
        binding.isolate.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (wirelessItem?.isolate == "1" != isChecked) {
                wirelessItem?.isolate = if (isChecked) "1" else "0"
            }
        }

        // Keeps radioItem's PSC flag in step with the switch, then rebuilds the 6G channel list
        // with or without the PSC filter.
        binding.pscOnly.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (radioItem?.acs_6g_only_psc == "1" != isChecked) {
                radioItem?.acs_6g_only_psc = if (isChecked) "1" else "0"
            }
            viewModel.channels6g.setValue(getChannelOptions(isChecked))
            listener?.inputChanged()
        }

        binding.channel.selectedName.setOnSelectionListener { _ ->
            listener?.inputChanged()
        }
        binding.txPower.selectedName.setOnSelectionListener { _ ->
            listener?.inputChanged()
        }
    }

    companion object {
        /**
         * Creates a fragment instance with the given arguments.
         */
        fun newInstance(args: Bundle): WifiAdvancedFragment {
            // Fields are set here before the fragment attaches. An absent int key gives 0 from
            // getInt, so radioBand is never null on this path.
            return WifiAdvancedFragment().apply {
                setArguments(args)
                selectedEncryption = args.getString("device_workmode")
                isAdvancedEnabled = args.getBoolean("device_wisp_enable")
                setRadioBand(args.getInt(WifiAdvancedBaseFragment.ifaceKey))
                channelId = args.getInt(WifiAdvancedBaseFragment.typeKey)
                wirelessItem = args.getSerializable(WifiAdvancedBaseFragment.wirelessItemKey) as WirelessItem?
                radioItem = args.getSerializable(WifiAdvancedBaseFragment.radioItemKey) as RadioItem?
            }
        }
    }
}
