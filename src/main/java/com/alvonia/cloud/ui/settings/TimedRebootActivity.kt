/*
 * Edits the automatic reboot schedule: an enable flag, a daily or weekly repeat, one weekday and
 * an hour:minute time. Once MQTT is ready the view model loads the config, and the observer
 * rebuilds the weekday items, enable state and time, refreshes the grid and captures the initial
 * value. Each user edit changes isWeekly, selectedTime, rebootEnabled or an item's selection and
 * then calls onFormChanged. readCurrentValue turns that state into an AutoRebootConfig, which the
 * save button sends and, on success, records as the new baseline.
 */
package com.alvonia.cloud.ui.settings

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.cloud.BaseListAdapter2
import app.cloud.DayItem
import app.cloud.ObservableValue
import app.cloud.SelectItem
import app.cloud.TimePickerFragment
import app.cloud.TimedRebootBinding
import app.cloud.ToastUtil
import com.alvonia.cloud.data.AutoRebootConfig
import com.alvonia.cloud.ui.view.GridItemDecoration
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R

class TimedRebootActivity : BaseSettingActivity<TimedRebootBinding>() {
    /**
     * Built by loadWeekdays with one item per entry of Constant.Week.weekdayItems; this same list
     * is handed to the adapter, and buildWeekdayCode reads the selection flags from it.
     */
    private var weekdayItems: List<DayItem>? = null
    /**
     * False means every day (week code "7"). It is set from the loaded code, toggled by the two
     * option rows and drives updateVisibility.
     */
    private var isWeekly: Boolean = false
    private var weekdayAdapter: BaseListAdapter2<DayItem>? = null
    /**
     * After every change its value is pushed into layout variable 12 so the view reflects it.
     */
    private val rebootEnabled: ObservableValue<Boolean> = ObservableValue(false)
    /**
     * Holds "HH:mm" text from formatTime or the time picker; readCurrentValue splits it on ":".
     */
    private var selectedTime: String? = null

    override fun shouldConfirmExit(): Boolean {
        return false
    }

    override fun shouldSaveOnExit(): Boolean {
        return true
    }

    /**
     * Dirty state is shown only through the save button's enabled flag.
     */
    override fun setDirty(dirty: Boolean) {
        binding.saveButton.isEnabled = dirty
    }

    override fun initDeviceControl() {
        super.initDeviceControl()

        // Seven columns keep all seven weekday cells on one row.
        val gridLayoutManager = GridLayoutManager(this, 7)
        binding.weekdayList.layoutManager = gridLayoutManager
        binding.weekdayList.addItemDecoration(GridItemDecoration(6.0f, 0.0f, 0.0f))

        binding.dailyOption.tvTitle.text = getString(R.string.every_day)
        binding.weeklyOption.tvTitle.text = getString(R.string.every_week)

        // Order matters: loadWeekdays must fill weekdayItems and isWeekly before setupWeekdayList
        // builds the adapter from them, and captureInitialValue runs last so the baseline is the
        // fully loaded state.
        viewModel.autoRebootConfig.observe(this) { config: AutoRebootConfig ->
            this.loadWeekdays(config.week)
            // Any value other than "1", including an empty one, counts as disabled.
            if (config.enable == "1") this.rebootEnabled.value = true
            else this.rebootEnabled.value = false

            // For example, hour "7" and min "5" become "07:05".
            this.selectedTime = formatTime(config.hour, config.min)
            this.setupWeekdayList()
            binding.setVariable(12, this.rebootEnabled.value)
            binding.executePendingBindings()

            captureInitialValue()
        }

        bindClickListeners()

        onFormChanged()
    }

    override fun onMqttReady() {
        super.onMqttReady()
        // The load waits for the MQTT connection; a failure is shown as a toast.
        viewModel.loadAutoReboot { integer, s ->
            showErrorMessage(integer, s)
        }
    }

    override fun readCurrentValue(): AutoRebootConfig? {
        // Enabled example: selectedTime "07:05" with Wednesday selected in weekly mode gives ("1",
        // "3", "07", "05"). When disabled, only the flag "0" is sent.
        return if (this.rebootEnabled.value == true) {
            val hour = this.selectedTime?.split(":")?.get(0).toString()
            val min = this.selectedTime?.split(":")?.get(1).toString()
            AutoRebootConfig("1", buildWeekdayCode(), hour, min)
        } else {
            AutoRebootConfig("0")
        }
    }

    /**
     * Each part becomes two digits. "" becomes "00", "7" becomes "07", and longer text keeps its
     * last two characters, so "123" becomes "23".
     */
    private fun formatTime(hour: String, min: String): String {
        var hour = hour
        var min = min
        hour = when (hour.length) {
            0 -> "00"
            1 -> "0$hour"
            else -> hour.substring(hour.length - 2, hour.length)
        }
        min = when (min.length) {
            0 -> "00"
            1 -> "0$min"
            else -> min.substring(min.length - 2, min.length)
        }
        return "$hour:$min"
    }

    override fun createBinding(): TimedRebootBinding {
        val binding: TimedRebootBinding = TimedRebootBinding.inflate(
            layoutInflater
        )
        // 12 is the layout variable that holds the enable state
        binding.setVariable(12, rebootEnabled.value)
        binding.executePendingBindings()
        return binding
    }

    private fun buildWeekdayCode(): String? {
        // Weekly mode maps the first selected index i to i+1, except index 6, which maps to "0".
        // For example, index 2 gives "3". This is the inverse of loadWeekdays. Weekly mode with
        // nothing selected returns null.
        if (!isWeekly) return "7"
        weekdayItems?.let {
            for (i in it.indices) {
                if (it[i].selected) {
                    return if (i == 6) "0" else (i + 1).toString()
                }
            }
        }
        return null
    }

    private fun bindClickListeners() {
        binding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (rebootEnabled.value == isChecked) return@setOnCheckedChangeListener
            rebootEnabled.value = isChecked
            onFormChanged()
            binding.setVariable(12, rebootEnabled.value)
            binding.executePendingBindings()
        }

        binding.dailyOption.root.setOnClickListener {
            if (isWeekly) {
                isWeekly = false
                updateVisibility()
                onFormChanged()
            }
        }

        binding.weeklyOption.root.setOnClickListener {
            if (!isWeekly) {
                isWeekly = true
                updateVisibility()
                onFormChanged()
            }
        }

        binding.timeOption.root.setOnClickListener {
            // The picker opens on the current time; its callback updates the row label, the stored
            // time and change tracking together.
            val picker = TimePickerFragment.create(
                getString(R.string.reboot_time),
                selectedTime
            ) { time: String ->
                binding.timeOption.setValue(time)
                selectedTime = time
                onFormChanged()
            }
            picker.show(supportFragmentManager, "reboot_timePicker")
        }

        binding.saveButton.setOnClickListener {
            // The config read at click time is also what gets stored as the initial value on
            // success, so later change checks compare against what was saved.
            val autoRebootConfig: AutoRebootConfig? = readCurrentValue()
            this.viewModel.setAutoReboot(autoRebootConfig, {
                ToastUtil.showToastByLength(
                    this@TimedRebootActivity, getString(R.string.save_success)
                )
                this@TimedRebootActivity.setInitialValue(autoRebootConfig)
                this@TimedRebootActivity.setDirty(false)
            }) { _: Int?, s: String? ->
                showSaveError(
                    s
                )
            }
        }
    }

    private fun showSaveError(s: String?) = ToastUtil.showToastByLength(
        this@TimedRebootActivity, s ?: getString(R.string.request_failed)
    )

    private fun setupWeekdayList() {
        // A new adapter is built on every config load, so the grid always shows the freshly built
        // weekdayItems.
        binding.timeOption.setValue(selectedTime)
        weekdayAdapter = BaseListAdapter2(
            weekdayItems, true,
        ) { item: DayItem -> this.onWeekdaySelected(item) }
        binding.weekdayList.setAdapter(weekdayAdapter)
        updateVisibility()
    }

    private fun onWeekdaySelected(item: DayItem) {
        selectWeekday(item)
        onFormChanged()

        // Runs after onFormChanged so that, when weekly mode has no selected day, the save button
        // ends up disabled.
        val code: String? = buildWeekdayCode()
        if (code.isNullOrEmpty()) {
            setDirty(false)
        }
    }

    private fun loadWeekdays(week: String?) {
        val dayItems: MutableList<DayItem> = ArrayList<DayItem>()
        val dayItemList: List<SelectItem> = Constant.Week.weekdayItems(this)
        // A null or unparsable code gives 0. Day 0 maps to index 6, and day d maps to index d-1.
        // For example, "3" selects index 2, and "7" selects index 6 while also turning weekly mode
        // off.
        val day: Int = week?.toIntOrNull() ?: 0
        val updateDay: Int = if (day == 0) 6 else day - 1

        for (i in dayItemList.indices) {
            dayItems.add(DayItem(dayItemList[i], updateDay == i))
        }
        weekdayItems = dayItems.toList()
        // A null week counts as weekly.
        isWeekly = week != "7"
    }

    /**
     * Clears every other item's flag but leaves the tapped item's own flag as it is, keeping at
     * most one day selected.
     */
    private fun selectWeekday(selected: DayItem) {
        weekdayItems?.let {
            for (item in it) {
                if (selected.item.value != item.item.value) {
                    item.selected = false
                }
            }
        }
        weekdayAdapter?.notifyDataSetChanged()
    }

    private fun updateVisibility() {
        binding.dailyOption.ivCheck.visibility = if (isWeekly) View.GONE else View.VISIBLE
        binding.weeklyOption.ivCheck.visibility = if (isWeekly) View.VISIBLE else View.GONE
        // The weekday grid is shown only in weekly mode.
        binding.weekdayList.visibility = if (!isWeekly) View.GONE else View.VISIBLE
    }

    /**
     * The numeric code is ignored; the message, or a generic failure text, is toasted.
     */
    private fun showErrorMessage(
        integer: Int?, string: String?
    ) {
        ToastUtil.showToastByLength(
            this@TimedRebootActivity, string ?: getString(R.string.request_failed)
        )
    }
}
