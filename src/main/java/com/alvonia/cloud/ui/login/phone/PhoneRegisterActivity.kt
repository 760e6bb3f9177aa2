/*
 * Runs phone-number registration: the user enters a number, requests an SMS code, types the code
 * and, after agreeing to the terms, submits it. Text watchers on the two inputs and the send
 * callbacks write Boolean flags into the shared viewModel. The layout reads that viewModel through
 * the binding set up in createBinding. codeSent and resendTimer carry state from the send step to
 * the submit step: verifyLoading can only become true after a successful send, and the timer runs
 * a 60-second resend countdown on the same button. A successful verification passes the returned
 * token and the number to SetPasswordCommonActivity in register mode.
 */
package com.alvonia.cloud.ui.login.phone

import android.content.Intent
import android.os.CountDownTimer
import android.text.Html
import android.text.method.LinkMovementMethod
import com.alvonia.cloud.ui.login.AccountBaseActivity
import com.alvonia.cloud.ui.login.SetPasswordActivity
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import app.cloud.ClickUtils
import app.cloud.MessageDialogFragment
import app.cloud.ScreenBindingBase
import app.cloud.StatusBarUtils
import app.cloud.ToastUtil

class PhoneRegisterActivity : AccountBaseActivity<ScreenBindingBase>() {

    /**
     * Set only in the send-code success callback; it gates verifyLoading and tells onDestroy
     * whether the timer was ever started.
     */
    private var codeSent: Boolean = false
    /**
     * Counts down 60 s in 1 s ticks on resetButton; onTick receives the remaining milliseconds, so
     * 42_300 ms left shows as "42s" followed by the label, by integer division.
     */
    private val resendTimer = object : CountDownTimer(60_000, 1_000) {
        override fun onTick(l: Long) {
            binding.resetButton.text = "${l / 1000}s ${getString(R.string.stringLowerHa)}"
        }

        // Resets codeSendLoading, which the success callback set to true, and restores the plain
        // label; codeSent stays true, so a code already sent can still be submitted.
        override fun onFinish() {
            viewModel.codeSendLoading.value = false
            binding.resetButton.text = getString(R.string.stringLowerHa)
        }
    }

    override fun setupViews() {
        // Returns early when the binding is not inflated yet, since setupTitleBar reads binding
        // views.
        if (!isBindingInitialized()) return
        setupTitleBar()
    }

    private fun setupTitleBar() {
        StatusBarUtils.setupTitleBar(this, binding.titleBar.statusBar)
        binding.titleBar.back.setOnClickListener { finish() }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()

        // The validity of binding.firstInput's text drives forgetVerifyLoading.
        binding.firstInput.addTextChangedListener(
            FormatValidationTextWatcher { isValid ->
                viewModel.forgetVerifyLoading.value = isValid
            }
        )

        // The watcher's flag alone does not decide: updateSubmitState also requires codeSent, so
        // typing six characters before any code was sent leaves verifyLoading false.
        binding.secondInput.addTextChangedListener(
            LengthCheckTextWatcher(6) { isVerifying ->
                updateSubmitState(isVerifying)
            }
        )

        binding.resetButton.setOnClickListener {
            // Taps that ClickUtils reports as too fast are dropped, so one burst of taps sends one
            // request.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Requests a code for the typed number with type "sms_reg"; the first lambda runs on
            // success, and the second receives an error code and a nullable message.
            viewModel.sendCode(
                binding.firstInput.text.toString(),
                "sms_reg",
                {
                    codeSent = true
                    viewModel.codeSendLoading.value = true
                    resendTimer.start()
                    ToastUtil.showToastByLength(this@PhoneRegisterActivity, getString(R.string.stringUpperG8))
                    // Re-evaluates the code field now that codeSent is true, so a six-character
                    // code typed before the send is accepted without being edited again.
                    updateSubmitState(binding.secondInput.text.toString().length == 6)
                },
                { code, message ->
                    if (code == 500103) {
                        MessageDialogFragment.FACTORY.create(
                            message = message ?: getString(R.string.stringUpperN3),
                            htmlMessage = false,
                            positiveLabelRes = R.string.stringLowerI1,
                            negativeLabelRes = R.string.stringUpperC4,
                            onSecondaryClick = { },
                            onPrimaryClick = { superFinish() }
                        ).show(supportFragmentManager, "tips_register")
                    } else {
                        showMessage(message)
                    }
                }
            )
        }

        binding.saveButton.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }

            // The terms must be agreed to before proceeding
            if (viewModel.setPwdLoading.value == false) {
                // The message is HTML holding two links built from string resources; the early
                // return below means nothing is verified until the user agrees in this dialog.
                MessageDialogFragment.FACTORY.create(
                    message = getString(R.string.stringLowerIc) + "，" + getString(R.string.stringUpperVc) + " <font color=\"#008CFF\"><a href ='cudycn://web?url=terms'>" + getString(R.string.stringLowerPe) + "</a></font>" + getString(R.string.stringUpperWc) + "<font color=\"#008CFF\"><a href ='cudycn://web?url=privacy'>" + getString(R.string.stringLowerNe) + "</a></font> ",
                    htmlMessage = true,
                    centeredText = true,
                    subtitle = getString(R.string.stringUpperH),
                    positiveLabelRes = R.string.stringLowerI1,
                    negativeLabelRes = R.string.stringUpperF,
                    onSecondaryClick = { },
                    onPrimaryClick = {
                        // Agreeing in the dialog checks the terms box and submits again
                        viewModel.setPwdLoading.value = true
                        binding.checkBox.isChecked = true
                        binding.saveButton.performClick()
                    }
                ).show(supportFragmentManager, "tips_agree")
                return@setOnClickListener
            }

            binding.firstInput.clearFocus()
            binding.secondInput.clearFocus()
            // A null token does nothing; a non-null one is forwarded together with the number
            // still in firstInput.
            viewModel.verifyPhoneCode(
                binding.firstInput.text.toString(),
                binding.secondInput.text.toString(),
                { token ->
                    token?.let {
                        val intent = Intent(this@PhoneRegisterActivity, SetPasswordCommonActivity::class.java).apply {
                            putExtra("acc_op_type", SetPasswordActivity.MODE_REGISTER)
                            putExtra("token_for_set_pwd", it)
                            putExtra("phone", binding.firstInput.text.toString())
                        }
                        goTo(intent)
                    }
                },
                { code, message ->
                    ToastUtil.showToastByLength(this@PhoneRegisterActivity, message ?: getString(R.string.stringLowerJ3))
                }
            )
        }

        // Builds the checkbox label from HTML so the two links are embedded; the
        // LinkMovementMethod set below is what makes those anchors respond to taps.
        binding.checkBox.text = Html.fromHtml(
            getString(R.string.stringUpperG) + " <font color=\"#008CFF\"><a href ='cudycn://web?url=terms'>" + getString(R.string.stringLowerOe) + "</a></font>、<font color=\"#008CFF\"><a href ='cudycn://web?url=privacy'>" + getString(R.string.stringLowerMe) + "</a></font> "
        )
        binding.checkBox.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is started only after a successful send, so cancel is skipped when no code was
        // sent; cancelling stops ticks from writing to the binding after destruction.
        if (codeSent) resendTimer.cancel()
    }

    private fun showMessage(msg: String?) {
        // A null message falls back to a generic string resource.
        ToastUtil.showToastByLength(this, msg ?: getString(R.string.stringLowerJ3))
        binding.firstInput.clearFocus()
        binding.secondInput.clearFocus()
    }

    private fun updateSubmitState(isVerifying: Boolean) {
        // Example: isVerifying true with no code sent yet gives false; both true gives true.
        viewModel.verifyLoading.value = isVerifying && codeSent
    }

    /**
     * Setting viewModel on the binding lets the layout's expressions read the flags written above.
     */
    override fun createBinding() = ScreenBindingBase.inflate(layoutInflater).apply {
        setVariable(BR.viewModel, viewModel)
    }
}
