/*
 * Edits the OpenVPN server settings held by a view model shared with the host activity, and turns
 * the form into a set-config request. A loaded config is bound to the layout and then captured as
 * the initial value. Later edits to the port, subnet, selections, switch or netmask call
 * notifyDirtyState so the base class can compare against that value. Port and subnet validators
 * gate the check only while the switch is on. Export has two steps: the view model supplies a
 * name, then a system save dialog supplies the target URI.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.cloud.AppUtils
import app.cloud.BaseBindingFragment
import app.cloud.DocumentFileHelper
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.RangeTextWatcher
import app.cloud.VpnConfigViewModel
import app.cloud.VpnServerOpenVpnBinding
import com.alvonia.cloud.data.VpnServerConfig
import com.alvonia.cloud.data.VpnSetConfig
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class VpnServerOpenVpnFragment : BaseBindingFragment<VpnConfigViewModel, VpnServerOpenVpnBinding>() {
    /**
     * Filled in setupValidators; mutableSetOf keeps insertion order, so isDirtyCheckEnabled checks
     * the port first and then the subnet.
     */
    private var validators = mutableSetOf<FieldValidator>()
    /**
     * Registered as a property initializer because the Activity Result API requires launchers to
     * be registered before the fragment is started.
     */
    private val subnetMaskLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onSubnetResult(result)
    }
    // Receives the target document chosen in the system save dialog for the export
    private var exportLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSaveFileResult(result)
        }
    /**
     * Only the name suggested in the save dialog; the name returned by exportConfig is kept
     * separately in selectedFileName.
     */
    private val exportFileName = "export.ovpn"
    /**
     * Set by onFileSelected and read in onSaveFileResult; while it is null, a save result is
     * ignored.
     */
    private var selectedFileName: String? = null
    /**
     * activityViewModels scopes the view model to the host activity, so this fragment shares its
     * state with the activity.
     */
    override fun createViewModel(): VpnConfigViewModel {
        return unwrapViewModel(
            activityViewModels<VpnConfigViewModel>()
        )
    }

    companion object {
        fun newInstance(args: Bundle?): VpnServerOpenVpnFragment {
            val fragment = VpnServerOpenVpnFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * At this point config is usually still null; onConfigLoaded binds it again once data arrives.
     */
    override fun createBinding(inflater: LayoutInflater): VpnServerOpenVpnBinding {
        val binding = VpnServerOpenVpnBinding.inflate(inflater)
        binding.setVariable(BR.config, config)
        binding.setVariable(BR.viewModel, viewModel)
        return binding
    }

    /**
     * Every listener here only triggers notifyDirtyState; the base class decides whether the form
     * actually differs.
     */
    override fun onInitialValueSet() {
        binding.subnetInput.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
        binding.portInput.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                notifyDirtyState()
            }
        })
        binding. accessSelection.selectedName.setOnSelectionListener {                 selected ->
            onAccessSelected(selected)
        }

        binding.protoSelection.selectedName.setOnSelectionListener {                 selected ->
            onProtoSelected(selected)
        }
    }
    /**
     * With the switch off, only enabled "0" is sent. Access and proto are read from the selection
     * widgets, while port, subnet and netmask come from config.
     */
    override fun computeInitialValue(): VpnSetConfig {
        val vpnConfig = VpnServerConfig()
        if (binding.enableSwitch.toggle.isChecked){
            vpnConfig.enabled = "1"
            vpnConfig.access  = AppUtils.getSelectionText(binding.accessSelection.selectedName)
            vpnConfig.proto =  AppUtils.getSelectionText(binding.protoSelection.selectedName)
            vpnConfig.port = config?.port
            vpnConfig.subnet = config?.subnet
            vpnConfig.netmask = config?.netmask
        }else{
            vpnConfig.enabled =  "0"
        }

        // Wrapped under openvpns, the same key that onPickFileClick passes to exportConfig.
        return VpnSetConfig(openvpns =vpnConfig);
    }

    override fun initViews() {
        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed.
        viewModel.openvpnData.observe(this) { loaded ->
            onConfigLoaded(loaded)
        }
        setupValidators()
        bindListeners()
    }
    private fun unwrapViewModel(lazy: Lazy<VpnConfigViewModel>): VpnConfigViewModel = lazy.value

    private var config: VpnServerConfig? = null
    /**
     * Null updates are ignored. Pending bindings are executed before captureInitialValue because
     * computeInitialValue reads the switch and selections from the widgets.
     */
    private fun onConfigLoaded(loaded: VpnServerConfig?) {
        loaded ?: return
        config = loaded
        setFieldsVisible(loaded.enabled == "1")
        binding.setVariable(BR.config, config)
        binding.executePendingBindings()

        captureInitialValue()
    }

    private fun bindListeners() {
        binding.enableSwitch.toggle.setOnCheckedChangeListener { _, isChecked ->
            onEnabledChanged(isChecked)
        }
        binding.pickFileButton.setOnClickListener {
            onPickFileClick()
        }
        binding.netmaskField.valueText.setOnClickListener {
            onSubnetMaskClick()
        }

    }

    private fun onEnabledChanged(isChecked: Boolean) {
        // The method returns early when config already matches the switch, for example when the
        // binding itself sets the switch from config. This avoids rebinding and marking the form
        // dirty. With a null config, the comparison is false == isChecked.
        if ((config?.enabled=="1") == isChecked)return
        config?.enabled = if(isChecked)"1" else "0"
        binding.setVariable(BR.config, config)
        binding.executePendingBindings()
        notifyDirtyState()

    }

    private fun onSubnetMaskClick() {
        activity?.let { act ->

            val intent = Intent(act, SubnetMaskActivity::class.java)
            // The current netmask goes out under the same extra key that onSubnetResult reads
            // back.
            intent.putExtra("input_select_or_custom", config?.netmask)
            subnetMaskLauncher.launch(intent)
            // Called right after launch so the custom open animation replaces the default
            // transition.
            act.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
        }
    }

    private fun onPickFileClick() {
        viewModel.exportConfig("openvpns") { fileName ->
            onFileSelected(fileName)
        }
    }

    private fun onFileSelected(fileName: String?) {
        fileName ?: return
        selectedFileName = fileName
        val intent = DocumentFileHelper.INSTANCE.createSaveIntent(exportFileName, "*/*")
        exportLauncher.launch(intent)
    }

    fun setFieldsVisible(visible: Boolean) {
        binding.fieldsGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupValidators() {
        // The port must be present and lie within 0 to 65535; the tip shows those bounds through
        // the value_range format.
        RangeTextWatcher(
            view = binding.portInput.inputValue,
            min = 0f,
            max = 65535f,
            required = true,
            tip = String.format(
                getString(R.string.value_range),
                0, 65535
            )
        ).apply {
            binding.portInput.inputValue.addTextChangedListener(this)
            binding.portInput.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
            validators.add(this)
        }

        InputValidator(binding.subnetInput.inputValue, required = true).apply {
            binding.subnetInput.inputValue.addTextChangedListener(this)
            validators.add(this)
        }
    }

    /**
     * The method returns false at the first invalid field and focuses it. With the switch off,
     * hidden fields are not validated.
     */
    override fun isDirtyCheckEnabled(): Boolean {
        if (binding.enableSwitch.toggle.isChecked){
            for (validator in validators) {
                if (!validator.isValid()) {
                    validator.getInputView().requestFocus()
                    return false
                }
            }
        }
        return true
    }

    override fun onCloseRequested() {
        if (binding.enableSwitch.toggle.isChecked){
            // Clearing focus happens only when the fields are enabled and shown.
            binding.portInput.inputValue.clearFocus()
            binding.subnetInput.inputValue.clearFocus()
        }
    }

    private fun onSubnetResult(result: ActivityResult) {
        // A cancelled result, or an empty or missing netmask, leaves the current value untouched.
        if (Activity.RESULT_OK != result.resultCode) return

        val value = result.data?.getStringExtra("input_select_or_custom")


        if (!value.isNullOrEmpty()) {
            applyNetmask(value)
        }
    }

    /**
     * Both the visible text and config are updated, because computeInitialValue reads the netmask
     * from config, not from the view.
     */
    private fun applyNetmask(ip: String) {
        binding.netmaskField.valueText.setText(ip)
        config?.netmask = ip
        notifyDirtyState()
    }
    private fun onSaveFileResult(result: ActivityResult) {
        // The write happens only if the dialog returned OK, a URI exists and an export name is
        // pending.
        if ( result.resultCode != Activity.RESULT_OK)return
        val uri = result.data?.data ?: return
        val name = selectedFileName ?: return
        DocumentFileHelper.INSTANCE.writeText(requireContext(), uri, name)
    }
    /**
     * The form reports dirty whenever the switch disagrees with config.enabled; otherwise the base
     * class decides.
     */
    override fun isAlwaysDirty(): Boolean
        {
            if (
                (config?.enabled=="1") !=binding.enableSwitch.toggle.isChecked
            )return true
            return super.isAlwaysDirty()
        }

    /**
     * The selection callbacks only signal a change; computeInitialValue reads the chosen text from
     * the widgets.
     */
    fun onAccessSelected(selected: Int) {
        notifyDirtyState()
    }
    fun onProtoSelected(selected: Int) {
        notifyDirtyState()
    }

}
