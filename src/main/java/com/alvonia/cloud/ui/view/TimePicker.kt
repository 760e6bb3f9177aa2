/*
 * Builds a compact time chooser in code: two NumberPickers and two TextViews are placed side by
 * side, read through hour and minute, and set through setTime. The indicator texts stay empty
 * until setIndicatorText is called.
 */
package com.alvonia.cloud.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

/**
 * Hour and minute wheels side by side, each followed by its indicator text (such as "h" and
 * "min"). [hour] runs 0 to 23 and [minute] 0 to 59.
 */
class TimePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val hourPicker = NumberPicker(context).apply {
        minValue = 0
        maxValue = 23
        // Pads single digits, so 7 shows as "07", while the picker's value stays the plain int.
        setFormatter { String.format("%02d", it) }
    }
    private val hourIndicator = TextView(context)
    private val minutePicker = NumberPicker(context).apply {
        minValue = 0
        maxValue = 59
        setFormatter { String.format("%02d", it) }
    }
    private val minuteIndicator = TextView(context)

    /**
     * The order of addView fixes the layout from left to right: hour wheel, its text, minute
     * wheel, its text.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(hourPicker)
        addView(hourIndicator)
        addView(minutePicker)
        addView(minuteIndicator)
    }

    /** The selected hour, 0 to 23. */
    val hour: Int
        get() = hourPicker.value

    /** The selected minute, 0 to 59. */
    val minute: Int
        get() = minutePicker.value

    /** Selects [hour] and [minute]; values outside the wheels' ranges are clamped to them. */
    fun setTime(hour: Int, minute: Int) {
        // Values are clamped against the wheels' own bounds, so setTime(25, -3) selects 23:00.
        hourPicker.value = hour.coerceIn(hourPicker.minValue, hourPicker.maxValue)
        minutePicker.value = minute.coerceIn(minutePicker.minValue, minutePicker.maxValue)
    }

    /** The texts shown after the hour and the minute wheel. */
    fun setIndicatorText(hourText: String?, minuteText: String?) {
        // A null text leaves that indicator empty.
        hourIndicator.text = hourText
        minuteIndicator.text = minuteText
    }

    /** The colour of both indicator texts. */
    fun setIndicatorTextColor(color: Int) {
        hourIndicator.setTextColor(color)
        minuteIndicator.setTextColor(color)
    }
}
