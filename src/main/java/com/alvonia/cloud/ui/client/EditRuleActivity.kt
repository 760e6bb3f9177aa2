/*
 * Lets the user create, change or delete one client's schedule rule, made of a start time, an end
 * time and a set of selected weekdays. loadDeviceInfo reads the client MAC, group name and any
 * existing schedule from the intent, and initDeviceControl relies on them when it fills the two
 * time labels and a seven-column weekday grid and wires the clicks. Every edit rebuilds a
 * ClientSchedule through buildSchedule and compares it with the original to decide whether saving
 * is allowed. Saving and deleting both go through viewModel.setSchedule, whose callback shows a
 * toast, posts ScheduleSavedEvent and closes the screen.
 */
package com.alvonia.cloud.ui.client

import android.os.Build
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.cloud.AppUtils
import app.cloud.BaseListAdapter2
import app.cloud.DayItem
import app.cloud.ClientViewModel
import app.cloud.DetailListBinding
import app.cloud.MessageDialogFragment
import app.cloud.ScheduleSavedEvent
import app.cloud.TimePickerFragment
import app.cloud.ToastUtil
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.ClientSchedule
import com.alvonia.cloud.ui.view.GridItemDecoration
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

// 编辑计划规则
class EditRuleActivity : BaseActivity<ClientViewModel, DetailListBinding>() {
    /**
     * Schedule from the intent, used as the baseline for change detection; null means a new rule,
     * which hides the delete control and skips the comparison.
     */
    private var originalSchedule: ClientSchedule? = null
    private var clientMac: String? = null
    private var groupName: String? = null
    private var weekdayAdapter: BaseListAdapter2<DayItem>? = null
    private var weekdayItems: List<DayItem>? = null
    /**
     * Space-joined list of all weekdays, which isSameWeekdays treats as equal to an empty
     * selection.
     */
    private var allWeekdaysText: String? = null

    /**
     * Saving is allowed for a new rule, or when start, stop or weekdays differ from the original.
     * For example, a stored start of 08:00:00 and a label of 08:00 rebuild to 08:00:00, so that
     * field counts as unchanged.
     */
    private fun updateSaveButton() {
        val newSchedule = buildSchedule()
        if (originalSchedule == null) {
            binding.titleTwo.isEnabled = true
        } else {
            binding.titleTwo.isEnabled = newSchedule.start_time != originalSchedule?.start_time
                    || newSchedule.stop_time != originalSchedule?.stop_time
                    || !isSameWeekdays(newSchedule.weekdays, originalSchedule?.weekdays)
        }
        // A rule with no weekday selected can never be saved, not even a new one.
        if (binding.titleTwo.isEnabled && newSchedule.weekdays.isNullOrEmpty()) {
            binding.titleTwo.isEnabled = false
        }
    }

    private fun bindClickListeners() {
        binding.labelTwo.setOnClickListener {
            val timePicker = TimePickerFragment.create(
                getString(R.string.start_time),
                binding.labelTwo.text.toString()
            ) { selectedTime ->
                binding.labelTwo.text = selectedTime
                // Re-checked after each pick because buildSchedule reads its times from these
                // labels.
                updateSaveButton()
            }
            timePicker.show(supportFragmentManager, "start_timePicker")
        }
        binding.labelOne.setOnClickListener {
            val timePicker = TimePickerFragment.create(
                getString(R.string.end_time),
                binding.labelOne.text.toString()
            ) { selectedTime ->
                binding.labelOne.text = selectedTime
                updateSaveButton()
            }
            timePicker.show(supportFragmentManager, "end_timePicker")
        }
        binding.titleTwo.setOnClickListener {
            val newSchedule = buildSchedule()
            viewModel.setSchedule(groupName, clientMac, newSchedule) {
                ToastUtil.showToastByLength(this, getString(R.string.operation_success))
                EventBus.getDefault().post(ScheduleSavedEvent())
                finish()
            }
            // The loading indicator is shown right after the request is issued; the callback then
            // finishes the activity.
            showLoading()
        }
        binding.titleOne.setOnClickListener {
            val dialog = MessageDialogFragment.FACTORY.create(
                message = getString(R.string.delete_rule_message),
                singleButton = false,
                positiveLabelRes = R.string.cancel,
                negativeLabelRes = R.string.confirm
            ) {
                // Deleting sends a schedule that carries only the original name, so every other
                // field keeps the ClientSchedule constructor defaults.
                val newSchedule = ClientSchedule(
                    name = originalSchedule?.name,
                )
                viewModel.setSchedule(groupName, clientMac, newSchedule) {
                    ToastUtil.showToastByLength(this, getString(R.string.operation_success))
                    EventBus.getDefault().post(ScheduleSavedEvent())
                    finish()
                }
                showLoading()
            }
            dialog.show(supportFragmentManager, "delete_rule")
        }
    }

    /**
     * A day is selected when the stored string is null or empty, or when it contains that day's
     * value. A missing weekday string therefore selects every day.
     */
    private fun loadWeekdays(originWeekdays: String?) {
        val weekdays = Constant.Weekday.getWeekdays(this)
        val items = mutableListOf<DayItem>()
        for (day in weekdays) {
            val isSelected = originWeekdays.isNullOrEmpty() || originWeekdays.contains(day.value)
            items.add(DayItem(day, isSelected))
        }
        weekdayItems = items.toList()
        allWeekdaysText = weekdays.joinToString(" ")
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        clientMac = intent.getStringExtra("client_mac")
        if (intent.hasExtra("schedule_info")) {
            // API 33 and above use the typed getSerializableExtra; older versions use the untyped
            // call plus a cast.
            originalSchedule = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("schedule_info", ClientSchedule::class.java)
            } else {
                intent.getSerializableExtra("schedule_info") as ClientSchedule?
            }
        }
        groupName = intent.getStringExtra("group_name")
    }

    // An empty selection counts the same as the full list of weekdays
    fun isSameWeekdays(newWeekdays: String?, originalWeekdays: String?): Boolean {
        if ((newWeekdays.isNullOrEmpty() && originalWeekdays == allWeekdaysText)
            || (originalWeekdays.isNullOrEmpty() && newWeekdays == allWeekdaysText)
        ) {
            return true
        }
        return newWeekdays == originalWeekdays
    }

    override fun createViewModel(): ClientViewModel {
        return ViewModelProvider(this)[ClientViewModel::class.java]
    }

    /**
     * Enabled is "1" for a new rule; for an existing one, enabled and name are copied. Seconds are
     * appended, so 08:30 and 17:45 become 08:30:00 and 17:45:59, covering the whole last minute.
     * Selected values A and C build " A C", trimmed to "A C". Before the adapter exists, weekdays
     * keep the default value.
     */
    fun buildSchedule(): ClientSchedule {
        val newSchedule = ClientSchedule(enabled = "1")
        if (originalSchedule != null) {
            newSchedule.enabled = originalSchedule!!.enabled
            newSchedule.name = originalSchedule!!.name
        }
        newSchedule.start_time = "${binding.labelTwo.text}:00"
        newSchedule.stop_time = "${binding.labelOne.text}:59"
        weekdayAdapter?.items?.let { items ->
            var weekdays = ""
            items.filterIsInstance<DayItem>().forEach { dayItem ->
                if (dayItem.selected) {
                    weekdays += " ${dayItem.item.value}"
                }
            }
            newSchedule.weekdays = weekdays.trim()
        }
        return newSchedule
    }

    override fun createBinding(): DetailListBinding {
        return DetailListBinding.inflate(layoutInflater)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        loadWeekdays(originalSchedule?.weekdays)
        // With no stored time, the labels default to the whole day, 00:00 to 23:59.
        binding.labelTwo.text = AppUtils.keepFirstTwoColonParts(originalSchedule?.start_time) ?: "00:00"
        binding.labelOne.text = AppUtils.keepFirstTwoColonParts(originalSchedule?.stop_time) ?: "23:59"
        // Seven columns put all the weekdays on one row.
        val layoutManager = GridLayoutManager(this, 7)
        binding.listView.layoutManager = layoutManager
        binding.listView.addItemDecoration(GridItemDecoration(6.0f, 0.0f, 0.0f))
        // New rules start with every day selected and with the delete control hidden.
        if (originalSchedule == null) {
            weekdayItems?.forEach { it.selected = true }
            binding.titleOne.visibility = View.GONE
        }
        // The lambda handed to the adapter re-evaluates the save control.
        weekdayAdapter = BaseListAdapter2(weekdayItems) { updateSaveButton() }
        binding.listView.adapter = weekdayAdapter
        bindClickListeners()
        // Sets the initial enabled state once the labels, grid and listeners are in place.
        updateSaveButton()
    }
}
