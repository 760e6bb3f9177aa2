/*
 * Lists the router's Wi‑Fi schedules from the view model's schedules LiveData and lets each row be
 * switched on or off, edited, or a new one added. Each row switch writes "1" or "0" into that
 * schedule's enable field and sends it through setWifiSchedule, then shows a toast with the
 * result. The first load happens in onMqttReady, and an EmptyPlaceholder event on the event bus
 * sets a flag that triggers one more load at the next onResume. Both the edit and add paths open
 * EditWifiScheduleActivity with the current list; edit also passes the tapped schedule, while add
 * strips it.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.EmptyPlaceholder
import app.cloud.RouterSettingsViewModel
import app.cloud.ToastUtil
import app.cloud.WifiScheduleAdapter
import app.cloud.WifiScheduleBinding
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WifiScheduleActivity : BaseActivity<RouterSettingsViewModel, WifiScheduleBinding>() {

    private lateinit var adapter: WifiScheduleAdapter
    private var needsRefresh = false

    init {
        // Turned on in init so that onWifiScheduleEvent can receive bus events while this activity
        // exists.
        setEventBusEnabled(true)
    }

    override fun createViewModel(): RouterSettingsViewModel =
        ViewModelProvider(this)[RouterSettingsViewModel::class.java]

    override fun createBinding(): WifiScheduleBinding =
        WifiScheduleBinding.inflate(layoutInflater)

    override fun initDeviceControl() {
        super.initDeviceControl()
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            setDrawable(getDrawable(R.drawable.divider)!!)
        }
        binding.rvSchedule.addItemDecoration(divider)
        binding.rvSchedule.setHasFixedSize(true)

        // The row's config object is changed in place before it is sent, so the list shows the new
        // state even when the request fails.
        adapter = WifiScheduleAdapter { config, isChecked ->
            // Toggle enable state per row
            config!!.enable = if (isChecked) "1" else "0"
            viewModel.setWifiSchedule(config,
                { ToastUtil.showToastByLength(this, getString(R.string.set_success)) },
                { _, error -> ToastUtil.showToastByLength(this, error ?: getString(R.string.set_failed)) }
            )
        }

        adapter.setOnItemClickListener { _, _, position ->
            val intent = intent
            intent.setClass(this, EditWifiScheduleActivity::class.java)
            // With an empty list no "wifi_schedule_list" extra is added.
            if (adapter.items.isNotEmpty()) {
                intent.putParcelableArrayListExtra(
                    "wifi_schedule_list",
                    adapter.items as ArrayList<out Parcelable>
                )
            }
            intent.putExtra("wifi_schedule_info", adapter.getItem(position) as Parcelable)
            launchActivity(intent)
        }

        adapter.isStateViewEnable = true
        adapter.setStateViewLayout(this, R.layout.layout_empty)
        binding.rvSchedule.adapter = adapter

        // A null list is turned into an empty one, so the adapter shows the layout_empty state
        // view.
        viewModel.schedules.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                adapter.submitList(emptyList())
            } else {
                adapter.submitList(list)
            }
        }

        binding.btnAdd.setOnClickListener {
            val intent = buildDeviceIntent()
            if (adapter.items.isNotEmpty()) {
                intent.putParcelableArrayListExtra(
                    "wifi_schedule_list",
                    adapter.items as ArrayList<out Parcelable>
                )
            }
            intent.setClass(this, EditWifiScheduleActivity::class.java)
            // Removes any schedule item left over in the extras, so the add path passes no
            // schedule, unlike a row tap.
            intent.removeExtra("wifi_schedule_info")
            launchActivity(intent)
        }
    }

    override fun onMqttReady() {
        super.onMqttReady()
        refreshSchedules()
        showLoading()
    }

    override fun onResume() {
        super.onResume()
        // An event that arrives while the activity is in the background only sets the flag; the
        // reload happens once on resume, and the flag is then cleared.
        if (needsRefresh) {
            refreshSchedules()
            needsRefresh = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiScheduleEvent(event: EmptyPlaceholder) {
        // Only sets the flag; the reload itself waits for onResume.
        needsRefresh = true
    }

    private fun refreshSchedules() {
        viewModel.loadWifiSchedules()
    }
}
