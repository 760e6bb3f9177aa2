/*
 * Shows one client's schedule rules in a list and lets the user add, edit or switch them on and
 * off. The client MAC and group name come from the launch intent, and loadData fetches the
 * schedule and parental config once MQTT is ready. The adapter is then kept in step by observing
 * schedule2. Add and edit both reuse this activity's own intent to start EditRuleActivity. A
 * toggle saves through the view model and posts a ScheduleSavedEvent, and onClientScheduleEvent
 * decides from that event whether to reload.
 */
package com.alvonia.cloud.ui.client

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.ClientScheduleBinding
import app.cloud.ClientViewModel
import app.cloud.ScheduleAdapter
import app.cloud.ScheduleSavedEvent
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.ClientSchedule
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClientScheduleActivity : BaseActivity<ClientViewModel, ClientScheduleBinding>() {

    /**
     * Assigned in initDeviceControl before the schedule2 observer is registered, so updateList
     * always finds it initialized.
     */
    lateinit var mAdapter: ScheduleAdapter
    var clientMac: String? = null
    var groupName: String? = null

    init {
        // Set in the initializer, so it is in place before any lifecycle callback of the base
        // class runs.
        setEventBusEnabled(true)
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        clientMac = intent.getStringExtra("client_mac")
        groupName = intent.getStringExtra("group_name")
    }

    override fun createViewModel() =
        ViewModelProvider(this).get(ClientViewModel::class.java)

    override fun createBinding() =
        ClientScheduleBinding.inflate(layoutInflater)

    fun loadData() {
        // Each value may be null on its own, and each fetch is skipped independently when its
        // extra was absent.
        clientMac?.let { viewModel.fetchSchedule(it) }
        groupName?.let { viewModel.fetchParentalConfig(it) }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()

        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDrawable(getDrawable(R.drawable.divider_line)!!)
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.setHasFixedSize(true)
        // Seeded with whatever schedule2 holds now, possibly null. Later updates arrive through
        // the observer below.
        mAdapter = ScheduleAdapter(
            viewModel.schedule2.value as List<ClientSchedule>?,
            { openEditRule(it) },
            { item, checked -> toggleSchedule(item, checked) }
        )
        binding.recyclerView.adapter = mAdapter
        viewModel.schedule2.observe(this) { updateList(it as List<ClientSchedule>?) }
        binding.addButton.setOnClickListener { onAddClick(it) }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        loadData()
    }

    private fun onAddClick(v: View) {
        if (viewModel.canAddOnlineTime()) {
            intent.setClass(this, EditRuleActivity::class.java)
            // The intent is shared with openEditRule, which puts schedule_info on it, so a rule
            // from an earlier edit would otherwise go along and the editor would not open empty.
            intent.removeExtra("schedule_info")
            intent.putExtra("client_mac", clientMac)
            launchIntent(intent)
        } else {
            ToastUtil.showLongToast(
                this, getString(
                    R.string.rule_limit_reached,
                    viewModel.getParentalCtrl()!!.online_time_limit_max.toString()
                )
            )
        }
    }

    private fun updateList(items: List<ClientSchedule>?) {
        // A null list is turned into an empty one, so the adapter is cleared rather than left
        // showing stale rows.
        if (items != null) {
            mAdapter.setItems(items)
            mAdapter.notifyDataSetChanged()
        } else {
            mAdapter.setItems(emptyList<ClientSchedule>())
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun toggleSchedule(item: ClientSchedule, checked: Boolean) {
        // The item is changed in place, so the adapter's row already holds the new "1"/"0" value
        // while the save is running.
        item.enabled = if (checked) "1" else "0"
        viewModel.setSchedule(groupName, clientMac, item) { onScheduleSaved() }
    }

    private fun onScheduleSaved() {
        // Runs only if setSchedule invokes the callback, so a failed save shows no toast and posts
        // no event.
        ToastUtil.showToastByLength(this, getString(R.string.save_success))
        EventBus.getDefault().post(ScheduleSavedEvent(true))
    }

    // Events posted by this screen after a save do not trigger a reload
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientScheduleEvent(event: ScheduleSavedEvent) {
        // Any event that does not ask to skip refetches both the schedule and the parental config
        // through loadData.
        if (!event.skipReload) loadData()
    }

    fun openEditRule(item: ClientSchedule) {
        // Reuses and changes the same intent as onAddClick, carrying the chosen rule as
        // schedule_info together with the client MAC.
        intent.setClass(this, EditRuleActivity::class.java)
        intent.putExtra("schedule_info", item)
        intent.putExtra("client_mac", clientMac)
        launchIntent(intent)
    }
}
