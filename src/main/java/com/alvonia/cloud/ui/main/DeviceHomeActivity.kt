package com.alvonia.cloud.ui.main

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cloud.ActivityDeviceHomeBinding
import app.cloud.AppUtils
import app.cloud.DismissableDialog
import app.cloud.ItemSettingBinding
import app.cloud.PopupHomeModifyBinding
import app.cloud.QuickAdapter
import app.cloud.ToastUtil
import com.alvonia.cloud.App
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.data.Mqtt
import com.alvonia.cloud.data.OnlineStatusInfo
import com.alvonia.cloud.network.Error
import com.alvonia.cloud.ui.client.ClientsActivity
import com.alvonia.cloud.ui.mesh.MeshHomeActivity
import com.alvonia.cloud.ui.parent.GroupListActivity
import com.alvonia.cloud.ui.quick.QuickSetupActivity
import com.alvonia.cloud.ui.settings.AllSettingsActivity
import com.alvonia.cloud.ui.settings.HostNetworkSettingActivity
import com.alvonia.cloud.ui.settings.MoreDetailsActivity
import com.alvonia.cloud.ui.settings.cellular.CellularDetailActivity
import com.alvonia.cloud.ui.settings.wifi.GuestWifiActivity
import com.alvonia.cloud.ui.settings.wifi.MultiSsidWifiActivity
import com.alvonia.cloud.ui.settings.wifi.WifiActivity
import com.alvonia.cloudapp.R

/**
 * The home page of one router, opened from the dashboard and from the device login with the
 * device extras BaseActivity reads (and mesh_list when the router has mesh nodes). Once the
 * router can be reached it loads the home combo and shows the quick items, the mesh, cellular and
 * basic settings entries, each leading to its page; pulling down loads them again.
 */
class DeviceHomeActivity : BaseActivity<DeviceMainViewModel, ActivityDeviceHomeBinding>() {

    /**
     * Key of the mesh node the page shows; null or empty while it shows the router itself.
     */
    var currentKey: String? = null

    lateinit var refreshLayout: SwipeRefreshLayout

    /** What the device's work mode and features offer; rebuilt after each home combo. */
    private var modeMenu = ModeMenu(null, false)

    private val quickItems = ArrayList<QuickItem>()
    private lateinit var quickAdapter: QuickAdapter

    /** The mesh nodes the dashboard passed in, until the router lists its own. */
    private var meshList: List<Mesh>? = null

    /** False once the router answered that it has no combo call. */
    private var supportComboCall = true

    /** True once a detect combo asked for the SIMs' data plans. */
    private var simsDetected = false

    /** Reads the router's traffic for the speed tile; made once the home page knows the router. */
    private var onlineData: OnlineDataHelper? = null

    override fun createViewModel(): DeviceMainViewModel = viewModels<DeviceMainViewModel>().value

    override fun createBinding(): ActivityDeviceHomeBinding = ActivityDeviceHomeBinding.inflate(layoutInflater)

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        @Suppress("DEPRECATION")
        meshList = intent.getParcelableArrayListExtra<Mesh>("mesh_list")
    }

    override fun getMenuItem(): BaseActivity.AppMenuItem = BaseActivity.AppMenuItem(1, R.drawable.icon_more)

    /** The title menu: the device's management page. */
    override fun onMenuSelected(view: View) {
        val popup = PopupHomeModifyBinding.inflate(layoutInflater)
        val window = showPopupBelow(view, popup.root)
        popup.manageView.setOnClickListener {
            window.dismiss()
            openManagement()
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        deviceName?.let { setTitle(it) }
        refreshLayout = binding.root.findViewById(R.id.refresh_layout)
        refreshLayout.setOnRefreshListener {
            reloadHostNetwork()
            loadHome()
        }
        // Each answer about the host network ends the pull-to-refresh spinner.
        viewModel.getWdsStatus().observe(this) { refreshLayout.isRefreshing = false }

        quickAdapter = QuickAdapter(quickItems, { item: QuickItem -> openQuickItem(item) }, { item: QuickItem -> switchQuickItem(item) })
        binding.root.findViewById<RecyclerView>(R.id.quick_list).apply {
            // The speed tile spans the row; the others sit two to a row.
            layoutManager = GridLayoutManager(this@DeviceHomeActivity, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) = if (quickItems.getOrNull(position)?.id == "speed") 2 else 1
                }
            }
            adapter = quickAdapter
        }
        binding.root.findViewById<View>(R.id.mesh_entry).setOnClickListener { openMesh() }
        binding.root.findViewById<View>(R.id.cellular_entry).setOnClickListener { openCellular() }

        viewModel.getDeviceName().observe(this) { name -> if (!name.isNullOrEmpty()) setTitle(name) }
        viewModel.getDevCount().observe(this) { refreshQuickItems() }
        viewModel.getGuestWifiOn().observe(this) { refreshQuickItems() }
        viewModel.getLedsOn().observe(this) { refreshQuickItems() }
        viewModel.getMeshClients().observe(this) { refreshMesh() }
        viewModel.getSimLocked().observe(this) { locked -> if (locked == true) showPinDialog() }
        // The router asks for its quick setup until the wizard has run.
        viewModel.getWizard().observe(this) { wizard -> if (wizard == true) openQuickSetup() }
        refreshMesh()
    }

    /** The upgrade service follows a download under way on the router (a repeater's own). */
    override fun onUpgradeServiceReady() {
        super.onUpgradeServiceReady()
        viewModel.setUpgradeImpl(upgradeService)
    }

    override fun onResume() {
        super.onResume()
        onlineData?.resume()
    }

    override fun onPause() {
        super.onPause()
        onlineData?.stop()
    }

    override fun onDestroy() {
        onlineData?.release()
        super.onDestroy()
    }

    override fun onMqttReady() {
        super.onMqttReady()
        viewModel.getCmagent { onMqttChanged(it) }
        viewModel.getAllWireless { reloadHostNetwork() }
        loadHome()
    }

    /** Loads the home combo (or, where the router has none, its parts) and the client count. */
    private fun loadHome() {
        viewModel.loadHomeCombo(true, false, { onHomeLoaded() }, { refreshLayout.isRefreshing = false }, {
            supportComboCall = false
            viewModel.getSystemInfo({ onHomeLoaded() }) { _, _ -> }
            viewModel.onlineCheck()
            viewModel.loadMeshClients()
            viewModel.loadCellularStatus()
        })
        viewModel.loadDeviceList()
        loadDetect()
    }

    /**
     * What the router supports beyond its work mode, for the settings pages: the detect combo
     * (with the SIMs' data plans once the router is known to be a cellular one) feeds the menu's
     * feature states and the app's flags.
     */
    private fun loadDetect() {
        val sims = modeMenu.cellularEnabled
        simsDetected = simsDetected || sims
        viewModel.loadDetect(sims) { detect ->
            App.f().support = detect?.featureSupport
            App.f().supportIptv = detect?.iptvConfig != null
            // A detect sent before the router told of its SIMs does not know their plans.
            if (sims || !modeMenu.cellularEnabled) {
                App.f().support_cellular_data = !detect?.getCellularData.isNullOrEmpty()
            }
            App.f().has_usb_conf = detect?.usbConfig?.cfg01c00f != null
            modeMenu.getFeatureStates().apply {
                put("ddns", detect?.ddns != null)
                put("online", detect?.onlineDetect != null)
                put("wifi_schedule", detect?.featureSupport?.wifi_schedule == true)
                put("timed_reboot", detect?.featureSupport?.system_auto_reboot == true)
                put("usb", detect?.usbConfig != null)
            }
        }
    }

    /** The work mode and what the router reported decide the menu, its tiles and rows. */
    private fun onHomeLoaded() {
        workMode = viewModel.getCurrentWorkMode() ?: workMode
        App.f().is_multi_ssid = viewModel.getMultiSsidFlag()
        val states = modeMenu.getFeatureStates()
        modeMenu = ModeMenu(workMode, false)
        modeMenu.getFeatureStates().putAll(states)
        modeMenu.setCellularEnabled(viewModel.getCellularDetail().value != null)
        modeMenu.setParentalControl(viewModel.isParentalSupported())
        modeMenu.setConnected(viewModel.getOnline().value == true)
        // conf.get_system's upgrade is "1" where the router takes its firmware from the app.
        modeMenu.setFirmwareEnabled(viewModel.getUpgrade() == "1")
        App.f().supportComboCall = supportComboCall
        App.f().not_support_sms = viewModel.getSms() == "0"
        // The guest network is on while one of its interfaces is enabled.
        val guest = viewModel.getWifiDevInfo().value
        viewModel.getGuestWifiOn().value = listOfNotNull(guest?.wlan02, guest?.wlan12, guest?.wlan22).any { it.disabled != 1 }
        binding.root.findViewById<View>(R.id.cellular_entry).visibility = if (modeMenu.cellularEnabled) View.VISIBLE else View.GONE
        startSpeed()
        refreshQuickItems()
        refreshSettings()
        // The first detect went out before the router told of its SIMs.
        if (modeMenu.cellularEnabled && !simsDetected) loadDetect()
    }

    /**
     * The speed tile's reads, once, where the tile shows (router and WISP modes): with the combo
     * call the traffic of the interface the router is online through, otherwise each online
     * interface's status.
     */
    private fun startSpeed() {
        if (onlineData != null || !modeMenu.isRouterOrWisp()) return
        onlineData = OnlineDataHelper(viewModel, supportComboCall, supportComboCall, viewModel.getOnlineInterfaces()).apply {
            speedInfo.observe(this@DeviceHomeActivity) { refreshQuickItems() }
        }
    }

    private fun refreshQuickItems() {
        if (!::quickAdapter.isInitialized) return
        val online = viewModel.getOnlineInterfaces()?.firstOrNull()
        val items = modeMenu.buildQuickItems(
            this, viewModel.getDevCount().value, viewModel.getDevInfo().value,
            viewModel.getGuestWifiOn().value, viewModel.getLedCtlOn().value, viewModel.getLedsOn().value,
            viewModel.getOnline().value, onlineData?.speedInfo?.value, viewModel.getHostNetwork(),
            OnlineStatusInfo(online, null, viewModel.getCellularDetail().value)
        )
        quickItems.clear()
        @Suppress("UNCHECKED_CAST")
        quickItems.addAll(items as List<QuickItem>)
        quickAdapter.notifyDataSetChanged()
    }

    /** The basic settings rows, then the row that opens every setting. */
    private fun refreshSettings() {
        val list = binding.root.findViewById<LinearLayout>(R.id.setting_list)
        list.removeAllViews()
        @Suppress("UNCHECKED_CAST")
        (modeMenu.buildBasicSettings(this) as List<SettingItem>).forEach { item ->
            list.addView(createSettingRow(item.name, item.id) { openSettings(item) })
        }
        list.addView(createSettingRow(getString(R.string.all_settings), "all") { openSettings(null) })
    }

    private fun createSettingRow(name: String, id: String, onClick: () -> Unit): View {
        val row = ItemSettingBinding.inflate(layoutInflater)
        // The same icons as the settings list: mipmap icon_setting_<id>, else the default.
        val resId = resources.getIdentifier("$packageName:mipmap/icon_setting_$id", null, null)
        row.settingIcon.setImageResource(if (resId != 0) resId else R.mipmap.icon_setting_default)
        row.settingTitle.text = name
        row.root.setOnClickListener { onClick() }
        return row.root
    }

    private fun refreshMesh() {
        val nodes = viewModel.getMeshClients().value ?: meshList
        val entry = binding.root.findViewById<AppCompatTextView>(R.id.mesh_entry)
        // The router lists itself among its nodes, so a mesh has more than one.
        entry.visibility = if ((nodes?.size ?: 0) > 1) View.VISIBLE else View.GONE
        entry.text = getString(R.string.mesh_nodes, nodes?.size ?: 0)
    }

    /** A tile's tap opens the page its id names. */
    private fun openQuickItem(item: QuickItem) {
        when (item.id) {
            "clients" -> {
                val intent = buildDeviceIntent()
                intent.putExtra("client_num", viewModel.getDevCount().value ?: 0)
                intent.putExtra("wifi_info", viewModel.getWifiConfig())
                intent.putExtra("support_get_devlist_ex", viewModel.isDevListLoaded())
                intent.putExtra("support_parental_control", viewModel.isParentalSupported())
                goTo(intent.setClass(this, ClientsActivity::class.java))
            }
            "parent" -> goTo(buildDeviceIntent().setClass(this, GroupListActivity::class.java))
            "wifi" -> openWifi(wifiIntent())
            "guest" -> openGuestWifi(wifiIntent())
            "host_network" -> {
                val intent = buildDeviceIntent()
                intent.putExtra("support_mlo", viewModel.isMldSupported())
                openHostNetwork(intent)
            }
            "speed" -> {
                val intent = buildDeviceIntent()
                intent.putExtra("type_detail", viewModel.getOnlineInterfaces()?.firstOrNull())
                openMoreDetails(intent)
            }
            "led" -> switchQuickItem(item)
        }
    }

    /** A tile's switch: the guest network and the LEDs. */
    private fun switchQuickItem(item: QuickItem) {
        when (item.id) {
            "guest" -> viewModel.setGuestWifi(item.detail.enable != true) { }
            "led" -> viewModel.setLeds(viewModel.getLedsOn().value != true, false)
            else -> openQuickItem(item)
        }
    }

    private fun wifiIntent(): Intent = buildDeviceIntent().apply {
        putExtra("wifi_config_info", viewModel.getWifiConfig())
        putExtra("is_single_wlan", viewModel.isWlan00Only())
        putExtra("device_wisp_enable", viewModel.getOnlineInterfaces()?.contains("wisp") == true)
    }

    private fun openWifi(intent: Intent) {
        goTo(intent.setClass(this, if (App.f().is_multi_ssid == true) MultiSsidWifiActivity::class.java else WifiActivity::class.java))
    }

    private fun openGuestWifi(intent: Intent) {
        goTo(intent.setClass(this, GuestWifiActivity::class.java))
    }

    private fun openHostNetwork(intent: Intent) {
        goTo(intent.setClass(this, HostNetworkSettingActivity::class.java))
    }

    private fun openMoreDetails(intent: Intent) {
        goTo(intent.setClass(this, MoreDetailsActivity::class.java))
    }

    /**
     * AllSettingsActivity with the full settings list; with [item], the page it opens for that
     * item (the extra open_setting).
     */
    private fun openSettings(item: SettingItem?) {
        val intent = buildDeviceIntent()
        intent.putExtra("settings_list", ArrayList(modeMenu.buildSettingItems(this)))
        intent.putExtra("wifi_config_info", viewModel.getWifiConfig())
        intent.putExtra("is_cellular_router", modeMenu.cellularEnabled)
        intent.putExtra("required_pin_sim_slot", if (viewModel.getSimLocked().value == true) viewModel.getCellularDetail().value?.simslot ?: "" else null)
        intent.putExtra("is_single_wlan", viewModel.isWlan00Only())
        intent.putExtra("device_wisp_enable", viewModel.getOnlineInterfaces()?.contains("wisp") == true)
        // The firmware page reads these: one combined status call, and the mesh nodes' versions.
        intent.putExtra("is_support_combo_call", supportComboCall)
        intent.putExtra("is_mesh_router", !viewModel.getMeshClients().value.isNullOrEmpty())
        intent.putExtra("open_setting", item)
        openAllSettings(intent)
    }

    private fun openAllSettings(intent: Intent) {
        goTo(intent.setClass(this, AllSettingsActivity::class.java))
    }

    private fun openMesh() {
        val intent = buildDeviceIntent()
        intent.putExtra("device_model_with_version", modelWithVersion())
        goTo(intent.setClass(this, MeshHomeActivity::class.java))
    }

    /** A locked SIM asks for its PIN first; otherwise the cellular page opens. */
    private fun openCellular() {
        if (viewModel.getSimLocked().value == true) {
            showPinDialog()
            return
        }
        val intent = buildDeviceIntent()
        goTo(intent.setClass(this, CellularDetailActivity::class.java))
    }

    private fun openQuickSetup() {
        val intent = buildDeviceIntent()
        intent.putExtra("device_info", viewModel.getDevInfo().value)
        intent.putExtra("is_cellular_router", modeMenu.cellularEnabled)
        intent.putExtra("support_mlo", viewModel.isMldSupported())
        intent.putExtra("support_6g", viewModel.isWlan20Supported())
        // The time zone step offers the automatic upgrade where the wizard sets it.
        intent.putExtra("support_firmware_upgrade", App.f().support?.qstep_auto_upgrade == true)
        goTo(intent.setClass(this, QuickSetupActivity::class.java))
    }

    private fun openManagement() {
        val intent = buildDeviceIntent()
        intent.putExtra("device_bound", getIntent().getBooleanExtra("device_bound", false))
        intent.putExtra("device_country", viewModel.getCountry())
        intent.putStringArrayListExtra("online_iface", viewModel.getOnlineInterfaces())
        intent.putExtra("device_model_with_version", modelWithVersion())
        intent.putExtra("is_support_combo_call", supportComboCall)
        goTo(intent.setClass(this, DeviceManagementActivity::class.java))
    }

    /** The model and the firmware version, as the detail pages show them. */
    private fun modelWithVersion(): String =
        listOfNotNull(viewModel.getModel() ?: deviceModel, AppUtils.trimAfterHyphen(viewModel.getRevision().value)).joinToString(" ")

    /** The SIM PIN dialog; a right PIN unlocks the SIM and closes it. */
    private fun showPinDialog() {
        if (supportFragmentManager.findFragmentByTag("sim_pin") != null) return
        viewModel.buildPinDialog(this) { pin ->
            viewModel.unlockSimPin(pin, {
                (supportFragmentManager.findFragmentByTag("sim_pin") as? DismissableDialog)?.dismissDialog()
                ToastUtil.showToastByLength(applicationContext, getString(R.string.pin_set_success))
                viewModel.loadCellularStatus()
            }, { code, msg ->
                // INVALID_PARAM is a wrong PIN; other errors show the router's message.
                val hint = if (code == Error.INVALID_PARAM.code) getString(R.string.pin_invalid_param) else msg.toString()
                ToastUtil.showToastByLength(applicationContext, hint)
            })
        }.show(supportFragmentManager, "sim_pin")
    }
}

/**
 * MQTT 状态变化时的处理
 */
internal fun DeviceHomeActivity.onMqttChanged(mqtt: Mqtt?) {
    // A null MQTT reports unavailable only while currentKey is null or empty.
    if (mqtt != null) {
        viewModel.onMqttAvailable()
    } else if (currentKey.isNullOrEmpty()) {
        viewModel.onMqttUnavailable()
    }
}

/**
 * 重新加载当前主机网络
 */
internal fun DeviceHomeActivity.reloadHostNetwork() {
    // Nothing reloads until a host network is known.
    if (viewModel.getHostNetwork() != null) {
        if (!refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = true
        }
        viewModel.getHostNetwork(viewModel.getHostNetwork()?.iface)
    }
}
