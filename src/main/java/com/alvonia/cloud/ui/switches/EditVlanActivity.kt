/*
 * Creates or edits one switch VLAN: its id, its description and which ports carry it tagged or
 * untagged. Intent extras are read first, and vlanInfo then decides between add mode (null) and
 * edit mode (non-null). The content view is inflated and wired in onContentReady. Port grids are
 * built either from a passed PortStateRes or from one fetched through the view model. Both grids
 * feed the selectedTagged and selectedUntagged snapshots, which syncPortSelection uses so that no
 * port stays selected in both grids. Save and delete each send a SET_VLAN request, and on success
 * post VlanChangedEvent and finish the activity.
 */
package com.alvonia.cloud.ui.switches

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelLazy

import app.cloud.DensityHelper
import app.cloud.FieldValidator
import app.cloud.HomeFrameBinding
import app.cloud.IntentExtractor
import app.cloud.MessageDialogFragment
import app.cloud.ObservableValue
import app.cloud.RangeTextWatcher
import app.cloud.ToastUtil
import app.cloud.VlanBinding
import app.cloud.VlanChangedEvent

import com.alvonia.cloud.base.BaseBottomActivity
import com.alvonia.cloud.data.switches.PortBitmapUtil
import com.alvonia.cloud.data.switches.PortItem
import com.alvonia.cloud.data.switches.PortStateRes
import com.alvonia.cloud.data.switches.VlanInfo
import com.alvonia.cloud.network.SwitchError
import com.alvonia.cloud.network.SwitchMethod
import com.alvonia.cloud.utils.getListExtra
import com.alvonia.cloudapp.R

import org.greenrobot.eventbus.EventBus

class EditVlanActivity : BaseBottomActivity<SwitchViewModel>() {

    /**
     * Null means a new VLAN is being added; non-null means edit mode, which fixes the id, shows
     * the delete button and preselects ports from its bitmaps.
     */
    private var vlanInfo: VlanInfo? = null
    /**
     * Comes from the intent or from a fetch; a fetched value is given portLayout before it is
     * bound.
     */
    private var portState: PortStateRes? = null
    private var portLayout: List<String>? = null
    /**
     * Backing lists handed to the grids; setupPortGrid appends the state's port list to them.
     */
    private var taggedPorts = mutableListOf<PortItem>()
    private var untaggedPorts = mutableListOf<PortItem>()
    /**
     * Snapshots of each grid's selected items, compared by syncPortSelection; they stay null until
     * a grid reports a change or edit mode seeds them.
     */
    private var selectedTagged: List<PortItem>? = null
    private var selectedUntagged: List<PortItem>? = null

    /**
     * vidValidator is only created in add mode; validateInputs skips whichever validator is null.
     */
    private var vidValidator: FieldValidator? = null
    private var descWatcher: FieldValidator? = null

    private lateinit var vlanBinding: VlanBinding

    override fun createViewModel(): SwitchViewModel =
        ViewModelLazy(
            SwitchViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory },
            { defaultViewModelCreationExtras }
        ).value

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // Kept so that a port state fetched later can be given this layout in onPortStateLoaded.
        portLayout = intent.getListExtra("port_layout")
        portState = IntentExtractor.getExtra(intent, "port_info", PortStateRes::class.java)
        vlanInfo = IntentExtractor.getExtra(intent, "vlan_item", VlanInfo::class.java)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Editing VLAN 10 gives the title "VLAN 10"; add mode uses the add_vlan string.
        val title = if (vlanInfo != null) "VLAN ${vlanInfo?.vid}" else getString(R.string.add_vlan)
        setDialogTitle(title, true, true)
        getTitleView(true).run {
            (getDoneButton() as TextView).text = getString(R.string.save)
            // Deferred so that the done button's width is read after layout has had a chance to
            // run; limitTextWidth falls back to a 66dp floor if the width is still small.
            postDelayed(
                {
                    limitTextWidth(this)
                },
                500
            )
        }
    }

    /**
     * Set by the select-all and deselect-all buttons; the observers registered in onContentReady
     * react to each change.
     */
    private val allTaggedSelected = ObservableValue(false)
    private val allUntaggedSelected = ObservableValue(false)

    override fun attachContentFragment() {
        vlanBinding = VlanBinding.inflate(layoutInflater)
        (binding as HomeFrameBinding)
            .toolbar
            .container
            .addView(vlanBinding.root)
        // Called only after the view is added, because onContentReady reads vlanBinding
        // throughout.
        onContentReady()
    }

    override fun onContentReady() {

        vlanBinding.vidInput.setFirstValue("1-4094")

        // In add mode save starts disabled until an id is typed; updateSaveEnabled keeps the same
        // rule on every edit.
        getDoneButton().isEnabled = vlanInfo != null
        vlanBinding.deleteButton.visibility = if (vlanInfo != null) View.VISIBLE else View.GONE

        vlanBinding.vidInput.setThirdValue(vlanInfo?.vid?.toString() ?: "")
        vlanBinding.descInput.setThirdValue(vlanInfo?.desc ?: "")

        // Both inputs re-check the save button after every text change.
        vlanBinding.vidInput.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateSaveEnabled()
        })
        vlanBinding.descInput.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateSaveEnabled()
        })

        // The VLAN id can only be entered when a new VLAN is created
        if (vlanInfo == null) {
            val input = vlanBinding.vidInput.inputValue
            // Accepts 1 to 4094; its error text comes from input_range_format filled with 1 and
            // 4094.
            vidValidator =
                RangeTextWatcher(
                    input,
                    1f,
                    4094f,
                    true,
                    String.format(getString(R.string.input_range_format), 1, 4094)
                )
            input.addTextChangedListener(vidValidator)
            input.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            vlanBinding.vidRangeHint.visibility = View.GONE
        }

        descWatcher =
            VlanNameWatcher(vlanBinding.descInput.inputValue)
        vlanBinding.descInput.inputValue.addTextChangedListener(descWatcher)

        getDoneButton().setOnClickListener { onSaveClick(it) }

        vlanBinding.deleteButton.setOnClickListener { showDeleteDialog() }

        // A port state passed in the intent is bound at once; otherwise the activity observes the
        // live data, starts a fetch and shows progress until the load or error handler dismisses
        // it.
        portState?.let { bindPortState(it) }
            ?: run {
                viewModel.getPortStateLiveData().observe(this) { onPortStateLoaded(it) }
                viewModel.fetchPortStates(::onPortStateError)
                showProgressDialog()
            }

        allTaggedSelected.observe(this) { onTaggedSelectionChanged(it) }

        allUntaggedSelected.observe(this) { onUntaggedSelectionChanged(it) }
    }

    private fun updateSaveEnabled() {
        val vid = vlanBinding.vidInput.inputValue.text.toString()
        // Only checks that the id is non-empty; the range check happens later in validateInputs
        // when save is tapped.
        getDoneButton().isEnabled = vlanInfo != null || vid.isNotEmpty()
    }

    private fun onPortStateLoaded(res: PortStateRes?) {
        // Null emissions are ignored and leave the progress dialog showing.
        res ?: return
        dismissProgressDialog()
        res.layout = portLayout
        portState = res
        bindPortState(res)
    }

    private fun onPortStateError(code: Int?, err: String?) {
        dismissProgressDialog()
        val msg = if (!err.isNullOrEmpty()) err else getString(R.string.load_failed)
        ToastUtil.showToastByLength(applicationContext, msg)
    }

    /**
     * After a bulk change in the tagged grid, this refreshes the tagged snapshot and unselects any
     * untagged port that is now tagged. For example, select-all tagged with port 3 untagged leaves
     * port 3 tagged only.
     */
    private fun onTaggedSelectionChanged(all: Boolean) {
        selectedTagged = vlanBinding.portGridTagged.selectedItems
        syncPortSelection(true)
    }

    private fun onUntaggedSelectionChanged(all: Boolean) {
        selectedUntagged = vlanBinding.portGridUntagged.selectedItems
        syncPortSelection(false)
    }

    private fun onSaveClick(v: View?) {
        vlanBinding.vidInput.inputValue.clearFocus()
        vlanBinding.descInput.inputValue.clearFocus()
        if (validateInputs()) {
            val vlan = buildVlanInfo()
            // The request reports back through onSaveSuccess or showSaveError.
            viewModel.sendRequest(SwitchMethod.SET_VLAN, vlan, ::onSaveSuccess, ::showSaveError)
        }
    }

    private fun onSaveSuccess() {
        ToastUtil.showToastByLength(applicationContext, getString(R.string.save_success))
        // Subscribers are told the VLAN list changed before the screen closes.
        EventBus.getDefault().post(VlanChangedEvent())
        finish()
    }

    private fun showSaveError(code: Int?, err: String?) {
        val msg =
            when (code) {
                SwitchError.VLAN_EXCEED_LIMIT.code -> {
                    getString(R.string.vlan_exceed_limit)
                }

                SwitchError.VLAN_EXIST.code -> {
                    getString(R.string.vlan_already_exists)
                }

                else -> {
                    if (!err.isNullOrEmpty()) err
                    else getString(R.string.operation_failed)
                }
            }
        ToastUtil.showToastByLength(applicationContext, msg)
    }

    private fun selectAllTagged() {
        vlanBinding.portGridTagged.selectAll(true)
        allTaggedSelected.value = true
    }

    private fun deselectAllTagged() {
        vlanBinding.portGridTagged.selectAll(false)
        allTaggedSelected.value = false
    }

    private fun selectAllUntagged() {
        vlanBinding.portGridUntagged.selectAll(true)
        allUntaggedSelected.value = true
    }

    private fun deselectAllUntagged() {
        vlanBinding.portGridUntagged.selectAll(false)
        allUntaggedSelected.value = false
    }

    /**
     * Callback from either grid. The snapshot for that grid is replaced, and when the grid reports
     * everything selected, conflicts are cleared in the other grid. For example, untagged
     * all-selected calls syncPortSelection(false), which unselects those ports in the tagged grid.
     */
    private fun onPortDataChanged(
        isUntag: Boolean,
        allSelected: Boolean,
        layout: Int,
        ports: List<PortItem>?
    ) {
        if (isUntag) selectedUntagged = ports else selectedTagged = ports
        if (allSelected) syncPortSelection(!isUntag)
        updateSaveEnabled()
    }

    // A port cannot be tagged and untagged at once: unselect it in the given grid
    // when it is already selected in the other one
    fun syncPortSelection(isUntag: Boolean) {

        // Ports are matched by label. The selected flag is changed on PortItem objects that the
        // grid's snapshot returned, then the grid is asked to redraw, so the grid is expected to
        // show these same objects.
        if (isUntag) {
            selectedUntagged?.forEach { untagged ->
                if (untagged.selected) {
                    val tagged = selectedTagged?.firstOrNull { it.selected && it.label == untagged.label }
                    if (tagged != null) untagged.selected = false
                }
            }
            vlanBinding.portGridUntagged.notifyUpdatePortData()
        } else {
            selectedTagged?.forEach { tagged ->
                if (tagged.selected) {
                    val untagged =
                        selectedUntagged?.firstOrNull { it.selected && it.label == tagged.label }
                    if (untagged != null) tagged.selected = false
                }
            }
            vlanBinding.portGridTagged.notifyUpdatePortData()
        }
    }

    private fun showDeleteDialog() {
        // deleteVlan runs from onPrimaryClick.
        MessageDialogFragment.FACTORY.create(
            message = getString(R.string.delete_vlan_confirm),
            centeredText = true,
            positiveLabelRes = R.string.cancel,
            negativeLabelRes = R.string.confirm,
            destructive = true,
            onPrimaryClick = { deleteVlan() }
        ).show(supportFragmentManager, "delete_dialog")
    }

    private fun deleteVlan() {
        // A delete carries only action "del" and the current id; the port bitmaps are left unset.
        val vlan = VlanInfo(action = "del", vid = vlanInfo?.vid)
        viewModel.sendRequest(
            SwitchMethod.SET_VLAN,
            vlan,
            ::onDeleteSuccess,
            ::showDeleteError
        )
    }

    private fun onDeleteSuccess() {
        ToastUtil.showToastByLength(applicationContext, getString(R.string.delete_success))
        EventBus.getDefault().post(VlanChangedEvent())
        finish()
    }

    private fun showDeleteError(code: Int?, err: String?) {
        val msg = when (code) {
            SwitchError.VLAN_DELETE_PREVENT.code -> {
                getString(R.string.vlan_delete_prevented)
            }

            SwitchError.VLAN_IN_USE.code -> {
                // Joins the in-use message and its hint on two lines.
                getString(R.string.vlan_in_use) + "\n" + getString(R.string.vlan_in_use_hint)
            }

            else -> {
                if (!err.isNullOrEmpty()) err else getString(R.string.operation_failed)
            }
        }
        ToastUtil.showToastByLength(applicationContext, msg)
    }

    /**
     * Checks the id first (add mode only) and then the description. It focuses the first invalid
     * field and stops there.
     */
    private fun validateInputs(): Boolean {
        vidValidator?.let {
            if (!it.isValid()) {
                it.getInputView().requestFocus()
                return false
            }
        }
        descWatcher?.let {
            if (!it.isValid()) {
                it.getInputView().requestFocus()
                return false
            }
        }
        return true
    }

    /**
     * The id becomes null if the text is not a number, and the action is "add" or "mod" depending
     * on mode. Port labels are parsed to ints, with non-numeric labels becoming 0, and then packed
     * by PortBitmapUtil. Tagged labels "1" and "3", for example, give fromPortList([1, 3]).
     */
    fun buildVlanInfo(): VlanInfo {
        val vlan = VlanInfo()
        vlan.vid = vlanBinding.vidInput.inputValue.text.toString().toIntOrNull()
        vlan.desc = vlanBinding.descInput.inputValue.text.toString()
        vlan.action = if (vlanInfo == null) "add" else "mod"
        vlan.taggedport =
            PortBitmapUtil.fromPortList(
                vlanBinding.portGridTagged.selectedItems?.map {
                    it.label?.toIntOrNull() ?: 0
                } ?: listOf()
            )
        vlan.untagport =
            PortBitmapUtil.fromPortList(
                vlanBinding.portGridUntagged.selectedItems?.map {
                    it.label?.toIntOrNull() ?: 0
                } ?: listOf()
            )
        return vlan
    }

    /**
     * Validates the description and also works as its TextWatcher. validateName sets the valid
     * flag as a side effect, and revalidate shows the returned message as the field error. The
     * init block checks the starting text once. A null editText throws at construction.
     */
    class VlanNameWatcher(editText: AppCompatEditText?) : FieldValidator {
        val view: AppCompatEditText = editText!!
        private var validator: ((String?) -> String?)? = null
        private var valid = true
        private val nameValidator: (String?) -> String? = ::validateName

        init {
            setValidator(nameValidator)
            revalidate()
        }

        // An empty name is allowed; otherwise up to 10 letters, digits or underscores
        private fun validateName(s: String?): String? {
            // Null text counts as valid and clears the error.
            val name = s ?: return null.also { setValid(true) }
            val regex = Regex("[A-Za-z0-9_]+")
            return if (name.isEmpty()) {
                setValid(true)
                null
            } else if (name.length <= 10 && regex.matches(name)) {
                setValid(true)
                null
            } else {
                setValid(false)
                view.context.getString(R.string.vlan_name_invalid)
            }
        }

        fun setValidator(validator: (String?) -> String?) {
            this.validator = validator
        }

        fun setValid(valid: Boolean) {
            this.valid = valid
        }

        /** Runs the validator on the current text and shows its message, if any, as the error. */
        fun revalidate() {
            view.error = validator?.invoke(view.text?.toString())
        }

        override fun isValid(): Boolean = valid

        override fun getInputView(): EditText = view

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) = revalidate()
    }

    /**
     * Sets the grid to multi-select with an empty selection allowed, using a single row when the
     * state reports one layout line. In edit mode it preselects the ports enabled in the matching
     * bitmap and then snapshots both grids.
     */
    fun setupPortGrid(grid: PortGridView, state: PortStateRes, untag: Boolean) {
        grid.setPortLayout(singleLine = state.getLayoutLines() == 1, simpleDisplay = true)
        grid.setMode(singleSelect = false, selectNone = true)

        val ports =
            if (untag) untaggedPorts.apply { addAll(state.getPortList()) }
            else taggedPorts.apply { addAll(state.getPortList()) }

        // Each change in the grid is routed to onPortDataChanged with this grid's untag flag.
        grid.setPortData(ports) { isAll, layout, selected ->
            onPortDataChanged(untag, isAll, layout, selected)
        }
        vlanInfo?.let { vlan ->
            val selectBitmap = if (untag) vlan.untagport else vlan.taggedport
            selectBitmap?.let {
                grid.selectItems(PortBitmapUtil.getEnabledPorts(it))
            }
            // Both snapshots are refreshed. On the first call the untagged grid is not yet set up,
            // but the second call reads both grids again.
            selectedTagged = vlanBinding.portGridTagged.selectedItems
            selectedUntagged = vlanBinding.portGridUntagged.selectedItems
        }
    }

    fun bindPortState(state: PortStateRes) {
        // Fake ports are left out of the count, so 8 real ports append "(8)" to both titles.
        val portCount = state.getPortList().count { !it.fake }
        vlanBinding.taggedTitle.text = getString(R.string.tagged_ports) + "($portCount)"
        vlanBinding.untaggedTitle.text = getString(R.string.untagged_ports) + "($portCount)"
        // The tagged grid is set up before the untagged one, and it is the second call that leaves
        // both snapshots current.
        setupPortGrid(vlanBinding.portGridTagged, state, false)
        setupPortGrid(vlanBinding.portGridUntagged, state, true)

        vlanBinding.selectAllTaggedButton.setOnClickListener { selectAllTagged() }
        vlanBinding.deselectAllTaggedButton.setOnClickListener { deselectAllTagged() }
        vlanBinding.selectAllUntaggedButton.setOnClickListener { selectAllUntagged() }
        vlanBinding.deselectAllUntaggedButton.setOnClickListener {
            deselectAllUntagged()
        }
    }

    /**
     * Leaves room for the done button's width on both sides of the title, using at least 66dp.
     * With a 1080px screen and a 150px button, maxWidth is 780. With a 100px button at density 3,
     * the 198px floor applies and maxWidth is 684.
     */
    private fun limitTextWidth(textView: TextView) {
        var buttonWidth: Int = getDoneButton().width
        if (buttonWidth < DensityHelper.dpToPx(this, 66)) {
            buttonWidth = DensityHelper.dpToPx(this, 66)
        }
        textView.maxWidth = (DensityHelper.screenWidth(this) * 1.0f - buttonWidth * 2).toInt()
    }
}
