/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview.line;

import android.view.View;

import com.gyso.treeview.adapter.DrawInfo;

/** A way of drawing the line from a parent node's view down to a child node's view. */
public abstract class BaseLine {

    /** Draws the line between drawInfo's two holders on its canvas. */
    public abstract void draw(DrawInfo drawInfo);

    /** Middle of the bottom edge of the parent's view, where the line starts. */
    protected static float startX(DrawInfo drawInfo) {
        View view = drawInfo.getFromHolder().getView();
        return (view.getLeft() + view.getRight()) / 2f;
    }

    protected static float startY(DrawInfo drawInfo) {
        return drawInfo.getFromHolder().getView().getBottom();
    }

    /** Middle of the top edge of the child's view, where the line ends. */
    protected static float endX(DrawInfo drawInfo) {
        View view = drawInfo.getToHolder().getView();
        return (view.getLeft() + view.getRight()) / 2f;
    }

    protected static float endY(DrawInfo drawInfo) {
        return drawInfo.getToHolder().getView().getTop();
    }

    /** dp in pixels on the screen of the views being joined. */
    protected static float dp(DrawInfo drawInfo, float dp) {
        return dp * drawInfo.getFromHolder().getView().getResources().getDisplayMetrics().density;
    }
}
