package app.cloud

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a rate field to a plain decimal number with at most two digits after the point, e.g.
 * "12.5" or "0.01"; an edit that would break that form is refused.
 */
class RateInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (RATE.matches(result)) null else ""
    }

    companion object {
        private val RATE = Regex("^\\d*(\\.\\d{0,2})?$")
    }
}
