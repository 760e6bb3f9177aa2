/*
 * An InputFilter for description fields that removes every '#' from typed or pasted text before it
 * enters the field.
 */
package app.cloud

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops '#' from a domain entry's description: a domain list is written as one
 * "domain#description" line per entry, so a '#' in the description would split it.
 */
class DomainFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Only the inserted range from start to end is read and dest is left as it is, so pasting
        // "a#b" inserts "ab".
        val text = source.subSequence(start, end).toString()
        // Null keeps the input unchanged when it holds no '#'.
        return if (text.contains('#')) text.replace("#", "") else null
    }
}
