/*
 * Serves three password flows on one screen, chosen by the "acc_op_type" extra: change (0), create
 * during registration (1) and reset of a forgotten password (2). loadDeviceInfo reads the mode,
 * email and token; setupViews titles the screen for the mode; initDeviceControl wires the
 * listeners. Text watchers write length flags into view-model LiveData, and a second watcher on
 * the new password turns that flag into a strength score. onNextClick checks strength and
 * confirmation before submit sends the matching view-model request. Each show/hide button flips a
 * LiveData flag, and an observer applies the flag to its EditText, so the visible state lives in
 * the view model.
 */
package com.alvonia.cloud.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import app.cloud.AppUtils
import app.cloud.ClickUtils
import app.cloud.DialogHelper
import app.cloud.IntentExtras
import app.cloud.LoginStateManager
import app.cloud.LogoutEvent
import app.cloud.PasswordEncryptor
import app.cloud.SetPasswordBinding
import app.cloud.StatusBarUtils
import com.alvonia.cloud.App
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

/**
 * 修改密码，创建密码，找回密码
 */
class SetPasswordActivity : AccountBaseActivity<SetPasswordBinding>() {
    protected var mode: Int = 0
    /**
     * Score from PasswordEncryptor.getStrength, forced to 0 while the new-password length flag
     * (logoutLoading) is not true. onNextClick requires at least 3.
     */
    private var passwordStrength = 0
    protected var email: String? = null
    protected var token: String? = null

    /**
     * Called by the new password's length watcher. The value stored here is what the strength
     * watcher reads next, so it also decides whether strength is computed at all.
     */
    fun setNewPwdVisible(visible: Boolean) {
        viewModel.logoutLoading.value = visible
    }

    fun setConfirmPwdVisible(visible: Boolean) {
        viewModel.changePwdLoading.value = visible
    }

    fun setOldPwdVisible(visible: Boolean) {
        viewModel.deleteLoading.value = visible
    }

    /**
     * Only flips forgetLoading. The observer registered in setupListeners calls
     * applyConfirmPwdVisibility with the new value.
     */
    private fun postConfirmPwdVisible(view: View?) {
        viewModel.togglePasswordVisible(viewModel.forgetLoading)
    }

    private fun applyConfirmPwdVisibility(visible: Boolean) {
        AppUtils.togglePasswordVisibility(
            visible,
            binding.inputPwdConfirm,
            binding.btnPwd2
        )
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * Registration taps are tracked before validation, so failed attempts are counted too. Errors
     * are checked in order: strength 0 gives the invalid tip, 1–2 the weak tip, and strength 3 or
     * more with unequal fields the mismatch tip.
     */
    private fun onNextClick(view: View?) {
        if (mode == MODE_REGISTER) {
            dispatcher?.let {
                it.track("reg2_next") {
                }
            }
        }
        if (passwordStrength >= 3 && passwordsMatch()) {
            submit()
            return
        }
        val msg = when {
            passwordStrength == 0 -> getString(R.string.password_invalid_tips)
            passwordStrength < 3 -> getString(R.string.password_weak_tips)
            else -> getString(R.string.password_mismatch_tips)
        }
        binding.errorTips.visibility = View.VISIBLE
        binding.errorTips.text = msg
        // Clearing focus from all three fields lets the next focus into any of them reach its
        // ErrorHideFocusListener.
        binding.inputOldPwd.clearFocus()
        binding.inputPwd.clearFocus()
        binding.inputPwdConfirm.clearFocus()
    }

    /**
     * The fast-click guard sits here, so validation errors still appear on rapid taps. Register
     * and reset send nothing when email or token is empty, and a mode outside 0–2 does nothing.
     */
    private fun submit() {
        if (ClickUtils.isFastClick()) return
        when (mode) {
            MODE_CHANGE -> viewModel.changePassword(
                binding.inputOldPwd.text.toString(),
                binding.inputPwd.text.toString(),
                { this.showChangeSuccess(it) },
                { code, msg -> this.showChangeError(code, msg) }
            )

            MODE_REGISTER -> {
                if (!email.isNullOrEmpty() && !token.isNullOrEmpty()) {
                    viewModel.setPassword(
                        email!!,
                        token!!,
                        binding.inputPwd.text.toString(),
                        { this.navigateToRegister() },
                        { code, msg -> this.showRegisterError(code, msg) }
                    )
                }
            }

            MODE_RESET -> {
                if (!email.isNullOrEmpty() && !token.isNullOrEmpty()) {
                    viewModel.resetForgottenPassword(
                        email!!,
                        token!!,
                        binding.inputPwd.text.toString(),
                        { this.showResetSuccess() },
                        { code, msg -> this.showSetError(code, msg) }
                    )
                }
            }
        }
    }

    /**
     * Exact, case-sensitive comparison of the raw text, with no trimming.
     */
    private fun passwordsMatch(): Boolean {
        return binding.inputPwd.text.toString() == binding.inputPwdConfirm.text.toString()
    }

    private fun showChangeSuccess(msg: String?) {
        val dialog =
            DialogHelper.showDialog(
                getString(R.string.pwd_set_success_title),
                getString(R.string.pwd_set_success_msg)
            ) { this.onChangeSuccess() }
        dialog.show(supportFragmentManager, "change_pwd_success")
    }

    /**
     * Clears the stored login and posts LogoutEvent to EventBus subscribers, then unwinds to the
     * dashboard and starts a fresh login.
     */
    private fun onChangeSuccess() {
        LoginStateManager.clearLogin()
        EventBus.getDefault().post(LogoutEvent())
        App.finishActivitiesToDashboard()
        App.startAccountLogin()
    }

    private fun showChangeError(code: Int?, msg: String?) {
        binding.errorTips.visibility = View.VISIBLE
        binding.errorTips.text = msg
    }

    // 创建密码（注册）
    private fun navigateToRegister() {
        // Reuses this activity's own intent, so its extras, including "email" and
        // "token_for_set_pwd", reach RegisterCodeVerifyActivity, which reads those same keys.
        intent.setClass(this, RegisterCodeVerifyActivity::class.java)
        startIntent(intent)
    }

    private fun showRegisterError(code: Int?, msg: String?) {
        binding.errorTips.visibility = View.VISIBLE
        binding.errorTips.text = msg
    }


    private fun showResetSuccess() {
        val dialog =
            DialogHelper.showDialog(
                getString(R.string.pwd_set_success_title),
                getString(R.string.pwd_set_success_msg)
            ) { this.onResetSuccess() }
        dialog.show(supportFragmentManager, "reset_pwd_success")
    }

    /**
     * If the account saved under "email" matches the reset account, its saved "acc_password" is
     * blanked. The session is cleared only when a user is logged in, and login is started either
     * way.
     */
    private fun onResetSuccess() {
        val accName =
            IntentExtras.getString(this@SetPasswordActivity, "email")
        if (accName == email) {
            IntentExtras.putString(this@SetPasswordActivity, "acc_password", "")
        }
        if (App.isLoggedIn()) {
            LoginStateManager.clearLogin()
            EventBus.getDefault().post(LogoutEvent())
        }
        App.finishActivitiesToDashboard()
        App.startAccountLogin()
    }

    private fun showSetError(code: Int?, msg: String?) {
        binding.errorTips.visibility = View.VISIBLE
        binding.errorTips.text = msg
    }

    /**
     * Only change mode shows the old-password group and its tips; register mode also swaps the
     * new-password hint.
     */
    fun updateModeUi() {
        when (mode) {
            MODE_CHANGE -> {
                binding.titleBar.title.text = getString(R.string.change_password)
                binding.nextButton.text = (getString(R.string.confirm))
                binding.oldPwdGroup.visibility = View.VISIBLE
                binding.oldPwdTips.visibility = View.VISIBLE
            }

            MODE_REGISTER -> {
                binding.titleBar.title.text = (getString(R.string.create_password))
                binding.inputPwd.hint = (getString(R.string.new_password_hint))
            }

            MODE_RESET -> {
                binding.titleBar.title.text = getString(R.string.reset_password)
            }
        }
    }

    private fun setupListeners() {
        // 设置新密码
        binding.inputPwd.addTextChangedListener(
            AccountBaseActivity.LengthCheckTextWatcher { visible -> this.setNewPwdVisible(visible) }
        )
        // Registered after the length watcher on the same field, so afterTextChanged here runs
        // after logoutLoading has been updated for this edit. Scores 0–2 show the weak icon, 3
        // medium and 4 strong; any other score leaves the icon unchanged.
        binding.inputPwd.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    passwordStrength =
                        if (viewModel.logoutLoading.value == true) PasswordEncryptor.getStrength(
                            editable.toString()
                        ) else 0
                    when (passwordStrength) {
                        0, 1, 2 -> binding.strengthIcon.setImageResource(R.drawable.ic_pwd_strength_weak)
                        3 -> binding.strengthIcon.setImageResource(R.drawable.ic_pwd_strength_medium)
                        4 -> binding.strengthIcon.setImageResource(R.drawable.ic_pwd_strength_strong)
                    }
                }

                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }
            })
        // 确认密码
        binding.inputPwdConfirm.addTextChangedListener(
            AccountBaseActivity.LengthCheckTextWatcher { visible -> this.setConfirmPwdVisible(visible) }
        )
        //旧密码
        binding.inputOldPwd.addTextChangedListener(
            AccountBaseActivity.LengthCheckTextWatcher { visible -> this.setOldPwdVisible(visible) }
        )
        // All three fields share the one errorTips view, so focusing any of them reaches the same
        // listener.
        binding.inputOldPwd.onFocusChangeListener =
            ErrorHideFocusListener(binding.errorTips)
        binding.inputPwd.onFocusChangeListener =
            ErrorHideFocusListener(binding.errorTips)
        binding.inputPwdConfirm.onFocusChangeListener =
            ErrorHideFocusListener(binding.errorTips)

        binding.btnPwd0.setOnClickListener { view -> this.onOldPwdToggleClick(view) }
        // Each observer is bound to this activity's lifecycle and applies its flag's current and
        // later values to its field.
        viewModel.regLoading.observe(
            this,
            Observer<Boolean> { visible -> this.applyOldPwdVisibility(visible) })
        binding.btnPwd1.setOnClickListener { view -> this.onNewPwdToggleClick(view) }
        viewModel.loginLoading.observe(
            this,
            Observer<Boolean> { visible -> this.applyNewPwdVisibility(visible) })
        binding.btnPwd2.setOnClickListener { view -> this.postConfirmPwdVisible(view) }
        viewModel.forgetLoading.observe(
            this,
            Observer<Boolean> { visible -> this.applyConfirmPwdVisibility(visible) })
    }

    private fun applyOldPwdVisibility(visible: Boolean) {
        AppUtils.togglePasswordVisibility(
            visible,
            binding.inputOldPwd,
            binding.btnPwd0
        )
    }

    private fun onOldPwdToggleClick(view: View?) {
        viewModel.togglePasswordVisible(viewModel.regLoading)
    }

    private fun applyNewPwdVisibility(visible: Boolean) {
        AppUtils.togglePasswordVisibility(
            visible,
            binding.inputPwd,
            binding.btnPwd1
        )
    }

    private fun onNewPwdToggleClick(view: View?) {
        viewModel.togglePasswordVisible(viewModel.loginLoading)
    }

    /**
     * Binds the view model and mode into the layout.
     */
    override fun createBinding(): SetPasswordBinding {
        val binding = SetPasswordBinding.inflate(layoutInflater)
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(41, mode)
        return binding
    }

    override fun setupViews() {
        if (isBindingInitialized()) {
            StatusBarUtils.applyPadding(this, binding.titleBar.root)
            binding.titleBar.back.setOnClickListener { view -> this.onBackClick(view) }
            updateModeUi()
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // A missing extra gives 0, which is MODE_CHANGE.
        mode = intent.getIntExtra("acc_op_type", 0)
        email = intent.getStringExtra("email")
        token = intent.getStringExtra("token_for_set_pwd")
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        setupListeners()
        binding.nextButton.setOnClickListener { view -> this.onNextClick(view) }
    }

    /**
     * These values match the "acc_op_type" intent extra read in loadDeviceInfo.
     */
    companion object {
        val MODE_CHANGE: Int = 0
        val MODE_REGISTER: Int = 1
        val MODE_RESET: Int = 2
    }
}
