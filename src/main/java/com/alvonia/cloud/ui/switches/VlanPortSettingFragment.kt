/*
 * Lets the user pick switch ports in a grid and edit one PVID (1 to 4094) and ingress-filter
 * toggle for all of them, as part of the VLAN settings screen. initViews attaches observers to the
 * shared SwitchViewModel. The port-state flow builds the grid once, the VLAN port list fills in
 * each port's PVID, and each port-state update triggers fetchVlanPorts. Grid selection changes
 * refresh the summary label and report through onDirtyChanged whether saving is possible.
 * computeInitialValue packs the selection and inputs into a VlanPortConfig, and applyConfigToPorts
 * writes a saved config back into vlanConfigs and the grid.
 */
package com.alvonia.cloud.ui.switches

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import app.cloud.BaseBindingFragment
import app.cloud.FieldValidator
import app.cloud.ObservableValue
import app.cloud.PortLayoutBinding
import app.cloud.RangeTextWatcher
import app.cloud.ToastUtil
import com.alvonia.cloud.data.switches.PortBitmapUtil
import com.alvonia.cloud.data.switches.PortItem
import com.alvonia.cloud.data.switches.PortStateRes
import com.alvonia.cloud.data.switches.VlanPortConfig
import com.alvonia.cloudapp.R

@SuppressLint("SetTextI18n")
class VlanPortSettingFragment : BaseBindingFragment<SwitchViewModel, PortLayoutBinding>() {

    companion object Factory {
        /**
         * The layout is copied onto the port state before the grid is built, and setSaveEnable
         * receives true whenever at least one port is selected.
         */
        fun newInstance(layout: List<String>?, setSaveEnable: (Boolean) -> Unit): VlanPortSettingFragment {
            val fragment=VlanPortSettingFragment()
            fragment.layout = layout
            fragment.onDirtyChanged = setSaveEnable
            return fragment
        }
    }

    /**
     * Set only when the host is a VlanSettingActivity; otherwise the footer click does nothing.
     */
    private var activity: VlanSettingActivity? = null

    private var layout: List<String>? = null
    /**
     * Stays null until the first complete port-state emission, and once it is non-empty the grid
     * is never rebuilt.
     */
    private var portItems: List<PortItem>? = null
    private var selectedItems: List<PortItem>? = null
    /**
     * Indexed by each PortItem's indexInList, not by its position in the grid.
     */
    private var vlanConfigs: List<VlanPortConfig>? = null

    private var inputValidator: FieldValidator? = null

    /**
     * Toggled by the select-all and select-none clicks; its observer re-reads the grid's
     * selection.
     */
    private val allSelected = ObservableValue(false)

    override fun createBinding(inflater: LayoutInflater): PortLayoutBinding {
        return PortLayoutBinding.inflate(inflater)
    }

    override fun createViewModel(): SwitchViewModel {
        // activityViewModels shares one SwitchViewModel with the host activity.
        val viewModel: SwitchViewModel by activityViewModels()
        return viewModel
    }

    override fun initViews() {

        setupInputField()

        mViewModel.getVlanPortFlow().observe(this) { result ->
            val (portState, configs) = result
            if (portState == null || configs == null) {
                return@observe
            }
            // Guards the one-time build, so later emissions cannot replace the user's selection.
            if (!this.portItems.isNullOrEmpty()) {
                return@observe
            }
            portState.layout = this.layout
            setupPortGrid(portState, configs)
        }

        mViewModel.getVlanPortList().observe(this) { configs ->
            if (configs.isNullOrEmpty()) {
                return@observe
            }
            // If this list arrives before the grid exists, it is only stored, and the grid takes
            // its initial PVIDs from the flow's configs.
            vlanConfigs = configs
            if (portItems.isNullOrEmpty()) {
                return@observe
            }
            portItems?.forEach { port ->
                vlanConfigs?.getOrNull(port.indexInList)?.let { port.pvid = it.pvid }
            }
            binding.portGrid.notifyUpdatePortData()
        }

        allSelected.observe(this) {
            selectedItems = binding.portGrid.selectedItems
            updateSelectionSummary()
        }

        // The callback toasts the returned message, or the generic request-failed text when the
        // message is empty.
        mViewModel.getPortStateLiveData().observe(this) { data ->
            data ?: return@observe
            mViewModel.fetchVlanPorts { code, message ->
                ToastUtil.showToastByLength(requireContext().applicationContext,
                    (if (message.isNullOrEmpty()) getStringSafe(R.string.request_failed) else message!!))
            }
        }
    }

    private fun setupPortGrid(
        portState: PortStateRes,
        portConfig: List<VlanPortConfig>?,
    ) {

        binding.headerView.setSecondValue("PVID")
        binding.headerView.setFirstValue("1-4094")

        // A single-row layout is used only when the port state reports exactly one line.
        binding.portGrid.setPortLayout(portState.getLayoutLines() == 1, true)

        binding.portGrid.setMode(singleSelect = false, selectNone = true, pvidMode = true)

        portItems = portState.getPortList(portConfig)

        // Items marked fake are not counted, so 24 real ports plus 4 fake items show as (24).
        binding.valueView.text="${getStringSafe(R.string.port_total)}(${portItems?.count { !it.fake }
            ?: 0})"

        binding.portGrid.setPortData(portItems ?: emptyList()) { isManuallyChanged, firstIndex, changedItems ->
            selectedItems = changedItems
            updateSelectionSummary()
            // Only user-made selection changes reload the header inputs, so programmatic selection
            // leaves typed values alone.
            if (isManuallyChanged) {
                loadPortConfig(firstIndex)
            }
        }

        binding.subtitleView.setOnClickListener{ binding.portGrid.selectAll(true)
            allSelected.setValue(true) }

        binding.titleView.setOnClickListener { binding.portGrid.selectAll(false)
            allSelected.setValue(false) }
    }

    /**
     * For example, index 30 with 28 port items finds nothing in portItems, so the last selected
     * port's config is shown instead.
     */
    private fun loadPortConfig(index: Int?) {
        if (selectedItems.isNullOrEmpty()||vlanConfigs.isNullOrEmpty()) {
            return
        }
        // Falls back to the last selected port when the index is out of range
        val portItem = if (index != null) {
            portItems?.let { it.getOrNull(index) ?: selectedItems?.lastOrNull() }
        } else {
            selectedItems?.lastOrNull()
        }
        val config = portItem?.let { item ->
            vlanConfigs?.getOrNull(item.indexInList)
        }

        // With no matching config, the PVID field is cleared.
        binding.headerView.setThirdValue((config?.pvid ?: "").toString())
        // The toggle is enabled only when ingressfilter is exactly 1.
        binding.portHeader.setEnabledState(config?.ingressfilter == 1)
    }

    private fun setupInputField() {


        updateSelectionSummary()

        inputValidator =RangeTextWatcher(binding.headerView.inputValue, 1f, 4094f, true,String.format(getString(R.string.value_range_format), 1, 4094))
        binding.headerView.inputValue.addTextChangedListener(inputValidator as TextWatcher)
        binding.headerView.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        binding.footerView.root.setOnClickListener { activity?.navigateTo(PortInfoTableActivity::class.java,mapOf("type_detail" to PortInfoTableActivity.vlanPortType)) }

    }

    /**
     * Saving is refused while the PVID text is outside 1 to 4094, and focus is moved to the field
     * so the user can correct it.
     */
    override fun isDirtyCheckEnabled(): Boolean {
        if (inputValidator?.isValid() == false) {
            inputValidator?.getInputView()?.requestFocus()
            return false
        }
        return true
    }

    override fun computeInitialValue(): VlanPortConfig? {
        // With nothing selected, there is nothing to save.
        if (selectedItems.isNullOrEmpty()) return null
        return VlanPortConfig().apply {
            // A label that is not numeric is mapped to port 0 in the bitmap.
            portbitmap = PortBitmapUtil.fromPortList(selectedItems!!.map { it.label?.toIntOrNull() ?: 0 })
            // An empty or non-numeric entry gives a null PVID.
            pvid =binding.headerView.inputValue.text.toString().toIntOrNull()
            ingressfilter = if(binding.portHeader.toggleSwitch.isChecked)1 else 0
        }
    }

    fun applyConfigToPorts(data: VlanPortConfig) {
        if (vlanConfigs.isNullOrEmpty()) {
            return
        }
        // A missing bitmap counts as 0, so no configs are changed.
        val enabledPorts = PortBitmapUtil.getEnabledPorts(data.portbitmap?.toLong()?:0L)

        // Port numbers in the bitmap are 1-based
        vlanConfigs?.forEachIndexed { index, config ->
            if (enabledPorts.contains(index+1)){
                config.pvid = data.pvid
                config.ingressfilter = data.ingressfilter
            }
        }

        // Copies the updated PVIDs into the grid items so that the redraw shows the saved values.
        portItems?.forEach { port ->
            port.pvid = vlanConfigs?.getOrNull(port.indexInList)?.pvid
        }
        binding.portGrid.notifyUpdatePortData()
    }

    private fun updateSelectionSummary() {
        binding.labelView.setText(getString(R.string.selected_ports) + " " + SwitchPortAdapter.formatSelectedLabels(selectedItems))
        updateSaveEnabled()
    }

    /**
     * Both the save callback and the right-hand panel follow whether the selection is non-empty.
     */
    private fun updateSaveEnabled() {
        if (selectedItems.isNullOrEmpty()) {
            onDirtyChanged?.invoke(false)
            binding.rightGrid.visibility=View.GONE
        } else {
            onDirtyChanged?.invoke(true)
            binding.rightGrid.visibility=View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
       if(context is VlanSettingActivity) {
           activity = context
       }
    }

    override fun onDetach() {
        super.onDetach()
        // The reference is dropped here so that the fragment does not keep the activity after it
        // is detached.
        activity=null
    }
}
