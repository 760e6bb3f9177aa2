package com.alvonia.cloud.ui.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Press feedback for icon buttons: the view turns [pressedAlpha] opaque while a finger is on it.
 * Clicks still reach its click listener.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.bindPressedAlpha(pressedAlpha: Float = 0.5f) {
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = pressedAlpha
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        false
    }
}

/** The same, for callers that pass the view. */
fun bindPressedAlpha(view: View) = view.bindPressedAlpha()
