/*
 * Shows the account's phone number with rows for changing the phone, setting a password and
 * deleting the account, plus a logout button. The number arrives as the "phone" extra, is kept in
 * username and pushed into the binding, and a PhoneChangedEvent on the main thread refreshes it
 * from the login result. A confirmed deletion and every logout outcome both close this screen with
 * RESULT_OK.
 */
package com.alvonia.cloud.ui.login.phone

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.cloud.AccountDetailBinding
import app.cloud.AccountViewModel
import app.cloud.ClickUtils
import app.cloud.IntentExtras
import app.cloud.LoginStateManager
import app.cloud.PhoneChangedEvent
import app.cloud.ToastUtil
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.ui.login.AccountDeleteActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountDetailActivity : BaseActivity<AccountViewModel, AccountDetailBinding>() {

    /**
     * Read by createBinding, so loadDeviceInfo must have set it first; reading a lateinit property
     * before assignment throws.
     */
    lateinit var username: String

    /**
     * Only RESULT_OK from the delete screen is passed on and closes this one; any other result
     * leaves it open.
     */
    private val deleteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {
                setResult(Activity.RESULT_OK)
                superFinish()
            }
        }

    init {
        setEventBusEnabled(true)
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // A missing extra becomes an empty string, so the bound and forwarded value is never null.
        username = IntentExtras.getString(this, "phone").orEmpty()
    }

    override fun createViewModel(): AccountViewModel {
        return viewModels<AccountViewModel>().value
    }

    override fun createBinding(): AccountDetailBinding {
        return AccountDetailBinding.inflate(layoutInflater).apply {
            // 42 is the data binding variable id of the phone number
            setVariable(42, username)
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        binding.phoneItem.root.setOnClickListener {
            openActivity(PhoneBoundActivity::class.java)
        }
        binding.passwordItem.root.setOnClickListener {
            val intent = Intent(this, SetPasswordCommonActivity::class.java)
            intent.putExtra("acc_op_type", SetPasswordCommonActivity.accSetPwd)
            launchIntent(intent)
        }
        binding.deleteAccountItem.root.setOnClickListener {
            val intent = Intent(this, AccountDeleteActivity::class.java)
            intent.putExtra("phone", username)
            deleteLauncher.launch(intent)
            this.overridePendingTransition(R.anim.open_enter,R.anim.open_exit)
        }
        binding.logoutButton.setOnClickListener {
            // Rapid repeat taps are dropped so logout is not requested twice.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Both callbacks clear the local login state, set RESULT_OK and finish; the second
            // also shows its message as a long toast when non-empty.
            viewModel.logout({
                LoginStateManager.clearLogin()
                setResult(Activity.RESULT_OK)
                superFinish()
            }) { _, s ->
                if (!s.isNullOrEmpty()) {
                    ToastUtil.showLongToast(this, s)
                }
                LoginStateManager.clearLogin()
                setResult(Activity.RESULT_OK)
                superFinish()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangePhoneEvent(event: PhoneChangedEvent) {
        // With no login result or no phone the event is ignored; executePendingBindings applies a
        // new number at once rather than on the next frame.
        val phone = App.getLoginRes()?.phone
        if (phone != null) {
            username = phone
            binding.setVariable(42, username)
            binding.executePendingBindings()
        }
    }
}
