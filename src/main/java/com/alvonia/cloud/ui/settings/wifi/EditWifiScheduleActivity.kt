/*
 * Creates or edits one Wi-Fi schedule: start and end times from two time pickers, weekday choices
 * in a seven-column grid, and a forced Wi-Fi-off switch. loadDeviceInfo reads the edited schedule
 * and the other schedules from intent extras and indexes the others' start and stop times by day
 * in dayTimesMap. initDeviceControl, which needs originalSchedule already loaded, fills the UI and
 * wires listeners. Each input change rebuilds a schedule through buildScheduleFromInputs, and
 * updateSaveEnabled compares it with originalSchedule. Saving first runs hasConflict, then sends
 * the schedule through RouterSettingsViewModel; both save and delete post an EventBus event and
 * finish on success.
 */
package com.alvonia.cloud.ui.settings.wifi

import android.os.Build
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.cloud.AppUtils
import app.cloud.AutoFixListBinding
import app.cloud.BaseListAdapter2
import app.cloud.DayItem
import app.cloud.EmptyPlaceholder
import app.cloud.MessageDialogFragment
import app.cloud.RouterSettingsViewModel
import app.cloud.TimePickerFragment
import app.cloud.ToastUtil

import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.WifiSchedule
import com.alvonia.cloud.ui.view.GridItemDecoration
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R

import java.util.ArrayList
import java.util.LinkedHashMap

import org.greenrobot.eventbus.EventBus

class EditWifiScheduleActivity : BaseActivity<RouterSettingsViewModel, AutoFixListBinding>() {

    /**
     * Null when creating a new schedule; several branches below use that null to choose
     * create-mode behaviour.
     */
    private var originalSchedule: WifiSchedule? = null
    private var dayAdapter: BaseListAdapter2<DayItem>? = null
    /**
     * Shared with dayAdapter, which toggles each item's selected flag in place, so
     * buildScheduleFromInputs sees the user's picks.
     */
    private var dayItems: List<DayItem>? = null
    private var allDaysText: String? = null

    // Start and stop times of the other schedules, keyed by day
    private var dayTimesMap: MutableMap<String, MutableList<String?>?>? =
        LinkedHashMap()

    // Method to compare days of the week strings
    private fun isSameDays(newDays: String?, another: String?): Boolean {
        // 一方为空、另一方表示“全选”时视为相同
        val isAllDaysOther = (newDays.isNullOrEmpty() && another == allDaysText) ||
                (another.isNullOrEmpty() && newDays == allDaysText)

        // 这种情况直接返回 true
        if (isAllDaysOther) {
            return true
        }
        // 其他情况，比较字符串是否相等
        return newDays == another
    }

    // Method to update save button enabled state
    private fun updateSaveEnabled() {
        val data = buildScheduleFromInputs()
        // subtitleText acts as the save button. In create mode every field is compared against
        // null, so it is enabled unless no day is selected. Example: original stop 22:00, user
        // picks 23:00, so it is enabled.
        binding.subtitleText.isEnabled =
            (data.starttime != originalSchedule?.starttime || data.stoptime != originalSchedule?.stoptime ||
                    !isSameDays(data.daysofweek, originalSchedule?.daysofweek) ||
                    data.forcewifidown != originalSchedule?.forcewifidown)
        // A schedule with no days is never savable, and the hint toast shows again on every change
        // while the selection stays empty.
        if (binding.subtitleText.isEnabled && data.daysofweek.isNullOrEmpty()) {
            binding.subtitleText.isEnabled = false
            ToastUtil.showToastByLength(this, getString(R.string.select_day_hint))
        }
    }

    // Method to set up click listeners for UI elements
    private fun setupClickListeners() {
        // footerSection holds the start time and headerSection the end time; each picker opens
        // with the current text as its initial value.
        binding.footerSection.root.setOnClickListener {

            val timePickerFragment = TimePickerFragment.create(
                getString(R.string.start_time),
                binding.footerSection.valueText.text.toString()
            ) {
                binding.footerSection.valueText.text = it
                updateSaveEnabled()
            }
            timePickerFragment.show(supportFragmentManager, "start_timePicker")
        }

        binding.headerSection.root.setOnClickListener {
            val timePickerFragment = TimePickerFragment.create(
                getString(R.string.end_time),
                binding.headerSection.valueText.text.toString()
            ) {
                binding.headerSection.valueText.text = it
                updateSaveEnabled()
            }
            timePickerFragment.show(supportFragmentManager, "end_timePicker")
        }
        // Set click listener for subtitle text
        binding.subtitleText.setOnClickListener {


            val data = buildScheduleFromInputs()
            // Checked only at save time, so a conflicting schedule can still enable the button.
            if (hasConflict(data)) {
                ToastUtil.showToastByLength(this, getString(R.string.schedule_conflict))
                return@setOnClickListener
            }
            val model = viewModel
            // The error code is ignored; the server message is shown if present, otherwise a
            // generic failure text.
            model.setWifiSchedule(data, {
                ToastUtil.showToastByLength(this, getString(R.string.operation_success))
                // Other screens can listen for this event to reload their schedule lists before
                // this screen closes.
                EventBus.getDefault().post(EmptyPlaceholder())
                finish()
            }, { code, msg ->
                ToastUtil.showToastByLength(
                    this,
                    msg ?: getString(R.string.operation_failed)
                )
            })
        }

        binding.titleText.setOnClickListener {
            // titleText is the delete action and is hidden in create mode. Deleting sends a
            // WifiSchedule that carries only the original name, with every other field left at its
            // default.
            val dialog = MessageDialogFragment.FACTORY.create(
                getString(R.string.delete_rule_tip),
                singleButton = false,
                positiveLabelRes = R.string.cancel,
                negativeLabelRes = R.string.delete,
                onPrimaryClick = {
                    val model = viewModel
                    model.setWifiSchedule(
                        WifiSchedule(
                            name = originalSchedule?.name
                        ), {
                            ToastUtil.showToastByLength(this, getString(R.string.operation_success))
                            EventBus.getDefault().post(EmptyPlaceholder())
                            finish()
                        }, { code, msg ->
                            ToastUtil.showToastByLength(
                                this,
                                msg ?: getString(R.string.operation_failed)
                            )
                        })
                },
            )
            dialog.show(supportFragmentManager, "delete_rule")
        }
    }

    // Method to initialize days of the week based on provided days string
    private fun initDays(weekdays: String?) {
        val list = ArrayList<DayItem>()
        val daysList = Constant.Week.getDays(this)

        for (i in daysList) {
            list.add(
                DayItem(
                    i,
                    weekdays?.let { it.contains(i.value) } ?: false
                )
            )
        }
        dayItems = list.toMutableList()
        // Used by isSameDays, so that an empty days string on one side matches this string on the
        // other.
        allDaysText = daysList.joinToString(" ")
    }

    // Reads the edited schedule and the other existing schedules from the intent extras
    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        if (intent.hasExtra("wifi_schedule_info")) {
            originalSchedule =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // On API 33 and later, the class-typed overload is used; older versions fall
                    // back to the untyped call.
                    intent.getParcelableExtra("wifi_schedule_info", WifiSchedule::class.java)
                else intent.getParcelableExtra("wifi_schedule_info")
        }
        val parcelableArrayListExtra: ArrayList<WifiSchedule>? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableArrayListExtra("wifi_schedule_list", WifiSchedule::class.java)
            else
                intent.getParcelableArrayListExtra("wifi_schedule_list")
        parcelableArrayListExtra?.forEach {
            // Skips the schedule being edited, so that it cannot conflict with its own saved
            // times.
            if (originalSchedule?.name != it.name) {
                // Each day maps to a flat list of start/stop pairs. Example: A on "x y"
                // 08:00–10:00 and B on "x" 20:00–22:00 give x→[08:00,10:00,20:00,22:00] and
                // y→[08:00,10:00].
                it.daysofweek?.split(" ")?.forEach { day ->
                        dayTimesMap = dayTimesMap ?: LinkedHashMap()
                        if (dayTimesMap?.containsKey(day) == true) {
                            dayTimesMap?.get(day)?.add(it.starttime)
                            dayTimesMap?.get(day)?.add(it.stoptime)
                        } else {
                            dayTimesMap?.put(day, mutableListOf(it.starttime, it.stoptime))
                        }
                    }
            }
        }
    }

    /**
     * Returns true when start equals stop. Otherwise it returns true only when the new start or
     * stop exactly equals a stored start or stop on a shared day. Example: new 10:00–12:00 against
     * stored 08:00–10:00 returns true, and new 09:00–11:00 returns false.
     */
    fun hasConflict(data: WifiSchedule): Boolean {
        // 开始和结束时间相同 → 非法
        if (data.starttime == data.stoptime) return true

        // 没有已存在的时间段 → 无冲突
        if (dayTimesMap.isNullOrEmpty()) return false

        // 遍历数据中的每一个 day
        data.daysofweek?.split(" ")?.forEach { day ->
            val times = dayTimesMap?.get(day)?.map { AppUtils.keepFirstTwoColonParts(it) }
            // Stored times are first passed through keepFirstTwoColonParts, the same helper used
            // to show times, before being compared with the picker text.
            if (!times.isNullOrEmpty()) {
                // 新数据的 start 或 stop 在已有时间段里  冲突
                if (data.starttime in times || data.stoptime in times) {
                    // Returns from hasConflict itself, because forEach is inline.
                    return true
                }
            }
        }

        return false
    }

    // Method to create and return a view model for router settings
    override fun createViewModel(): RouterSettingsViewModel {
        return ViewModelProvider(this).get(RouterSettingsViewModel::class.java)

    }

    // Method to initialize device control and UI elements
    override fun initDeviceControl() {
        super.initDeviceControl()

        initDays(originalSchedule?.daysofweek)
        // Defaults of 00:00 and 23:59 cover create mode.
        binding.footerSection.setValue(AppUtils.keepFirstTwoColonParts(originalSchedule?.starttime) ?: "00:00")
        binding.headerSection.setValue(AppUtils.keepFirstTwoColonParts(originalSchedule?.stoptime) ?: "23:59")
        // Seven columns put the whole week on one row.
        val layoutManager = GridLayoutManager(this@EditWifiScheduleActivity, 7)
        binding.listView.layoutManager = layoutManager
        binding.listView.addItemDecoration(
            GridItemDecoration(
                6f, 0f, 0f,
            )
        )
        // A new schedule starts with every day selected and saving enabled, since the default
        // inputs are already a complete schedule.
        if (originalSchedule == null) {
            dayItems?.forEach { it.selected = true }
            binding.titleText.visibility = View.GONE
            binding.subtitleText.isEnabled = true
        }


        dayAdapter = BaseListAdapter2(
            dayItems
        ) {
            // Runs after each day toggle, so the save state follows the grid.
            updateSaveEnabled()
        }
        binding.listView.adapter = dayAdapter

        // The switch starts on for new schedules; it also starts on for edited ones whose
        // forcewifidown is "1". The listener is attached afterwards, so this initial state does
        // not trigger updateSaveEnabled.
        binding.emptyState.setEnabledState(originalSchedule == null || originalSchedule?.forcewifidown == "1")
        binding.emptyState.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            updateSaveEnabled()
        }
        // Runs last, after the adapter and initial values exist, because the listeners read them.
        setupClickListeners()
    }

    // Method to build a WifiSchedule data from user inputs
    fun buildScheduleFromInputs(): WifiSchedule {
        val data = WifiSchedule()
        // An edited schedule keeps its enable flag and name, and the name is what identifies it on
        // save. A new one gets enable "1" and no name.
        if (originalSchedule != null) {
            data.enable = originalSchedule!!.enable
            data.name = originalSchedule!!.name
        } else {
            data.enable = "1"
        }

        data.starttime = binding.footerSection.valueText.text.toString()
        data.stoptime = binding.headerSection.valueText.text.toString()
        data.forcewifidown = if (binding.emptyState.toggleSwitch.isChecked) "1" else "0"

        // If the adapter is not set yet, daysofweek keeps the WifiSchedule default.
        dayAdapter?.items?.let { items ->
            var daysofweek = ""
            items.forEach { dayItem ->
                if ((dayItem as DayItem).selected) {
                    // Builds a leading-space list in adapter order. Example: values a and c
                    // selected give " a c", which trim turns into "a c".
                    daysofweek += " ${dayItem.item.value}"
                }
            }
            data.daysofweek = daysofweek.trim()
        }

        return data
    }

    // Method to create and return a view binding for the activity
    override fun createBinding(): AutoFixListBinding {
        return AutoFixListBinding.inflateLayout(layoutInflater)
    }
}
