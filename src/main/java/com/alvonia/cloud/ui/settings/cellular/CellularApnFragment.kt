/*
 * Shows and edits the cellular settings (enable, roaming, ISP, PDP type, service, SIM slot, band
 * selection and per-SIM data) on top of an activity-scoped CellularViewModel. Each lastConfig
 * emission builds the SIM child pages once, binds their configs, fills the LTE and optional 5G
 * band grids, asks for the interface status of the PDP type, and one second later captures a
 * dirty-tracking baseline. Toggles and selectors write into view-model LiveData and call
 * notifyDirtyState, and dirty changes come back through onDirtyChanged to enable the save button.
 * Saving closes the SIM pages, validates with isDirtyCheckEnabled, sends the config built by
 * computeInitialValue, and on success makes that config the new baseline.
 */
package com.alvonia.cloud.ui.settings.cellular

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.cloud.BandAdapter
import app.cloud.WifiBandItem
import app.cloud.BaseBinding
import app.cloud.BaseBindingFragment
import app.cloud.CellularViewModel
import app.cloud.ConfirmDialogFragment
import app.cloud.SelectItem
import app.cloud.SimFragment
import app.cloud.AppUtils
import com.alvonia.cloud.data.CellularConfig
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CellularApnFragment : BaseBindingFragment<CellularViewModel, BaseBinding>() {

    /**
     * Always created on the first config. It holds the only SIM page when dual SIM is off.
     */
    private var sim1Fragment: SimFragment? = null
    /**
     * Null unless the dual-SIM branch of buildSimSettingView ran, so single-SIM code paths skip it
     * through safe calls.
     */
    private var sim2Fragment: SimFragment? = null
    /**
     * Null until switchSimFragment first runs, which only happens with both SIM pages. After that
     * it is 1 or 2.
     */
    private var activeSimSlot: Int? = null
    /**
     * Stays null when the config has no 5G default bands, so 5G band reads then yield null.
     */
    private var nr5gBandAdapter: BandAdapter? = null
    private var lteBandAdapter: BandAdapter? = null
    /**
     * Pixel heights taken after the band grids are first laid out, used to undo size changes after
     * the soft keyboard moves.
     */
    private var nr5gBandsHeight = 0
    private var lteBandsHeight = 0

    init {
        // Routes the base class's dirty-state callback to the save button before any view exists.
        onDirtyChanged = ::setDataChanged
    }

    override fun createViewModel(): CellularViewModel {
        // Activity-scoped, so the state is shared with other fragments of the same activity.
        // Device info is loaded only while the fragment is attached.
        val activityViewModel: CellularViewModel by activityViewModels()
        if (context != null) {
            activityViewModel.loadDeviceInfo(requireContext())
        }
        return activityViewModel
    }

    override fun createBinding(inflater: LayoutInflater): BaseBinding {
        return BaseBinding.inflate(inflater).apply {
            // Exposes the view model to the layout's data-binding expressions.
            setVariable(BR.viewModel, viewModel)
        }
    }

    override fun initViews() {
        // Listeners are attached before the observers, so the first config's values flow into
        // views that already have listeners.
        setUpListeners()
        viewModel.lastConfig.observe(this) { initContentView(it) }
        viewModel.cellularDetail.observe(this) { onPdpTypeChanged(it) }
    }

    override fun initListeners() {
        super.initListeners()
        binding.layoutService.selectedName.setOnSelectionListener {
            onServiceSelected(it)
        }
        binding.layoutSimSlot.selectedName.setOnSelectionListener {
            onSimSlotSelected(it)
        }
    }

    /**
     * Setup listeners for main settings views
     */
    private fun setUpListeners() {
        // Each toggle listener acts only when the button is pressed. Values set from code or data
        // binding therefore neither change the view model nor mark the screen dirty.
        binding.layoutEnable.toggle.setOnCheckedChangeListener { button, z ->
            onDisabledToggled(button, z)
        }
        binding.layoutRoaming.toggle.setOnCheckedChangeListener { button, z ->
            onRoamingToggled(button, z)
        }
        binding.layoutBandSelect.toggle.setOnCheckedChangeListener { button, z ->
            onBandToggled(button, z)
        }
        binding.layoutIsp.selectedName.setOnSelectionListener {
            onIspSelected(it)
        }
        binding.layoutPdpType.selectedName.setOnSelectionListener {
            onPdpTypeSelected(it)
        }
        binding.saveButton.setOnClickListener { view ->
            onSaveClicked(view)
        }
    }

    /**
     * Build and configure sub fragment to wrap SIM settings
     */
    private fun buildSimSettingView(dualSim: Boolean) {
        // A config emitted again, after a cloud reconnect, is bound to the SIM pages built first.
        if (sim1Fragment != null) return
        // Closing a SIM page re-runs the dirty check through notifyDirtyState.
        sim1Fragment = SimFragment().apply {
            setDismissCallback(this@CellularApnFragment::notifyDirtyState)
        }
        if (dualSim) {
            sim2Fragment = SimFragment().apply {
                setDismissCallback(this@CellularApnFragment::notifyDirtyState)
            }
            // Both pages share one container. switchSimFragment(1) then hides page 2, so only one
            // page is visible at a time.
            childFragmentManager.beginTransaction()
                .add(R.id.simContainer, sim1Fragment!!)
                .add(R.id.simContainer, sim2Fragment!!)
                .commit()
            switchSimFragment(1)
            binding.radioSim1.text = getString(R.string.sim) + " 1"
            binding.radioSim2.text = getString(R.string.sim) + " 2"
            binding.radioGroupSim.setOnCheckedChangeListener { _, i -> onSimSlotChecked(i) }
        } else {
            // With a single SIM there is no second page and no radio listener. switchSimFragment
            // and the radio checks in isDirtyCheckEnabled then do nothing useful.
            childFragmentManager.beginTransaction()
                .add(R.id.simContainer, sim1Fragment!!)
                .commit()
        }
    }

    private fun switchSimFragment(type: Int) {
        // Any type other than 2 selects slot 1. A repeat of the current slot commits nothing. For
        // example, null then 1 shows page 1, and 1 again returns early.
        if (sim1Fragment == null || sim2Fragment == null) return
        if (activeSimSlot != null && type == activeSimSlot) return
        activeSimSlot = type
        if (type == 2) {
            childFragmentManager.beginTransaction()
                .show(sim2Fragment!!)
                .hide(sim1Fragment!!)
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .show(sim1Fragment!!)
                .hide(sim2Fragment!!)
                .commit()
        }
    }

    /**
     * Initialize fragment content view after configuration has been loaded
     */
    private fun initContentView(config: CellularConfig?) {
        if (config == null) return
        // Receives the same simInserted flag that decides below whether a second SIM page is
        // built.
        config.pickSimConfig(viewModel.simInserted.value == true)
        buildSimSettingView(viewModel.simInserted.value == true)
        // A config is bound only where both the page and that slot's config exist. Slot 2's config
        // is ignored in single-SIM mode.
        if (sim1Fragment != null) {
            config.simConfig1?.let { sim1Fragment!!.bindSimConfig(it) }
        }
        if (sim2Fragment != null) {
            config.simConfig2?.let { sim2Fragment!!.bindSimConfig(it) }
        }
        fillBandListView(config)
        updatePdpType(config.pdptype)
        // The baseline is taken one second later on the main dispatcher, after the child-page
        // commits above have had time to attach and bind.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            captureInitialValue()
        }
    }

    private fun onPdpTypeChanged(pdpType: String?) {
        // Refetches only when the selection disagrees with the current interface. "ipv6" while on
        // "4g" fetches "4g6", and "ipv4" while on "4g6" fetches "4g". A matching pair does
        // nothing.
        if (pdpType == "ipv6" && viewModel.currentInterface != "4g6"
            || pdpType != "ipv6" && viewModel.currentInterface == "4g6"
        ) {
            updatePdpType(pdpType)
        }
    }

    /**
     * Fill values into static band list view
     */
    fun fillBandListView(cellularConfig: CellularConfig) {
        val context = context ?: return
        // LTE defaults fall back to defbands when lte_defbands is null or empty.
        var defaultBands = cellularConfig.lte_defbands
        if (defaultBands.isNullOrEmpty()) {
            defaultBands = cellularConfig.defbands
        }
        // The 5G section appears only when 5G default bands are non-empty. The options list put
        // into firmwareVersion follows the same choice.
        if (cellularConfig.nr5g_sa_defbands?.isNotEmpty() == true) {
            viewModel.firmwareVersion.value = Constant.Cellular.nr5gOptions(context)
            setUpBandsList(binding.layoutNr5gBands.bandsList)
            binding.nr5gSeparator.visibility = View.VISIBLE
            binding.layoutNr5gBands.root.visibility = View.VISIBLE
            binding.layoutNr5gBands.title.text = "5G " + context.getString(R.string.bands)
            nr5gBandAdapter = BandAdapter(
                context, buildBandItems(
                    cellularConfig.nr5g_sa_defbands, cellularConfig.nr5g_sabands
                )
            ) { notifyDirtyState() }
            binding.layoutNr5gBands.bandsList.adapter = nr5gBandAdapter
        } else {
            binding.nr5gSeparator.visibility = View.GONE
            binding.layoutNr5gBands.root.visibility = View.GONE
            viewModel.firmwareVersion.value = Constant.Cellular.lteOptions(context)
        }
        setUpBandsList(binding.layoutLteBands.bandsList)
        binding.layoutLteBands.title.text = "LTE " + context.getString(R.string.bands)
        lteBandAdapter = BandAdapter(
            context, buildBandItems(defaultBands, cellularConfig.ltebands)
        ) { notifyDirtyState() }
        binding.layoutLteBands.bandsList.adapter = lteBandAdapter
        // Heights are read after the next layout pass, once the new adapters have sized the lists.
        binding.contentLayout.post { recordBandListHeights() }
    }

    /**
     * Set Recycler decoration and layout manager for band list view
     */
    fun setUpBandsList(bandsList: RecyclerView) {
        // Does nothing while detached. Otherwise the flexbox manager wraps band chips into
        // left-aligned rows, with dividers on both axes.
        val context = context
        if (context != null) {
            val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.CENTER
            }
            bandsList.layoutManager = flexboxLayoutManager
            bandsList.setHasFixedSize(true)
            val decorationHorizontal = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            decorationHorizontal.setDrawable(requireContext().getDrawable(R.drawable.divider)!!)
            bandsList.addItemDecoration(decorationHorizontal)
            val decorationVertical = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            decorationVertical.setDrawable(requireContext().getDrawable(R.drawable.divider)!!)
            bandsList.addItemDecoration(decorationVertical)
        }
    }

    /**
     * Map raw band configuration to UI based item list
     */
    fun buildBandItems(allBands: String?, bands: String?): List<WifiBandItem> {
        // Bands are split on single spaces. Item order follows allBands, and an item is selected
        // when its code appears in bands. For example, allBands "1 3 7" with bands "3" gives B1
        // off, B3 on, B7 off. A null allBands gives an empty list, and a null bands leaves all
        // items off.
        val allBandsList = allBands?.split(" ")
        val selectedBandsList = bands?.split(" ")
        val bandList = mutableListOf<WifiBandItem>()
        allBandsList?.forEach { b ->
            val selected = selectedBandsList?.contains(b) == true
            bandList.add(WifiBandItem(SelectItem(b, "B$b"), selected))
        }
        return bandList
    }

    /**
     * Build cellular config based on current settings
     */
    override fun computeInitialValue(): CellularConfig {
        val conf = CellularConfig()
        // The enable toggle is stored inverted: an enabled toggle gives disabled = 0.
        conf.disabled = if (viewModel.enabled.value == true) 0 else 1
        conf.roaming = if (viewModel.roamingEnabled.value == true) 1 else 0
        conf.service = AppUtils.getSelectionText(binding.layoutService.selectedName)
        conf.pdptype = AppUtils.getSelectionText(binding.layoutPdpType.selectedName)
        conf.selband = if (viewModel.bandSelected.value == true) 1 else 0
        // Band lists are sent only when band selection is on. Otherwise they stay at
        // CellularConfig's defaults.
        if (conf.selband == 1) {
            conf.ltebands = lteBandAdapter?.selectedBands()
            conf.nr5g_sabands = nr5gBandAdapter?.selectedBands()
        }
        if (viewModel.simInserted.value == true) {
            conf.simslot = AppUtils.getSelectionText(binding.layoutSimSlot.selectedName)
        }
        conf.isp = AppUtils.getSelectionText(binding.layoutIsp.selectedName)
        // SIM page configs are read only for the "manual" ISP. With one SIM, simConfig2 is null.
        if (conf.isp == "manual") {
            val simConfig1 = sim1Fragment?.readSimConfig()
            val simConfig2 = sim2Fragment?.readSimConfig()
            conf.setSimConfigs(simConfig1, simConfig2)
        }
        return conf
    }

    override fun isDirtyCheckEnabled(): Boolean {
        // Blocks saving when band selection is on but neither adapter has a selected band, and
        // shows a tip dialog instead.
        if (viewModel.bandSelected.value == true) {
            val bandIds = lteBandAdapter?.selectedBands()
            val bandIds5g = nr5gBandAdapter?.selectedBands()
            if (bandIds.isNullOrEmpty() && bandIds5g.isNullOrEmpty()) {
                val dialog = ConfirmDialogFragment.FACTORY.create(
                    getString(R.string.selectBandTip),
                    singleButton = true,
                    singleLabelRes = R.string.confirm
                ).apply { dialogCancelable = true }
                dialog.show(childFragmentManager, "select_band")
                return false
            }
        }
        if (AppUtils.getSelectionText(binding.layoutIsp.selectedName) == "manual") {
            // SIM 1 is checked first, and SIM 2 only when SIM 1 passes. On failure the radio group
            // switches to the failing page, which shows it through onSimSlotChecked.
            if (sim1Fragment?.isDirtyCheckEnabled() == false) {
                if (activeSimSlot == 2) binding.radioGroupSim.check(R.id.radioSim1)
                return false
            } else if (sim2Fragment?.isDirtyCheckEnabled() == false) {
                if (activeSimSlot == 1) binding.radioGroupSim.check(R.id.radioSim2)
                return false
            }
        }
        return true
    }

    private fun setDataChanged(enable: Boolean) {
        binding.saveButton.isEnabled = enable
    }

    fun updatePdpType(pdpType: String?) {
        // Anything other than "ipv6", including null, maps to the "4g" interface.
        viewModel.fetchInterfaceStatus(if (pdpType == "ipv6") "4g6" else "4g")
    }

    fun isSaveButtonEnabled(): Boolean {
        return binding.saveButton.isEnabled
    }

    fun onSoftKeyboardChanged(softKeyboardHeight: Int) {
        // The keyboard height is not used. Heights are restored 300 ms later, once the relayout
        // caused by the keyboard is expected to be done.
        binding.contentLayout.postDelayed({ restoreBandListHeights() }, 300)
    }

    private fun recordBandListHeights() {
        nr5gBandsHeight = binding.layoutNr5gBands.bandsList.height
        lteBandsHeight = binding.layoutLteBands.bandsList.height
    }

    private fun restoreBandListHeights() {
        val mNr = binding.layoutNr5gBands.bandsList.height
        val mLte = binding.layoutLteBands.bandsList.height
        // Writes the recorded height back only when the current height differs from it.
        if (mNr != nr5gBandsHeight) {
            val params = binding.layoutNr5gBands.bandsList.layoutParams
            params.height = nr5gBandsHeight
        }
        if (mLte != lteBandsHeight) {
            val params = binding.layoutLteBands.bandsList.layoutParams
            params.height = lteBandsHeight
            binding.layoutLteBands.bandsList.requestLayout()
        }
    }

    private fun onDisabledToggled(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            viewModel.enabled.value = isChecked
            notifyDirtyState()
        }
    }

    private fun onRoamingToggled(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            viewModel.roamingEnabled.value = isChecked
            notifyDirtyState()
        }
    }

    private fun onIspSelected(position: Int) {
        // Manual mode is on when the chosen account entry's value is "manual". A null list leaves
        // it false.
        viewModel.manualIsp.value = viewModel.accountName.value?.get(position)?.value == "manual"
        notifyDirtyState()
    }

    private fun onPdpTypeSelected(position: Int) {
        // Writing cellularDetail triggers its observer, onPdpTypeChanged, which may refetch the
        // interface status.
        viewModel.cellularDetail.value = viewModel.ipv6Enabled.value?.get(position)?.value
        notifyDirtyState()
    }

    private fun onServiceSelected(position: Int) {
        notifyDirtyState()
    }

    private fun onSimSlotSelected(position: Int) {
        notifyDirtyState()
    }

    private fun onBandToggled(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            viewModel.bandSelected.value = isChecked
            notifyDirtyState()
        }
    }

    private fun onSimSlotChecked(checkId: Int) {
        if (checkId == R.id.radioSim1) {
            switchSimFragment(1)
        } else {
            switchSimFragment(2)
        }
    }

    private fun onSaveClicked(view: View) {
        // Both SIM pages are asked to close before validation reads their state.
        sim1Fragment?.onCloseRequested()
        sim2Fragment?.onCloseRequested()
        if (isDirtyCheckEnabled()) {
            val config = computeInitialValue()
            // The same config object is sent and, on success, reused as the new baseline.
            viewModel.setCellularConfig(config) { showSaveSuccessDialog(config) }
        }
    }

    private fun showSaveSuccessDialog(config: CellularConfig) {
        binding.saveButton.isEnabled = false
        // Makes the saved config the clean state, so later edits are compared against it.
        setInitialValue(config)
        val dialog = ConfirmDialogFragment.FACTORY.create(
            getString(R.string.saveSuccess),
            singleButton = true,
            singleLabelRes = R.string.confirm,
            onPrimaryClick = {}
        )
        dialog.show(childFragmentManager, "success_dialog")
    }
}
