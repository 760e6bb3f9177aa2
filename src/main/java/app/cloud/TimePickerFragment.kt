/*
 * Lets the user pick a time of day: create stores a title, an optional starting time and a
 * callback, and createContentView sets up the picker from them. Confirming reports the chosen time
 * as zero-padded hour:minute text, while close and cancel only dismiss.
 */
package app.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvonia.cloudapp.R
import java.util.Calendar

class TimePickerFragment : BaseBindingFragment2<ActivityTimePickerBinding>() {
    private var label: String? = null

    private var initialTime: String? = null
    private var onTimeSelected: ((String) -> Unit)? = null
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityTimePickerBinding.inflate(inflater)

        binding.titleText.text = label
        binding.timePicker.setIndicatorText("\t${getString(R.string.time_picker_hour_indicator)}", "\t${getString(R.string.time_picker_minute_indicator)}")
        binding.timePicker.setIndicatorTextColor(resources.getColor(R.color.time_picker_indicator))

        // Runs after binding is assigned, because applyInitialTime writes to binding.timePicker.
        applyInitialTime(initialTime)

        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            dismiss()
            // Pads single digits, so hour 7 and minute 5 give "07:05".
            val hour = if (binding.timePicker.hour < 10) "0" + binding.timePicker.hour else binding.timePicker.hour.toString()
            val minute = if (binding.timePicker.minute < 10) "0" + binding.timePicker.minute else binding.timePicker.minute.toString()
            onTimeSelected?.invoke("$hour:$minute")
        }
        return binding.root
    }

    fun applyInitialTime(time: String?) {
        // Parses leniently: "9:30" gives 9 and 30, "12" gives 12 and 0, and a non-numeric part
        // becomes 0; a null time falls back to the current time from AppUtils.formatHourMinute.
        val rawTime = time ?: AppUtils.formatHourMinute(Calendar.getInstance().time.time)
        val parts = rawTime.split(":")
        val hour = if (parts.isNotEmpty()) {
            parts[0].toIntOrNull() ?: 0
        } else {
            0
        }
        val minute = if (parts.size > 1) {
            parts[1].toIntOrNull() ?: 0
        } else {
            0
        }
        binding.timePicker.setTime(hour, minute)
    }

    companion object Factory {
        fun create(label: String?, initialTime: String?, onTimeSelected: ((String) -> Unit)?): TimePickerFragment {
            val fragment = TimePickerFragment()
            fragment.label = label
            fragment.initialTime = initialTime
            fragment.onTimeSelected = onTimeSelected
            // The user can cancel without choosing, which never calls onTimeSelected.
            fragment.isCancelable = true
            return fragment
        }
    }
}
