/*
 * Shared base for account screens: it supplies an AccountViewModel, hides the title bar, and
 * leaves view wiring to subclasses through setupViews. Its nested listeners report input validity
 * through a Boolean callback. Each text watcher reports false for empty text, and otherwise
 * reports the result of a PasswordEncryptor check. The focus listener hides an error view once its
 * field gains focus. These helpers are public nested classes, so other screens can attach them to
 * their own fields.
 */
package com.alvonia.cloud.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import app.cloud.AccountViewModel
import app.cloud.PasswordEncryptor
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R

abstract class AccountBaseActivity<VB : ViewDataBinding> : BaseActivity<AccountViewModel, VB>() {
    override fun createViewModel(): AccountViewModel {
        // The viewModels delegate scopes the model to this activity, so the same instance survives
        // configuration changes.
        val viewModel: AccountViewModel by viewModels()
        return viewModel
    }

    abstract fun setupViews()

    /**
     * Overridden with an empty body, so account screens load no device info here.
     */
    override fun loadDeviceInfo() {
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // The flag is set before super.onCreate, and setupViews runs only after the base onCreate
        // has returned.
        setTitleBarHidden(true)
        super.onCreate(savedInstanceState)
        setupViews()
    }


    /**
     * Maps two specific codes to string resources and returns null for any other code, including
     * null. It only returns the text and displays nothing itself.
     */
    fun showErrorCode(errorCode: Int?): String? {
        val errorMessage = when (errorCode) {
            501001 -> {
                getString(R.string.error_501001)
            }
            500003 -> {
                getString(R.string.error_500003)
            }
            else -> {
                null
            }
        }
        return errorMessage
    }

    class ValidationTextWatcher(
        private val onChanged: (Boolean) -> Unit
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Empty input reports false without calling the encryptor at all.
            if (s.toString().isEmpty()) {
                onChanged(false)
            } else {
                onChanged(PasswordEncryptor.validateInput(s.toString()))
            }
        }
    }
    class FormatValidationTextWatcher(
        private val onChanged: (Boolean) -> Unit
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Same empty-input rule as ValidationTextWatcher, but non-empty text is checked with
            // validateFormat instead of validateInput.
            if (s.toString().isEmpty()) {
                onChanged(false)
            } else {
                onChanged(PasswordEncryptor.validateFormat(s.toString()))
            }
        }
    }

    class ErrorHideFocusListener(
        private val errorTips: View
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // Acts only on gaining focus; losing focus leaves the error view as it is.
                errorTips.visibility = View.GONE
            }
        }
    }

    class LengthCheckTextWatcher(
        private val minLength: Int = 8,
        private val onChanged: (Boolean) -> Unit
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // minLength defaults to 8, and empty text reports false before the length check is
            // reached.
            if (s.toString().isEmpty()) {
                onChanged(false)
            } else {
                onChanged(PasswordEncryptor.validateLength(s.toString(), minLength))
            }
        }
    }
}
