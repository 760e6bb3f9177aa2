/*
 * Binds a list of PortItem entries to a RecyclerView grid of switch-port cells, picking each
 * cell's icon from the item's state and the adapter's fixed display flags. onCreateViewHolder
 * inflates one of three layouts by view type and sizes every cell from the parent's measured
 * width. onBindViewHolder hands off to bindPort, which redraws every overlay of the cell for the
 * item at that position. A click listener must be set before holders are created, because it is
 * wired only then. setItems swaps the list without any notify call.
 */
package com.alvonia.cloud.ui.switches

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cloud.DensityHelper
import com.alvonia.cloud.data.switches.PortItem
import com.alvonia.cloudapp.R

/**
 * Only items can change after construction; the four flags stay fixed for the adapter's lifetime.
 */
class SwitchPortAdapter(
    private var items: List<PortItem>,
    private val compactLayout: Boolean,
    private val showLoopIcons: Boolean,
    private val vlanMode: Boolean,
    private val poeMode: Boolean
) : RecyclerView.Adapter<SwitchPortAdapter.PortViewHolder>() {

    /**
     * bindPort touches all six of these views, so every layout inflated below needs all of these
     * ids.
     */
    class PortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelText: AppCompatTextView = itemView.findViewById(R.id.tv_port_label)
        val vlanText: AppCompatTextView = itemView.findViewById(R.id.tv_port_pvid)
        val rateIcon: AppCompatImageView = itemView.findViewById(R.id.iv_port)
        val poeIcon: AppCompatImageView = itemView.findViewById(R.id.iv_poe)
        val loopIcon: AppCompatImageView = itemView.findViewById(R.id.iv_loop)
        val selectView: View = itemView.findViewById(R.id.view_selected)
    }

    // Each pair holds the normal icon and the lit icon, indexed by the port's light state.
    private val icon0 = listOf(R.mipmap.ic_port_idle, R.mipmap.ic_port_idle_light)
    private val icon1 = listOf(R.mipmap.ic_port_blocked, R.mipmap.ic_port_blocked_light)
    /**
     * Besides 10G links, this pair is also used for every port in vlanMode, whatever its speed.
     */
    private val icon2 = listOf(R.mipmap.ic_port_10g, R.mipmap.ic_port_10g_light)
    private val icon3 = listOf(R.mipmap.ic_port_5g, R.mipmap.ic_port_5g_light)
    private val icon4 = listOf(R.mipmap.ic_port_1g, R.mipmap.ic_port_1g_light)
    private val icon5 = listOf(R.mipmap.ic_port_100m, R.mipmap.ic_port_100m_light)

    fun interface OnItemClickListener {
        fun onClick(view: View, position: Int)
    }

    private var itemClickListener: OnItemClickListener? = null

    /**
     * Returns the adapter so the call can be chained. It only affects holders created after it
     * runs.
     */
    fun setItemClickListener(listener: OnItemClickListener?): SwitchPortAdapter {
        itemClickListener = listener
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortViewHolder {
        // View type 0 picks the compact or top layout. Type 1 can only occur in non-compact mode
        // and uses the bottom layout.
        val view = if (viewType == 0) {
            if (compactLayout) {
                LayoutInflater.from(parent.context).inflate(R.layout.item_switch_port_compact, parent, false)
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.item_switch_port_top, parent, false)
            }
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.item_switch_port_bottom, parent, false)
        }
        // For example, a parent measured at 1080px with 28dp as 84px (density 3) gives (1080 - 84)
        // / 8 = 124px per cell. Integer division drops any remainder, and the parent must already
        // be measured.
        view.layoutParams.width = (parent.measuredWidth - DensityHelper.dpToPx(parent.context, 28)) / 8
        view.layoutParams.height = DensityHelper.dpToPx(parent.context, 56)
        return PortViewHolder(view).also { holder ->
            if (itemClickListener != null) {
                view.setOnClickListener { handleItemClick(holder, view) }
            }
        }
    }

    private fun handleItemClick(holder: PortViewHolder, view: View) {
        // The position is read at click time rather than captured at creation, so it stays correct
        // after the holder is rebound. It is -1 while the item has no adapter position.
        val position = holder.bindingAdapterPosition
        if (position == -1) return
        itemClickListener?.onClick(view, position)
    }

    /**
     * Non-compact grids alternate by position: even positions use the top layout (0) and odd ones
     * the bottom layout (1). For example, position 5 gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (compactLayout) {
            0
        } else {
            position % 2
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PortViewHolder, position: Int) {
        bindPort(holder, position)
    }

    fun bindPort(holder: PortViewHolder, position: Int) {
        val item = items[position]
        // INVISIBLE keeps the rate icon's space so the grid stays aligned, while the other
        // overlays collapse. Label and PVID text are cleared.
        if (item.fake) {
            holder.labelText.text = ""
            holder.vlanText.text = ""
            holder.rateIcon.visibility = View.INVISIBLE
            holder.poeIcon.visibility = View.GONE
            holder.loopIcon.visibility = View.GONE
            holder.selectView.visibility = View.GONE
            return
        }
        holder.rateIcon.visibility = View.VISIBLE
        holder.labelText.text = item.label.toString()
        // A lit item takes the second entry of each icon pair, and an unlit one takes the first.
        val light = if (item.light) 1 else 0
        // The checks run in order: vlanMode, then blocked, then up or loop by speed, then idle.
        // For example, an up port at 2500 gets the 5g icon, while speed 2000 falls through to
        // idle.
        if (vlanMode) {
            holder.rateIcon.setImageResource(icon2[light])
            holder.vlanText.visibility = View.VISIBLE
            holder.vlanText.text = item.pvid?.toString() ?: ""
        } else if (item.isBlock) {
            // With loop icons enabled, a blocked port shows the idle icon instead of the blocked
            // one.
            if (showLoopIcons) {
                holder.rateIcon.setImageResource(icon0[light])
            } else {
                holder.rateIcon.setImageResource(icon1[light])
            }
        } else if (item.isUp || item.isLoop) {
            when (item.speed) {
                10000 -> holder.rateIcon.setImageResource(icon2[light])
                2500, 5000 -> holder.rateIcon.setImageResource(icon3[light])
                1000 -> holder.rateIcon.setImageResource(icon4[light])
                100 -> holder.rateIcon.setImageResource(icon5[light])
                else -> holder.rateIcon.setImageResource(icon0[light])
            }
        } else {
            holder.rateIcon.setImageResource(icon0[light])
        }
        // Ports without PoE are dimmed to 20% opacity. PoE ports are set back to full opacity, so
        // a recycled holder that was dimmed is not left faded.
        if (poeMode) {
            if (!item.isPoe) {
                holder.labelText.alpha = 0.2f
                holder.rateIcon.alpha = 0.2f
            } else {
                holder.labelText.alpha = 1f
                holder.rateIcon.alpha = 1f
            }
        }
        holder.poeIcon.visibility = if (!vlanMode && item.isPoeWorking) View.VISIBLE else View.GONE
        // The loop badge appears only when showLoopIcons is false.
        holder.loopIcon.visibility = if (!showLoopIcons && item.isLoop) View.VISIBLE else View.GONE
        holder.selectView.visibility = if (item.selected) View.VISIBLE else View.GONE
        // Both branches set a color, so a recycled holder never keeps the previous item's
        // selection color.
        if (item.selected) {
            holder.labelText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.port_label_selected))
        } else {
            holder.labelText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.port_label_normal))
        }
    }

    fun setItems(items: List<PortItem>) {
        this.items = items
    }

    companion object {
        // Space-separated labels of the selected real ports, without duplicates.
        fun formatSelectedLabels(items: List<PortItem>?): String {
            // distinctBy keeps the first occurrence in list order. For example, selected real
            // ports labelled 3, 1, 3 give "3 1". A null list or no selection gives "".
            return items
                ?.filter { it.selected && !it.fake }
                ?.distinctBy { it.label }
                ?.joinToString(" ") { it.label.toString() }
                ?.trim()
                ?: ""
        }
    }
}
