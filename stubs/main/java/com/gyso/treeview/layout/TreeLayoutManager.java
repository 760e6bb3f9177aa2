/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview.layout;

import android.content.Context;
import android.graphics.Point;

import com.gyso.treeview.adapter.TreeViewHolder;
import com.gyso.treeview.line.BaseLine;
import com.gyso.treeview.model.NodeModel;

import java.util.Map;

/** Works out where each node's view goes in the tree, and draws the lines the adapter leaves. */
public abstract class TreeLayoutManager {

    /** Gaps in pixels: between a node and its children, and between two nodes side by side. */
    protected final int spaceParentToChild;
    protected final int spacePeerToPeer;
    private final BaseLine baseline;

    /** The two spaces are in dp; baseline is the line for every edge the adapter gives none. */
    protected TreeLayoutManager(Context context, int spacePeerToPeerDp, int spaceParentToChildDp, BaseLine baseline) {
        float density = context.getResources().getDisplayMetrics().density;
        this.spacePeerToPeer = Math.round(spacePeerToPeerDp * density);
        this.spaceParentToChild = Math.round(spaceParentToChildDp * density);
        this.baseline = baseline;
    }

    public BaseLine getBaseline() {
        return baseline;
    }

    /**
     * Places the measured view of every node under root: puts each node's top-left corner, in the
     * tree's own coordinates, into outPositions and returns the size the whole tree takes.
     */
    public abstract Point performLayout(NodeModel<?> root, Map<NodeModel<?>, TreeViewHolder<?>> holders,
                                        Map<NodeModel<?>, Point> outPositions);
}
