/*
 * Edits the storm-control rate limits (broadcast, multicast and unicast) for the switch ports
 * picked in the port grid. Once MQTT is ready, onMqttReady fetches every port's settings into
 * portConfigs, and updateConfig copies one port's entry into the three toggle rows and three value
 * rows. On save, readCurrentValue turns the form into one StormControlConfig for all selected
 * ports, and applyStormControl sends it with SET_STORM. After a successful send,
 * applyConfigToPorts copies the values into the cached list, so the next updateConfig shows them
 * without a new fetch. Each value field has a range validator whose required flag follows its
 * toggle, and shouldSaveOnExit checks those validators.
 */
package com.alvonia.cloud.ui.switches

import android.annotation.SuppressLint
import android.text.InputType
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.cloud.AppUtils
import app.cloud.FieldValidator
import app.cloud.OptionLists
import app.cloud.PortGridBinding
import app.cloud.RangeTextWatcher
import app.cloud.ToastUtil
import com.alvonia.cloud.data.switches.PortBitmapUtil
import com.alvonia.cloud.data.switches.StormControlConfig
import com.alvonia.cloud.network.SwitchMethod
import com.alvonia.cloudapp.R

/**
 * Suppresses the lint check for building text for setText from a string template, as the unit
 * selection listeners do.
 */
@SuppressLint("SetTextI18n")
class StormControlActivity : PortBaseActivity<PortGridBinding>() {
    override fun createBinding(): PortGridBinding {
        return PortGridBinding.inflate(layoutInflater)
    }

    override fun getSelectAllView(): AppCompatTextView {
        return binding.statusText
    }

    override fun getDeselectAllView(): AppCompatTextView {
        return binding.labelText
    }

    override fun getCountView(): AppCompatTextView {
        return binding.titleText
    }

    override fun getSelectedCountView(): AppCompatTextView {
        return binding.subtitleText
    }

    override fun getPortGridView(): PortGridView {
        return binding.portGrid
    }

    /**
     * Per-port settings from the last fetch, looked up by a port's indexInList; applyConfigToPorts
     * changes them in place after a successful save.
     */
    private var portConfigs: List<StormControlConfig>? = null
    /**
     * One validator per value field (broadcast for firstRow, multicast for secondRow, unicast for
     * thirdRow), replaced whenever its toggle is flipped by hand.
     */
    private var broadcastWatcher: FieldValidator? = null
    private var multicastWatcher: FieldValidator? = null
    private var unicastWatcher: FieldValidator? = null
    override fun setupViews() {
        refreshSelectionText()

        // The hints show the same 0..1000000 bounds that createRangeWatcher enforces.
        binding.thirdRow.setHint("0-1000000")
        binding.secondRow.setHint("0-1000000")
        binding.firstRow.setHint("0-1000000")

        binding.thirdRow.inputView.inputType = InputType.TYPE_CLASS_NUMBER
        binding.secondRow.inputView.inputType = InputType.TYPE_CLASS_NUMBER
        binding.firstRow.inputView.inputType = InputType.TYPE_CLASS_NUMBER

        // The required flag is read once, when the validator is created, so each toggle listener
        // below rebuilds the validator to keep it in step with the switch.
        unicastWatcher = createRangeWatcher(binding.thirdRow.inputView, binding.portRowC.toggleSwitch.isChecked)
        binding.thirdRow.inputView.addTextChangedListener(unicastWatcher)

        multicastWatcher = createRangeWatcher(binding.secondRow.inputView, binding.portRowB.toggleSwitch.isChecked)
        binding.secondRow.inputView.addTextChangedListener(multicastWatcher)

        broadcastWatcher = createRangeWatcher(binding.firstRow.inputView, binding.portRowA.toggleSwitch.isChecked)
        binding.firstRow.inputView.addTextChangedListener(broadcastWatcher)

        // Changes that happen while the switch is not pressed, such as setting its state from
        // code, return early. The old watcher is removed before a new one is added, so the field
        // never runs two validators.
        binding.portRowC.toggleSwitch.setOnCheckedChangeListener { toggle, isChecked ->
            if (!toggle.isPressed) return@setOnCheckedChangeListener
            binding.thirdRow.inputView.error = null
            if (unicastWatcher != null) {
                binding.thirdRow.inputView.removeTextChangedListener(unicastWatcher)
            }
            unicastWatcher = createRangeWatcher(binding.thirdRow.inputView, binding.portRowC.toggleSwitch.isChecked)
            binding.thirdRow.inputView.addTextChangedListener(unicastWatcher)
        }

        binding.portRowB.toggleSwitch.setOnCheckedChangeListener { toggle, isChecked ->
            if (!toggle.isPressed) return@setOnCheckedChangeListener
            binding.secondRow.inputView.error = null
            if (multicastWatcher != null) {
                binding.secondRow.inputView.removeTextChangedListener(multicastWatcher)
            }
            multicastWatcher = createRangeWatcher(binding.secondRow.inputView, binding.portRowB.toggleSwitch.isChecked)
            binding.secondRow.inputView.addTextChangedListener(multicastWatcher)
        }

        binding.portRowA.toggleSwitch.setOnCheckedChangeListener { toggle, isChecked ->
            if (!toggle.isPressed) return@setOnCheckedChangeListener
            binding.firstRow.inputView.error = null
            if (broadcastWatcher != null) {
                binding.firstRow.inputView.removeTextChangedListener(broadcastWatcher)
            }
            broadcastWatcher = createRangeWatcher(binding.firstRow.inputView, binding.portRowA.toggleSwitch.isChecked)
            binding.firstRow.inputView.addTextChangedListener(broadcastWatcher)
        }

        // The picked position indexes OptionLists.rateUnits, and the unit is shown in parentheses,
        // for example "(" + unit + ")".
        binding.thirdRow.selectionView.setOnSelectionListener { position ->
            binding.thirdRow.selectionView.setText("(${OptionLists.rateUnits[position.toInt()]})")
        }
        binding.secondRow.selectionView.setOnSelectionListener { position ->
            binding.secondRow.selectionView.setText("(${OptionLists.rateUnits[position.toInt()]})")
        }
        binding.firstRow.selectionView.setOnSelectionListener { position ->
            binding.firstRow.selectionView.setText("(${OptionLists.rateUnits[position.toInt()]})")
        }

        // The footer label and the arrow both open the port table for the storm-control type.
        binding.footerBinding.labelText.setOnClickListener {
            openPortDetail(PortInfoTableActivity.stormControlType)
        }
        binding.footerBinding.arrowIcon.setOnClickListener {
            openPortDetail(PortInfoTableActivity.stormControlType)
        }
    }

    /**
     * applyStormControl runs only through runAfterSave, so it goes through the base class's save
     * handling first.
     */
    override fun onMenuSelected(view: View) {
        runAfterSave {
            applyStormControl()
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // Assumes the base class's viewModel is a SwitchViewModel; a null list stores null, null
        // entries are dropped, and a failed fetch leaves the cache as it was.
        val switchViewModel = viewModel as SwitchViewModel
        switchViewModel.fetchStormControl(
            success = { ports ->
                portConfigs = ports?.filterNotNull()
                updateConfig()
            },
            failed = { _, _ ->
            }
        )
    }

    private fun applyStormControl() {
        // Returns with nothing sent when no port is selected, because readCurrentValue gives null
        // then.
        val config = readCurrentValue() ?: return
        val switchViewModel = viewModel as SwitchViewModel
        // On success a toast is shown and the sent config is copied into the cache. On failure the
        // server's message is shown, or the generic failure text when that message is null or
        // empty.
        switchViewModel.sendRequest(
            apiMethod = SwitchMethod.SET_STORM,
            data = config,
            success = {
                ToastUtil.showToastByLength(
                    this,
                    getString(R.string.operationSuccess)
                )
                applyConfigToPorts(config)
            },
            failed = { code, message ->
                ToastUtil.showToastByLength(
                    applicationContext,
                    message?.takeIf { it.isNotEmpty() } ?: getString(R.string.operationFailed)
                )
            }
        )
    }

    /**
     * The edit areas are visible and the screen is marked dirty only while at least one port is
     * selected.
     */
    override fun onSelectionUpdated() {
        if (!getSelectedItems2().isNullOrEmpty()) {
            setDirty(true)
            binding.centerLayout.visibility = View.VISIBLE
            binding.rightLayout.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.VISIBLE
            binding.valueText.visibility = View.VISIBLE
        } else {
            setDirty(false)
            binding.centerLayout.visibility = View.GONE
            binding.rightLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
            binding.valueText.visibility = View.GONE
        }
    }

    /**
     * Fills the form from one port's cached settings and does nothing when no port is selected or
     * the cache is missing or empty.
     */
    override fun updateConfig(portIndex: Int?) {
        if (getSelectedItems2().isNullOrEmpty()) return
        val ports = portConfigs ?: return
        if (ports.isEmpty()) return

        // A null index picks the first selected port. Otherwise the port at portIndex in the full
        // list is used, falling back to the first selected port when the index is out of range.
        // For example, portIndex 3 in a list of two ports falls back.
        val selectedPort = when (portIndex) {
            null -> getSelectedItems2()?.firstOrNull()
            else -> getPortList()?.let { it.getOrNull(portIndex) ?: getSelectedItems2()?.firstOrNull() }
        }
        val config = if (selectedPort != null) portConfigs?.getOrNull(selectedPort.indexInList) else null

        // A state of 1 turns a row on; any other value, or a missing config, turns it off. With no
        // config, the templates below set the text "null".
        binding.portRowC.setEnabledState(config?.ucstate == 1)
        binding.portRowB.setEnabledState(config?.mcstate == 1)
        binding.portRowA.setEnabledState(config?.bcstate == 1)

        binding.thirdRow.setValue("${config?.ucspeed}")
        binding.secondRow.setValue("${config?.mcspeed}")
        binding.firstRow.setValue("${config?.bcspeed}")

        binding.thirdRow.setSelected("${config?.ucmode}")
        binding.secondRow.setSelected("${config?.mcmode}")
        binding.firstRow.setSelected("${config?.bcmode}")
    }

    /**
     * Reads the form into a new config and returns null when nothing is selected.
     */
    override fun readCurrentValue(): StormControlConfig? {
        if (getSelectedItems2().isNullOrEmpty()) return null

        val config = StormControlConfig()
        // Port labels are parsed as numbers, and a label that is not numeric counts as 0; labels
        // "1" and "3" give fromPortList([1, 3]).
        config.portbitmap = PortBitmapUtil.fromPortList(
            getSelectedItems2()!!.map { it.label?.toIntOrNull() ?: 0 }
        )
        // Each toggle becomes 1 or 0. Mode and speed become null when their text is empty or not
        // an integer.
        config.bcstate = if (binding.portRowA.toggleSwitch.isChecked) 1 else 0
        config.bcmode = AppUtils.getSelectionText(binding.firstRow.selectionView)?.toIntOrNull()
        config.bcspeed = binding.firstRow.inputView.text?.toString()?.toIntOrNull()

        config.mcstate = if (binding.portRowB.toggleSwitch.isChecked) 1 else 0
        config.mcmode = AppUtils.getSelectionText(binding.secondRow.selectionView)?.toIntOrNull()
        config.mcspeed = binding.secondRow.inputView.text?.toString()?.toIntOrNull()

        config.ucstate = if (binding.portRowC.toggleSwitch.isChecked) 1 else 0
        config.ucmode = AppUtils.getSelectionText(binding.thirdRow.selectionView)?.toIntOrNull()
        config.ucspeed = binding.thirdRow.inputView.text?.toString()?.toIntOrNull()

        return config
    }

    /**
     * Checks unicast, then multicast, then broadcast, and only rows whose toggle is on. The first
     * invalid field gets focus and blocks the save.
     */
    override fun shouldSaveOnExit(): Boolean {
        if (binding.portRowC.toggleSwitch.isChecked && unicastWatcher?.isValid() == false) {
            unicastWatcher?.getInputView()?.requestFocus()
            return false
        }
        if (binding.portRowB.toggleSwitch.isChecked && multicastWatcher?.isValid() == false) {
            multicastWatcher?.getInputView()?.requestFocus()
            return false
        }
        if (binding.portRowA.toggleSwitch.isChecked && broadcastWatcher?.isValid() == false) {
            broadcastWatcher?.getInputView()?.requestFocus()
            return false
        }
        return true
    }

    /**
     * Accepts 0..1000000, matching the hints; the error tip fills those bounds into the
     * valueRangeError string.
     */
    fun createRangeWatcher(input: AppCompatEditText, required: Boolean): FieldValidator {
        return RangeTextWatcher(
            view = input,
            min = 0f,
            max = 1000000f,
            required = required,
            tip = String.format(getString(R.string.valueRangeError), 0, 1000000)
        )
    }

    fun applyConfigToPorts(data: StormControlConfig) {
        if (portConfigs.isNullOrEmpty()) return
        // A null bitmap counts as 0L. The enabled port numbers start at 1, so cache entry index
        // maps to port index + 1; for example, ports 2 and 5 update entries 1 and 4.
        val ports = PortBitmapUtil.getEnabledPorts(data.portbitmap ?: 0L)
        portConfigs?.forEachIndexed { index, config ->
            if (ports.contains(index + 1)) {
                config.bcstate = data.bcstate
                config.bcspeed = data.bcspeed
                config.bcmode = data.bcmode
                config.ucstate = data.ucstate
                config.ucspeed = data.ucspeed
                config.ucmode = data.ucmode
                config.mcstate = data.mcstate
                config.mcspeed = data.mcspeed
                config.mcmode = data.mcmode
            }
        }
    }
}
