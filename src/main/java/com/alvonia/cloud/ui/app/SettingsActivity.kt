/*
 * A settings screen whose work lies in its layout and in BaseActivity. It supplies only the
 * activity-scoped view model and the inflated settings binding for the base class to use.
 */
package com.alvonia.cloud.ui.app

import app.cloud.FragmentAppSettingsBinding
import app.cloud.PhoneBoundViewModel
import com.alvonia.cloud.base.BaseActivity

/**
 * The app's own settings page (layout fragment_app_settings). Like the dashboard, it gets the
 * default contrast re-applied by BaseActivity when high contrast is off.
 */
class SettingsActivity : BaseActivity<PhoneBoundViewModel, FragmentAppSettingsBinding>() {

    override fun createViewModel(): PhoneBoundViewModel = obtainActivityViewModel()

    override fun createBinding(): FragmentAppSettingsBinding = FragmentAppSettingsBinding.inflate(layoutInflater)
}
