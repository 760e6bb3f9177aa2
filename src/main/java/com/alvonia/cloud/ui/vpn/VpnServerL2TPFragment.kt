/*
 * Shows and edits the L2TP server settings of a VPN config, sharing an activity-scoped view model.
 * Config arrives through viewModel.l2tpData; the observer stores it, builds one account card per
 * account, rebinds the layout and marks the baseline with captureInitialValue, while
 * computeInitialValue builds the snapshot of the current form. Account cards are added, updated
 * and removed through EditAccountActivity, with the accountView field telling the shared result
 * callback which card, if any, is being edited. While the enable toggle is on, the range
 * validators must all pass before isDirtyCheckEnabled returns true.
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
import app.cloud.AppUtils
import app.cloud.BaseBindingFragment
import app.cloud.ConfigViewMapper
import app.cloud.DensityHelper
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.IntentExtractor
import app.cloud.RangeTextWatcher
import app.cloud.ToastUtil
import app.cloud.VpnConfigViewModel
import app.cloud.VpnServerL2tpBinding
import com.alvonia.cloud.data.VpnAccount
import com.alvonia.cloud.data.VpnServerConfig
import com.alvonia.cloud.data.VpnSetConfig
import com.alvonia.cloud.ui.view.CommonConfigView
import com.alvonia.cloud.ui.view.CommonConfigViewData
import com.alvonia.cloud.ui.view.ConfigItem
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class VpnServerL2TPFragment : BaseBindingFragment<VpnConfigViewModel, VpnServerL2tpBinding>() {

    /**
     * Last value emitted by l2tpData; null until the first emission, so the fields
     * computeInitialValue copies from it are null before then. The enable toggle listener also
     * writes its enabled flag.
     */
    private var config: VpnServerConfig? = null
    /**
     * Card being edited in EditAccountActivity; null means the next non-delete result adds a new
     * card instead of updating one.
     */
    private var accountView: CommonConfigView? = null
    /**
     * Filled once by setupValidators; a mutableSetOf keeps insertion order, so isDirtyCheckEnabled
     * checks username, host, max clients, then MTU.
     */
    private var validators: MutableSet<FieldValidator> = mutableSetOf()

    override fun createViewModel(): VpnConfigViewModel {
        // The activityViewModels delegate returns the activity-scoped instance, so this fragment
        // reads the same l2tpData as anything else asking the activity for it.
        val viewModel: VpnConfigViewModel by activityViewModels()
        return viewModel
    }

    companion object {
        fun newInstance(bundle: Bundle?): VpnServerL2TPFragment {
            val fragment = VpnServerL2TPFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is created. Canceled results fall through without touching the cards or
     * calling notifyDirtyState.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (Activity.RESULT_OK == result.resultCode) {

            //delete
            val delete = result.data?.getBooleanExtra("vpn_delete", false) ?: false

            // Deletion removes the card recorded by openEditAccount; if the editor was opened from
            // the add button, accountView is null and nothing is removed or announced.
            if (delete) {
                if (accountView != null) {
                    binding.partAccount.removeView(accountView)
                    updateAddButtonVisibility()

                    val toast = getStringSafe(R.string.account_deleted)
                    ToastUtil.showToastByLength(context, toast)
                }
            } else {
                //add account
                val newValue = IntentExtractor.getExtra(
                    result.data,
                    "vpn_account",
                    VpnAccount::class.java
                )
                newValue?.let {
                    val email = it.username
                    val password = it.password
                    // A result missing either username or password is ignored, though
                    // notifyDirtyState still runs below.
                    if (!email.isNullOrEmpty() && !password.isNullOrEmpty()) {
                        if (accountView != null) {
                            //update
                            accountView?.data?.dataList?.get(0)?.value = it.password ?: ""
                            accountView?.updateData(
                                it.username ?: "",
                                accountView?.data?.dataList
                            )
                            // Cleared so a later result is not applied to this card again.
                            accountView = null
                        } else {
                            // New cards hold one masked item at index 0, the shape openEditAccount
                            // reads the password back from.
                            val dataList = listOf(
                                ConfigItem(value = it.password ?: "", isPwd = true),
                            )
                            addAccountView(
                                CommonConfigViewData(
                                    title = it.username ?: "", dataList = dataList
                                )
                            )
                            updateAddButtonVisibility()
                        }
                    }
                }
            }

            // Runs for every OK result, since add, update and delete all change what
            // readSimpleAccountsFromViews returns.
            notifyDirtyState()
        }
    }

    override fun createBinding(inflater: LayoutInflater): VpnServerL2tpBinding {
        return VpnServerL2tpBinding.inflate(inflater).apply {
            // config is usually still null at inflation; the l2tpData observer binds it again once
            // data arrives.
            setVariable(BR.config, config)
            setVariable(BR.viewModel, viewModel)
        }
    }

    override fun initViews() {
        // 1) 监听配置加载
        viewModel.l2tpData.observe(this) { data: VpnServerConfig? ->
            data ?: return@observe

            // A. 保存到 Fragment
            config = data
            // Account cards are built before rebinding so the card list is in place when
            // captureInitialValue runs.
            addAccountViews()

            // B. 同步到 DataBinding
            binding.setVariable(BR.config, config)
            // Forces the bound rows to reflect config now instead of on the next frame, so the
            // baseline sees populated views.
            binding.executePendingBindings()

            // C. 告诉基类：这是标准状态 (S0)
            captureInitialValue()
        }

        // Validators and listeners are attached once here, independent of when config data
        // arrives.
        setupValidators()
        setupListeners()
    }

    /**
     * With the toggle on, the first failing validator takes focus and the check reports false;
     * with it off, invalid fields are ignored. E.g. host "0" fails the 1–254 range and the host
     * field gets focus.
     */
    override fun isDirtyCheckEnabled(): Boolean {
        if (binding.enableRow.toggle.isChecked) {
            validators.forEach {
                if (!it.isValid()) {
                    it.getInputView().requestFocus()
                    return false
                }
            }
        }
        return true
    }

    override fun isAlwaysDirty(): Boolean {
        // A null config counts as disabled, so a checked toggle with no config reports dirty.
        val isSwitchChanged = (config?.enabled == "1") != binding.enableRow.toggle.isChecked
        if (isSwitchChanged) {
            return true
        }

        return super.isAlwaysDirty()
    }

    /**
     * With the toggle off the snapshot holds only enabled = "0", so edits to other rows while
     * disabled do not change it.
     */
    override fun computeInitialValue(): VpnSetConfig {
        val currentConfig = VpnServerConfig()

        val isChecked = binding.enableRow.toggle.isChecked
        if (isChecked) {
            currentConfig.enabled = "1"
            currentConfig.access = AppUtils.getSelectionText(binding.accessRow.selectedName)
            // These values come from config rather than from the input rows.
            currentConfig.localip = config?.localip
            currentConfig.start = config?.start
            currentConfig.limit = config?.limit
            currentConfig.tunkey = config?.tunkey
            currentConfig.secret = config?.secret
            currentConfig.mtu = config?.mtu
            // Read from the card views, so adding, updating or removing a card changes the
            // snapshot.
            currentConfig.accounts =
                ConfigViewMapper.INSTANCE.readSimpleAccountsFromViews(binding.partAccount)
        } else {
            currentConfig.enabled = "0"
        }

        return VpnSetConfig(l2tps = currentConfig)
    }

    /**
     * Each input row and the access selector get a watcher that re-evaluates dirty state; they
     * only react to edits made after this call, and every call adds another set.
     */
    override fun onInitialValueSet() {

        binding.usernameRow.inputValue.addTextChangedListener(object : TextWatcher {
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
        })

        binding.hostRow.inputValue.addTextChangedListener(object : TextWatcher {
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
        })

        binding.maxClientsRow.inputValue.addTextChangedListener(object : TextWatcher {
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
        })

        binding.passwordRow.inputValue.addTextChangedListener(object : TextWatcher {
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
        })

        binding.secondaryPasswordRow.inputValue.addTextChangedListener(object : TextWatcher {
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
        })

        binding.mtuRow.inputValue.addTextChangedListener(object : TextWatcher {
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
        })

        // The chosen position is not used; any selection triggers a dirty check.
        binding.accessRow.selectedName.setOnSelectionListener { position ->
            notifyDirtyState()
        }
    }

    private fun setupValidators() {
        // Both password fields start masked.
        AppUtils.togglePasswordVisibility(
            false,
            binding.passwordRow.inputValue,
            binding.passwordRow.btnPwdView
        )

        AppUtils.togglePasswordVisibility(
            false,
            binding.secondaryPasswordRow.inputValue,
            binding.passwordRow.btnPwdView
        )

        // 绑定切换显示/隐藏密码监听
        binding.passwordRow.btnPwdView.setOnClickListener {
            // The button's tag stores the reveal state; an unset tag counts as hidden, so the
            // first click reveals the text.
            val isSelected = it.tag == true
            it.tag = !isSelected
            AppUtils.togglePasswordVisibility(
                !isSelected,
                binding.passwordRow.inputValue,
                binding.passwordRow.btnPwdView
            )
        }

        binding.secondaryPasswordRow.btnPwdView.setOnClickListener {
            val isSelected = it.tag == true
            it.tag = !isSelected
            AppUtils.togglePasswordVisibility(
                !isSelected,
                binding.secondaryPasswordRow.inputValue,
                binding.secondaryPasswordRow.btnPwdView
            )
        }

        // Empty usernames pass this validator.
        val usernameValidator = InputValidator(binding.usernameRow.inputValue, allowEmpty = true)
        binding.usernameRow.inputValue.addTextChangedListener(usernameValidator)
        validators.add(usernameValidator)

        // Host must be 1–254, with a numeric keyboard and a hint built from the same bounds, e.g.
        // "255" fails.
        val hostValidator = RangeTextWatcher(
            binding.hostRow.inputValue,
            1f,
            254f,
            true,
            String.format(getString(R.string.input_range_hint), 1, 254)
        )
        binding.hostRow.inputValue.addTextChangedListener(hostValidator)
        binding.hostRow.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        validators.add(hostValidator)

        // Max clients must be 1–10.
        val maxValidator = RangeTextWatcher(
            binding.maxClientsRow.inputValue,
            1f, 10f, true,
            String.format(getString(R.string.input_range_hint), 1, 10)
        )
        binding.maxClientsRow.inputValue.addTextChangedListener(maxValidator)
        binding.maxClientsRow.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        validators.add(maxValidator)

        // MTU must be 576–1500, e.g. "1600" fails.
        val mtuValidator = RangeTextWatcher(
            binding.mtuRow.inputValue,
            576f, 1500f, true,
            String.format(getString(R.string.input_range_hint), 576, 1500)
        )
        binding.mtuRow.inputValue.addTextChangedListener(mtuValidator)
        binding.mtuRow.inputValue.inputType = InputType.TYPE_CLASS_NUMBER
        validators.add(mtuValidator)
    }

    private fun setupListeners() {
        // Acts only when the toggle disagrees with config.enabled, then mirrors the new state into
        // config and rebinds so views bound to that flag update at once.
        binding.enableRow.toggle.setOnCheckedChangeListener { _, isChecked ->
            val currentEnabled = (config?.enabled == "1")
            if (currentEnabled != isChecked) {
                config?.let { it.enabled = if (!isChecked) "0" else "1" }
                binding.setVariable(BR.config, config)
                binding.executePendingBindings()
                notifyDirtyState()
            }
        }

        // Clearing accountView makes the editor's result add a card rather than update one.
        binding.addAccountButton.setOnClickListener {
            accountView = null
            activity?.let {
                val intent = Intent(it, EditAccountActivity::class.java)
                editLauncher.launch(intent)
                // Called right after launch so the custom open animation replaces the default
                // transition.
                it.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
            }
        }

        // Shows the row's hint inside the field only while it is empty, e.g. typing "5" removes it
        // and deleting it restores it.
        binding.hostRow.inputValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.hostRow.inputValue.hint = binding.hostRow.hint
                } else {
                    binding.hostRow.inputValue.hint = null
                }
            }
        })
    }

    /**
     * Null or empty account lists add no cards and leave the add button's visibility unchanged.
     */
    private fun addAccountViews() {
        config?.let {
            val accounts = it.accounts
            if (!accounts.isNullOrEmpty()) {
                val viewList = ConfigViewMapper.INSTANCE.buildAccountViews(accounts)
                viewList.forEach { view ->
                    addAccountView(view)
                }
                updateAddButtonVisibility()
            }
        }
    }

    /**
     * Each card gets a 12 dp top margin, and tapping it opens the editor with that card's data.
     */
    private fun addAccountView(accountData: CommonConfigViewData) {
        val accountView = CommonConfigView(requireContext())
        accountView.initUIAndAction(accountData) { configViewData, view ->
            openEditAccount(configViewData, view)
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = DensityHelper.dpToPx(requireContext(), 12)
        }
        binding.partAccount.addView(accountView, params)
    }

    /**
     * Records the tapped card so the result updates or deletes it; the password is read from item
     * 0 of its dataList, which must not be null.
     */
    private fun openEditAccount(data: CommonConfigViewData, view: CommonConfigView) {
        activity?.let {
            accountView = view
            val intent = Intent(it, EditAccountActivity::class.java)
            intent.putExtra(
                "vpn_account",
                VpnAccount(
                    username = data.title,
                    password = data.dataList!![0].value
                )
            )
            editLauncher.launch(intent)
            it.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
        }
    }

    private fun updateAddButtonVisibility() {
        // Counts all children of partAccount: at 9 the add button shows, at 10 it is hidden.
        if (binding.partAccount.childCount < 10) {
            binding.addAccountContainer.visibility = View.VISIBLE
        } else {
            binding.addAccountContainer.visibility = View.GONE
        }
    }

    /**
     * A null config sets a null prefix, leaving the prefix text empty.
     */
    fun updateIpPrefix() {
        binding.hostRow.prefix.text = config?.getIpPrefix()
    }

    /**
     * Clears focus on the text rows only while the toggle is on; nothing happens when it is off.
     */
    override fun onCloseRequested() {
        val isChecked = binding.enableRow.toggle.isChecked
        if (isChecked) {
            binding.usernameRow.inputValue.clearFocus()
            binding.hostRow.inputValue.clearFocus()
            binding.maxClientsRow.inputValue.clearFocus()
            binding.mtuRow.inputValue.clearFocus()
        }
    }

}
