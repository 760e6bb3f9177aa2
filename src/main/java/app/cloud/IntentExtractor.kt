/*
 * Reads a typed Parcelable or Serializable extra from an Intent, choosing the getter by the
 * running API level. On API 33 and above the platform getter takes the class. Below 33 the untyped
 * getter is used and its result is checked against clazz. A null intent returns null before either
 * path runs.
 */
package app.cloud

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import java.io.Serializable

/**
 * Reads Parcelable and Serializable extras on every API level: the typed getter from API 33
 * (Tiramisu), the untyped one below it.
 */
object IntentExtractor {

    /** The extra under key as a clazz, or null when the intent, the extra or its type is missing. */
    @JvmStatic
    fun <T : Parcelable> getParcelable(intent: Intent?, key: String, clazz: Class<T>): T? {
        if (intent == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            val value: Parcelable? = intent.getParcelableExtra(key)
            // isInstance is false for null, so both a missing extra and an extra of another class
            // give null instead of a failed cast.
            if (clazz.isInstance(value)) clazz.cast(value) else null
        }
    }

    /** The Serializable extra under key as a clazz, or null when the intent, the extra or its type is missing. */
    @JvmStatic
    fun <T : Serializable> getExtra(intent: Intent?, key: String, clazz: Class<T>): T? {
        if (intent == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            val value: Serializable? = intent.getSerializableExtra(key)
            // Same check as the Parcelable path: a null value or a Serializable of another class
            // yields null.
            if (clazz.isInstance(value)) clazz.cast(value) else null
        }
    }
}
