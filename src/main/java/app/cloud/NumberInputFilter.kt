/*
 * Tests the whole text as it would read after the edit, then keeps or rejects the edit as one
 * piece.
 */
package app.cloud

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only a plain decimal number into a field (a data amount such as "1.5"): digits and one
 * decimal point.
 */
class NumberInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        // "1.5" plus "." gives "1.5.", which fails and is rejected with ""; a null return keeps
        // the edit.
        return if (result.matches(Regex("\\d*(\\.\\d*)?"))) null else ""
    }
}
