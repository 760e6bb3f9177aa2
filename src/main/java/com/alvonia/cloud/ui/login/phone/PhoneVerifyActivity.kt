/*
 * Runs an SMS verification screen in one of three scenes, chosen by the SCENE_EXTRA_KEY extra:
 * resetting a forgotten password (SCENE_DEFAULT), confirming the account's current number
 * (SCENE_FIXED_PHONE) and confirming a new number (SCENE_CHANGE_PHONE). loadDeviceInfo reads the
 * scene, the number and a token from the intent. The title, the input setup and both button
 * handlers then branch on that scene. The change-phone flow chains two instances: scene 1 verifies
 * the old number and starts scene 2 with the returned token. Scene 2 saves the new number and
 * posts PhoneChangedEvent, and each registered instance answers that event by finishing. codeSent
 * gates submission and the 60-second resend countdown.
 */
package com.alvonia.cloud.ui.login.phone

import android.content.Intent
import android.os.CountDownTimer
import com.alvonia.cloud.App
import com.alvonia.cloud.ui.login.AccountBaseActivity
import com.alvonia.cloud.ui.login.SetPasswordActivity
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import app.cloud.ClickUtils
import app.cloud.ConfirmDialog
import app.cloud.FormBindingBase
import app.cloud.IntentExtras
import app.cloud.PhoneChangedEvent
import app.cloud.StatusBarUtils
import app.cloud.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhoneVerifyActivity : AccountBaseActivity<FormBindingBase>() {

    // Registers this screen for EventBus events
    init {
        setEventBusEnabled(true)
    }

    /**
     * Stays SCENE_DEFAULT until loadDeviceInfo runs, so the title and input setup depend on that
     * call coming first.
     */
    private var scene = SCENE_DEFAULT
    private var phone: String? = null
    /**
     * Only present when this screen is launched into SCENE_CHANGE_PHONE; the new-number send is
     * skipped without it.
     */
    private var changePhoneToken: String? = null

    private var codeSent: Boolean = false

    // New phone number entered in the change-phone scene
    private var newPhone: String? = null
    /**
     * Counts down 60 s in 1 s ticks on sendCodeButton; 59_000 ms left shows as "59s" plus the
     * label, by integer division.
     */
    private val countDownTimer = object : CountDownTimer(60_000, 1_000) {
        override fun onTick(l: Long) {
            binding.sendCodeButton.text = "${l / 1000}s ${getString(R.string.stringLowerHa)}"
        }

        override fun onFinish() {
            viewModel.codeSendLoading.value = false
            binding.sendCodeButton.text = getString(R.string.stringLowerHa)
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // A missing extra falls back to SCENE_DEFAULT, the forgot-password flow.
        scene = intent.getIntExtra(SCENE_EXTRA_KEY, SCENE_DEFAULT)
        phone = intent.getStringExtra("phone")
        changePhoneToken = intent.getStringExtra("token_for_change_phone")
    }

    override fun setupViews() {
        if (!isBindingInitialized()) return
        setupTitleBar()
        updateTitle()
    }

    private fun setupTitleBar() {
        StatusBarUtils.setupTitleBar(this, binding.titleBar.statusBar)
        binding.titleBar.back.setOnClickListener { finish() }
    }

    fun updateTitle() {
        // A scene value outside the three constants leaves the title as laid out; only
        // SCENE_CHANGE_PHONE also relabels confirmButton.
        when (scene) {
            SCENE_FIXED_PHONE -> binding.titleBar.title.text = getString(R.string.stringUpperMe)
            SCENE_DEFAULT -> binding.titleBar.title.text = getString(R.string.stringLowerY4)
            SCENE_CHANGE_PHONE -> {
                binding.titleBar.title.text = getString(R.string.stringUpperLe)
                binding.confirmButton.text = getString(R.string.stringUpperY2)
            }
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // In SCENE_FIXED_PHONE the number comes from the intent and cannot be edited, so
        // forgetVerifyLoading is set to true directly instead of through a watcher.
        if (scene == SCENE_FIXED_PHONE) {
            binding.phoneInput.isEnabled = false
            viewModel.forgetVerifyLoading.value = true
        } else {
            binding.phoneInput.addTextChangedListener(
                FormatValidationTextWatcher { isValid ->
                    viewModel.forgetVerifyLoading.value = isValid
                }
            )
        }
        // Runs after the watcher is attached, so in the editable scenes a prefilled number is
        // validated at once; scene 2 is launched without a "phone" extra, so phone is null there.
        binding.phoneInput.setText(phone)
        binding.codeInput.addTextChangedListener(
            LengthCheckTextWatcher(6) { isVerifying ->
                updateSubmitState(isVerifying)
            }
        )
        binding.sendCodeButton.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Each branch uses a different send call: a "sms_forget" code to the typed number, a
            // code to the account's old number, or a code to the new number authorised by
            // changePhoneToken; the else branch covers SCENE_CHANGE_PHONE and any unknown value.
            when (scene) {
                SCENE_DEFAULT -> {
                    viewModel.sendCode(
                        binding.phoneInput.text.toString(),
                        "sms_forget",
                        {
                            codeSent = true
                            viewModel.codeSendLoading.value = true
                            countDownTimer.start()
                            ToastUtil.showToastByLength(this@PhoneVerifyActivity, getString(R.string.stringUpperG8))
                            // Re-checks a code typed before the send, now that codeSent is true.
                            updateSubmitState(binding.codeInput.text.toString().length == 6)
                        },
                        { _, message ->
                            showMessage(message)
                        }
                    )
                }
                SCENE_FIXED_PHONE -> {
                    viewModel.sendChangeOldCode(
                        {
                            codeSent = true
                            viewModel.codeSendLoading.value = true
                            countDownTimer.start()
                            ToastUtil.showToastByLength(this@PhoneVerifyActivity, getString(R.string.stringUpperG8))
                            updateSubmitState(binding.codeInput.text.toString().length == 6)
                        },
                        { _, message ->
                            showMessage(message)
                        }
                    )
                }
                else -> {
                    // Change-phone scene: send a code to the new number
                    val token = changePhoneToken
                    // Without a token the tap is ignored and no message is shown.
                    if (token.isNullOrEmpty()) return@setOnClickListener
                    // newPhone is captured when the code is sent, so the number saved after
                    // verification is the one the code went to, even if the field is edited
                    // afterwards.
                    newPhone = binding.phoneInput.text.toString()
                    viewModel.sendChangeNewCode(
                        newPhone ?: "",
                        token,
                        {
                            codeSent = true
                            viewModel.codeSendLoading.value = true
                            countDownTimer.start()
                            ToastUtil.showToastByLength(this@PhoneVerifyActivity, getString(R.string.stringUpperG8))
                            updateSubmitState(binding.codeInput.text.toString().length == 6)
                        },
                        { _, message ->
                            showMessage(message)
                        }
                    )
                }
            }
        }

        binding.confirmButton.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            binding.phoneInput.clearFocus()
            binding.codeInput.clearFocus()
            // This when has no else, so an unknown scene makes the confirm button do nothing.
            when (scene) {
                SCENE_DEFAULT -> {
                    // A valid number and code yield a token that opens SetPasswordCommonActivity
                    // in reset mode; a null token does nothing.
                    viewModel.verifyForgetByPhone(
                        binding.phoneInput.text.toString(),
                        binding.codeInput.text.toString(),
                        { token ->
                            token?.let {
                                val intent = Intent(this@PhoneVerifyActivity, SetPasswordCommonActivity::class.java).apply {
                                    putExtra("acc_op_type", SetPasswordActivity.MODE_RESET)
                                    putExtra("token_for_set_pwd", it)
                                    putExtra("phone", binding.phoneInput.text.toString())
                                }
                                goTo(intent)
                            }
                        },
                        { _, message ->
                            showMessage(message)
                        }
                    )
                }
                SCENE_FIXED_PHONE -> {
                    // Passing false verifies the code sent to the old number; the returned token
                    // starts a second instance of this screen in SCENE_CHANGE_PHONE.
                    viewModel.sendChangeVerifyCode(
                        binding.codeInput.text.toString(),
                        false,
                        { token ->
                            token?.let {
                                val intent = Intent(this@PhoneVerifyActivity, PhoneVerifyActivity::class.java).apply {
                                    putExtra(SCENE_EXTRA_KEY, SCENE_CHANGE_PHONE)
                                    putExtra("token_for_change_phone", it)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                goTo(intent)
                            }
                        },
                        { _, message ->
                            showMessage(message)
                        }
                    )
                }
                // Passing true verifies the new-number code; the token is ignored, and the number
                // captured at send time is stored and then confirmed in a dialog.
                SCENE_CHANGE_PHONE -> {
                    // Change-phone scene: verify the code sent to the new number
                    viewModel.sendChangeVerifyCode(
                        binding.codeInput.text.toString(),
                        true,
                        { _ ->
                            IntentExtras.saveString(this@PhoneVerifyActivity, "phone", newPhone)
                            // Skipped when no login result is held; the IntentExtras call above
                            // still stores the number.
                            App.loginRes?.phone = newPhone
                            // The event is posted only from the dialog callback, so no screen
                            // closes until the dialog calls back.
                            ConfirmDialog(this@PhoneVerifyActivity).show(getString(R.string.stringLowerVb), 0, {
                                // Notify listeners that the phone number changed
                                EventBus.getDefault().post(PhoneChangedEvent())
                            })
                        },
                        { _, message ->
                            showMessage(message)
                        }
                    )
                }
            }
        }
    }

    private fun showMessage(msg: String?) {
        ToastUtil.showToastByLength(this, msg ?: getString(R.string.stringLowerJ3))
        binding.phoneInput.clearFocus()
        binding.codeInput.clearFocus()
    }

    private fun updateSubmitState(isVerifying: Boolean) {
        // Example: a code typed while the send failed leaves codeSent false, so verifyLoading
        // stays false.
        viewModel.verifyLoading.value = isVerifying && codeSent
    }

    // Closes this screen once the phone number change has completed
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangePhoneEvent(event: PhoneChangedEvent) {
        // Every instance with EventBus enabled receives this event, so both the scene-1 and the
        // scene-2 screens close.
        superFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only a timer that was started, so ticks stop writing to the binding after
        // destruction.
        if (codeSent) countDownTimer.cancel()
    }

    override fun createBinding() = FormBindingBase.inflate(layoutInflater).apply {
        setVariable(BR.viewModel, viewModel)
    }

    companion object {
        val SCENE_EXTRA_KEY: String = "verify_scene"
        val SCENE_FIXED_PHONE: Int = 1
        /**
         * Private, so only this class can launch that scene, and it does so with the token from
         * scene 1.
         */
        private val SCENE_CHANGE_PHONE: Int = 2
        val SCENE_DEFAULT: Int = 0
    }
}
