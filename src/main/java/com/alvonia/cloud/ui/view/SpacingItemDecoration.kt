package com.alvonia.cloud.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val dp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For example, 8 dp at density 2.75 gives 22 px, split as 11 px on each side of every gap.
        val spacingInPixels = (dp * view.context.resources.displayMetrics.density).toInt()

        // 获取 Item 在 adapter 中的位置
        val position = parent.getChildAdapterPosition(view)
        // Outer edges get no spacing, so each gap adds up to the full spacing; a single item takes
        // the first branch.
        val itemCount = state.itemCount

        // 根据位置决定设置哪些边距
        if (position == 0) {
            // 第一个 Item 只有右侧 Spacing
            outRect.right = spacingInPixels / 2
        } else if (position == itemCount - 1) {
            // 最后一个 Item 只有左侧 Spacing
            outRect.left = spacingInPixels / 2
        } else {
            // 其他 Item 左右都有 Spacing
            outRect.right = spacingInPixels / 2
            outRect.left = spacingInPixels / 2
        }

    }
}
