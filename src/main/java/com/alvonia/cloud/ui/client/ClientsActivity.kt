/*
 * Lists a device's clients in two ClientsFragment instances, online devices and blocked, stacked
 * in one container and switched by show and hide. Launch extras give the starting client count,
 * mesh id and Wi-Fi config, and ClientViewModel fetches the device list, paged or not as the
 * intent says. The online fragment's refresh timer is stopped and restarted around pauses, tab
 * changes, swipe refreshes and fetches. A BooleanState event either reloads at once or, when its
 * value is true, waits for the next onResume. A change in deviceCount posts
 * ClientListRefreshEvent.
 */
package com.alvonia.cloud.ui.client

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.cloud.BooleanState
import app.cloud.ClientListRefreshEvent
import app.cloud.ClientsBinding
import app.cloud.ClientViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.DeviceItem
import com.alvonia.cloud.data.WifiConfig
import com.alvonia.cloud.ui.app.RandomMacHelpActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClientsActivity : BaseActivity<ClientViewModel, ClientsBinding>(), OnClientListener {

    /**
     * Last known count, seeded from the intent. Comparing it with deviceCount means
     * ClientListRefreshEvent is posted only when the number really changes.
     */
    var clientNum: Int = 0
    var meshId: String? = null
    var wifiConfig: WifiConfig? = null

    private var wasPaused = false
    /**
     * Set by a BooleanState with value true. onResume checks it before wasPaused, so a pending
     * full reload wins over a plain timer restart.
     */
    private var needsReload = false

    private var fragmentOnline: ClientsFragment? = null
    private var fragmentBlocked: ClientsFragment? = null
    /**
     * refreshOnline reads this, so the timer runs only while the devices tab is the one shown.
     */
    private var currentType: Int = ClientsFragment.MODE_DEVICES

    init {
        setEventBusEnabled(true)
    }

    override fun getTitleBarBackground(): Drawable?
        = defaultTitleBarBackground

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        clientNum = intent.getIntExtra("client_num", 0)
        meshId = intent.getStringExtra("mesh_id")
        // On API 33 and later the typed getSerializableExtra is used; older versions use the
        // untyped call and a cast.
        wifiConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("wifi_info", WifiConfig::class.java)
        } else {
            (intent.getSerializableExtra("wifi_info") as WifiConfig?)
        }
        // clickItem reuses this intent to start ClientDetailActivity, so removing the extra keeps
        // the config from being forwarded there.
        intent.removeExtra("wifi_info")
    }

    override fun createViewModel(): ClientViewModel {
        val viewModel: ClientViewModel by viewModels()
        // Paging is on only if the launch intent sets support_get_devlist_ex; it defaults to
        // false.
        viewModel.setPaged(intent.getBooleanExtra("support_get_devlist_ex", false))
        return viewModel
    }

    override fun createBinding() = ClientsBinding.inflate(layoutInflater)

    override fun clickItem(item: DeviceItem) {
        dispatcher?.trackEvent("clients_set") {
            doNothing()
        }
        intent.setClass(this, ClientDetailActivity::class.java)
        item.fitSsidByIface(wifiConfig)
        intent.putExtra("client_info", item)
        // Comparing with true makes a null vpnEnabled value count as false.
        intent.putExtra("vpn_ctrl_enable", viewModel.vpnEnabled.value == true)
        launchIntent(intent)
    }

    private fun doNothing() {
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        showLoading()
        setupFragments()

        binding.refreshLayout.setOnRefreshListener { onSwipeRefresh() }
        binding.helpButton.setOnClickListener { openRandomMacHelp(it) }

        viewModel.deviceCount.observe(this) { onClientNumChanged(it as Int?) }
        viewModel.loading.observe(this) { onRefreshFlagChanged(it as Boolean) }
    }

    private fun setupFragments() {
        // Both fragments are created and added up front. Switching tabs only shows and hides them,
        // so each keeps its own state.
        fragmentOnline = ClientsFragment.newInstance(ClientsFragment.MODE_DEVICES, deviceMac, workMode, meshId)
        fragmentBlocked = ClientsFragment.newInstance(ClientsFragment.MODE_BLOCKED, deviceMac, workMode, meshId)

        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragmentOnline as Fragment)
            .add(R.id.fragment_container, fragmentBlocked as Fragment)
            .commit()

        // Hides the blocked fragment, so the devices list is what shows first.
        switchFragment(ClientsFragment.MODE_DEVICES)


        binding.modeGroup.setOnCheckedChangeListener { _, checkedId -> onModeChecked(checkedId) }
        // When the work mode is not a client mode the tab group is hidden and only the devices
        // list can be reached.
        if (!com.alvonia.cloud.ui.main.ModeMenu.isClientMode(workMode)) {
            binding.modeGroup.visibility = View.GONE
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // Passes no callback, unlike reloadData, so onDataLoaded does not run for this first
        // fetch.
        viewModel.fetchDevices(deviceMac, meshId, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientCtrlEvent(event: BooleanState) {
        // A true value defers the reload until onResume. False or null reloads at once.
        if (event.value == true) {
            needsReload = true
        } else {
            reloadData()
        }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
        pauseOnlineFragment()
    }

    override fun onResume() {
        super.onResume()
        // The needsReload branch leaves wasPaused set. After a pause plus a true event, this
        // resume reloads, and a later plain resume will still call refreshOnline.
        if (needsReload) {
            needsReload = false
            reloadData()
        } else if (wasPaused) {
            wasPaused = false
            refreshOnline()
        }
    }

    private fun onSwipeRefresh() {
        reloadData()
    }

    private fun openRandomMacHelp(v: View) {
        launchActivity(RandomMacHelpActivity::class.java)
    }

    private fun onModeChecked(checkedId: Int) {
        if (checkedId == R.id.rb_online) {
            switchFragment(ClientsFragment.MODE_DEVICES)
            refreshOnline()
        } else {
            switchFragment(ClientsFragment.MODE_BLOCKED)
            pauseOnlineFragment()
        }
    }

    private fun switchFragment(type: Int) {
        // Both fragments are null until setupFragments runs. Before that the call returns and
        // currentType stays unchanged.
        val f1 = fragmentOnline ?: return
        val f2 = fragmentBlocked ?: return
        currentType = type
        val tx = supportFragmentManager.beginTransaction()
        if (type == ClientsFragment.MODE_DEVICES) {
            tx.show(f1).hide(f2).commit()
        } else {
            tx.show(f2).hide(f1).commit()
        }
    }

    fun reloadData() {
        // The timer stays stopped during the fetch. Setting loading to false first means a later
        // true value reaches onRefreshFlagChanged and restarts the timer.
        pauseOnlineFragment()
        viewModel.setPage(1)
        viewModel.loading.value = false
        viewModel.fetchDevices(deviceMac, meshId) { result ->
            onDataLoaded(result as Boolean)
        }
    }

    private fun onDataLoaded(result: Boolean) {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }
        // A false result restarts the timer here. After a true result it is restarted only when
        // loading turns true.
        if (!result) {
            refreshOnline()
        }
    }

    private fun refreshOnline() {
        if (currentType == ClientsFragment.MODE_DEVICES) {
            fragmentOnline?.startRefreshTimer()
        }
    }

    fun pauseOnlineFragment() {
        fragmentOnline?.stopRefreshTimer()
    }

    private fun onClientNumChanged(count: Int?) {
        // A null count is ignored. For example, if clientNum is 3 and 5 arrives, the event is
        // posted and clientNum becomes 5; a second 5 then posts nothing.
        if (count != null && clientNum != count) {
            EventBus.getDefault().post(ClientListRefreshEvent())
            clientNum = count
        }
    }

    private fun onRefreshFlagChanged(flag: Boolean) {
        // A false flag leaves the timer as it is.
        if (flag) {
            refreshOnline()
        }
    }
}
