/*
 * Shows its layout without a title bar for SHOW_TIME ms on the main thread, then opens
 * EntryActivity. If the page is already finishing when the delay ends, it goes nowhere.
 */
package com.alvonia.cloud.ui

import android.os.Handler
import android.os.Looper
import app.cloud.ActivitySplashBinding
import app.cloud.PhoneBoundViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.ui.app.EntryActivity

/**
 * The launcher page, and the page a recreated task restarts at: shows the logo for a moment, then
 * hands on to EntryActivity.
 */
class SplashActivity : BaseActivity<PhoneBoundViewModel, ActivitySplashBinding>() {

    init {
        // Runs in the constructor, before the base class builds the page.
        setTitleBarHidden(true)
    }

    override fun createViewModel(): PhoneBoundViewModel = obtainActivityViewModel()

    override fun createBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun initDeviceControl() {
        super.initDeviceControl()
        // The callback runs on the main thread after SHOW_TIME.
        Handler(Looper.getMainLooper()).postDelayed({
            // Checks whether the page is already finishing, for example after the user pressed
            // back during the delay, so the next page is not opened on top.
            if (!isFinishing) {
                goTo(EntryActivity::class.java, true)
            }
        }, SHOW_TIME)
    }

    companion object {
        /** How long the logo shows, in ms. */
        const val SHOW_TIME = 1000L
    }
}
