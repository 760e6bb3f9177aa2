/*
 * Edits the PPTP VPN server settings held in the shared activity view model and turns them back
 * into a VpnSetConfig for saving and change tracking. When pptpData emits, onConfigLoaded stores
 * the config, builds one row per account, rebinds the layout and takes the initial snapshot.
 * Account rows are edited or added in EditAccountActivity, and its result comes back through
 * mAccountLauncher. mAccountView tells that callback whether to update an existing row or append a
 * new one. Text fields, switches and the access selector call notifyDirtyState so the base class
 * can compare against the snapshot built by computeInitialValue.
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
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.cloud.BaseBindingFragment
import app.cloud.ConfigViewMapper
import app.cloud.DensityHelper
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.IntentExtractor
import app.cloud.RangeTextWatcher
import app.cloud.AppUtils
import app.cloud.ToastUtil
import app.cloud.VpnConfigViewModel
import app.cloud.VpnPptpBinding
import com.alvonia.cloud.data.VpnAccount
import com.alvonia.cloud.data.VpnServerConfig
import com.alvonia.cloud.data.VpnSetConfig
import com.alvonia.cloud.ui.view.CommonConfigView
import com.alvonia.cloud.ui.view.CommonConfigViewData
import com.alvonia.cloud.ui.view.ConfigItem
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class VpnServerPPTPFragment :
    BaseBindingFragment<VpnConfigViewModel, VpnPptpBinding>(){

    /**
     * Last non-null config from pptpData, or null before the first load. The enable switch
     * listener writes its enabled field, and computeInitialValue reads localip, start and limit
     * from it.
     */
    private var config: VpnServerConfig? = null
    /**
     * The row currently open in the editor. When it is null, the next editor result is treated as
     * a new account rather than an edit.
     */
    private var mAccountView: CommonConfigView? = null
    /**
     * Validators that isDirtyCheckEnabled walks in insertion order (local IP, then start, then
     * limit), because mutableSetOf keeps insertion order.
     */
    private val mInputFields = mutableSetOf<FieldValidator>()

    // Handles the result of the account editor: deletion, edit of an existing account or a new account
    private val mAccountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        if (Activity.RESULT_OK == result.resultCode) {
            val resultData = result.data
            // A delete result removes only the row being edited. If no row was open, nothing is
            // removed and no toast is shown.
            if (resultData != null && resultData.getBooleanExtra("vpn_delete", false)) {
                if (null != mAccountView) {
                    binding.partAccount.removeView(mAccountView)
                    updateAddButtonVisibility()
                    ToastUtil.showToastByLength(
                        context,
                        getStringSafe(R.string.delete_success)
                    )
                }
            } else {
                val account = IntentExtractor.getExtra(result.data, "vpn_account", VpnAccount::class.java)
                // Results with an empty username or an empty password are ignored, but
                // notifyDirtyState below still runs.
                if (null != account && !account.username.isNullOrEmpty() && !account.password.isNullOrEmpty()) {
                    if (null != mAccountView) {
                        val accountData = mAccountView!!.data
                        if (null != accountData &&
                            null != accountData.dataList
                        ) {
                            // The password sits in the first data item, so it is updated in place
                            // before updateData redraws the row under the new username.
                            val configItem = accountData.dataList!![0]
                            if (null != configItem) {
                                configItem.value = account.password ?: ""
                            }
                        }
                        mAccountView!!.updateData(account.username ?: "", if(null != mAccountView) mAccountView?.data?.dataList else null)
                        // Cleared so that a later result is not applied to this row again.
                        mAccountView = null
                    } else {
                        addAccountView(
                            CommonConfigViewData(
                                account.username ?: "",
                                listOf(ConfigItem(value = account.password ?: "", isPwd = true))
                            )
                        )
                        // Re-checks the row limit after appending, so the add button hides when
                        // the tenth row appears.
                        updateAddButtonVisibility()
                    }
                }
            }
            // Runs for every RESULT_OK result, including results that changed nothing.
            notifyDirtyState()
        }
    }

    private fun addAccountView(it: CommonConfigViewData) {
        val configView = CommonConfigView(requireContext())
        configView.initUIAndAction(it) { data, view ->
            openAccountEditor(data, view)
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Rows are spaced 12dp apart.
        params.topMargin = DensityHelper.dp(requireContext(), 12)
        binding.partAccount.addView(configView, params)
    }

    private fun addAccountViews() {
        // A null or empty account list adds no rows.
        if (null != config && null != config!!.accounts && config!!.accounts!!.isNotEmpty()) {
            val accountDataList = ConfigViewMapper.INSTANCE.buildAccountViews(
                config!!.accounts!!
            )
            for (configData in accountDataList) {
                addAccountView(configData)
            }
        }
    }

    // The add button is hidden once ten accounts are shown
    private fun updateAddButtonVisibility() {
        // Counts every child of partAccount as an account row. For example, with 9 rows the add
        // button stays visible, and after the 10th row it is gone.
        if (binding.partAccount.childCount < 10) {
            binding.addAccountPart.visibility = View.VISIBLE
        } else {
            binding.addAccountPart.visibility = View.GONE
        }
    }

    /**
     * Focus is cleared only while the server is enabled, because the inputs matter only then.
     */
    override fun onCloseRequested() {
        if (binding.enablePart.switchButton.isChecked) {
            binding.localIpPart.inputValue.clearFocus()
            binding.startIpPart.inputValue.clearFocus()
            binding.limitPart.inputValue.clearFocus()
        }
    }

    override fun createViewModel(): VpnConfigViewModel {
        val model: VpnConfigViewModel by activityViewModels()
        return model
    }

    private fun setupInputValidators() {
        InputValidator(binding.localIpPart.inputValue, true).also {
            binding.localIpPart.inputValue.addTextChangedListener(it)
            mInputFields.add(it)
        }
        // The start field accepts 1 to 254, so 0 or 255 fails, and it uses a numeric keyboard.
        RangeTextWatcher(
            binding.startIpPart.inputValue,
            1f,
            254f,
            true,
            String.format(getString(R.string.input_range_tip), 1, 254)
        ).also {
            binding.startIpPart.inputValue.addTextChangedListener(it)
            binding.startIpPart.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
            mInputFields.add(it)
        }

        // The account limit field accepts 1 to 10.
        RangeTextWatcher(
            binding.limitPart.inputValue,
            1f,
            10f,
            true,
            String.format(
                getString(R.string.input_range_tip),
                1,
                10
            )
        ).also {
            binding.limitPart.inputValue.addTextChangedListener(it)
            binding.limitPart.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
            mInputFields.add(it)
        }
    }
    
    /**
     * config is usually still null here; onConfigLoaded and the enable switch rebind it once it is
     * known.
     */
    override fun createBinding(inflater: LayoutInflater): VpnPptpBinding = VpnPptpBinding.inflate(inflater).apply {
        setVariable(BR.config, config)
        setVariable(BR.viewModel, viewModel)
    }

    override fun initViews() {
        // The fragment is the lifecycle owner, so updates stop when it is destroyed.
        viewModel.pptpData.observe(this) { config ->
            onConfigLoaded(config)
        }
        setupInputValidators()
        bindTextWatchers()
    }

    /**
     * Validation runs only while the server is enabled. It stops at the first invalid field,
     * focuses it and returns false, so a bad local IP is reported before a bad start value.
     */
    override fun isDirtyCheckEnabled(): Boolean {
        if (binding.enablePart.switchButton.isChecked) {
            mInputFields.forEach { validator ->
                if (!validator.isValid()) {
                    validator.getInputView().requestFocus()
                    return false
                }
            }
        }
        return true
    }

    /**
     * When the server is disabled, only enabled = "0" is set, so changes to the other fields do
     * not count as changes. The MPPE switch maps to "1" or "0".
     */
    override fun computeInitialValue(): VpnSetConfig {
        val serverConfig = VpnServerConfig()
        if (binding.enablePart.switchButton.isChecked) {
            serverConfig.enabled = "1"
            serverConfig.access = AppUtils.getSelectionText(binding.accessPart.selectedName)
            serverConfig.mppe =
                if(binding.mppePart.switchButton.isChecked) "1" else "0"
            serverConfig.localip = config?.localip
            serverConfig.start = config?.start
            serverConfig.limit = config?.limit
            serverConfig.accounts = ConfigViewMapper.INSTANCE.readSimpleAccountsFromViews(binding.partAccount)
        } else {
            serverConfig.enabled = "0"
        }
        return VpnSetConfig(pptps = serverConfig)
    }

    /**
     * Equality operators group left to right, so this compares (enabled == "1") with the switch.
     * For example, if enabled is "0" and the switch is on, the result is true. It is also true
     * when config is null and the switch is on.
     */
    override fun isAlwaysDirty(): Boolean = if (config?.enabled == "1" != binding.enablePart.switchButton.isChecked) true else super.isAlwaysDirty()

    /**
     * Each watcher below only calls notifyDirtyState. The three text watchers are identical apart
     * from the field they watch.
     */
    override fun onInitialValueSet() {
        binding.localIpPart.inputValue.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    notifyDirtyState()
                }
            }
        )
        binding.startIpPart.inputValue.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    notifyDirtyState()
                }
            }
        )
        binding.limitPart.inputValue.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    notifyDirtyState()
                }
            }
        )
        binding.mppePart.switchButton.setOnCheckedChangeListener { _, _ ->
            notifyDirtyState()
        }
        binding.accessPart.selectedName.setOnSelectionListener { _ ->
            notifyDirtyState()
        }
    }
    private fun bindTextWatchers() {
        // Acts only when the switch disagrees with config.enabled, so setting the switch from a
        // matching binding does nothing. When it does act, it writes the new state into config and
        // rebinds at once so dependent views update.
        binding.enablePart.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (this.config?.enabled == "1" != isChecked) {
                this.config?.enabled = if (isChecked) "1" else "0"
                binding.setVariable(BR.config, config)
                binding.executePendingBindings()
                notifyDirtyState()
            }
        }

        binding.addAccount.setOnClickListener {
            // Clears any row left from an earlier edit so the result is added as a new account.
            mAccountView = null
            activity?.let { act ->
                val intent = Intent(act, EditAccountActivity::class.java)
                mAccountLauncher.launch(intent)
                act.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
            }
        }
        binding.startIpPart.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The part's hint is shown inside the field only while the field is empty.
                if (s.isNullOrEmpty()) {
                    binding.startIpPart.inputValue.hint = binding.startIpPart.hint
                } else {
                    binding.startIpPart.inputValue.hint = null
                }
            }
        })
    }

    private fun onConfigLoaded(
        it: VpnServerConfig?
    ) {
        // A null emission is ignored and the previous config stays in place.
        if (it == null) return
        this.config = it
        // Rows are appended to whatever partAccount already holds.
        addAccountViews()
        binding.setVariable(BR.config, this.config)
        binding.executePendingBindings()
        // The snapshot is taken after the binding has pushed the loaded values into the views, so
        // those values count as unchanged.
        captureInitialValue()
        updateAddButtonVisibility()
    }

    private fun openAccountEditor(data: CommonConfigViewData, view: CommonConfigView) {
        // mAccountView is set and the editor launched only while the fragment is attached to an
        // activity. The username comes from the row title and the password from its first data
        // item.
        activity?.let { act ->
            mAccountView = view
            val intent = Intent(
                context,
                EditAccountActivity::class.java
            ).apply {
                putExtra(
                    "vpn_account", VpnAccount(
                        username = data.title,
                        password = data.dataList!![0].value
                    )
                )
            }
            mAccountLauncher.launch(intent)
            act.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
        }
    }

    /**
     * Sets the prefix to null when no config has been loaded yet.
     */
    fun updateIpPrefix(){
        binding.startIpPart.prefix.text = config?.getIpPrefix()
    }

    companion object {
        /**
         * The given bundle becomes the fragment's arguments unchanged.
         */
        fun create(bundle: Bundle?): VpnServerPPTPFragment =
            VpnServerPPTPFragment().apply {
                arguments = bundle
            }
    }
}
