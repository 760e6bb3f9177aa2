/*
 * Device management screen that shows whether a device is bound to the logged-in cloud account and
 * lets the user bind, unbind, rename, change the password, share the device or open its details.
 * The binding state comes from intent extras in loadDeviceInfo. initDeviceControl then draws the
 * rows through refreshBindButtons and wires the click handlers. Bind and unbind go through the
 * view model. Each success updates deviceBound, redraws the rows and posts an EventBus event. A
 * rename posts DeviceRefreshEvent2 in the same way.
 */
package com.alvonia.cloud.ui.main

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.cloud.Analytics
import app.cloud.BindEvent
import app.cloud.ClickUtils
import app.cloud.ConfirmDialog
import app.cloud.DeviceRefreshEvent2
import app.cloud.InputDialogFragment
import app.cloud.IntentExtras
import app.cloud.MessageDialogFragment
import app.cloud.SmsDetailBinding
import kotlin.text.contains
import app.cloud.TipsDialogFragment
import app.cloud.ToastUtil
import app.cloud.UnbindEvent
import app.cloud.AppUtils
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.network.Error
import com.alvonia.cloud.ui.cloud.DeviceShareActivity
import com.alvonia.cloud.ui.login.ChangeDevicePwdActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class DeviceManagementActivity : BaseActivity<DeviceMainViewModel, SmsDetailBinding>() {
    /**
     * Tri-state value: null until loadDeviceInfo runs, then true or false, with a missing extra
     * read as false. Only true counts as bound in the checks below.
     */
    var deviceBound: Boolean? = null
    /**
     * Country code from the launching intent. bindDevice goes ahead only when it equals "CN", so a
     * null value also blocks binding.
     */
    var deviceCountry: String? = null

    /**
     * 根据绑定状态刷新设备管理页按钮展示
     */
    fun refreshBindButtons() {
        // When isBindType() holds, every management row is hidden and the bind labels below are
        // left untouched.
        if (isBindType()) {
            binding.footerInclude.root.isVisible = false
            binding.separator.isVisible = false
            binding.rightList.isVisible = false
            binding.secondaryInclude.root.isVisible = false
            binding.divider.isVisible = false
            return
        }

        // The row stays only for device version 2.3.0 or later when cloudBindType is not 1. This
        // method only ever hides rightList and never makes it visible again.
        val versionSupported = AppUtils.isVersionAtLeast("2.3.0", deviceVersion)
        val shouldShowRightList = cloudBindType != 1 && versionSupported
        if (!shouldShowRightList) {
            binding.rightList.isVisible = false
            return
        }

        if (deviceBound == true) {
            binding.bodyText.text = getString(R.string.stringUpperPd)
            binding.timeText.text = getString(R.string.stringLowerM0)
            binding.timeText.setTextColor(resources.getColor(R.color.colorLowerP))
            binding.iconView.setImageResource(R.mipmap.mipmapUpperG0)
        } else {
            binding.bodyText.text = getString(R.string.stringLowerJ0)
            binding.timeText.setTextColor(resources.getColor(R.color.colorLowerC))
            binding.iconView.setImageResource(R.mipmap.mipmapUpperF0)
            // The text for an unbound device depends on login state, because tapping the row then
            // either binds or starts login.
            binding.timeText.text = if (App.isLoggedIn()) {
                getString(R.string.stringLowerF0)
            } else {
                getString(R.string.stringUpperJ6)
            }
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        deviceBound = intent.getBooleanExtra("device_bound", false)
        deviceCountry = intent.getStringExtra("device_country")
    }

    override fun createBinding(): SmsDetailBinding {
        val binding = SmsDetailBinding.inflate(layoutInflater)
        // Data-binding variable slot 8 receives the device name, and the rename handler writes the
        // same slot after a successful rename.
        binding.setVariable(8, deviceName)
        return binding
    }

    override fun createViewModel(): DeviceMainViewModel =
        viewModels<DeviceMainViewModel>().value


    override fun initDeviceControl() {
        super.initDeviceControl()
        refreshBindButtons()
        // The share/bind row appears only when the feature flag is exactly true; a null support
        // object or a null flag hides it.
        binding.footerList.isVisible = App.getFeatureSupport().support?.cloud_topic_update == true

        binding.secondaryInclude.root.setOnClickListener {
            dispatcher?.logEvent("router_modify_name") {}
            // A null result or an unchanged name does nothing. Otherwise the name is set through
            // setDeviceName first, and only on success is it stored locally and synced to the
            // cloud.
            InputDialogFragment.create(getString(R.string.stringUpperNc), deviceName ?: "") { name ->
                name?.let {
                    if (deviceName != name) {
                        viewModel.setDeviceName(name) {
                            deviceName = name
                            binding.setVariable(8, deviceName)
                            // Forces the bound views to show the new name right away instead of on
                            // the next frame.
                            binding.executePendingBindings()
                            // With no cloud id there is nothing to sync remotely, so the refresh
                            // event is posted at once. Otherwise it waits until setDeviceInfo
                            // succeeds.
                            if (deviceCloudId.isNullOrEmpty()) {
                                EventBus.getDefault().post(DeviceRefreshEvent2(name))
                            } else {
                                viewModel.setDeviceInfo(deviceCloudId!!, name) {
                                    EventBus.getDefault().post(DeviceRefreshEvent2(name))
                                }
                            }
                        }

                    }
                }
            }.show(supportFragmentManager, "modify_name")
        }

        binding.footerInclude.root.setOnClickListener {
            dispatcher?.logEvent("router_modify_pwd") {}
            val intent = buildDeviceIntent()
            intent.setClass(this, ChangeDevicePwdActivity::class.java)
            goTo(intent)
        }

        binding.statusInclude.root.setOnClickListener {
            openDeviceDetail(this, it)
        }

        binding.footerList.setOnClickListener {
            // Ignores rapid repeat taps so the share screen or a dialog is not opened twice.
            if (ClickUtils.isFastClick())
                return@setOnClickListener
            // There are three outcomes. Logged in and bound opens sharing. Logged in and unbound
            // asks for confirmation, showing the account, before binding. Logged out offers phone
            // login.
            if (App.isLoggedIn()) {
                if (deviceBound == true) {
                    val intent = buildDeviceIntent()
                    intent.setClass(this, DeviceShareActivity::class.java)
                    goTo(intent)
                } else {
                    TipsDialogFragment.create(
                        message = App.getLoginInfo()?.getAccount(),
                        style = 1,
                        onConfirm = {
                            bindDevice()
                        },
                        onCancel = {})
                        .show(supportFragmentManager, "bind_dialog")
                }
            } else {
                TipsDialogFragment.create(onConfirm = {
                    App.startPhoneLogin()
                }, onCancel = {}).show(supportFragmentManager, "login_dialog")
            }
        }

        binding.contentLayout.setOnClickListener {
            // Unlike footerList, only unbinding asks for confirmation here; binding and login
            // start directly, and there is no fast-click check.
            if (App.isLoggedIn()) {
                if (deviceBound == true) {
                    TipsDialogFragment.create(
                        message = App.getLoginInfo()?.getAccount(),
                        doneMode = true,
                        onConfirm = {
                            Analytics.logEvent("routerset_unbind")
                            unbindDevice()
                        }, onCancel = {}).show(supportFragmentManager, "unbind_dialog")
                } else {
                    bindDevice()
                }
            } else {
                App.startPhoneLogin()
            }
        }
    }

    private fun bindDevice() {
        if (deviceCountry != "CN") {
            ConfirmDialog(this).show(getString(R.string.stringLowerQc), 1) { }
            return
        }
        Analytics.logEvent("routerset_bind")
        // deviceName!! throws if the name is null.
        viewModel.bindDevice(deviceName!!, {
            EventBus.getDefault().post(BindEvent(it, viewModel.getFuuid()))
            // The id returned by getFuuid becomes deviceCloudId only when it is non-empty;
            // unbindDevice needs that id later.
            if (!viewModel.getFuuid().isNullOrEmpty()) {
                deviceCloudId = viewModel.getFuuid()
            }
            deviceBound = true;
            refreshBindButtons()
            ConfirmDialog(this).show(getString(R.string.stringLowerG0), 0) {}
        }, { code, msg ->
            if (code == Error.NOT_AVAILABLE.code) {
                MessageDialogFragment.create(getString(R.string.stringUpperPc),
                    singleButton = false,
                    positiveLabelRes = R.string.stringLowerL8,
                    negativeLabelRes = R.string.stringLowerT8,
                    onPrimaryClick = {
                        saveUnsupportedDevice(this)
                    }, onSecondaryClick = {}).show(supportFragmentManager, "bind_not_support")
            } else {
                ToastUtil.showToastByLength(this, msg ?: getString(R.string.stringLowerV2))
                viewModel.loadCmsdConfig()
            }
        })
    }

    fun unbindDevice() {
        // Does nothing when no cloud id is known, for example when no bind has supplied one yet.
        deviceCloudId?.let {
            viewModel.unbindDevice(it, {
                EventBus.getDefault().post(UnbindEvent())
                deviceBound = false
                refreshBindButtons()
                ConfirmDialog(this).show(getString(R.string.stringUpperLd), 0) {
                    // After the success dialog is confirmed, the app returns home unless it is in
                    // local mode.
                    if (!isLocalMode()) {
                        App.backToHome()
                    }
                }
            }, { code, msg -> ToastUtil.showToastByLength(this, msg ?: getString(R.string.stringUpperKd)) })
        }
    }


    /**
     * Adds deviceId to a semicolon-separated list stored under device_no_cloud_action. For
     * example, stored "A;B" and id "C" give "A;B;C", id "B" keeps "A;B", and empty storage gives
     * just "C". A null deviceId stores nothing, but the rows are still refreshed.
     */
    fun saveUnsupportedDevice(activity: Activity) {
        var action = deviceId
        if (action != null) {
            val sp = IntentExtras.getString(activity, "device_no_cloud_action")
            if (!sp.isNullOrEmpty()) {
                if (!sp.contains(action)) {
                    action = "$sp;$action"
                } else {
                    action = sp
                }
            }
            IntentExtras.putString(activity, "device_no_cloud_action", action)
        }
        refreshBindButtons()
    }

    companion object {
        /**
         * Starts DeviceDetailActivity with the base device intent plus three extras copied from
         * this screen's own intent. The combo-call flag defaults to false when it is absent.
         */
        fun openDeviceDetail(activity: DeviceManagementActivity, view: View) {
            val intent = activity.buildDeviceIntent()
            intent.putStringArrayListExtra(
                "online_iface",
                activity.intent.getStringArrayListExtra("online_iface")
            )
            intent.putExtra(
                "device_model_with_version",
                activity.intent.getStringExtra("device_model_with_version")
            )
            intent.putExtra(
                "is_support_combo_call",
                activity.intent.getBooleanExtra("is_support_combo_call", false)
            )
            intent.setClass(activity, DeviceDetailActivity::class.java)
            activity.goTo(intent)
        }
    }
}
