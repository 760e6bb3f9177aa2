/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview.listener;

import android.view.View;

import com.gyso.treeview.model.NodeModel;

/** Told what the user does to a GysoTreeView. */
public interface TreeViewControlListener {

    /** The largest scale was reached (onScaling's state). */
    int MAX_SCALE = 1;
    /** Neither limit was reached. */
    int FREE_SCALE = 0;
    /** The smallest scale was reached. */
    int MIN_SCALE = -1;

    /** After each pinch step: state is MAX_SCALE, MIN_SCALE or FREE_SCALE, percent the new scale. */
    void onScaling(int state, int percent);

    /**
     * A node being dragged touches another node. The app never turns node dragging on, so
     * nothing reports this here.
     */
    void onDragMoveNodesHit(NodeModel<?> draggingNode, NodeModel<?> hittingNode, View draggingView, View hittingView);
}
