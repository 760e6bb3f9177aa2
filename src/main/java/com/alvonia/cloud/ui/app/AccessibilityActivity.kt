/*
 * Both controls show the stored setting before their listeners are attached. Each change saves the
 * setting and calls recreate(), so this page shows the new look at once.
 */
package com.alvonia.cloud.ui.app

import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import app.cloud.ActivityAccessibilityBinding
import app.cloud.PhoneBoundViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.ui.view.ContrastManager
import com.alvonia.cloud.ui.view.FontScaleManager
import com.alvonia.cloudapp.R

/**
 * The accessibility page of the side drawer: high contrast on or off, and the text size as one of
 * FontScaleManager's steps. Both are stored at once and the page is rebuilt to show them; other
 * pages pick them up when they are next created.
 */
class AccessibilityActivity : BaseActivity<PhoneBoundViewModel, ActivityAccessibilityBinding>() {

    override fun createViewModel(): PhoneBoundViewModel = obtainActivityViewModel()

    override fun createBinding(): ActivityAccessibilityBinding = ActivityAccessibilityBinding.inflate(layoutInflater)

    override fun initDeviceControl() {
        super.initDeviceControl()
        val contrastSwitch = binding.root.findViewById<SwitchCompat>(R.id.contrast_switch)
        // The checked state is set before the listener exists, so the initial value neither saves
        // nor recreates the page.
        contrastSwitch.isChecked = ContrastManager.isEnabled
        contrastSwitch.setOnCheckedChangeListener { _, checked ->
            ContrastManager.saveHighContrast(this, checked)
            // Rebuilds this page so that the new contrast takes effect.
            recreate()
        }
        val fontSize = binding.root.findViewById<SeekBar>(R.id.font_size)
        // The seek bar's progress is the step index from FontScaleManager, not a scale factor.
        fontSize.progress = FontScaleManager.getFontScaleIndex()
        fontSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Nothing happens while dragging, so intermediate positions are neither saved nor
            // trigger a rebuild.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Saves only on release, after turning the chosen index into its scale step
                // through getScaleStep.
                FontScaleManager.saveFontScale(this@AccessibilityActivity, FontScaleManager.getScaleStep(seekBar.progress))
                recreate()
            }
        })
    }
}
