/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview.adapter;

import android.view.View;

import com.gyso.treeview.model.NodeModel;

/** The view an adapter made for one node, with that node. */
public class TreeViewHolder<T> {

    private final View view;
    private final NodeModel<T> node;

    public TreeViewHolder(View view, NodeModel<T> node) {
        this.view = view;
        this.node = node;
    }

    public View getView() {
        return view;
    }

    public NodeModel<T> getNode() {
        return node;
    }
}
