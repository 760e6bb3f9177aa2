/*
 * Delays a block inside the owner's lifecycleScope, whose coroutines run on the main thread.
 */
package com.alvonia.cloud.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs block on the main thread after delayMillis while this owner lives; cancelling the returned
 * job, or the owner's end, drops it.
 */
fun LifecycleOwner.launchDelayed(delayMillis: Long, block: () -> Unit): Job =
    lifecycleScope.launch {
        // delay suspends without blocking the thread. If the scope is cancelled meanwhile, block
        // never runs.
        delay(delayMillis)
        block()
    }
