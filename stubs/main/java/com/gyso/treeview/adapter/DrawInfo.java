/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * What a line needs to draw itself from a parent node's view to a child node's view: the tree
 * view's canvas, a paint and a path (both reset before each line) and the two view holders.
 */
public class DrawInfo {

    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private TreeViewHolder<?> fromHolder;
    private TreeViewHolder<?> toHolder;

    public Canvas getCanvas() {
        return canvas;
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    public Path getPath() {
        return path;
    }

    /** The parent's holder: the line starts under its view. */
    public TreeViewHolder<?> getFromHolder() {
        return fromHolder;
    }

    /** The child's holder: the line ends on top of its view. */
    public TreeViewHolder<?> getToHolder() {
        return toHolder;
    }

    /** Sets the two ends of the next line and resets the paint and the path. */
    public void setHolders(TreeViewHolder<?> fromHolder, TreeViewHolder<?> toHolder) {
        this.fromHolder = fromHolder;
        this.toHolder = toHolder;
        paint.reset();
        paint.setAntiAlias(true);
        path.reset();
    }
}
