/*
 * Runs the home screen for a switch device. A radio group swaps between a view fragment and two
 * settings fragments. The title bar shows the device name, image and power draw. initDeviceControl
 * wires the listeners and LiveData observers; onMqttReady and pull-to-refresh both call
 * refreshData, which asks SwitchViewModel for features, system info and port states. Each data
 * emission or failure callback counts toward refreshTotal through onRefreshDone, which clears the
 * progress dialog or the swipe spinner once two steps finish. Name changes are posted as
 * DeviceRefreshEvent2 on the default EventBus.
 */
package com.alvonia.cloud.ui.switches

import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.cloud.DeviceRefreshEvent2
import app.cloud.InputDialogFragment
import app.cloud.ModeSelectBinding
import app.cloud.PasswordEncryptor
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.DeviceType
import com.alvonia.cloud.data.switches.PortStateRes
import com.alvonia.cloud.data.switches.SystemInfo
import com.alvonia.cloud.utils.DeviceImageHelper
import com.alvonia.cloud.utils.postDelayed
import com.alvonia.cloud.utils.putListExtra
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

class SwitchHomeActivity : BaseActivity<SwitchViewModel, ModeSelectBinding>() {

    private val viewTag = "view"

    private val configTag = "config"

    private val systemTag = "system"

    /**
     * Tag of the fragment now visible, set by showFragment.
     */
    private var currentTag = viewTag

    /**
     * Hidden on the next tab switch; null only before the first showFragment call.
     */
    private var currentFragment: Fragment? = null

    /**
     * Layout from the latest SystemInfo, handed to opened pages as the "port_layout" extra; stays
     * null until system info arrives.
     */
    private var portLayout: List<String>? = null


    // System info and port states must both finish before the loading state ends
    private val refreshTotal = 2
    /**
     * Finished refresh steps since the last refreshData, compared with refreshTotal in
     * onRefreshDone.
     */
    private var refreshCount = 0

    override fun initDeviceControl() {
        super.initDeviceControl()
        setupHeader()
        // The view tab is shown first, before any radio button change.
        showFragment(viewTag) { SwitchViewFragment() }
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbView -> showFragment(viewTag) { SwitchViewFragment() }
                R.id.rbConfig -> showFragment(configTag) {
                    SwitchSettingsFragment.newInstance(1)
                }

                R.id.rbSystem -> showFragment(systemTag) {
                    SwitchSettingsFragment.newInstance(2)
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            refreshData(true)
        }
        observeViewModel()


    }

    override fun onMqttReady() {
        super.onMqttReady()
        refreshData()
    }

    /**
     * Reuses a fragment already registered under the tag and calls the factory only on first use,
     * so each tab keeps its state. The previous fragment is hidden, not removed. Switching to the
     * current tag hides and shows the same fragment in one transaction.
     */
    fun showFragment(tag: String, fragmentFactory: () -> Fragment) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        var target = fm.findFragmentByTag(tag)
        if (target == null) {
            target = fragmentFactory()
            transaction.add(R.id.fragmentContainer, target, tag)
        }
        currentFragment?.let { transaction.hide(it) }
        transaction.show(target).commit()
        currentFragment = target
        currentTag = tag
    }

    fun setupHeader() {
        refreshTitle()
        DeviceImageHelper.loadDeviceImage(
            this,
            binding.titleBar.imgRouter,
            deviceModel,
            null,
            null,
            DeviceType.SWITCH
        )

        binding.titleBar.btnEditName.setOnClickListener {
            fun isValidName(s: String) = PasswordEncryptor.isValidName(s)
            val dialog = InputDialogFragment.Factory.create(
                title = getString(R.string.modify_name_title),
                name = deviceName.orEmpty(),
                validator = { name ->
                    if (isValidName(name.orEmpty())) true else {
                        ToastUtil.showToastByLength(this, getString(R.string.invalid_name))
                        false
                    }
                },
                onConfirm = { newName ->
                    if (newName != null && newName != deviceName) {
                        viewModel.updateSystemInfo(deviceCloudId!!, newName) {
                            EventBus.getDefault().post(
                                DeviceRefreshEvent2(
                                    newName,
                                    DeviceType.SWITCH
                                )
                            )
                            deviceName = newName
                            refreshTitle()
                        }
                    }
                }
            )
            dialog.show(supportFragmentManager, "modify_name")
        }
        binding.titleBar.layoutExtra.visibility = View.GONE



    }

    fun refreshTitle() {
        setTitle(deviceName.orEmpty())
        binding.titleBar.tvDeviceName.text = deviceName
    }

    /**
     * Starts clz with the device intent plus the current port layout, which may be null.
     */
    fun openActivity(clz: Class<*>) {
        val intent = buildDeviceIntent()
        intent.setClass(this, clz)
        intent.putListExtra("port_layout", portLayout)
        startPage(intent)
    }

    /**
     * Passing true (pull-to-refresh) skips the progress dialog, since the swipe spinner is already
     * showing.
     */
    fun refreshData(isRefresh: Boolean = false) {
        viewModel.fetchFeature()
        // The failure callback toasts the server message, or a fallback when it is null or empty,
        // and counts as a finished step.
        viewModel.fetchSystemInfo { code, msg ->
            ToastUtil.showToastByLength(
                applicationContext,
                msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.request_failed)
            )
            onRefreshDone(isRefresh)
        }
        // Port states are requested 1000 ms after system info.
        postDelayed(1000) {
            viewModel.fetchPortStates { code, msg ->
                ToastUtil.showToastByLength(
                    applicationContext,
                    msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.request_failed)
                )
                // Reads the spinner state when the callback runs instead of capturing isRefresh.
                onRefreshDone(binding.refreshLayout.isRefreshing)
            }
        }
        refreshCount = 0
        if (!isRefresh) showProgressDialog()
    }

    private fun observeViewModel() {
        // Each non-null emission counts one step; the spinner state decides which indicator
        // onRefreshDone clears.
        viewModel.getSystemInfoLiveData().observe(this) { info ->
            info?.let {
                portLayout = it.layout
                bindSystemInfo(it)
                onRefreshDone(binding.refreshLayout.isRefreshing)
            }
        }
        viewModel.getPortStateLiveData().observe(this) { state ->
            state?.let {
                bindPortState(it)
                onRefreshDone(binding.refreshLayout.isRefreshing)
            }
        }


    }

    fun bindSystemInfo(info: SystemInfo) {
        // Only a device with no local name adopts the name it reports, which is also sent through
        // renameDevice.
        if (deviceName.isNullOrEmpty()) {
            if (!info.name.isNullOrEmpty()) {
                viewModel.renameDevice(deviceCloudId!!, info.name!!) {
                    EventBus.getDefault().post(DeviceRefreshEvent2(info.name, DeviceType.SWITCH))
                }
                deviceName = info.name
                refreshTitle()
            }
        }
        binding.titleBar.tvDeviceModel.text = deviceModel
        binding.setVariable(58, info)
        binding.executePendingBindings()
    }

    /**
     * Example: during a pull-to-refresh, system info arrives (count 1), then port states arrive
     * (count 2), and the spinner stops. Without a pull-to-refresh the dialog is dismissed instead.
     * Any count other than exactly two does nothing.
     */
    fun onRefreshDone(isRefresh: Boolean) {
        refreshCount++
        if (refreshCount == refreshTotal) {
            if (!isRefresh) {
                dismissProgressDialog()
            } else {
                binding.refreshLayout.isRefreshing = false
            }

        }
    }





    fun bindPortState(state: PortStateRes) {
        // Current power is bold and dark, and max power is plain, each with one decimal, so 12.5
        // and 60 render as 12.5W/60.0W. A null value shows as 0.
        val txt =
            "<strong><b><font color=\"#232731\">${PasswordEncryptor.formatDecimal(state.currentpower ?: 0f, 1)}W</font></b></strong>/${
                PasswordEncryptor.formatDecimal(
                    state.maxpower ?: 0f,
                    1
                )
            }W"
        binding.titleBar.tvPower.text = Html.fromHtml(txt)
        // The bar value comes from PortStateRes.getPowerProgress, which receives the raw nullable
        // values.
        val progress = PortStateRes.getPowerProgress(state.currentpower, state.maxpower)
        binding.titleBar.progressPower.progress = progress
    }


    override fun createViewModel(): SwitchViewModel {
        // The viewModels delegate scopes the model to this activity.
        val model: SwitchViewModel by viewModels()
        return model
    }

    override fun getTitleBarBackground(): Drawable? {
        return getDefaultTitleBarBackground()
    }


    override fun createBinding() = ModeSelectBinding.inflate(layoutInflater)
}
