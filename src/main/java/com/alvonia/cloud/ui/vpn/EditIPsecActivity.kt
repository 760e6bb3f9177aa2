/*
 * Edits one IPsec policy, or creates a new one when the launching intent carries no config, and
 * sends it to the device through VpnConfigViewModel. loadDeviceInfo picks the config,
 * createBinding binds it to the form, and initDeviceControl sets up the inputs, validators and
 * listeners. It then records the starting form state after a short delay. The enabled state of the
 * save icon doubles as the dirty flag read on exit. Settings from the advanced screen come back in
 * pendingConfig, and readCurrentValue lays the main form fields over them before saving.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.IPsecConfig
import com.alvonia.cloud.data.VpnSetConfig
import com.alvonia.cloud.network.Error
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import app.cloud.Analytics
import app.cloud.AppUtils
import app.cloud.VpnConfigSavedEvent
import app.cloud.DensityHelper
import app.cloud.EditIpsecBinding
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.IntentExtractor
import app.cloud.IpAddressValidator
import app.cloud.MessageDialogFragment
import app.cloud.RangeTextWatcher
import app.cloud.SsidTextWatcher
import app.cloud.ToastUtil
import app.cloud.VpnConfigViewModel
import org.greenrobot.eventbus.EventBus

class EditIPsecActivity : BaseFormActivity<VpnConfigViewModel, EditIpsecBinding>() {
    /**
     * Bound to the layout as BR.config; readCurrentValue takes the main fields from it, and the
     * DPD switch writes dpdenable straight into it.
     */
    private var originalConfig: IPsecConfig? = null
    /**
     * Stays null until the advanced screen is opened; once set, it is the base that
     * readCurrentValue copies, so advanced settings survive into the save.
     */
    private var pendingConfig: IPsecConfig? = null
    /**
     * When true, readCurrentValue leaves name unset and the title shows the add-policy text.
     */
    private var isNewConfig = false
    /**
     * Set only after a CONFIG_CONFLICT reply; it stops the exit confirmation from appearing again
     * for a save the device already refused.
     */
    private var conflictDetected: Boolean = false

    private val advancedLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (Activity.RESULT_OK == result.resultCode) {
            val updated = IntentExtractor.getExtra(
                result.data, "vpn_policy_config", IPsecConfig::class.java
            )
            if (updated != null) {
                pendingConfig = updated
                onFormChanged()
            }
        }
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem = BaseActivity.AppMenuItem(2, R.drawable.ic_save)

    override fun onMenuSelected(view: View) {
        runAfterSave { saveIPsec() }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        val existing = IntentExtractor.getExtra(
            intent, "vpn_policy_config", IPsecConfig::class.java
        )
        originalConfig = existing
        isNewConfig = existing == null
        // Without a passed config, a fresh IPsecConfig gets its defaults from deviceHost, so the
        // form never binds null.
        if (isNewConfig) {
            originalConfig = IPsecConfig(null, "1").also { it.setDefault(deviceHost) }
        }
        originalConfig?.splitTime1()
    }

    override fun createViewModel(): VpnConfigViewModel {
        return ViewModelLazy(
            VpnConfigViewModel::class, { viewModelStore },
            { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras }
        ).value.also { it.loadDpdOptions(this) }
    }

    /**
     * Binds whatever originalConfig holds when called, so it relies on loadDeviceInfo having run
     * first.
     */
    override fun createBinding(): EditIpsecBinding =
        EditIpsecBinding.inflate(layoutInflater).apply {
            setVariable(BR.config, originalConfig)
            setVariable(BR.viewModel, viewModel)
        }

    override fun initDeviceControl() {
        super.initDeviceControl()

        getMenuIconView()?.apply {
            // Save starts disabled; setDirty turns it on once the form differs from its captured
            // start.
            isEnabled = false
        }

        // For an existing policy with no policy_name, the default title is shown instead.
        val titleRes = when {
            isNewConfig -> getString(R.string.add_ipsec_title)
            else -> originalConfig?.policy_name ?: getString(R.string.default_policy_title)
        }
        setTitle(titleRes)

        setupInputFields()
        bindListeners()

        // Capture the initial form state once the views are bound
        binding.root.postDelayed({ captureInitialValue() }, 100L)
    }

    override fun shouldConfirmExit(): Boolean {
        // Asks for confirmation only when there are unsaved edits and no conflict has been
        // reported.
        return !conflictDetected && getMenuIconView()?.isEnabled == true
    }

    override fun setDirty(dirty: Boolean) {
        getMenuIconView()?.isEnabled = dirty
    }

    override fun shouldSaveOnExit(): Boolean {
        // The set keeps insertion order, so the indices follow the adds in bindListeners: 0 to 4
        // are policy name, gateway, local subnet, remote subnet and key, while 5 and 6 are DPD
        // delay and timeout. The first invalid field gets focus and stops the check.
        for (i in validators.indices) {
            val validator = validators.elementAt(i)
            // Validators from index 5 on belong to the DPD fields and only count while DPD is enabled
            if (i >= 5 && originalConfig?.dpdenable != "1") {
                continue
            }
            if (!validator.isValid()) {
                validator.getInputView().requestFocus()
                return false
            }
        }
        return true
    }

    private val validators = mutableSetOf<FieldValidator>()

    /**
     * Example: after the advanced screen returns, its copy keeps the advanced values, while
     * policy_name, gateway, subnets and key are overwritten from originalConfig.
     */
    override fun readCurrentValue(): VpnSetConfig {
        val result = VpnSetConfig()
        val config = pendingConfig?.copy() ?: IPsecConfig()
        val source = originalConfig

        // A null source yields enabled "1".
        config.enabled = source?.enabled ?: "1"
        if (!isNewConfig) {
            config.name = source?.name
        }

        config.policy_name = source?.policy_name
        config.gateway = source?.gateway
        config.local_subnet = source?.local_subnet
        config.remote_subnet = source?.remote_subnet
        config.pre_shared_key = source?.pre_shared_key

        // With DPD on, the timeout is dpdtimeout_num joined to the selected unit text, so "30"
        // plus the unit text is sent as one string. A null or empty number leaves whatever
        // dpdtimeout the copy already had.
        if (source?.dpdenable == "1") {
            config.dpdenable = "1"
            config.dpddelay = source.dpddelay
            source?.let {
                if (!it.dpdtimeout_num.isNullOrEmpty()) {
                    config.dpdtimeout = it.dpdtimeout_num + AppUtils.getSelectionText(binding.itemDpdTimeout.selectionView)
                }
            }
            config.dpdaction = AppUtils.getSelectionText(binding.itemDpdAction.selectedName)
        } else {
            config.dpdenable = "0"
        }

        config.clearTempData()
        result.ipsecs2s = config
        return result
    }

    private fun setupInputFields() {
        // The pre-shared key starts hidden; the tag on btnPwdView tracks later toggles.
        AppUtils.togglePasswordVisibility(
            false,
            binding.itemPreSharedKey.inputValue,
            binding.itemPreSharedKey.btnPwdView
        )

        val dp = DensityHelper
        // The DPD delay and timeout inputs are capped at 100dp wide and get a digits-only
        // keyboard, which matches the whole-number ranges checked below.
        binding.itemDpdDelay.inputValue.apply {
            maxWidth = dp.dpToPx(
                this@EditIPsecActivity,
                100
            )
            inputType = InputType.TYPE_CLASS_NUMBER
        }

        binding.itemDpdTimeout.inputView.apply {
            maxWidth = dp.dpToPx(
                this@EditIPsecActivity,
                100
            )
            inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    private fun bindListeners() {
        // A tag that is still null counts as not true, so the first tap shows the key.
        binding.itemPreSharedKey.btnPwdView.setOnClickListener { view ->
            view.tag = view.tag != true
            AppUtils.togglePasswordVisibility(
                view.tag == true,
                binding.itemPreSharedKey.inputValue,
                binding.itemPreSharedKey.btnPwdView
            )
        }

        binding.itemDpdEnable.switchButton.setOnCheckedChangeListener { _, isChecked ->
            val wasEnabled = originalConfig?.dpdenable == "1"
            // Compared with the model so that a switch change echoed back by binding does not
            // rebind or mark the form dirty twice. executePendingBindings refreshes the views that
            // depend on dpdenable at once.
            if (wasEnabled != isChecked) {
                originalConfig?.dpdenable = if (isChecked) "1" else "0"
                binding.setVariable(
                    BR.config,
                    originalConfig
                )
                binding.executePendingBindings()
                onFormChanged()
            }
        }

        binding.itemDpdTimeout.selectionView.setOnSelectionListener { index ->
            binding.itemDpdTimeout.selectionView.setText(
                "(" +
                        viewModel.timeUnits?.get(index).toString() + ")"
            )
            onFormChanged()
        }

        // Keep this add order: shouldSaveOnExit skips validators by index while DPD is off.
        val policyNameWatcher = SsidTextWatcher(binding.itemPolicyName.inputValue)
        binding.itemPolicyName.inputValue.addTextChangedListener(policyNameWatcher)
        validators.add(policyNameWatcher)
        val gatewayValidator = InputValidator(binding.itemGateway.inputValue)
        binding.itemGateway.inputValue.addTextChangedListener(gatewayValidator)
        validators.add(gatewayValidator)
        val localSubnetValidator = IpAddressValidator(binding.itemLocalSubnet.inputValue, true)
        binding.itemLocalSubnet.inputValue.addTextChangedListener(localSubnetValidator)
        validators.add(localSubnetValidator)
        val remoteSubnetValidator = IpAddressValidator(binding.itemRemoteSubnet.inputValue, true)
        binding.itemRemoteSubnet.inputValue.addTextChangedListener(remoteSubnetValidator)
        validators.add(remoteSubnetValidator)
        val preSharedKeyWatcher = SsidTextWatcher(binding.itemPreSharedKey.inputValue)
        binding.itemPreSharedKey.inputValue.addTextChangedListener(preSharedKeyWatcher)
        validators.add(preSharedKeyWatcher)

        val day = getString(R.string.range_hint_format)
        // Delay accepts 1 to 3600 and timeout 1 to 168, and each hint is formatted with the same
        // bounds.
        val delayWatcher = RangeTextWatcher(
            binding.itemDpdDelay.inputValue,
            1.0f,
            3600f,
            true,
            String.format(day, 1, 3600)
        )
        binding.itemDpdDelay.inputValue.addTextChangedListener(delayWatcher)
        validators.add(delayWatcher)
        val hrs = getString(R.string.range_hint_format)
        val timeoutWatcher = RangeTextWatcher(
            binding.itemDpdTimeout.inputView,
            1.0f,
            168f,
            true,
            String.format(hrs, 1, 168)
        )
        binding.itemDpdTimeout.inputView.addTextChangedListener(timeoutWatcher)
        validators.add(timeoutWatcher)

        binding.itemAdvanced.root.setOnClickListener {
            val intent = Intent(this@EditIPsecActivity, IPsecAdvancedActivity::class.java)
            // The first open copies originalConfig; later opens reuse pendingConfig so earlier
            // advanced edits are not lost.
            if (pendingConfig == null) {
                pendingConfig = originalConfig?.copy()
            }
            intent.putExtra("vpn_policy_config", pendingConfig)
            advancedLauncher.launch(intent)
            overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        }

        binding.btnDelete.setOnClickListener {
            // The confirm text is placed on the negative button and the cancel text on the
            // positive one.
            MessageDialogFragment.FACTORY.create(
                getString(R.string.delete_confirm_message),
                negativeLabelRes = R.string.delete_dialog_confirm,
                positiveLabelRes = R.string.delete_dialog_cancel,
                singleButton = false
            ) {
                deleteIPsec()
            }.show(
                supportFragmentManager, "delete_dialog"
            )
        }
    }

    private fun deleteIPsec() {
        // The delete request carries only the policy name. On success the caller receives
        // RESULT_OK with vpn_delete=true.
        val deleteConfig = IPsecConfig(originalConfig?.name)
        val vpnConfig = VpnSetConfig(ipsecs2s = deleteConfig)
        viewModel.saveConfigChecked(vpnConfig, {
            ToastUtil.showToastByLength(
                this@EditIPsecActivity,
                getString(R.string.operation_success)
            )
            val result = Intent()
            result.putExtra("vpn_delete", true)
            setResult(Activity.RESULT_OK, result)
            finish()
        }, { code, message ->
            ToastUtil.showToastByLength(this@EditIPsecActivity, message.toString())
        })
    }

    private fun saveIPsec() {
        Analytics.logEvent("vpn_ipsec_save")

        val config = readCurrentValue()
        // On success the activity posts VpnConfigSavedEvent and finishes without calling
        // setResult, unlike delete.
        viewModel.saveConfigChecked(config, {
            ToastUtil.showToastByLength(
                this@EditIPsecActivity,
                getString(R.string.operation_success)
            )
            EventBus.getDefault().post(VpnConfigSavedEvent())
            finish()
        }, { code, message ->
            if (code != null && code == Error.CONFIG_CONFLICT.code) {
                conflictDetected = true
                MessageDialogFragment.FACTORY.create(
                    getString(R.string.config_conflict_tip),
                    singleButton = true,
                    singleLabelRes = R.string.conflict_confirm
                ).show(
                    supportFragmentManager, "tips_conflict"
                )
            } else {
                ToastUtil.showToastByLength(this@EditIPsecActivity, message.toString())
            }
        })
    }
}
