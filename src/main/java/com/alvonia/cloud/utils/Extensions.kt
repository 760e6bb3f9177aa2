/*
 * Posts an action to the main looper after a delay, with no tie to the Activity's lifecycle.
 */
package com.alvonia.cloud.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Runs action on the main thread after delayMillis.
 */
fun Activity.postDelayed(delayMillis: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
}
