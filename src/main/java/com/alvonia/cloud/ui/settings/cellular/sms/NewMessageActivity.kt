/*
 * Lets the user type a phone number and an SMS text and send it through CellularViewModel.
 * loadDeviceInfo reads the recipient and SIM status from the intent, and initDeviceControl and
 * onContentReady then use them. attachContentFragment inflates the form into the toolbar container
 * and calls onContentReady. That call wires text watchers to a 70-character counter and to the
 * done button's enabled state. The done button validates input, tracks a reply or new send, and
 * calls sendSms. Success shows a confirm dialog that broadcasts SmsSendEvent and closes; failure
 * shows a toast.
 */
package com.alvonia.cloud.ui.settings.cellular.sms

import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import androidx.activity.viewModels
import app.cloud.Analytics
import app.cloud.CellularViewModel
import app.cloud.ConfirmDialog
import app.cloud.DensityHelper
import app.cloud.EditFormBinding2
import app.cloud.HomeFrameBinding
import app.cloud.SmsSendEvent
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseBottomActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

/**
 * Covers the single-argument Html.fromHtml and similar deprecated calls.
 */
@Suppress("DEPRECATION")
class NewMessageActivity : BaseBottomActivity<CellularViewModel>() {

    private var toPhoneNum: String? = null
    private var simStatus: String? = null

    private lateinit var messageBinding: EditFormBinding2

    override fun attachContentFragment() {
        messageBinding = EditFormBinding2.inflateDefault(layoutInflater)
        (binding as HomeFrameBinding).toolbar.container.addView(messageBinding.root)

        onContentReady()
    }

    private fun updateSendButton() {
        val smsNum = messageBinding.secondInput.text.toString().length
        // The button is enabled only when both the number and the message are non-empty. Length is
        // not checked here.
        getDoneButton().isEnabled = if (messageBinding.firstInput.text.toString().isNotEmpty() && smsNum > 0) true else false
    }

    override fun onContentReady() {
        if (!toPhoneNum.isNullOrEmpty()) {
            messageBinding.firstInput.setText(toPhoneNum)
            // A reply keeps its prefilled recipient; the field cannot take focus to be edited.
            messageBinding.firstInput.isFocusable = false
        }

        // Shows "0/70" before anything is typed.
        updateCharCount(0)
        messageBinding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateCharCount(s?.length ?: 0)
                updateSendButton()
            }
        })
        messageBinding.firstInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
            }
        })
        // Starts disabled until a watcher sees text in both fields.
        getDoneButton().isEnabled = false
        getDoneButton().setOnClickListener {
            val phoneNum = messageBinding.firstInput.text.toString()
            val content = messageBinding.secondInput.text.toString()
            // Messages over 70 characters can still enable the button, but sending is refused here
            // with a toast.
            if (phoneNum.isEmpty() || content.isEmpty()) return@setOnClickListener else if (content.length > 70) {
                ToastUtil.showToastByLength(
                    this@NewMessageActivity,
                    getString(R.string.sms_too_long)
                )
                return@setOnClickListener
            }
            if (!toPhoneNum.isNullOrEmpty()) {
                Analytics.track("sms_reply_send")
            } else {
                Analytics.track("sms_new_send")
            }
            // The first callback handles success and the second handles an error code and message.
            // The loading indicator is shown right after the request is issued.
            viewModel.sendSms(phoneNum, content, {
                showLeaveDialog()
            }, { code, msg ->
                showSendError(code, msg)
            })
            showLoading(message = getString(R.string.sending))
        }
    }

    /**
     * The counter turns red once count passes 70. For example, 71 shows "71/70" in red, and 70
     * stays dark.
     */
    fun updateCharCount(count: Int) {
        if (count > 70) {
            messageBinding.titleView.text =
                Html.fromHtml("<font color=\"#E34D59\">$count</font>/70")
        } else {
            messageBinding.titleView.text =
                Html.fromHtml("<font color=\"#222732\">$count</font>/70")
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // A non-empty to_phone_num switches the screen to reply mode.
        toPhoneNum = intent.getStringExtra("to_phone_num")
        simStatus = intent.getStringExtra("sim_is_ok")
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        setDialogTitle(getString(R.string.new_message), true, true)
        val titleView = getTitleView(true)
        titleView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (simStatus == "1") getDrawable(R.mipmap.ic_sim_ok) else if (simStatus == "2") getDrawable(R.mipmap.ic_sim_error) else null,
            null
        )
        titleView.compoundDrawablePadding = DensityHelper.dpToPx(this, 3)
        // Keep the title clear of the buttons on both sides
        titleView.postDelayed({
            val width = getDoneButton().width
            // Reserves twice the larger of the button width and 66 dp. For example, 1080 px minus
            // 2×198 px gives 684 px.
            titleView.maxWidth =
                (DensityHelper.screenWidth(this@NewMessageActivity) * 1F - (if (width < DensityHelper.dpToPx(this@NewMessageActivity, 66)) DensityHelper.dpToPx(
                    this@NewMessageActivity,
                    66
                ) else width) * 2).toInt()
        }, 500)
    }

    private fun showLeaveDialog() {
        val dialog = ConfirmDialog(this)
        // Posts SmsSendEvent on dismiss so that subscribers reload, then closes the screen.
        dialog.show(getString(R.string.send_success), 0, onConfirm = {
            EventBus.getDefault().post(SmsSendEvent())
            finish()
        })
    }

    /**
     * Only a generic failure toast is shown.
     */
    private fun showSendError(code: Int?, msg: String) {
        ToastUtil.showToastByLength(this, getString(R.string.send_failed))
    }

    override fun createViewModel(): CellularViewModel {
        // viewModels scopes this CellularViewModel to this activity alone.
        val model: CellularViewModel by viewModels()
        return model
    }
}
