package com.alvonia.cloud.ui.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Every text the views under [view] show, depth first. */
fun textsOf(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}

/** Lays a list out at phone size, so its rows exist, and taps the row at [position]. */
fun RecyclerView.tapRow(position: Int) {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
