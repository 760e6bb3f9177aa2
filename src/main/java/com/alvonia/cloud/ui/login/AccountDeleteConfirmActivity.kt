/*
 * Final step of account deletion: it reads the account from the email or phone extra, asks for the
 * password, and deletes only after the user confirms a dialog. A length watcher writes password
 * validity into viewModel.logoutLoading. The confirm button reads that value to choose between a
 * confirmation dialog and an inline field error. On success, the stored login and saved
 * credentials are cleared, a LogoutEvent is posted, and RESULT_OK is returned so the previous
 * screen closes as well.
 */
package com.alvonia.cloud.ui.login

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import app.cloud.AccountViewModel
import app.cloud.AppUtils
import app.cloud.IntentExtras
import app.cloud.LoginStateManager
import app.cloud.LogoutEvent
import app.cloud.MainPageBindingBase
import app.cloud.MessageDialogFragment
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.ui.login.phone.PhoneVerifyActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class AccountDeleteConfirmActivity : BaseActivity<AccountViewModel, MainPageBindingBase>() {
    override fun createViewModel(): AccountViewModel {
        val viewModel: AccountViewModel by viewModels()
        return viewModel
    }

    override fun getTitleBarBackground(): Drawable? {
        return getDefaultTitleBarBackground();
    }

    override fun createBinding(): MainPageBindingBase {
        return MainPageBindingBase.inflate(layoutInflater)
    }

    /**
     * Toggled by the eye button; it starts false, so the password starts hidden.
     */
    private var passwordVisible = false
    private var account: String? = null
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // The email extra takes priority; phone is read only when email is missing or empty. If
        // neither extra is set, account stays null.
        account = intent.getStringExtra("email")
        if (account == null || account!!.isEmpty()) {
            account = intent.getStringExtra("phone")
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // The account is wrapped in strong tags and parsed as HTML so it shows in bold inside the
        // localized tip.
        binding.tvTip.text = Html.fromHtml(getString(R.string.delete_confirm_tip, "<strong>$account</strong>"))

        // 密码输入验证
        binding.inputPwd.addTextChangedListener(AccountBaseActivity.LengthCheckTextWatcher(8) {
            // Stores the watcher's verdict: false for empty text, otherwise the result of the
            // length check with a minimum of 8.
            viewModel.logoutLoading.value = it
        })

        // 确认删除
        binding.btnConfirm.setOnClickListener {
            // Only an explicit true passes. The value is null before any typing, so an untouched
            // field falls through to the field error.
            if (viewModel.logoutLoading.value == true) {
                // Hides any error left from a previous failed attempt before asking again.
                binding.tvError.visibility = View.GONE
                val tips = MessageDialogFragment.FACTORY.create(
                    message = getString(R.string.delete_confirm_message),
                    subtitle = getString(R.string.delete_confirm_title),
                    positiveLabelRes = R.string.delete_confirm_left,
                    negativeLabelRes = R.string.delete_confirm_right,
                    onPrimaryClick = {
                        viewModel.deleteAccount(binding.inputPwd.text.toString(),
                            {
                                // Runs only after deletion succeeds. It clears the login state and
                                // blanks the stored email, phone and both password entries before
                                // notifying listeners.
                                LoginStateManager.clearLogin()
                                IntentExtras.put(this, "email", "")
                                IntentExtras.put(this, "acc_password", "")
                                IntentExtras.put(this, "phone", "")
                                IntentExtras.put(this, "phone_password", "")
                                EventBus.getDefault().post(LogoutEvent()) // 发送登出事件
                                ToastUtil.showToastByLength(
                                    this,
                                    getString(R.string.account_deleted)
                                )
                                // RESULT_OK lets AccountDeleteActivity finish as well.
                                setResult(RESULT_OK)
                                superFinish()
                            }, { code, message ->
                                binding.tvError.text = getString(R.string.account_delete_failed)
                                // The failure code and message are not used; a fixed failure text
                                // is shown instead.
                                binding.tvError.visibility = View.VISIBLE
                            }
                        )
                    }
                )
                tips.show(supportFragmentManager, "delete_confirm_tips")
            } else {
                binding.inputPwd.error = getString(R.string.password_invalid)
                binding.inputPwd.requestFocus()
            }
        }

        binding.btnPhoneVerify.setOnClickListener {
            val intent = Intent(this, PhoneVerifyActivity::class.java).apply {
                // Passes the account under the phone key even when it came from the email extra.
                putExtra("phone", account)
                putExtra(PhoneVerifyActivity.SCENE_EXTRA_KEY, PhoneVerifyActivity.SCENE_DEFAULT)
            }
            openActivity(intent)
        }

        // 密码是否可见图标 监听
        binding.btnPwd.setOnClickListener {
            // The state is flipped first, so the helper receives the new visibility.
            passwordVisible = !passwordVisible
            AppUtils.togglePasswordVisibility(passwordVisible, binding.inputPwd, binding.btnPwd)
        }

        // 密码是否可见图标 监听
        binding.btnPwd.setOnClickListener {
            passwordVisible = !passwordVisible
            AppUtils.togglePasswordVisibility(passwordVisible, binding.inputPwd, binding.btnPwd)
        }
    }
}
