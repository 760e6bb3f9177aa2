/*
 * Only supplies its view model and a layout inflated through data binding; the page holds no logic
 * of its own.
 */
package com.alvonia.cloud.ui.app

import androidx.databinding.DataBindingUtil
import app.cloud.DataBindingBase2
import app.cloud.PhoneBoundViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R

/**
 * The help page the router list opens when no router is found: the steps and hints of
 * activity_not_found_help, which its binding fills in.
 */
class HelpActivity : BaseActivity<PhoneBoundViewModel, DataBindingBase2>() {

    override fun createViewModel(): PhoneBoundViewModel = obtainActivityViewModel()

    /**
     * The layout is inflated with no parent and without being attached.
     */
    override fun createBinding(): DataBindingBase2 =
        DataBindingUtil.inflate(layoutInflater, R.layout.activity_not_found_help, null, false)
}
