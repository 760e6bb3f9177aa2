/*
 * Runs the quick-setup wizard. Each step is a BaseStepFragment stored in fragmentMap under its
 * 1-based index, added to one container and to the back stack, with the previous page hidden. The
 * wizard starts once the cloud connection reports ready. Next asks createStepFragment for the page
 * at index + 1, chosen by work mode and the cellular-router flag. Back pops one transaction or
 * leaves the wizard. currentStepIndex, fragmentMap, the toolbar title and StepProcessView must
 * change together, so every step change goes through startFirstStep, advanceStep or goBack.
 */
package com.alvonia.cloud.ui.quick

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import app.cloud.ActivityQuickSetupBinding
import app.cloud.Analytics
import app.cloud.AppUtils
import app.cloud.CellularSetupFragment
import app.cloud.QuickSetupViewModel
import app.cloud.ConfirmDialogFragment
import app.cloud.WanSetupFragment
import app.cloud.WirelessSettingsFragment
import app.cloud.WorkModeFragment
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.DevInfo
import com.alvonia.cloud.data.WorkMode
import com.alvonia.cloud.ui.main.ModeMenu
import com.alvonia.cloudapp.R

class QuickSetupActivity : BaseActivity<QuickSetupViewModel, ActivityQuickSetupBinding>() {


    // 是否为 Cellular Router
    private var isCellularRouter = false

    // 当前步骤，用于在回退或更新总步数时维持状态
    private var currentStepIndex = 0

    // 设备信息
    private var deviceInfo: DevInfo? = null

    // 设备是否支持 MLO（Multi-Link Operation，多链路操作）
    private var supportMlo = false

    // 设备是否支持 6GHz 频段
    private var support6g = false

    /**
     * The key is the step index. goBack leaves the popped entry in the map, and the next
     * advanceStep overwrites that same key.
     */
    private var fragmentMap: MutableMap<Int, BaseStepFragment<*>> = mutableMapOf()

    override fun createBinding(): ActivityQuickSetupBinding = ActivityQuickSetupBinding.inflate(layoutInflater)

    override fun createViewModel(): QuickSetupViewModel = viewModels<QuickSetupViewModel>().value

    /**
     * Missing boolean extras default to false. A missing device_info leaves deviceInfo null.
     */
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("device_info", DevInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("device_info") as DevInfo?
        }
        isCellularRouter = intent.getBooleanExtra("is_cellular_router", false)
        supportMlo = intent.getBooleanExtra("support_mlo", false)
        support6g = intent.getBooleanExtra("support_6g", false)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        viewModel.modeStatus.observe(this) {
            // Rebuilding the indicator also resets its highlight to step 1, whatever
            // currentStepIndex holds.
            binding.stepProcessView.setTotalStep(it)
            // 更新标题文字
            updateTitle(currentStepIndex)
        }
        binding.btnNext.setOnClickListener {
            // An unset work mode becomes an empty string. At step 3 that falls into
            // createStepFragment's else branch, which returns WifiJoinFragment.
            val workMode = viewModel.workModeLive.value?.mode.orEmpty()
            advanceStep(workMode)
        }
        binding.btnBack.setOnClickListener {
            goBack()
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // 首屏处理
        startFirstStep()
    }

    /** 启动第一步 */
    private fun startFirstStep() {
        // A ready callback after a cloud reconnect keeps the steps already shown.
        if (currentStepIndex > 0) return
        // Cellular routers skip the work-mode page. The mode is fixed to router, the total is 4
        // and step 1 is the firmware page. After that the steps are 2 CellularSetup, 3
        // WirelessSettings and 4 the summary.
        if (isCellularRouter) {
            currentStepIndex++
            viewModel.switchWorkMode(WorkMode(ModeMenu.ROUTER_MODE, "Cellular Router"))
            viewModel.modeStatus.setValue(4)
            fragmentMap[currentStepIndex] = createFirmwareUpgradeFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.j3, fragmentMap[currentStepIndex]!!)
                .addToBackStack(currentStepIndex.toString())
                .commitAllowingStateLoss()
        } else {
            // 进入 WorkMode
            currentStepIndex++
            fragmentMap[currentStepIndex] = WorkModeFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.j3, fragmentMap[currentStepIndex]!!)
                .addToBackStack(currentStepIndex.toString())
                .commitAllowingStateLoss()
        }
    }

    private fun goBack() {
        if (currentStepIndex > 1) {
            // Popping the top transaction undoes its add-and-hide, so the current page goes and
            // the hidden previous page shows again. The pop runs asynchronously.
            supportFragmentManager.popBackStack()
            // Puts back the normal Next label, in case the summary step had replaced it.
            binding.btnNext.text = getString(R.string.stringUpperR7)
            fragmentMap[currentStepIndex]?.onStepLeave()
            currentStepIndex--
            // 更新标题文字
            updateTitle(currentStepIndex)
            binding.stepProcessView.lastStep()
        } else {
            // Leaving the wizard from its first step: the router stops asking for it.
            viewModel.cancelQuickSetup()
            finish()
        }
    }

    /** 提示后退出页面 */
    private fun showExitTips() {
        ConfirmDialogFragment.FACTORY.create(
            message = getString(R.string.stringUpperLa),
            negativeLabelRes = R.string.stringLowerT8,
        ) {
            finish()
        }.show(supportFragmentManager, "setup_tips")
    }

    private fun updateTitle(step: Int) {
        val stepFragment = fragmentMap[step]
        // Falls back to the default title when no fragment is stored at that index or the fragment
        // gives no title.
        val titleId = stepFragment?.getTitleResId() ?: R.string.stringUpperK9
        setToolbarTitle(getString(titleId))
    }

    /* 创建并替换下一步 Fragment */
    private fun advanceStep(workModeName: String) {
        val stepFragment = fragmentMap[currentStepIndex] ?: return
        stepFragment.onCloseRequested()
        // When the current page reports dirty checking as disabled, advancing stops here and the
        // index and indicator stay unchanged. onCloseRequested has already run by this point.
        if (!stepFragment.isDirtyCheckEnabled()) return

        stepFragment.onStepEnter()

        // 如果是固件升级（离开前：设置自动升级）
        if (stepFragment is TimezoneFragment) {
            // Only a device whose support info sets qstep_auto_upgrade sends the choice.
            // currentIface "1" logs the open event and passes true; any other value logs the close
            // event and passes false.
            val autoUpgrade = App.currentDevice().support?.qstep_auto_upgrade ?: false
            if (autoUpgrade) {
                if (viewModel.currentIface == "1") { // 开启
                    Analytics.logEvent("qs_autoupdate_open")
                } else   { // 关闭
                    Analytics.logEvent("qs_autoupdate_close")
                }
                viewModel.setAutoUpgrade(viewModel.currentIface == "1") {}
            }
        }

        // 如果是配置步骤的最后一步弹窗该操作
        if (stepFragment is QuickSetupSummaryFragment) {
            // The last page does not advance. Confirming runs the setup with the summary's config,
            // and the exit prompt appears only in runQuickSetup's callback. The indicator's
            // nextStep still runs right after the dialog is shown, and StepProcessView ignores it
            // because it would go past the total.
            ConfirmDialogFragment.FACTORY.create(
                message = getString(R.string.stringUpperRb),
            ) {
                viewModel.runQuickSetup(stepFragment.buildSetupConfig()) {
                    showExitTips()
                }
            }.show(supportFragmentManager, "setup_tips")
        } else {
            // 非最后一步
            val nextFragment = createStepFragment(workModeName, currentStepIndex + 1)
            // A null page (any index beyond 5) leaves the index unchanged. The title is still
            // refreshed and the indicator is still asked to advance.
            if (nextFragment != null) {
                currentStepIndex++
                fragmentMap[currentStepIndex] = nextFragment

                // The new page is added and the old one hidden, not replaced, so the previous page
                // keeps its view and input and comes back as it was when goBack pops this entry.
                // This transaction uses commit, while the first step uses commitAllowingStateLoss.
                val transaction = supportFragmentManager.beginTransaction()

                // 添加再显示，并加入回退栈
                transaction.add(R.id.j3, nextFragment)
                    .addToBackStack(currentStepIndex.toString())
                    .setPrimaryNavigationFragment(nextFragment)
                    .hide(fragmentMap[currentStepIndex - 1]!!)
                    .commit()
                // 最后一步更换底部按钮
                if (nextFragment is QuickSetupSummaryFragment) {
                    binding.btnNext.text = getString(R.string.stringUpperP)
                }
            }
            // 更新标题文字
            updateTitle(currentStepIndex)
        }
        // 步容器更新
        binding.stepProcessView.nextStep()
    }

    /**
     * 创建 fragment
     */
    private fun createStepFragment(mode: String, step: Int): BaseStepFragment<*>? {
        // Example with AP mode: 1 WorkMode, 2 firmware, 3 DeviceInfo, 4 WirelessSettings, 5
        // summary. Client mode ends at step 4 with the summary, and RE mode uses WirelessSetup at
        // step 4. Any step outside 2 to 5 gives null.
        return when (step) {
            // 第2步：固件升级
            2 -> if (isCellularRouter) {
                // Cellular Router：进入 CellularSetup
                CellularSetupFragment()
            } else {
                createFirmwareUpgradeFragment()
            }
            // 第3步：AP → DeviceInfo；Router → InternetSetup
            3 -> when (mode) {
                ModeMenu.ROUTER_MODE -> if (isCellularRouter) {
                    // Cellular Router：进入 Wi-Fi 设置
                    WirelessSettingsFragment()
                } else {
                    // 非 Cellular Router：进入 InternetSetup
                    WanSetupFragment()
                }
                ModeMenu.AP_MODE -> {
                    // 如果是AP模式，在这里接入DeviceInfo
                    DeviceInfoFragment.factory.newInstance(
                        Bundle().apply {
                            putString("device_model", deviceModel)
                            putString("device_rom", deviceRom)
                            putString("device_hardware", deviceHardware)
                        }
                    )
                }
                else -> {
                    // 版本未知时默认支持
                    val needTryJoin = if (!deviceVersion.isNullOrEmpty()) AppUtils.isVersionAtLeast("2.1.3", deviceVersion) else true
                    WifiJoinFragment.factory.newInstance(Bundle().apply {
                        putBoolean("need_try_join", needTryJoin)
                        putBoolean("is_single_wlan", intent.getBooleanExtra("is_single_wlan", false))
                        putBoolean("support_mlo", supportMlo)
                    })
                }
            }
            // 第4步：通用 → WirelessSetup
            4 -> when (mode) {
                ModeMenu.CLIENT_MODE -> QuickSetupSummaryFragment()
                // 如果是RE模式，在这里接入WirelessSettings
                ModeMenu.RE_MODE -> WirelessSetupFragment.newInstance(
                    Bundle().apply {
                        putBoolean("is_single_wlan", intent.getBooleanExtra("is_single_wlan", false))
                        putBoolean("support_6g", support6g)
                    }
                )
                else -> if (isCellularRouter) {
                    // Cellular Router：到此结束
                    QuickSetupSummaryFragment()
                } else {
                    WirelessSettingsFragment()
                }
            }
            // 第5步：显示 QuickSetupSummaryFragment
            5 -> QuickSetupSummaryFragment.newInstance(
                Bundle().apply {
                    putBoolean("support_mlo", supportMlo)
                }
            )
            else -> null
        }
    }

    /**
     * This page serves as step 1 for cellular routers and step 2 otherwise. It only forwards the
     * support_firmware_upgrade launch flag, which is false when absent.
     */
    private fun createFirmwareUpgradeFragment(): TimezoneFragment {
        return TimezoneFragment.newInstance(Bundle().apply {
            putBoolean("support_firmware_upgrade", intent.getBooleanExtra("support_firmware_upgrade", false))
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is released only for a passive launch (passive_quicksetup "1") and only
        // after it has been created.
        if (intent.getStringExtra("passive_quicksetup") == "1" && isViewModelInitialized()) {
            viewModel.release()
        }
        fragmentMap.forEach {
            // Each added step is removed synchronously. Any exception, such as a commit after
            // state was saved, is swallowed so the loop carries on with the rest.
            try {
                if (it.value.isAdded) {
                    supportFragmentManager.beginTransaction().remove(it.value).commitNow()
                }
            } catch (_: Exception) {
            }
        }
        fragmentMap.clear()
    }

    /** 关闭请求：返回上一步 */
    override fun closeActivity() {
        // On Android 13 and later the system back action reaches this through BaseStepFragment, so
        // back moves one page back.
        goBack()
    }
}
