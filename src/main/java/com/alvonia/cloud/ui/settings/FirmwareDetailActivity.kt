/*
 * Shows firmware details passed by intent and lets the user start an upgrade, then follows its
 * progress through EventBus UpgradeEvents. loadDeviceInfo reads firmware_info, and
 * initDeviceControl creates the progress controller. attachContentFragment inflates the layout
 * into the toolbar container and then calls onContentReady, which sets up the upgrade button. A
 * confirmed click posts UpgradeEvent(7, meshId). Incoming events, handled on the main thread,
 * update the button or progress dialog, or close the screen; they dereference firmwareInfoBinding,
 * so they need the layout to have been attached.
 */
package com.alvonia.cloud.ui.settings

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import app.cloud.FirmwareInfoBinding
import app.cloud.DeviceRefreshEvent
import app.cloud.DownloadProgressController
import app.cloud.RouterSettingsViewModel
import app.cloud.ToastUtil
import app.cloud.UpgradeEvent
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseBottomActivity
import com.alvonia.cloud.data.FirmwareInfo
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FirmwareDetailActivity : BaseBottomActivity<RouterSettingsViewModel>() {
    /**
     * Stays null without the extra; the title then falls back and no upgrade request can be
     * posted.
     */
    private var fwInfo: FirmwareInfo? = null
    private lateinit var firmwareInfoBinding: FirmwareInfoBinding

    private var upgradeStarted = false //是否固件升级中
    /**
     * Created in initDeviceControl and released in onDestroy; calls through ?. do nothing while it
     * is null.
     */
    private var upgradeHelper: DownloadProgressController? = null

    init {
        setEventBusEnabled(true) //订阅UpgradeEvent
    }

    override fun createViewModel(): RouterSettingsViewModel =
        viewModels<RouterSettingsViewModel>().value

    override fun attachContentFragment() {
        firmwareInfoBinding = FirmwareInfoBinding.inflate(layoutInflater)
        // fwInfo must already be loaded for the layout to show it.
        firmwareInfoBinding.setVariable(21, fwInfo)
        binding.toolbar.container.addView(
            firmwareInfoBinding.root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Called here because onContentReady uses firmwareInfoBinding, which exists only after
        // inflation.
        onContentReady()
    }

    override fun onContentReady() {
        super.onContentReady()
        firmwareInfoBinding.infoText.setText(
            getString(R.string.firmware_upgrade_tip_1) + "\n\n" +
                    getString(R.string.firmware_upgrade_tip_2) + "\n\n" +
                    getString(R.string.firmware_upgrade_tip_3)
        )

        // With no extras the defaults (true, false) give an enabled "upgrade now" button.
        // can_upgrading false hides the button and two other views, and is_upgrading true shows a
        // disabled "upgrading" button.
        val canUpgrading = intent.getBooleanExtra("can_upgrading", true)
        if (canUpgrading) {
            if (intent.getBooleanExtra("is_upgrading", false)) {
                firmwareInfoBinding.upgradeButton.isEnabled = false
                firmwareInfoBinding.upgradeButton.text = getString(R.string.upgrading)
            } else {
                firmwareInfoBinding.upgradeButton.isEnabled = true
                firmwareInfoBinding.upgradeButton.text = getString(R.string.upgrade_now)
                firmwareInfoBinding.upgradeButton.setOnClickListener {
                    // The request is posted only after confirmation, and only when meshId is
                    // non-empty.
                    upgradeHelper?.showUpgradeConfirm {
                        val meshId = fwInfo?.meshId
                        if (!meshId.isNullOrEmpty()) {
                            EventBus.getDefault().post(UpgradeEvent(7, meshId)) //请求升级
                        }
                    }
                }
            }
        } else {
            firmwareInfoBinding.upgradeButton.visibility = View.GONE
            firmwareInfoBinding.secondaryView.visibility = View.GONE
            firmwareInfoBinding.extraView.visibility = View.GONE
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        val fw = intent.getSerializableExtra("firmware_info")
        if (fw != null) {
            // The cast throws ClassCastException if the extra is another type.
            fwInfo = fw as FirmwareInfo
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        setTitleBar(fwInfo?.deviceName ?: getString(R.string.firmware_default_title))
        upgradeHelper = DownloadProgressController(this)
        setupToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        upgradeHelper?.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpgradeEvent(event: UpgradeEvent) {
        when (event.type) {
            1 -> { //固件正在升级，不能进行固件升级
                upgradeStarted = true
                firmwareInfoBinding.upgradeButton.isEnabled = false
                firmwareInfoBinding.upgradeButton.text = getString(R.string.upgrading)
                // Shows the dialog only while this class is the top activity.
                if (App.topActivityRef()?.get() is FirmwareDetailActivity) {
                    upgradeHelper?.showDownloadDialog()  //固件进度Dialog
                }
            }
            2 -> { //加载到100%
                upgradeHelper?.finishProgress(100, null)
            }
            3 -> { //升级失败
                ToastUtil.showToastByLength(this, getString(R.string.upgrade_failed))
                firmwareInfoBinding.upgradeButton.isEnabled = true
                firmwareInfoBinding.upgradeButton.text = getString(R.string.upgrade_now)
                upgradeHelper?.finishProgress(null, null)    //隐藏Dialog
            }
            5 -> {
                // Any content other than this fixed string closes the screen.
                if (event.content != "000000000000") {
                    finish()
                    // finish does not end this method, so the refresh event is still posted.
                    EventBus.getDefault().post(DeviceRefreshEvent())
                }
            }
            6 -> {
                firmwareInfoBinding.upgradeButton.isEnabled = true
                firmwareInfoBinding.upgradeButton.text = getString(R.string.upgrade_now)
            }
        }
    }
}
