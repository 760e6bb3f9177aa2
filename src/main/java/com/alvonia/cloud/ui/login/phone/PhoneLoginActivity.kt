/*
 * Runs the phone-number login screen, which signs in with either a password or an SMS code
 * depending on the view model's step value, where 1 means password mode. The login button checks
 * that the terms were accepted, validates the input, copies it into the phone, password and code
 * fields, and then calls doLogin. doLogin reads those fields. On success, saveLoginResult persists
 * the account, checkCertification runs, and finishLoginFlow ends the flow. A password saved from
 * an earlier login is stored in the password field's tag rather than its text, so it can be reused
 * without being typed again.
 */
package com.alvonia.cloud.ui.login.phone

import android.content.Intent
import android.os.CountDownTimer
import android.text.Html
import android.text.method.LinkMovementMethod
import app.cloud.AppUtils
import app.cloud.ClickUtils
import app.cloud.Analytics
import app.cloud.IntentExtras
import app.cloud.LoginStateManager
import app.cloud.MessageDialogFragment
import app.cloud.NoOpHolder
import app.cloud.PasswordEncryptor
import app.cloud.PhoneLoginBinding
import app.cloud.StatusBarUtils
import app.cloud.ToastUtil
import com.alvonia.cloud.App
import com.alvonia.cloud.data.cloud.LoginRes
import com.alvonia.cloud.ui.login.AccountBaseActivity
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class PhoneLoginActivity : AccountBaseActivity<PhoneLoginBinding>() {


    // 用于存储手机号和密码
    private var phone: String? = null
    private var password: String? = null
    private var code: String? = null

    // 倒计时相关变量
    private var isCountingDown = false
    /**
     * Sixty-second countdown that ticks once per second and shows the remaining seconds on the
     * send button. onFinish clears sendingLoading and restores the plain label.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 45999 ms left shows as 45s.
            binding.sendCodeButton.text = "${millisUntilFinished / 1000}s ${getString(R.string.get_code)}"
        }

        override fun onFinish() {
            viewModel.sendingLoading.value = false
            binding.sendCodeButton.text = getString(R.string.get_code)
        }
    }

    override fun createBinding(): PhoneLoginBinding {
        val vb = PhoneLoginBinding.inflate(layoutInflater)
        // 59: 布局中 viewModel 变量的绑定 id
        vb.setVariable(BR.viewModel, viewModel)
        vb.executePendingBindings()
        return  vb
    }


    override fun setupViews() {
        // setupViews can run before the binding exists; in that case it does nothing.
        if (!isBindingInitialized()) return
        StatusBarUtils.fitTitleBar(this, binding.titleBar.root)
        binding.titleBar.back.setOnClickListener { finish() }
    }



    override fun initDeviceControl() {
        super.initDeviceControl()
        bindListeners()
        // This runs after the listeners are bound, so setting the restored phone number fires the
        // format watcher and updates loginLoading. restoreSavedAccount never sets the password
        // text, so the saved tag is not wiped by the password watcher.
        restoreSavedAccount()

        // 设置协议文本
        binding.agreeCheck.text = Html.fromHtml(
            getString(R.string.agree_prefix) + " <font color=\"#008CFF\"><a href ='appscheme://web?url=terms'>"
                    + getString(R.string.terms_of_service) + "</a></font>、<font color=\"#008CFF\"><a href ='appscheme://web?url=privacy'>"
                    + getString(R.string.privacy_policy) + "</a></font> "
        )
        // Without LinkMovementMethod, the anchor tags in the agreement text would render but not
        // respond to taps.
        binding.agreeCheck.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled only when it was started, which startCountdown marks with
        // isCountingDown.
        if (isCountingDown) {
            countDownTimer.cancel()
        }
    }

    /**
     * 恢复上次保存的账号和密码
     */
    private fun restoreSavedAccount() {
        val savedPhone = IntentExtras.getString(this, "phone")
        val savedPwd = IntentExtras.getString(this, "phone_password")
        binding.phoneInput.setText(savedPhone)
        // The saved password goes into the tag instead of the text, and the hint tells the user
        // one is stored. The login button is enabled even though the field is empty.
        if (!savedPwd.isNullOrEmpty()) {
            binding.pwdInput.tag = savedPwd
            binding.pwdInput.hint = getString(R.string.saved_password_hint)
            viewModel.loginButtonEnabled.value = true
        }
    }

    /**
     * 绑定所有事件监听器
     */
    private fun bindListeners() {
        // 账号输入框监听 - 格式校验
        binding.phoneInput.addTextChangedListener(FormatValidationTextWatcher { isValid ->
            viewModel.loginLoading.value = isValid
            println("inputAccount ${viewModel.loginLoading.value}")
        })

        // 密码可见性切换
        binding.pwdToggle.setOnClickListener {
            // Passes the LiveData itself, so the view model flips its current value and the
            // observer below applies the change.
            viewModel.togglePasswordVisible(viewModel.passwordVisible)
        }
        // visible is force-unwrapped, so this observer expects passwordVisible never to hold null.
        viewModel.passwordVisible.observe(this) { visible ->
            AppUtils.togglePasswordVisibility(visible!!, binding.pwdInput, binding.pwdToggle)
        }

        // 密码输入框监听 - 非空校验
        binding.pwdInput.addTextChangedListener(LengthCheckTextWatcher { hasInput ->
            binding.pwdInput.tag = null
            // Any edit drops the saved password tag and restores the normal hint, so typed text
            // always replaces the stored value.
            binding.pwdInput.hint = getString(R.string.password_hint)
            viewModel.loginButtonEnabled.value = hasInput
        })

        // 验证码输入框监听
        binding.codeInput.addTextChangedListener(LengthCheckTextWatcher(minLength = 6) { hasInput ->
            viewModel.sendCodeEnabled.value = hasInput && isCountingDown
        })

        // 登录按钮
        binding.loginButton.setOnClickListener {
            // Rapid repeat taps are ignored, so one login request is sent per tap.
            if (ClickUtils.isFastClick()) return@setOnClickListener

            // Only an explicit false stops login here; a null agreement value lets it continue.
            if (viewModel.agreeLoading.value == false) {
                // 用户未同意协议
                MessageDialogFragment.FACTORY.create(
                    htmlMessage = true,
                    centeredText = true,
                    message = getString(R.string.agreement_required) + "，" +
                            getString(R.string.please_read) + " <font color=\"#008CFF\"><a href ='appscheme://web?url=terms'>${getString(R.string.terms_of_service_link)}</a></font>" +
                            getString(R.string.and_text) + "<font color=\"#008CFF\"><a href ='appscheme://web?url=privacy'>" +
                            getString(R.string.privacy_policy_link) + "</a></font> ",
                    subtitle = getString(R.string.tips_title),
                    negativeLabelRes = R.string.agree,
                    positiveLabelRes = R.string.cancel,
                    onPrimaryClick = {
                        // 同意并登录
                        viewModel.agreeLoading.value = true
                        binding.agreeCheck.isChecked = true
                        binding.loginButton.performClick()
                    },
                    onSecondaryClick = {
                        // 用户取消，不操作
                    }
                ).show(supportFragmentManager, "tips_agree")
                // The dialog's agree action sets the flag, ticks the box and calls performClick.
                // That re-enters this listener, which then passes the check above.
                return@setOnClickListener
            }

            // The event is logged only once the agreement check has passed, before the input is
            // validated.
            Analytics.logEvent("login_login")

            // 验证登录参数
            val errorMsg: String? = if (viewModel.loginLoading.value == true) {
                // 密码模式
                if (isPwdLoginMode) {
                    phone = binding.phoneInput.text.toString()
                    password = binding.pwdInput.text.toString()


                    // An empty field with a saved tag sends the stored value unchanged. That value
                    // was already encoded when it was saved, so it skips the strength check and is
                    // not encoded again.
                    if (password!!.isEmpty() && binding.pwdInput.tag != null) {
                        password = binding.pwdInput.tag.toString()
                        doLogin()
                        return@setOnClickListener
                    } else if (PasswordEncryptor.getStrength(password!!) < 3) {
                        getString(R.string.password_invalid)
                    } else {
                        // The encoded form is kept in the password field, and saveLoginResult
                        // later persists that form for reuse.
                        password = PasswordEncryptor.encode(password!!)
                        doLogin()
                        return@setOnClickListener
                    }
                } else {
                    // 验证码模式
                    phone = binding.phoneInput.text.toString()
                    code = binding.codeInput.text.toString()
                    // Code mode does no local check on the code; it sends the request and leaves
                    // errorMsg null.
                    doLogin()
                    null
                }
            } else {
                // loginLoading is set by the phone format watcher, so a value other than true
                // means the number failed validation.
                getString(R.string.phone_invalid)
            }

            // 显示错误提示
            if (errorMsg != null) {
                ToastUtil.show(this, errorMsg)
            }

            // 清除焦点
            binding.phoneInput.clearFocus()
            // This point is reached only by code-mode logins and validation errors, because both
            // password paths return early.
            binding.pwdInput.clearFocus()
            binding.codeInput.clearFocus()
        }

        // 注册
        binding.registerButton.setOnClickListener {
            openActivity(PhoneRegisterActivity::class.java)
        }

        // 账号验证
        binding.verifyButton.setOnClickListener {
            val intent = Intent(this, PhoneVerifyActivity::class.java).apply {
                // The phone field holds the number from the last login attempt, or null if no
                // login was tried yet.
                putExtra("phone", phone)
                putExtra(PhoneVerifyActivity.SCENE_EXTRA_KEY, PhoneVerifyActivity.SCENE_DEFAULT)
            }
            goTo(intent)
        }

        // 发送验证码
        binding.sendCodeButton.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Requests an SMS for the current input with the "sms_login" scene. Success starts the
            // countdown and failure shows the message.
            viewModel.sendCode(
                binding.phoneInput.text.toString(),
                "sms_login",
                {
                    startCountdown()
                },
                { code, msg ->
                    showError(msg)
                }
            )
        }

        // 密码/验证码登录模式切换
        binding.pwdModeToggle.setOnClickListener {
            // Any value other than 1, null included, switches to password mode; from password mode
            // it switches to step 2.
            if (viewModel.step.value != 1) {
                viewModel.step.value = 1
            } else {
                viewModel.step.value = 2
            }
        }
    }

    /**
     * 判断当前是否为密码登录模式
     */
    val isPwdLoginMode: Boolean
        get() = viewModel.step.value == 1

    /**
     * 显示错误提示
     */
    fun showError(msg: String?) {
        // A null message falls back to the generic request-failed text.
        ToastUtil.show(this, msg ?: getString(R.string.request_failed))
        binding.phoneInput.clearFocus()
        binding.pwdInput.clearFocus()
        binding.codeInput.clearFocus()
    }

    /**
     * 开始验证码倒计时
     */
    fun startCountdown() {
        // The flag is set before sendCodeEnabled is computed below, because that value depends on
        // it.
        isCountingDown = true
        viewModel.sendingLoading.value = true
        countDownTimer.start()
        ToastUtil.show(this, getString(R.string.code_sent))
        // Enables sending right away only if exactly six characters were typed before the code was
        // sent, for example 123456 gives true.
        viewModel.sendCodeEnabled.value = binding.codeInput.text.toString().length == 6 && isCountingDown
    }

    /**
     * 保存登录结果
     */
    fun saveLoginResult(res: LoginRes, isPwdLogin: Boolean) {
        // The phone number is stamped onto the result so the stored login info carries it.
        res.phone = phone
        LoginStateManager.saveLoginInfo(this, res)
        IntentExtras.putString(this, "phone", phone)
        // A code login stores null, so the next visit shows no saved-password hint.
        if (isPwdLogin && !password.isNullOrEmpty()) {
            IntentExtras.putString(this, "phone_password", password)
        } else {
            IntentExtras.putString(this, "phone_password", null)
        }
    }

    /**
     * 检查并处理实名认证
     */
    fun checkCertification(res: LoginRes) {
        // finishLoginFlow runs when fetchCert returns true and also from either callback, so a
        // failed certification check still completes the login.
        val shouldFinish = LoginStateManager.fetchCert(
            this,
            res.uid!!,
            onSuccess = { finishLoginFlow() },
            onError = { finishLoginFlow() }
        )
        if (shouldFinish) {
            finishLoginFlow()
        }
    }

    /**
     * 执行登录
     */
    private fun doLogin() {
        // The mode is read at call time, and the forced unwraps rely on the login click having
        // filled phone, password or code first.
        if (isPwdLoginMode) {
            viewModel.login(
                phone!!,
                password!!,
                {
                    saveLoginResult(it, true)
                    checkCertification(it)
                },
                { code, msg ->
                    ToastUtil.show(
                        this,
                        showErrorCode(code) ?: msg ?: getString(R.string.request_failed)
                    )
                    binding.phoneInput.clearFocus()
                    binding.pwdInput.clearFocus()
                }
            )
        } else {
            viewModel.loginWithCode(
                phone!!,
                code!!,
                {
                    saveLoginResult(it, false)
                    checkCertification(it)
                },
                { code, msg ->
                    ToastUtil.show(
                        this,
                        showErrorCode(code) ?: msg ?: getString(R.string.request_failed)
                    )
                    binding.phoneInput.clearFocus()
                    binding.codeInput.clearFocus()
                }
            )
        }
    }

    /**
     * 完成登录流程
     */
    private fun finishLoginFlow() {
        // Hides the progress dialog, posts a NoOpHolder event on the default EventBus, and hands
        // control to App.onLoginSuccess.
        dismissProgressDialog()
        EventBus.getDefault().post(NoOpHolder())
        App.onLoginSuccess()
    }
}
