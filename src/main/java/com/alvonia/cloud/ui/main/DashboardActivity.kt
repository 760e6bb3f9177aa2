/*
 * Drives the main device dashboard, which switches between a router list and a switch list held in
 * two fragments that share one container and one swipe-to-refresh. Router refreshes start a local
 * discovery run through the bound DiscoveryService and also load cloud devices, while switch
 * refreshes only load from the cloud. Cloud lists are loaded page by page through DeviceViewModel,
 * with separate page, has-more and in-flight state for each list. Clicking a device sends it to a
 * device login, a version check or an MQTT connection before the detail screen opens. EventBus
 * subscribers refresh lists and reset state after login, logout, unbind and language changes.
 */
package com.alvonia.cloud.ui.main

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.drawable.Drawable
import android.net.Uri
import android.net.nsd.NsdServiceInfo
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import app.cloud.ActionDialogFragment
import androidx.activity.result.ActivityResult
import app.cloud.Analytics
import androidx.core.app.ActivityOptionsCompat as AnimationOptions
import app.cloud.AppUtils
import app.cloud.CardBaseBinding
import app.cloud.CloudDeviceManager
import app.cloud.DashboardBinding
import app.cloud.DeviceLogin
import app.cloud.DeviceRefreshEvent
import app.cloud.DeviceViewModel
import app.cloud.DismissableDialog
import app.cloud.ItemImageTextBinding
import app.cloud.LanguageEvent
import app.cloud.Logger2 as Logger
import app.cloud.NoOpHolder as LoginEvent
import app.cloud.LogoutEvent
import app.cloud.DeviceRefreshEvent as MeshEvent
import app.cloud.MessageDialogFragment
import app.cloud.MqttEngine
import app.cloud.Constants as RefreshTokenEvent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as ScanContract
import app.cloud.ToastUtil
import app.cloud.UnbindEvent

import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.common.ConnectionLiveData
import com.alvonia.cloud.data.DeviceInfo
import com.alvonia.cloud.data.DeviceType
import com.alvonia.cloud.data.cloud.AllTopic
import com.alvonia.cloud.service.DiscoveryService
import com.alvonia.cloud.ui.app.DrawerDialogFragment
import com.alvonia.cloud.ui.login.LoginActivity
import com.alvonia.cloud.ui.switches.AccountVerifyActivity
import com.alvonia.cloud.ui.switches.AddSwitchActivity
import com.alvonia.cloud.ui.switches.MultiFormatScanActivity
import com.alvonia.cloud.ui.switches.SwitchHomeActivity
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R
import com.king.camera.scan.CameraScan

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DashboardActivity :
    BaseActivity<DeviceViewModel, DashboardBinding>(),
    OnDeviceListener {

    /**
     * Both fragments are created in setupFragments. Code that runs earlier must check
     * isInitialized first, as switchFragments does.
     */
    private lateinit var fragmentRouter: RouterFragment
    private lateinit var fragmentSwitch: SwitchFragment

    private var titleTextView: AppCompatTextView? = null
    /**
     * Set when the app settings screen is opened and cleared in onResume. Nothing else in this
     * class reads it.
     */
    private var returningFromSettings = false
    /**
     * Set by onMeshEvent and cleared in onResume. Nothing else in this class reads it.
     */
    private var meshChanged = false
    private var needRefreshOnResume = false
    /**
     * This holds the last value from ConnectionLiveData. It stays null until the first emission,
     * so the first true value counts as a change from logged out to logged in.
     */
    private var cloudLoggedIn: Boolean? = null
    private var refreshTimer: Timer? = null
    /**
     * A cloud router that was clicked while MQTT was reconnecting. The ready callback in
     * startMqttService opens it and clears it, and logout also clears it.
     */
    private var pendingDevice: CommonDeviceInfo? = null

    private var deviceType = DeviceType.ROUTER
    /**
     * Zero-based page numbers and flags for each list. The has-more flags allow the next page to
     * load, and the loading flags stop a second request for the same list while one is still
     * running.
     */
    private var routerPage = 0
    private var routerHasMore = false
    private var routerLoading = false
    private var switchPage = 0
    private var switchHasMore = false
    private var switchLoading = false

    private lateinit var serviceIntent: Intent
    private var discoveryImpl: DiscoveryService.DiscoveryImpl? = null
    /**
     * Set only by the service connection callbacks. Nothing else in this class reads it.
     */
    private var discoveryConnected = false
    /**
     * True from the start of discovery until a result list arrives, a resolve fails, or the
     * ten-second timer fires.
     */
    private var discovering = false
    /**
     * Holds the return value of bindService. relink and onDestroy only unbind when it is true.
     */
    private var serviceBound = false
    /**
     * Monitor for relink. The Timer thread takes it so that the unbind and rebind steps run
     * together.
     */
    private var bindLock = Object()
    private var deviceMqtt: MqttEngine? = null

    /**
     * Supplies the single menu item with id 1. onMenuItemClick ignores the id, and
     * changeDeviceType and the login and logout events control whether its icon is visible.
     */
    override fun getMenuItem(): BaseActivity.AppMenuItem? =
        BaseActivity.AppMenuItem(1, R.mipmap.menuIcon)

    private val serviceConnection = object : ServiceConnection {

        // The binder is cast straight to DiscoveryImpl, so this only works for the service that
        // serviceIntent binds. Each new connection, including one made by relink, attaches the
        // callback again and observes the list again.
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            discoveryImpl = service as DiscoveryService.DiscoveryImpl
            discoveryImpl?.setCallback(discoveryCallback)
            // The observer is tied to this activity's lifecycle. Each list it receives ends the
            // discovery run and the refresh spinner, and is published on viewModel.unbindResult
            // once the ViewModel exists.
            discoveryImpl?.getDeviceList()?.observe(this@DashboardActivity) { list ->
                Logger.info("discovery success!")
                discovering = false
                Logger.debug("deviceListLiveData onChanged " + list?.size)
                stopRefreshing()
                if (isViewModelInitialized()) {
                    viewModel.unbindResult.value = list
                }
            }
            discoveryConnected = true
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            discoveryConnected = false
        }
    }

    /**
     * Uses a plain StartActivityForResult contract, imported as ScanContract. Every activity
     * opened through startActivityWithAnim reports back through onScanResult.
     */
    private val activityResultLauncher =
        registerForActivityResult(
            ScanContract()
        ) { result ->
            onScanResult(result)
        }

    private val discoveryCallback = object : DiscoveryService.DiscoveryCallback {

        // This may be called off the main thread, which is why the UI change is posted with
        // runOnUiThread. The flag and the ten-second fallback timer are set right away.
        override fun onDiscoveryStarted() {
            Logger.info("onDiscoveryStarted")
            discovering = true
            startRebootDelay()
            runOnUiThread {
                // The spinner is only turned on when no progress dialog is showing and it is not
                // already spinning, so a blocking dialog and a spinner never appear together.
                if (isBindingInitialized() && !isProgressShowing() && !binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.isRefreshing = true
                }
            }
        }

        // After a failed resolve, the spinner stops and the service is unbound and bound again one
        // second later through relink, so the next refresh starts from a fresh connection.
        override fun onResolveFailed(serviceInfo: NsdServiceInfo?) {
            Logger.info("解析失败! " + serviceInfo?.toString())
            runOnUiThread {
                binding.swipeRefresh.isRefreshing = false
            }
            relink()
            discovering = false
        }
    }

    override fun getTitleBarBackground(): Drawable? =
        getDrawable(R.drawable.titleBarBackground)

    override fun createViewModel(): DeviceViewModel =
        ViewModelProvider(this).get(DeviceViewModel::class.java)

    override fun createBinding(): DashboardBinding = DashboardBinding.inflate(layoutInflater)

    /**
     * Puts the drawer button in the left image slot and a tappable title in the extra area.
     * Tapping the title toggles between routers and switches.
     */
    override fun layoutBackIcon(
        leftImage: AppCompatImageView,
        extraPart: ViewGroup
    ) {
        super.layoutBackIcon(leftImage, extraPart)
        leftImage.visibility = View.VISIBLE
        leftImage.setImageResource(R.mipmap.backIcon)
        leftImage.setOnClickListener { anchor: View -> showDrawerDialog(anchor) }
        val itemBinding = ItemImageTextBinding.inflate(layoutInflater)
        titleTextView = itemBinding.label
        itemBinding.root.setOnClickListener { anchor: View -> toggleDeviceType(anchor) }
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT and 16 is Gravity.CENTER_VERTICAL, so the
        // title sizes itself and is centered vertically in the title bar.
        val layoutParams = FrameLayout.LayoutParams(-2, -2)
        layoutParams.gravity = 16
        extraPart.addView(itemBinding.root, layoutParams)
    }

    private fun showDrawerDialog(anchor: View) {
        val factory = DrawerDialogFragment
        // The drawer gets the current device type and reports the user's choice back through
        // changeDeviceType.
        val dialog = factory.create(this.deviceType, ::changeDeviceType)
        dialog.show(supportFragmentManager, "draw_dialog")
    }

    private fun toggleDeviceType(anchor: View) {
        if (deviceType == DeviceType.ROUTER) {
            changeDeviceType(DeviceType.SWITCH)
        } else {
            changeDeviceType(DeviceType.ROUTER)
        }
    }

    /**
     * Both fragments are added to the same container in one transaction. The changeDeviceType call
     * that follows hides whichever one does not match deviceType.
     */
    private fun setupFragments() {
        fragmentRouter = RouterFragment.newInstance()
        fragmentSwitch = SwitchFragment.create()
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragmentContainer,
                fragmentRouter
            )
            .add(R.id.fragmentContainer, fragmentSwitch)
            .commit()
        changeDeviceType(this.deviceType)
    }

    /**
     * deviceType is stored before switchFragments runs, so the type survives even when the
     * fragments do not exist yet and switchFragments returns early. The add menu only appears on
     * the switch list, and only when App.isCloudLoggedIn is true.
     */
    private fun changeDeviceType(nextType: DeviceType) {
        deviceType = nextType
        switchFragments(nextType)
        if (nextType == DeviceType.ROUTER) {
            titleTextView?.text = getString(R.string.routerListTitle)
            getMenuIconView()?.visibility = View.GONE
        } else {
            titleTextView?.text = getString(R.string.switchListTitle)
            if (App.isCloudLoggedIn) {
                getMenuIconView()?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * ConnectionLiveData is given the states 1 and 0, and each Boolean it emits goes to
     * onCloudLoginChanged. That emission is what starts the first cloud load.
     */
    override fun initDeviceControl() {
        setupFragments()
        binding.swipeRefresh.setOnRefreshListener { onSwipeRefresh() }
        val states = listOf(1, 0)
        val connectionLiveData = ConnectionLiveData(this, states)
        connectionLiveData.observe(this) { isLogin -> onCloudLoginChanged(isLogin) }
    }

    /**
     * Only the visible list is reset to page 0. Refreshing routers also starts a new discovery
     * run, while refreshing switches only reloads from the cloud.
     */
    private fun onSwipeRefresh() {
        resetPageStatus(deviceType)
        if (deviceType == DeviceType.ROUTER) {
            fragmentRouter.resetLoadingStatus()
            refreshDeviceList(false)
        } else {
            fragmentSwitch.resetLoadingStatus()
            refreshSwitchDeviceList(false)
        }
    }

    private fun resetPageStatus(type: DeviceType) {
        if (type == DeviceType.ROUTER) {
            routerPage = 0
            routerHasMore = false
            routerLoading = false
        } else {
            switchPage = 0
            switchHasMore = false
            switchLoading = false
        }
    }

    /**
     * Lists load only when the value changes from not true to true. For example, null then true
     * loads both lists, true then true only stores the value, and true then false stores false so
     * later refreshes clear the lists.
     */
    private fun onCloudLoginChanged(isLogin: Boolean) {
        if (cloudLoggedIn != true && isLogin) {
            cloudLoggedIn = isLogin
            refreshCloudDeviceList(true)
            refreshSwitchDeviceList(false)
        } else {
            cloudLoggedIn = isLogin
        }
    }

    /**
     * Discovery only starts once the service is connected. The cloud load runs either way.
     */
    override fun refreshDeviceList(needLoading: Boolean) {
        if (discoveryImpl != null) {
            discoveryImpl!!.startDiscovery()
        }
        refreshCloudDeviceList(needLoading)
    }

    /**
     * Both the app-wide login flag and the last emitted login state must be true. Otherwise the
     * router list is cleared and its count set to 0, so a logged-out user sees an empty list.
     */
    override fun refreshCloudDeviceList(needLoading: Boolean) {
        if (App.isCloudLoggedIn && cloudLoggedIn == true) {
            loadCloudDevicesFirstPage(needLoading)
        } else {
            viewModel.routerDevices.value = null
            viewModel.routerCount.value = 0
        }
    }

    /**
     * needLoading is not used here, and switch loads never show the progress dialog. Without a
     * cloud login, the switch list and its count are cleared.
     */
    override fun refreshSwitchDeviceList(needLoading: Boolean) {
        if (App.isCloudLoggedIn && cloudLoggedIn == true) {
            loadSwitchPage(0)
        } else {
            viewModel.getSwitchDevices().value = null
            viewModel.switchCount.value = 0
        }
    }

    private fun loadCloudDevicesFirstPage(needLoading: Boolean) {
        if (needLoading) {
            showProgressDialog()
        }
        loadRouterPage(0)
    }

    /**
     * Called when the router list scrolls near its end. For example, with routerPage 2,
     * routerHasMore true and no load running, page 3 is requested. A load already running or a
     * last page of false ignores the call.
     */
    override fun requestCloudDeviceMorePage() {
        if (routerHasMore && !routerLoading) {
            loadRouterPage(routerPage + 1)
        }
    }

    override fun requestSwitchListMorePage() {
        if (switchHasMore && !switchLoading) {
            loadSwitchPage(switchPage + 1)
        }
    }

    /**
     * The page number recorded is the one the ViewModel reports back, not the one requested. On
     * error the page number and has-more flag stay as they were, and only the loading flag clears,
     * so the same page can be requested again.
     */
    private fun loadRouterPage(pn: Int) {
        routerLoading = true
        viewModel.loadDeviceList(
            pn,
            DeviceType.ROUTER,
            { currentPage: Int, hasMore: Boolean ->
                routerPage = currentPage
                routerHasMore = hasMore
                fragmentRouter.updateAdapterLoadingStatus(routerPage, routerHasMore)
                routerLoading = false
            },
            fun(errcode: Int?, errmsg: String?) {
                // Shows the server message when there is one, and a fixed text otherwise.
                ToastUtil.showToastByLength(this, errmsg ?: "get device failed.")
                routerLoading = false
            }
        )
    }

    /**
     * Same page handling as loadRouterPage, but using the switch fields and fragment.
     */
    private fun loadSwitchPage(pn: Int) {
        switchLoading = true
        viewModel.loadDeviceList(
            pn,
            DeviceType.SWITCH,
            { currentPage: Int, hasMore: Boolean ->
                switchPage = currentPage
                switchHasMore = hasMore
                fragmentSwitch.updateAdapterLoadingStatus(switchPage, switchHasMore)
                switchLoading = false
            },
            fun(errcode: Int?, errmsg: String?) {
                ToastUtil.showToastByLength(this, errmsg ?: "get switch failed.")
                switchLoading = false
            }
        )
    }

    override val mqttEngine: MqttEngine? get() = deviceMqtt

    /**
     * Does nothing until an MQTT service exists.
     */
    override fun addTopic(add: AllTopic) {
        if (mqttService != null) {
            mqttService!!.addTopic(add)
        }
    }

    /**
     * With no MQTT service, setMode is called in cloud mode with two callbacks. Both wrap the
     * service in a new MqttEngine, and only the second one runs onReady and then opens any
     * pendingDevice. With an existing service, it only reconnects when the device changed or the
     * connection is down.
     */
    override fun startMqttService(deviceChanged: Boolean, onReady: () -> Unit) {
        if (mqttService == null) {
            setMode(Constant.DeviceMode.cloudMode(), fun() {
                if (mqttService == null) {
                    return
                }
                deviceMqtt = MqttEngine(mqttService!!)
                Logger.info("cloud disconnected, do not reconnect.")
            }, fun(z: Boolean) {
                if (mqttService == null) {
                    return
                }
                deviceMqtt = MqttEngine(mqttService!!)
                Logger.info("onReady")
                onReady()
                // The pending router from handleCloudDeviceClick is opened here, then cleared, and
                // the progress dialog shown while waiting is closed.
                if (pendingDevice != null) {
                    Logger.info("if Clicked, goto device home " + pendingDevice)
                    this.openRouterDetail(pendingDevice!!);
                    pendingDevice = null
                    this.dismissProgressDialog()
                }
            })
        } else if (deviceChanged || mqttService?.isConnected() == false) {
            if (deviceChanged) {
                Logger.info("cloud device changed, reconnect.")
            } else {
                Logger.info("cloud disconnected, reconnect.")
            }
            reconnectMqtt()
        }
    }

    fun reconnectMqtt() {
        if (mqttService != null) {
            mqttService!!.reconnect()
        }
    }

    override fun subscribeTopic(topic: String?) {
        if (mqttService != null) {
            mqttService!!.subscribe(topic)
        }
    }

    override fun gotoLogin() {
        App.gotoLogin()
    }

    /**
     * The caller must pass a device with a non-null localDevice, because of the !! here. The first
     * callback opens the detail screen directly. The second one passes the password and
     * first-login result on to onDeviceLoginResult.
     */
    private fun requestDeviceLogin(device: CommonDeviceInfo) {
        val localDevice = device.localDevice!!
        DeviceLogin.INSTANCE.loginToDevice(
            localDevice,
            this,
            fun() {
                openRouterDetailFromLogin(device)
            },
            fun(
                    outPassword: String?,
                    isFirstLogin: Boolean?
            ) {
                onDeviceLoginResult(
                    localDevice,
                    device,
                    outPassword,
                    isFirstLogin
                )
                return
            })
        return
    }

    private fun openRouterDetailFromLogin(device: CommonDeviceInfo) {
        openRouterDetail(device)
    }

    /**
     * When isFirstLogin is null, an auth token is fetched for the device name first, and the
     * first-login flag comes from whether that token is empty. Otherwise the given flag opens the
     * login screen straight away.
     */
    private fun onDeviceLoginResult(
        localDevice: DeviceInfo,
        device: CommonDeviceInfo,
        outPassword: String?,
        isFirstLogin: Boolean?
    ) {
        Analytics.track("dash_rlogin")
        if (isFirstLogin == null) {
            viewModel.fetchAuthToken(
                localDevice.name,
                fun(token: String) {
                    loginDeviceWithPassword(localDevice, device, token)
                },
                null
            )
        } else {
            val deviceRomReport = buildDeviceRomReport(device)
            openLoginActivity(localDevice, isFirstLogin, deviceRomReport)
        }
    }

    private fun loginDeviceWithPassword(
        localDevice: DeviceInfo,
        device: CommonDeviceInfo,
        token: String
    ) {
        val isFirstLogin = DeviceLogin.INSTANCE.isTokenEmpty(token)
        val deviceRomReport = buildDeviceRomReport(device)
        openLoginActivity(localDevice, isFirstLogin, deviceRomReport)
    }

    /**
     * An unverified switch offers removal from the cloud instead of unbinding. Every other device
     * gets the unbind action, with the cloud flag passed to the dialog.
     */
    override fun onDeviceLongClick(deviceInfo: CommonDeviceInfo) {
        if (deviceInfo.isSwitch) {
            val cloudDevice = deviceInfo.cloudDevice
            if (cloudDevice != null && cloudDevice.isUnverified()) {
                val dialog =
                    ActionDialogFragment.newInstance(deviceInfo.deviceName, true) { dialog ->
                        removeDeviceConfirmed(deviceInfo, dialog)
                    }
                dialog.show(supportFragmentManager, "remove_dialog")
                return
            }
        }
        // An empty device name falls back to the cloud device type
        val title = deviceInfo.deviceName?.takeIf { it.length > 0 } ?: deviceInfo.cloudDevice?.devtype
        ActionDialogFragment.newInstance(title, deviceInfo.isCloud) { dialogHandle ->
            showUnbindDialog(
                deviceInfo,
                dialogHandle
            )
        }.show(supportFragmentManager, "unbind_dialog")
    }

    private fun removeDeviceConfirmed(
        device: CommonDeviceInfo,
        dialog: DismissableDialog
    ) {
        dialog.dismiss()
        // A missing cloud id becomes an empty string, and the switch unbind event is posted in
        // either case.
        val devid = device.cloudDevice?.devid ?: ""
        CloudDeviceManager.removeDevice(this, devid)
        EventBus.getDefault().post(UnbindEvent(DeviceType.SWITCH))
    }

    /**
     * The confirmation text depends on whether the device is a switch or a router. Confirming
     * unbinds the device and closes the original action dialog.
     */
    private fun showUnbindDialog(
        device: CommonDeviceInfo,
        dialogHandle: DismissableDialog
    ) {
        var messageId = R.string.unbindRouterConfirm
        if (device.isSwitch) {
            messageId = R.string.unbindSwitchConfirm
        }
        val message = getString(messageId)
        val fragment = MessageDialogFragment.FACTORY
            .create(
                message,
                false,
                true,
                null,
                false,
                false,
                null,
                R.string.cancel,
                R.string.ok,
                false,
                null,
                false,
                null
            ) { unbindDevice(device, dialogHandle) }
        fragment.show(supportFragmentManager, "unbind_confirm")
    }

    private fun unbindDevice(
        device: CommonDeviceInfo,
        dialogHandle: DismissableDialog
    ) {
        // The action dialog only closes and the unbind request only goes out when the device has a
        // cloud id. With no id, the confirmation does nothing.
        val id = device.cloudDevice?.devid
        if (id != null) {
            dialogHandle.dismiss()
            unbindCloudDevice(id)
        }
    }

    /**
     * On success, whichever list is visible is reloaded with the progress dialog. On failure, the
     * error code and message are dropped and a fixed unbind-failed toast is shown.
     */
    private fun unbindCloudDevice(id: String) {
        viewModel.unbindDevice(
            id,
            fun() {
                refreshCurrentList()
            },
            fun(integer: Int?, str: String?) {
                onCloudListFailed(integer, str)
            })
    }

    private fun refreshCurrentList() {
        if (deviceType == DeviceType.ROUTER) {
            refreshCloudDeviceList(true)
        } else {
            refreshSwitchDeviceList(true)
        }
    }

    private fun onCloudListFailed(errcode: Int?, errMsg: String?) {
        ToastUtil.showToastByLength(this, getString(R.string.unbindFailed))
    }

    /**
     * Opens the activity through activityResultLauncher with the slide animations, so its result
     * reaches onScanResult.
     */
    private fun startActivityWithAnim(cls: Class<out Activity?>) {
        val ops: AnimationOptions = AnimationOptions.makeCustomAnimation(this, R.anim.slideIn, R.anim.slideOut)
        val intent = Intent(this, cls)
        activityResultLauncher.launch(intent, ops)
    }

    override fun gotoScanSn() {
        startActivityWithAnim(MultiFormatScanActivity::class.java)
    }

    /**
     * Only a RESULT_OK result with a non-empty scanned string continues. That string is passed to
     * AddSwitchActivity as device_id.
     */
    private fun onScanResult(result: ActivityResult) {
        if (Activity.RESULT_OK == result.resultCode) {
            val intent: Intent? = result.data
            val scanResult: String? = intent?.getStringExtra(CameraScan.SCAN_RESULT)
            if (scanResult != null && !scanResult.isEmpty()) {
                val intent2 = Intent(this, AddSwitchActivity::class.java)
                intent2.putExtra("device_id", scanResult)
                goTo(intent2)
            }
        }
    }

    /**
     * The menu icon view must exist when the menu is clicked, because of the !! here.
     */
    override fun onMenuItemClick(menuId: Int) {
        showPopupMenu(getMenuIconView()!!)
    }

    /**
     * Context.LAYOUT_INFLATER_SERVICE is the "layout_inflater" service. Each popup entry closes
     * the popup before it logs its event and moves on.
     */
    private fun showPopupMenu(anchor: View) {
        val inflater = this
            .getSystemService("layout_inflater") as LayoutInflater
        val popupBinding = CardBaseBinding.inflate(inflater)
        val contentView = popupBinding.root
        val popuWindow: PopupWindow = showPopupBelow(anchor, contentView)
        popupBinding.addSwitch.setOnClickListener { anchorRef: View ->
            onAddSwitchClick(popuWindow, anchorRef)
        }
        popupBinding.scanSn.setOnClickListener { anchorRef: View ->
            onScanSnClick(popuWindow, anchorRef)
        }
    }

    private fun onAddSwitchClick(popuWindow: PopupWindow, anchor: View) {
        popuWindow.dismiss()

        Analytics.track("dash_switch_sn_add2")
        goTo(AddSwitchActivity::class.java)
    }

    private fun onScanSnClick(popuWindow: PopupWindow, anchor: View) {
        popuWindow.dismiss()

        Analytics.track("dash_switch_scan_add2")
        gotoScanSn()
    }

    /**
     * Switches never go through device login. An unverified switch opens account verification, an
     * online switch opens its home screen, and any other switch does nothing. Routers with a local
     * entry go to device login, and cloud-only routers go to handleCloudDeviceClick.
     */
    override fun onDeviceClick(deviceInfo: CommonDeviceInfo) {
        if (deviceInfo.isSwitch) {
            val cloudDevice = deviceInfo.cloudDevice
            if (cloudDevice != null && cloudDevice.isUnverified()) {
                val intent =
                    Intent(this, AccountVerifyActivity::class.java)
                intent.putExtra("device_id", deviceInfo.cloudDevice?.devid)
                goTo(intent)
                return
            }
            val cloudDevice2 = deviceInfo.cloudDevice
            if (cloudDevice2 != null && cloudDevice2.isOnline()) {
                openSwitchHome(deviceInfo)
                return
            }
            return
        }
        Analytics.track("dash_router")
        if (deviceInfo.localDevice != null) {
            requestDeviceLogin(deviceInfo)
            return
        }
        handleCloudDeviceClick(deviceInfo)
    }

    /**
     * A connstatus of 1 counts as online, and any other value, including a missing cloud device,
     * counts as offline. For example, connstatus 0 ends the click with no action in every branch.
     */
    private fun handleCloudDeviceClick(device: CommonDeviceInfo) {
        var isOnline = true
        // Routers whose messages pass through the system open as soon as they are online, without
        // checking MQTT.
        if (device.cloudDevice?.canthroughsystem == true) {
            if (device.cloudDevice?.connstatus != 1) {
                isOnline = false
            }
            if (isOnline) {
                openRouterDetail(device)
                return
            }
            return
        } else if (mqttService == null) {
            startMqttService(false) { }
            return
        } else if (mqttService?.isConnected() == false) {
            mqttService?.reconnect()
            if (device.cloudDevice?.connstatus != 1) {
                isOnline = false
            }
            if (isOnline) {
                // Open the device once the MQTT connection is ready
                pendingDevice = device
                showProgressDialog()
                return
            }
            return
        } else {
            if (device.cloudDevice?.connstatus != 1) {
                isOnline = false
            }
            if (isOnline) {
                openRouterDetail(device)
                return
            }
            return
        }
    }

    /**
     * Routers with only a cloud entry skip the version check. Routers with a local entry open only
     * when checkAppAndRomVersion passes. Local routers get local-mode extras taken from their
     * service attributes, and cloud-only routers get cloud-mode extras taken from the cloud
     * record.
     */
    private fun openRouterDetail(device: CommonDeviceInfo) {
        if (device.localDevice == null || checkAppAndRomVersion(
                device.localDevice?.romVersion,
                device.localDevice?.requiredAppVersionCode
            )
        ) {
            val intent = Intent(this, DeviceHomeActivity::class.java)
            intent.putExtra("device_name", device.deviceName)
            intent.putExtra("device_bound", device.isCloud)
            intent.putExtra("device_model", device.deviceModel)
            intent.putExtra("device_rom_report", buildDeviceRomReport(device))
            if (!device.meshList.isNullOrEmpty()) {
                // A non-empty mesh list is cast to an ArrayList of Parcelable, so its elements
                // must be Parcelable.
                intent.putParcelableArrayListExtra("mesh_list", device.meshList as java.util.ArrayList<out Parcelable>)
            }
            if (device.cloudDevice != null) {
                intent.putExtra("device_cloud_id", device.cloudDevice!!.devid)
                intent.putExtra("device_cloud_bind_type", device.cloudDevice!!.bindtype)
            }
            if (device.localDevice != null) {
                intent.putExtra("device_mode", Constant.DeviceMode.localMode())
                intent.putExtra("device_id", device.localDevice?.name)
                intent.putExtra("device_host", device.localDevice?.host)
                intent.putExtra("device_mac", device.localDevice?.getServiceAttribute("rpBA"))
                intent.putExtra("device_rom", device.localDevice?.getServiceAttribute("rom"))
                intent.putExtra("device_hardware", device.localDevice?.getServiceAttribute("hardware"))
                intent.putExtra("device_version", device.localDevice?.romVersion)
            } else {
                intent.putExtra("device_mode", Constant.DeviceMode.cloudMode())
                intent.putExtra("device_id", device.cloudDevice?.devid)
                intent.putExtra("device_mac", device.cloudDevice?.mac)
                intent.putExtra("device_rom", device.cloudDevice?.devtype)
                intent.putExtra("device_hardware", device.cloudDevice?.hardware)
                intent.putExtra("device_msg_though_by_sys", device.cloudDevice?.canthroughsystem)
            }
            goTo(intent)
        }
    }

    /**
     * Returns true only when neither check shows a dialog. The firmware check runs first, so a
     * device that fails both checks only shows the firmware tip. Both dialogs use the tag
     * firmware_upgrade.
     */
    private fun checkAppAndRomVersion(
        firmwareVersion: String?,
        requiredVersionCode: Int?
    ): Boolean {
        // Applies when AppUtils.isVersionAtLeast returns false for "2.0.0" against the reported
        // firmware version. A null firmware version skips this check.
        if (firmwareVersion != null && !AppUtils.isVersionAtLeast("2.0.0", firmwareVersion)) {
            Logger.info("tips firmware upgrade")
            val dialog =
                MessageDialogFragment.FACTORY.create(
                    getString(R.string.firmwareUpgradeTip),
                    false,
                    true,
                    null,
                    true,
                    false,
                    null,
                    null,
                    null,
                    false,
                    R.string.ok,
                    false,
                    null,
                    null
                )
            dialog.show(supportFragmentManager, "firmware_upgrade")
            return false
        } else if (requiredVersionCode != null && requiredVersionCode > 24) {
            Logger.info("tips app update")
            val dialog2 =
                MessageDialogFragment.FACTORY.create(
                    getString(R.string.appUpdateTip),
                    false,
                    true,
                    null,
                    false,
                    false,
                    null,
                    R.string.cancel,
                    R.string.ok,
                    false,
                    null,
                    false,
                    null
                ) { openMarketForUpgrade() }
            dialog2.show(supportFragmentManager, "firmware_upgrade")
            return false
        }
        return true
    }

    private fun openMarketForUpgrade() {
        // Builds a market URI with this app's package name and opens it with ACTION_VIEW.
        val uri = Uri.parse("market://details?id=" + AppUtils.getPackageName(this))
        val intent = Intent("android.intent.action.VIEW", uri)
        startActivity(intent)
    }

    /**
     * The version check runs here as well, so a device that fails it never reaches the login
     * screen.
     */
    private fun openLoginActivity(
        device: DeviceInfo,
        isFirstLogin: Boolean?,
        romForReport: String?
    ) {
        if (checkAppAndRomVersion(device.romVersion, device.requiredAppVersionCode)) {
            val intent = Intent(this, LoginActivity::class.java)
            putDeviceExtras(intent, device, isFirstLogin)
            intent.putExtra("device_rom_report", romForReport)
            goTo(intent)
        }
    }

    /**
     * Switches are always opened in cloud mode with all their extras taken from the cloud record,
     * and device_msg_though_by_sys is always true.
     */
    private fun openSwitchHome(device: CommonDeviceInfo) {
        val intent = Intent(this, SwitchHomeActivity::class.java)
        intent.putExtra("device_name", device.deviceName)
        intent.putExtra("device_bound", device.isCloud)
        intent.putExtra("device_model", device.cloudDevice?.devtype)
        intent.putExtra("device_cloud_id", device.cloudDevice?.devid)
        intent.putExtra("device_cloud_bind_type", device.cloudDevice?.bindtype)
        intent.putExtra("device_mode", Constant.DeviceMode.cloudMode())
        intent.putExtra("device_id", device.cloudDevice?.devid)
        intent.putExtra("device_mac", device.cloudDevice?.mac)
        intent.putExtra("device_rom", device.cloudDevice?.devtype)
        intent.putExtra("device_host", device.cloudDevice?.ipaddr)
        intent.putExtra("device_msg_though_by_sys", true)
        goTo(intent)
    }

    override fun onResume() {
        super.onResume()
        if (returningFromSettings) {
            returningFromSettings = false
        }
        if (meshChanged) {
            meshChanged = false
        }
        // Both flags are cleared before the refresh runs, so one request leads to exactly one
        // refresh, including discovery.
        if (needRefreshOnResume || App.needRefresh) {
            needRefreshOnResume = false
            App.needRefresh = false
            refreshDeviceList(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are set before super.onCreate, so any use of them while the base class is created
        // sees these values.
        setShowBackIcon(false)
        setEventBusEnabled(true)
        super.onCreate(savedInstanceState)
        serviceIntent = Intent(this, DiscoveryService::class.java)
        // The service is created if needed, and the bound result is saved for relink and
        // onDestroy.
        serviceBound = bindService(
            serviceIntent,
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    // Rebinds the discovery service one second later
    private fun relink() {
        // This runs on a Timer thread. An exception while unbinding is logged and the rebind still
        // goes ahead.
        Timer().schedule(
            object : TimerTask() {
                override fun run() {
                    synchronized(bindLock) {
                        if (serviceBound) {
                            serviceBound = false
                            try {
                                unbindService(serviceConnection)
                            } catch (e: Exception) {
                                Logger.info("unbindService Exception $e")
                            }
                        }
                        serviceBound = bindService(
                            serviceIntent,
                            serviceConnection,
                            Context.BIND_AUTO_CREATE
                        )
                    }
                }
            }, 1000
        )
    }

    /**
     * Turning the spinner off also closes any progress dialog.
     */
    override fun showRefresh(refreshing: Boolean) {
        if (refreshing) {
            binding.swipeRefresh.isRefreshing = true
        } else {
            stopRefreshing()
        }
    }

    private fun stopRefreshing() {
        // binding may not be ready yet when a discovery result or timer arrives early, so it is
        // checked first. The progress dialog is closed either way.
        if (isBindingInitialized()) {
            binding.swipeRefresh.isRefreshing = false
        }
        dismissProgressDialog()
    }

    /**
     * The flag is set after the settings screen is launched, and onResume clears it.
     */
    override fun openAppSetting() {
        openAppSettings()
        returningFromSettings = true
    }

    // Stops the refresh indicator if discovery has not finished within ten seconds
    private fun startRebootDelay() {
        // Only one timer runs at a time, so starting discovery again within ten seconds does not
        // push the deadline back. Clearing refreshTimer when the timer fires lets the next run
        // start a new one.
        if (refreshTimer == null) {
            Timer().also { refreshTimer = it }.schedule(
                object : TimerTask() {
                    override fun run() {
                        runOnUiThread {
                            stopRefreshing()
                        }
                        if (discovering) {
                            discovering = false
                        }
                        refreshTimer = null
                    }
                }, 10000
            )
        }
    }

    /**
     * The progress indicator only shows while the router list is visible.
     */
    fun refreshRouterFragment() {
        if (deviceType == DeviceType.ROUTER) {
            fragmentRouter.showProgressTemporarily()
        }
    }

    private fun switchFragments(type: DeviceType) {
        // Returns early when called before setupFragments has run, for example from the drawer or
        // the title toggle. The caller has already stored the type, and setupFragments applies it
        // later.
        if (!(this::fragmentRouter.isInitialized) || !(this::fragmentSwitch.isInitialized)) {
            return
        }
        deviceType = type
        if (type == DeviceType.ROUTER) {
            val transaction = supportFragmentManager.beginTransaction()
                .show(fragmentRouter)
                .hide(fragmentSwitch)
            transaction.commit()
        } else {
            val transaction2 = supportFragmentManager.beginTransaction()
                .show(fragmentSwitch)
                .hide(fragmentRouter)
            transaction2.commit()
        }
    }

    /**
     * Cancels the timer and detaches the discovery callback before unbinding, so no discovery
     * events reach this activity after it is destroyed. Unbinding only happens when the last bind
     * succeeded.
     */
    override fun onDestroy() {
        refreshTimer?.cancel()
        discoveryImpl?.removeCallback()
        discoveryImpl = null
        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }
        super.onDestroy()
    }

    /**
     * Most values come from the discovered service's attributes. The display name uses the devname
     * attribute, and the id is the service name.
     */
    private fun putDeviceExtras(
        intent: Intent,
        deviceInfo: DeviceInfo,
        isFirstLogin: Boolean?
    ) {
        intent.putExtra("device_model", deviceInfo.getServiceAttribute("model"))
        intent.putExtra("device_rom", deviceInfo.getServiceAttribute("rom"))
        intent.putExtra("device_name", getDeviceDisplayName(deviceInfo))
        intent.putExtra("device_id", deviceInfo.name)
        intent.putExtra("device_host", deviceInfo.host)
        intent.putExtra("device_mac", deviceInfo.getServiceAttribute("rpBA"))
        intent.putExtra("device_version", deviceInfo.romVersion)
        intent.putExtra("device_hardware", deviceInfo.getServiceAttribute("hardware"))
        intent.putExtra("device_salt", deviceInfo.getServiceAttribute("salt"))
        intent.putExtra("device_is_first_login", isFirstLogin)
    }

    private fun getDeviceDisplayName(device: DeviceInfo): String? {
        return device.getServiceAttribute("devname")
    }

    /**
     * The report is the firmware name plus a suffix for where the device was seen. A cloud devtype
     * of AX3 gives AX3_Both when a local entry also exists and AX3_Cloud when it does not. A
     * local-only rom value of R gives R, and no data at all gives Unknown.
     */
    private fun buildDeviceRomReport(device: CommonDeviceInfo): String {
        val label = if (device.cloudDevice != null) {
            if (device.localDevice != null) "_Both" else "_Cloud"
        } else {
            ""
        }
        // If a cloud record exists but has no devtype, the local rom attribute is used instead,
        // while the suffix still comes from the cloud and local checks.
        val firmware: String = device.cloudDevice?.devtype
            ?: device.localDevice?.getServiceAttribute("rom")
            ?: "Unknown"
        return "$firmware$label"
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes this screen with the slideBack exit animation and returns true, so the base
        // handling does not also run.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(0, R.anim.slideBack)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceRefreshEvent(event: DeviceRefreshEvent) {
        // Switch events reload only the cloud switch list. Any other type restarts discovery and
        // reloads cloud routers.
        if (event.deviceType == DeviceType.SWITCH) {
            refreshSwitchDeviceList(false)
        } else {
            refreshDeviceList(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeshEvent(event: MeshEvent) {
        meshChanged = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTokenEvent(event: RefreshTokenEvent) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnbindEvent(event: UnbindEvent) {
        Logger.debug("onUnbindEvent in $this")
        refreshCloudDeviceList(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        if (deviceType == DeviceType.SWITCH) {
            getMenuIconView()?.visibility = View.GONE
        }
        pendingDevice = null
        mqttService = null
        mqttConnector.unbind(this)
        upgradeService = null
        upgradeConnector.unbind(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (deviceType == DeviceType.SWITCH) {
            getMenuIconView()?.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageEvent(event: LanguageEvent) {
        recreate()
    }
}
