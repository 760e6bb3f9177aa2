/*
 * Lets the user bind a switch by serial number and optional password. The screen can open with a
 * serial already filled in, and it keeps the confirm icon enabled only while the serial field has
 * text. On submit it checks the length, builds a BindReq and asks SwitchViewModel to bind. Success
 * updates CloudDeviceManager, posts a DeviceEvent on EventBus and closes the screen. Failure shows
 * a dialog chosen by error code.
 */
package com.alvonia.cloud.ui.switches

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.cloud.AddSwitchBinding
import app.cloud.Analytics
import app.cloud.AppUtils
import app.cloud.CloudDeviceManager
import app.cloud.ConfirmDialog
import app.cloud.ConfirmDialogFragment
import app.cloud.DeviceEvent
import app.cloud.PasswordCipher
import app.cloud.TipsDialogBinding
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.DeviceType
import com.alvonia.cloud.data.cloud.BindReq
import com.alvonia.cloud.network.CloudError
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class AddSwitchActivity : BaseActivity<SwitchViewModel, AddSwitchBinding>() {

    override fun createViewModel(): SwitchViewModel {
        val viewModel: SwitchViewModel by viewModels()
        return viewModel
    }

    override fun getTitleBarBackground(): Drawable? = getDefaultTitleBarBackground()

    override fun createBinding() = AddSwitchBinding.inflate(layoutInflater)

    override fun initDeviceControl() {
        super.initDeviceControl()
        // The serial is filled in before setupViews attaches the text watcher, so the watcher does
        // not fire for it and the icon state must be set here. An absent or empty extra leaves the
        // icon disabled.
        intent.getStringExtra("device_id").let { defId ->
            if (!defId.isNullOrEmpty()) {
                binding.inputSn.setText(defId)
                menuIconView?.isEnabled = true
            }else{
                menuIconView?.isEnabled = false
            }
        }
        setupViews()
    }

    private fun setupViews() {
        binding.titleBar.title.text = " ${getString(R.string.add_switch)}(${getString(R.string.title_suffix)})"
        binding.btnSubmit.text = getString(R.string.submit_text) + "(${getString(R.string.title_suffix)})"
        binding.titleBar.title.setTextColor(ContextCompat.getColor(this, R.color.highlight_text))
        binding.btnSubmit.setTextColor(ContextCompat.getColor(this, R.color.highlight_text))
        // The large button submits as the title bar's confirm icon does.
        binding.btnSubmit.setOnClickListener { onMenuSelected(it) }
        binding.btnPwd.setOnClickListener { v ->
            // The view tag holds whether the password is currently shown
            v.tag = !(v.tag == true)
            AppUtils.togglePasswordVisibility(v.tag == true, binding.inputPwd, binding.btnPwd)
        }

        binding.btnTips.setOnClickListener {
            Analytics.logEvent("switch_unable_add")
            // Inside this listener, binding names the dialog's layout, not the activity's.
            val binding = TipsDialogBinding.inflate(layoutInflater)
            ConfirmDialogFragment.FACTORY.create(
                customView = binding.root,
                subtitle = getString(R.string.switch_unable_add_title),
                singleButton = true,
                singleLabelRes = R.string.tips_confirm
            ).apply { dialogCancelable = true }.show(supportFragmentManager, "tips")
        }

        binding.inputSn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text enables confirming; the length rule is checked only on
                // submit.
                menuIconView?.isEnabled = !s.isNullOrEmpty()
            }
        })
    }

    override fun getMenuItem() = BaseActivity.AppMenuItem(2, R.drawable.ic_menu_confirm)

    override fun onMenuSelected(view: View) {
        // A serial that is too short stops here with a toast, and no request is built or sent.
        if (!validateSn()) return
        val req = buildBindRequest()
        // success gets a flag that decides between registering and unregistering the device;
        // failed gets a code that may be null plus a message.
        viewModel.bindDevice(
            bindData = req,
            isTest = req.bindLocal(),
            success = { isNeedApp ->
                onBindResult(req, isNeedApp)
            },
            failed = { code, msg ->
                handleBindError(code, msg)
            },
        )
    }

    fun validateSn(): Boolean {
        // Only length is checked: 13 characters are rejected, while 14 or more pass whatever they
        // contain.
        if (binding.inputSn.text.toString().length < 14) {
            ToastUtil.showToastByLength(this, getString(R.string.sn_too_short))
            return false
        }
        return true
    }

    fun buildBindRequest(): BindReq {
        var user: String? = null
        var pwd: String? = null
        // With no password, both user and pwd stay null. With one, the user name is fixed and the
        // password goes out only in the form PasswordCipher.encrypt returns.
        if (binding.inputPwd.text.toString().isNotEmpty()) {
            user = "admin"
            pwd = PasswordCipher.encrypt(binding.inputPwd.text.toString())
        }
        return BindReq(
            binding.inputSn.text.toString(),
            user,
            pwd
        )
    }

    private fun onBindResult(req: BindReq, isNeedApp: Boolean) {
        // When isNeedApp is true, the device is registered and no toast is shown. Otherwise it is
        // unregistered and the user sees a result tip.
        if (isNeedApp) {
            CloudDeviceManager.register(this, req.devid!!)
        } else {
            CloudDeviceManager.unregister(this, req.devid!!)
            ToastUtil.showToastByLength(this, getString(R.string.bind_result_tip))
        }
        // The event carries the device id only when isNeedApp is false, and null otherwise. The
        // screen then closes in both cases.
        EventBus.getDefault().post(
            DeviceEvent(null, if (isNeedApp) null else req.devid, DeviceType.SWITCH)
        )
        finish()
    }

    private fun handleBindError(code: Int?, msg: String?) {
        // Known codes map to fixed texts, and both bound-by-other codes share one message. Any
        // other code, including null, shows the failure's message, or a generic bind-failed text
        // when that is null.
        when (code) {
            CloudError.TOO_MANY_FAILED_ATTEMPTS.code -> {
                ConfirmDialog(this).show(getString(R.string.error_too_many_attempts), 1){}
            }
            CloudError.BOUND_BY_OTHER.code -> {
                ConfirmDialog(this).show(getString(R.string.error_bound_by_other), 1){}
            }
            CloudError.SN_BOUND_BY_OTHER.code -> {
                ConfirmDialog(this).show(getString(R.string.error_bound_by_other), 1) {}
            }
            CloudError.DEVICE_OFFLINE.code -> {
                ConfirmDialog(this).show(getString(R.string.error_device_offline), 1) {}
            }
            CloudError.PASSWORD_ERROR.code -> {
                ConfirmDialog(this).show(getString(R.string.error_password), 1) {}
            }
            CloudError.INVALID_SN.code -> {
                ConfirmDialog(this).show(getString(R.string.error_invalid_sn), 1) {}
            }
            else -> {
                ConfirmDialog(this).show(msg ?: getString(R.string.error_bind_failed), 1) {}
            }
        }
    }



}
