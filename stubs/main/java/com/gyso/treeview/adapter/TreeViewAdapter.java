/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview.adapter;

import android.view.ViewGroup;

import com.gyso.treeview.line.BaseLine;
import com.gyso.treeview.model.NodeModel;
import com.gyso.treeview.model.TreeModel;

/**
 * Makes and binds a view for each node of a tree model, and may pick the line drawn to each node.
 * Setting a model redraws the tree view the adapter is attached to.
 */
public abstract class TreeViewAdapter {

    private TreeModel<?> treeModel;
    private Runnable dataSetObserver;

    public TreeModel<?> getTreeModel() {
        return treeModel;
    }

    /** Shows model in the attached tree view, in place of the one shown before. */
    public void setTreeModel(TreeModel<?> treeModel) {
        this.treeModel = treeModel;
        notifyDataSetChange();
    }

    /** Has the attached tree view make its node views again. */
    public void notifyDataSetChange() {
        if (dataSetObserver != null) {
            dataSetObserver.run();
        }
    }

    /** Set by the tree view that shows this adapter. */
    public void setDataSetObserver(Runnable dataSetObserver) {
        this.dataSetObserver = dataSetObserver;
    }

    /** Makes the holder of the view for node; parent is the tree's container. */
    public abstract TreeViewHolder<?> onCreateViewHolder(ViewGroup parent, NodeModel<?> node);

    /** Fills the holder's view from its node. */
    public abstract void onBindViewHolder(TreeViewHolder<?> holder);

    /** The line to draw to drawInfo's child node, or null for the layout manager's line. */
    public abstract BaseLine onDrawLine(DrawInfo drawInfo);
}
