/*
 * Edits one device's ZeroTier VPN settings through a form. When MQTT is ready, it fetches the
 * current config through the view model and keeps it in zerotierConfig and domainItem. It also
 * pushes protocol and policy into the view model's configData and typesData, then binds the config
 * to the layout. Toggles, selectors and two child editors (domain and subnet, launched for a
 * result) update those same fields and call onFormChanged. On save, readCurrentValue builds a
 * fresh VpnSetConfig, applyPolicyDetails fills in the policy-specific part and saveConfig submits
 * it; a conflict error sets conflictShown so the exit prompt is skipped.
 */
package com.alvonia.cloud.ui.vpn

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.cloud.Analytics
import app.cloud.AppUtils
import app.cloud.ActivityVpnZeroTierBinding
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.MessageDialogFragment
import app.cloud.ToastUtil
import app.cloud.VpnConfigSavedEvent
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.DomainItem
import com.alvonia.cloud.data.PolicyItem
import com.alvonia.cloud.data.VpnSetConfig
import com.alvonia.cloud.data.ZerotierConfig
import com.alvonia.cloud.network.Error
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class ZeroTierActivity : BaseFormActivity<VpnConfigViewModel, ActivityVpnZeroTierBinding>() {

    /**
     * Null until the fetch callback runs, so every ?. access before then does nothing; it also
     * collects edits from the enable toggle and the subnet editor.
     */
    private var zerotierConfig: ZerotierConfig? = null
    /**
     * Read from the launching intent in loadDeviceInfo and shown in the info row.
     */
    private var deviceId3: String? = null
    /**
     * Starts as zerotierConfig.getDomainItem() and is replaced by whatever the domain editor
     * returns.
     */
    private var domainItem: DomainItem? = null

    /**
     * On RESULT_OK, takes the subnet list and rule back from the extra keys that bindListeners
     * sent to the subnet editor.
     */
    private val subnetLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (RESULT_OK == result.resultCode) {
            // API 33+ uses the typed overload; older releases use the untyped one.
            val subnet = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                result.data?.getParcelableArrayListExtra(
                    "vpn_subnet_items",
                    PolicyItem::class.java,
                )
            else result.data?.getParcelableArrayListExtra<PolicyItem>("vpn_subnet_items")
            val rule = result.data?.getStringExtra("vpn_rule")
            // If zerotierConfig is still null the result is dropped, but onFormChanged still runs.
            zerotierConfig?.rule = rule
            zerotierConfig?.subnet = subnet
            onFormChanged()
        }
    }

    private val domainLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (RESULT_OK == result.resultCode) {
            val item: DomainItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                result.data?.getParcelableExtra("vpn_domain_items", DomainItem::class.java)
            else (result.data?.getParcelableExtra<Parcelable>("vpn_domain_items")) as? DomainItem
            if (item != null) {
                domainItem = item
                onFormChanged()
            }
        }
    }


    /**
     * Checked on its own rather than through inputs; secondaryInput is checked only in slave mode.
     */
    private var primaryInput: FieldValidator? = null
    private var secondaryInput: FieldValidator? = null
    /**
     * Holds the primary and secondary row validators, which shouldSaveOnExit checks only for slave
     * with killswitch.
     */
    private var inputs: MutableSet<FieldValidator> = mutableSetOf()
    /**
     * Set once a save hits a config conflict; nothing in this class clears it.
     */
    private var conflictShown = false

    /**
     * Starts loading networks and roles before the model is handed to the base class.
     */
    override fun createViewModel(): VpnConfigViewModel {
        val model: VpnConfigViewModel by viewModels()
        model.loadNetworksAndRoles(this)
        return model
    }

    /**
     * The icon's enabled state doubles as the dirty flag that shouldConfirmExit reads.
     */
    override fun setDirty(enabled: Boolean) {
        menuIconView?.isEnabled = enabled
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem? {
        return BaseActivity.AppMenuItem(2, R.drawable.d)
    }

    /**
     * Checks run in order and the first invalid field gets focus and blocks the save. Slave with
     * killswitch checks every validator in inputs, then primaryInput always, then secondaryInput
     * for slave only; for example, master checks just primaryInput.
     */
    override fun shouldSaveOnExit(): Boolean {
        if ("slave" == viewModel.configData.getValue()) {
            for (input in inputs) {
                if ("killswitch" == viewModel.typesData.getValue() && !input.isValid()) {
                    input.getInputView().requestFocus()
                    return false
                }
            }
        }
        if (primaryInput != null && !primaryInput!!.isValid()) {
            primaryInput!!.getInputView().requestFocus()
            return false
        }
        if ("slave" == viewModel.configData.getValue()) {
            if (secondaryInput != null && !secondaryInput!!.isValid()) {
                secondaryInput!!.getInputView().requestFocus()
                return false
            }
        }
        return true
    }

    /**
     * Returns false once a conflict dialog has been shown, and also when the menu icon is null.
     */
    override fun shouldConfirmExit(): Boolean {
        return if (conflictShown) false else menuIconView?.isEnabled ?: false
        // 已提示配置冲突时允许直接退出
    }

    override fun onMqttReady() {
        super.onMqttReady()

        // Order matters: the fields are set before the view model values and the binding, so
        // listeners and bindings see the fetched config.
        viewModel.fetchZerotier { data: ZerotierConfig? ->
            this.zerotierConfig = data
            this.domainItem = zerotierConfig?.getDomainItem()
            viewModel.configData.setValue(zerotierConfig?.protocol)
            viewModel.typesData.setValue(zerotierConfig?.policy)
            binding.setVariable(65, this.zerotierConfig)
            binding.executePendingBindings()

            // A disabled config captures the baseline at once. An enabled slave config with a
            // domain or subnet policy waits for loadConfigByType, so the loaded list becomes part
            // of the baseline; all other cases capture in the branches below.
            if ("1" != zerotierConfig?.enabled) {
                captureInitialValue()
                dismissProgressDialog()
            }
            if ("slave" == zerotierConfig?.protocol) {
                if ("domain" == zerotierConfig?.policy || "subnet" == zerotierConfig?.policy) {
                    viewModel.loadConfigByType("zerotier", zerotierConfig?.policy ?: "") { policy ->
                        if ("domain" == zerotierConfig?.policy) {
                            // Nulls are removed; the loaded list overwrites the domain list taken
                            // from the fetched config.
                            domainItem?.domain_list = policy.filterNotNull()
                        } else if ("subnet" == zerotierConfig?.policy) {
                            zerotierConfig?.subnet = policy.filterNotNull().toMutableList()
                        }
                        if ("1" == zerotierConfig?.enabled) {
                            captureInitialValue()
                            dismissProgressDialog()
                        }
                    }
                } else {
                    captureInitialValue()
                    dismissProgressDialog()
                }
            } else {
                captureInitialValue()
                dismissProgressDialog()
            }
        }
        // Shown after the fetch starts; each completion path above dismisses it.
        showProgressDialog()
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        deviceId3 = intent.getStringExtra("vpn_zerotier_deviceid")
    }

    override fun createBinding(): ActivityVpnZeroTierBinding {
        val binding: ActivityVpnZeroTierBinding = ActivityVpnZeroTierBinding.inflate(getLayoutInflater())
        // zerotierConfig is normally still null here; onMqttReady binds it again after the fetch.
        binding.setVariable(65, zerotierConfig)
        binding.setVariable(BR.viewModel, viewModel)
        return binding
    }

    /**
     * Copies only enabled into a new ZerotierConfig, so a disabled config is sent with just that
     * field. Master adds access. Any other protocol adds filter, s2s as "1" or "0", policy, its
     * details and the stored gateway.
     */
    override fun readCurrentValue(): VpnSetConfig {
        val config = VpnSetConfig()
        val vpn = ZerotierConfig(zerotierConfig?.enabled)
        if ("1" == vpn.enabled) {
            vpn.protocol = viewModel.configData.getValue()
            vpn.join = zerotierConfig?.join

            if ("master" == vpn.protocol) {
                vpn.access = AppUtils.getSelectionText(binding.accessRow.selectedName)
            } else {
                vpn.filter = AppUtils.getSelectionText(binding.filterRow.selectedName)
                vpn.s2s = if (binding.s2sRow.toggle.isChecked()) "1" else "0"
                vpn.policy = viewModel.typesData.getValue() as String?
                applyPolicyDetails(vpn)
                vpn.gateway = zerotierConfig?.gateway
            }
        }
        config.zerotier = vpn
        return config
    }

    /**
     * subnet copies rule and list from zerotierConfig; domain takes rule, DNS and domain list from
     * domainItem; killswitch takes DNS from zerotierConfig. A null or other policy leaves these
     * fields unset.
     */
    fun applyPolicyDetails(vpn: ZerotierConfig) {
        val policy = vpn.policy
        policy?.let {
            when (it) {
                "subnet" -> {
                    vpn.rule = zerotierConfig?.rule
                    vpn.subnet = zerotierConfig?.subnet
                }

                "domain" -> {
                    vpn.rule = domainItem?.rule
                    // A null custom_dns counts as false and sends an empty DNS list. With dns1
                    // "a", dns2 "" gives ["a"], while dns2 "b" gives ["a", "b"].
                    if (domainItem?.custom_dns == true) {
                        val dns = if (domainItem?.dns2.isNullOrEmpty()) listOf(
                            domainItem?.dns1 ?: ""
                        ) else listOf(
                            domainItem?.dns1 ?: "",
                            domainItem?.dns2 ?: ""
                        )
                        vpn.dns = dns
                    } else {
                        vpn.dns = emptyList<String>()
                    }
                    vpn.domain = domainItem?.domain_list
                }

                "killswitch" -> {
                    // Killswitch always sends DNS; a null dns1 becomes an empty-string entry.
                    val dns = if (zerotierConfig?.dns2.isNullOrEmpty()) listOf(
                        zerotierConfig?.dns1 ?: ""
                    ) else listOf(
                        zerotierConfig?.dns1 ?: "",
                        zerotierConfig?.dns2 ?: ""
                    )
                    vpn.dns = dns
                }
            }
        }
    }

    /**
     * The save icon starts disabled until the form changes; validators are created before the
     * listeners are attached.
     */
    override fun initDeviceControl() {
        super.initDeviceControl()
        menuIconView?.isEnabled = false
        initInputs()
        bindListeners()
    }

    private fun bindListeners() {
        binding.enabledRow.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (("1" == zerotierConfig?.enabled) != isChecked) {
                zerotierConfig?.enabled = if (isChecked) "1" else "0"
                // Rebinds so the layout reflects the new enabled value.
                binding.setVariable(65, zerotierConfig)
                binding.executePendingBindings()
                onFormChanged()
            }
        }

        binding.s2sRow.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onFormChanged()
        }

        binding.protocolRow.selectedName.setOnSelectionListener { i ->
            viewModel.configData.setValue(viewModel.zerotierRoles?.get(i)?.value)
            onFormChanged()
        }

        binding.policyRow.selectedName.setOnSelectionListener { i ->
            viewModel.typesData.setValue(viewModel.policies?.get(i)?.value)
            onFormChanged()
        }

        binding.actionRow.root.setOnClickListener { v ->
            if (viewModel.typesData.getValue() == "domain") {
                val intent = buildDeviceIntent()
                intent.setClass(this@ZeroTierActivity, EditDomainActivity::class.java)
                intent.putExtra(
                    "vpn_config_id",
                    "zerotier",
                )
                // Fills domainItem from the config if the fetch has not done so yet.
                if (domainItem == null) {
                    domainItem = zerotierConfig?.getDomainItem()
                }
                intent.putExtra("vpn_domain_items", domainItem)
                domainLauncher.launch(intent)
                overridePendingTransition(R.anim.b, R.anim.d)
            } else if (viewModel.typesData.getValue() == "subnet") {
                val intent = buildDeviceIntent()
                intent.setClass(this@ZeroTierActivity, RemoteSubnetActivity::class.java)
                intent.putExtra(
                    "vpn_config_id",
                    "zerotier",
                )
                intent.putExtra("vpn_rule", zerotierConfig?.rule)
                // A non-empty list is passed as is, an empty list becomes a new empty ArrayList,
                // and a null list sends no extra.
                if (!zerotierConfig?.subnet.isNullOrEmpty()) {
                    intent.putParcelableArrayListExtra(
                        "vpn_subnet_items",
                        zerotierConfig?.subnet as ArrayList<PolicyItem?>?,
                    )
                } else if (zerotierConfig?.subnet?.isEmpty() == true) {
                    intent.putParcelableArrayListExtra(
                        "vpn_subnet_items",
                        ArrayList<PolicyItem?>(),
                    )
                }
                subnetLauncher.launch(intent)
                overridePendingTransition(
                    R.anim.b,
                    R.anim.d,
                )
            }
        }
    }

    private fun saveConfig() {
        val config: VpnSetConfig = readCurrentValue()

        val protocol = config.zerotier?.protocol ?: ""
        // The protocol is "" when the config is disabled, because readCurrentValue then leaves it
        // unset.
        Analytics.logEvent("vpn_zerotier_save", mapOf("protocol" to protocol))

        viewModel.saveConfigChecked(config, {
            ToastUtil.showToastByLength(
                this,
                getString(R.string.ub)
            )
            // After success the saved config becomes the new baseline, and the icon is disabled so
            // exit no longer prompts.
            setInitialValue(config)
            setDirty(false)
            EventBus.getDefault().post(VpnConfigSavedEvent())
        }, { code: Int?, message: String? ->
            if (Error.CONFIG_CONFLICT.code == code) {
                conflictShown = true
                val dialog = MessageDialogFragment.FACTORY.create(
                    getString(R.string.tc),
                    false, true, null, true,
                    false, null, null,
                    null, false, R.string.t8, false,
                    null, null
                )
                dialog.show(this.supportFragmentManager, "tips_conflict")
            } else {
                ToastUtil.showToastByLength(this, message.toString())
            }
        })
    }

    override fun onMenuSelected(view: View) {
        // The save runs through runAfterSave rather than directly.
        runAfterSave { this.saveConfig() }
    }

    private fun initInputs() {
        binding.infoRow.labelText.setText(
            getString(R.string.x2)
        )
        // Shows "-" when the intent carried no device id.
        binding.infoRow.valueText.setText(if (deviceId3 != null) deviceId3 else "-")

        // These first two validators go into inputs, which is checked only for slave with
        // killswitch.
        val pi1 = InputValidator(binding.primaryRow.inputValue, true)
        binding.primaryRow.inputValue.addTextChangedListener(pi1)
        inputs.add(pi1)

        val sd1 = InputValidator(binding.secondaryRow.inputValue, true, false, true)
        binding.secondaryRow.inputValue.addTextChangedListener(sd1)
        inputs.add(sd1)

        // Its validator is checked on every save, whatever the protocol.
        val pi2 = InputValidator(binding.thirdRow.inputValue)
        primaryInput = pi2
        binding.thirdRow.inputValue.addTextChangedListener(pi2)

        val sd2 = InputValidator(binding.fourthRow.inputValue, true)
        secondaryInput = sd2
        binding.fourthRow.inputValue.addTextChangedListener(sd2)
    }
}
