/*
 * Filters each edit so that only characters from '!' to '~' in printable ASCII get through.
 */
package app.cloud

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps only the characters a VPN account name or password may hold: printable ASCII without
 * spaces. Other typed or pasted characters are dropped.
 */
class ValidInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Collects the kept characters of source from start up to end. A deletion has start equal
        // to end, keeps nothing, and so counts as nothing dropped.
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            // '!'..'~' covers codes 33 to 126, so space (32), tab and non-ASCII letters are
            // dropped; pasting "a b" gives "ab".
            if (c in '!'..'~') kept.append(c)
        }
        // Null keeps the input unchanged when nothing was dropped.
        return if (kept.length == end - start) null else kept
    }
}
