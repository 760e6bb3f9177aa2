/*
 * Lets the user change the "admin" password through three password fields: old, new and confirm.
 * bindListeners caps each field at 16 characters and adds a character filter, registers a
 * validator per field in the validators set that shouldSaveOnExit reads, and enables the confirm
 * menu icon only while all three fields hold text. On confirm, runAfterSave wraps the local checks
 * (match, then length, then characters), and the first failure shows a one-button error dialog.
 * Otherwise the old and new passwords are encrypted and sent through viewModel.changePassword,
 * where success shows a dialog that closes the screen and failure shows a toast.
 */
package com.alvonia.cloud.ui.switches

import android.view.View

import androidx.activity.viewModels

import app.cloud.ActivityAccountSettingBinding
import app.cloud.AppUtils
import app.cloud.ConfirmDialogFragment
import app.cloud.FieldValidator
import app.cloud.MaxLengthInputFilter
import app.cloud.PasswordCharFilter
import app.cloud.PasswordCipher
import app.cloud.SsidTextWatcher
import app.cloud.ToastUtil

import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseFormActivity
import com.alvonia.cloud.network.SwitchError
import com.alvonia.cloudapp.R

class AccountSettingActivity : BaseFormActivity<SwitchViewModel, ActivityAccountSettingBinding>() {

    /**
     * A Kotlin mutableSetOf keeps insertion order, so the validators are checked old, new,
     * confirm. That order decides which field gets focus first.
     */
    private val validators = mutableSetOf<FieldValidator>()

    override fun createViewModel(): SwitchViewModel {
        val viewModel: SwitchViewModel by viewModels()
        return viewModel
    }

    override fun createBinding() = ActivityAccountSettingBinding.inflate(layoutInflater)
    override fun getMenuItem() = BaseActivity.AppMenuItem(2, R.drawable.ic_menu_confirm)
    override fun readCurrentValue(): Any? = null
    /**
     * Stops at the first invalid validator and moves focus to its input so the user sees which
     * field is wrong. Returns true when every validator passes, and also when the set is still
     * empty.
     */
    override fun shouldSaveOnExit(): Boolean {
        for (v in validators) {
            if (!v.isValid()) { v.getInputView().requestFocus(); return false }
        }
        return true
    }
    override fun shouldConfirmExit() = false

    /**
     * Here the dirty flag only drives the enabled state of the menu icon. The text watchers in
     * bindListeners set the same property directly.
     */
    override fun setDirty(enable: Boolean) {
        menuIconView?.isEnabled = enable
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // The confirm button starts disabled. The watchers added next turn it on once all three
        // fields have text.
        setDirty(false)
        bindListeners()
    }

    private fun bindListeners() {
        // Toggle buttons — use AppUtils
        binding.btnPwd0.setOnClickListener { v ->
            v.tag = (v.tag != true)
            // The tag starts as null, so the first tap stores true and shows the password, and
            // each later tap flips it.
            val show = v.tag == true
            AppUtils.togglePasswordVisibility(show, binding.inputOldPwd, binding.btnPwd0)
        }
        binding.btnPwd1.setOnClickListener { v ->
            v.tag = (v.tag != true)
            val show = v.tag == true
            AppUtils.togglePasswordVisibility(show, binding.inputNewPwd, binding.btnPwd1)
        }
        binding.btnPwd2.setOnClickListener { v ->
            v.tag = (v.tag != true)
            val show = v.tag == true
            AppUtils.togglePasswordVisibility(show, binding.inputPwdConfirm, binding.btnPwd2)
        }

        // Password fields — max 16 chars + character filter
        binding.inputOldPwd.filters = arrayOf(MaxLengthInputFilter(16), PasswordCharFilter())
        // Assigning the array replaces any filters the layout set. Typing past 16 characters or
        // entering rejected characters is blocked at input time.
        binding.inputNewPwd.filters = arrayOf(MaxLengthInputFilter(16), PasswordCharFilter())
        binding.inputPwdConfirm.filters = arrayOf(MaxLengthInputFilter(16), PasswordCharFilter())

        // Register field validators
        validators.add(SsidTextWatcher(binding.inputOldPwd).also { binding.inputOldPwd.addTextChangedListener(it) })
        // Each SsidTextWatcher is attached as a text listener and is also kept as a
        // FieldValidator, so shouldSaveOnExit checks it against the field's current text.
        validators.add(SsidTextWatcher(binding.inputNewPwd).also { binding.inputNewPwd.addTextChangedListener(it) })
        validators.add(SsidTextWatcher(binding.inputPwdConfirm).also { binding.inputPwdConfirm.addTextChangedListener(it) })

        // Enable menu button only when all 3 fields are filled
        binding.inputOldPwd.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every field's watcher rechecks all three fields, so clearing any one of them
            // disables the button again.
            override fun afterTextChanged(s: android.text.Editable?) { menuIconView?.isEnabled = areAllFieldsFilled() }
        })
        binding.inputNewPwd.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) { menuIconView?.isEnabled = areAllFieldsFilled() }
        })
        binding.inputPwdConfirm.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) { menuIconView?.isEnabled = areAllFieldsFilled() }
        })
    }

    /**
     * This only tests for emptiness, so a field holding just spaces counts as filled.
     */
    private fun areAllFieldsFilled(): Boolean {
        return !binding.inputOldPwd.text.isNullOrEmpty() && !binding.inputNewPwd.text.isNullOrEmpty() && !binding.inputPwdConfirm.text.isNullOrEmpty()
    }

    private fun isPasswordCharsValid(): Boolean {
        val newPass = binding.inputNewPwd.text.toString()
        // matches() must cover the whole string, and "+" rejects an empty one. For example,
        // "abc_123" passes but "abc-123" fails.
        return newPass.length <= 16 && newPass.matches("[A-Za-z0-9_]+".toRegex())
    }

    private fun isPasswordLengthValid(): Boolean {
        val p = binding.inputNewPwd.text.toString()
        // The range is inclusive: 7 characters fail, while 8 and 16 pass.
        return p.length in 8..16
    }

    private fun passwordsMatch(): Boolean {
        // The comparison is exact and case-sensitive on the raw text, with no trimming.
        return binding.inputNewPwd.text.toString() == binding.inputPwdConfirm.text.toString()
    }

    override fun onMenuSelected(view: View) {
        runAfterSave {
            // The first failing check sets the message. For example, new "abc" with confirm "abd"
            // reports a mismatch, not the length error.
            val errorMsg = when {
                !passwordsMatch() -> getString(R.string.pwd_not_match)
                !isPasswordLengthValid() -> getString(R.string.pwd_length_error)
                !isPasswordCharsValid() -> getString(R.string.pwd_format_error)
                else -> null
            }

            if (errorMsg != null) {
                val dialog = ConfirmDialogFragment.FACTORY.create(errorMsg, singleButton = true, singleLabelRes = R.string.ok)
                dialog.show(supportFragmentManager, "error_tips")
                // This returns only from the lambda, so no request is sent while an error dialog
                // is showing.
                return@runAfterSave
            }

            // The username is fixed. Only the old and new passwords are encrypted and sent; the
            // confirm field stays local.
            viewModel.changePassword(
                "admin",
                PasswordCipher.encrypt(binding.inputOldPwd.text.toString()),
                PasswordCipher.encrypt(binding.inputNewPwd.text.toString()),
                success = {
                    val dialog = ConfirmDialogFragment.create(
                        subtitle = getString(R.string.change_pwd_success_title),
                        message = getString(R.string.change_pwd_success_message),
                        singleButton = true,
                        onPrimaryClick = {
                            finish()
                        })
                    dialog.show(supportFragmentManager, "change_pwd_success")
                },
                failed = { code, errorMessage ->
                    if (code == SwitchError.PASSWORD_ERROR.code) {
                        // A wrong old password gets a fixed message. The screen stays open so the
                        // user can retry.
                        ToastUtil.showToastByLength(applicationContext, getString(R.string.pwd_error))
                    } else {
                        // Falls back to the generic failure text when the server message is null
                        // or empty.
                        ToastUtil.showToastByLength(applicationContext, errorMessage?.takeIf { it.isNotEmpty() } ?: getString(R.string.request_failed))
                    }
                }
            )
        }
    }
}
