/*
 * Drives the email-and-password sign-in screen. Text watchers on the two fields set validity flags
 * in the view model, and the login button reads those flags before sending anything. A password
 * saved by an earlier login is restored into the password field's tag and sent unchanged if the
 * field stays empty. Typing into the field drops it. On a successful response the account is
 * stored and a certificate fetch starts. Every outcome of that fetch ends the same way: the
 * progress dialog is dismissed, an event is posted and the app returns to the dashboard.
 */
package com.alvonia.cloud.ui.login

import android.view.View
import app.cloud.AccountLoginBinding
import app.cloud.AppUtils
import app.cloud.ClickUtils
import app.cloud.IntentExtras
import app.cloud.LoginStateManager
import app.cloud.NoOpHolder
import app.cloud.PasswordEncryptor
import app.cloud.StatusBarUtils
import com.alvonia.cloud.App
import com.alvonia.cloud.data.cloud.CertRes
import com.alvonia.cloud.data.cloud.LoginRes
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class AccountLoginActivity : AccountBaseActivity<AccountLoginBinding>() {

    /**
     * These are set only in onLoginClick and read by performLogin and saveAccount. By the time
     * performLogin runs, password holds either the encoded typed text or the restored saved value.
     */
    private var username: String? = null
    private var password: String? = null

    override fun createBinding(): AccountLoginBinding {
        return AccountLoginBinding.inflate(layoutInflater)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        bindInputListeners()
        restoreSavedAccount()

        binding.btnLogin.setOnClickListener(::onLoginClick)
        binding.btnRegister.setOnClickListener(::onRegisterClick)
        binding.btnForgot.setOnClickListener(::onForgotPasswordClick)
    }

    override fun setupViews() {
        if (!isBindingInitialized()) return
        StatusBarUtils.adjustForStatusBar(this, binding.titleBar.root)
        binding.titleBar.back.setOnClickListener(::onBackClick)
    }

    private fun onLoginClick(view: View) {
        if (ClickUtils.isFastClick()) return

        dispatcher?.trackEvent("login_login") {
        }

        // Both flags are written by the watchers in bindInputListeners. The first follows the
        // username check. The second follows the password length check, or is set true by
        // restoreSavedAccount when a saved password exists.
        val remember = viewModel.forgetVerifyLoading.value == true
        val loggedOut = viewModel.logoutLoading.value == true

        val errorMsg = when {
            !remember -> getString(R.string.invalid_email_tip)
            !loggedOut -> getString(R.string.invalid_password_tip)
            else -> {
                username = binding.etUsername.text.toString()
                password = binding.inputPwd.text.toString()

                // An empty field with a tag means the saved password is used as it is
                if (password.isNullOrEmpty() && binding.inputPwd.tag != null) {
                    password = binding.inputPwd.tag!!.toString()
                    performLogin()
                    return
                }
                // Typed passwords scoring below 3 on PasswordEncryptor.getStrength are rejected.
                // Stronger ones are encoded before sending, so saveAccount stores the encoded
                // form, which the tag path above then sends without encoding again.
                if (PasswordEncryptor.getStrength(password!!) < 3) {
                    getString(R.string.invalid_password_tip)
                } else {
                    password = PasswordEncryptor.encode(password!!)
                    performLogin()
                    return
                }
            }
        }

        // Only validation failures get here, because both login paths return early. The message
        // stays visible until a field's focus listener hides it.
        if (errorMsg != null) {
            binding.errorTips.visibility = View.VISIBLE
            binding.errorTips.text = errorMsg
        }

        binding.etUsername.clearFocus()
        binding.inputPwd.clearFocus()
    }

    private fun onRegisterClick(v: View) {
        startPage(RegisterActivity::class.java)
        dispatcher?.trackEvent("login_reg") {
        }
    }

    private fun onForgotPasswordClick(v: View) {
        startPage(ForgotPwdActivity::class.java)
        dispatcher?.trackEvent("login_forget_p") {
        }
    }

    private fun performLogin() {
        viewModel.login(username!!, password!!,
            { res -> onLoginResponse(res) },
            { _, msg -> showLoginError(msg) }
        )
    }

    private fun onLoginResponse(res: LoginRes) {
        saveAccount(res)
        // When fetchCert returns true, login finishes at once. Otherwise the success or error
        // callback finishes it, and both call onLoginSuccess, so a failed certificate fetch does
        // not stop the user from entering the app.
        if (LoginStateManager.fetchCert(this,
                uid = res.uid!!,
                onSuccess = { onCertSuccess(it) },
                onError = { onCertError(it) }
            )
        ) onLoginSuccess()
    }

    private fun onCertSuccess(res: CertRes) {
        onLoginSuccess()
    }

    private fun onCertError(msg: String) {
        onLoginSuccess()
    }

    /**
     * This is the server-failure callback from performLogin; it shows the error the same way local
     * validation errors are shown.
     */
    private fun showLoginError(msg: String?) {
        binding.errorTips.visibility = View.VISIBLE
        binding.errorTips.text = msg
        binding.etUsername.clearFocus()
        binding.inputPwd.clearFocus()
    }

    private fun bindInputListeners() {
        binding.etUsername.addTextChangedListener(
            ValidationTextWatcher { remember ->
                viewModel.forgetVerifyLoading.value = remember
            }
        )
        binding.etUsername.onFocusChangeListener = ErrorHideFocusListener(binding.errorTips)

        binding.btnPwd.setOnClickListener {
            viewModel.togglePasswordVisible(viewModel.loginLoading)
        }
        // btnPwd flips loginLoading in the view model, and this observer applies the new value to
        // the field and the button.
        viewModel.loginLoading.observe(this) { visible ->
            AppUtils.togglePasswordVisibility(visible as Boolean, binding.inputPwd, binding.btnPwd)
        }
        // Any edit clears the restored saved password and its hint, so onLoginClick then validates
        // and encodes what was typed.
        binding.inputPwd.addTextChangedListener(
            LengthCheckTextWatcher { valid ->
                binding.inputPwd.tag = null
                binding.inputPwd.hint = getString(R.string.password_input_hint)
                viewModel.logoutLoading.value = valid
            }
        )
        binding.inputPwd.onFocusChangeListener = ErrorHideFocusListener(binding.errorTips)
    }

    private fun restoreSavedAccount() {
        val savedEmail = IntentExtras.getString(this, "email")
        val savedAccountPwd = IntentExtras.getString(this, "acc_password")
        binding.etUsername.setText(savedEmail)
        // Setting the password flag true lets validation pass with an empty password field, as
        // long as a saved password sits in the tag.
        if (!savedAccountPwd.isNullOrEmpty()) {
            binding.inputPwd.setTag(savedAccountPwd)
            binding.inputPwd.setHint(getString(R.string.saved_password_hint))
            viewModel.logoutLoading.value = true
        }
    }

    private fun saveAccount(res: LoginRes) {
        // The typed username replaces the response's email before the login info is saved. The two
        // stored values are what restoreSavedAccount reads on the next visit.
        res.email = username
        LoginStateManager.saveLoginInfo(this, res)
        IntentExtras.putString(this, "email", username)
        if (password != null) {
            IntentExtras.putString(this, "acc_password", password!!)
        }
    }

    private fun onBackClick(v: View?) {
        finish()
    }

    private fun onLoginSuccess() {
        dismissProgressDialog()
        // The dialog is dismissed first, then other screens are notified through EventBus, and
        // then the activity stack is unwound to the dashboard.
        EventBus.getDefault().post(NoOpHolder())
        App.finishActivitiesToDashboard()
    }

}
