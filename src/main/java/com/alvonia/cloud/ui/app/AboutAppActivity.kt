/*
 * Reads the installed version name from the package manager and shows it through the about_version
 * string.
 */
package com.alvonia.cloud.ui.app

import androidx.appcompat.widget.AppCompatTextView
import app.cloud.ActivityAboutAppBinding
import app.cloud.PhoneBoundViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R

/**
 * The about page of the side drawer: the app's name and version.
 */
class AboutAppActivity : BaseActivity<PhoneBoundViewModel, ActivityAboutAppBinding>() {

    override fun createViewModel(): PhoneBoundViewModel = obtainActivityViewModel()

    override fun createBinding(): ActivityAboutAppBinding = ActivityAboutAppBinding.inflate(layoutInflater)

    override fun initDeviceControl() {
        super.initDeviceControl()
        // Flags 0 ask for the basic package info only, which includes versionName.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        // The text view is looked up by id under the binding's root, not through a generated
        // field.
        binding.root.findViewById<AppCompatTextView>(R.id.about_version).text =
            getString(R.string.about_version, versionName)
    }
}
