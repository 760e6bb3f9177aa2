/*
 * Reads the locale from the context's configuration and can make it the process default.
 * applyLocale hands back the same context unchanged.
 */
package app.cloud

import android.content.Context
import java.util.Locale

/**
 * The language pages are shown in. The app keeps no language of its own, so it is the first
 * locale of the system configuration.
 */
object LocaleHelper {

    @JvmStatic
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

    /**
     * Makes [getLocale] the default locale of the process (used in formatting) and returns the
     * context to attach.
     */
    @JvmStatic
    fun applyLocale(context: Context): Context {
        Locale.setDefault(getLocale(context))
        return context
    }
}
