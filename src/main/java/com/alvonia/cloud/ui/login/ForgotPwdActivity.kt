/*
 * Runs the forgotten-password flow: the user enters an email, requests a verification code, then
 * enters and verifies the code. After verification, SetPasswordActivity opens in reset mode with
 * the returned token. Text watchers push enable flags into AccountViewModel, and codeSent, set
 * only when a code request succeeds, gates the verify flag. A 120-second countdown runs on the
 * send button after each successful request and is cancelled in onDestroy.
 */
package com.alvonia.cloud.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.cloud.AccountViewModel
import app.cloud.ClickUtils
import app.cloud.ForgotPwdBinding
import app.cloud.IntentExtras
import app.cloud.StatusBarUtils
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class ForgotPwdActivity : BaseActivity<AccountViewModel, ForgotPwdBinding>() {
    override fun createViewModel(): AccountViewModel = ViewModelProvider(this)[AccountViewModel::class.java]

    /**
     * Once true it stays true for the activity's life; updateSubmitEnabled combines it with the
     * code watcher's result.
     */
    private var codeSent = false
    private val resendTimer: ResendCountdownTimer = ResendCountdownTimer()

    override fun initDeviceControl() {
        super.initDeviceControl()
        binding.emailInput.addTextChangedListener(AccountBaseActivity.ValidationTextWatcher { updateSendCodeEnabled(it) })
        // Prefills the email from the launching intent. Because the watcher is attached first,
        // setting the text lets it evaluate the prefilled value.
        binding.emailInput.setText(IntentExtras.getString(this, "email"))
        binding.emailInput.onFocusChangeListener = AccountBaseActivity.ErrorHideFocusListener(binding.errorTips)
        binding.codeInput.addTextChangedListener(AccountBaseActivity.LengthCheckTextWatcher(6) {
            updateSubmitEnabled(it)
        })
        binding.codeInput.onFocusChangeListener = AccountBaseActivity.ErrorHideFocusListener(binding.errorTips)

        binding.sendCodeButton.setOnClickListener { onSendCodeClick(it) }
        binding.verifyButton.setOnClickListener { onVerifyClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base onCreate runs;
        // the custom title bar is wired only if the binding was created.
        setTitleBarHidden(true)
        super.onCreate(savedInstanceState)
        if (isBindingInitialized()) {
            StatusBarUtils.fitStatusBar(this, binding.titleBar.statusBar)
            binding.titleBar.back.setOnClickListener { onBackClick(it) }
            binding.titleBar.title.text = getString(R.string.forgot_password)
        }
    }

    private fun updateSendCodeEnabled(enabled: Boolean) {
        viewModel.forgetVerifyLoading.setValue(enabled)
    }

    private fun updateSubmitEnabled(enabled: Boolean) {
        // Recomputed only when the code text changes, so a code typed before any send stays
        // disabled until the field is edited again after the code arrives.
        viewModel.resetLoading.setValue(enabled && codeSent)
    }

    private fun onSendCodeClick(v: View) {
        // A fast repeated tap returns without sending, so one burst of taps issues a single code
        // request.
        if (ClickUtils.isFastClick()) return
        val email = binding.emailInput.text.toString()
        viewModel.requestForgetCode(email, { this.onCodeSent() },
            { code: Int?, msg: String? -> this.onSendCodeError(code, msg) })
    }

    private fun onCodeSent() {
        startCountdown()
    }

    private fun onSendCodeError(code: Int?, msg: String?) {
        showError(msg)
    }

    private fun onVerifyClick(v: View) {
        if (ClickUtils.isFastClick()) return
        binding.emailInput.clearFocus()
        viewModel.verifyForgetByEmail(
            binding.emailInput.text.toString(), binding.codeInput.text.toString(),
            { token: String? -> this.onVerifySuccess(token) },
            { code: Int?, msg: String? -> this.onVerifyError(code, msg) })
    }

    private fun onVerifySuccess(token: String?) {
        // A null token ends the flow silently: no error is shown and nothing is launched.
        if (token == null) return
        val setPwdIntent: Intent = Intent(this, SetPasswordActivity::class.java)
        setPwdIntent.putExtra("acc_op_type", SetPasswordActivity.MODE_RESET)
        setPwdIntent.putExtra("token_for_set_pwd", token)
        setPwdIntent.putExtra("email", binding.emailInput.text.toString())
        launchActivity(setPwdIntent)
    }

    private fun onVerifyError(code: Int?, msg: String?) {
        showError(msg)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun showError(msg: String?) {
        binding.errorTips.setVisibility(View.VISIBLE)
        // A null server message falls back to the literal "Unknown Error".
        binding.errorTips.setText(if (msg != null) msg else "Unknown Error")
        binding.emailInput.clearFocus()
        binding.codeInput.clearFocus()
    }

    override fun createBinding(): ForgotPwdBinding = ForgotPwdBinding.inflate(layoutInflater).apply {
        setVariable(BR.viewModel, viewModel)
    }


    /**
     * Marks the code as sent and sets codeSendLoading before starting the timer; the timer's
     * onFinish clears that flag again.
     */
    fun startCountdown() {
        codeSent = true
        viewModel.codeSendLoading.setValue(true)
        resendTimer.start()
        binding.resendHint.setVisibility(View.VISIBLE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending callbacks, so the timer cannot update the binding after the
        // activity is destroyed.
        resendTimer.cancel()
    }

    /**
     * Counts down 120000 ms in 1000 ms steps.
     */
    private inner class ResendCountdownTimer : CountDownTimer(120000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 119600 ms left shows as "(119s)" after the
            // get_verify_code label.
            binding.sendCodeButton.setText(getString(R.string.get_verify_code) + "(" + (millisUntilFinished / 1000) + "s)")
        }

        override fun onFinish() {
            viewModel.codeSendLoading.setValue(false)
            binding.sendCodeButton.setText(getString(R.string.get_verify_code))
        }
    }
}
