/*
 * An InputFilter that builds the text an edit would leave, then keeps or refuses the edit as a
 * whole.
 */
package app.cloud

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a rate field to a plain decimal number with at most three digits after the point, e.g.
 * "12.5", "0.01" or "12.500" (the form the page sends a rate in, and the router gives back); an
 * edit that would break that form is refused.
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
        // Null keeps the edit and an empty replacement drops it. For example, "12.50" plus "0"
        // passes as "12.500", but one more "0" fails.
        return if (RATE.matches(result)) null else ""
    }

    companion object {
        private val RATE = Regex("^\\d*(\\.\\d{0,3})?$")
    }
}
