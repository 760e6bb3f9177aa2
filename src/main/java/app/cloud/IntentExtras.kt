/*
 * Stores all values in one private SharedPreferences file behind static accessors. Each call
 * resolves the file from the application context, reads fall back to a default, and writes commit
 * through an editor with apply(), which writes asynchronously. load, getStoredValue, getExtra,
 * save and saveString all forward to getString and putString, so they share the same keys. The
 * generic put and get choose the typed preference method from the runtime type of the value or of
 * the default.
 */
package app.cloud

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored values: one SharedPreferences file holding saved accounts and passwords, device
 * keys, the accepted privacy version, display settings and certificates. Every accessor takes a
 * context, so it works before and outside any activity.
 */
object IntentExtras {
    /**
     * Changing this name points every accessor at a new, empty file, and everything stored under
     * the old name is no longer read.
     */
    private const val PREFS_NAME = "cloud_app"

    /** The same store, for callers that reach it through an instance field. */
    @JvmStatic
    val instance: IntentExtras
        get() = this

    /**
     * Using the application context keeps the lookup from holding an activity. Android caches the
     * SharedPreferences instance for each name, so resolving it on every access does not reopen
     * the file.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Null when nothing is stored under [key]. */
    @JvmStatic
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    /** A null [value] removes the key. */
    @JvmStatic
    fun putString(context: Context, key: String, value: String?) {
        // The remove or the put is applied through a single editor, so each call makes exactly one
        // asynchronous write.
        prefs(context).edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    @JvmStatic fun load(context: Context, key: String): String? = getString(context, key)
    @JvmStatic fun getStoredValue(context: Context, key: String): String? = getString(context, key)
    @JvmStatic fun getExtra(context: Context, key: String): String? = getString(context, key)
    @JvmStatic fun save(context: Context, key: String, value: String?) = putString(context, key, value)
    @JvmStatic fun saveString(context: Context, key: String, value: String?) = putString(context, key, value)

    @JvmStatic
    fun getInt(context: Context, key: String, default: Int = 0): Int = prefs(context).getInt(key, default)

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String, default: Boolean): Boolean = prefs(context).getBoolean(key, default)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getFloat(context: Context, key: String, default: Float): Float = prefs(context).getFloat(key, default)

    @JvmStatic
    fun putFloat(context: Context, key: String, value: Float) {
        prefs(context).edit().putFloat(key, value).apply()
    }

    /**
     * Stores a String, Boolean, Int, Long or Float under its own type; null removes the key.
     */
    @JvmStatic
    fun put(context: Context, key: String, value: Any?) {
        val editor = prefs(context).edit()
        // The branch follows the runtime type of value. For example, 5L is stored with putLong,
        // while a Double such as 1.5 reaches the else branch and is stored as the string "1.5".
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /**
     * Reads the value stored under [key] as the type of [default], which is returned when the key
     * is absent.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(context: Context, key: String, default: T): T {
        val p = prefs(context)
        // An absent key returns default unchanged, whatever its type, including a null default,
        // without calling any typed getter.
        if (!p.contains(key)) {
            return default
        }
        // The stored value must have been written with the same type as default. For example,
        // get(ctx, "n", 0) after put(ctx, "n", 5) returns 5, and a String or null default reads a
        // string.
        return when (default) {
            is Boolean -> p.getBoolean(key, default)
            is Int -> p.getInt(key, default)
            is Long -> p.getLong(key, default)
            is Float -> p.getFloat(key, default)
            else -> p.getString(key, default as String?)
        } as T
    }
}
