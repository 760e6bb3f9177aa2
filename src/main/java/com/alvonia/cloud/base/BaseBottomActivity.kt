/*
 * Hosts content as a bottom sheet that slides up and slides down again to finish the activity.
 * Nothing is shown until onMqttReady calls setupToolbar. setupToolbar attaches the content
 * fragment, wires the close controls and the overlay, plays the entry slide and installs the exit
 * transition. After that, every close path just sets contentFrame to GONE, and the layout
 * transition turns this into the slide-down whose end calls finish.
 */
package com.alvonia.cloud.base

import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cloud.BaseViewModel
import app.cloud.DensityHelper
import app.cloud.HomeFrameBinding
import app.cloud.StatusBarUtils
import com.alvonia.cloud.ui.view.bindPressedAlpha
import com.alvonia.cloudapp.R

/**
 * Bottom sheet container activity.
 *
 * Subclasses override [createContentFragment] to provide the actual content fragment.
 * Call [setDialogTitle] with `hasDoneBtn = true` to show the header's done button, available via [getDoneButton].
 */
abstract class BaseBottomActivity<VM : BaseViewModel> : BaseActivity<VM, HomeFrameBinding>() {

    override fun createBinding(): HomeFrameBinding =
        HomeFrameBinding.inflate(layoutInflater)

    /**
     * Closes at once without the slide-down, because finish goes straight to superFinish.
     */
    override fun onCloudConnected() {
        super.onCloudConnected()
        finish()
    }

    override fun onMqttReady() {
        super.onMqttReady()
        setupToolbar()
    }

    /**
     * Adds the fragment into the R.id.G2 container, and a null from createContentFragment adds
     * nothing. This runs each time setupToolbar runs.
     */
    open fun attachContentFragment(){
        val fragment = createContentFragment()
        if (fragment != null) {
            supportFragmentManager.beginTransaction().add(R.id.G2, fragment).commit()
        }
    }

    open fun createContentFragment(): Fragment? = null

    open fun onContentReady() {}

    fun getTitleView(hasDoneBtn: Boolean): TextView {
        return if (hasDoneBtn) binding.toolbar.tvTitleDone else binding.toolbar.tvTitle
    }

    /** The sheet has no title bar: its title is the dialog's. */
    override fun setTitleText(title: String) = setDialogTitle(title)

    fun getDoneButton(): View {
        return binding.toolbar.btnDone
    }

    // region Setup & commands

    fun setupToolbar() {
        attachContentFragment()

        // The close controls do not call finish. Hiding contentFrame triggers the DISAPPEARING
        // animator from startCloseAnimation, and the end of that animator finishes the activity.
        binding.toolbar.iconClose.setOnClickListener { binding.contentFrame.visibility = View.GONE }

        binding.toolbar.iconClose2.setOnClickListener { binding.contentFrame.visibility = View.GONE }

        bindPressedAlpha(binding.toolbar.iconClose)

        bindPressedAlpha(binding.toolbar.iconClose2)

        binding.toolbar.layoutClose.setOnClickListener { binding.contentFrame.visibility = View.GONE }

        binding.overlayFrame.setOnClickListener {
            if (dismissOnTap) {
                binding.contentFrame.visibility = View.GONE
            }
        }

        // The listener makes the sheet clickable, so taps on it are consumed here instead of
        // passing to views beneath.
        binding.contentFrame.setOnClickListener {
            // Consume clicks on the sheet itself
        }

        (binding.contentFrame.layoutParams as FrameLayout.LayoutParams).topMargin =
            StatusBarUtils.getStatusBarHeight(this)
        // The top margin set just above equals the status bar height, so the sheet rests below the
        // status bar.
        binding.contentFrame.visibility = View.VISIBLE
        // The sheet starts one full height of itself below its resting place (Y goes from 1.0 to
        // 0.0 of its own height) and slides up over 300 ms.
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            1f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        translate.duration = 300
        binding.contentFrame.startAnimation(translate)
        // This is installed last, once the sheet is visible, and onKeyDown treats the presence of
        // the transition as the sign that setup has run.
        startCloseAnimation()
    }


    /**
     * hasDoneBtn swaps the plain title row for the row that carries btnDone. closeAtLeft is read
     * only in that case: it replaces layoutClose with iconClose2 and restyles btnDone.
     */
    fun setDialogTitle(title: String, hasDoneBtn: Boolean = false, closeAtLeft: Boolean = false) {
        if (hasDoneBtn) {
            binding.toolbar.layoutTitle.visibility = View.GONE
            binding.toolbar.layoutTitleDone.visibility = View.VISIBLE
            binding.toolbar.tvTitleDone.text = title
            if (closeAtLeft) {
                binding.toolbar.layoutClose.visibility = View.GONE
                binding.toolbar.iconClose2.visibility = View.VISIBLE
                binding.toolbar.btnDone.setTextColor(resources.getColorStateList(R.color.e))
                binding.toolbar.btnDone.text = getString(R.string.stringLowerYa)
            }
        } else {
            binding.toolbar.layoutTitle.visibility = View.VISIBLE
            binding.toolbar.layoutTitleDone.visibility = View.GONE
            binding.toolbar.tvTitle.text = title
        }
    }
    // endregion

    // region Behavior
    var dismissOnTap: Boolean = true
    // endregion

    // region Lifecycle

    override fun finish() {
        superFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is in place when the base onCreate runs.
        setTitleBarHidden(true)
        super.onCreate(savedInstanceState)
    }

    fun startCloseAnimation() {
        // The animator has no target of its own, because LayoutTransition applies it to the
        // disappearing child. It moves that child down by the screen height in pixels over the
        // transition's default DISAPPEARING duration.
        val layoutTransition = LayoutTransition()
        // Hiding the sheet slides it down and finishes the activity once it has disappeared
        val disappearAnimator = ObjectAnimator.ofFloat(
            null, "translationY", 0f, DensityHelper.getScreenHeight(this).toFloat()
        ).setDuration(layoutTransition.getDuration(LayoutTransition.DISAPPEARING))

        disappearAnimator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.root.background = this@BaseBottomActivity.getDrawable(android.R.color.transparent)
            }

            override fun onAnimationEnd(animation: Animator) {
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, disappearAnimator)
        (binding.root as ViewGroup).layoutTransition = layoutTransition
    }

    /**
     * Back never reaches super. Before setupToolbar installs a layout transition, the activity
     * finishes directly; after that, back hides the sheet so it leaves through the slide-down.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((binding.root as ViewGroup).layoutTransition == null) {
                finish()
                return true
            }
            binding.contentFrame.visibility = View.GONE
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    // endregion
}
