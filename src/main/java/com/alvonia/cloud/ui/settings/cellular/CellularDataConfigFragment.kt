/*
 * Edits a CellularDataConfig handed to Factory.create, in the screen flow that BaseBindingFragment
 * drives. initViews splits the raw total, monthly and limit values into an amount plus an "m" or
 * "g" unit for display. It then wires the toggles and builds seven validators in a fixed order,
 * which isDirtyCheckEnabled reads by index. Each toggle writes "1" or "0" back into the shared
 * config and rebinds it, so the layout tracks the flags. computeInitialValue turns the displayed
 * amounts back into raw values through computeStoredValue and keeps only the fields the current
 * toggles expose.
 */
package com.alvonia.cloud.ui.settings.cellular

import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import app.cloud.BaseBindingFragment
import app.cloud.CellularDataBindingBase
import app.cloud.CellularViewModel
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.NumberInputFilter
import app.cloud.RangeTextWatcher
import app.cloud.AppUtils

import com.alvonia.cloud.data.CellularDataConfig
import com.alvonia.cloudapp.R

import java.util.ArrayList
import java.util.Locale

class CellularDataConfigFragment : BaseBindingFragment<CellularViewModel, CellularDataBindingBase>() {
    /**
     * Set only by Factory.create and mutated in place by the toggle handlers and
     * refreshComputedValues. When it is null, computeInitialValue returns a default
     * CellularDataConfig.
     */
    private var config: CellularDataConfig? = null
    /**
     * Filled by setupInputValidators in this order: 0 start date, 1 total data, 2 monthly data, 3
     * limit, 4 alert threshold, 5 alert SMS text, 6 phone. isDirtyCheckEnabled indexes this list,
     * so reordering the add calls changes which field each check covers.
     */
    private val validators: MutableList<FieldValidator> = ArrayList()

    // ==================== BaseBindingFragment contract ====================

    override fun createViewModel(): CellularViewModel {
        // activityViewModels scopes the view model to the host activity, so other fragments of
        // that activity share this instance.
        val viewModel: CellularViewModel by activityViewModels()
        return viewModel
    }

    /**
     * Builds a fresh snapshot that holds only the fields the current toggles make visible. Fields
     * of hidden sections keep CellularDataConfig defaults and are left out of the comparison data.
     */
    override fun computeInitialValue(): CellularDataConfig {
        val ci = CellularDataConfig()
        val src = config ?: return ci

        ci.simslot = src.simslot
        ci.monthly = src.monthly
        if (src.monthly == "1") {
            ci.start_date = src.start_date
            // The amount comes from the config, but the unit is the selection widget's current
            // text.
            ci.monthly_data = computeStoredValue(
                src.monthly_data_computed,
                AppUtils.getSelectionText(binding.monthlyDataItem.selectedName),
                src.monthly_data
            )
        } else {
            ci.total_data = computeStoredValue(
                src.total_data_computed,
                AppUtils.getSelectionText(binding.totalDataItem.selectedName),
                src.total_data
            )
        }
        ci.data_limit = src.data_limit
        if (src.data_limit == "1") {
            ci.limit = computeStoredValue(
                src.limit_computed,
                AppUtils.getSelectionText(binding.limitItem.selectedName),
                src.limit
            )
            ci.alert = src.alert
            if (src.alert == "1") {
                ci.usage_alert = src.usage_alert
                ci.alertsms = src.alertsms
                ci.smsphone = src.smsphone
            }
        }
        return ci
    }

    override fun createBinding(inflater: LayoutInflater): CellularDataBindingBase {
        val base = CellularDataBindingBase.inflate(inflater)
        // Variable id 4 is the same layout variable that every handler below rebinds after
        // changing config.
        base.setVariable(4, config)
        return base
    }

    override fun onInitialValueSet() {
        val container = binding.root as ViewGroup
        // Any text edit under the root, and any unit pick below, only notifies the dirty state;
        // the picked index is ignored.
        addTextChangeListeners(container)
        binding.totalDataItem.selectedName.setOnSelectionListener { onTotalUnitSelected(it) }
        binding.monthlyDataItem.selectedName.setOnSelectionListener { onMonthlyUnitSelected(it) }
        binding.limitItem.selectedName.setOnSelectionListener { onLimitUnitSelected(it) }
    }

    override fun onCloseRequested() {
        super.onCloseRequested()
        val container = binding.root as ViewGroup
        // Clears focus from every input under the root after the base class has handled the close.
        clearAllFocus(container)
    }

    override fun initViews() {
        // Fills the *_computed fields that computeInitialValue reads, so it runs ahead of
        // captureInitialValue.
        refreshComputedValues()
        binding.monthlyItem.toggle.setOnCheckedChangeListener { _, fl -> onMonthlyToggled(fl) }
        binding.dataLimitItem.toggle.setOnCheckedChangeListener { _, fl -> onDataLimitToggled(fl) }
        binding.alertItem.toggle.setOnCheckedChangeListener { _, fl -> onAlertToggled(fl) }
        setupInputValidators()
        captureInitialValue()
    }

    /**
     * Returns true only when every input the current flags use passes its validator. Otherwise it
     * focuses the first failing input and returns false. For example, with monthly off, limit on
     * and alert off, it checks indexes 1 and 3.
     */
    override fun isDirtyCheckEnabled(): Boolean {
        // Focus the first invalid input among those the current settings use
        if (config?.monthly == "1" && !validators[0].isValid()) {
            validators[0].getInputView().requestFocus()
            return false
        }
        if (config?.monthly != "1") {
            if (!validators[1].isValid()) {
                validators[1].getInputView().requestFocus()
                return false
            }
        } else if (!validators[2].isValid()) {
            validators[2].getInputView().requestFocus()
            return false
        }
        if (config?.data_limit == "1") {
            if (!validators[3].isValid()) {
                validators[3].getInputView().requestFocus()
                return false
            }
            if (config?.alert == "1") {
                // Indexes 4 to 6 are the alert threshold, SMS text and phone validators.
                validators.forEachIndexed { idx, v ->
                    if (idx > 3 && !v.isValid()) {
                        v.getInputView().requestFocus()
                        return false
                    }
                }
            }
        }
        return true
    }

    // ==================== Private helpers ====================

    private fun onTotalUnitSelected(idx: Int) = notifyDirtyState()

    private fun onMonthlyToggled(checked: Boolean) {
        // Parses as (monthly == "1") != checked, so nothing happens when the toggle already
        // matches the config. executePendingBindings applies the layout change before
        // notifyDirtyState runs.
        if (config?.monthly == "1" != checked) {
            config?.monthly = if (checked) "1" else "0"
            binding.setVariable(4, config)
            binding.executePendingBindings()
            notifyDirtyState()
        }
    }

    private fun onLimitUnitSelected(idx: Int) = notifyDirtyState()

    private fun onMonthlyUnitSelected(idx: Int) = notifyDirtyState()

    private fun onDataLimitToggled(checked: Boolean) {
        // Same pattern as onMonthlyToggled, for the data_limit flag.
        if (config?.data_limit == "1" != checked) {
            config?.data_limit = if (checked) "1" else "0"
            binding.setVariable(4, config)
            binding.executePendingBindings()
            notifyDirtyState()
        }
    }

    private fun onAlertToggled(checked: Boolean) {
        // Same pattern as onMonthlyToggled, for the alert flag.
        if (config?.alert == "1" != checked) {
            config?.alert = if (checked) "1" else "0"
            binding.setVariable(4, config)
            binding.executePendingBindings()
            notifyDirtyState()
        }
    }

    /**
     * A null or empty raw value leaves its amount and unit pair untouched. An empty alert SMS gets
     * the default string before the rebind.
     */
    private fun refreshComputedValues() {
        val totalParts = splitDataValue(config?.total_data)
        val monthlyParts = splitDataValue(config?.monthly_data)
        val limitParts = splitDataValue(config?.limit)
        if (totalParts != null) {
            config?.total_data_computed = totalParts[0]
            config?.total_data_computed_unit = totalParts[1]
        }
        if (monthlyParts != null) {
            config?.monthly_data_computed = monthlyParts[0]
            config?.monthly_data_computed_unit = monthlyParts[1]
        }
        if (limitParts != null) {
            config?.limit_computed = limitParts[0]
            config?.limit_computed_unit = limitParts[1]
        }
        if (config?.alertsms.isNullOrEmpty()) {
            config?.alertsms = getStringSafe(R.string.default_alert_sms)
        }
        binding.setVariable(4, config)
        binding.executePendingBindings()
    }

    // Splits a raw value into an amount rounded to two decimals and its unit: "m" below one million, else "g"
    fun splitDataValue(value: String?): Array<String>? {
        if (value.isNullOrEmpty()) return null
        try {
            // Non-numeric text is treated as 0, so it yields 0 with unit "m".
            val num = value.toFloatOrNull() ?: 0f
            if (num < 1000000f) {
                // Formatting to two decimals and parsing back rounds the amount: 1500 gives
                // "1.50", which becomes 1.5, and 1234 gives 1.23. Locale.US keeps the decimal
                // point a dot so that toFloat can parse it.
                val mb = String.format(Locale.US, "%.2f", num / 1000.0).toFloat()
                return arrayOf(AppUtils.trimFloat(mb).toString(), "m")
            }
            // For example, 2500000 gives 2.5 and 1234567 gives 1.23, both with unit "g".
            val gb = String.format(Locale.US, "%.2f", num / 1000000.0).toFloat()
            return arrayOf(AppUtils.trimFloat(gb).toString(), "g")
        } catch (e: NumberFormatException) {
            return null
        }
    }

    // Converts an amount and unit back to the raw value, keeping the original when the amount is unchanged
    fun computeStoredValue(computed: String?, unit: String?, fallback: String?): String? {
        // If the fallback still displays as the current amount and unit, the user left it alone,
        // and the exact raw value is kept. Reconverting "1.23" "g" would give 1230000 instead of
        // the original 1234567.
        if (!fallback.isNullOrEmpty()) {
            val parts = splitDataValue(fallback)
            if (parts != null && parts[0] + parts[1] == computed + unit) {
                return fallback
            }
        }
        if (computed.isNullOrEmpty()) return null
        // Any unit other than "m" is treated as "g". So 1.5 with "m" gives 1500, and 2 with "g"
        // gives 2000000. toFloat throws NumberFormatException on text it cannot parse.
        val multiplier = if (unit == "m") 1000 else 1000000
        return (computed.toFloat() * multiplier).toLong().toString()
    }

    private fun setupInputValidators() {
        // Monthly start-date input (day of month: 1-31)
        val monthlyInput = RangeTextWatcher(
            binding.startDateItem.inputView, 1f, 31f, true,
            getString(R.string.input_range_hint).format(1, 31)
        )
        binding.startDateItem.inputView.addTextChangedListener(monthlyInput)
        // The day-of-month field takes whole numbers only; the amount fields below get
        // NumberInputFilter instead.
        binding.startDateItem.inputView.inputType = InputType.TYPE_CLASS_NUMBER
        validators.add(monthlyInput)

        // Total data input
        val totalInput = RangeTextWatcher(
            binding.totalDataItem.inputView, 0f, 10000f, true,
            getString(R.string.input_range_hint).format(0, 10000)
        )
        binding.totalDataItem.inputView.addTextChangedListener(totalInput)
        binding.totalDataItem.inputView.filters = arrayOf<InputFilter>(NumberInputFilter())
        validators.add(totalInput)

        // Monthly data input
        val monthlyDataInput = RangeTextWatcher(
            binding.monthlyDataItem.inputView, 0f, 10000f, true,
            getString(R.string.input_range_hint).format(0, 10000)
        )
        binding.monthlyDataItem.inputView.addTextChangedListener(monthlyDataInput)
        binding.monthlyDataItem.inputView.filters = arrayOf<InputFilter>(NumberInputFilter())
        validators.add(monthlyDataInput)

        // Data limit input
        val limitInput = RangeTextWatcher(
            binding.limitItem.inputView, 0f, 10000f, true,
            getString(R.string.input_range_hint).format(0, 10000)
        )
        binding.limitItem.inputView.addTextChangedListener(limitInput)
        binding.limitItem.inputView.filters = arrayOf<InputFilter>(NumberInputFilter())
        validators.add(limitInput)

        // Alert threshold input (1-99)
        val alertInput = RangeTextWatcher(
            binding.usageAlertItem.inputValue, 1f, 99f, true,
            getString(R.string.input_range_hint).format(1, 99)
        )
        binding.usageAlertItem.inputValue.addTextChangedListener(alertInput)
        binding.usageAlertItem.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        validators.add(alertInput)

        // SMS alert text input
        val smsInput = InputValidator(binding.inputAlertMsg)
        binding.inputAlertMsg.addTextChangedListener(smsInput)
        // LengthFilter caps the alert SMS at 70 characters and drops anything typed past that.
        binding.inputAlertMsg.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(70))
        validators.add(smsInput)

        // Phone number input
        val phoneInput = InputValidator(binding.smsPhoneItem.inputView)
        binding.smsPhoneItem.inputView.addTextChangedListener(phoneInput)
        binding.smsPhoneItem.inputView.inputType = InputType.TYPE_CLASS_NUMBER
        validators.add(phoneInput)
    }

    companion object Factory {
        /**
         * The only place config is set. The fragment keeps and mutates the passed object itself,
         * not a copy, so the caller sees every toggle change.
         */
        fun create(dataConfig: CellularDataConfig): CellularDataConfigFragment {
            val frag = CellularDataConfigFragment()
            frag.config = dataConfig
            return frag
        }
    }
}
