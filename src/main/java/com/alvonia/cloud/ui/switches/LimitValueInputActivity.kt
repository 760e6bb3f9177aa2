/*
 * Input screen for a numeric limit, up to a maximum passed in the intent (30 by default), with a
 * preset "no limit" choice carrying "-1". Typing is filtered to numbers with at most one decimal
 * place, and validateInput checks the range when the value is submitted.
 */
package com.alvonia.cloud.ui.switches

import android.text.InputFilter
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import app.cloud.PasswordEncryptor
import com.alvonia.cloud.base.CustomInputActivity
import com.alvonia.cloud.ui.view.SelectionItem
import com.alvonia.cloudapp.R
import java.util.regex.Matcher
import java.util.regex.Pattern

class LimitValueInputActivity : CustomInputActivity() {
    private var maxLimit: Float? = null

    override fun initData() {
        super.initData()
        // getFloatExtra returns 30f when the extra is absent, so after initData maxLimit is never
        // null, which the !! in validateInput relies on.
        maxLimit = intent.getFloatExtra("max_limit", 30f)
    }

    override fun configureInput(inputValue: AppCompatEditText) {
        inputValue.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // The filter rebuilds the text as it would look after the edit; returning "" rejects the
        // edit, and returning null accepts it. Example: "12.3" passes, "12.34" fails the pattern,
        // and "5." passes as 5.0.
        inputValue.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val builder = StringBuilder(dest)
                .replace(dstart, dend, source.subSequence(start, end).toString())
            val newValue = builder.toString()
            val pattern: Pattern = Pattern.compile("^\\d*(\\.\\d{0,1})?$")
            val matcher: Matcher = pattern.matcher(newValue)
            if (matcher.matches()) {
                try {
                    val value = newValue.toDouble()
                    if (value > Float.MAX_VALUE) "" else null
                } catch (e: NumberFormatException) {
                    ""
                }
            } else "" // 允许整数、最多1位小数
        })
    }

    override fun loadSelectionItems() {
        val text = getString(R.string.no_limit)
        setSelectionItems(listOf(SelectionItem(text, "-1")))
    }

    override fun getInputTitle(): String {
        return getString(R.string.limit_value_title)
    }

    /**
     * A null return means the input is valid. Example: with maxLimit 30, "30" passes while "31" or
     * "-2" gets the range message showing 0 and 30 formatted to one decimal.
     */
    override fun validateInput(input: String): String? {
        val value = input.toFloatOrNull()
        return if (value == null || value < 0 || value > maxLimit!!) {
            getString(R.string.input_range_error, 0, PasswordEncryptor.formatDecimal(maxLimit!!, 1))
        } else {
            null
        }
    }
}
