/*
 * Collects an email for registration and hands off to SetPasswordActivity in register mode. Each
 * edit runs through ValidationTextWatcher, whose result is written into a view model flag. Next
 * sends the email to viewModel.register; a non-null token opens the next screen with the token and
 * email, and an error message is shown in errorTips.
 */
package com.alvonia.cloud.ui.login

import android.content.Intent
import android.view.View
import app.cloud.ActivityRegisterBinding
import app.cloud.ClickUtils
import app.cloud.StatusBarUtils
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class RegisterActivity : AccountBaseActivity<ActivityRegisterBinding>() {

    override fun setupViews() {
        // Skips setup when the binding has not been created yet.
        if (!isBindingInitialized()) return
        StatusBarUtils.applyTopPadding(this, binding.titleBar.root)
        binding.titleBar.back.setOnClickListener { onBackClick(this) }
        binding.titleBar.title.text = getString(R.string.register_title)
    }

    override fun createBinding() = ActivityRegisterBinding.inflate(layoutInflater).apply { setVariable(BR.viewModel, viewModel) }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // The watcher's boolean is passed to updateSwitchState on each change.
        binding.inputEmail.addTextChangedListener(ValidationTextWatcher { updateSwitchState(this, it) })
        binding.inputEmail.onFocusChangeListener = ErrorHideFocusListener(binding.errorTips)
        binding.btnNext.setOnClickListener { onNextClick(this) }
    }

    companion object {
        private fun RegisterActivity.onBackClick(activity: RegisterActivity) {
            activity.finish()
        }

        private fun RegisterActivity.onNextClick(activity: RegisterActivity) {
            if (ClickUtils.isFastClick()) return
            // The tracking call is skipped when dispatcher is null.
            activity.dispatcher?.track("reg1_next") { doNothing() }
            binding.inputEmail.clearFocus()
            viewModel.register(
                binding.inputEmail.text.toString(),
                { token ->
                    token?.let {
                        val intent = Intent(activity, SetPasswordActivity::class.java)
                        intent.putExtra("acc_op_type", SetPasswordActivity.MODE_REGISTER)
                        intent.putExtra("token_for_set_pwd", it)
                        intent.putExtra("email", binding.inputEmail.text.toString())
                        activity.goTo(intent)
                    }
                },
                { _, msg ->
                    binding.errorTips.visibility = View.VISIBLE
                    binding.errorTips.text = msg
                }
            )
        }

        private fun updateSwitchState(activity: RegisterActivity, enable: Boolean) {
            // Stores the validation result in the view model's getForgetVerifyLoading LiveData.
            activity.viewModel.getForgetVerifyLoading().value = enable
        }

        private fun doNothing() {}
    }
}
