/*
 * Keeps an empty-state view in step with a RecyclerView adapter's item count. Each observed change
 * runs update(), which reads the current adapter, toggles emptyView and reports to onStateChanged.
 * @JvmOverloads gives Java a two-argument constructor without the callback.
 */
package app.cloud

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Registered on a list's adapter: shows emptyView while the list has no items and hides it once
 * it has some, then tells onStateChanged whether the list has data.
 */
class EmptyStateController @JvmOverloads constructor(
    private val recyclerView: RecyclerView,
    private val emptyView: View,
    private val onStateChanged: ((Boolean) -> Unit)? = null
) : RecyclerView.AdapterDataObserver() {

    /**
     * Runs once on construction, so onStateChanged already fires from inside the constructor.
     */
    init {
        update()
    }

    /** Reads the item count of the list's adapter; no adapter counts as empty. */
    fun update() {
        val hasData = (recyclerView.adapter?.itemCount ?: 0) > 0
        emptyView.visibility = if (hasData) View.GONE else View.VISIBLE
        onStateChanged?.invoke(hasData)
    }

    /**
     * Only full changes, inserts and removals are followed, since item updates and moves never
     * change the count.
     */
    override fun onChanged() = update()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
}
