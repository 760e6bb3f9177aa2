/*
 * Filters each edit's inserted text character by character and leaves the existing text alone.
 */
package app.cloud

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps only characters a password may hold: printable ASCII from '!' to '~', so spaces, other
 * scripts and emoji are dropped as they are typed or pasted.
 */
class PasswordCharFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Example: pasting "ab c" keeps "abc", 3 characters of 4, so "abc" replaces the paste.
        val kept = source.subSequence(start, end).filter { it in '!'..'~' }
        // null keeps the input as typed; otherwise the input is replaced by what is left of it.
        return if (kept.length == end - start) null else kept
    }
}
