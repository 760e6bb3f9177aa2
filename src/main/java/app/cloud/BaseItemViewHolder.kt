/*
 * Rows extend this holder and override only the empty hooks they need. The optional click listener
 * is installed once, in init, and the companion object holds the spinning effect that rows start
 * on loading icons.
 */
package app.cloud

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of a BindingAdapterBase. With clickable set, a tap on the row hands the row's item to
 * onClick. The adapter calls initViews once after creating the holder, then bind and
 * bindWithPosition for each item shown.
 */
open class BaseItemViewHolder @JvmOverloads constructor(
    itemView: View,
    onClick: (Nothing) -> Unit,
    clickable: Boolean = true
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The cast is unchecked, so the handler receives whatever item is bound, null included,
     * whatever parameter type it was declared with.
     */
    @Suppress("UNCHECKED_CAST")
    val onClick: (Any?) -> Unit = onClick as (Any?) -> Unit

    /** The item last bound to this row. */
    var item: Any? = null

    /** Kotlin's default-argument form as Java calls it: bit 4 of mask means clickable takes its default. */
    constructor(itemView: View, onClick: (Nothing) -> Unit, clickable: Boolean, mask: Int, marker: Any?) :
        this(itemView, onClick, clickable || mask and 4 != 0)
    /** The row's context, as Java rows read it. */
    @JvmField
    val context: Context = itemView.context

    init {
        if (clickable) {
            // item is read at tap time, not when the listener is set. A row bound to A and then
            // rebound to B hands B to onClick, and before the first bind it hands null.
            itemView.setOnClickListener { this.onClick(item) }
        }
    }

    /** Looks up the row's views. */
    open fun initViews(view: View) {
        // Rows may override either hook. A row that overrides initViews without calling super
        // never reaches initView.
        initView(view)
    }

    /** The same as [initViews], under the name some rows override. */
    open fun initView(view: View) {
    }

    /** Shows the item in the row. */
    open fun bind(data: Any?) {
    }

    /** For rows that also need the item's position. */
    open fun bindWithPosition(data: Any?, position: Int) {
    }

    /** Effects that rows put on their views; Java reads it as BaseItemViewHolder.INSTANCE. */
    companion object INSTANCE {
        /** Turns a loading icon round until its animation is cleared. */
        fun applyEffect(view: View) {
            // Pivoting at half the width and half the height turns the view about its own centre,
            // from 0 to 360 degrees.
            view.startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                // One turn takes 2500 ms. The linear interpolator keeps the speed even, so the
                // restart from 360 back to 0 shows no jerk.
                duration = 2500
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            })
        }
    }
}
