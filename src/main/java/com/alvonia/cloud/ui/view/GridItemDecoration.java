/*
 * Gives grid items equal column gaps with spacing at the outer edges, and can draw horizontal
 * divider lines. The dp spacings passed in are converted to pixels on the first getItemOffsets
 * call and cached, together with columnGap, the total horizontal space each item gives up. Each
 * item then gets left and right offsets that add up to columnGap, so all columns come out the same
 * width. Only a RecyclerView laid out by a GridLayoutManager gets these offsets, and onDraw draws
 * lines only once dividerPaint is set.
 */
package com.alvonia.cloud.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public Paint dividerPaint;

    public float horizontalSpacingDp; // 列间距 (dp)
    public float verticalSpacingDp; // 行间距 (dp)
    public float edgeSpacingDp; // 边缘间距 (dp)
    /**
     * A value of -1 marks the pixel values as not yet computed.
     */
    public int horizontalSpacing = -1; // 列间距
    public int verticalSpacing = -1; // 行间距
    public int edgeSpacing = -1; // 边缘间距
    /**
     * For example, spanCount 3, edgeSpacing 12 px and horizontalSpacing 6 px give (24 + 12) / 3 =
     * 12 px per item.
     */
    public int columnGap = -1; // 每个item分摊的左右间距总和

    public Rect lastRect = new Rect();

    public GridItemDecoration(float horizontalSpacingDp, float verticalSpacingDp, float edgeSpacingDp) {
        this.horizontalSpacingDp = horizontalSpacingDp;
        this.verticalSpacingDp = verticalSpacingDp;
        this.edgeSpacingDp = edgeSpacingDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 只处理 GridLayoutManager 类型
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            int itemCount = parent.getAdapter().getItemCount();
            int itemPosition = parent.getChildAdapterPosition(view);

            if (this.horizontalSpacing < 0 || this.verticalSpacing < 0) {
                // 将 dp 转换为像素
                DisplayMetrics displayMetrics = new DisplayMetrics();
                parent.getDisplay().getMetrics(displayMetrics);

                this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.horizontalSpacingDp, displayMetrics);
                this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.verticalSpacingDp, displayMetrics);
                this.edgeSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.edgeSpacingDp, displayMetrics);

                // Uses the span count seen on this first call, and later calls reuse these cached
                // values.
                this.columnGap = (edgeSpacing * 2 + (spanCount - 1) * horizontalSpacing) / spanCount;
            }

            // 默认只设置上边距
            outRect.top = verticalSpacing;
            outRect.bottom = 0;

            int currentItemNum = itemPosition + 1;
            // Positions are counted from 1 here, so with 3 columns items 1, 4 and 7 give 1 (first
            // column) and items 3 and 6 give 0 (last column); with spanCount 1 every item gives 0
            // and takes the last-column branch.
            int columnNumber = currentItemNum % spanCount;

            // 处理列边距
            if (columnNumber == 1) {
                // 第一列（左边缘）
                outRect.left = edgeSpacing;
                // With the example values, left is 12 and right is 12 - 12 = 0.
                outRect.right = columnGap - edgeSpacing;
            } else if (columnNumber == 0) {
                // 最后一列（右边缘）
                outRect.left = columnGap - edgeSpacing;
                outRect.right = edgeSpacing;
            } else {
                // 中间列：左边距 = 列间距 - 上一个item的右边距
                outRect.left = edgeSpacing + (columnNumber - 1) * (horizontalSpacing - columnGap);
                // 右边距补足该item分摊的间距
                outRect.right = columnGap - outRect.left;
            }


            // 处理行边距
            if (currentItemNum - spanCount <= 0) {
                // 第一行
                outRect.top = 0;

                if (itemCount <= spanCount) {
                    outRect.bottom = 0;
                }
            } else if (isLastRow(currentItemNum, spanCount, itemCount)) {
                // 最后一行
                outRect.bottom = 0;
            }

            lastRect = new Rect(outRect);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // 如果 dividerPaint 未设置，则不绘制分隔线
        if (dividerPaint == null) return;

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Picks children 0, 3, 6 and so on among those currently attached, and draws a line at
            // each one's bottom edge plus its bottom margin across the padded width.
            if ((i + 1) % 3 == 1) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                float top = child.getBottom() + params.bottomMargin;

                c.drawLine(left, top, right, top, dividerPaint);
            }
        }
    }

    public final boolean isLastRow(int currentItemNum, int spanCount, int itemCount) {
        int lastRowItems = itemCount % spanCount;
        if (lastRowItems == 0) {
            lastRowItems = spanCount;
        }
        // For example, 7 items in 3 columns leave 1 in the last row, so only item 7 qualifies;
        // with 6 items the remainder 0 becomes 3, and items 4 to 6 qualify.
        return currentItemNum > itemCount - lastRowItems;
    }
}
