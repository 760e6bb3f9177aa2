/*
 * Test helpers that tap a port grid's cell and find the text field inside an input row.
 */
package com.alvonia.cloud.ui.switches

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

/** Taps the port at [index] of a port grid, as a finger on its cell does. */
fun PortGridView.tap(index: Int) {
    // A port grid's first child is a RecyclerView holding one cell per port.
    val list = getChildAt(0) as RecyclerView
    // The cell must already be bound and laid out; otherwise findViewHolderForAdapterPosition
    // returns null and the !! throws.
    list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
}

/** The text field inside an input row. */
fun View.field(): EditText = if (this is EditText) this else (0 until (this as ViewGroup).childCount)
    .firstNotNullOf { i -> runCatching { getChildAt(i).field() }.getOrNull() }
