/*
 * Base screen for switch port pages. It reads a port layout from the launching intent and requests
 * port states once MQTT is ready. When the states arrive, it lays them out in a PortGridView that
 * the subclass supplies, along with its count, selection and select/deselect-all views. Selection
 * changes reach selectedItems either from the grid's click callback or from the
 * select-all/deselect-all buttons, then refresh the selection label and call the subclass hook
 * onSelectionUpdated. loadDeviceInfo must have read port_layout before a response is handled,
 * since onPortStateLoaded overwrites the response's layout with it.
 */
package com.alvonia.cloud.ui.switches

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.switches.PortItem
import com.alvonia.cloud.data.switches.PortStateRes
import com.alvonia.cloud.utils.getListExtra
import com.alvonia.cloudapp.R

@SuppressLint("SetTextI18n")
abstract class PortBaseActivity<VB : ViewDataBinding> : BaseFormActivity<SwitchViewModel, VB>() {

    private var portList: List<PortItem>? = null
    private var selectedItems: List<PortItem>? = null
    private var portLayout: List<String>? = null
    /**
     * Acts only as a signal: the buttons set it, and its observer re-reads the grid's selection,
     * because PortGridView.selectAll invokes no callback; LiveData notifies on every setValue, so
     * repeated clicks with the same value still refresh the label.
     */
    private val selectAllState = MutableLiveData(false)

    open fun refreshSelectionText() {
        getSelectedCountView().text = getString(R.string.selected_ports) + ' ' + SwitchPortAdapter.formatSelectedLabels(selectedItems)
        onSelectionUpdated()
    }

    override fun shouldConfirmExit(): Boolean = false

    override fun setDirty(enable: Boolean) {
        // initDeviceControl starts with the menu icon disabled; subclasses enable it through this
        // method.
        getMenuIconView()?.isEnabled = enable
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // Kept here and applied over every port state response in onPortStateLoaded.
        portLayout = intent.getListExtra("port_layout")
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        setDirty(false)
        setupViews()
        viewModel.getPortStateLiveData().observe(this, Observer(::onPortStateLoaded))
        // Observing starts with the initial false value, so onSelectedItemsChanged runs once on
        // activation, possibly before port data exists, when the grid's selectedItems is still
        // null.
        selectAllState.observe(this, Observer(::onSelectedItemsChanged))
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // Results come back through getPortStateLiveData, observed in initDeviceControl.
        viewModel.fetchPortStates()
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem = BaseActivity.AppMenuItem(2, R.drawable.ic_toolbar_menu)

    override fun createViewModel(): SwitchViewModel {
        val model: SwitchViewModel by viewModels()
        return model
    }

    abstract fun onSelectionUpdated()
    abstract fun getCountView(): AppCompatTextView
    abstract fun getSelectedCountView(): AppCompatTextView
    abstract fun getPortGridView(): PortGridView
    abstract fun getSelectAllView(): AppCompatTextView
    abstract fun getDeselectAllView(): AppCompatTextView
    abstract fun setupViews()
    abstract fun updateConfig(position: Int? = null)

    private fun onPortStateLoaded(res: PortStateRes?) {
        res?.run {
            // The intent's layout replaces the response's own before applyPortState reads
            // getLayoutLines.
            layout = portLayout
            applyPortState(this)
        }
    }

    private fun onSelectedItemsChanged(b: Boolean?) {
        selectedItems = getPortGridView().selectedItems
        refreshSelectionText()
    }

    private fun applyPortState(portState: PortStateRes) {
        // A single layout line gives one scrolling row; these flags must be set before
        // setPortData, which builds the adapter from them.
        getPortGridView().setPortLayout(portState.getLayoutLines() == 1, true)
        // selectNone is true, so the user may deselect every port here.
        getPortGridView().setMode(false, true)

        portList = portState.getPortList()
        // placeholder (fake) ports are not counted
        getCountView().text = getPortTitle() + "(" + (portList?.count { !it.fake } ?: 0) + ")"
        getPortGridView().setPortData(portList ?: emptyList(), ::onPortSelectChanged)
        getSelectAllView().setOnClickListener(::onSelectAllClicked)
        getDeselectAllView().setOnClickListener(::onDeselectAllClicked)
    }

    open fun getPortTitle(): String = getString(R.string.port_title)

    private fun onPortSelectChanged(longClick: Boolean, position: Int, selectedItems: List<PortItem>?) {
        this.selectedItems = selectedItems
        refreshSelectionText()
        // The grid passes true only when the clicked port was unselected before, so updateConfig
        // runs just for a selecting click.
        if (longClick) updateConfig(position)
    }

    private fun onSelectAllClicked(view: View) {
        getPortGridView().selectAll(true)
        selectAllState.setValue(true)
    }

    private fun onDeselectAllClicked(view: View) {
        getPortGridView().selectAll(false)
        selectAllState.setValue(false)
    }

    fun getPortList(): List<PortItem>? = portList

    /**
     * Holds the last deduplicated list from the grid callback or from the select-all refresh.
     */
    fun getSelectedItems2(): List<PortItem>? = selectedItems

    fun openPortDetail(type: String) {
        val intent = createIntent()
        intent.setClass(this, PortInfoTableActivity::class.java)
        intent.putExtra("type_detail", type)
        launchActivity(intent)
    }
}
