/*
 * Walks a view tree and applies or undoes high-contrast text. Between the two, each text view's
 * original colours are kept in a view tag.
 */
package com.alvonia.cloud.ui.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvonia.cloudapp.R

/**
 * Applies the high-contrast setting to this view and every view inside it: with it on, text is
 * drawn black; with it off, each text view gets back the colours it had before.
 */
fun View.applyContrastRecursive() {
    if (this is TextView) {
        val original = getTag(R.id.contrast_original_colors)
        if (ContrastManager.isEnabled) {
            // The colours are saved only once, so enabling twice does not store black as the
            // original.
            if (original == null) {
                setTag(R.id.contrast_original_colors, textColors)
            }
            setTextColor(Color.BLACK)
        } else if (original is android.content.res.ColorStateList) {
            setTextColor(original)
            // Clearing the tag lets the next enable capture the colours as they are at that time.
            setTag(R.id.contrast_original_colors, null)
        }
    }
    // Children are handled after the view itself, to any depth.
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).applyContrastRecursive()
        }
    }
}

/** The same, for callers that pass the view. */
@JvmName("applyContrastTo")
fun applyContrastRecursive(view: View) = view.applyContrastRecursive()
