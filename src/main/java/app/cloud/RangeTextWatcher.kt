/*
 * Validates a numeric text field against an inclusive float range; the required flag decides
 * whether an empty field passes.
 */
package app.cloud

import android.widget.EditText

/**
 * A number that must lie in [min, max]; an empty field passes unless required. A value out of
 * range shows tip as the field's error, e.g. "576 - 1460" for an MTU.
 */
class RangeTextWatcher(
    view: EditText,
    private val min: Float,
    private val max: Float,
    private val required: Boolean,
    tip: String?
) : TextFieldValidator(view, tip) {
    override fun check(text: String): Boolean {
        if (text.isEmpty()) return !required
        // Text that is not a number, such as "12a", fails even when the field is optional.
        val value = text.toFloatOrNull() ?: return false
        return value in min..max
    }
}
