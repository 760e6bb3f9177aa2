/*
 * Shows one client device's detail screen and lets the user toggle internet and VPN access, pin
 * the device to the top, and open its rate-limit, schedule, parental-control and info screens. The
 * device arrives as a serialized intent extra in loadDeviceInfo, and initDeviceControl then wires
 * the views and listeners. onMqttReady starts the network fetches through ClientViewModel, and in
 * the parental-control case it also starts a one-second loop that updates the online-duration
 * title. Event-bus handlers either refetch the device at once or set flags that onResume turns
 * into fresh fetches when the user comes back from a child screen.
 */
package com.alvonia.cloud.ui.client

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.cloud.AppUtils
import app.cloud.BooleanState
import app.cloud.ClickUtils
import app.cloud.ClientViewModel
import app.cloud.DeviceDetailBinding4 as DeviceDetailBinding
import app.cloud.GroupAddEvent
import app.cloud.GroupChangeEvent
import app.cloud.PinToTopEvent
import app.cloud.RateLimitChangedEvent
import app.cloud.ScheduleSavedEvent
import app.cloud.Analytics
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.DeviceItem
import com.alvonia.cloud.data.GroupConfig
import com.alvonia.cloud.ui.parent.GroupListActivity
import com.alvonia.cloud.ui.parent.ParentControlActivity
import com.alvonia.cloudapp.BR
import com.alvonia.cloudapp.R
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClientDetailActivity : BaseActivity<ClientViewModel, DeviceDetailBinding>() {

    private var deviceItem: DeviceItem? = null
    private var vpnCtrlEnabled = false
    private var supportParentalControl = false
    private var groupConfig: GroupConfig? = null
    /**
     * Running online time in seconds; formatOnlineDuration resets it from a parsed value or adds
     * one per call.
     */
    private var onlineSeconds: Long = 0
    private var repeatingJob: Job? = null
    /**
     * Counts one-second ticks of the repeating job so that every tenth tick can trigger a device
     * reload.
     */
    private var tickCount = 0
    /**
     * Set only when a device-info fetch succeeds, and passed on to ClientInfoActivity as
     * "support_get_devinfo".
     */
    private var supportDeviceInfo = false

    /**
     * These three flags are set by event handlers while a child screen is open, and onResume reads
     * them to refetch the matching data.
     */
    private var needRateLimitRefresh = false
    private var needScheduleRefresh = false
    private var needGroupRefresh = false

    init {
        // Runs at construction, so event delivery is configured before any lifecycle callback.
        setEventBusEnabled(true)
    }

    override fun getTitleBarBackground(): Drawable? {
        return getDrawable(R.drawable.c)
    }

    override fun createViewModel(): ClientViewModel {
        val model: ClientViewModel by viewModels()
        return model
    }

    override fun createBinding(): DeviceDetailBinding {
        // Binding variable 59 is the view model, 7 is the device item
        return DeviceDetailBinding.inflate(layoutInflater).apply {
            setVariable(BR.viewModel, viewModel)
            setVariable(7, deviceItem)
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        deviceItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("client_info", DeviceItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("client_info") as DeviceItem?
        }
        // The activity later reuses this same intent to launch other screens with setClass, so
        // dropping the serialized device keeps it out of those launches.
        intent.removeExtra("client_info")
        // If the caller gave no "vpn_ctrl_enable" extra, the device's own vpn flag decides whether
        // the VPN row is shown.
        vpnCtrlEnabled = intent.getBooleanExtra("vpn_ctrl_enable", deviceItem?.vpn == true)
        supportParentalControl = intent.getBooleanExtra("support_parental_control", false)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        binding.refreshLayout.isEnabled = false
        bindListeners()
    }

    private fun bindListeners() {
        binding.listItem.typeIcon.setImageResource(DeviceCatalog.helper.getDeviceIcon(this, deviceItem?.devtype))
        binding.listItem.brandIcon.setImageResource(DeviceCatalog.helper.getBrandIcon(this, deviceItem?.brand))
        // Seeds the view model with the device's current values so the toggle listeners below can
        // tell a real change from a redundant one.
        viewModel.internetBlocked.value = deviceItem?.internet
        viewModel.vpnBlocked.value = deviceItem?.vpn
        if (!vpnCtrlEnabled) {
            binding.thirdButtonRow.root.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }
        // The whole content layout is shown only when rate limiting is available, and the first
        // card then reads enabled or disabled.
        viewModel.rateLimitEnabled.observe(this) { available ->
            if (viewModel.rateLimitAvailable) {
                binding.contentLayout.visibility = View.VISIBLE
                binding.firstCard.setValue(getString(if (available == true) R.string.enabledText else R.string.disabledText))
            } else {
                binding.contentLayout.visibility = View.GONE
            }
        }
        // With parental control, the second card shows group membership instead, so the schedule
        // observer is not attached.
        if (!supportParentalControl) {
            viewModel.scheduleEnabled.observe(this) { available ->
                if (viewModel.scheduleAvailable) {
                    binding.secondCard.setValue(getString(if (available == true) R.string.enabledText else R.string.disabledText))
                } else {
                    binding.bottomLayout.visibility = View.GONE
                }
            }
        }
        // A pinToTopIndex of -1 means not pinned, and any other value turns the switch on.
        binding.firstButtonRow.setChecked(deviceItem?.pinToTopIndex != -1)
        binding.listItem.clientInfoEntry.setOnClickListener { v ->
            openActivity(createIntent().apply {
                setClass(this@ClientDetailActivity, ClientInfoActivity::class.java)
                putExtra("client_mac", deviceItem?.macaddr)
                putExtra("client_name", deviceItem?.getName())
                putExtra("client_device_type", deviceItem?.devtype)
                putExtra("client_device_brand", deviceItem?.brand)
                putExtra("support_get_devinfo", supportDeviceInfo)
            })
        }
        binding.secondButtonRow.toggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != viewModel.internetBlocked.value) {
                deviceItem?.let { device ->
                    device.macaddr?.let { mac ->
                        viewModel.setInternetBlocked(isChecked, mac, device.mesh?.id, {
                            // onClientCtrlEvent below also receives BooleanState, so posting it
                            // leads to a device refetch after the change succeeds.
                            EventBus.getDefault().post(BooleanState(true))
                            deviceItem?.internet = isChecked
                            // Re-binds the updated device so the layout reflects the new internet
                            // flag right away.
                            binding.setVariable(7, deviceItem)
                            binding.executePendingBindings()
                        }, {})
                    }
                }
            }
        }
        binding.thirdButtonRow.toggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != viewModel.vpnBlocked.value) {
                deviceItem?.let { device ->
                    device.macaddr?.let { mac ->
                        viewModel.setVpnBlocked(isChecked, mac, device.mesh?.id) {
                            EventBus.getDefault().post(BooleanState(true))
                        }
                    }
                }
            }
        }
        binding.firstButtonRow.toggle.setOnCheckedChangeListener { button, isChecked ->
            if (ClickUtils.isFastClickView(button)) {
                // A dropped repeat tap puts the switch back to the state that was sent.
                if (button.isPressed) button.isChecked = !isChecked
                return@setOnCheckedChangeListener
            }
            // Only a user press sends the pin request, so programmatic setChecked calls such as
            // the initial state or the fast-click revert are ignored.
            if (button.isPressed) {
                deviceItem?.macaddr?.let { mac ->
                    viewModel.setPinnedToTop(deviceMac, mac, isChecked)
                    EventBus.getDefault().post(PinToTopEvent())
                }
            }
        }
        binding.firstCard.root.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            if (viewModel.rateLimitAvailable) {
                intent.putExtra("client_mac", deviceItem?.macaddr)
                intent.putExtra("rate_limit_info", viewModel.rateLimit.value as Serializable?)
                intent.setClass(this, RateLimitActivity::class.java)
                openActivity(intent)
            }
        }
        binding.secondCard.root.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            if (supportParentalControl) {
                if (groupConfig != null) {
                    Analytics.trackEvent("clients_set_parental_join") {
                    }
                    intent.putExtra("group_name", groupConfig?.name)
                    intent.putExtra("group_desc", groupConfig?.desc)
                    if (!groupConfig?.maclist.isNullOrEmpty()) {
                        // The extra needs an ArrayList, so the group's mac list is cast to one
                        // before it is attached.
                        intent.putStringArrayListExtra("group_mac_list", groupConfig?.maclist as ArrayList<String>)
                    }
                    intent.setClass(this, ParentControlActivity::class.java)
                } else {
                    Analytics.trackEvent("clients_set_parental_notjoin") {
                    }
                    intent.setClass(this, GroupListActivity::class.java)
                }
                openActivity(intent)
            } else if (viewModel.scheduleAvailable) {
                intent.putExtra("client_mac", deviceItem?.macaddr)
                intent.setClass(this, ClientScheduleActivity::class.java)
                openActivity(intent)
            }
        }
    }

    /**
     * Runs the first fetches once the messaging connection is ready, starting with the rate limit
     * for this MAC.
     */
    override fun onMqttReady() {
        super.onMqttReady()
        deviceItem?.macaddr?.let { mac ->
            viewModel.fetchRateLimit(mac) {}
            if (supportParentalControl) {
                binding.secondCard.setTitle(getString(R.string.parentalControl))
                binding.secondCard.setValue("")
                viewModel.fetchParentalGroups { configs ->
                    groupConfig = findGroupForMac(mac, configs as List<GroupConfig>?)
                    if (groupConfig != null) {
                        binding.secondCard.setValue(getString(R.string.groupJoined))
                    } else {
                        binding.secondCard.setValue(getString(R.string.groupNotJoined))
                    }
                }
                // The success and failure callbacks both set the title and start the ticking loop,
                // but only success marks device info as supported and re-binds the device.
                viewModel.fetchDeviceInfo(mac, { item ->
                    item?.let { bindDevice(it as DeviceItem) }
                    setTitle(getString(R.string.onlineDuration, formatOnlineDuration(deviceItem?.online)))
                    startRepeatingTask()
                    binding.setVariable(7, deviceItem)
                    binding.executePendingBindings()
                    supportDeviceInfo = true
                }, {
                    setTitle(getString(R.string.onlineDuration, formatOnlineDuration(deviceItem?.online)))
                    startRepeatingTask()
                })
            } else {
                binding.secondCard.setTitle(getString(R.string.schedule))
                binding.secondCard.setValue(getString(R.string.disabledText))
                viewModel.fetchSchedule(mac)
            }
        }
    }

    private fun startRepeatingTask() {
        // Cancels any earlier loop so that only one job updates the title.
        repeatingJob?.cancel()
        repeatingJob = lifecycleScope.launch {
            while (isActive) {
                delay(1000)
                tickCount++
                // Reload the device from the router every ten ticks
                if (tickCount >= 10) {
                    tickCount = 0
                    fetchDeviceDetail()
                }
                // Calling without an argument adds one second to onlineSeconds on every tick.
                setTitle(getString(R.string.onlineDuration, formatOnlineDuration()))
            }
        }
    }

    private fun bindDevice(item: DeviceItem) {
        val oldType = deviceItem?.devtype
        val oldBrand = deviceItem?.brand
        deviceItem = item
        // A refreshed item with an empty type or brand keeps the previous value, so the icons do
        // not fall back to a default.
        if (item.devtype.isNullOrEmpty()) deviceItem?.devtype = oldType
        if (item.brand.isNullOrEmpty()) deviceItem?.brand = oldBrand
        binding.listItem.typeIcon.setImageResource(DeviceCatalog.helper.getDeviceIcon(this, deviceItem?.devtype))
        binding.listItem.brandIcon.setImageResource(DeviceCatalog.helper.getBrandIcon(this, deviceItem?.brand))
    }

    private fun findGroupForMac(macAddr: String, groups: List<GroupConfig>?): GroupConfig? {
        // Returns the first group whose mac list contains the address, or null when groups is null
        // or none match.
        return groups?.firstOrNull { it.maclist?.contains(macAddr) == true }
    }

    private fun fetchDeviceDetail() {
        // Reloads only while the device's internet flag is true, and otherwise does nothing.
        if (deviceItem?.internet != true) return
        deviceItem?.macaddr?.let { macAddr ->
            viewModel.fetchDeviceInfo(macAddr, { refreshedDevice ->
                refreshedDevice?.let { bindDevice(it as DeviceItem) }
                binding.setVariable(7, deviceItem)
                binding.executePendingBindings()
            }, {})
        }
    }

    private fun formatOnlineDuration(onlineStr: String? = null): String {
        if (!onlineStr.isNullOrEmpty()) {
            // A non-numeric string gives 0, so the counter restarts from zero.
            val parsedOnlineSeconds = onlineStr.toLongOrNull()
            onlineSeconds = parsedOnlineSeconds ?: 0L
        } else {
            onlineSeconds++
        }
        // requireNoNulls throws IllegalArgumentException if any field from splitDurationDHMS is
        // null.
        val timeArray = AppUtils.splitDurationDHMS(onlineSeconds).requireNoNulls()
        return buildString {
            // Index 0 is shown as days. For example, [0, 1, 5, 30] gives "01:05:30", [1, 0, 0, 9]
            // gives "1 day 00:00:09" with the singular string, and [2, 3, 4, 5] gives "2 days
            // 03:04:05".
            if (timeArray[0] == 0L) {
                append("")
            } else if (timeArray[0] > 1) {
                append(timeArray[0]).append(" ").append(getString(R.string.durationDays)).append(" ")
            } else {
                append(timeArray[0]).append(" ").append(getString(R.string.durationDay)).append(" ")
            }

            // Each of the remaining three fields is padded to two digits when it is 9 or less.
            append(if (timeArray[1] > 9) timeArray[1] else "0${timeArray[1]}").append(":")
            append(if (timeArray[2] > 9) timeArray[2] else "0${timeArray[2]}").append(":")
            append(if (timeArray[3] > 9) timeArray[3] else "0${timeArray[3]}")
        }
    }

    /**
     * Handlers run on the main thread, where touching the binding is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientCtrlEvent(event: BooleanState) {
        // Refetches the device after an internet or VPN toggle succeeds on this screen.
        fetchDeviceDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientRateLimitEvent(event: RateLimitChangedEvent) {
        // The rate-limit screen saved a change, so onResume will fetch the rate limit again.
        needRateLimitRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientScheduleEvent(event: ScheduleSavedEvent) {
        needScheduleRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupAddDeleteEvent(event: GroupAddEvent) {
        // Group additions and group changes both lead to a fresh group lookup on resume.
        needGroupRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupChangeEvent(event: GroupChangeEvent) {
        needGroupRefresh = true
    }

    /**
     * Styles the title text only and leaves the tips icon untouched.
     */
    override fun layoutTitleTips(textTitle: AppCompatTextView, titleTips: AppCompatImageView) {
        textTitle.textSize = 16F
        textTitle.setTextColor(resources.getColor(R.color.titleText))
        textTitle.setTypeface(null, Typeface.NORMAL)
    }

    override fun onResume() {
        super.onResume()
        deviceItem?.macaddr?.let { mac ->
            if (needRateLimitRefresh) {
                viewModel.fetchRateLimit(mac) {}
            }
            if (needScheduleRefresh) {
                viewModel.fetchSchedule(mac)
            }
            if (needGroupRefresh) {
                // Unlike onMqttReady, only the joined label is set here, so the card keeps its
                // previous text when no group matches.
                viewModel.fetchParentalGroups { configs ->
                    groupConfig = findGroupForMac(mac, configs as List<GroupConfig>?)
                    if (groupConfig != null) {
                        binding.secondCard.setValue(getString(R.string.groupJoined))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the title loop so no further ticks or device fetches start after destruction.
        repeatingJob?.cancel()
        repeatingJob = null
    }
}
