/*
 * Shows and edits the parental-control settings of one device group. It reads the group's name,
 * description and MAC list from the launching intent, asks the view model for the group config
 * once MQTT is ready, and redraws each config it receives into the online count, internet-time
 * tag, schedule list, web-filter labels and pause/unblock controls. Two observable flags,
 * blockStatus and unblockStatus, together with isBlocked, decide after a 500 ms delay whether the
 * schedule footer and web-filter area are dimmed and disabled. The same intent object is reused to
 * open child pages. Bus events either swap the config in place or set needsReload, which onResume
 * consumes.
 */
package com.alvonia.cloud.ui.parent

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.BooleanObservableValue
import app.cloud.ClickUtils
import app.cloud.EmptyStateController
import app.cloud.GroupAddEvent
import app.cloud.GroupChangeEvent
import app.cloud.Logger2
import app.cloud.MessageDialogFragment
import app.cloud.ObservableValue
import app.cloud.ParentalControlViewModel
import app.cloud.PausePopupBinding
import app.cloud.ScheduleAdapter
import app.cloud.ScheduleSavedEvent
import app.cloud.ScreenBaseBinding
import app.cloud.TimeSelectSheet
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.ClientSchedule
import com.alvonia.cloud.data.GroupConfig
import com.alvonia.cloud.ui.client.ClientScheduleActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ParentControlActivity :
    BaseActivity<ParentalControlViewModel, ScreenBaseBinding>() {

    /**
     * groupName keys every loadGroupHome and setLimits call; when it is null, onMqttReady,
     * pull-to-refresh and onResume do not load anything.
     */
    var groupName: String? = null
    var groupDesc: String? = null
    /**
     * Starts as the intent's list and is replaced by each config's maclist; it drives the device
     * count and the list passed to the clients page.
     */
    var macList: List<String>? = null

    var scheduleAdapter: ScheduleAdapter? = null
    /**
     * Set by bus events and cleared in onResume, which reloads the group once when it was set.
     */
    var needsReload = false
    /**
     * Set only in onMqttReady, so the time logged for later loads (refresh, resume) is measured
     * from that first request.
     */
    var requestStartTime = 0L

    /**
     * blockStatus is true whenever the last config had a non-empty blocktime; isBlocked is true
     * only when that pause is also flagged as blocked, and dimming needs both.
     */
    var blockStatus = ObservableValue(false)
    var unblockStatus = BooleanObservableValue(false)
    var isBlocked = false

    init {
        // Runs in the constructor, so event-bus delivery is on before any lifecycle callback.
        setEventBusEnabled(true)
    }

    override fun createBinding(): ScreenBaseBinding = ScreenBaseBinding.inflate(layoutInflater)

    override fun getTitleBarBackground(): Drawable? {

        return getDrawable(R.drawable.c)
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        groupName = intent.getStringExtra("group_name")
        groupDesc = intent.getStringExtra("group_desc")
        macList = intent.getStringArrayListExtra("group_mac_list")
        // The intent is later reused by startPage, so these extras would otherwise be forwarded to
        // child pages. The edit button puts the MAC list back only when it is needed; group_name
        // stays on the intent.
        intent.removeExtra("group_desc")
        intent.removeExtra("group_mac_list")
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        setTitle(getString(R.string.L8))
        bindSummary()
        bindClickListeners()
        // A null config is ignored. macList is assigned before showOnlineCount because that method
        // rewrites the device count from it.
        viewModel.groupConfigState.observe(this) { config ->
            config ?: return@observe
            val responseTime = System.currentTimeMillis() - requestStartTime
            Logger2.info("request time=$responseTime")
            macList = config.maclist
            showOnlineCount(config.onlineNum ?: 0)
            // A missing isInternetTime counts as true, which hides the time-limit tag.
            setInternetTimeState(config.isInternetTime != false)
            showSchedules(config.schedule)
            updateDnsRuleLabels(config.dnsrule)
            // The config's block string is passed as status, and the Boolean block argument keeps
            // its default of false.
            applyBlockState(config.blocktime, config.block)
            updateUnblockState(config.unblock)
        }
        // Dims when a pause is active and blocked. Otherwise it restores only if unblock is off.
        // Example: a timed pause that is not yet blocked (blockStatus true, isBlocked false,
        // unblock off) restores the content.
        blockStatus.observe(this) { isBlock ->
            if (isBlock == true && isBlocked) {
                scheduleDimContent()
            } else if (unblockStatus.value == false) {
                scheduleRestoreContent()
            }
        }
        // Unblock on always dims. Turning it off restores only when no blocked pause is active,
        // which mirrors the condition above.
        unblockStatus.observe(this) { isUnblock ->
            if (isUnblock == true) {
                scheduleDimContent()
            } else if (blockStatus.value == false || !isBlocked) {
                scheduleRestoreContent()
            }
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        groupName?.let { name ->
            requestStartTime = System.currentTimeMillis()
            // The progress dialog is dismissed from the load callback, so the dialog shows until
            // the view model answers.
            viewModel.loadGroupHome(name) { dismissProgressDialog() }
            showProgressDialog()
        }
    }

    fun scheduleDimContent() {
        // Each call posts a new delayed action and none is cancelled. With the same 500 ms delay
        // the action posted last runs last, so the latest dim or restore request wins.
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding.filterBar.timeLimitTag.visibility == View.VISIBLE) {
                binding.filterBar.timeLimitTag.visibility = View.GONE
            }
            setEnabledWithAlpha(binding.footerBar.root, 0.4f)
            setEnabledWithAlpha(binding.webFilterLayout.root, 0.4f)
        }, 500)
    }

    fun scheduleRestoreContent() {
        Handler(Looper.getMainLooper()).postDelayed({
            // The tag holds the Boolean from setInternetTimeState. Only an explicit false, meaning
            // internet time is off, brings the tag back; a tag that was never set leaves it
            // hidden.
            if (binding.filterBar.timeLimitTag.tag == false) {
                binding.filterBar.timeLimitTag.visibility = View.VISIBLE
            }
            setEnabledWithAlpha(binding.footerBar.root, 1f)
            setEnabledWithAlpha(binding.webFilterLayout.root, 1f)
        }, 500)
    }

    override fun createViewModel(): ParentalControlViewModel = viewModels<ParentalControlViewModel>().value

    override fun getMenuItem(): BaseActivity.AppMenuItem = BaseActivity.AppMenuItem(2, R.drawable.ic_menu_save)

    override fun onMenuSelected(anchor: View) {
        super.onMenuSelected(anchor)
        // Does nothing until a config has been loaded.
        val config = viewModel.groupConfigState.value as? GroupConfig ?: return
        val dialog = GroupManagerDialog.newInstance(config) { updatedName ->
            binding.filterBar.descText.text = updatedName
        }
        dialog.show(supportFragmentManager, "group_m")
    }

    fun bindClickListeners() {
        binding.refreshLayout.setOnRefreshListener {
            groupName?.let { name -> viewModel.loadGroupHome(name) { binding.refreshLayout.isRefreshing = false } }
        }

        binding.filterBar.editButton.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // The elvis branch runs only when macList is null or empty, so no stale list from an
            // earlier click is left on the shared intent.
            macList?.takeIf { it.isNotEmpty() }?.let {
                intent.putStringArrayListExtra("group_mac_list", it as ArrayList<String>)
            } ?: intent.removeExtra("group_mac_list")
            intent.setClass(this, ClientsManagementActivity::class.java)
            startPage(intent)
        }

        binding.settingsPanel.iconTwo.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // With no active pause this opens the duration popup. Otherwise it sends -1 as the
            // time argument and applies the returned config.
            if (!isBlocked && blockStatus.value != true) {
                showPausePopup()
            } else {
                viewModel.setLimits(groupName, -1, null) { config: GroupConfig? ->
                    applyBlockState(config?.blocktime, config?.block)
                    updateUnblockState(config?.unblock)
                }
            }
        }

        binding.settingsPanel.actionRow.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Unlike the icon above, this row still opens the popup during a timed pause that is
            // not blocked, and it never cancels one.
            if (!isBlocked) showPausePopup()
        }

        binding.settingsPanel.iconOne.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Toggles unblock by sending 1 when it is currently off and 0 when it is on. The toast
            // checks unblockStatus after updateUnblockState, so it follows the server's reply, not
            // the request.
            viewModel.setLimits(groupName, null, if (unblockStatus.value != true) 1 else 0) { config: GroupConfig? ->
                updateUnblockState(config?.unblock)
                applyBlockState(config?.blocktime, config?.block)
                if (unblockStatus.value == true) {
                    ToastUtil.showLongToastCentered(this@ParentControlActivity, getString(R.string.jc))
                }
            }
        }

        binding.webFilterLayout.firstCard.root.setOnClickListener {
            val config = viewModel.groupConfigState.value as? GroupConfig
            val blacklist = config?.blacklist
            // The web list extra is removed when empty because the shared intent may still hold
            // the other card's list from an earlier click.
            if (config != null && !blacklist.isNullOrEmpty()) {
                intent.putStringArrayListExtra("group_web_list", blacklist as ArrayList<String>)
            } else {
                intent.removeExtra("group_web_list")
            }
            // The page type tells WebFilterListActivity which list it shows, and the current
            // dnsrule goes with it. The whitelist card below differs only in list and type.
            intent.putExtra(WebFilterListActivity.getPageTypeKey(), WebFilterListActivity.getBlacklistType())
            intent.putExtra(WebFilterListActivity.getDnsRuleKey(), config?.dnsrule)
            intent.setClass(this, WebFilterListActivity::class.java)
            startPage(intent)
        }

        binding.webFilterLayout.secondCard.root.setOnClickListener {
            val config = viewModel.groupConfigState.value as? GroupConfig
            val whitelist = config?.whitelist
            if (config != null && !whitelist.isNullOrEmpty()) {
                intent.putStringArrayListExtra("group_web_list", whitelist as ArrayList<String>)
            } else {
                intent.removeExtra("group_web_list")
            }
            intent.putExtra(WebFilterListActivity.getPageTypeKey(), WebFilterListActivity.getWhitelistType())
            intent.putExtra(WebFilterListActivity.getDnsRuleKey(), config?.dnsrule)
            intent.setClass(this, WebFilterListActivity::class.java)
            startPage(intent)
        }

        binding.settingsPanel.iconFour.setOnClickListener {
            // Only shows an informational dialog. Its secondary action does nothing.
            MessageDialogFragment.FACTORY.create(
                subtitle = getString(R.string.Rc),
                stacked = true,
                centeredText = true,
                negativeLabelRes = R.string.t8,
                onSecondaryClick = { }
            ).show(supportFragmentManager, "tips_pause")
        }
    }

    private fun bindSummary() {
        binding.filterBar.deviceCountText.text = macList?.size?.toString() ?: "0"
        binding.filterBar.descText.text = groupDesc.orEmpty()
        // Called once from initDeviceControl; every call would add another divider and adapter
        // observer.
        setupScheduleList()
    }

    fun showOnlineCount(onlineNum: Int) {
        binding.filterBar.onlineText.visibility = View.VISIBLE
        // Example: 3 online uses the plural string with "3", 1 uses the singular string, and 0 or
        // a negative count disables the text and uses a third string.
        when {
            onlineNum > 1 -> {
                binding.filterBar.onlineText.isEnabled = true
                binding.filterBar.onlineText.text = getString(R.string.Ya, onlineNum.toString())
            }
            onlineNum == 1 -> {
                binding.filterBar.onlineText.isEnabled = true
                binding.filterBar.onlineText.text = getString(R.string.v8, onlineNum.toString())
            }
            else -> {
                binding.filterBar.onlineText.isEnabled = false
                binding.filterBar.onlineText.text = getString(R.string.r8)
            }
        }
        binding.filterBar.deviceCountText.text = macList?.size?.toString() ?: "0"
    }

    fun setInternetTimeState(isInternetTime: Boolean) {
        // The visibility and the tag are set together so that scheduleRestoreContent can later
        // tell whether the tag should reappear.
        binding.filterBar.timeLimitTag.visibility = if (isInternetTime) View.GONE else View.VISIBLE
        binding.filterBar.timeLimitTag.tag = isInternetTime
    }

    fun updateDnsRuleLabels(dnsrule: String?) {
        // First resets every card that does not match the rule to the R.string.mf label and colour
        // p, then marks the matching card. Example: "whitelist" resets the first card and
        // highlights the second; null or any other value resets both.
        if (dnsrule != "blacklist") {
            binding.webFilterLayout.firstCard.setValue(getString(R.string.mf))
            binding.webFilterLayout.firstCard.tvValue.setTextColor(resources.getColor(R.color.p))
        }
        if (dnsrule != "whitelist") {
            binding.webFilterLayout.secondCard.setValue(getString(R.string.mf))
            binding.webFilterLayout.secondCard.tvValue.setTextColor(resources.getColor(R.color.p))
        }
        when (dnsrule) {
            "blacklist" -> {
                binding.webFilterLayout.firstCard.setValue(getString(R.string.nf))
                binding.webFilterLayout.firstCard.tvValue.setTextColor(resources.getColor(R.color.c))
            }
            "whitelist" -> {
                binding.webFilterLayout.secondCard.setValue(getString(R.string.nf))
                binding.webFilterLayout.secondCard.tvValue.setTextColor(resources.getColor(R.color.c))
            }
        }
    }

    fun setupScheduleList() {
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        divider.setDrawable(getDrawable(R.drawable.v)!!)
        binding.footerBar.scheduleList.addItemDecoration(divider)
        binding.footerBar.addButton.setOnClickListener { openScheduleEditor() }
        binding.footerBar.editButton.setOnClickListener { openScheduleEditor() }
        binding.footerBar.titleRow.setOnClickListener { openScheduleEditor() }
        // Starts with no items. A row click opens the schedule editor, and the second callback
        // ignores its arguments.
        scheduleAdapter = ScheduleAdapter(null, { openScheduleEditor() }) { _, _ -> }
        binding.footerBar.scheduleList.adapter = scheduleAdapter
        // Registered as a data observer, so the edit button is hidden whenever the adapter reports
        // no data.
        val controller = EmptyStateController(
            binding.footerBar.scheduleList, binding.footerBar.emptyText
        ) { hasData -> binding.footerBar.editButton.visibility = if (hasData) View.VISIBLE else View.GONE }
        scheduleAdapter?.registerAdapterDataObserver(controller)
    }

    fun showSchedules(schedule: List<ClientSchedule>?) {
        // A null schedule clears the list; otherwise only the filtered schedules are shown.
        if (schedule == null) {
            scheduleAdapter?.setItems(emptyList<ClientSchedule>())
            scheduleAdapter?.notifyDataSetChanged()
        }
        else {
            scheduleAdapter?.setItems(filterEnabledSchedules(schedule))
            scheduleAdapter?.notifyDataSetChanged()
        }
    }

    // Keeps at most the first two enabled schedules.
    fun filterEnabledSchedules(schedules: List<ClientSchedule>?): List<ClientSchedule> {
        val result = ArrayList<ClientSchedule>()
        if (schedules.isNullOrEmpty()) {
            return result
        }
        for (schedule in schedules) {
            // Only the string "1" counts as enabled. Example: enabled flags 0,1,1,1 keep the
            // second and third entries, and the loop stops at two.
            if (result.size >= 2) break
            if (schedule.enabled == "1") result.add(schedule)
        }
        return result
    }

    fun openScheduleEditor() {
        // Uses the same condition that dims the footer, so the editor cannot be opened while its
        // controls are disabled.
        if ((blockStatus.value == true && isBlocked) || unblockStatus.value == true) {
            return
        }
        intent.setClass(this, ClientScheduleActivity::class.java)
        startPage(intent)
    }

    fun showPausePopup() {
        val popupBinding = PausePopupBinding.inflate(getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // The popup is anchored below the settings content. On dismiss, updatePauseIcon resets the
        // pause icon that is changed below.
        val popupView = showPopupBelow(binding.settingsPanel.contentLayout, popupBinding.root)
        popupView.setOnDismissListener { updatePauseIcon() }

        // The values 0, 10, 30 and 60 are preset minutes; -1 opens the custom time picker in
        // applyPauseDuration.
        popupBinding.F.setOnClickListener { applyPauseDuration(0, popupView) }
        popupBinding.B.setOnClickListener { applyPauseDuration(10, popupView) }
        popupBinding.C.setOnClickListener { applyPauseDuration(30, popupView) }
        popupBinding.D.setOnClickListener { applyPauseDuration(60, popupView) }
        popupBinding.E.setOnClickListener { applyPauseDuration(-1, popupView) }
        if (blockStatus.value == true) {
            binding.settingsPanel.iconThree.setImageResource(R.mipmap.p0)
        } else {
            binding.settingsPanel.iconThree.setImageResource(R.mipmap.q0)
        }
    }

    fun applyPauseDuration(time: Int, popupView: PopupWindow) {
        // The popup closes before any request, whichever option was chosen.
        popupView.dismiss()
        if (time == 0 || time == 10 || time == 30 || time == 60) {
            // Minutes are multiplied by 60, so 30 sends 1800. Only the 0 preset passes block =
            // true, so a non-empty blocktime in the reply marks the group as blocked; the other
            // presets show the blocktime in the title instead. The reply's block field is ignored
            // here.
            viewModel.setLimits(groupName, time * 60, null) { config: GroupConfig? ->
                applyBlockState(config?.blocktime, null, time == 0)
                updateUnblockState(config?.unblock)
            }
            return
        }

        // Any other value opens the picker. Its minutes are converted the same way, and here the
        // reply's block string decides isBlocked.
        TimeSelectSheet.create("Select Time", null) { minutes ->
            viewModel.setLimits(groupName, minutes * 60, null) { config: GroupConfig? ->
                applyBlockState(config?.blocktime, config?.block)
                updateUnblockState(config?.unblock)
            }
        }.show(supportFragmentManager, "timePicker")
    }

    fun applyBlockState(blocktime: String?, status: String? = null, block: Boolean? = false) {
        // An empty or null blocktime means no pause, which resets the title, the icons and both
        // block flags.
        if (blocktime.isNullOrEmpty()) {
            binding.settingsPanel.iconTwo.setImageResource(R.mipmap.r0)
            isBlocked = false
            blockStatus.value = false
            binding.settingsPanel.titleText.text = getString(R.string.R2)
            binding.settingsPanel.titleText.setTextColor(resources.getColor(R.color.a))
            binding.settingsPanel.iconThree.setImageResource(R.mipmap.n0)
            binding.settingsPanel.iconThree.visibility = View.VISIBLE
        } else {
            binding.settingsPanel.iconTwo.setImageResource(R.mipmap.s0)
            binding.settingsPanel.titleText.setTextColor(resources.getColor(R.color.c))
            binding.settingsPanel.iconThree.setImageResource(R.mipmap.o0)
            // isBlocked is assigned before blockStatus.value, so the blockStatus observer sees the
            // matching value. Example: block false with status "1" still counts as blocked and
            // hides the pause icon.
            isBlocked = (block == true) || status == "1"
            blockStatus.value = true
            if (isBlocked) {
                binding.settingsPanel.titleText.text = getString(R.string.S2)
                binding.settingsPanel.iconThree.visibility = View.GONE
            } else {
                binding.settingsPanel.titleText.text = getString(R.string.Q8, blocktime)
                binding.settingsPanel.iconThree.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Restores the pause icon after the popup changed it, based on whether a pause is active.
     */
    private fun updatePauseIcon() {
        if (blockStatus.value == true) {
            binding.settingsPanel.iconThree.setImageResource(R.mipmap.o0)
        } else {
            binding.settingsPanel.iconThree.setImageResource(R.mipmap.n0)
        }
    }

    fun updateUnblockState(unblock: String?) {
        // Only the string "1" turns unblock on; null or any other value turns it off.
        unblockStatus.value = unblock == "1"
        if (unblockStatus.value == true) {
            binding.settingsPanel.iconOne.setImageResource(R.mipmap.m0)
        } else {
            binding.settingsPanel.iconOne.setImageResource(R.mipmap.l0)
        }
    }

    fun setEnabledWithAlpha(view: View?, alpha: Float) {
        // Returns early when the root's enabled state already matches the target, meaning enabled
        // only for alpha exactly 1.0. In that case its children are not visited either.
        if (view != null && view.isEnabled == (alpha == 1.0f)) return
        // Groups are only enabled or disabled and their children are visited recursively; only
        // leaf views get the alpha, so 0.4 fades each child once, not compounded.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setEnabledWithAlpha(view.getChildAt(i), alpha)
            }
            view.isEnabled = (alpha == 1.0f)
        } else {
            view?.isEnabled = (alpha == 1.0f)
            view?.alpha = alpha
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientScheduleEvent(event: ScheduleSavedEvent) {
        // The reload is deferred to onResume, which runs when the user returns to this page.
        needsReload = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupChangeEvent(event: GroupChangeEvent) {
        val config = event.config
        // A changed config replaces the state directly, which re-runs the observer. localTime,
        // onlineNum and isInternetTime are copied from the previous config first. Any other event
        // falls back to a reload.
        if (config != null && event.changed) {
            val oldConfig = viewModel.groupConfigState.value as? GroupConfig
            config.localTime = oldConfig?.localTime
            config.onlineNum = oldConfig?.onlineNum
            config.isInternetTime = oldConfig?.isInternetTime
            viewModel.groupConfigState.value = config
        } else {
            needsReload = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupDeleteEvent(event: GroupAddEvent) {
        // Only an explicit true closes the page; null or false is ignored.
        if (event.deleted == true) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsReload) {
            // The flag is cleared before the request, so one resume triggers one reload.
            needsReload = false
            groupName?.let { name -> viewModel.loadGroupHome(name) { } }
        }
    }
}
