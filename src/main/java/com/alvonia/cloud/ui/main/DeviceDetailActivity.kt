/*
 * Shows a device detail screen: device data comes from the launching intent, a basic detail record
 * is published to the view model once MQTT is ready, and then the full detail is requested while a
 * progress dialog stays up. LiveData from the view model drives the UI. Detail updates rebind the
 * header and size a collapsible area, uptime becomes a days/hours/minutes string, and port lists
 * fill two adapters while consecutive port snapshots are diffed into tx/rx speeds. While any port
 * is linked, a coroutine requests fresh device data after a delay, and the resulting port list can
 * start the next round. The header also offers renaming, and the reboot button asks for
 * confirmation first.
 */
package com.alvonia.cloud.ui.main

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.ActivityDeviceDetailBinding
import app.cloud.AppUtils
import app.cloud.BooleanObservableValue
import app.cloud.ClickUtils
import app.cloud.ConfirmFragment
import app.cloud.ConfirmDialogFragment
import app.cloud.DensityHelper
import app.cloud.DeviceRefreshEvent2
import kotlinx.coroutines.Dispatchers
import app.cloud.InputDialogFragment
import app.cloud.Logger2
import app.cloud.ModeListAdapter
import app.cloud.PortListAdapter
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.DeviceDetailInfo
import com.alvonia.cloud.data.EthPortInfo
import com.alvonia.cloud.data.OnlineInfo
import com.alvonia.cloud.ui.view.GridItemDecoration
import com.alvonia.cloud.utils.DeviceImageHelper
import com.alvonia.cloudapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlin.math.ceil

/**
 * 设备详情页：展示设备基本信息、运行时间与端口状态（WAN / LAN），并提供重启入口。
 */
class DeviceDetailActivity :
    BaseActivity<DeviceMainViewModel, ActivityDeviceDetailBinding>() {

    /** 标题区域测量高度（px），用于计算展开区域高度 */
    private var measuredHeaderHeight = 0
    /** 展开区域是否已展开 */
    private var expanded = false

    // ── 由 Intent 传入的上下文数据 ───────────────────────────────────────
    /** "device_model_with_version" -- 含版本号的完整型号字符串 */
    private var deviceModel2: String? = null
    /** 当前已联网的接口列表 */
    private var onlineIfaces: List<String>? = null

    /** 支持组合通话    */
    private var supportComboCall = false

    /**
     * Built on the first non-empty port list. Later lists reuse it through setItems.
     */
    private var portAdapter: PortListAdapter? = null
    private var trafficAdapter: ModeListAdapter? = null

    /**
     * Full pixel height of the expand area, recomputed on every detail update. While it is 0, the
     * expand toggle refuses to act.
     */
    private val contentHeight = BooleanObservableValue(0)

    /** 上一轮端口数据，用于计算速度差 */
    private var lastPortList: List<EthPortInfo>? = null
    /**
     * Uptime value recorded together with lastPortList. The next speed interval is measured from
     * it, and 0 means none is recorded, which skips speed calculation.
     */
    private var lastTrafficTime: Long = 0

    /**
     * Stays non-null once a timer has been started, even after cancel. onResume relies on this to
     * decide whether to restart polling.
     */
    private var speedTimerJob : Job? = null

    /** 页面销毁后停止后续任务 */
    private var destroyed = false

    // ─────────────────────────── 生命周期 ───────────────────────────────────

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()

        // 提取附加数据
        deviceModel2 = intent.getStringExtra("device_model_with_version")
        // With the extra absent this stays null, and publishDeviceInfo then reports the device as
        // offline.
        onlineIfaces = intent.getStringArrayListExtra("online_iface")
        supportComboCall = intent.getBooleanExtra("is_support_combo_call", false)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()

        // 设置标题
        setTitle(getString(R.string.device_detail_title))

        bindListeners()
        observeViewModel()
    }

    override fun onMqttReady() {
        super.onMqttReady()

        // 发布基础信息
        publishDeviceInfo()

        // 刷新设备详情
        viewModel.requestDeviceDetail(
            supportComboCall, onlineIfaces, true,
            deviceHost.isNullOrEmpty()) {

            // Runs when the requested detail arrives and only closes the progress dialog opened
            // below.
            reloadAfterResume()
        }

        // Shown after the request is issued, so the basic info from publishDeviceInfo is visible
        // underneath while the full detail loads.
        showProgressDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onPause has already cancelled the job. The flag stops startSpeedTimer from launching
        // anything later, and clearing the reference keeps onResume from restarting polling.
        destroyed = true
        speedTimerJob = null
    }

    override fun onPause() {
        super.onPause()
        // The reference is kept after cancelling, so onResume can tell that polling was running
        // and start a fresh delayed reload.
        speedTimerJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only if a timer was ever started, meaning a linked port was seen.
        // startSpeedTimer itself skips when a job is still active.
        if (speedTimerJob != null) {
            startSpeedTimer()
        }
    }

    // ─────────────────────────── 创建 ───────────────────────────────────

    override fun createViewModel(): DeviceMainViewModel =
        viewModels<DeviceMainViewModel>().value

    override fun createBinding(): ActivityDeviceDetailBinding =
        ActivityDeviceDetailBinding.inflate(layoutInflater).apply {
            // Binds whatever detail the view model holds at creation. Later emissions rebind the
            // header in observeViewModel.
            setVariable(7, viewModel.getDeviceDetail().value)
        }

    // ─────────────────────────── 初始化 ───────────────────────────────────

    private fun bindListeners() {
        // 绑定头部
        bindHeader()
        // 设置适配器
        setupRecyclerViews()

        // 重启按钮
        binding.rebootButton.setOnClickListener {
            // The trailing lambda is the action handed to the dialog. It requests the reboot with
            // an empty completion callback.
            ConfirmDialogFragment.create(
                message = getString(R.string.reboot_confirm_message),
                destructive = true,
                positiveLabelRes = R.string.reboot_dialog_first_button,
                negativeLabelRes = R.string.reboot_dialog_second_button
            ) {
                viewModel.rebootDevice {
                }
            }.show(supportFragmentManager, "reboot_tips")
        }

        binding.swipeRefresh.setOnRefreshListener {
            refreshData()
        }
    }

    private fun refreshData() {
        // Unlike the first load, the remaining parameters keep their defaults. The callback stops
        // the pull-to-refresh spinner.
        viewModel.requestDeviceDetail(
            supportComboCall, onlineIfaces) {

            binding.swipeRefresh.isRefreshing = false
        }
    }

    // 加载完毕
    private fun reloadAfterResume() {
        dismissProgressDialog()
    }

    // ── 点击事件 ──────────────────────────────────────────────────────

    private fun onExpandClick(view : View) {
        // Repeat taps that ClickUtils reports as fast are dropped, so rapid taps don't stack
        // animators.
        if (ClickUtils.isFastClick()) return

        val contentHeight = contentHeight.value ?: return
        // A zero height means the detail hasn't been sized yet. Returning before toggling keeps
        // the expanded flag in step with what is visible.
        if (contentHeight == 0) return
        expanded = !expanded
        // With contentHeight 120, expanding animates 0→120 over 300 ms and collapsing animates
        // 120→0.
        val startHeight = if (expanded) 0 else contentHeight
        val endHeight = if (expanded) contentHeight else 0
        val valueAnimator = ValueAnimator.ofInt(startHeight, endHeight)
        valueAnimator.addUpdateListener {
            val layoutParams = binding.header.expandArea.layoutParams
            // Clamps the animated height so it is never negative.
            layoutParams.height = if (it.animatedValue as Int > 0 ) {
                it.animatedValue as Int
            } else {
                0
            }
            binding.header.expandArea.layoutParams = layoutParams
            // Rotation follows animation progress: at 60 of 120 the button sits at 90°, and fully
            // open it is at 180°. The field is reached through this@ because the local variable
            // shadows it.
            val expandAngle = (it.animatedValue as Int) * 180.0f /
                    this@DeviceDetailActivity.contentHeight.value!!.toFloat()
            binding.header.btnExpand.rotation = expandAngle
        }
        valueAnimator.duration = 300
        valueAnimator.start()
    }

    private fun onShowSampleDialog(view : View) {
        val dialogFragment = ConfirmFragment()
        val fragmentManager = supportFragmentManager
        dialogFragment.show(fragmentManager, "sample_dialog")
    }

    // ─────────────────────────── ViewModel 监听 ──────────────────────────

    private fun observeViewModel() {

        viewModel.getDeviceDetail().observe(this) {
            if (it == null) return@observe
            // Outside client mode the interface list is cleared, so countIfaceWeight gives 0 and
            // only one row of height remains. The host is replaced by the WAN IP when there is
            // one. Both changes mutate the object held by the view model.
            if (!isClient()) {
                it.onlineIfaces = null
                // 使用 WAN IP 作为主机地址
                if (!it.wanIp.isNullOrEmpty()) {
                    it.host = it.wanIp
                }
            }

            // Uses the measured title height, or 21dp before measurement, plus 16dp. Example: 60px
            // measured and 48px for 16dp gives 108. With ifaces ["wan","wan6"] the weight is 2.8,
            // so itemCount is 3.8, and ceil(108×3.8) gives 411.
            val headerHeight = (if (measuredHeaderHeight <= 0) DensityHelper.dp2px(this, 21) else measuredHeaderHeight) +
                    DensityHelper.dp2px(this, 16)
            val itemCount = countIfaceWeight(it.onlineIfaces) + 1
            contentHeight.value = ceil(headerHeight * itemCount).toInt()
            binding.header.setVariable(7, it)
            binding.executePendingBindings()
        }

        // Refreshes only when the list is non-empty and differs from the current one. onlineIfaces
        // is updated afterwards so the next emission compares against it.
        viewModel.getOnlineInterfacesLive().observe(this) { ifaces ->
            if (!ifaces.isNullOrEmpty() && ifaces != onlineIfaces) {
                // 接口变化时刷新接口信息
                viewModel.refreshMoreIfaces(ifaces)
                onlineIfaces = ifaces
            }
        }

        // 监听运行时间（同时用于计算速度）
        viewModel.getUptime().observe(this) { uptime ->
            if (uptime == null) return@observe
            // 隐藏/显示运行时间
            binding.trafficText.visibility = if (uptime > 0) View.VISIBLE else View.GONE
            // When days and hours are both non-zero, the minutes segment is removed. Any zero part
            // written as " 0 <unit>" is then removed, and a part equal to 1 switches to the
            // singular unit string.
            if (uptime > 0) {
                val timeDH = AppUtils.splitDurationDHM(uptime)
                val timeStrings = arrayOf(
                    getString(R.string.uptime_unit_days),
                    getString(R.string.uptime_unit_hours),
                    getString(R.string.uptime_unit_minutes)
                )
                val timeSingular = arrayOf(
                    getString(R.string.uptime_unit_day),
                    getString(R.string.uptime_unit_hour),
                    getString(R.string.uptime_unit_minute)
                )
                var text = getString(
                    R.string.uptime_format,
                    timeDH[0], timeStrings[0],
                    timeDH[1], timeStrings[1],
                    timeDH[2], timeStrings[2])
                if (timeDH[0]!! > 0 && timeDH[1]!! > 0) {
                    text = text.replace(" ${timeDH[2]} ${timeStrings[2]}", "")
                }
                // index walks timeDH in step with the two unit arrays: days, hours, minutes.
                var index = 0
                timeDH.forEach {
                    val time = it
                    if (time == 0L) {
                        text = text.replace(" 0 ${timeStrings[index]}", "")
                    }
                    if (time == 1L) {
                        text = text.replace(
                            " 1 ${timeStrings[index]}",
                            " 1 ${timeSingular[index]}"
                        )
                    }
                    index++
                }

                binding.trafficText.text = text
            }
        }

        // 监听端口状态
        viewModel.getEthStatus().observe(this) { portList ->
            if (portList.isNullOrEmpty()) {
                // An empty or null list hides the whole port section.
                binding.portSection.root.visibility = View.GONE
                return@observe
            }
            binding.portSection.root.visibility = View.VISIBLE
            // Adapters receive a new list object holding these ports.
            val sortedList = sortPorts(portList)
            updateAdapters(sortedList)

            // Forms the polling loop. The delayed reload can yield a new port list, and if a port
            // is still linked, the next timer starts once the previous job has finished.
            if (hasLinkedPort(sortedList)) {
                startSpeedTimer()
            }
        }

        // Resizes only while expanded. A collapsed area keeps height 0 until the next toggle
        // animates it.
        contentHeight.observe(this) {
            if (it > 0 && expanded) {
                val layoutParams = binding.header.expandArea.layoutParams
                layoutParams.height = it
                binding.header.expandArea.layoutParams = layoutParams
            }
        }
    }

    /**
     * Both adapters receive the same port objects. Full notifyDataSetChanged rebinds pick up
     * speedInfo written in place.
     */
    private fun updateAdapters(portList: List<EthPortInfo>) {
        // 端口列表
        if (portAdapter == null) {
            portAdapter = PortListAdapter(
                portList, ::onWanPortClick)
            binding.portSection.firstList.adapter = portAdapter
        }else {
            portAdapter?.setItems(portList)
            portAdapter?.notifyDataSetChanged()
        }
        // 速度列表
        val localPortList = updateLastPorts(portList)
        if (trafficAdapter == null) {
            trafficAdapter = ModeListAdapter(
                localPortList, ::onLanPortClick)
            binding.portSection.secondList.adapter = trafficAdapter
        }else {
            trafficAdapter?.setItems(localPortList)
            trafficAdapter?.notifyDataSetChanged()
        }
    }

    private fun startSpeedTimer() {
        if (destroyed) return
        // Prevents stacking several delayed reloads.
        if (speedTimerJob?.isActive == true) return

        // 10 秒后刷新一次端口数据
        speedTimerJob = CoroutineScope(Dispatchers.Main).launch {
            delay(10000L)
            // Requests fresh device data 10 seconds after launch.
            viewModel.loadDeviceHome()
        }
    }

    private fun setupRecyclerViews() {

        // 端口列表
        binding.portSection.firstList.apply {
            setHasFixedSize(true)
            addItemDecoration(GridItemDecoration(16.0f, 0.0f, 0.0f))
        }

        // 速度列表（带分隔线）
        binding.portSection.secondList.apply {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(this@DeviceDetailActivity, DividerItemDecoration.VERTICAL).apply {
                setDrawable(getDrawable(R.drawable.port_list_divider)!!)
            })
        }

        binding.portSection.iconView.setOnClickListener {
            onShowSampleDialog(it)
        }

    }

    // ─────────────────────────── 辅助方法 ───────────────────────────────────

    private fun isClient(): Boolean {
        // workMode comes from the base activity.
        return ModeMenu.isClient(workMode)
    }

    override fun getTitleBarBackground(): Drawable? = getDrawable(R.drawable.title_bar_background)

    private fun onLanPortClick(portInfo: EthPortInfo) {

    }

    private fun onWanPortClick(portInfo: EthPortInfo) {

    }

    /**
     * link is a nullable Boolean, and null counts as not linked.
     */
    private fun hasLinkedPort(portList: List<EthPortInfo>) =
        portList.any { it.link == true }

    /** 记录上一轮的端口数据，用于计算速度差 */
    private fun updateLastPorts(portList: List<EthPortInfo>): List<EthPortInfo> {
        // Diffs only when the port count is unchanged. Ports are paired by index, so their order
        // must stay stable between rounds.
        if (lastPortList != null && lastPortList!!.size == portList.size) {
            for (i in portList.indices) {
                calcTrafficSpeed(lastPortList!![i], portList[i])
            }
        }
        lastPortList = portList
        // Recorded after speeds are computed, so the next interval starts from this round. A
        // missing uptime stores 0, which disables speed calculation on the next round.
        lastTrafficTime = viewModel.getUptime().value ?: 0L

        return lastPortList!!
    }

    /** 计算并填充流量速度信息 */
    private fun calcTrafficSpeed(lastInfo: EthPortInfo, portInfo: EthPortInfo) {
        // Both snapshots must be linked, otherwise the port keeps whatever speedInfo it already
        // has.
        if (portInfo.link != true) return
        if (lastInfo.link != true) return
        val oldPeriodTime = lastTrafficTime
        if (oldPeriodTime > 0) {
            val newPeriodTime = viewModel.getUptime().value ?: 0L
            // Example: txbyte goes from 1,000,000 to 1,250,000 with intervalMs 10,000. That gives
            // 250,000×8/10,000 = 200. Long division truncates any remainder.
            val intervalMs = newPeriodTime - oldPeriodTime
            if (intervalMs > 0) {
                val txBytes = (portInfo.txbyte ?: 0L) - (lastInfo.txbyte ?: 0L)
                val rxBytes = (portInfo.rxbyte ?: 0L) - (lastInfo.rxbyte ?: 0L)
                val txSpeedBps = (txBytes * 8 / intervalMs)
                val rxSpeedBps = (rxBytes * 8 / intervalMs)

                Logger2.log("speed", "tx=${portInfo.txbyte} - ${lastInfo.txbyte} = $txBytes\n "
                        +"$txBytes * 8 / $intervalMs = $txSpeedBps")

                Logger2.log("speed", "rx=${portInfo.rxbyte} - ${lastInfo.rxbyte} = $rxBytes\n "
                        +"$rxBytes * 8 / $intervalMs = $rxSpeedBps")

                val onlineData = OnlineInfo().apply {
                    // A zero difference reuses the previous round's formatted string, so a shown
                    // speed carries forward instead of dropping to empty.
                    this.txSpeed = if (txSpeedBps != 0L) {
                        AppUtils.formatBytesWithPrecision(txSpeedBps)
                    } else {
                        // 速度为 0 时沿用上一次的值
                        lastInfo.speedInfo?.txSpeed
                    }
                    this.rxSpeed = if (rxSpeedBps != 0L) {
                        AppUtils.formatBytesWithPrecision(rxSpeedBps)
                    } else {
                        lastInfo.speedInfo?.rxSpeed
                    }
                }
                // Written into the current port object, which the adapter shows and which becomes
                // lastInfo on the next round.
                portInfo.speedInfo = onlineData
            }
        }

    }

    /**
     * Each matched group adds rows. For example, ["4g","wan"] gives 2, ["wan6"] gives 1 + 1.8 =
     * 2.8 because it counts in both the WAN and IPv6 groups, and null gives 0.
     */
    private fun countIfaceWeight(ifaces: List<String>?): Float {
        var height = 0.0f
        if ( (ifaces?.contains("4g") == true)
            || (ifaces?.contains("4g6") == true)
            || (ifaces?.contains("5g") == true)
            || (ifaces?.contains("5g6") == true)) {
            // 有移动网络
            height += 1
        }

        if ( (ifaces?.contains("wan") == true)
            || (ifaces?.contains("wan6") == true)
        ) {
            // 有 WAN
            height += 1
        }

        if ( (ifaces?.contains("wisp") == true)
        ) {
            // 有 WISP
            height += 1
        }

        if ( (ifaces?.contains("wan_6") == true)
            || (ifaces?.contains("wan6") == true)
            || (ifaces?.contains("4g6") == true)
            || (ifaces?.contains("5g6") == true)
        ) {
            // 有 IPv6
            height += 1.8f
        }

        return height
    }

    private fun sortPorts(portList: List<EthPortInfo>): List<EthPortInfo> {
        // Copies the ports into a new mutable list, and that copy is what callers receive.
        val sorted = mutableListOf<EthPortInfo>()
        sorted.addAll(portList)
        val comparator = Comparator<EthPortInfo> { lhs, rhs ->
            when {
                (lhs.wan == true && rhs.wan == true) -> 0
                lhs.wan == true -> {
                    -1
                }
                else -> 1
            }
        }
        return sorted
    }

    /**
     * Name, MAC, host and version come from the base activity. The device counts as online when
     * the intent carried any interface. Setting the value triggers the detail observer, which
     * sizes and binds the header.
     */
    private fun publishDeviceInfo() {
        val info = DeviceDetailInfo().apply {
            name = deviceName
            model = deviceModel2
            mac = deviceMac
            host = deviceHost
            version = deviceVersion
            isOnline = !this@DeviceDetailActivity.onlineIfaces.isNullOrEmpty()
            onlineIfaces = this@DeviceDetailActivity.onlineIfaces
        }
        viewModel.getDeviceDetail().value = info
    }

    private fun bindHeader() {
        // 设置图标
        DeviceImageHelper.loadDeviceImage(
            this,
            binding.header.imgRouter,
            deviceModel,
            deviceRom,
            deviceHardware
        )

        // 绑定类型时隐藏改名按钮
        if (isBindType()) {
            binding.header.nameEdit.visibility = View.GONE
        }

        // 非客户端模式时隐藏标签
        if (!isClient()) {
            binding.header.tagView.visibility = View.GONE
        }

        binding.header.nameEdit.setOnClickListener {
            InputDialogFragment.create(
                title = getString(R.string.modify_name_title),
                name = deviceName ?: "") { name ->
                if (name != null && name != deviceName) {
                    // Only a non-null name that differs from the current one is sent. After the
                    // local rename succeeds, the cloud record is also updated when a cloud id
                    // exists, and the refresh event is posted after that update. Without a cloud
                    // id, the event is posted immediately.
                    viewModel.setDeviceName(name) {
                        // 没有云端 id 时直接通知刷新
                        if (deviceCloudId.isNullOrEmpty()) {
                            with(EventBus.getDefault()) {
                                post(DeviceRefreshEvent2(newDeviceName = name))
                            }
                        }else {
                            viewModel.setDeviceInfo(deviceCloudId!!, name) {
                                with(EventBus.getDefault()) {
                                    post(DeviceRefreshEvent2(newDeviceName = name))
                                }
                            }
                        }
                        // The header is updated right away, without waiting for the cloud update.
                        viewModel.getDeviceDetail().value?.name = name
                        binding.header.setVariable(7, viewModel.getDeviceDetail().value)
                        binding.executePendingBindings()
                    }
                }
            }.show(supportFragmentManager,"modify_name")
        }

        // Posting waits until layout, so measuredHeight is real. A detail emission before this
        // runs uses the 21dp fallback.
        binding.header.titleArea.post {
            measuredHeaderHeight = binding.header.titleArea.measuredHeight
        }

        // Collapses the area after its first layout, unless the user has already expanded it.
        binding.header.expandArea.post {
            if (!expanded) {
                val layoutParams = binding.header.expandArea.layoutParams
                layoutParams.height = 0
                binding.header.expandArea.layoutParams = layoutParams
            }
        }

        binding.header.btnExpand.setOnClickListener {
            onExpandClick(it)
        }
    }
}
