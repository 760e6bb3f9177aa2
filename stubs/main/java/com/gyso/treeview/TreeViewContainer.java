/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.gyso.treeview.adapter.DrawInfo;
import com.gyso.treeview.adapter.TreeViewAdapter;
import com.gyso.treeview.adapter.TreeViewHolder;
import com.gyso.treeview.layout.TreeLayoutManager;
import com.gyso.treeview.line.BaseLine;
import com.gyso.treeview.model.NodeModel;
import com.gyso.treeview.model.TreeModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds one view per node of the adapter's tree model, placed by the layout manager, and draws
 * the line from each node to each of its children under the views. It is as big as the tree;
 * GysoTreeView moves and scales it.
 */
public class TreeViewContainer extends ViewGroup {

    private TreeViewAdapter adapter;
    private TreeLayoutManager treeLayoutManager;
    private final Map<NodeModel<?>, TreeViewHolder<?>> holders = new LinkedHashMap<>();
    private final Map<NodeModel<?>, Point> positions = new HashMap<>();
    private final DrawInfo drawInfo = new DrawInfo();

    public TreeViewContainer(Context context) {
        super(context);
        setClipChildren(false);
    }

    public TreeViewAdapter getAdapter() {
        return adapter;
    }

    /** Shows the adapter's model now and again each time the adapter is given a model. */
    public void setAdapter(TreeViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.setDataSetObserver(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setDataSetObserver(this::onDataSetChanged);
        }
        onDataSetChanged();
    }

    public TreeLayoutManager getTreeLayoutManager() {
        return treeLayoutManager;
    }

    public void setTreeLayoutManager(TreeLayoutManager treeLayoutManager) {
        this.treeLayoutManager = treeLayoutManager;
        requestLayout();
        invalidate();
    }

    /** The holder of the view shown for node, or null when node is not shown. */
    public TreeViewHolder<?> getHolder(NodeModel<?> node) {
        return holders.get(node);
    }

    /** Drops the node views and makes one for each node of the adapter's current model. */
    private void onDataSetChanged() {
        removeAllViews();
        holders.clear();
        positions.clear();
        TreeModel<?> model = adapter != null ? adapter.getTreeModel() : null;
        if (model != null) {
            addNodeViews(model);
        }
        requestLayout();
        invalidate();
    }

    private <T> void addNodeViews(TreeModel<T> model) {
        model.doTraversalNodes(node -> addNodeView(this, holders, node));
    }

    /** Has the adapter make and bind the view of node, adds it, and keeps its holder in nodeMap. */
    public static void addNodeView(TreeViewContainer container, Map<NodeModel<?>, TreeViewHolder<?>> nodeMap,
                                   NodeModel<?> node) {
        TreeViewHolder<?> holder = container.adapter.onCreateViewHolder(container, node);
        container.adapter.onBindViewHolder(holder);
        container.addView(holder.getView());
        nodeMap.put(node, holder);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), unspecified, unspecified);
        }
        Point size = new Point(0, 0);
        TreeModel<?> model = adapter != null ? adapter.getTreeModel() : null;
        if (treeLayoutManager != null && model != null) {
            size = treeLayoutManager.performLayout(model.getRootNode(), holders, positions);
        }
        setMeasuredDimension(size.x, size.y);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (Map.Entry<NodeModel<?>, TreeViewHolder<?>> entry : holders.entrySet()) {
            View view = entry.getValue().getView();
            Point position = positions.get(entry.getKey());
            if (position == null) {
                continue;
            }
            view.layout(position.x, position.y, position.x + view.getMeasuredWidth(),
                    position.y + view.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        drawInfo.setCanvas(canvas);
        for (NodeModel<?> node : holders.keySet()) {
            drawLinesToChildren(node);
        }
        drawInfo.setCanvas(null);
        super.dispatchDraw(canvas);
    }

    private <T> void drawLinesToChildren(NodeModel<T> node) {
        node.forEachChild(child -> drawLineToChild(this, node, child));
    }

    /**
     * Draws the line from parent's view to child's view: the adapter's line for it, else the layout
     * manager's. Does nothing outside a draw pass or when either node is not shown.
     */
    public static void drawLineToChild(TreeViewContainer container, NodeModel<?> parent, NodeModel<?> child) {
        DrawInfo drawInfo = container.drawInfo;
        TreeViewHolder<?> from = container.holders.get(parent);
        TreeViewHolder<?> to = container.holders.get(child);
        if (drawInfo.getCanvas() == null || from == null || to == null) {
            return;
        }
        drawInfo.setHolders(from, to);
        BaseLine line = container.adapter.onDrawLine(drawInfo);
        if (line == null && container.treeLayoutManager != null) {
            line = container.treeLayoutManager.getBaseline();
        }
        if (line != null) {
            drawInfo.setHolders(from, to);
            line.draw(drawInfo);
        }
    }
}
