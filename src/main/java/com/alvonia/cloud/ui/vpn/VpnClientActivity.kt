/*
 * Drives the form for adding or editing one VPN client across four protocols: openvpn, wireguard,
 * l2tp and pptp. The starting state comes from intent extras in loadDeviceInfo; the chosen
 * protocol lives in viewModel.protocol and the routing policy in viewModel.loadState. Those two
 * values pick which input watchers, validators and config fields apply. Files, QR scans, netmask,
 * subnet and domain editors each return through their own ActivityResultLauncher, write into
 * vpnConfig or optionManager, and then call onFormChanged. Saving runs readCurrentValue, which
 * builds a fresh ClientConfig from the model and the switch states; after a successful save the
 * activity posts VpnClientChangedEvent and finishes.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.data.ClientConfig
import com.alvonia.cloud.data.DomainItem
import com.alvonia.cloud.data.PolicyItem
import com.alvonia.cloud.data.StatusInfo
import com.alvonia.cloud.data.VpnClientConfigWrapper
import com.alvonia.cloud.data.VpnSetConfig
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import com.king.camera.scan.CameraScan
import app.cloud.Analytics
import app.cloud.AppUtils
import app.cloud.ConfigFieldViewModel
import app.cloud.DensityHelper
import app.cloud.DocumentFileHelper
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.MessageDialogFragment
import app.cloud.OvpnConfigParser
import app.cloud.RangeTextWatcher
import app.cloud.SelectItem
import app.cloud.SsidTextWatcher
import app.cloud.ToastUtil
import app.cloud.UriHelper
import app.cloud.VpnConfigStorage
import app.cloud.VpnClientChangedEvent
import app.cloud.VpnClientConfigBinding
import app.cloud.VpnConfigViewModel
import org.greenrobot.eventbus.EventBus

class VpnClientActivity : BaseFormActivity<VpnConfigViewModel, VpnClientConfigBinding>() {
    /**
     * Config being edited, and the source that readCurrentValue copies protocol fields from;
     * loadDeviceInfo replaces a missing extra with an empty wrapper, so after that it is non-null
     * in practice.
     */
    var vpnConfig: VpnClientConfigWrapper? = null
    /**
     * True when the intent carried no config; it decides the title, hides the status row, skips
     * the name on save and lets the initial snapshot be taken at once.
     */
    var isNewConfig = false
    /**
     * Domain policy data edited apart from vpnConfig; initDeviceControl seeds it from
     * vpnConfig.domainItem, and onDomainResult and onPolicyLoaded update it.
     */
    var domainItem: DomainItem? = null
    /**
     * Live status passed in by the caller; it is shown only when its name matches this config's
     * name.
     */
    var statusInfo: StatusInfo? = null
    /**
     * Tunnel IP validator, kept out of the l2tp set in protoValidators because it only counts
     * while the tunnel IP switch is on.
     */
    var tunipValidator: FieldValidator? = null
    /**
     * Last imported WireGuard source, holding the raw text and a label (file display name or
     * "scan_input"); clearing the QR import resets it to null.
     */
    var pendingItem: SelectItem? = null

    // 1: openvpn config file, 2: wireguard config file, 3: openvpn option file
    var pickMode = 0
    /**
     * Option key whose file is being picked in mode 3; it is set by the row's select button just
     * before the picker opens.
     */
    var pickKey: String? = null
    /**
     * Row that launched a mode 3 pick, so the picked file name lands on the right row when the
     * result returns.
     */
    var pendingRow: ConfigFieldViewModel? = null

    /**
     * Common-field validators in insertion order: description, dns1, dns2; shouldSaveOnExit relies
     * on that order by index.
     */
    var inputValidators = mutableSetOf<FieldValidator>()
    /**
     * Per-protocol validator sets for wireguard, l2tp and pptp; a present key also tells
     * setupProtocolInputs that the protocol's watchers are already attached.
     */
    var protoValidators = mutableMapOf<String, MutableSet<FieldValidator>>()
    /**
     * OpenVPN validators by key (server, auth_user, auth_password, askpass), checked by
     * validateOpenvpn only when the matching option is shown.
     */
    var openvpnValidators = mutableMapOf<String, FieldValidator>()
    /**
     * Holds the openvpn option entries. A key's presence decides which inputs and file rows
     * appear; a null value means no file has been chosen for that key yet.
     */
    val optionManager = OvpnConfigParser()

    /**
     * Every file pick returns here, and onFilePicked reads pickMode to decide what the file is
     * for, so pickMode must be set before launchFilePicker.
     */
    var filePicker: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onFilePicked(it) }

    /**
     * Results of any activity started by launchWithAnimation are read as a scanned WireGuard
     * config.
     */
    val scanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onScanResult(it) }

    val subnetMaskLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSubnetMaskResult(it) }

    val remoteSubnetLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onRemoteSubnetResult(it) }

    val domainLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onDomainResult(it) }

    /**
     * Sends a picked URI to one of three imports by pickMode. Mode 1 imports the OpenVPN config
     * and rebuilds the option rows. Mode 2 reads the file as WireGuard text and applies its
     * fields. Mode 3 attaches a file to the option pickKey and shows the name on pendingRow; any
     * other mode does nothing.
     */
    private fun onFilePicked(result: ActivityResult) {
        // A cancelled picker or a missing URI changes nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data?.data
            if (data != null) {
                when (pickMode) {
                    1 -> optionManager.importConfig(this, data) { fileName ->
                        binding.openvpn.configFile.setFileName(fileName)
                        // The imported config can add or remove option keys, so the rows and the
                        // server, auth and askpass inputs are rebuilt from the entries.
                        refreshOpenvpnRows()
                    }
                    2 -> {
                        // Reading happens only after UriHelper.checkFile accepts the URI; a null
                        // text result leaves the form untouched.
                        if (UriHelper.checkFile(this, data, null)) {
                            val content = DocumentFileHelper.INSTANCE.readText(this, data)
                            if (content != null) {
                                val fileName = VpnConfigStorage.instance.getDisplayName(this, data)
                                // A missing display name is stored as an empty label rather than
                                // null.
                                pendingItem = SelectItem(content, fileName ?: "")
                                applyImportedConfig(optionManager.parseWireGuardConfig(content))
                            }
                        }
                    }
                    3 -> {
                        // Copied to a local so the null check holds while the import callback
                        // runs.
                        val key = pickKey
                        if (key != null) {
                            optionManager.importEntry(this, key, data) { fileName ->
                                pendingRow?.setFileName(fileName)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onScanResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK; an empty or missing scan result is ignored.
        if (-1 == result.resultCode) {
            val text = result.data?.getStringExtra(CameraScan.SCAN_RESULT)
            if (!text.isNullOrEmpty()) {
                // Scanned text is parsed the same way as an imported WireGuard file.
                pendingItem = SelectItem(text, "scan_input")
                applyImportedConfig(optionManager.parseWireGuardConfig(text))
            }
        }
    }

    private fun onSubnetMaskResult(result: ActivityResult) {
        if (-1 == result.resultCode) {
            // The same extra key carries the current mask out to SubnetMaskActivity and the chosen
            // mask back.
            val mask = result.data?.getStringExtra("input_select_or_custom")
            if (!mask.isNullOrEmpty()) {
                applyNetmask(mask)
            }
        }
    }

    /**
     * Replaces both the rule and the subnet list with whatever the editor returned. If the result
     * has no intent, subnet becomes null.
     */
    private fun onRemoteSubnetResult(result: ActivityResult) {
        if (-1 == result.resultCode) {
            val intent = result.data
            val items = if (intent != null) {
                // API 33 added the class-typed getter; older releases use the untyped form.
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableArrayListExtra("vpn_subnet_items", PolicyItem::class.java)
                } else {
                    intent.getParcelableArrayListExtra<PolicyItem>("vpn_subnet_items")
                }
            } else {
                null
            }
            val rule = result.data?.getStringExtra("vpn_rule")
            vpnConfig?.rule = rule
            vpnConfig?.subnet = items
            onFormChanged()
        }
    }

    private fun onDomainResult(result: ActivityResult) {
        if (-1 == result.resultCode) {
            val intent = result.data
            // Unlike the subnet result, a missing domain item leaves the current domainItem in
            // place.
            val item: DomainItem? = if (Build.VERSION.SDK_INT >= 33) {
                intent?.getParcelableExtra("vpn_domain_items", DomainItem::class.java)
            } else {
                intent?.getParcelableExtra<Parcelable>("vpn_domain_items") as? DomainItem
            }
            if (item != null) {
                domainItem = item
                onFormChanged()
            }
        }
    }

    /**
     * Writes the chosen mask into both the visible label and the wireguard model, since
     * fillVpnFields reads the model.
     */
    private fun applyNetmask(ip: String) {
        binding.wireguard.netmaskSelect.valueText.text = ip
        vpnConfig?.wireguard?.netmask = ip
        onFormChanged()
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem = BaseActivity.AppMenuItem(2, R.drawable.ic_save)

    /**
     * Builds the config inside runAfterSave. For an existing config the stored name is copied so
     * the saved entry is tied to the same name; a new config is sent without a name from here.
     */
    override fun onMenuSelected(view: View) {
        runAfterSave {
            val config = readCurrentValue()
            if (!isNewConfig) {
                config.name = vpnConfig?.name
            }
            // A null protocol is logged as an empty string.
            Analytics.logEvent("vpn_client_save", mapOf("protocol" to (config.proto ?: "")))
            viewModel.saveConfig(VpnSetConfig(config)) { onSaveSuccess() }
        }
    }

    /**
     * Posts VpnClientChangedEvent before finishing so listeners can refresh their client lists.
     */
    private fun onSaveSuccess() {
        ToastUtil.showToastByLength(this, getString(R.string.operation_success))
        EventBus.getDefault().post(VpnClientChangedEvent())
        finish()
    }

    /**
     * Reads the status and config extras, using the class-typed getters on API 33 and a cast on
     * older releases, where a wrong type gives null. With no config extra the form is new and
     * starts from an empty wrapper. initEmptyConfig runs for both new and existing configs.
     */
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()

        val sdkInt = Build.VERSION.SDK_INT
        val statusIntent = getIntent()
        statusInfo = if (sdkInt >= 33) {
            statusIntent?.getParcelableExtra("vpn_client_status", StatusInfo::class.java)
        } else {
            statusIntent?.getParcelableExtra<Parcelable>("vpn_client_status") as? StatusInfo
        }
        val configIntent = getIntent()
        this.vpnConfig = if (sdkInt >= 33) {
            configIntent?.getSerializableExtra("vpn_client_config", VpnClientConfigWrapper::class.java)
        } else {
            configIntent?.getSerializableExtra("vpn_client_config") as? VpnClientConfigWrapper
        }
        val isNewConfig = this.vpnConfig == null
        this.isNewConfig = isNewConfig
        if (isNewConfig) {
            this.vpnConfig = VpnClientConfigWrapper()
        }
        vpnConfig?.initEmptyConfig(deviceModel)
    }

    /**
     * Seeds the view model's protocol and policy from the existing config, so it reads isNewConfig
     * and vpnConfig; if vpnConfig is still null at this point, nothing is seeded.
     */
    override fun createViewModel(): VpnConfigViewModel {
        val model: VpnConfigViewModel by viewModels()
        lifecycle.addObserver(model)
        // The protocol and policy lists the binding offers.
        model.loadVpnTypes(this)
        if (!isNewConfig) {
            val config = vpnConfig
            if (config != null) {
                model.protocol.setValue(config.vpn_type)
                model.loadState.setValue(config.policy)
            }
        }
        return model
    }

    /**
     * Binds the config and view model into the layout; later edits to vpnConfig fields are what
     * readCurrentValue reads back.
     */
    override fun createBinding(): VpnClientConfigBinding {
        val configBinding = VpnClientConfigBinding.inflate(layoutInflater)
        configBinding.setVariable(3, vpnConfig)
        configBinding.setVariable(BR.viewModel, viewModel)
        return configBinding
    }

    /**
     * Sets the title, rebuilds the OpenVPN option keys for a stored config, attaches inputs and
     * listeners, and then pushes the stored protocol through the observer. The observer is
     * registered before setValue so that the stored type reaches onVpnTypeChanged.
     */
    override fun initDeviceControl() {
        super.initDeviceControl()
        // Starts with save disabled; setDirty enables or disables the menu icon.
        setDirty(false)
        val title: String
        title = if (isNewConfig) {
            getString(R.string.add_vpn_client)
        } else {
            vpnConfig?.description ?: getString(R.string.vpn_client)
        }
        setTitleText(title)
        vpnConfig?.let { config ->
            domainItem = config.domainItem
            // Only a stored openvpn config with a config file path gets its option keys back. The
            // server entry carries the saved server address, while auth and askpass are recorded
            // as present keys with null values so their inputs show again.
            if (config.vpn_type == "openvpn") {
                val filePath = config.openvpn?.conf_file
                if (!filePath.isNullOrEmpty()) {
                    val server = config.openvpn?.server
                    if (!server.isNullOrEmpty()) {
                        optionManager.entries["server"] = SelectItem(config.openvpn!!.server!!, "remote")
                    }

                    val username = config.openvpn?.username
                    val password = config.openvpn?.password
                    if (!username.isNullOrEmpty() && !password.isNullOrEmpty()) {
                        optionManager.entries["auth"] = null
                    }

                    val askpass = config.openvpn?.askpass
                    if (!askpass.isNullOrEmpty()) {
                        optionManager.entries["askpass"] = null
                    }
                    updateOpenvpnVisibility()
                }
            }
        }

        setupInputs()
        bindListeners()
        viewModel.protocol.observe(this) { proto -> onVpnTypeChanged(proto) }
        viewModel.protocol.setValue(vpnConfig?.vpn_type)
    }

    /**
     * Sets up the inputs for a non-empty protocol, then takes the initial snapshot once. If the
     * config is existing and uses the domain or subnet policy, the snapshot waits until the policy
     * items have loaded, so the loaded lists are part of the starting state.
     */
    private fun onVpnTypeChanged(proto: String?) {
        if (!proto.isNullOrEmpty()) {
            setupProtocolInputs(proto)
            if (initialValue == null) {
                if (isNewConfig) {
                    captureInitialValue()
                } else if (vpnConfig?.policy != "domain" && vpnConfig?.policy != "subnet") {
                    captureInitialValue()
                } else {
                    val name = vpnConfig?.name ?: ""
                    val configPolicy = vpnConfig?.policy ?: ""
                    viewModel.loadConfigByType(name, configPolicy) { policyItems -> onPolicyLoaded(policyItems) }
                }
            }
        }
    }

    /**
     * Null items are dropped. Domain items go to domainItem.domain_list and subnet items to
     * vpnConfig.subnet; the snapshot is taken after the list is stored.
     */
    private fun onPolicyLoaded(policy: List<PolicyItem?>) {
        if (vpnConfig?.policy == "domain") {
            domainItem?.domain_list = policy.filterNotNull()
        } else if (vpnConfig?.policy == "subnet") {
            vpnConfig?.subnet = policy.filterNotNull()
        }
        captureInitialValue()
    }

    /**
     * Starts the pptp password hidden, fills the status row for existing configs, wires the l2tp
     * reveal buttons and tunnel IP switch, and registers the common validators.
     */
    private fun setupInputs() {
        val activity = this
        AppUtils.togglePasswordVisibility(false, binding.pptp.passwordInput.inputValue, binding.pptp.passwordInput.btnPwdView)

        binding.pptp.passwordInput.btnPwdView.setOnClickListener {
            // The view tag holds the reveal state; an unset tag counts as hidden, so the first tap
            // reveals.
            val revealed = it.tag as? Boolean ?: false
            it.tag = !revealed
            val isRevealed = it.tag as Boolean
            AppUtils.togglePasswordVisibility(isRevealed, binding.pptp.passwordInput.inputValue, binding.pptp.passwordInput.btnPwdView)
        }

        if (isNewConfig) {
            binding.pptp.statusRow.root.visibility = View.GONE
        } else {
            binding.pptp.statusRow.root.visibility = View.VISIBLE
            binding.pptp.statusRow.labelText.text = getString(R.string.vpn_status)
            val statusName = statusInfo?.name
            var connectionStatus: String? = null
            // The status applies only when it belongs to this config; a name mismatch or an
            // unknown status value shows "-".
            if (statusName == vpnConfig?.name) {
                when (statusInfo?.status) {
                    "disconnected" -> connectionStatus = getString(R.string.status_disconnected)
                    "connecting" -> connectionStatus = getString(R.string.status_connecting)
                    "connected" -> connectionStatus = getString(R.string.status_connected)
                }
            }
            binding.pptp.statusRow.valueText.text = connectionStatus ?: "-"
        }

        AppUtils.togglePasswordVisibility(false, binding.l2tp.tunkeyInput.inputValue, binding.l2tp.tunkeyInput.btnPwdView)
        AppUtils.togglePasswordVisibility(false, binding.l2tp.passwordInput.inputValue, binding.l2tp.passwordInput.btnPwdView)
        AppUtils.togglePasswordVisibility(false, binding.l2tp.secretInput.inputValue, binding.l2tp.secretInput.btnPwdView)

        binding.l2tp.tunkeyInput.btnPwdView.setOnClickListener { activity.toggleTunkeyPassword(it) }
        binding.l2tp.passwordInput.btnPwdView.setOnClickListener { activity.toggleL2tpPassword(it) }
        binding.l2tp.secretInput.btnPwdView.setOnClickListener { activity.toggleSecretPassword(it) }

        // The tunnel IP group follows the switch, and validateProto only checks tunipValidator
        // while the switch is on.
        binding.l2tp.tunnelIpSwitch.switchButton.setOnCheckedChangeListener { _, isChecked ->
            binding.l2tp.tunnelIpGroup.visibility = if (isChecked) View.VISIBLE else View.GONE
            activity.onFormChanged()
        }

        val descriptionValidator = SsidTextWatcher(binding.descriptionInput.inputValue)
        binding.descriptionInput.inputValue.addTextChangedListener(descriptionValidator)
        // Added first so it is index 0, the only common validator checked under every policy in
        // shouldSaveOnExit.
        inputValidators.add(descriptionValidator)

        val dns1Validator = InputValidator(binding.dns1Input.inputValue, true)
        binding.dns1Input.inputValue.addTextChangedListener(dns1Validator)
        inputValidators.add(dns1Validator)

        // dns2 may be left empty, while dns1 is created without allowEmpty.
        val dns2Validator = InputValidator(binding.dns2Input.inputValue, true, allowEmpty = true)
        binding.dns2Input.inputValue.addTextChangedListener(dns2Validator)
        inputValidators.add(dns2Validator)
    }

    private fun bindListeners() {
        val activity = this
        // Selector callbacks pass the chosen index, which is converted to Int and used to look up
        // the item in the view model's lists.
        binding.protocolSelect.selectedName.setOnSelectionListener { index ->
            activity.onProtocolSelected(index.toInt())
        }

        binding.policySelect.selectedName.setOnSelectionListener { index ->
            activity.onPolicySelected(index.toInt())
        }

        binding.policyRow.root.setOnClickListener { activity.onEditPolicyClicked(it) }
        binding.wireguard.importFile.btnSelect.setOnClickListener { activity.onImportQrClicked(it) }
        binding.wireguard.importFile.btnClear.setOnClickListener { activity.onClearQrClicked(it) }
        binding.wireguard.btnScan.setOnClickListener { activity.onScanQrClicked(it) }

        binding.btnDelete.setOnClickListener {
            // Builds a two-button destructive confirmation whose onPrimaryClick runs deleteConfig.
            val dialog = MessageDialogFragment.FACTORY.create(
                subtitle = getString(R.string.delete_vpn_client_tip),
                singleButton = false,
                positiveLabelRes = R.string.cancel,
                negativeLabelRes = R.string.delete,
                destructive = true,
                onPrimaryClick = { activity.deleteConfig() }
            )
            dialog.show(activity.supportFragmentManager, "delete_dialog")
        }

        bindDeleteAndFiles()
    }

    /**
     * Maps the selector position to a protocol value; the protocol observer then sets up that
     * protocol's inputs.
     */
    private fun onProtocolSelected(position: Int) {
        viewModel.protocol.setValue(viewModel.vpnTypes?.get(position)?.value)
        onFormChanged()
    }

    /**
     * The policy list depends on the protocol, since openvpn has its own policy list, so the same
     * position can mean a different policy under another protocol.
     */
    private fun onPolicySelected(position: Int) {
        val value = if (viewModel.protocol.value == "openvpn") {
            viewModel.openvpnPolicies?.get(position)?.value
        } else {
            viewModel.policies?.get(position)?.value
        }
        viewModel.loadState.setValue(value)
        onFormChanged()
    }

    /**
     * Mode 2 makes onFilePicked treat the picked file as WireGuard text.
     */
    private fun onImportQrClicked(view: View) {
        pickMode = 2
        launchFilePicker()
    }

    /**
     * Clears only the import label and pendingItem; WireGuard fields already filled from the
     * import keep their values.
     */
    private fun onClearQrClicked(view: View) {
        binding.wireguard.importFile.setFileName(null)
        pendingItem = null
    }

    /**
     * The request carries a ClientConfig built from the name alone and goes through the same
     * saveConfig call as a normal save.
     */
    private fun deleteConfig() {
        val config = ClientConfig(vpnConfig?.name)
        val setConfig = VpnSetConfig(config)
        viewModel.saveConfig(setConfig) { onDeleteSuccess() }
    }

    /**
     * Returns RESULT_OK with vpn_delete set to true so the caller can tell a delete apart from
     * other results.
     */
    private fun onDeleteSuccess() {
        ToastUtil.showToastByLength(this, getString(R.string.operation_success))
        val intent = Intent()
        intent.putExtra("vpn_delete", true)
        setResult(-1, intent)
        finish()
    }

    /**
     * Any activity started here reports through scanLauncher, so its result is always read as a
     * scanned config.
     */
    fun launchWithAnimation(cls: Class<*>) {
        val options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.scan_enter, R.anim.scan_exit)
        val intent = Intent(this, cls)
        scanLauncher.launch(intent, options)
    }

    private fun onScanQrClicked(view: View) {
        launchWithAnimation(QRCodeScanActivity::class.java)
    }

    /**
     * Adds change hooks for description, dns1 and dns2, and the filter and site-to-site controls,
     * then sets up the current protocol's inputs if one is already known.
     */
    override fun attachListeners() {
        binding.descriptionInput.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                onFormChanged()
            }
        })

        binding.filterSelect.selectedName.setOnSelectionListener { index ->
            onSubnetPolicyChanged(index.toInt())
        }

        binding.s2sSwitch.switchButton.setOnCheckedChangeListener { button, isChecked ->
            onSwitchChanged(button, isChecked)
        }

        binding.descriptionInput.inputValue.setOnClickListener {
            onFormChanged()
        }

        binding.dns1Input.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                onFormChanged()
            }
        })

        binding.dns2Input.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                onFormChanged()
            }
        })

        val proto: String? = viewModel.protocol.value
        if (proto != null) {
            setupProtocolInputs(proto)
        }
    }

    /**
     * Attaches change watchers and validators for one protocol. The early return applies to
     * protocols already present in protoValidators (wireguard, l2tp and pptp), so their watchers
     * are added once; openvpn stores its validators in openvpnValidators instead.
     */
    fun setupProtocolInputs(protocol: String) {
        if (protoValidators.containsKey(protocol)) return

        when (protocol) {
            "openvpn" -> {
                binding.openvpn.serverInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.openvpn.usernameInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.openvpn.passwordInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.openvpn.askpassInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                // The server validator is created without the extra true flag that the l2tp and
                // pptp server validators pass.
                val serverValidator = InputValidator(binding.openvpn.serverInput.inputValue)
                binding.openvpn.serverInput.inputValue.addTextChangedListener(serverValidator)
                openvpnValidators["server"] = serverValidator

                val authUsernameValidator = SsidTextWatcher(binding.openvpn.usernameInput.inputValue)
                binding.openvpn.usernameInput.inputValue.addTextChangedListener(authUsernameValidator)
                openvpnValidators["auth_user"] = authUsernameValidator

                val authPasswordValidator = SsidTextWatcher(binding.openvpn.passwordInput.inputValue)
                binding.openvpn.passwordInput.inputValue.addTextChangedListener(authPasswordValidator)
                openvpnValidators["auth_password"] = authPasswordValidator

                val askpassValidator = SsidTextWatcher(binding.openvpn.askpassInput.inputValue)
                binding.openvpn.askpassInput.inputValue.addTextChangedListener(askpassValidator)
                openvpnValidators["askpass"] = askpassValidator
            }
            "wireguard" -> {
                binding.wireguard.addressesInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.wireguard.privateKeyInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.wireguard.mtuInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.wireguard.publicKeyInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.wireguard.endpointHostInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.wireguard.endpointPortInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.wireguard.presharedKeyInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                // Opens the subnet mask picker with the current mask; the choice returns through
                // onSubnetMaskResult.
                binding.wireguard.netmaskSelect.valueText.setOnClickListener {
                    val intent = Intent(this, SubnetMaskActivity::class.java)
                    intent.putExtra("input_select_or_custom", vpnConfig?.wireguard?.netmask)
                    subnetMaskLauncher.launch(intent)
                    overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit)
                }

                // LinkedHashSet keeps insertion order, so validateProto checks fields top to
                // bottom and focuses the first invalid one. The preshared key field has no
                // validator.
                val validators = LinkedHashSet<FieldValidator>()
                val addressesValidator = InputValidator(binding.wireguard.addressesInput.inputValue, true)
                binding.wireguard.addressesInput.inputValue.addTextChangedListener(addressesValidator)
                validators.add(addressesValidator)

                val privateKeyValidator = SsidTextWatcher(binding.wireguard.privateKeyInput.inputValue)
                binding.wireguard.privateKeyInput.inputValue.addTextChangedListener(privateKeyValidator)
                validators.add(privateKeyValidator)

                // MTU is limited to 1280–1420, and range_tip is filled with those same bounds for
                // the message.
                val mtuValidator = RangeTextWatcher(binding.wireguard.mtuInput.inputValue, 1280.0f, 1420.0f, true, getString(R.string.range_tip).format(1280, 1420))
                binding.wireguard.mtuInput.inputValue.addTextChangedListener(mtuValidator)
                binding.wireguard.mtuInput.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
                validators.add(mtuValidator)

                val publicKeyValidator = SsidTextWatcher(binding.wireguard.publicKeyInput.inputValue)
                binding.wireguard.publicKeyInput.inputValue.addTextChangedListener(publicKeyValidator)
                validators.add(publicKeyValidator)

                val endpointHostValidator = InputValidator(binding.wireguard.endpointHostInput.inputValue)
                binding.wireguard.endpointHostInput.inputValue.addTextChangedListener(endpointHostValidator)
                validators.add(endpointHostValidator)

                // Port range 0–65535; the numeric input type brings up a number keyboard.
                val endpointPortValidator = RangeTextWatcher(binding.wireguard.endpointPortInput.inputValue, 0.0f, 65535.0f, true, getString(R.string.range_tip).format(0, 65535))
                binding.wireguard.endpointPortInput.inputValue.addTextChangedListener(endpointPortValidator)
                binding.wireguard.endpointPortInput.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
                validators.add(endpointPortValidator)

                protoValidators[protocol] = validators
            }
            "l2tp" -> {
                binding.l2tp.serverInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.l2tp.hostnameInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.l2tp.tunkeyInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.l2tp.usernameInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.l2tp.passwordInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.l2tp.secretInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.l2tp.mtuInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.l2tp.tunipInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                val validators = LinkedHashSet<FieldValidator>()
                val serverValidator = InputValidator(binding.l2tp.serverInput.inputValue, true)
                binding.l2tp.serverInput.inputValue.addTextChangedListener(serverValidator)
                validators.add(serverValidator)

                val hostnameValidator = SsidTextWatcher(binding.l2tp.hostnameInput.inputValue)
                binding.l2tp.hostnameInput.inputValue.addTextChangedListener(hostnameValidator)
                validators.add(hostnameValidator)

                val usernameValidator = SsidTextWatcher(binding.l2tp.usernameInput.inputValue)
                binding.l2tp.usernameInput.inputValue.addTextChangedListener(usernameValidator)
                validators.add(usernameValidator)

                val passwordValidator = SsidTextWatcher(binding.l2tp.passwordInput.inputValue)
                binding.l2tp.passwordInput.inputValue.addTextChangedListener(passwordValidator)
                validators.add(passwordValidator)

                // l2tp MTU uses a wider range than WireGuard, 576–1460.
                val mtuValidator = RangeTextWatcher(binding.l2tp.mtuInput.inputValue, 576.0f, 1460.0f, true, getString(R.string.range_tip).format(576, 1460))
                binding.l2tp.mtuInput.inputValue.addTextChangedListener(mtuValidator)
                binding.l2tp.mtuInput.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
                validators.add(mtuValidator)

                // Kept outside the set so the tunnel IP is only required when the switch is on.
                val tunip = InputValidator(binding.l2tp.tunipInput.inputValue, true)
                tunipValidator = tunip
                binding.l2tp.tunipInput.inputValue.addTextChangedListener(tunip)

                protoValidators[protocol] = validators
            }
            "pptp" -> {
                binding.pptp.serverInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.pptp.usernameInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                binding.pptp.passwordInput.inputValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        onFormChanged()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                // The encryption switch has no validator; its state is read directly in
                // fillVpnFields.
                binding.pptp.encryptionSwitch.switchButton.setOnCheckedChangeListener { _, isChecked ->
                    onFormChanged()
                }

                val validators = LinkedHashSet<FieldValidator>()
                val serverValidator = InputValidator(binding.pptp.serverInput.inputValue, true)
                binding.pptp.serverInput.inputValue.addTextChangedListener(serverValidator)
                validators.add(serverValidator)

                val usernameValidator = SsidTextWatcher(binding.pptp.usernameInput.inputValue)
                binding.pptp.usernameInput.inputValue.addTextChangedListener(usernameValidator)
                validators.add(usernameValidator)

                val passwordValidator = SsidTextWatcher(binding.pptp.passwordInput.inputValue)
                binding.pptp.passwordInput.inputValue.addTextChangedListener(passwordValidator)
                validators.add(passwordValidator)

                protoValidators[protocol] = validators
            }
        }
    }

    /**
     * Clears focus from every input of the given protocol, so any field still being edited loses
     * focus; a null or unknown protocol does nothing.
     */
    fun clearProtoFocus(protocol: String?) {
        if (protocol == null) return
        when (protocol) {
            "openvpn" -> {
                binding.openvpn.serverInput.inputValue.clearFocus()
                binding.openvpn.usernameInput.inputValue.clearFocus()
                binding.openvpn.passwordInput.inputValue.clearFocus()
                binding.openvpn.askpassInput.inputValue.clearFocus()
            }
            "wireguard" -> {
                binding.wireguard.addressesInput.inputValue.clearFocus()
                binding.wireguard.privateKeyInput.inputValue.clearFocus()
                binding.wireguard.mtuInput.inputValue.clearFocus()
                binding.wireguard.publicKeyInput.inputValue.clearFocus()
                binding.wireguard.endpointHostInput.inputValue.clearFocus()
                binding.wireguard.endpointPortInput.inputValue.clearFocus()
                binding.wireguard.presharedKeyInput.inputValue.clearFocus()
            }
            "l2tp" -> {
                binding.l2tp.serverInput.inputValue.clearFocus()
                binding.l2tp.hostnameInput.inputValue.clearFocus()
                binding.l2tp.tunkeyInput.inputValue.clearFocus()
                binding.l2tp.usernameInput.inputValue.clearFocus()
                binding.l2tp.passwordInput.inputValue.clearFocus()
                binding.l2tp.secretInput.inputValue.clearFocus()
                binding.l2tp.mtuInput.inputValue.clearFocus()
                binding.l2tp.tunipInput.inputValue.clearFocus()
            }
            "pptp" -> {
                binding.pptp.serverInput.inputValue.clearFocus()
                binding.pptp.usernameInput.inputValue.clearFocus()
                binding.pptp.passwordInput.inputValue.clearFocus()
            }
        }
    }

    /**
     * Asks for any MIME type; the caller sets pickMode (and for mode 3 also pickKey and
     * pendingRow) before calling.
     */
    fun launchFilePicker() {
        val intent = DocumentFileHelper.INSTANCE.createOpenIntent("*/*")
        filePicker.launch(intent)
    }

    fun bindDeleteAndFiles() {
        val activity = this
        binding.openvpn.configFile.btnSelect.setOnClickListener { activity.onFileImportClicked(it) }
        binding.openvpn.configFile.btnClear.setOnClickListener { activity.onClearFileClicked(it) }

        AppUtils.togglePasswordVisibility(false, binding.openvpn.passwordInput.inputValue, binding.openvpn.passwordInput.btnPwdView)
        AppUtils.togglePasswordVisibility(false, binding.openvpn.askpassInput.inputValue, binding.openvpn.askpassInput.btnPwdView)

        binding.openvpn.passwordInput.btnPwdView.setOnClickListener { activity.onOpenvpnPasswordToggle(it) }
        binding.openvpn.askpassInput.btnPwdView.setOnClickListener { activity.onAskpassToggle(it) }
    }

    /**
     * Mode 1 makes the result go to the OpenVPN config import.
     */
    private fun onFileImportClicked(view: View) {
        pickMode = 1
        launchFilePicker()
        onFormChanged()
    }

    /**
     * Removing the config file also drops all option entries and rows, because they came from that
     * file.
     */
    private fun onClearFileClicked(view: View) {
        binding.openvpn.configFile.setFileName(null)
        clearOpenvpnFiles()
        onFormChanged()
    }

    /**
     * Clears every option key, so updateOpenvpnVisibility would hide the server, auth and askpass
     * inputs; here only the whole option group is hidden.
     */
    fun clearOpenvpnFiles() {
        optionManager.clear()
        binding.openvpn.fileContainer.removeAllViews()
        binding.openvpn.optionGroup.visibility = View.GONE
    }

    /**
     * Rebuilds the file rows in typeKeys order for keys that are present, whether or not a file is
     * set yet. If the server input is visible, it also shows the remote value from the server
     * entry.
     */
    fun refreshOpenvpnRows() {
        binding.openvpn.fileContainer.removeAllViews()
        for (key in optionManager.typeKeys) {
            if (optionManager.entries.containsKey(key)) {
                addFileRow(key)
            }
        }
        updateOpenvpnVisibility()

        if (binding.openvpn.serverInput.root.visibility == View.VISIBLE) {
            val remoteEntry = optionManager.entries["server"]
            binding.openvpn.serverInput.setThirdValue(remoteEntry?.value)
        }
    }

    /**
     * Adds one row for a file option. Its select button records mode 3, the key and the row before
     * opening the picker, and its clear button nulls the entry but keeps the key, so
     * validateOpenvpn still asks for a file.
     */
    fun addFileRow(type: String) {
        val row = ConfigFieldViewModel.inflate(layoutInflater)
        val label = optionManager.getTypeLabel(this, type)
        row.setTitle(label ?: "")

        row.btnSelect.setOnClickListener {
            pickMode = 3
            pickKey = type
            pendingRow = row
            launchFilePicker()
        }

        row.btnClear.setOnClickListener {
            row.setFileName(null)
            if (optionManager.entries[type] != null) {
                optionManager.entries[type] = null
            }
        }

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; margins are 8dp on top and
        // 16dp on both sides.
        val layoutParams = LinearLayout.LayoutParams(-1, -2)
        layoutParams.topMargin = DensityHelper.dp2px(this, 8)
        layoutParams.setMarginStart(DensityHelper.dp2px(this, 16))
        layoutParams.setMarginEnd(DensityHelper.dp2px(this, 16))

        binding.openvpn.fileContainer.addView(row.root, layoutParams)
    }

    /**
     * Shows the server, auth and askpass inputs by key presence and counts them. The group is
     * hidden at 0, and the dividers only appear between shown items. For example, server plus
     * askpass gives count 2 with server visible, so only dividerServer shows; auth plus askpass
     * shows only dividerAuth. At count 0 the dividers keep their previous state under the hidden
     * group.
     */
    fun updateOpenvpnVisibility() {
        var visibleCount = 0

        if (optionManager.entries.containsKey("server")) {
            binding.openvpn.serverInput.root.visibility = View.VISIBLE
            visibleCount++
        } else {
            binding.openvpn.serverInput.root.visibility = View.GONE
        }

        if (optionManager.entries.containsKey("auth")) {
            binding.openvpn.authGroup.visibility = View.VISIBLE
            visibleCount++
        } else {
            binding.openvpn.authGroup.visibility = View.GONE
        }

        if (optionManager.entries.containsKey("askpass")) {
            binding.openvpn.askpassInput.root.visibility = View.VISIBLE
            visibleCount++
        } else {
            binding.openvpn.askpassInput.root.visibility = View.GONE
        }

        if (visibleCount > 0) {
            binding.openvpn.optionGroup.visibility = View.VISIBLE
        } else {
            binding.openvpn.optionGroup.visibility = View.GONE
        }

        when (visibleCount) {
            1 -> {
                binding.openvpn.dividerServer.visibility = View.GONE
                binding.openvpn.dividerAuth.visibility = View.GONE
            }
            2 -> {
                if (binding.openvpn.serverInput.root.visibility == View.VISIBLE) {
                    binding.openvpn.dividerServer.visibility = View.VISIBLE
                    binding.openvpn.dividerAuth.visibility = View.GONE
                } else if (binding.openvpn.authGroup.visibility == View.VISIBLE) {
                    binding.openvpn.dividerAuth.visibility = View.VISIBLE
                    binding.openvpn.dividerServer.visibility = View.GONE
                }
            }
            3 -> {
                binding.openvpn.dividerServer.visibility = View.VISIBLE
                binding.openvpn.dividerAuth.visibility = View.VISIBLE
            }
        }
    }

    /**
     * openvpn goes to validateOpenvpn. Other protocols check their set in insertion order, and the
     * first invalid field gets focus and stops the check. A protocol with no set in
     * protoValidators passes unless it is l2tp with an invalid tunnel IP while the switch is on.
     */
    fun validateProto(protocol: String?): Boolean {
        if (protocol == "openvpn") {
            return validateOpenvpn()
        }

        protoValidators[protocol]?.let { validators ->
            for (validator in validators) {
                if (!validator.isValid()) {
                    validator.getInputView().requestFocus()
                    return false
                }
            }
        }

        if (protocol == "l2tp" && binding.l2tp.tunnelIpSwitch.switchButton.isChecked) {
            tunipValidator?.let { validator ->
                if (!validator.isValid()) {
                    validator.getInputView().requestFocus()
                    return false
                }
            }
        }
        return true
    }

    /**
     * Requires a config file name, then a file for every present option key, then valid server,
     * auth and askpass inputs where shown. For example, if the key "ca" is present with a null
     * value, a toast names that option and the check fails before any input is looked at. A
     * failing field gets focus.
     */
    fun validateOpenvpn(): Boolean {
        val fileName = binding.openvpn.configFile.getFileName()
        if (fileName.isNullOrEmpty()) {
            val message = getString(R.string.config_file_missing)
            ToastUtil.showToastByLength(this, message)
            return false
        }

        for (key in optionManager.typeKeys) {
            if (optionManager.entries.containsKey(key)) {
                if (optionManager.entries[key] == null) {
                    val label = optionManager.getTypeLabel(this, key)
                    val format = getString(R.string.option_file_missing)
                    val message = String.format(format, label ?: "")
                    ToastUtil.showToastByLength(this, message)
                    return false
                }
            }
        }

        if (binding.openvpn.optionGroup.visibility == View.VISIBLE) {
            // The key check or the visibility check alone is enough to require the field.
            if (optionManager.entries.containsKey("server") || binding.openvpn.serverInput.root.visibility == View.VISIBLE) {
                openvpnValidators["server"]?.let { validator ->
                    if (!validator.isValid()) {
                        validator.getInputView().requestFocus()
                        return false
                    }
                }
            }

            if (binding.openvpn.authGroup.visibility == View.VISIBLE) {
                if (optionManager.entries.containsKey("auth") || (binding.openvpn.usernameInput.root.visibility == View.VISIBLE && binding.openvpn.passwordInput.root.visibility == View.VISIBLE)) {
                    openvpnValidators["auth_user"]?.let { validator ->
                        if (!validator.isValid()) {
                            validator.getInputView().requestFocus()
                            return false
                        }
                    }

                    openvpnValidators["auth_password"]?.let { validator ->
                        if (!validator.isValid()) {
                            validator.getInputView().requestFocus()
                            return false
                        }
                    }
                }
            }

            if (optionManager.entries.containsKey("askpass") || binding.openvpn.askpassInput.root.visibility == View.VISIBLE) {
                openvpnValidators["askpass"]?.let { validator ->
                    if (!validator.isValid()) {
                        validator.getInputView().requestFocus()
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Opens the domain or subnet editor depending on the current policy and passes the config name
     * and current data; other policies do nothing. Results return through domainLauncher or
     * remoteSubnetLauncher.
     */
    private fun onEditPolicyClicked(view: View) {
        if (viewModel.loadState.value == "domain") {
            val intent = buildDeviceIntent()
            intent.setClass(this, EditDomainActivity::class.java)
            intent.putExtra("vpn_config_id", vpnConfig?.name)

            // Falls back to the config's stored domain data when nothing has been edited or loaded
            // yet.
            if (domainItem == null) {
                domainItem = vpnConfig?.domainItem
            }
            intent.putExtra("vpn_domain_items", domainItem)

            domainLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit)
        } else if (viewModel.loadState.value == "subnet") {
            val intent = buildDeviceIntent()
            intent.setClass(this, RemoteSubnetActivity::class.java)
            intent.putExtra("vpn_config_id", vpnConfig?.name)
            intent.putExtra("vpn_rule", vpnConfig?.rule)

            // A null subnet sends no extra, while an empty list is sent as an empty list, so the
            // editor can tell the two apart.
            if (!vpnConfig?.subnet.isNullOrEmpty()) {
                intent.putParcelableArrayListExtra("vpn_subnet_items", vpnConfig?.subnet as ArrayList<PolicyItem>?)
            } else if (vpnConfig?.subnet?.isEmpty() == true) {
                intent.putParcelableArrayListExtra("vpn_subnet_items", ArrayList<PolicyItem>())
            }

            remoteSubnetLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit)
        }
    }

    /**
     * Any change counts; the button and checked state are not used.
     */
    private fun onSwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        onFormChanged()
    }

    private fun onSubnetPolicyChanged(position: Int) {
        onFormChanged()
    }

    /**
     * Builds a new ClientConfig from the view model's protocol and policy, the filter selection,
     * the site-to-site switch as "1" or "0", and then the policy and protocol fields. It is used
     * both when saving and by the form's base class.
     */
    override fun readCurrentValue(): ClientConfig {
        val config = ClientConfig()
        val protocol: String? = viewModel.protocol.value
        config.proto = protocol
        config.description = vpnConfig?.description
        config.filter = AppUtils.getSelectionText(binding.filterSelect.selectedName)
        config.s2s = if (binding.s2sSwitch.switchButton.isChecked) {
            "1"
        } else {
            "0"
        }
        config.policy = viewModel.loadState.value

        fillPolicyFields(config)
        fillVpnFields(protocol, config)

        return config
    }

    /**
     * Copies policy fields. killswitch sends dns1, plus dns2 only when dns2 is non-empty; for
     * example dns1 set and dns2 empty gives a one-item list. subnet sends the rule and list from
     * vpnConfig. domain sends domainItem's rule and domain list, and its DNS only when custom_dns
     * is true, otherwise an empty list. Any other policy sets none of these.
     */
    fun fillPolicyFields(config: ClientConfig) {
        config.policy?.let { policy ->
            when (policy) {
                "killswitch" -> {
                    val dns2 = vpnConfig?.dns2
                    config.dns = if (!dns2.isNullOrEmpty()) {
                        // A null dns1 becomes an empty string, so the list always has one item for
                        // dns1.
                        listOf(vpnConfig?.dns1 ?: "", vpnConfig?.dns2 ?: "")
                    } else {
                        listOf(vpnConfig?.dns1 ?: "")
                    }
                }
                "subnet" -> {
                    config.rule = vpnConfig?.rule
                    config.subnet = vpnConfig?.subnet
                }
                "domain" -> {
                    config.rule = domainItem?.rule
                    if (domainItem?.custom_dns == true) {
                        config.dns = if (domainItem?.dns2.isNullOrEmpty()) {
                            listOf(domainItem?.dns1 ?: "")
                        } else {
                            listOf(domainItem?.dns1 ?: "", domainItem?.dns2 ?: "")
                        }
                    } else {
                        config.dns = emptyList()
                    }
                    config.domain = domainItem?.domain_list
                }
            }
        }
    }

    /**
     * Copies the protocol's fields from vpnConfig. OpenVPN options come from optionManager, and
     * server, credentials and askpass are added only when their keys are present. For l2tp, the
     * tunnel IP is an empty string while the switch is off, and pptp encryption becomes 1 or 0
     * from its switch. An unknown protocol adds nothing.
     */
    fun fillVpnFields(protocol: String?, config: ClientConfig) {
        when (protocol) {
            "openvpn" -> {
                optionManager.fillConfig(config)

                if (optionManager.entries.containsKey("server")) {
                    config.server = vpnConfig?.openvpn?.server
                }

                if (optionManager.entries.containsKey("auth")) {
                    config.username = vpnConfig?.openvpn?.username
                    config.password = vpnConfig?.openvpn?.password
                }

                if (optionManager.entries.containsKey("askpass")) {
                    config.askpass = vpnConfig?.openvpn?.askpass
                }
            }
            "wireguard" -> {
                config.addresses = vpnConfig?.wireguard?.addresses
                config.netmask = vpnConfig?.wireguard?.netmask
                config.private_key = vpnConfig?.wireguard?.private_key
                config.mtu = vpnConfig?.wireguard?.mtu
                config.public_key = vpnConfig?.wireguard?.public_key
                config.endpoint_host = vpnConfig?.wireguard?.endpoint_host
                config.endpoint_port = vpnConfig?.wireguard?.endpoint_port
                config.preshared_key = vpnConfig?.wireguard?.preshared_key
                config.persistent_keepalive = vpnConfig?.wireguard?.persistent_keepalive
            }
            "l2tp" -> {
                config.server = vpnConfig?.l2tp?.server
                config.hostname = vpnConfig?.l2tp?.hostname
                config.tunkey = vpnConfig?.l2tp?.tunkey
                config.username = vpnConfig?.l2tp?.username
                config.password = vpnConfig?.l2tp?.password
                config.secret = vpnConfig?.l2tp?.secret
                config.mtu = vpnConfig?.l2tp?.mtu
                config.tunip = if (binding.l2tp.tunnelIpSwitch.switchButton.isChecked) vpnConfig?.l2tp?.tunip else ""
            }
            "pptp" -> {
                config.server = vpnConfig?.pptp?.server
                config.username = vpnConfig?.pptp?.username
                config.password = vpnConfig?.pptp?.password
                config.encryption = if (binding.pptp.encryptionSwitch.switchButton.isChecked) 1 else 0
            }
        }
    }

    /**
     * Flips the reveal state kept in the button's tag and applies it to the tunnel key field; the
     * toggles below work the same way on their own fields.
     */
    private fun toggleTunkeyPassword(view: View) {
        val revealed = view.tag as? Boolean ?: false
        view.tag = !revealed
        val isRevealed = view.tag as Boolean
        AppUtils.togglePasswordVisibility(isRevealed, binding.l2tp.tunkeyInput.inputValue, binding.l2tp.tunkeyInput.btnPwdView)
    }

    private fun toggleL2tpPassword(view: View) {
        val revealed = view.tag as? Boolean ?: false
        view.tag = !revealed
        val isRevealed = view.tag as Boolean
        AppUtils.togglePasswordVisibility(isRevealed, binding.l2tp.passwordInput.inputValue, binding.l2tp.passwordInput.btnPwdView)
    }

    private fun toggleSecretPassword(view: View) {
        val revealed = view.tag as? Boolean ?: false
        view.tag = !revealed
        val isRevealed = view.tag as Boolean
        AppUtils.togglePasswordVisibility(isRevealed, binding.l2tp.secretInput.inputValue, binding.l2tp.secretInput.btnPwdView)
    }

    private fun onOpenvpnPasswordToggle(view: View) {
        val revealed = view.tag as? Boolean ?: false
        view.tag = !revealed
        val isRevealed = view.tag as Boolean
        AppUtils.togglePasswordVisibility(isRevealed, binding.openvpn.passwordInput.inputValue, binding.openvpn.passwordInput.btnPwdView)
    }

    private fun onAskpassToggle(view: View) {
        val revealed = view.tag as? Boolean ?: false
        view.tag = !revealed
        val isRevealed = view.tag as Boolean
        AppUtils.togglePasswordVisibility(isRevealed, binding.openvpn.askpassInput.inputValue, binding.openvpn.askpassInput.btnPwdView)
    }

    /**
     * Merges a parsed WireGuard config into the model. Only non-empty fields overwrite, so a
     * partial parse keeps the other current values, but persistent_keepalive is always replaced,
     * even with null. The wireguard binding is then rebound and flushed so the inputs show the new
     * values at once.
     */
    fun applyImportedConfig(data: ClientConfig) {
        val addresses = data.addresses
        if (addresses != null && addresses.length != 0) {
            vpnConfig?.wireguard?.addresses = data.addresses
        }
        val netmask = data.netmask
        if (netmask != null && netmask.length != 0) {
            vpnConfig?.wireguard?.netmask = data.netmask
        }
        val privateKey = data.private_key
        if (privateKey != null && privateKey.length != 0) {
            vpnConfig?.wireguard?.private_key = data.private_key
        }
        val publicKey = data.public_key
        if (publicKey != null && publicKey.length != 0) {
            vpnConfig?.wireguard?.public_key = data.public_key
        }
        val preSharedKey = data.preshared_key
        if (preSharedKey != null && preSharedKey.length != 0) {
            vpnConfig?.wireguard?.preshared_key = data.preshared_key
        }
        val endpointHost = data.endpoint_host
        if (endpointHost != null && endpointHost.length != 0) {
            vpnConfig?.wireguard?.endpoint_host = data.endpoint_host
        }
        val endpointPort = data.endpoint_port
        if (endpointPort != null && endpointPort.length != 0) {
            vpnConfig?.wireguard?.endpoint_port = data.endpoint_port
        }
        vpnConfig?.wireguard?.persistent_keepalive = data.persistent_keepalive
        val wireguardBinding = binding.wireguard
        wireguardBinding.setVariable(3, vpnConfig?.wireguard)
        binding.wireguard.executePendingBindings()
    }

    /**
     * Asks before leaving only while the save icon is enabled; with no icon there is no prompt.
     */
    override fun shouldConfirmExit(): Boolean {
        return menuIconView?.isEnabled ?: false
    }

    /**
     * Index 0 (description) is always checked, while dns1 and dns2 are checked only under the
     * killswitch policy. For example, under the domain policy a bad dns1 is ignored. The current
     * protocol's fields are checked after that.
     */
    override fun shouldSaveOnExit(): Boolean {
        inputValidators.forEachIndexed { index, validator ->
            if ((index == 0 || viewModel.loadState.value == "killswitch") && !validator.isValid()) {
                validator.getInputView().requestFocus()
                return false
            }
        }

        return validateProto(viewModel.protocol.value)
    }

    /**
     * Clears focus from the common inputs and the current protocol's inputs.
     */
    override fun clearFocusOnRoot() {
        binding.descriptionInput.inputValue.clearFocus()
        binding.dns1Input.inputValue.clearFocus()
        binding.dns2Input.inputValue.clearFocus()
        clearProtoFocus(viewModel.protocol.value)
    }

    /**
     * The save icon's enabled state is the dirty flag that shouldConfirmExit reads; without an
     * icon this does nothing.
     */
    override fun setDirty(isDirty: Boolean) {
        val view = menuIconView ?: return
        view.isEnabled = isDirty
    }
}
