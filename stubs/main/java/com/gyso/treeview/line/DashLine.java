/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview.line;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.gyso.treeview.adapter.DrawInfo;

/** A dashed line in a given colour: down from the parent, across, and down to the child. */
public class DashLine extends BaseLine {

    private final int color;
    private final int widthDp;

    /** color is an ARGB colour; widthDp the stroke width in dp. */
    public DashLine(int color, int widthDp) {
        this.color = color;
        this.widthDp = widthDp;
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
        path.lineTo(x1, midY);
        path.lineTo(x2, midY);
        path.lineTo(x2, y2);
        float width = dp(drawInfo, widthDp);
        Paint paint = drawInfo.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setPathEffect(new DashPathEffect(new float[]{width * 3, width * 2}, 0));
        drawInfo.getCanvas().drawPath(path, paint);
    }
}
