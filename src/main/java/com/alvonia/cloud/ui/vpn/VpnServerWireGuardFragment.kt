/*
 * Edits a WireGuard server setting and its list of client accounts, using a ViewModel shared with
 * the host activity. initViews subscribes to wireguardData and installs validators and switch and
 * button listeners. Each loaded config is bound to the layout, adds one row per account, and is
 * captured as the initial value. Adding or editing a client launches EditClientActivity through
 * clientLauncher, and onClientResult then adds, updates or removes a row. computeInitialValue
 * rebuilds a VpnSetConfig from the current views, and the dirty checks compare against that
 * snapshot.
 */
package com.alvonia.cloud.ui.vpn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import app.cloud.BaseBindingFragment
import app.cloud.BaseVpnBinding
import app.cloud.ConfigViewMapper
import app.cloud.DensityHelper
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.IntentExtractor
import app.cloud.RangeTextWatcher
import app.cloud.AppUtils
import app.cloud.ToastUtil
import app.cloud.VpnConfigViewModel
import com.alvonia.cloud.data.VpnAccount
import com.alvonia.cloud.data.VpnServerConfig
import com.alvonia.cloud.data.VpnSetConfig
import com.alvonia.cloud.ui.view.CommonConfigView
import com.alvonia.cloud.ui.view.CommonConfigViewData
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class VpnServerWireGuardFragment : BaseBindingFragment<VpnConfigViewModel, BaseVpnBinding>() {
    /**
     * Set in onAttach only when the host activity implements OnServerListener, and cleared again
     * in onDetach; onEditClient relies on it being set.
     */
    private var listener: OnServerListener? = null
    private var serverConfig: VpnServerConfig? = null
    /**
     * The client row whose edit is in progress; onClientResult updates or removes this row, and
     * adds a new row when it is null.
     */
    private var editingView: CommonConfigView?= null
    /**
     * mutableSetOf keeps insertion order, so isDirtyCheckEnabled checks IP, address, port, then
     * MTU, and focuses the first invalid field.
     */
    private var validators: MutableSet<FieldValidator> = mutableSetOf()

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts,
     * which registerForActivityResult requires.
     */
    private val clientLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onClientResult(result)
    }

    /**
     * The index is ignored; any selection change triggers a dirty re-check.
     */
    private fun onSelectionChanged(index: Int) {
        notifyDirtyState()
    }

    /**
     * Rows are appended in account order to the rows already in partClient; the !! depends on the
     * isNullOrEmpty guard.
     */
    private fun addAccountViews() {
        if (!serverConfig?.accounts.isNullOrEmpty()) {
            val vData = ConfigViewMapper.INSTANCE.buildAccountRows(
                requireContext(),
                serverConfig?.accounts!!
            )
            vData.forEach { dataItem ->
                addClientView(dataItem)
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored entirely, with no row change and no dirty re-check.
     */
    private fun onClientResult(result: ActivityResult) {
        if (Activity.RESULT_OK == result.resultCode) {
            val data = result.data
            // A null result intent or a missing extra counts as not a delete.
            val isDelete = data?.getBooleanExtra("vpn_delete", false) ?: false

            // A delete removes only the remembered row; if editingView is null, nothing is removed
            // and no toast appears.
            if (isDelete) {
                val tagView = editingView
                if (tagView != null) {
                    binding.partClient.removeView(tagView)
                    ToastUtil.showToastByLength(context, getStringSafe(R.string.deleteSuccess))
                }
            } else {
                // With no vpn_client account in the result, rows stay unchanged, but the dirty
                // state is still re-checked below.
                val endData: VpnAccount? = IntentExtractor.getExtra(result.data, "vpn_client", VpnAccount::class.java)
                endData?.let {
                    val viewData = ConfigViewMapper.INSTANCE.buildAccountView(requireContext(), it)
                    editingView?.let {
                        it.updateData(viewData.title, viewData.dataList)
                        editingView = null
                    } ?: run {
                        addClientView(viewData)
                    }
                }
            }

            notifyDirtyState()
        }
    }

    override fun createViewModel(): VpnConfigViewModel {
        // activityViewModels scopes the model to the activity, so the fragment sees the same
        // wireguardData the activity holds.
        val model: VpnConfigViewModel by activityViewModels()
        return model
    }

    override fun createBinding(inflater: LayoutInflater): BaseVpnBinding {
        return BaseVpnBinding.inflate(inflater).apply {
            // serverConfig is usually still null here; onConfigLoaded binds it again once data
            // arrives.
            setVariable(BR.config, serverConfig)
            setVariable(BR.viewModel, viewModel)
        }
    }

    override fun initViews() {
        viewModel.wireguardData.observe(this, ::onConfigLoaded)
        setupValidators()
        bindListeners()
    }

    private fun onConfigLoaded(config: VpnServerConfig?) {
        // A null emission leaves the current config and views untouched.
        config ?: return
        serverConfig = config

        // Only the value "1" hides the client section; null or any other value shows it.
        setClientSectionVisible(config.disabled != "1")

        addAccountViews()

        binding.setVariable(BR.config, serverConfig)
        binding.executePendingBindings()

        // Runs after executePendingBindings, so the snapshot reflects the loaded values already
        // shown in the views.
        captureInitialValue()
    }

    override fun onInitialValueSet() {
        binding.layoutIp.inputValue.doAfterTextChanged { notifyDirtyState() }
        binding.layoutPort.inputValue.doAfterTextChanged { notifyDirtyState() }
        binding.layoutAddress.inputValue.doAfterTextChanged { notifyDirtyState() }
        binding.layoutMtu.inputValue.doAfterTextChanged { notifyDirtyState() }
        binding.layoutAccess.selectedName.setOnSelectionListener { onSelectionChanged(it) }
    }

    private fun bindListeners() {
        binding.layoutSwitch.switchButton.setOnCheckedChangeListener { _, isChecked -> onEnableChanged(isChecked) }
        binding.btnAdd.setOnClickListener { onAddClicked(it) }
    }

    private fun onEnableChanged(isChecked: Boolean) {
        // Parsed as ("1" != disabled) != isChecked, so the config changes only when it disagrees
        // with the switch. Example: disabled "1" and checked true gives false != true, so disabled
        // becomes "0". A null disabled counts as enabled, so checking the switch then changes
        // nothing.
        if ("1" != serverConfig?.disabled != isChecked) {
            serverConfig?.disabled = if (isChecked) "0" else "1"
            binding.setVariable(BR.config, serverConfig)
            binding.executePendingBindings()
            notifyDirtyState()
        }
    }

    private fun onAddClicked(v: View) {
        // Clearing the row reference makes the result add a new row rather than overwrite one.
        editingView = null
        activity?.let {
            val intent = Intent(it, EditClientActivity::class.java)
            clientLauncher.launch(intent)
            it.overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit)
        }
    }

    override fun onCloseRequested() {
        if (binding.layoutSwitch.switchButton.isChecked) {
            binding.layoutIp.inputValue.clearFocus()
            binding.layoutPort.inputValue.clearFocus()
            binding.layoutAddress.inputValue.clearFocus()
            binding.layoutMtu.inputValue.clearFocus()
        }
    }

    /**
     * With updateData true, the initial-value snapshot is rebuilt from the current views.
     */
    fun setClientSectionVisible(enabled: Boolean, updateData: Boolean = false) {
        binding.partContent.visibility = if (enabled) View.VISIBLE else View.GONE
        if (updateData) {
            setInitialValue(computeInitialValue())
        }
    }

    override fun computeInitialValue(): VpnSetConfig {
        val vpnServerConfig = VpnServerConfig()
        // With the switch off, only disabled "1" is recorded and every other field stays at its
        // default.
        if (binding.layoutSwitch.switchButton.isChecked) {
            vpnServerConfig.disabled = "0"
            vpnServerConfig.access = AppUtils.getSelectionText(binding.layoutAccess.selectedName)
            // Host, port and MTU come from serverConfig rather than the text fields; only the
            // access selection and the address field are read from the views.
            vpnServerConfig.host = serverConfig?.host
            vpnServerConfig.listen_port = serverConfig?.listen_port
            vpnServerConfig.addresses = serverConfig?.combineWireguardIp(binding.layoutAddress.inputValue.text.toString())
            vpnServerConfig.mtu = serverConfig?.mtu
            // Accounts are read from the rows only while the client section is shown.
            if (binding.partContent.visibility == View.VISIBLE) {
                vpnServerConfig.accounts = ConfigViewMapper.INSTANCE.readAccountsFromViews(binding.partClient)
            }
        } else {
            vpnServerConfig.disabled = "1"
        }
        return VpnSetConfig(wireguards = vpnServerConfig)
    }

    private fun setupValidators() {
        validators.add(InputValidator(binding.layoutIp.inputValue).also { binding.layoutIp.inputValue.addTextChangedListener(it) })
        validators.add(InputValidator(binding.layoutAddress.inputValue, true).also { binding.layoutAddress.inputValue.addTextChangedListener(it) })

        // The port accepts 0 to 65535 and the MTU accepts 1280 to 1420, both with numeric-only
        // input.
        validators.add(
            RangeTextWatcher(
                binding.layoutPort.inputValue,
                0f,
                65535f,
                true,
                getString(R.string.rangeFormat).format(0, 65535)
            ).also {
                binding.layoutPort.inputValue.addTextChangedListener(it)
                binding.layoutPort.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
            }
        )
        validators.add(
            RangeTextWatcher(
                binding.layoutMtu.inputValue,
                1280f,
                1420f,
                true,
                getString(R.string.rangeFormat).format(1280, 1420)
            ).also {
                binding.layoutMtu.inputValue.addTextChangedListener(it)
                binding.layoutMtu.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
            }
        )
    }

    override fun isDirtyCheckEnabled(): Boolean {
        // Validation applies only while the switch is on; a disabled server always passes.
        if (binding.layoutSwitch.switchButton.isChecked) {
            for (validator in validators) {
                if (!validator.isValid()) {
                    validator.getInputView().requestFocus()
                    return false
                }
            }
        }
        return true
    }

    override fun isAlwaysDirty(): Boolean {
        // Dirty whenever the loaded enabled state (disabled not "1", null counting as enabled)
        // differs from the switch, or when the base class says so.
        return serverConfig?.disabled != "1" != binding.layoutSwitch.switchButton.isChecked || super.isAlwaysDirty()
    }

    private fun addClientView(it: CommonConfigViewData) {
        val clientT = CommonConfigView(requireContext()).also { view ->
            view.initUIAndAction(it) { vd, tagView -> onEditClient(vd, tagView) }
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, with a 12 dp gap above each
        // row.
        val params = FrameLayout.LayoutParams(-1, -2).apply { topMargin = DensityHelper.dpToPx(requireContext(), 12) }
        binding.partClient.addView(clientT, params)
    }

    private fun onEditClient(vd: CommonConfigViewData, tagView: CommonConfigView) {
        activity?.let {
            // Remembered before launching, so the result is applied to this row.
            editingView = tagView

            // The intent comes from the host's createNewIntent, is redirected to
            // EditClientActivity, and carries the row's account as the vpn_client extra.
            val intent = listener!!
                .createNewIntent()
                .also { i ->
                    i.setClass(it, EditClientActivity::class.java)
                    i.putExtra("vpn_client", ConfigViewMapper.INSTANCE.toVpnAccount(vd))
                }
            clientLauncher.launch(intent)
            it.overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit)
        }
    }

    companion object {
        /**
         * The given Bundle, which may be null, becomes the fragment's arguments unchanged.
         */
        fun newInstance(arguments: Bundle?) = VpnServerWireGuardFragment().apply {
            setArguments(arguments)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnServerListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
