/*
 * Shows the stored account email and offers three actions: changing the password, opening the
 * delete-account screen and signing out. Two paths return RESULT_OK and finish: the delete screen
 * reporting RESULT_OK through deleteLauncher, and verifyAndDelete's logout call, whether it
 * succeeds or fails.
 */
package com.alvonia.cloud.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.cloud.AccountManagerBinding
import app.cloud.AccountViewModel
import app.cloud.ClickUtils
import app.cloud.IntentExtras
import app.cloud.LoginStateManager
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R

class AccountManagerActivity : BaseActivity<AccountViewModel, AccountManagerBinding>() {

    private lateinit var username: String
    /**
     * It is registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK is passed on; any other result leaves this
     * screen open.
     */
    private val deleteLauncher = registerForActivityResult(StartForResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            superFinish()
        }
    }

    override fun createViewModel(): AccountViewModel = viewModels<AccountViewModel>().value

    /**
     * This reads the lateinit username, which is assigned only in loadDeviceInfo. That method must
     * run first, or the access throws UninitializedPropertyAccessException.
     */
    override fun createBinding(): AccountManagerBinding =
        AccountManagerBinding.inflate(layoutInflater).apply {
            // 10 is the data binding variable id that receives the user name
            setVariable(10, username)
        }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // A missing email becomes an empty string, so username is always assigned here.
        username = IntentExtras.getString(this,"email") ?: ""
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        binding.itemSetPassword.root.setOnClickListener(::openSetPassword)
        binding.itemDeleteAccount.root.setOnClickListener(::openDeleteAccount)
        binding.btnDelete.setOnClickListener(::verifyAndDelete)
    }

    private fun openSetPassword(v: View?) {
        val intent = Intent(this, SetPasswordActivity::class.java)
        // Only the mode is passed; unlike the delete screen, this one does not receive the email.
        intent.putExtra("acc_op_type", SetPasswordActivity.MODE_CHANGE)
        startPage(intent)
    }

    private fun openDeleteAccount(v: View?) {
        val intent = Intent(this, AccountDeleteActivity::class.java)
        intent.putExtra("email", username)
        deleteLauncher.launch(intent)
        overridePendingTransition(R.anim.page_enter, R.anim.page_exit)
    }

    private fun verifyAndDelete(v: View?) {
        if (ClickUtils.isFastClick()) return
        // Both outcomes clear local login state, return RESULT_OK and finish, even when the server
        // call fails. The failure branch only adds a toast when a message is present.
        viewModel.logout(
            {
                LoginStateManager.clearLogin()
                setResult(Activity.RESULT_OK)
                superFinish()
            },
            { _, msg ->
                if (!msg.isNullOrEmpty()) {
                    ToastUtil.showLongToast(this, msg)
                }
                LoginStateManager.clearLogin()
                setResult(Activity.RESULT_OK)
                superFinish()
            }
        )
    }
}
