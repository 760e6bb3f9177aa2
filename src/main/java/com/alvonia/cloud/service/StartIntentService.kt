/*
 * Runs once per start request. IntentService calls onHandleIntent on its worker thread, not on the
 * main thread, and stops itself once the call returns.
 */
package com.alvonia.cloud.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import app.cloud.Analytics
import app.cloud.Logger2
import com.alvonia.cloud.App

/**
 * The start work that waits for the user's consent to the privacy terms: EntryActivity starts it
 * once they are accepted, App at every later start. It turns on the recording of usage events and
 * marks the application ready.
 */
@Suppress("DEPRECATION")
class StartIntentService : IntentService("StartIntentService") {

    @Deprecated("IntentService")
    override fun onHandleIntent(intent: Intent?) {
        // Event recording is switched on before App.setReady.
        Analytics.enabled = true
        App.setReady()
        Logger2.info("start work done")
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the service with no extras, because onHandleIntent ignores its intent.
            context.startService(Intent(context, StartIntentService::class.java))
        }
    }
}
