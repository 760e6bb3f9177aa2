/*
 * Lets the user change a device password. The three password fields feed validity flags and
 * show/hide toggles held in LoginViewModel, and the submit button starts the network flow.
 * Submitting first checks locally that the new and confirm entries match and that the new one has
 * at least 8 characters. It then requests a salt, hashes the old and new passwords with it, and
 * sends the change request. Success shows a dialog whose callback finishes the activity, and
 * finish can then forward to DeviceHomeActivity.
 */
package com.alvonia.cloud.ui.login

import android.text.InputFilter
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.cloud.AppUtils
import app.cloud.ChangeDevicePwdBinding
import app.cloud.DeviceLogin
import app.cloud.DialogHelper
import app.cloud.LoginViewModel
import app.cloud.MaxLengthInputFilter
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.ui.main.DeviceHomeActivity
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R

class ChangeDevicePwdActivity : BaseActivity<LoginViewModel, ChangeDevicePwdBinding>() {
    override fun createViewModel(): LoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
    /**
     * Read from the goto_device_home extra in loadDeviceInfo; when true, finish() relaunches this
     * activity's own intent pointed at DeviceHomeActivity.
     */
    private var gotoDeviceHome = false
    /**
     * Set only by onSaltReceived, just before submitChangePwd reads it; null or empty means both
     * passwords are sent unhashed.
     */
    private var salt: String? = null

    override fun initDeviceControl() {
        super.initDeviceControl()
        bindInputListeners()
        binding.btnSubmit.setOnClickListener { onSubmitClick(it) }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        gotoDeviceHome = intent.getBooleanExtra("goto_device_home", false)
    }

    override fun createBinding(): ChangeDevicePwdBinding = ChangeDevicePwdBinding.inflate(layoutInflater).apply {
        setVariable(BR.viewModel, viewModel)
    }

    private fun bindInputListeners() {
        // Each watcher's Boolean result is written straight into the matching view-model flag; the
        // old-password field uses threshold 5 while the new and confirm fields use 1.
        binding.inputPwd.addTextChangedListener(AccountBaseActivity.LengthCheckTextWatcher(1) {
            viewModel.newPwdValid().value = it
        })
        binding.inputPwdConfirm.addTextChangedListener(AccountBaseActivity.LengthCheckTextWatcher(1) {
            viewModel.confirmPwdValid().value = it
        })
        binding.inputOldPwd.addTextChangedListener(AccountBaseActivity.LengthCheckTextWatcher(5) {
            viewModel.oldPwdValid().value = it
        })
        // Only the old and new fields are capped at 18 characters; the confirm field gets no
        // length filter.
        binding.inputPwd.filters = arrayOf<InputFilter>(MaxLengthInputFilter(18))
        binding.inputOldPwd.filters = arrayOf<InputFilter>(MaxLengthInputFilter(18))
        binding.inputOldPwd.onFocusChangeListener = AccountBaseActivity.ErrorHideFocusListener(binding.errorTips)
        binding.inputPwd.onFocusChangeListener = AccountBaseActivity.ErrorHideFocusListener(binding.errorTips)
        binding.inputPwdConfirm.onFocusChangeListener = AccountBaseActivity.ErrorHideFocusListener(binding.errorTips)

        binding.btnPwd0.setOnClickListener { onToggleOldPwdClick(it) }
        // The toggle buttons only flip their LiveData flag, and these observers then apply it to
        // the field and its button, so what is shown always follows the view-model state.
        viewModel.oldPwdVisible().observe(this) { visible ->
            updateOldPwdVisibility(visible!!)
        }

        binding.btnPwd1.setOnClickListener { onToggleNewPwdClick(it) }
        viewModel.newPwdVisible().observe(this) { visible ->
            updateNewPwdVisibility(visible!!)
        }

        binding.btnPwd2.setOnClickListener { onToggleConfirmPwdClick(it) }
        viewModel.confirmPwdVisible().observe(this) { visible ->
            updateConfirmPwdVisibility(visible!!)
        }

    }

    private fun updateOldPwdVisibility(visible: Boolean) {
        AppUtils.togglePasswordVisibility(visible, binding.inputOldPwd, binding.btnPwd0)
    }

    private fun onToggleOldPwdClick(v: View) {
        viewModel.togglePasswordVisible(viewModel.oldPwdVisible())
    }

    private fun updateNewPwdVisibility(visible: Boolean) {
        AppUtils.togglePasswordVisibility(visible, binding.inputPwd, binding.btnPwd1)
    }

    private fun onToggleNewPwdClick(v: View) {
        viewModel.togglePasswordVisible(viewModel.newPwdVisible())
    }

    private fun updateConfirmPwdVisibility(visible: Boolean) {
        AppUtils.togglePasswordVisibility(visible, binding.inputPwdConfirm, binding.btnPwd2)
    }

    private fun onToggleConfirmPwdClick(v: View) {
        viewModel.togglePasswordVisible(viewModel.confirmPwdVisible())
    }

    /**
     * The mismatch check runs before the length check, so "abc" against "abd" reports
     * password_not_match rather than too short. Only when both checks pass does the method return
     * early into fetchSalt.
     */
    private fun onSubmitClick(v: View) {
        var errorTips: String?
        if (passwordsMatch()) {
            if (isNewPwdLongEnough()) {
                fetchSalt()
                return
            } else {
                errorTips = getString(R.string.password_too_short)
            }
        } else {
            errorTips = getString(R.string.password_not_match)
        }
        // Reached only after a failed check, and both failing branches assign a message before
        // this point.
        if (errorTips != null) {
            binding.errorTips.visibility = View.VISIBLE
            binding.errorTips.text = errorTips
        }
        binding.inputOldPwd.clearFocus()
        binding.inputPwd.clearFocus()
        binding.inputPwdConfirm.clearFocus()
    }

    private fun passwordsMatch(): Boolean {
        val newPwd = binding.inputPwd.text.toString()
        val confirmPwd = binding.inputPwdConfirm.text.toString()
        return newPwd == confirmPwd
    }

    private fun isNewPwdLongEnough(): Boolean {
        val newPwd = binding.inputPwd.text.toString()
        // Length counts characters of the raw text: "abc12345" (8) passes, while "abc1234" (7)
        // fails.
        return newPwd.length >= 8
    }

    /**
     * Starts the submit chain: a received salt goes to onSaltReceived, which stores it and
     * submits. A failure only shows a request_failed toast, ignoring code and msg.
     */
    fun fetchSalt() {
        viewModel.fetchSalt({ salt: String? ->
            this.onSaltReceived(salt)
        }, { code: Int?, msg: String? ->
            this.onRequestFailed(code, msg)
        })
    }

    private fun onSaltReceived(salt: String?) {
        this.salt = salt
        submitChangePwd()
    }

    private fun onRequestFailed(code: Int?, msg: String?) {
        ToastUtil.showToastByLength(this, getString(R.string.request_failed))
    }

    private fun submitChangePwd() {
        var oldPwd = binding.inputOldPwd.text.toString()
        var newPwd = binding.inputPwd.text.toString()
        // Hash both passwords with the salt when one was returned
        if (!salt.isNullOrEmpty()) {
            oldPwd = DeviceLogin.INSTANCE.hashKey(oldPwd + salt)
            newPwd = DeviceLogin.INSTANCE.hashKey(newPwd + salt)
        }
        // Success opens the confirmation dialog; failure is shown inline in errorTips rather than
        // as a toast.
        viewModel.changePassword(oldPwd, newPwd, {
            showSuccessDialog()
        }, { code, msg ->
            showSubmitError(code, msg)
        })
    }

    private fun showSuccessDialog() {
        // The trailing lambda is handed to DialogHelper as the dialog's callback and leads to
        // closeAfterSuccess and finish().
        val dialog = DialogHelper.showDialog(
            getString(R.string.change_pwd_success_title),
            getString(R.string.change_pwd_success_msg)
        ) { closeAfterSuccess() }
        dialog.show(supportFragmentManager, "change_pwd_success")
    }

    private fun closeAfterSuccess() {
        finish()
    }

    private fun showSubmitError(code: Int?, msg: String?) {
        binding.errorTips.visibility = View.VISIBLE
        // In local mode a fixed local-failure string is shown whatever the server returned.
        // Otherwise the server msg is shown, falling back to request_failed when it is null.
        binding.errorTips.text = if (isLocalMode()) {
            getString(R.string.change_pwd_failed_local)
        } else msg ?: getString(R.string.request_failed)
    }

    /**
     * Runs for any finish() call, not only after success. The existing intent is retargeted with
     * setClass, so its extras travel along to DeviceHomeActivity.
     */
    override fun finish() {
        super.finish()
        if (gotoDeviceHome) {
            intent.setClass(this, DeviceHomeActivity::class.java)
            launchActivity(intent)
        }
    }


}
