/*
 * Shows one list of routers that merges devices found on the local network (the unbindResult
 * stream) with devices bound to the cloud account (the routerDevices stream). Each row is a
 * CommonDeviceInfo that may hold a local side, a cloud side or both. Both sync methods edit the
 * shared deviceInfos under a lock and then schedule a one-second timer that loads each device's
 * mesh clients over one of three paths: a view-model call for pass-through devices, an MQTT
 * request, or a local authenticated request. Wi-Fi and cellular callbacks plus an SSID reader
 * drive a banner above the list. EventBus events for bind, login, logout, token and unbind reload
 * the cloud list through the host's OnDeviceListener; registration happens in the constructor and
 * ends in onDestroy.
 */
package com.alvonia.cloud.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.Analytics
import app.cloud.AppUtils
import app.cloud.BaseBindingFragment
import app.cloud.BindEvent
import app.cloud.CloudApiManager
import app.cloud.Constants
import app.cloud.DeviceListAdapter
import app.cloud.DeviceLogin
import app.cloud.DeviceRefreshEvent
import app.cloud.DeviceViewModel
import app.cloud.EmptyStateController
import app.cloud.IntentExtras
import app.cloud.Logger2
import app.cloud.LogoutEvent
import app.cloud.NoOpHolder
import app.cloud.RouterBinding
import app.cloud.SsidReader
import app.cloud.UnbindEvent
import com.alvonia.cloud.App
import com.alvonia.cloud.common.ConnectionLiveData
import com.alvonia.cloud.data.CmsdConfig
import com.alvonia.cloud.data.DeviceInfo
import com.alvonia.cloud.data.DeviceType
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.data.cloud.CloudDevice
import com.alvonia.cloud.network.Method
import com.alvonia.cloud.network.request.RequestData
import com.alvonia.cloud.ui.app.HelpActivity
import com.alvonia.cloud.utils.runDelayed
import com.alvonia.cloudapp.R
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
class RouterFragment : BaseBindingFragment<DeviceViewModel, RouterBinding>(), OnDeviceHolder {

    /**
     * Cloud devids that have already been sent a mesh-clients request since the last cloud list
     * arrived. handleCloudDevices clears it, so each device is queried at most once per list.
     */
    private val requestedDeviceIds = ArrayList<String>()
    /**
     * The merged rows shown by the adapter. Both sync methods and refreshClients lock on this
     * list, because refreshClients runs on the Timer's own thread.
     */
    private val deviceInfos = ArrayList<CommonDeviceInfo>()
    private lateinit var adapter: DeviceListAdapter
    /**
     * The devids of the last non-empty cloud list joined with semicolons, for example "a;b". A
     * change in ids or order marks the list as changed for the MQTT start call. It is null after
     * an empty list or a logout.
     */
    private var deviceIdsKey: String? = null
    private var listener: OnDeviceListener? = null
    /**
     * Whether the user has opted in to showing the Wi-Fi name. It is null until setupViews reads
     * the stored extra, and onRequestSsidClick persists it.
     */
    private var ssidRequested: Boolean? = null
    private var ssidReader: SsidReader? = null
    /**
     * Counts bind-retry schedulings, capped at five; both callers reset it to zero first.
     */
    private var retryCount = 0
    /**
     * Stays null until the first Wi-Fi callback; updateBannerState compares it with true, so null
     * counts as disconnected.
     */
    private var wifiConnected: Boolean? = null
    private var dataConnected: Boolean? = null
    /**
     * Set when the user closes a tip. It lasts for the fragment instance, so that tip stays hidden
     * on later network changes.
     */
    private var wifiTipClosed = false
    private var noDataTipClosed = false
    /**
     * Non-null while a refresh is pending. scheduleRefresh uses it to fold several calls within
     * the one-second wait into a single refreshClients run.
     */
    private var refreshTimer: Timer? = null
    /**
     * Rows with a local device to log into during the current refresh. refreshClients rebuilds it,
     * and loadClients adds to it when a local request is refused.
     */
    private var pendingInfos: ArrayList<CommonDeviceInfo>? = null
    /**
     * Empty when the name is unknown or Wi-Fi is down.
     */
    private var connectedSsid: String = ""

    /**
     * Registering at construction means events can arrive before a view exists or after it is
     * gone, which is why the login and logout handlers check view before touching the binding.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun createBinding(inflater: LayoutInflater): RouterBinding {
        return RouterBinding.inflate(inflater)
    }

    override fun createViewModel(): DeviceViewModel {
        // activityViewModels scopes the DeviceViewModel to the host activity, so both device
        // streams are shared with it.
        val model: DeviceViewModel by activityViewModels()
        return model
    }

    override fun initViews() {
        val host = context
        // The listener is also set in onAttach; setting it here restores it after onDestroyView
        // has nulled it and the view is recreated.
        if (host is OnDeviceListener) {
            listener = host
        }
        setupViews()
    }

    /**
     * 初始化路由器相关的视图和交互
     */
    private fun setupViews() {
        // The adapter must exist before the observers below are attached, because syncCloudDevices
        // uses it without an initialization check.
        adapter = DeviceListAdapter(::onDeviceClick, ::onDeviceLongClick)
        binding.recyclerView.adapter = adapter
        bindBannerButtons()
        // Watches adapter data changes to switch between the list and the empty layout, and its
        // callback shows or hides the banner with it.
        val emptyController = EmptyStateController(binding.recyclerView, binding.emptyLayout.root) { visible ->
            setBannerVisible(visible)
        }
        binding.btnHelp.setOnClickListener {
            Analytics.logEvent("dash_not_found") {}
            navigateTo(HelpActivity::class.java)
        }
        adapter.registerAdapterDataObserver(emptyController)
        val dividerDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        dividerDecoration.setDrawable(requireContext().getDrawable(R.drawable.divider)!!)
        binding.recyclerView.addItemDecoration(dividerDecoration)
        binding.recyclerView.setHasFixedSize(true)
        addLoadMoreListener()
        // Local scan results and cloud lists arrive separately, and each is merged into
        // deviceInfos by its own sync method.
        mViewModel.unbindResult.observe(this) { devices ->
            handleLocalDevices(devices)
        }
        mViewModel.routerDevices.observe(this) { devices ->
            handleCloudDevices(devices)
        }
        // Read before observeNetworkState so that the first Wi-Fi callback already knows whether
        // to request the SSID.
        ssidRequested = IntentExtras.get(requireContext(), "request_ssid", false)
        observeNetworkState()
    }

    private fun setBannerVisible(visible: Boolean) {
        binding.bannerLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun handleLocalDevices(devices: List<DeviceInfo>?) {
        syncLocalDevices(devices)
    }

    private fun handleCloudDevices(devices: List<CloudDevice>?) {
        // Any cloud response, empty or not, stops the pull-to-refresh spinner.
        listener?.showRefresh(false)
        var deviceListChanged = false
        if (!devices.isNullOrEmpty()) {
            // For example, devids "r1" and null give the key "r1;". The same ids in a different
            // order give a different key, which counts as a change.
            val currentKey = devices.joinToString(";") { it.devid ?: "" }
            if (currentKey != deviceIdsKey) {
                deviceIdsKey = currentKey
                deviceListChanged = true
            }
            // MQTT starts only when at least one device is not pass-through, and its completion
            // schedules a client refresh.
            if (hasNonPassthroughDevice(devices)) {
                listener?.startMqttService(deviceListChanged) { scheduleRefresh() }
            }
        } else {
            deviceIdsKey = null
        }
        // Clearing this lets loadClients query every device in the new list again.
        requestedDeviceIds.clear()
        syncCloudDevices(devices)
    }

    private fun bindBannerButtons() {
        binding.emptyLayout.btnLogin.setOnClickListener {
            Analytics.logEvent("dash_cloud") {}
            listener?.gotoLogin()
        }
        binding.emptyLayout.btnConnect.setOnClickListener {
            Analytics.logEvent("dash_connect") {}
            listener?.gotoWifiSetting()
        }
        binding.emptyLayout.btnRefresh.setOnClickListener {
            listener?.refreshDeviceList(false)
            listener?.showRefresh(true)
        }
        binding.emptyLayout.tvHelp.setOnClickListener {
            Analytics.logEvent("dash_not_found") {}
            navigateTo(HelpActivity::class.java)
        }
        // The login state at setup comes from App.token being non-null; later changes arrive
        // through the login and logout events.
        updateLoginButtons(App.token != null)
    }

    /**
     * 监听 RecyclerView 滚动，触发分页加载
     */
    private fun addLoadMoreListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Example: 6 visible children starting at position 14 of 20 items gives 20 >= 20,
                // so the next page is requested. dy > 0 limits this to downward scrolls, and
                // firstVisible >= 0 skips the -1 returned when nothing is shown.
                if (dy > 0 && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                    Logger2.i("Reached end of the list!")
                    listener?.requestCloudDeviceMorePage()
                }
            }
        })
    }

    /**
     * 对待处理的本地设备尝试登录并加载客户端
     */
    private fun bindPendingDevices() {
        // Each pending row with a local device is logged into, and on success its clients load
        // over the local path. Login failures are ignored by the empty callback.
        if (!pendingInfos.isNullOrEmpty()) {
            for (info in pendingInfos!!) {
                if (info.localDevice != null) {
                    DeviceLogin.INSTANCE.loginToDevice(info.localDevice!!, requireContext(), {
                        loadClients(info, false)
                    }) { _: String?, _: Boolean? ->
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDeviceListener) {
            listener = context
        }
        // The SsidReader is built at attach time, before the view exists; this works because
        // updateBannerState returns early while there is no binding.
        val activity = requireActivity() as AppCompatActivity
        ssidReader = SsidReader(activity) { ssid ->
            onSsidChanged(ssid)
        }
    }

    private fun onSsidChanged(ssid: String) {
        connectedSsid = ssid
        updateBannerState()
        Logger2.i("connectedSsid=$connectedSsid")
    }

    private fun onDeviceClick(deviceInfo: CommonDeviceInfo) {
        listener?.onDeviceClick(deviceInfo)
    }

    private fun onDeviceLongClick(deviceInfo: CommonDeviceInfo) {
        listener?.onDeviceLongClick(deviceInfo)
    }

    /**
     * 监听 Wi-Fi 和数据网络的连接状态变更，驱动横幅展示
     */
    private fun observeNetworkState() {
        // WIFI
        ConnectionLiveData(requireContext(), listOf(TRANSPORT_WIFI)).observe(this) { connected ->
            Logger2.v(if (connected) "Wifi网络已连接" else "Wifi网络已断开")
            // After a connect, the SSID is requested only if the user opted in. After a
            // disconnect, the cached name is emptied so the banner does not show an old network.
            wifiConnected = connected
            if (wifiConnected == true) {
                if (ssidRequested == true && connectedSsid != null) {
                    ssidReader?.requestSsid()
                }
            } else {
                if (connectedSsid.isNotEmpty()) connectedSsid = ""
            }
            updateBannerState()
        }
        // DATA
        ConnectionLiveData(requireContext(), listOf(TRANSPORT_CELLULAR)).observe(this) { connected ->
            Logger2.v(if (connected) "数据网络已连接" else "数据网络已断开")
            // Cellular state matters only when Wi-Fi is not connected, because updateBannerState
            // checks Wi-Fi first.
            dataConnected = connected
            updateBannerState()
        }
    }

    private fun scheduleRefresh() {
        // The task runs on the Timer's thread. Nulling refreshTimer after refreshClients lets the
        // next call schedule again, and calls made during the wait add nothing.
        if (refreshTimer == null) {
            refreshTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        refreshClients()
                        refreshTimer = null
                    }
                }, 1000)
            }
        }
    }

    private fun scheduleBindRetry() {
        // Each call schedules one reload of the cloud list, together with hiding the footer, about
        // 3000 ms later. The callback does not call this method again.
        if (retryCount < 5) {
            runDelayed(3000L) {
                resetLoadingStatus()
                listener?.refreshCloudDeviceList(false)
            }
            retryCount++
        }
    }

    private fun updateLoginButtons(isLoggedIn: Boolean) {
        binding.emptyLayout.tvHelp.text = getString(R.string.cannot_find_device) + " ?"
        // The empty-state login button and tip text depend on the login state; the help text is
        // set the same way in both cases.
        if (isLoggedIn) {
            binding.emptyLayout.btnLogin.visibility = View.GONE
            binding.emptyLayout.tvEmptyTip.text = getString(R.string.empty_tip_logged_in)
        } else {
            binding.emptyLayout.btnLogin.visibility = View.VISIBLE
            binding.emptyLayout.btnLogin.text = "Nimbus ${getString(R.string.account)}"
            binding.emptyLayout.tvEmptyTip.text = getString(R.string.empty_tip_logged_out)
        }
    }

    /**
     * 根据连接状态更新提示横幅
     */
    private fun updateBannerState() {
        // Network and SSID callbacks can fire before the view exists or after it is destroyed.
        if (!hasBinding()) return
        // Wi-Fi is checked first, then cellular, then the no-network tip. Example: Wi-Fi up, opted
        // in and SSID "Home" shows "connected to Home" with a Wi-Fi icon; Wi-Fi up, opted in and
        // SSID empty shows the warning tip unless it was closed.
        if (wifiConnected == true) {
            // Not opted in yet: an underlined link asks for the SSID, and tapping it runs
            // onRequestSsidClick.
            if (ssidRequested != true) {
                val spannableContent = Html.fromHtml("<u>" + getString(R.string.request_ssid) + "<u>")
                binding.tvNetwork.text = spannableContent
                binding.tvNetwork.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)// 设置左边图标
                binding.tvNetwork.setOnClickListener { onRequestSsidClick() }
                binding.tipLayout.visibility = View.GONE
                binding.networkLayout.visibility = View.VISIBLE
            } else {
                if (!connectedSsid.isEmpty()) {
                    binding.tvNetwork.text = getString(R.string.connected_to) + " " + connectedSsid
                    binding.tvNetwork.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(R.mipmap.ic_wifi), null, null, null)// 设置左边图标
                    binding.tipLayout.visibility = View.GONE
                    binding.networkLayout.visibility = View.VISIBLE
                } else {
                    binding.networkLayout.visibility = View.GONE
                    if (wifiTipClosed) {
                        binding.tipLayout.visibility = View.GONE
                    } else {
                        binding.tipLayout.visibility = View.VISIBLE
                        binding.tvTip.setTextColor(resources.getColor(R.color.tip_warning))
                        val spannableContent = Html.fromHtml("<u>" + getString(R.string.open_setting_tip) + "<u>")
                        binding.tvTip.text = spannableContent
                        binding.tvTip.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(R.mipmap.ic_tip_warning), null, null, null)
                        binding.ivTipClose.setOnClickListener {
                            wifiTipClosed = true
                            binding.tipLayout.visibility = View.GONE
                        }
                        // Tapping the warning tip opens the app settings through the listener.
                        binding.tipLayout.setOnClickListener { listener?.openAppSetting() }
                        binding.tipLayout.background = requireContext().getDrawable(R.drawable.bg_tip_warning)
                    }
                }
            }
        } else if (dataConnected == true) {
            // 已连接上网络
            binding.tvNetwork.text = getString(R.string.connected_to) + " Cellular"
            binding.tvNetwork.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(R.mipmap.ic_cellular), null, null, null)// 设置左边图标
            binding.tipLayout.visibility = View.GONE
            binding.networkLayout.visibility = View.VISIBLE
        } else {
            binding.networkLayout.visibility = View.GONE
            if (noDataTipClosed) {
                binding.tipLayout.visibility = View.GONE
            } else {
                binding.tipLayout.visibility = View.VISIBLE
                binding.tvTip.setTextColor(resources.getColor(R.color.tip_error))
                binding.tvTip.text = getString(R.string.no_network_tip)
                binding.tvTip.setCompoundDrawablesWithIntrinsicBounds(requireContext().getDrawable(R.mipmap.ic_tip_error), null, null, null)// 设置左边图标
                binding.ivTipClose.setOnClickListener {
                    noDataTipClosed = true
                    binding.tipLayout.visibility = View.GONE
                }
                // Both tips share tipLayout, so the settings click listener set by the Wi-Fi
                // warning is removed here.
                binding.tipLayout.setOnClickListener(null)
                binding.tipLayout.background = requireContext().getDrawable(R.drawable.bg_tip_error)
            }
        }
    }

    private fun onRequestSsidClick() {
        // Persisted so that setupViews reads the opt-in on later runs.
        ssidRequested = true
        IntentExtras.put(requireContext(), "request_ssid", true)
        ssidReader?.requestSsid()
    }

    private fun loadCmsdConfig() {
        // Reads the "cmsd" config section through the authenticated cloud request; errors are
        // ignored.
        val conf = RequestData<Any>(method = Method.CONF_GETALL.value, params = listOf("cmsd"))
        CloudApiManager.getInstance()?.requestWithAuthHeader(conf, CmsdConfig::class.java, { res ->
            onCmsdConfigLoaded(res as CmsdConfig?)
        }) { _, _ ->
        }
    }

    private fun onCmsdConfigLoaded(res: CmsdConfig?) {
        // If the response is null, has no cloud section, or cloud.enabled is not "1", the device
        // is sent SYS_BIND_SUCCESS. A successful reply then schedules a cloud list reload.
        if (res?.cloud?.enabled != "1") {
            val request = RequestData<Any>(method = Method.SYS_BIND_SUCCESS.value)
            CloudApiManager.getInstance()?.requestWithAuthHeader(request, Any::class.java, { _ ->
                notifyBindSuccess()
            }) { _, _ ->
            }
        }
    }

    private fun notifyBindSuccess() {
        Logger2.d("notify device bind success!")
        // The counter is reset so that a retry can always be scheduled here.
        retryCount = 0
        scheduleBindRetry()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
        // Cancelling the timer stops a pending refresh from running without a view; the listener
        // is cleared because the host may be going away.
        refreshTimer?.cancel()
        refreshTimer = null
    }

    fun showProgressTemporarily() {
        binding.progressView.visibility = View.VISIBLE
        // After 10 s the progress view is hidden through the binding, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.progressView.visibility = View.GONE
        }, 10000)// 10秒
    }

    /**
     * 根据最新云端列表刷新适配器
     */
    private fun syncCloudDevices(cloudListRaw: List<CloudDevice>?) {
        // The merge runs in three passes: attach or add cloud entries, collect cloud-only rows
        // that have disappeared, and detach cloud data from rows that still have a local device.
        synchronized(deviceInfos) {
            val oldDeviceInfos = ArrayList<CommonDeviceInfo>()
            // 新添云端设备：未匹配到旧列表时直接追加
            if (!cloudListRaw.isNullOrEmpty()) {
                for (cloud in cloudListRaw) {
                    // bindDeviceInfo attaches the cloud device to an existing matching row;
                    // otherwise a new cloud-only row named by its nickname is added.
                    if (!bindDeviceInfo(null, cloud)) {
                        deviceInfos.add(CommonDeviceInfo(cloud.nickname, true, cloudDevice = cloud))
                    }
                }
                // A cloud-only row missing from the list is collected both here and in the next
                // pass, so the second remove finds nothing to remove.
                for (deviceInfo in deviceInfos) {
                    if (deviceInfo.localDevice == null && deviceInfo.cloudDevice != null) {
                        // 不是本地网络
                        if (!cloudListRaw.contains(deviceInfo.cloudDevice)) {
                            oldDeviceInfos.add(deviceInfo)
                        }
                    }
                }
            }
            // 清除不存在的设备
            for (deviceInfo in deviceInfos) {
                if (deviceInfo.cloudDevice != null) {
                    // Membership uses CloudDevice equality. A null or empty list drops every row's
                    // cloud side.
                    if (cloudListRaw.isNullOrEmpty() || !cloudListRaw.contains(deviceInfo.cloudDevice)) {
                        // Example: a row with both sides whose cloud device has gone stays as a
                        // local row, renamed to the local deviceName.
                        if (deviceInfo.localDevice != null) {
                            deviceInfo.cloudDevice = null
                            deviceInfo.isCloud = false
                            deviceInfo.deviceName = deviceInfo.localDevice?.deviceName
                            // local网络已找到，不要删除了
                        } else {
                            oldDeviceInfos.add(deviceInfo)
                        }
                    }
                }
            }
            // 删除旧列表中不再存在的设备
            for (deviceInfo in oldDeviceInfos) {
                deviceInfos.remove(deviceInfo)
            }
            // The same list instance is handed over each time, and notifyDataSetChanged redraws
            // every row.
            adapter.submitList(deviceInfos)
            adapter.notifyDataSetChanged()
        }
        // Every sync ends by scheduling a client refresh; several syncs close together lead to a
        // single refresh.
        scheduleRefresh()
    }

    /**
     * 绑定事件成功后更新云端设备列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindEvent(event: BindEvent) {
        Logger2.d("onBindEvent in $this")
        // Only router binds count. The list is reloaded at once and again through
        // scheduleBindRetry, after the bound device has had time to appear in the cloud.
        if (event.deviceType == DeviceType.ROUTER) {
            listener?.refreshCloudDeviceList(false)// 绑定设备后云端刷新设备列表
            retryCount = 0
            scheduleBindRetry()
            // For a non-pass-through bind that carries a topic, MQTT is started if no engine
            // exists yet; otherwise the new topic is added to the running engine.
            val canthroughsystem = event.bindRes?.iot?.canthroughsystem == true
            if (!canthroughsystem && event.bindRes?.iot?.add?.topicIsNotNull() == true) {
                if (listener?.mqttEngine == null) {
                    listener?.startMqttService(true) { scheduleRefresh() }
                } else {
                    listener?.addTopic(event.bindRes?.iot?.add!!)
                }
            }
        }
    }

    /**
     * 登录成功后更新按钮并重新加载设备列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: NoOpHolder) {
        Logger2.d("onLoginEvent in $this")
        // The buttons live in the binding, which may not exist when the event arrives.
        if (view != null) updateLoginButtons(true)
        listener?.refreshCloudDeviceList(true)
    }

    /**
     * 注销后执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        Logger2.d("oLogoutEvent in $this")
        if (view != null) updateLoginButtons(false)
        listener?.refreshCloudDeviceList(true)
        // Resetting the key makes the next non-empty list count as changed.
        deviceIdsKey = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeshEvent(event: DeviceRefreshEvent) {
        Logger2.d("onMeshEvent in $this")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTokenEvent(event: Constants) {
        // A token event triggers a cloud reload with the same flag as the bind and unbind reloads.
        listener?.refreshCloudDeviceList(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnbindEvent(event: UnbindEvent) {
        Logger2.d("onUnbindEvent in $this")
        if (event.deviceType == DeviceType.ROUTER) {
            listener?.refreshCloudDeviceList(false)// 解绑设备后云端刷新设备列表
        }
    }

    /**
     * 同步局域网设备列表到适配器
     */
    private fun syncLocalDevices(localListRaw: List<DeviceInfo>?) {
        // Mirrors syncCloudDevices with the sides swapped, and also sets httpUrl on the local
        // devices.
        synchronized(deviceInfos) {
            val oldDeviceInfos = ArrayList<CommonDeviceInfo>()
            // 新添局域网设备：未匹配到旧列表时直接追加
            if (!localListRaw.isNullOrEmpty()) {
                for (local in localListRaw) {
                    if (!bindDeviceInfo(local, null)) {
                        deviceInfos.add(CommonDeviceInfo(local.deviceName, false, localDevice = local))
                    }
                }
                // 记录需要移除的旧设备
                for (deviceInfo in deviceInfos) {
                    if (deviceInfo.cloudDevice == null && deviceInfo.localDevice != null) {
                        // 不是云端网络
                        if (!localListRaw.contains(deviceInfo.localDevice)) {
                            oldDeviceInfos.add(deviceInfo)
                        }
                    }
                }
                // httpUrl is updated only when the local list is non-empty.
                updateHttpUrls(localListRaw)
            }
            // 清除无效设备并保留名称
            for (deviceInfo in deviceInfos) {
                if (deviceInfo.localDevice != null) {
                    if (localListRaw.isNullOrEmpty() || !localListRaw.contains(deviceInfo.localDevice)) {
                        // A row that still has a cloud side keeps its isCloud flag and takes the
                        // cloud nickname as its name.
                        if (deviceInfo.cloudDevice != null) {
                            deviceInfo.localDevice = null
                            deviceInfo.deviceName = deviceInfo.cloudDevice?.nickname
                            // 云已找到，不要删除了
                        } else {
                            oldDeviceInfos.add(deviceInfo)
                        }
                    }
                }
            }
            // 摘除所有失效的设备
            for (deviceInfo in oldDeviceInfos) {
                deviceInfos.remove(deviceInfo)
            }
            // Local results are applied to deviceInfos even before the adapter exists; only the
            // adapter update waits for it.
            if (::adapter.isInitialized) {
                adapter.submitList(deviceInfos)
                adapter.notifyDataSetChanged()
            }
        }
        scheduleRefresh()
    }

    override fun resetLoadingStatus() {
        // Hides the list footer; scheduleBindRetry calls this before reloading.
        adapter.hideFooter()
    }

    private fun updateHttpUrls(localeList: List<DeviceInfo>?) {
        // Copies hostAndPort into httpUrl for each local device; a null list does nothing.
        localeList?.forEach { local ->
            local.httpUrl = local.hostAndPort
        }
    }

    /**
     * 绑定云端与本地设备信息
     */
    private fun bindDeviceInfo(
            local: DeviceInfo?,
            cloud: CloudDevice?
    ): Boolean {
        // Collects every row for which matchesDevice returns true, but only the first match is
        // updated.
        val list = ArrayList<CommonDeviceInfo>()
        for (deviceInfo in deviceInfos) {
            if (deviceInfo.matchesDevice(local, cloud)) {
                list.add(deviceInfo)
            }
        }
        if (list.isNotEmpty()) {
            if (local != null) {
                list[0].localDevice = local
                // keep the cloud nickname when it exists
                if (list[0].cloudDevice?.nickname.isNullOrEmpty()) {
                    list[0].deviceName = local.deviceName
                }
            } else if (cloud != null) {
                // Example: a row named "Router-A" from a local scan receives a cloud device
                // nicknamed "Office" and is renamed "Office". An empty nickname leaves the name
                // unchanged.
                list[0].isCloud = true
                list[0].cloudDevice = cloud
                if (!cloud.nickname.isNullOrEmpty()) {
                    list[0].deviceName = cloud.nickname!!
                }
            }
            // true tells the caller that no new row is needed.
            return true
        }
        return false
    }

    override fun updateAdapterLoadingStatus(currentPage: Int, hasMore: Boolean) {
        // "No more" shows only after the first page (currentPage > 0); a single page with nothing
        // more shows neither footer.
        if (hasMore) {
            adapter.showLoading() // 显示加载更多
        } else {
            // 数据加载完毕
            if (currentPage > 0) {
                adapter.showNoMore() // 显示没有更多数据
            }
        }
    }

    /**
     * 刷新所有设备的连接状态并触发 UI
     */
    private fun refreshClients() {
        val context = requireContext()
        // Without a network connection nothing runs, and pendingInfos keeps its previous contents.
        if (AppUtils.isNetworkConnected(context)) {
            // Rebuilt on each run. Rows with a local device, including rows that also have a cloud
            // side, are queued for login here rather than loaded directly.
            pendingInfos = ArrayList()
            var onlineCount = 0
            synchronized(deviceInfos) {
                for (info in deviceInfos) {
                    if (info.localDevice != null) {
                        pendingInfos!!.add(info)
                    } else if (info.isCloud) {
                        // cloud device is online
                        if (info.cloudDevice?.connstatus == 1) {
                            // onlineCount staggers the requests: the first online cloud device
                            // loads after 1 s, the second after 2 s, and so on.
                            onlineCount++
                            if (info.cloudDevice?.canthroughsystem != true) {
                                // Topics are subscribed only for non-pass-through devices, whose
                                // clients come over MQTT.
                                listener?.subscribeTopic(info.cloudDevice?.devid)
                            }
                            runDelayed(onlineCount * 1000L) {
                                loadClients(info, true)
                            }
                        } else {
                            // For offline cloud devices the client count is zeroed on the UI
                            // thread.
                            requireActivity().runOnUiThread {
                                clearClientsAndRefresh(info)
                            }
                        }
                    }
                }
            }
            // 尝试登录本地设备
            bindPendingDevices()
        }
    }

    /**
     * 异步加载云端或本地设备的客户端信息
     */
    private fun loadClients(deviceInfo: CommonDeviceInfo, isCloudDevice: Boolean) {
        // adapter 未初始化时直接返回
        if (!::adapter.isInitialized) return
        // 请求路由mesh设备信息接口
        val request = RequestData<Any>(method = Method.MESH_CLIENTS.value)
        // Three paths: pass-through cloud devices use the view model, other cloud devices use the
        // MQTT engine, and local devices use the local authenticated request.
        if (isCloudDevice) {
            request.devid = deviceInfo.cloudDevice?.devid
            val devId = request.devid
            if (!devId.isNullOrEmpty()) {
                // A devid already requested since the last cloud list is skipped. A null or empty
                // devid is never recorded and so is never skipped.
                if (requestedDeviceIds.contains(devId)) return
                requestedDeviceIds.add(devId) // Record requested devices
            }
            // When no MQTT engine exists, the optional call on the other branch sends nothing.
            if (deviceInfo.cloudDevice?.canthroughsystem == true) {
                mViewModel.loadMesh(request) { response: List<Mesh>? ->
                    applyCloudClients(deviceInfo, response)
                }
            } else {
                listener?.mqttEngine?.sendRequestList(
                        request,
                        Mesh::class.java,
                        { list -> applyClientList(deviceInfo, list) }
                )
            }
        } else {
            // The local path sends the local device's name as the devid.
            request.devid = deviceInfo.localDevice?.name
            CloudApiManager.getInstance().requestLocalWithAuth(request, Mesh::class.java, { list ->
                applyClientListAndReload(deviceInfo, list as List<Mesh>?)
            }) { code, _ ->
                if (code == com.alvonia.cloud.network.Error.FORBIDDEN_403.code || code == com.alvonia.cloud.network.Error.AUTH_NONE.code) {
                    // On a 403 or missing-auth reply, the row is added to pendingInfos and the
                    // device token for this devid is set to null.
                    pendingInfos?.add(deviceInfo)
                    CloudApiManager.getInstance().setDeviceToken(request.devid, null)
                }
            }
        }
    }

    private fun applyCloudClients(deviceInfo: CommonDeviceInfo, response: List<Mesh>?) {
        // meshNum is the list size, or 0 when the response is null.
        deviceInfo.meshNum = response?.size ?: 0
        deviceInfo.meshList = response
        adapter.notifyDataSetChanged()
    }

    private fun applyClientList(deviceInfo: CommonDeviceInfo, response: List<Mesh>?) {
        // Same update as applyCloudClients, used for replies to the MQTT request.
        deviceInfo.meshNum = response?.size ?: 0
        deviceInfo.meshList = response
        adapter.notifyDataSetChanged()
    }

    private fun applyClientListAndReload(deviceInfo: CommonDeviceInfo, list: List<Mesh>?) {
        deviceInfo.meshNum = list?.size ?: 0
        deviceInfo.meshList = list
        adapter.notifyDataSetChanged()
        // After a local load, rows that are also cloud-bound read the cmsd config, which can lead
        // to the bind-success notice.
        if (deviceInfo.isCloud) {
            loadCmsdConfig()
        }
    }

    private fun hasNonPassthroughDevice(cloudDevices: List<CloudDevice>): Boolean {
        // True when any device has canthroughsystem not equal to true, including null.
        return cloudDevices.count { it.canthroughsystem != true } > 0
    }

    private fun clearClientsAndRefresh(deviceInfo: CommonDeviceInfo) {
        // Only the count is zeroed; the row keeps its previous meshList.
        deviceInfo.meshNum = 0
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Creates a fragment with no arguments; all state comes from the view model, stored extras
         * and events.
         */
        fun newInstance() = RouterFragment()
    }
}
