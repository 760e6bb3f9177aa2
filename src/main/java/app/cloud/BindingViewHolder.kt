/*
 * Passing false for clickable stops the base holder from installing its listener, so the listener
 * set in init here is the only one. initViews finds the label once, and bind redraws it from a
 * DayItem.
 */
package app.cloud

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alvonia.cloudapp.R

/**
 * Row of BaseListAdapter2: shows a DayItem's label, selected while the day is ticked. A tap ticks
 * the day (with selectable set, as one choice of a single-choice list) or, without it, toggles it,
 * before onClick gets it.
 */
class BindingViewHolder(
    itemView: View,
    private val selectable: Boolean,
    onClick: (Nothing) -> Unit
) : BaseItemViewHolder(itemView, onClick, false) {

    private lateinit var dayText: AppCompatTextView

    init {
        itemView.setOnClickListener {
            val day = item as? DayItem
            if (day != null) {
                // With selectable set, a second tap leaves the day ticked. Without it, two taps
                // return the day to its first state.
                day.selected = if (selectable) true else !day.selected
                bind(day)
            }
            this.onClick(item)
        }
    }

    override fun initViews(view: View) {
        dayText = view.findViewById(R.id.day_text)
    }

    override fun bind(data: Any?) {
        // Data that is not a DayItem leaves the row unchanged. A bind before initViews throws,
        // because dayText is lateinit.
        val day = data as? DayItem ?: return
        dayText.text = day.item.name
        dayText.isSelected = day.selected
    }
}
