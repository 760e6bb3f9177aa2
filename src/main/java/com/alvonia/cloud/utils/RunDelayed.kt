/*
 * Posts block to the main looper with no lifecycle tie. Nothing is returned, so the post cannot be
 * cancelled.
 */
package com.alvonia.cloud.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs block on the main thread after delayMillis, from any thread.
 */
fun runDelayed(delayMillis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}
