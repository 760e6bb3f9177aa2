/*
 * Shows an options screen for one client device that arrives serialized in the launching intent,
 * and sends the user's changes through ClientViewModel. loadDeviceInfo reads the client and its
 * flags from the intent, initDeviceControl sets the title, attachContentFragment inflates the
 * layout and wires the listeners, and onMqttReady fetches the rate limit plus either the parental
 * groups or the schedule. Toggle changes post BooleanState(false) on the default EventBus once the
 * view model calls back. Events from the rate limit, schedule and group screens only set flags,
 * which onResume turns into refetches. Row three means parental control when
 * supportParentalControl is true and the client schedule otherwise.
 */
package com.alvonia.cloud.ui.client

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.viewModels
import app.cloud.Analytics
import app.cloud.BooleanState
import app.cloud.ClickUtils
import app.cloud.ClientViewModel
import app.cloud.GroupAddEvent
import app.cloud.GroupChangeEvent
import app.cloud.InputDialogFragment
import app.cloud.OptionsBinding
import app.cloud.PinToTopChangedEvent
import app.cloud.RateLimitChangedEvent
import app.cloud.ScheduleSavedEvent
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.base.BaseBottomActivity
import com.alvonia.cloud.data.DeviceItem
import com.alvonia.cloud.data.GroupConfig
import com.alvonia.cloud.ui.parent.GroupListActivity
import com.alvonia.cloud.ui.parent.ParentControlActivity
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClientOperationActivity : BaseBottomActivity<ClientViewModel>() {

    private lateinit var clientOpBinding: OptionsBinding
    /**
     * Null when the intent has no "client_info"; every action keyed on macaddr then does nothing.
     */
    private var clientItem: DeviceItem? = null
    private var clientName: String? = null
    /**
     * Only decides whether the VPN switch can be touched; the switch's value comes from the
     * vpnEnabled LiveData.
     */
    private var vpnCtrlEnabled: Boolean = false
    private var supportParentalControl: Boolean = false
    /**
     * The group whose maclist holds this client's mac, or null; it picks the screen that row three
     * opens.
     */
    private var groupConfig: com.alvonia.cloud.data.GroupConfig? = null

    /**
     * Set by the EventBus handlers below and cleared in onResume just before the matching refetch.
     */
    private var rateLimitChanged = false
    private var scheduleChanged = false
    private var groupChanged = false

    init {
        // Set at construction, so the flag is in place before any lifecycle callback runs; the
        // @Subscribe handlers below depend on bus delivery.
        setEventBusEnabled(true)
    }

    override fun attachContentFragment() {
        clientOpBinding = OptionsBinding.inflate(layoutInflater).apply {
            // 59 is the generated binding id of the view model variable
            setVariable(BR.viewModel, viewModel)
        }
        binding.toolbar.container.addView(clientOpBinding.root)
        // Must follow the inflate: onContentReady reads the lateinit clientOpBinding and would
        // throw if it ran earlier.
        onContentReady()
    }

    override fun onContentReady() {
        // Seeds the LiveData that the switch listeners compare against; a null client leaves both
        // values null.
        viewModel.internetBlocked.value = clientItem?.internet
        viewModel.vpnEnabled.value = clientItem?.vpn
        clientOpBinding.footerView.toggle.isEnabled = vpnCtrlEnabled
        viewModel.rateLimitEnabled.observe(this) { updateRateLimitVisibility(it as Boolean?) }
        // The schedule label only matters when row three shows the schedule, so it is observed
        // only then.
        if (!supportParentalControl) {
            viewModel.scheduleEnabled.observe(this) { updateScheduleVisibility(it as Boolean?) }
        }
        // Runs before the pin listener is attached, so it sends no request. -1 means not pinned:
        // index 0 gives checked, and a null client gives null != -1, which is also checked.
        clientOpBinding.titleView.setChecked(clientItem?.pinToTopIndex != -1)
        clientOpBinding.rowOne.root.setOnClickListener {
            onRenameClick(it)
        }
        clientOpBinding.subtitleView.toggle.setOnCheckedChangeListener { buttonView, isChecked -> setInternetAccess(buttonView, isChecked) }
        clientOpBinding.footerView.toggle.setOnCheckedChangeListener { buttonView, isChecked -> setVpnAccess(buttonView, isChecked) }
        clientOpBinding.titleView.toggle.setOnCheckedChangeListener { buttonView, isChecked -> onPinToTopChanged(buttonView, isChecked) }
        clientOpBinding.rowTwo.root.setOnClickListener {
            openRateLimit(it)
        }
        clientOpBinding.rowThree.root.setOnClickListener {
            openParentalControl(it)
        }
    }

    private fun onRenameClick(view: View) {
        val title = getString(R.string.rename_client)
        val dialog = InputDialogFragment.Factory.create(title, clientName.orEmpty()) { newName -> this@ClientOperationActivity.renameClient(newName) }
        dialog.show(supportFragmentManager, "modify_client_name")
    }

    private fun renameClient(newName: String?) {
        // Sends a request only for a real change with a known mac; submitting the unchanged name
        // or null does nothing.
        if (newName != null && clientItem?.macaddr != null && clientName != newName) {
            viewModel.renameDevice(newName, clientItem?.macaddr!!, clientItem?.devtype, clientItem?.brand) { onClientRenamed(newName) }
        }
    }

    private fun onClientRenamed(newName: String) {
        // Name and title change only when the view model invokes this callback, not when the
        // dialog closes.
        clientName = newName
        setTitleText(newName)
        EventBus.getDefault().post(BooleanState(false))
    }

    private fun setInternetAccess(buttonView: CompoundButton, isChecked: Boolean) {
        // Sends a request only when the switch differs from the stored value. A null stored value
        // always counts as different.
        if (isChecked != viewModel.internetBlocked.value) {
            clientItem?.macaddr?.let {
                // The mesh id may be null. The failure callback is empty, so a failed request
                // leaves the switch as the user set it.
                viewModel.setInternetBlocked(isChecked, it, clientItem?.mesh?.id, { notifyClientChanged() }, {})
            }
        }
    }

    private fun notifyClientChanged() {
        EventBus.getDefault().post(BooleanState(false))
    }

    private fun setVpnAccess(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked != viewModel.vpnEnabled.value) {
            clientItem?.macaddr?.let { viewModel.setVpnBlocked(isChecked, it,  clientItem?.mesh?.id) {
                notifyVpnChanged()
            } }
        }
    }

    private fun notifyVpnChanged() {
        EventBus.getDefault().post(BooleanState(false))
    }

    private fun onPinToTopChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (ClickUtils.isDuplicateClick(buttonView)) {
            // A dropped repeat tap puts the switch back to the state that was sent.
            if (buttonView.isPressed) buttonView.isChecked = !isChecked
            return
        }
        // isPressed keeps programmatic changes, such as the initial setChecked, from sending a
        // request.
        if (buttonView.isPressed && clientItem?.macaddr != null) {
            viewModel.setPinnedToTop(deviceMac, clientItem?.macaddr!!, isChecked)
            // Posted right after the request is handed to the view model, without waiting for any
            // result.
            EventBus.getDefault().post(PinToTopChangedEvent())
        }
    }

    private fun openRateLimit(view: View) {
        if (ClickUtils.isFastClick()) return
        if (viewModel.rateLimitAvailable) {
            // Reuses this activity's own intent, so the extras read in loadDeviceInfo, except the
            // removed client_info, go along to the next screen.
            intent.putExtra("client_mac", clientItem?.macaddr)
            intent.setClass(this, RateLimitActivity::class.java)
            startIntent(intent)
        }
    }

    private fun openParentalControl(view: View) {
        if (ClickUtils.isFastClick()) return
        if (supportParentalControl) {
            val group = groupConfig
            if (group != null) {
                Analytics.trackEvent("clients_set_parental_join") { ignoreParentalJoin() }
                intent.putExtra("group_name", group.name)
                intent.putExtra("group_desc", group.desc)
                val macList = group.maclist
                // The mac list is attached only when non-empty; for a null or empty list the
                // receiving screen finds no "group_mac_list" extra.
                if (!macList.isNullOrEmpty()) {
                    intent.putStringArrayListExtra("group_mac_list", macList as java.util.ArrayList<String>)
                }
                intent.setClass(this, ParentControlActivity::class.java)
            } else {
                Analytics.trackEvent("clients_set_parental_notjoin") { ignoreParentalNotJoin() }
                intent.setClass(this, GroupListActivity::class.java)
            }
            startIntent(intent)
        } else if (viewModel.scheduleAvailable) {
            intent.putExtra("client_mac", clientItem?.macaddr)
            intent.setClass(this, ClientScheduleActivity::class.java)
            startIntent(intent)
        }
    }

    private fun ignoreParentalJoin() {
    }

    private fun ignoreParentalNotJoin() {
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // API 33 and later use the typed lookup; older versions use the untyped call and a
        // nullable cast.
        clientItem = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("client_info", DeviceItem::class.java)
        } else {
            intent.getSerializableExtra("client_info") as DeviceItem?
        }
        // Removed after reading, so the serialized client is not carried along when this intent is
        // reused to start other screens.
        intent.removeExtra("client_info")
        // If the extra is absent, the VPN switch is enabled only when the client already has vpn
        // set to true.
        vpnCtrlEnabled = intent.getBooleanExtra("vpn_ctrl_enable", clientItem?.vpn == true)
        supportParentalControl = intent.getBooleanExtra("support_parental_control", false)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        clientName = clientItem?.getName() ?: getString(R.string.unknown_client)
        setTitleText(clientName.toString())
    }

    override fun onMqttReady() {
        super.onMqttReady()
        val mac = clientItem?.macaddr
        // Without a mac nothing is fetched, and row three keeps its layout defaults.
        if (mac != null) {
            viewModel.fetchRateLimit(mac) {}
            if (supportParentalControl) {
                clientOpBinding.rowThree.setTitle(getString(R.string.parental_control))
                // Cleared until the group lookup answers with joined or not joined.
                clientOpBinding.rowThree.setValue("")
                viewModel.fetchParentalGroups { groups -> applyGroupResult(mac, groups as List<GroupConfig>?) }
            } else {
                clientOpBinding.rowThree.setTitle(getString(R.string.client_schedule))
                // Shows "disabled" until the scheduleEnabled observer reports the fetched state.
                clientOpBinding.rowThree.setValue(getString(R.string.disabled))
                viewModel.fetchSchedule(mac)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientRateLimitEvent(event: RateLimitChangedEvent) {
        // Handlers only set flags. The refetch happens once in onResume on return.
        rateLimitChanged = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientScheduleEvent(event: ScheduleSavedEvent) {
        scheduleChanged = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupAddDeleteEvent(event: GroupAddEvent) {
        groupChanged = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupChangeEvent(event: GroupChangeEvent) {
        groupChanged = true
    }

    override fun onResume() {
        super.onResume()
        // A missing mac returns before any flag is cleared, so the flags stay set.
        val mac = clientItem?.macaddr ?: return
        if (rateLimitChanged) {
            // Each flag is cleared before its fetch, so an event that arrives during the request
            // marks it dirty again.
            rateLimitChanged = false
            viewModel.fetchRateLimit(mac) {}
        }
        if (scheduleChanged) {
            scheduleChanged = false
            viewModel.fetchSchedule(mac)
        }
        if (groupChanged) {
            groupChanged = false
            viewModel.fetchParentalGroups { groups -> refreshGroupResult(mac, groups as List<GroupConfig>?) }
        }
    }

    private fun updateRateLimitVisibility(enabled: Boolean?) {
        // Availability decides visibility. A null enabled value shows as disabled, the same as
        // false.
        if (viewModel.rateLimitAvailable) {
            clientOpBinding.layoutTwo.visibility = android.view.View.VISIBLE
            val text = if (enabled == true) R.string.enabled else R.string.disabled
            clientOpBinding.rowTwo.setValue(getString(text))
        } else {
            clientOpBinding.layoutTwo.visibility = android.view.View.GONE
        }
    }

    private fun updateScheduleVisibility(enabled: Boolean?) {
        if (viewModel.scheduleAvailable) {
            val text = if (enabled == true) R.string.enabled else R.string.disabled
            clientOpBinding.rowThree.setValue(getString(text))
        } else {
            // Only hides the row; this method never makes it visible again.
            clientOpBinding.layoutThree.visibility = android.view.View.GONE
        }
    }

    private fun applyGroupResult(mac: String, groups: List<com.alvonia.cloud.data.GroupConfig>?) {
        // Caches the found group, because openParentalControl reads it later to choose the target
        // screen and its extras.
        groupConfig = findGroupForMac(mac, groups)
        if (groupConfig != null) {
            clientOpBinding.rowThree.setValue(getString(R.string.parental_joined))
        } else {
            clientOpBinding.rowThree.setValue(getString(R.string.parental_not_joined))
        }
    }

    private fun refreshGroupResult(mac: String, groups: List<com.alvonia.cloud.data.GroupConfig>?) {
        groupConfig = findGroupForMac(mac, groups)
        if (groupConfig != null) {
            clientOpBinding.rowThree.setValue(getString(R.string.parental_joined))
        } else {
            clientOpBinding.rowThree.setValue(getString(R.string.parental_not_joined))
        }
    }

    /**
     * The viewModels delegate gives an instance tied to this activity that lasts through
     * configuration changes.
     */
    override fun createViewModel(): ClientViewModel = viewModels<ClientViewModel>().value

    fun findGroupForMac(mac: String, groups: List<com.alvonia.cloud.data.GroupConfig>?): com.alvonia.cloud.data.GroupConfig? {
        if (groups == null) return null
        // Exact string match, and the first matching group wins. With groups [A(maclist null),
        // B([m]), C([m])], mac m gives B; A is skipped because its null maclist compares as not
        // true.
        return groups.firstOrNull { group -> group.maclist?.contains(mac) == true }
    }
}
