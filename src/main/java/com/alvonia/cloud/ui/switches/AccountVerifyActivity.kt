/*
 * Asks for the device password so a switch can be bound to the cloud account. loadDeviceInfo reads
 * the device id from the "device_id" intent extra. initDeviceControl disables the confirm icon,
 * hides unused views, and enables the icon only while the password field has text. On confirm,
 * buildBindRequest supplies the request, the stored id is added to it, and viewModel.bindDevice
 * sends it. Success records the device, posts a DeviceBindEvent and closes the screen, while
 * failure codes map to error dialogs.
 */
package com.alvonia.cloud.ui.switches

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels

import app.cloud.ActivityAccountVerifyBinding
import app.cloud.AppUtils
import app.cloud.CloudDeviceManager
import app.cloud.ConfirmDialog
import app.cloud.DeviceBindEvent
import app.cloud.PasswordCipher
import app.cloud.ToastUtil

import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.DeviceType
import com.alvonia.cloud.data.cloud.BindReq
import com.alvonia.cloud.network.CloudError
import com.alvonia.cloudapp.R

import org.greenrobot.eventbus.EventBus

class AccountVerifyActivity : BaseActivity<SwitchViewModel, ActivityAccountVerifyBinding>() {

    /**
     * This stays null until loadDeviceInfo runs or when the intent has no "device_id" extra.
     */
    private var deviceId2: String? = null

    override fun createViewModel(): SwitchViewModel {
        val viewModel: SwitchViewModel by viewModels()
        return viewModel
    }

    override fun createBinding() = ActivityAccountVerifyBinding.inflate(layoutInflater)
    override fun getMenuItem() = BaseActivity.AppMenuItem(2, R.drawable.ic_menu_confirm)
    override fun getTitleBarBackground() = getDefaultTitleBarBackground()

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        deviceId2 = intent.getStringExtra("device_id")
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        menuIconView?.isEnabled = false  // start disabled, enable when password filled
        setupViews()
    }

    private fun setupViews() {
        // Hide the views this screen does not use
        hideOptionalViews()

        // Label colors and texts
        binding.layoutName.tvName.setTextColor(resources.getColor(R.color.text_label))
        binding.tvLabel.setTextColor(resources.getColor(R.color.text_label))
        // A space is prepended to the localized label before it is shown.
        binding.layoutName.setName( " " + getString(R.string.verify_account_name))
        binding.tvLabel.setText(getString(R.string.verify_pwd_label))
        // Password toggle
        binding.btnPwd.setOnClickListener { v ->
            v.tag = (v.tag != true)
            val show = v.tag == true
            AppUtils.togglePasswordVisibility(show, binding.inputPwd, binding.btnPwd)
        }

        // Enable menu button when password has text
        binding.inputPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This reads the field itself rather than s, and the result tracks whether any
                // text is present.
                menuIconView?.isEnabled = !binding.inputPwd.text.isNullOrEmpty()
            }
        })
    }

    private fun hideOptionalViews() {
        // GONE also removes these views from layout, so the remaining fields move up.
        binding.productName.visibility = View.GONE
        binding.product.visibility = View.GONE
        binding.tvUsername.visibility = View.GONE
        binding.inputUsername.visibility = View.GONE
        binding.tvPasswordLabel.visibility = View.GONE
    }

    override fun onMenuSelected(view: View) {
        // Without a device id the tap does nothing, with no message shown.
        val devId = deviceId2 ?: return
        val req = buildBindRequest()
        // buildBindRequest leaves devid null, so it must be set here before the request is sent.
        req.devid = devId

        viewModel.bindDevice(req, false, success = { needPassword ->
            ToastUtil.showToastByLength(this, getString(R.string.bind_success))

            // Save to device manager
            CloudDeviceManager.saveBoundDevice(this, devId)
            EventBus.getDefault().post(DeviceBindEvent(null, devId, DeviceType.SWITCH))

            finish()
        }, failed = { code, msg ->
            when (code) {
                // Known codes map to fixed localized messages. Both bound-by-other codes share one
                // message.
                CloudError.TOO_MANY_FAILED_ATTEMPTS.code -> {
                    ConfirmDialog(this).show(getString(R.string.too_many_failed_attempts),1) {}
                }
                CloudError.BOUND_BY_OTHER.code, CloudError.SN_BOUND_BY_OTHER.code -> {
                    ConfirmDialog(this).show(getString(R.string.device_bound_by_other),1) {}
                }
                CloudError.INVALID_SN.code -> {
                    ConfirmDialog(this).show(getString(R.string.invalid_sn),1) {}
                }
                else -> {
                    // Unrecognised codes show the server message, or a generic bind failure when
                    // that message is null. The screen stays open on every failure.
                    ConfirmDialog(this).show(msg ?: getString(R.string.bind_failed),1) {}
                }
            }
        })
    }

    /**
     * The password is null when the field is empty; otherwise it is the encrypted text. The
     * username is fixed, and the caller must fill in devid.
     */
    fun buildBindRequest(): BindReq {
        return BindReq(
            devid = null,
            username = "admin",
            password = if (binding.inputPwd.text.toString().count() > 0) PasswordCipher.encrypt(binding.inputPwd.text.toString()) else null,
            diffdev = 1,
            auto = null
        )
    }
}
