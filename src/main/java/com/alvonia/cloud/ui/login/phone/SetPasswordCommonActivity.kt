/*
 * Collects a new password, checks it and sends it through one of three view-model calls, chosen by
 * the mode read from the intent. loadDeviceInfo reads mode, phone and token, and setupViews then
 * sets the title and the current-password row from mode. initDeviceControl wires the visibility
 * toggles and the next button. onNextClick validates locally, and each call reports success
 * through a confirm dialog whose callback logs out where needed and returns to the phone login.
 */
package com.alvonia.cloud.ui.login.phone

import android.view.View
import app.cloud.ActivityPhoneSetPasswordBinding
import app.cloud.AppUtils
import app.cloud.ClickUtils
import app.cloud.ConfirmDialog
import app.cloud.IntentExtras
import app.cloud.LoginStateManager
import app.cloud.LogoutEvent
import app.cloud.PasswordEncryptor
import app.cloud.StatusBarUtils
import com.alvonia.cloud.App
import com.alvonia.cloud.ui.login.AccountBaseActivity
import com.alvonia.cloud.ui.login.SetPasswordActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

/**
 * Sets the password of a phone account, in the mode of the "acc_op_type" extra (the modes of
 * SetPasswordActivity): the first password of a new account (MODE_REGISTER, from
 * PhoneRegisterActivity), a forgotten one (MODE_RESET, from PhoneVerifyActivity), or a change of
 * the current one while logged in (accSetPwd, from AccountDetailActivity). "phone" and
 * "token_for_set_pwd" carry the verified number and its token.
 */
class SetPasswordCommonActivity : AccountBaseActivity<ActivityPhoneSetPasswordBinding>() {
    /**
     * Any value other than MODE_REGISTER or MODE_RESET is handled as a change, and a missing extra
     * also gives a change.
     */
    private var mode: Int = accSetPwd
    private var phone: String? = null
    private var token: String? = null
    private var oldPwdVisible = false
    private var pwdVisible = false
    private var confirmPwdVisible = false

    override fun createBinding(): ActivityPhoneSetPasswordBinding =
        ActivityPhoneSetPasswordBinding.inflate(layoutInflater)

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // setupViews picks the title and the old-password row from mode, so these extras must be
        // read before it runs.
        mode = intent.getIntExtra("acc_op_type", accSetPwd)
        phone = intent.getStringExtra("phone")
        token = intent.getStringExtra("token_for_set_pwd")
    }

    override fun setupViews() {
        // If the binding does not exist yet, this returns quietly and leaves the title and rows
        // untouched.
        if (!isBindingInitialized()) return
        StatusBarUtils.setupTitleBar(this, binding.titleBar.statusBar)
        binding.titleBar.back.setOnClickListener { finish() }
        binding.titleBar.title.text = getString(
            when (mode) {
                SetPasswordActivity.MODE_REGISTER -> R.string.create_password
                SetPasswordActivity.MODE_RESET -> R.string.reset_password
                else -> R.string.change_password
            }
        )
        // Only a change asks for the current password.
        binding.oldPwdGroup.visibility = if (mode == accSetPwd) View.VISIBLE else View.GONE
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        binding.inputOldPwd.onFocusChangeListener = ErrorHideFocusListener(binding.errorTips)
        binding.inputPwd.onFocusChangeListener = ErrorHideFocusListener(binding.errorTips)
        binding.inputPwdConfirm.onFocusChangeListener = ErrorHideFocusListener(binding.errorTips)
        // Each toggle keeps its own flag, so the three fields show or hide independently; every
        // tap flips the flag and passes the new state.
        binding.btnPwd0.setOnClickListener {
            oldPwdVisible = !oldPwdVisible
            AppUtils.togglePasswordVisibility(oldPwdVisible, binding.inputOldPwd, binding.btnPwd0)
        }
        binding.btnPwd1.setOnClickListener {
            pwdVisible = !pwdVisible
            AppUtils.togglePasswordVisibility(pwdVisible, binding.inputPwd, binding.btnPwd1)
        }
        binding.btnPwd2.setOnClickListener {
            confirmPwdVisible = !confirmPwdVisible
            AppUtils.togglePasswordVisibility(confirmPwdVisible, binding.inputPwdConfirm, binding.btnPwd2)
        }
        binding.nextButton.setOnClickListener { onNextClick() }
    }

    /**
     * The new password needs the strength the phone login asks for (3 or more) and a matching
     * repeat; otherwise the error line tells which rule failed.
     */
    private fun onNextClick() {
        if (ClickUtils.isFastClick()) return
        val pwd = binding.inputPwd.text.toString()
        val strength = PasswordEncryptor.getStrength(pwd)
        // Checks run in order and only the first failure is reported: a strength of 2 with a
        // differing repeat shows the weak message, not the mismatch.
        val error = when {
            strength == 0 -> getString(R.string.password_invalid_tips)
            strength < 3 -> getString(R.string.password_weak_tips)
            pwd != binding.inputPwdConfirm.text.toString() -> getString(R.string.password_mismatch_tips)
            else -> null
        }
        // Focus leaves all three fields on every tap, before any error is shown or request is
        // sent.
        binding.inputOldPwd.clearFocus()
        binding.inputPwd.clearFocus()
        binding.inputPwdConfirm.clearFocus()
        if (error != null) {
            showError(error)
            return
        }
        // In change mode, a message mapped from the error code by showErrorCode wins over the
        // server's message, and the current password is sent as typed, with no local check.
        when (mode) {
            // Null phone or token extras are sent as empty strings rather than stopping the
            // request, and the error code is ignored here.
            SetPasswordActivity.MODE_REGISTER -> viewModel.setPassword(
                phone.orEmpty(), token.orEmpty(), pwd,
                { showSuccess { backToLogin() } },
                { _, msg -> showError(msg) }
            )

            SetPasswordActivity.MODE_RESET -> viewModel.resetForgottenPassword(
                phone.orEmpty(), token.orEmpty(), pwd,
                { showSuccess { onResetSuccess() } },
                { _, msg -> showError(msg) }
            )

            else -> viewModel.changePassword(
                binding.inputOldPwd.text.toString(), pwd,
                { showSuccess { onChangeSuccess() } },
                { code, msg -> showError(showErrorCode(code) ?: msg) }
            )
        }
    }

    /**
     * A null message, including one from a failed request, falls back to the request_failed text.
     */
    private fun showError(msg: String?) {
        binding.errorTips.visibility = View.VISIBLE
        binding.errorTips.text = msg ?: getString(R.string.request_failed)
    }

    private fun showSuccess(onConfirm: () -> Unit) {
        // The follow-up step is passed to the dialog as its callback rather than run here.
        ConfirmDialog(this).show(getString(R.string.pwd_set_success_msg), 0, onConfirm)
    }

    /**
     * A changed password ends the session: the saved password no longer works, so it is dropped
     * with the login, and the phone login opens.
     */
    private fun onChangeSuccess() {
        // The saved password and login state are cleared and LogoutEvent is posted before the
        // login page starts.
        IntentExtras.putString(this, "phone_password", null)
        LoginStateManager.clearLogin()
        EventBus.getDefault().post(LogoutEvent())
        backToLogin()
    }

    /**
     * The saved password of the reset number is dropped; a session, if any, ends as after a change.
     */
    private fun onResetSuccess() {
        // The password is cleared only when the stored number equals the reset one, so a saved
        // password for a different number stays; two nulls also count as equal.
        if (IntentExtras.getString(this, "phone") == phone) {
            IntentExtras.putString(this, "phone_password", null)
        }
        // A reset can happen while logged out, so logout runs only when a session exists.
        if (App.isLoggedIn()) {
            LoginStateManager.clearLogin()
            EventBus.getDefault().post(LogoutEvent())
        }
        backToLogin()
    }

    private fun backToLogin() {
        // The stack is first cut back to the dashboard, so the phone login opens on top of it.
        App.finishActivitiesToDashboard()
        App.startPhoneLogin()
    }

    companion object {
        /** The "acc_op_type" of a logged-in password change. */
        val accSetPwd: Int = SetPasswordActivity.MODE_CHANGE
    }
}
