/*
 * Lets the user select switch ports in a grid, edit enabled state, flow control and speed for
 * them, and send the result as a SET_PORT_CONF request. onMqttReady fetches the port configs into
 * portConfigs and calls updateConfig, which fills the toggles and speed from one selected port.
 * refreshSelectionText rebuilds abilityOptions from the selected ports' ability masks, and
 * normalizeSelectedSpeeds then keeps selectedSpeeds inside those options. On success,
 * onMenuSelected copies the sent values back into portConfigs, so later updateConfig calls show
 * them without a refetch.
 */
package com.alvonia.cloud.ui.switches

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.cloud.PortSettingsBinding
import app.cloud.SelectItem
import app.cloud.SelectionDialogFragment
import app.cloud.ToastUtil
import com.alvonia.cloud.data.switches.PortBitmapUtil
import com.alvonia.cloud.data.switches.PortCapability
import com.alvonia.cloud.data.switches.PortConfig
import com.alvonia.cloud.network.SwitchMethod
import com.alvonia.cloudapp.R

@SuppressLint("SetTextI18n")
class PortSettingActivity : PortBaseActivity<app.cloud.PortSettingsBinding>() {

    /**
     * Stays null until refreshSelectionText runs with both a selection and loaded configs.
     */
    var abilityOptions: List<SelectItem>? = null

    /**
     * Indexed by each grid item's indexInList; null until the fetch succeeds.
     */
    var portConfigs: List<PortConfig>? = null

    /**
     * Holds at most one value, because every assignment is a single-element list, a filter of one,
     * or null; entry 0 is both shown and sent.
     */
    var selectedSpeeds: List<String>? = null

    override fun onSelectionUpdated() {
        // The dirty flag and the portsRight panel both follow whether any port is selected.
        if (!getSelectedItems2().isNullOrEmpty()) {
            setDirty(true)
            binding.portsRight.visibility = View.VISIBLE
        } else {
            setDirty(false)
            binding.portsRight.visibility = View.GONE
        }
    }

    override fun updateConfig(position: Int?) {
        if (!getSelectedItems2().isNullOrEmpty() && !portConfigs.isNullOrEmpty()) {
            // A null or out-of-range position falls back to the first selected item; a null port
            // list leaves item null.
            val item = if (position != null) {
                getPortList()?.let { list ->
                    if (position in list.indices) list[position] else getSelectedItems2()?.firstOrNull()
                }
            } else {
                getSelectedItems2()?.firstOrNull()
            }
            // A missing config gives a null port, so both toggles show off and the speed becomes
            // "0".
            val port = item?.let { portConfigs?.getOrNull(it.indexInList) }

            binding.detailSecond.setEnabledState(port?.enabled == 1)
            binding.detailFirst.setEnabledState(port?.flowcontrol == 1)

            // The stored speed must be one of abilityOptions or normalization resets it; e.g.
            // speed 1000 with only "0" and "100" offered ends as "0".
            selectedSpeeds = listOf((port?.speed ?: 0).toString())
            normalizeSelectedSpeeds()
        }
    }

    override fun refreshSelectionText() {
        super.refreshSelectionText()
        if (!getSelectedItems2().isNullOrEmpty() && !portConfigs.isNullOrEmpty()) {
            // Selected ports without a config or ability value are skipped, not counted as zero.
            val speedPortList = getSelectedItems2().orEmpty().mapNotNull {
                portConfigs?.getOrNull(it.indexInList)?.ability?.toInt()
            }

            abilityOptions = buildAbilityOptions(speedPortList)
            normalizeSelectedSpeeds()
        }
    }

    // Only speeds supported by every selected port are offered, plus the "0" (auto) entry.
    private fun buildAbilityOptions(allAbility: List<Int>): List<SelectItem> {
        // With several ports the masks are ANDed, e.g. 0b0110 and 0b0011 give 0b0010; an empty
        // list gives 0.
        val ability = if (allAbility.size == 1) {
            allAbility[0]
        } else {
            allAbility.reduceOrNull { acc, value -> acc and value } ?: 0
        }
        val availableTypes = PortCapability.parseCapability(ability)
        return buildList {
            add(SelectItem(value = "0", name = getString(R.string.port_speed_auto)))
            // Each parsed type is an index into the view model's tab list; types outside that list
            // add nothing.
            availableTypes.forEach { type ->
                viewModel.getTabList()?.getOrNull(type)?.let { add(it) }
            }
        }
    }

    // Drops selected speeds that are not among the options, falling back to "0".
    private fun normalizeSelectedSpeeds() {
        val newSelected = selectedSpeeds.orEmpty().filter { speed ->
            abilityOptions?.any { it.value == speed } == true
        }

        // If abilityOptions is still null, every speed is dropped and "0" is used.
        selectedSpeeds = newSelected.ifEmpty { listOf("0") }
        binding.switchTop.setValue(getSelectedSpeedLabel())
    }

    override fun readCurrentValue(): PortConfig? {
        return if (!getSelectedItems2().isNullOrEmpty()) {
            // A label that is not a number contributes 0 to the bitmap.
            val portBitmap = PortBitmapUtil.fromPortList(getSelectedItems2()!!.map {
                it.label?.toIntOrNull() ?: 0
            })
            PortConfig().apply {
                this.portbitmap = portBitmap
                enabled = if (binding.detailSecond.toggleSwitch.isChecked) 1 else 0
                flowcontrol = if (binding.detailFirst.toggleSwitch.isChecked) 1 else 0
                // A non-numeric speed leaves speed null.
                speed = selectedSpeeds?.getOrNull(0)?.toIntOrNull()
            }
        } else {
            null
        }
    }

    private fun getSelectedSpeedLabel(): String {
        if (selectedSpeeds.isNullOrEmpty()) {
            return getString(R.string.port_speed_none)
        }
        // Gives an empty label when the selected value is not among the options.
        return abilityOptions?.firstOrNull { it.value == selectedSpeeds?.getOrNull(0) }?.name.orEmpty()
    }

    override fun createBinding() = app.cloud.PortSettingsBinding.inflate(layoutInflater)

    private fun showSpeedDialog() {
        // A null selectedSpeeds preselects index 0; a value missing from the options preselects
        // -1.
        val selectedSubIndices = selectedSpeeds?.mapNotNull { value ->
            abilityOptions?.indexOfFirst { it.value == value }?.takeIf { it != -1 }
        } ?: listOf(0)

        SelectionDialogFragment.Factory.newInstance(
            getString(R.string.port_speed),
            abilityOptions ?: emptyList(),
            selectedSubIndices.getOrNull(0) ?: -1
        ) { index ->
            val selectedItem = abilityOptions?.getOrNull(index)
            val value = selectedItem?.value
            // An index with no option clears the speed, which shows the "none" label and blocks
            // sending.
            selectedSpeeds = if (selectedItem != null && value != null) listOf(value) else null
            binding.switchTop.setValue(getSelectedSpeedLabel())
        }.show(supportFragmentManager, "select_dialog")
    }

    private fun applyConfigToPorts(data: PortConfig) {
        if (!portConfigs.isNullOrEmpty()) {
            val bitmap = data.portbitmap ?: 0L
            // The enabled ports are compared with index + 1, so position 0 in portConfigs matches
            // port number 1.
            val selectedUiIndices = PortBitmapUtil.getEnabledPorts(bitmap)

            portConfigs?.forEachIndexed { index, config ->
                if (selectedUiIndices.contains(index + 1)) {
                    config.enabled = data.enabled
                    config.speed = data.speed
                    config.flowcontrol = data.flowcontrol
                }
            }
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // Null entries are dropped; on failure portConfigs stays null, and the config-dependent
        // updates do nothing.
        viewModel.fetchPortConfig(true, success = { list ->
            portConfigs = list?.filterNotNull()
            updateConfig(null)
        }, failed = { _, _ -> })
    }

    override fun createViewModel(): SwitchViewModel {
        return super.createViewModel().apply {
            loadLocales(this@PortSettingActivity)
        }
    }

    override fun getPortGridView(): PortGridView = binding.portGrid

    override fun onMenuSelected(view: View) {
        // Only reached empty before the first normalization or after the dialog cleared the speed.
        if (!selectedSpeeds.isNullOrEmpty()) {
            readCurrentValue()?.let { requestData ->
                viewModel.sendRequest(SwitchMethod.SET_PORT_CONF, requestData, success = {
                    ToastUtil.showToastByLength(this@PortSettingActivity, getString(R.string.set_success))
                    applyConfigToPorts(requestData)
                }, failed = { _, message ->
                    ToastUtil.showToastByLength(
                        applicationContext,
                        message?.takeIf { it.isNotEmpty() } ?: getString(R.string.set_failed)
                    )
                })
            }
            // Returning here keeps the "select speed first" toast for the empty case.
            return
        }
        ToastUtil.showToastByLength(this@PortSettingActivity, getString(R.string.select_speed_first))
    }

    override fun getCountView(): AppCompatTextView = binding.titleText

    override fun getSelectAllView(): AppCompatTextView = binding.subtitleText

    override fun getDeselectAllView(): AppCompatTextView = binding.statusText

    override fun getSelectedCountView(): AppCompatTextView = binding.countText

    override fun setupViews() {
        // At setup portConfigs may still be null, in which case only the base selection text is
        // refreshed.
        refreshSelectionText()
        binding.switchTop.root.setOnClickListener { showSpeedDialog() }
        binding.switchTop.arrowIcon.setOnClickListener { showSpeedDialog() }
        // The row and its arrow icon share the same action on both switches.
        binding.switchBottom.arrowIcon.setOnClickListener { openPortDetail(PortInfoTableActivity.portType) }
        binding.switchBottom.root.setOnClickListener { openPortDetail(PortInfoTableActivity.portType) }
    }
}
