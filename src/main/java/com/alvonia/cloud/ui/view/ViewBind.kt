/*
 * Small view helpers: a data-binding adapter for the "visible" attribute, and a touch listener
 * that gives press feedback through alpha.
 */
package com.alvonia.cloud.ui.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.databinding.BindingAdapter

/** Shows the view when [visible] is true, otherwise takes it out of the layout. */
@BindingAdapter("visible")
fun setVisible(view: View, visible: Boolean) {
    // False gives GONE rather than INVISIBLE, so the view's space is freed as well.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Dims the view to [alpha] while it is pressed and restores it on release. The touch is not
 * consumed, so the view's click listener still runs.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.bindPressedAlpha(alpha: Float = 0.5f) {
    // Replaces any touch listener the view already had.
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = alpha
            // Release always restores full opacity, not the alpha from before the press.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        false
    }
}

/** The same, for callers that pass the view (and for Java callers). */
fun bindPressedAlpha(view: View) = view.bindPressedAlpha()
