/*
 * Logs the user into one device, using the salt and first-login flag that arrive on the launching
 * intent. setupPwdField sets the password field for one of three cases: first login, salted device
 * or unsalted device. onLoginClick then picks a login path. Without a salt the typed password is
 * sent as typed; on a first login with a salt, hashKey(password + salt) is sent; otherwise a
 * challenge is requested and hashKey(key + challenge) is sent. On success the value is stored per
 * device, the device token is set and a DeviceRefreshEvent is posted before navigating on, while
 * failures are written into valueText.
 */
package com.alvonia.cloud.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.cloud.AppUtils
import app.cloud.ClickUtils
import app.cloud.CloudApiManager
import app.cloud.DeviceLogin
import app.cloud.DeviceRefreshEvent
import app.cloud.IntentExtras
import app.cloud.LoginViewModel
import app.cloud.MessageDialogFragment
import app.cloud.PortRowBinding
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.network.Error
import com.alvonia.cloud.ui.main.DeviceHomeActivity
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloud.utils.DeviceImageHelper
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class LoginActivity : BaseActivity<LoginViewModel, PortRowBinding>() {

    /**
     * Read from the intent in loadDeviceInfo; whether it is null or empty picks both the field
     * setup and the login path, and after a salted login it is saved next to the key.
     */
    var deviceSalt: String? = null
    var isFirstLogin: Boolean? = null

    override fun isDeviceControl() = false

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        deviceSalt = intent.getStringExtra("device_salt")
        // getBooleanExtra falls back to false when the extra is absent, so after this the flag is
        // true or false, not null.
        isFirstLogin = intent.getBooleanExtra("device_is_first_login", false)
    }

    override fun initDeviceControl() {
        // Both callbacks are no-ops, so cloud disconnection and the ready signal cause no reaction
        // on this screen.
        setMode(
            Constant.DeviceMode.DefaultMode.value,
            onCloudDisconnected = { doNothing() },
            onReady = ::ignoreChecked
        )
        initViewModel()
        binding.subtitleText.text = deviceName
        DeviceImageHelper.loadDeviceImage(this, binding.iconView, deviceModel, deviceRom, deviceHardware)
        binding.titleText.setOnClickListener { onLoginClick(this) }
        // The focus listener gets valueText, the same view that showLoginError and
        // showLoginFailure write errors into.
        binding.headerBinding.inputEditPwd.onFocusChangeListener =
            AccountBaseActivity.ErrorHideFocusListener(binding.valueText)
        binding.headerBinding.btnPwd.setOnClickListener { onPwdToggleClick(this) }
        // The eye button only flips this state; this observer is where the field and button are
        // updated through AppUtils.
        viewModel.getPasswordVisibleState().observe(this) { applyPwdVisibility(this, it) }
        // Runs after initViewModel because it writes to the view model's LiveData.
        setupPwdField()
    }

    override fun createBinding() = PortRowBinding.inflate(layoutInflater).apply { setVariable(BR.viewModel, viewModel) }

    override fun createViewModel(): LoginViewModel =
        ViewModelProvider(this).get(LoginViewModel::class.java)

    fun setupPwdField() {
        if (isFirstLogin == true) {
            // 首次登录：密码设置模式
            binding.statusText.visibility = View.VISIBLE
            binding.badgeText.visibility = View.GONE
            binding.rootLayout.visibility = View.VISIBLE
            binding.headerBinding.setTitle("")
            viewModel.getPasswordVisibleState().value = true
            binding.titleText.text = getString(R.string.first_login_button)
            val layoutParams = binding.valueText.layoutParams as ConstraintLayout.LayoutParams
            // Re-anchors the error text below error_tips_anchor for the first-login layout.
            layoutParams.topToBottom = R.id.error_tips_anchor
            // 首次登录密码框监听（最少8字符）
            binding.headerBinding.inputEditPwd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Enables login only at 8 or more characters: "abcdefg" gives false,
                    // "abcdefgh" gives true.
                    viewModel.getLoginEnabledState().value =
                        if (s.toString().isEmpty()) false else s.toString().length >= 8
                }
            })
        } else {
            // 非首次登录：普通登录模式
            binding.badgeText.text = getString(R.string.login_tips_first_line) + "\n" + getString(R.string.login_tips_second_line)
            binding.headerBinding.setTitle(getString(R.string.login_pwd_title))
            // storedPwd is the value of this if expression, the IntentExtras.load result on the
            // last line of the chosen branch.
            val storedPwd = if (!deviceSalt.isNullOrEmpty()) {
                binding.headerBinding.inputEditPwd.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        // With an empty field, login stays enabled only if the tag holds a
                        // non-empty saved key, so a user can log in without retyping; typed text
                        // needs at least 8 characters.
                        viewModel.getLoginEnabledState().value =
                            if (s.toString().isEmpty()) binding.headerBinding.inputEditPwd.tag?.toString()
                                ?.isNotEmpty() == true else s.toString().length >= 8
                    }
                })
                // Loads the hashed key written under "<deviceId>_key" by a previous salted login.
                IntentExtras.load(this, "${deviceId}_key")
            } else {
                binding.headerBinding.inputEditPwd.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        viewModel.getLoginEnabledState().value =
                            if (s.toString().isEmpty()) binding.headerBinding.inputEditPwd.tag != null else s.toString().length >= 5
                    }
                })
                // Prefills the field with the password savePwdForDevice stored under the device
                // id.
                binding.headerBinding.inputEditPwd.setText(IntentExtras.load(this, deviceId ?: ""))
                IntentExtras.load(this, deviceId ?: "")
            }
            // The saved value goes into the tag, which onLoginClick reads when the field is left
            // empty, and login is enabled at once.
            if (!storedPwd.isNullOrEmpty()) {
                binding.headerBinding.inputEditPwd.tag = storedPwd
                binding.headerBinding.inputEditPwd.hint = getString(R.string.saved_pwd_hint)
                viewModel.getLoginEnabledState().value = true
            }
        }
    }

    /**
     * pwd is whatever value is sent to the server (plain or hashed); onSavePwd later receives the
     * device id from onLoginSuccess.
     */
    fun performLogin(pwd: String, onSavePwd: (String) -> Unit) {
        viewModel.login(
            pwd,
            onSuccess = { token -> onLoginSuccess(this, pwd, onSavePwd, token) },
            onError = { code, msg -> showLoginFailure(this, code, msg) }
        )
    }

    /**
     * Returns true when the dialog is shown so onLoginSuccess skips its own navigation; the
     * primary click goes to device home and the secondary one to the change-password screen.
     */
    fun showChangeDevicePwdDialog(password: String): Boolean {
        // 无盐值且仍为默认密码 admin 时，提示修改设备密码
        if (!deviceSalt.isNullOrEmpty() || password != "admin") return false
        MessageDialogFragment.FACTORY.create(
            subtitle = getString(R.string.change_device_pwd_title),
            centeredText = true,
            negativeLabelRes = R.string.change_device_pwd_ok,
            positiveLabelRes = R.string.change_device_pwd_cancel,
            onPrimaryClick = { goToDeviceHome(this) },
            onSecondaryClick = { goToChangeDevicePwd(this) }
        ).show(supportFragmentManager, "change_device_pwd")
        return true
    }

    companion object {
        private fun LoginActivity.onLoginClick(activity: LoginActivity) {
            // Ignores repeated taps that ClickUtils reports as too fast.
            if (ClickUtils.isFastClick()) return
            val pwd = binding.headerBinding.inputEditPwd.text.toString()
            // The salt check comes first, so a first login on a device without a salt still takes
            // the plain path.
            if (deviceSalt.isNullOrEmpty()) {
                performLogin(pwd) { savePwdForDevice(activity, pwd, it) }
            } else if (isFirstLogin == true) {
                // With password "pw" and salt "s1", the string hashed is "pw1s1"... concatenated
                // as "pws1".
                val hashedKey = DeviceLogin.INSTANCE.hashKey(pwd + deviceSalt)
                performLogin(hashedKey) { saveDeviceCredentials(activity, hashedKey, it) }
            } else {
                // An empty field means the saved key from the tag is used instead of hashing new
                // input.
                val key = if (pwd.isEmpty()) {
                    binding.headerBinding.inputEditPwd.tag?.toString()
                } else {
                    DeviceLogin.INSTANCE.hashKey(pwd + deviceSalt)
                }
                // This path takes two round trips: the challenge first, then the login inside
                // onDeviceIdReceived.
                viewModel.requestChallenge(
                    onSuccess = { onDeviceIdReceived(activity, key, it) },
                    onError = { code, msg -> showLoginError(activity, code, msg) }
                )
            }
        }

        private fun doNothing() {}
        private fun ignoreChecked(it: Boolean) {}
        private fun savePwdForDevice(activity: LoginActivity, pwd: String, deviceId: String) {
            IntentExtras.save(activity, deviceId, pwd)
        }

        private fun saveDeviceCredentials(
            activity: LoginActivity,
            hashedKey: String?,
            deviceId: String
        ) {
            IntentExtras.save(activity, "${deviceId}_key", hashedKey)
            IntentExtras.save(activity, "${deviceId}_salt", activity.deviceSalt)
        }

        /**
         * it is the challenge; the value sent is hashKey(key + challenge), not the key itself.
         */
        private fun onDeviceIdReceived(activity: LoginActivity, key: String?, it: String) {
            activity.performLogin(DeviceLogin.INSTANCE.hashKey(key + it)) {
                saveDeviceCredentialsAfterLogin(
                    activity,
                    key,
                    it
                )
            }
        }

        /**
         * Here it is the device id passed by onLoginSuccess, not the challenge; the key and salt
         * are saved under that id.
         */
        private fun saveDeviceCredentialsAfterLogin(
            activity: LoginActivity,
            key: String?,
            it: String
        ) {
            IntentExtras.save(activity, "${it}_key", key)
            IntentExtras.save(activity, "${it}_salt", activity.deviceSalt)
        }

        /**
         * Shows errors from the challenge request; AUTH_FAILED is replaced by a localized message
         * and any other code shows the server text.
         */
        private fun showLoginError(activity: LoginActivity, code: Int?, msg: String?) {
            activity.binding.valueText.visibility = View.VISIBLE
            activity.binding.valueText.text =
                if (code == Error.AUTH_FAILED.code) activity.getString(R.string.auth_failed_tips)
                else msg
            activity.binding.headerBinding.inputEditPwd.clearFocus()
        }

        private fun onPwdToggleClick(activity: LoginActivity) {
            activity.viewModel.togglePasswordVisible(activity.viewModel.getPasswordVisibleState())
        }

        private fun applyPwdVisibility(activity: LoginActivity, visible: Boolean) {
            AppUtils.togglePasswordVisibility(
                visible,
                activity.binding.headerBinding.inputEditPwd,
                activity.binding.headerBinding.btnPwd
            )
        }

        private fun onLoginSuccess(
            activity: LoginActivity,
            pwd: String,
            onSavePwd: (String) -> Unit,
            token: String
        ) {
            // With a null deviceId nothing is saved and no token is set, but navigation below
            // still happens.
            activity.deviceId?.let {
                onSavePwd(it)
                CloudApiManager.getInstance().setDeviceToken(it, token)
                EventBus.getDefault().post(DeviceRefreshEvent())
            }
            // pwd is the value that was sent, so on salted paths it is a hash; the dialog check
            // also requires an empty salt.
            if (!activity.showChangeDevicePwdDialog(pwd)) {
                // Reuses the launching intent so its extras carry over to DeviceHomeActivity.
                activity.intent.setClass(activity, DeviceHomeActivity::class.java)
                activity.goTo(activity.intent, true)
            }
        }

        private fun goToDeviceHome(activity: LoginActivity) {
            activity.intent.setClass(activity, DeviceHomeActivity::class.java)
            activity.goTo(activity.intent, true)
        }

        private fun goToChangeDevicePwd(activity: LoginActivity) {
            activity.intent.setClass(activity, ChangeDevicePwdActivity::class.java)
            // Passed on so ChangeDevicePwdActivity can tell it was reached from this login flow.
            activity.intent.putExtra("goto_device_home", true)
            activity.goTo(activity.intent, true)
        }

        /**
         * Same display as showLoginError, used for failures of the login call itself.
         */
        private fun showLoginFailure(activity: LoginActivity, code: Int?, msg: String?) {
            activity.binding.valueText.visibility = View.VISIBLE
            activity.binding.valueText.text =
                if (code == Error.AUTH_FAILED.code) activity.getString(R.string.auth_failed_tips)
                else msg
            activity.binding.headerBinding.inputEditPwd.clearFocus()
        }
    }
}
