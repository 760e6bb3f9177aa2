/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview.line;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.gyso.treeview.adapter.DrawInfo;

/**
 * A grey S-curve from the parent down to the child. Built with an icon, it also shows the icon on
 * the middle of each line.
 */
public class SmoothLine extends BaseLine {

    private static final int LINE_COLOR = Color.parseColor("#FFB0B0B0");
    private static final float LINE_WIDTH_DP = 2f;

    private final boolean showIcon;
    private final int iconRes;
    private Drawable icon;

    public SmoothLine() {
        this(false, 0);
    }

    /** iconRes (a drawable or mipmap) is drawn on each line when showIcon is true. */
    public SmoothLine(boolean showIcon, int iconRes) {
        this.showIcon = showIcon;
        this.iconRes = iconRes;
    }

    @Override
    public void draw(DrawInfo drawInfo) {
        float x1 = startX(drawInfo);
        float y1 = startY(drawInfo);
        float x2 = endX(drawInfo);
        float y2 = endY(drawInfo);
        float midY = (y1 + y2) / 2f;

        Path path = drawInfo.getPath();
        path.moveTo(x1, y1);
        path.cubicTo(x1, midY, x2, midY, x2, y2);
        Paint paint = drawInfo.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(LINE_COLOR);
        paint.setStrokeWidth(dp(drawInfo, LINE_WIDTH_DP));
        Canvas canvas = drawInfo.getCanvas();
        canvas.drawPath(path, paint);

        if (showIcon && iconRes != 0) {
            drawIcon(drawInfo, canvas, (x1 + x2) / 2f, midY, y2 - y1);
        }
    }

    /** Draws the icon centred on (x, y), no taller than the gap between the two views. */
    private void drawIcon(DrawInfo drawInfo, Canvas canvas, float x, float y, float gap) {
        if (icon == null) {
            icon = ContextCompat.getDrawable(drawInfo.getFromHolder().getView().getContext(), iconRes);
            if (icon == null) {
                return;
            }
        }
        int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(drawInfo, 16f);
        int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : width;
        if (gap > 0 && height > gap) {
            width = (int) (width * gap / height);
            height = (int) gap;
        }
        int left = (int) (x - width / 2f);
        int top = (int) (y - height / 2f);
        icon.setBounds(left, top, left + width, top + height);
        icon.draw(canvas);
    }
}
