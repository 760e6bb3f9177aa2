/*
 * Shows a time-zone picker and a once-per-second clock, and reports the chosen zone and the
 * auto-upgrade flag to the shared step view model. `loadTimezones` fills `timezones` before
 * `initViews` wires up the dialog and the view-model observer, and both of those index that list
 * through `selectedIndex`. A `Timer` thread posts `updater` to the UI thread every second to
 * refresh the clock label, and `onDestroy` cancels it. `isDirtyCheckEnabled` writes the current
 * choices back into the view model when the step is checked.
 */
package com.alvonia.cloud.ui.quick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import app.cloud.AppUtils
import app.cloud.Logger2
import app.cloud.SelectionDialogFragment
import app.cloud.TimeZoneWrap
import app.cloud.TimezoneBinding
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * 时区 + 固件升级方式选择页面
 */
class TimezoneFragment : BaseStepFragment<TimezoneBinding>() {

    /**
     * Picker entries. When the system zone id is known it sits at index 0, so the default
     * `selectedIndex` of 0 picks it.
     */
    private var timezones: MutableList<TimeZoneWrap> = mutableListOf()
    private var selectedIndex: Int = 0
    private var timezoneId: String? = null
    private var timezoneName: String? = null
    private var timer: Timer? = null
    private var supportsFirmwareUpgrade: Boolean? = false

    override fun createBinding(inflater: LayoutInflater) = TimezoneBinding.inflate(inflater)

    private fun loadTimezones() {

        // The id and name are kept for the clock label built in `buildTimeLabel`.
        timezoneId = Calendar.getInstance().getTimeZone().getID()
        timezoneName = AppUtils.getTimeZoneName(Calendar.getInstance().time.time)
        Logger2.debug("tzId=$timezoneId tzString=$timezoneName")
        val timeZoneList: MutableList<TimeZoneWrap> = ArrayList<TimeZoneWrap>()
        timeZoneList.addAll(Constant.TimezoneProvider.getTimeZoneList(requireContext()))
        // 当前系统时区排在最前
        if (timezoneId != null && timezoneId!!.isNotEmpty()) {
            // The system zone is added with an empty first argument. It is not removed from the
            // provider list, so it can appear twice.
            timezones.add(0, TimeZoneWrap("", timezoneId!!))
        }
        timezones.addAll(timeZoneList)

    }

    override fun initViews() {
        loadTimezones()

        viewModel.loadTimezone()
        startClock()

        binding.layoutTimezone.valueText.setOnClickListener {
            SelectionDialogFragment.newInstance(
                subtitle = getString(
                    R.string.time_zone
                ),
                data = timezones,
                selectedPosition = selectedIndex,
                onSelected = { index ->
                    selectedIndex = index
                    viewModel.setTimezone(timezones[selectedIndex])
                    binding.layoutTimezone.valueText.text = timezones[selectedIndex].toString()
                }
            ).show(childFragmentManager, "select_timezone")
        }

        viewModel.timezone.observe(
            this,
            FunctionObserver(
                function = { timezone ->
                    if (timezone != null) {
                        // `indexOf` depends on `TimeZoneWrap` equality. A value the list does not
                        // contain is ignored and leaves the current selection as it is.
                        val index = timezones.indexOf(timezone)
                        if (index != -1 && selectedIndex != index) {
                            selectedIndex = index
                            binding.layoutTimezone.valueText!!.text = timezones[selectedIndex].toString()
                        }
                    }
                }
            )
        )
        binding.layoutTimezone.valueText.text = timezones[selectedIndex].toString()

        if (supportsFirmwareUpgrade != true) binding.layoutFirmwareUpgrade.root.visibility = View.GONE
    }

    private fun startClock() {
        timer = Timer()
        // Starts with no delay and then fires every 1000 ms on the timer thread. UI work is handed
        // to `runOnUiThread`.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread(updater)
            }
        }, 0, 1000)
    }

    override fun isDirtyCheckEnabled(): Boolean {
        // Pushes the picker choice and maps the checkbox to "1" or "0". It always returns true, so
        // this step never blocks.
        viewModel.setTimezone(timezones[selectedIndex])
        viewModel.currentIface = if (binding.layoutFirmwareUpgrade.cbAutoUpgrade.isChecked) "1" else "0"
        return true
    }

    override fun getTitleResId() = R.string.time_zone

    override fun onDestroy() {
        super.onDestroy()
        // Stops the clock thread. Without this it would keep posting updates after the fragment is
        // gone.
        timer?.cancel()
    }

    companion object {
        fun newInstance(bundle: Bundle?): TimezoneFragment {
            return TimezoneFragment().apply {
                arguments = bundle

                supportsFirmwareUpgrade = bundle?.getBoolean("support_firmware_upgrade", false)
            }
        }
    }

    private val updater = ClockUpdater(this)

    private class ClockUpdater(private val fragment: TimezoneFragment) : Runnable {
        override fun run() {
            fragment.binding.tvTime.text = fragment.buildTimeLabel()
        }
    }

    /**
     * Current formatted date-time followed by the zone id and name captured in `loadTimezones`, in
     * parentheses.
     */
    private fun buildTimeLabel(): String {
        val c = Calendar.getInstance()
        return "${AppUtils.formatDateTime(c.time.time)}($timezoneId $timezoneName)"
    }

    /**
     * Adapts a lambda to `Observer` so `initViews` can pass plain code to `observe`.
     */
    private class FunctionObserver(
        private val function: (TimeZoneWrap?) -> Unit
    ) : Observer<TimeZoneWrap?> {

        override fun onChanged(value: TimeZoneWrap?) {
            function(value)
        }
    }
}
