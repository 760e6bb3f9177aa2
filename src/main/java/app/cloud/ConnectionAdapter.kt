/*
 * Builds each row in two steps. onCreateViewHolder makes an empty full-width FrameLayout, and
 * onBindViewHolder fills it with a fresh CommonConfigView for the item and wires the row's action
 * to the optional onClick.
 */
package app.cloud

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alvonia.cloud.ui.view.CommonConfigView
import com.alvonia.cloud.ui.view.CommonConfigViewData
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * The active VPN connections, one row each with the addresses that ConfigViewMapper built for it.
 * With onClick set, tapping a row's title passes its position.
 */
class ConnectionAdapter(private val onClick: ((Int) -> Unit)? = null) : BaseQuickAdapter<CommonConfigViewData, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val container = FrameLayout(context)
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return QuickViewHolder(container)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CommonConfigViewData?) {
        // The cast holds because every holder comes from onCreateViewHolder above.
        val container = holder.itemView as FrameLayout
        // A CommonConfigView only appends rows, so a recycled holder gets a new one.
        container.removeAllViews()
        // A null item leaves the row empty, since the old views were already removed.
        item ?: return
        val row = CommonConfigView(container.context)
        // The position is read when the tap happens, not when the row is bound, so it follows
        // later moves; it is RecyclerView.NO_POSITION once the holder is no longer bound.
        row.initUIAndAction(item) { _, _ -> onClick?.invoke(holder.bindingAdapterPosition) }
        container.addView(row)
    }
}
