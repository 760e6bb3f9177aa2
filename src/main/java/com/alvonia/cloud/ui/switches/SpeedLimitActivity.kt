/*
 * An activity screen for reading and setting ingress and egress rate limits on switch ports. Once
 * messaging is ready, it fetches the per-port rate configs, caches them and fills both inputs from
 * one port's config. Selecting ports shows or hides the rate inputs and sets the dirty flag, and
 * range watchers on both inputs gate saving. The menu action builds a config whose port bitmap
 * comes from the selected port labels, sends it, and on success copies the sent rates into the
 * cache.
 */
package com.alvonia.cloud.ui.switches

import android.text.InputType
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import app.cloud.FieldValidator
import app.cloud.InputBindingBase
import app.cloud.RangeTextWatcher
import app.cloud.ToastUtil

import com.alvonia.cloud.data.switches.PortBitmapUtil
import com.alvonia.cloud.data.switches.PortRateConfig
import com.alvonia.cloud.network.SwitchMethod
import com.alvonia.cloudapp.R

class SpeedLimitActivity : PortBaseActivity<InputBindingBase>() {

    /**
     * Per-port configs, looked up by a port's indexInList; stays null until the fetch succeeds.
     */
    private var rateConfigs: List<PortRateConfig>? = null

    /**
     * Holds the two range watchers added in setupViews, which shouldSaveOnExit checks in turn.
     */
    private val validators = mutableSetOf<FieldValidator>()

    override fun createBinding(): InputBindingBase {
        return InputBindingBase.inflate(layoutInflater)
    }

    override fun getPortGridView(): PortGridView = binding.portGrid

    override fun getCountView(): AppCompatTextView = binding.titlePortInfo

    override fun getSelectAllView(): AppCompatTextView = binding.linkSelectAll

    override fun getDeselectAllView(): AppCompatTextView = binding.linkClearSelect

    override fun getSelectedCountView(): AppCompatTextView = binding.textSelected


    /**
     * The screen counts as dirty only while at least one port is selected; with none, the rate
     * inputs are hidden.
     */
    override fun onSelectionUpdated() {
        val selectedPorts = getSelectedItems2()
        if (!selectedPorts.isNullOrEmpty()) {
            setDirty(true)
            binding.rateSettings.visibility = View.VISIBLE
            binding.rateSettingsTip.visibility = View.VISIBLE
        } else {
            setDirty(false)
            binding.rateSettings.visibility = View.GONE
            binding.rateSettingsTip.visibility = View.GONE
        }
    }

    override fun updateConfig(switchIndex: Int?) {
        val selectedPorts = getSelectedItems2()
        // Nothing is filled in without a selection or before the configs have arrived.
        if (selectedPorts.isNullOrEmpty()) return
        val base = rateConfigs
        if (base.isNullOrEmpty()) return
        // With a switchIndex, the port comes from the full port list at that position. An
        // out-of-range index, such as 5 in a list of 3, falls back to the first selected port.
        val port = if (switchIndex != null) {
            getPortList()?.let { list ->
                list.getOrNull(switchIndex) ?: selectedPorts.firstOrNull()
            }
        } else {
            selectedPorts.firstOrNull()
        }
        val config = port?.let { base.getOrNull(it.indexInList) }

        binding.inputInRate.setValue(config?.inrate.toString())
        binding.inputEgRate.setValue(config?.egrate.toString())
    }

    /**
     * Returns null when nothing is selected, so the caller sends nothing.
     */
    override fun readCurrentValue(): PortRateConfig? {
        val selectedPorts = getSelectedItems2()
        if (selectedPorts.isNullOrEmpty()) return null
        val config = PortRateConfig()
        config.portbitmap = PortBitmapUtil.fromPortList(
            selectedPorts.map { it.label?.toIntOrNull() ?: 0 },
        )
        // Empty or non-numeric text leaves the rate null.
        config.inrate = binding.inputInRate.inputValue.text.toString().toIntOrNull()
        config.egrate = binding.inputEgRate.inputValue.text.toString().toIntOrNull()
        return config
    }

    // Copies the new rates onto the cached configs of the ports set in the bitmap (ports are 1-based).
    fun applyRateToPorts(data: PortRateConfig) {
        val base = rateConfigs ?: return
        if (base.isNullOrEmpty()) return
        // A missing bitmap is read as 0L.
        val enabled = PortBitmapUtil.getEnabledPorts(data.portbitmap ?: 0L)
        // Cache index 0 is port 1; if the bitmap enables ports 2 and 3, only entries at indexes 1
        // and 2 take the new rates.
        base.forEachIndexed { index, config ->
            val port = index + 1
            if (port in enabled) {
                config.inrate = data.inrate
                config.egrate = data.egrate
            }
        }
    }

    override fun setupViews() {
        refreshSelectionText()

        binding.inputInRate.setHint(("0-${NUMBER_MAX}"))

        binding.inputEgRate.setHint(("0-${NUMBER_MAX}"))

        // Checks that the text lies between NUMBER_MIN and NUMBER_MAX, using the formatted range
        // string as its message.
        val countValidatorA =
            RangeTextWatcher(
                binding.inputInRate.inputValue,
                NUMBER_MIN.toFloat(),
                NUMBER_MAX.toFloat(),
                true,
                this.getString(
                    R.string.input_range_format,
                ).format(NUMBER_MIN, NUMBER_MAX),
            )
        binding.inputInRate.inputValue.addTextChangedListener(countValidatorA)
        // Limits the keyboard to digits, matching the integer parsing in readCurrentValue.
        binding.inputInRate.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        validators += countValidatorA

        val countValidatorB =
            RangeTextWatcher(
                binding.inputEgRate.inputValue,
                NUMBER_MIN.toFloat(),
                NUMBER_MAX.toFloat(),
                true,
                this.getString(
                    R.string.input_range_format,
                ).format(NUMBER_MIN, NUMBER_MAX),
            )
        binding.inputEgRate.inputValue.addTextChangedListener(countValidatorB)
        binding.inputEgRate.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        validators += countValidatorB

        // The label and the arrow both open the same rate detail view.
        binding.portInfoEntry.labelText.setOnClickListener {
            openPortDetail(PortInfoTableActivity.rateType)
        }
        binding.portInfoEntry.arrowIcon.setOnClickListener {
            openPortDetail(PortInfoTableActivity.rateType)
        }
    }

    override fun shouldSaveOnExit(): Boolean {
        // Stops at the first invalid watcher and moves focus to its field, so the user sees which
        // input to correct.
        validators.forEach {
            if (!it.isValid()) {
                it.getInputView().requestFocus()
                return false
            }
        }
        return true
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // A failed fetch is ignored; the cache stays null and updateConfig returns early.
        viewModel.fetchRateLimit(
            isLogin = true,
            success = {
                rateConfigs = it
                updateConfig(null)
            },
            failed = { _, _ -> },
        )
    }

    override fun onMenuSelected(view: View) {
        runAfterSave {
            // If nothing is selected, no request is sent.
            val data = readCurrentValue() ?: return@runAfterSave
            // The cache is updated only after the switch accepts the request, so a failed request
            // leaves the cached rates unchanged.
            viewModel.sendRequest(
                apiMethod = SwitchMethod.SET_RATE_LIMIT,
                data = data,
                success = {
                    ToastUtil.showToastByLength(
                        this@SpeedLimitActivity,
                        getString(R.string.set_success),
                    )
                    applyRateToPorts(data)
                },
                failed = { _, error ->
                    ToastUtil.showToastByLength(
                        this@SpeedLimitActivity,
                        error ?: getString(R.string.set_failed),
                    )
                },
            )
        }
    }

    companion object {
        /**
         * These bounds drive both the input hints and the range watchers.
         */
        private const val NUMBER_MIN = 0
        private const val NUMBER_MAX = 1000000
    }
}
