/*
 * Edits the advanced IPsec phase 1 and phase 2 settings of a VPN policy that arrives in the
 * intent, then returns the edited copy as the activity result. loadDeviceInfo reads the config
 * from the intent, createBinding hands it and the view model to the layout, and initDeviceControl
 * sets input limits and range watchers. The save menu icon doubles as the dirty flag: setDirty
 * toggles it and shouldConfirmExit reads it. readCurrentValue rebuilds the config from the
 * selection views for saveAndFinish.
 */
package com.alvonia.cloud.ui.vpn

import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.activity.viewModels
import app.cloud.DensityHelper
import app.cloud.AppUtils
import app.cloud.IntentExtractor
import app.cloud.FieldValidator
import app.cloud.RangeTextWatcher
import app.cloud.ToastUtil
import app.cloud.ViewDataBindingBase
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.IPsecConfig
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class IPsecAdvancedActivity : BaseFormActivity<VpnConfigViewModel, ViewDataBindingBase>() {
    private var policyConfig: IPsecConfig? = null
    /**
     * Range watchers in insertion order (dpd, IKE lifetime, rekey time, rekey count, lifetime);
     * mutableSetOf keeps that order, and shouldSaveOnExit's index check relies on it.
     */
    private var validators = mutableSetOf<FieldValidator>()

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Starts disabled so the form counts as unchanged until setDirty enables the save icon.
        getMenuIconView()?.isEnabled = false
        setupInputFields()
        setupValidators()
        // Captures the baseline 100 ms after setup, on the UI thread.
        binding.root.postDelayed({ captureInitialValue() }, 100)
    }

    private fun setupInputFields() {
        binding.label1.text = "${getString(R.string.phase)} 1"
        binding.label2.text = "${getString(R.string.phase)} 2"

        // Names are capped at 28 characters; longer pasted text is cut by the filter.
        binding.name1Field.inputValue.filters = arrayOf(InputFilter.LengthFilter(28))
        binding.name2Field.inputValue.filters = arrayOf(InputFilter.LengthFilter(28))

        // Each numeric field is limited to 100 dp wide and a plain digit keyboard, so
        // TYPE_CLASS_NUMBER offers no sign or decimal point.
        binding.ikeLifetimeField.inputView.maxWidth =
            DensityHelper.dpToPx(this, 100)
        binding.ikeLifetimeField.inputView.inputType = InputType.TYPE_CLASS_NUMBER
        binding.rekeyTimeField.inputField.maxWidth =
            DensityHelper.dpToPx(this, 100)
        binding.rekeyTimeField.inputField.inputType = InputType.TYPE_CLASS_NUMBER
        binding.rekeyCountField.inputField.maxWidth =
            DensityHelper.dpToPx(this, 100)
        binding.rekeyCountField.inputField.inputType = InputType.TYPE_CLASS_NUMBER
        binding.lifetimeField.inputView.maxWidth =
            DensityHelper.dpToPx(this, 100)
        binding.lifetimeField.inputView.inputType = InputType.TYPE_CLASS_NUMBER
    }

    private fun saveAndFinish() {
        // The result goes under the same key that loadDeviceInfo reads, so the caller gets the
        // edited copy back.
        val config = readCurrentValue()
        ToastUtil.showToastByLength(this, getString(R.string.save_success))
        val data = Intent().apply { putExtra("vpn_policy_config", config) }
        setResult(RESULT_OK, data)
        finish()
    }

    override fun shouldSaveOnExit(): Boolean {
        // Stops at the first failing validator in insertion order and focuses its field, so only
        // one error is raised per attempt.
        validators.forEachIndexed { index, validator ->
            // Validators from index 5 on only count while DPD is enabled
            val filter = index >= 5 && policyConfig?.dpdenable != "1"
            if (!filter && !validator.isValid()) {
                validator.getInputView().requestFocus()
                return false
            }
        }
        return true
    }

    override fun shouldConfirmExit(): Boolean {
        // An enabled save icon means there are unsaved edits, so leaving asks for confirmation
        // only then.
        return getMenuIconView()?.isEnabled == true
    }

    /**
     * 设置输入框验证
     */
    private fun setupValidators() {
        // A unit change rewrites the unit label and marks the form changed.
        binding.ikeLifetimeField.selectionView.setOnSelectionListener { showIkeUnitHint(it) }
        binding.lifetimeField.selectionView.setOnSelectionListener { showLifetimeUnitHint(it) }

        // Accepts 0 to 10, as the hint says; the DPD field is made numeric here rather than in
        // setupInputFields.
        RangeTextWatcher(
            binding.dpdField.inputValue,
            0f,
            10f,
            true,
            String.format(getString(R.string.input_range_hint), 0, 10)
        ).let {
            binding.dpdField.inputValue.addTextChangedListener(it)
            binding.dpdField.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
            validators.add(it)
        }

        RangeTextWatcher(
            binding.ikeLifetimeField.inputView,
            1f,
            168f,
            true,
            String.format(getString(R.string.input_range_hint), 1, 168)
        ).let {
            binding.ikeLifetimeField.inputView.addTextChangedListener(it)
            validators.add(it)
        }

        RangeTextWatcher(
            binding.rekeyTimeField.inputField,
            1f,
            3600f,
            true,
            String.format(getString(R.string.input_range_hint), 1, 3600)
        ).let {
            binding.rekeyTimeField.inputField.addTextChangedListener(it)
            validators.add(it)
        }

        RangeTextWatcher(
            binding.rekeyCountField.inputField,
            0f,
            100f,
            true,
            String.format(getString(R.string.input_range_hint), 0, 100)
        ).let {
            binding.rekeyCountField.inputField.addTextChangedListener(it)
            validators.add(it)
        }

        RangeTextWatcher(
            binding.lifetimeField.inputView, 1f, 168f, true,
            String.format(getString(R.string.input_range_hint), 1, 168)
        ).let {
            binding.lifetimeField.inputView.addTextChangedListener(it)
            validators.add(it)
        }
    }

    private fun showIkeUnitHint(position: Int) {
        // For position 0 the label becomes "(" + timeUnits[0] + ")"; onFormChanged flags the
        // change because readCurrentValue reads this text as the unit.
        binding.ikeLifetimeField.selectionView.text =
            "(" + viewModel.timeUnits?.get(position) + ")"
        onFormChanged()
    }

    private fun showLifetimeUnitHint(position: Int) {
        binding.lifetimeField.selectionView.text =
            "(" + viewModel.timeUnits?.get(position) + ")"
        onFormChanged()
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // Stays null when the extra is absent, and readCurrentValue then starts from a fresh
        // IPsecConfig.
        policyConfig =
            IntentExtractor.getExtra(intent, "vpn_policy_config", IPsecConfig::class.java)
        policyConfig?.splitTime2()
    }

    override fun setDirty(enable: Boolean) {
        getMenuIconView()?.isEnabled = enable
    }

    override fun createViewModel(): VpnConfigViewModel {
        // The delegate is first read here, so the model is created now and its options load before
        // binding receives it.
        val model: VpnConfigViewModel by viewModels()
        model.loadAdvancedOptions(this)
        return model
    }

    override fun createBinding(): ViewDataBindingBase {
        // Binds whatever policyConfig holds at the moment this runs.
        return ViewDataBindingBase.inflate(layoutInflater).apply {
            // Data-binding variable ids for the config and the view model
            setVariable(27, policyConfig)
            setVariable(BR.viewModel, viewModel)
        }
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem {
        return BaseActivity.AppMenuItem(2, R.drawable.ic_save)
    }

    override fun onMenuSelected(view: View) {
        // saveAndFinish runs only through runAfterSave's callback.
        runAfterSave { saveAndFinish() }
    }

    override fun readCurrentValue(): IPsecConfig {
        // Works on a copy so the incoming policyConfig stays unchanged and fields not shown on
        // this screen carry over.
        return (policyConfig?.copy() ?: IPsecConfig()).apply {
            keyexchange = AppUtils.getSelectionText(binding.keyExchangeField.selectedName)
            aggressive = AppUtils.getSelectionText(binding.aggressiveField.selectedName)
            mode = AppUtils.getSelectionText(binding.modeField.selectedName)
            p1_encryption_algorithm = AppUtils.getSelectionText(binding.p1EncField.selectedName)
            p1_hash_algorithm = AppUtils.getSelectionText(binding.p1HashField.selectedName)
            p1_dh_group = AppUtils.getSelectionText(binding.p1DhField.selectedName)
            // The number comes from policyConfig and the unit from the selection text: with
            // ikelifetime_num "24" the result is "24" followed by that text; an empty or null
            // number keeps the copied ikelifetime.
            policyConfig?.ikelifetime_num?.takeIf { it.isNotEmpty() }?.let {
                ikelifetime = it + AppUtils.getSelectionText(binding.ikeLifetimeField.selectionView)
            }
            tunnel_type = AppUtils.getSelectionText(binding.tunnelField.selectedName)
            p2_encryption_algorithm = AppUtils.getSelectionText(binding.p2EncField.selectedName)
            p2_hash_algorithm = AppUtils.getSelectionText(binding.p2HashField.selectedName)
            p2_dh_group = AppUtils.getSelectionText(binding.p2DhField.selectedName)
            // Same rule as ikelifetime, applied to the phase 2 lifetime.
            policyConfig?.lifetime_num?.takeIf { it.isNotEmpty() }?.let {
                lifetime = it + AppUtils.getSelectionText(binding.lifetimeField.selectionView)
            }
        }
    }
}
