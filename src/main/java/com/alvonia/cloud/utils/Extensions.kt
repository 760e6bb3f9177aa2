package com.alvonia.cloud.utils

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import java.io.Serializable

/**
 * Puts a list as a serializable ArrayList extra; a null list puts nothing under key.
 */
fun Intent.putListExtra(key: String, list: List<*>?): Intent {
    if (list != null) {
        putExtra(key, ArrayList(list) as Serializable)
    }
    return this
}

/**
 * Reads back a list put with [putListExtra]; null when the extra is missing.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Intent.getListExtra(key: String): List<T>? = getSerializableExtra(key) as? List<T>

/** [getListExtra] for a list of numbers. */
fun Intent.getIntListExtra(key: String): List<Int>? = getListExtra<Int>(key)

/**
 * Runs action on the main thread after delayMillis.
 */
fun Activity.postDelayed(delayMillis: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
}
