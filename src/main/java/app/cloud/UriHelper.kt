/*
 * Matches the display name of a picked document against the file suffix the page expects.
 */
package app.cloud

import android.content.Context
import android.net.Uri

/** Checks a document the user picked in the system file picker before a page reads it. */
object UriHelper {

    /**
     * Whether uri is the kind of file asked for: with a suffix (".crt", ".key") its name must end
     * with it, ignoring case; without one any readable name passes.
     */
    @JvmStatic
    fun checkFile(context: Context, uri: Uri, suffix: String?): Boolean {
        // When no name can be read, the check passes only if no suffix was asked for, since there
        // is nothing to match.
        val name = VpnConfigStorage.instance.getDisplayName(context, uri) ?: return suffix == null
        // For example, "client.CRT" passes for ".crt".
        return suffix == null || name.endsWith(suffix, ignoreCase = true)
    }
}
