/*
 * Finishes registration by verifying the code sent to the user's email, then returns the user to
 * the login screen. loadDeviceInfo reads the email and token from intent extras. initDeviceControl
 * then sets up the screen, starts a 120-second resend countdown and attaches the input and button
 * listeners. Button and hint state comes partly from LiveData flags on AccountViewModel
 * (codeSendLoading, resetLoading, forgetVerifyLoading), which the layout reads through
 * BR.viewModel. A successful verify shows a dialog whose action unwinds to the dashboard and
 * starts account login.
 */
package com.alvonia.cloud.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.cloud.AccountViewModel
import app.cloud.ClickUtils
import app.cloud.DialogHelper
import app.cloud.ForgotPwdBinding
import app.cloud.StatusBarUtils
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

/**
 * 输入邮箱验证码完成注册
 */
class RegisterCodeVerifyActivity : BaseActivity<AccountViewModel, ForgotPwdBinding>() {
    protected var email: String? = null
    protected var token: String? = null
    /**
     * Becomes true in startCountdown and is never reset, so from the first countdown on, only the
     * length check decides resetLoading.
     */
    private var codeSent: Boolean = false

    /**
     * Counts down 120 s in 1 s ticks and holds codeSendLoading true until it finishes. Integer
     * division shows whole seconds, so 59500 ms left displays "(59s)".
     */
    private val countDownTimer: CountDownTimer =
        object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.sendCodeButton.text =
                    (getString(R.string.resend_code) + "(" + millisUntilFinished / 1000 + "s)")
            }

            override fun onFinish() {
                viewModel.codeSendLoading.value = false
                binding.sendCodeButton.text = getString(R.string.resend_code)
            }
        }

    /**
     * Receives the result of the 6-length watcher on codeInput. resetLoading is true only when
     * that result is true and a code has been sent.
     */
    private fun updateNextEnabled(codeLenInvalid: Boolean) {
        viewModel.resetLoading.value = codeLenInvalid && codeSent
    }

    /**
     * The verify button is disabled right after the request is issued, to block repeat submits.
     * Only showVerifyError enables it again; the success path leaves for the dialog instead.
     */
    private fun onVerifyClick(view: View?) {
        if (ClickUtils.isFastClick()) return
        dispatcher?.let {
            it.track("reg3_next") {
            }
        }
        // Requires the email extra; a null email throws here before any request is made.
        viewModel.verifyEmailCode(
            email!!,
            (binding.codeInput.text.toString()),
            {
                // 校验成功，弹出注册成功弹窗
                showSuccessDialog()
            },
            { code, msg -> this.showVerifyError(code, msg) }
        )
        binding.verifyButton.isEnabled = false
    }

    private fun showSuccessDialog() {
        val dialog =
            DialogHelper.showDialog(
                getString(R.string.register_success_title),
                getString(R.string.register_success_msg)
            ) { this.onRegisterSuccess() }
        dialog.show(supportFragmentManager, "register_success")
    }

    /**
     * Clears the back stack down to the dashboard before starting login, so the user cannot go
     * back into the registration screens.
     */
    private fun onRegisterSuccess() {
        dispatcher?.let {
            it.track("reg3_success") {
            }
        }
        App.finishActivitiesToDashboard()
        App.startAccountLogin()
    }

    private fun showVerifyError(code: Int?, msg: String?) {
        // A wrong code may be corrected and sent again.
        binding.verifyButton.isEnabled = true
        showError(msg)
    }

    /**
     * Needs both the email and token_for_set_pwd extras. A successful resend restarts the same
     * timer and re-disables sending through codeSendLoading.
     */
    private fun onResendClick(view: View?) {
        if (ClickUtils.isFastClick()) return
        viewModel.requestAccountCode(
            email!!,
            token!!,
            { this.onResendSuccess() },
            { code, msg -> this.showResendError(code, msg) }
        )
    }

    private fun onResendSuccess() {
        startCountdown()
    }

    private fun showResendError(code: Int?, msg: String?) {
        showError(msg)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * A null message falls back to "Unknown Error". Clearing focus from codeInput means the next
     * tap into it fires the focus listener attached in initDeviceControl.
     */
    private fun showError(msg: String?) {
        binding.errorTips.visibility = View.VISIBLE
        binding.errorTips.text = msg ?: "Unknown Error"
        binding.codeInput.clearFocus()
    }

    private fun startCountdown() {
        codeSent = true
        viewModel.codeSendLoading.value = true
        countDownTimer.start()
        binding.resendHint.visibility = View.VISIBLE
    }

    override fun createViewModel(): AccountViewModel {
        return ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    override fun createBinding(): ForgotPwdBinding {
        val binding = ForgotPwdBinding.inflate(layoutInflater)
        binding.setVariable(BR.viewModel, viewModel)
        return binding
    }

    /**
     * Reuses the forgot-password layout with the email locked, so only the code is editable. The
     * countdown starts on entry, so resending is held for the first 120 s.
     */
    private fun setupStepUi() {
        binding.titleBar.title.text = getString(R.string.register_verify_title)
        binding.emailInput.isEnabled = false
        binding.emailInput.background = getDrawable(R.drawable.bg_input_disabled)
        binding.tipsView.visibility = View.GONE
        viewModel.forgetVerifyLoading.value = true
        binding.verifyButton.text = getString(R.string.confirm)
        startCountdown()
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        email = intent.getStringExtra("email")
        token = intent.getStringExtra("token_for_set_pwd")
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        setupStepUi()
        if (!email.isNullOrEmpty()) {
            binding.emailInput.setText(email)
        }
        binding.codeInput.addTextChangedListener(
            AccountBaseActivity.LengthCheckTextWatcher(
                6
            ) { codeLenInvalid -> this.updateNextEnabled(codeLenInvalid) }
        )
        binding.codeInput.setOnFocusChangeListener(
            AccountBaseActivity.ErrorHideFocusListener(
                binding.errorTips
            )
        )
        binding.sendCodeButton.setOnClickListener { view -> this.onResendClick(view) }
        binding.verifyButton.setOnClickListener { view -> this.onVerifyClick(view) }
    }

    /**
     * The title bar setup is guarded because the binding may not be initialized after the base
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTitleBarHidden(true)
        super.onCreate(savedInstanceState)
        if (isBindingInitialized()) {
            StatusBarUtils.applyPadding(this, binding.titleBar.statusBar)
            binding.titleBar.back.setOnClickListener { view -> this.onBackClick(view) }
        }
    }

    /**
     * Cancelling stops later onTick/onFinish calls from touching the binding and view model of a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }
}
