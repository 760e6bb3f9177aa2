/*
 * Adds spacing by setting only the top and left offsets, worked out from each item's adapter
 * position.
 */
package app.cloud

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid whose items wrap down spanCount rows and then on to the next column (a
 * horizontal GridLayoutManager): spacing px between rows and between columns, none on the outer
 * edges.
 */
class WrapDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item without an adapter position gets no offsets set.
        if (position == RecyclerView.NO_POSITION) return
        // Position 0 is top left, 1 below it, 2 at the top of the second column, and so on.
        if (position % spanCount > 0) outRect.top = spacing
        // With spanCount 3 and spacing 8, position 4 is in row 4 % 3 = 1 and column 4 / 3 = 1, so
        // it gets top 8 and left 8. Position 0 gets neither.
        if (position / spanCount > 0) outRect.left = spacing
    }
}
