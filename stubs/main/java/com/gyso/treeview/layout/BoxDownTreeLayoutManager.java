/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview.layout;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.gyso.treeview.adapter.TreeViewHolder;
import com.gyso.treeview.line.BaseLine;
import com.gyso.treeview.model.NodeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays the tree out top down: the root on top, each level of nodes in a row under the one before,
 * each node centred over the block its children take.
 */
public class BoxDownTreeLayoutManager extends TreeLayoutManager {

    public BoxDownTreeLayoutManager(Context context, int spacePeerToPeerDp, int spaceParentToChildDp, BaseLine baseline) {
        super(context, spacePeerToPeerDp, spaceParentToChildDp, baseline);
    }

    @Override
    public Point performLayout(NodeModel<?> root, Map<NodeModel<?>, TreeViewHolder<?>> holders,
                               Map<NodeModel<?>, Point> outPositions) {
        outPositions.clear();
        if (root == null || !holders.containsKey(root)) {
            return new Point(0, 0);
        }
        // Height of each level (its tallest view), then the top of each level.
        List<Integer> levelHeights = new ArrayList<>();
        collectLevelHeights(root, 0, holders, levelHeights);
        int[] levelTops = new int[levelHeights.size()];
        int height = 0;
        for (int level = 0; level < levelHeights.size(); level++) {
            levelTops[level] = height;
            height += levelHeights.get(level) + (level + 1 < levelHeights.size() ? spaceParentToChild : 0);
        }
        Map<NodeModel<?>, Integer> blockWidths = new HashMap<>();
        int width = blockWidth(root, holders, blockWidths);
        place(root, 0, 0, levelTops, holders, blockWidths, outPositions);
        return new Point(width, height);
    }

    private static int viewWidth(NodeModel<?> node, Map<NodeModel<?>, TreeViewHolder<?>> holders) {
        return holders.get(node).getView().getMeasuredWidth();
    }

    private static List<? extends NodeModel<?>> shownChildren(NodeModel<?> node, Map<NodeModel<?>, TreeViewHolder<?>> holders) {
        List<NodeModel<?>> shown = new ArrayList<>();
        for (NodeModel<?> child : node.getChildNodes()) {
            if (holders.containsKey(child)) {
                shown.add(child);
            }
        }
        return shown;
    }

    private void collectLevelHeights(NodeModel<?> node, int level, Map<NodeModel<?>, TreeViewHolder<?>> holders,
                                     List<Integer> levelHeights) {
        View view = holders.get(node).getView();
        if (levelHeights.size() <= level) {
            levelHeights.add(0);
        }
        levelHeights.set(level, Math.max(levelHeights.get(level), view.getMeasuredHeight()));
        for (NodeModel<?> child : shownChildren(node, holders)) {
            collectLevelHeights(child, level + 1, holders, levelHeights);
        }
    }

    /** Width of the block the node and everything under it take; remembered per node. */
    private int blockWidth(NodeModel<?> node, Map<NodeModel<?>, TreeViewHolder<?>> holders,
                           Map<NodeModel<?>, Integer> blockWidths) {
        int childrenWidth = childrenWidth(node, holders, blockWidths);
        int width = Math.max(viewWidth(node, holders), childrenWidth);
        blockWidths.put(node, width);
        return width;
    }

    private int childrenWidth(NodeModel<?> node, Map<NodeModel<?>, TreeViewHolder<?>> holders,
                              Map<NodeModel<?>, Integer> blockWidths) {
        int width = 0;
        List<? extends NodeModel<?>> children = shownChildren(node, holders);
        for (int i = 0; i < children.size(); i++) {
            Integer known = blockWidths.get(children.get(i));
            width += (known != null ? known : blockWidth(children.get(i), holders, blockWidths));
            if (i > 0) {
                width += spacePeerToPeer;
            }
        }
        return width;
    }

    /** Puts node centred in the block starting at left, and its children in a row below it. */
    private void place(NodeModel<?> node, int left, int level, int[] levelTops,
                       Map<NodeModel<?>, TreeViewHolder<?>> holders, Map<NodeModel<?>, Integer> blockWidths,
                       Map<NodeModel<?>, Point> outPositions) {
        int block = blockWidths.get(node);
        outPositions.put(node, new Point(left + (block - viewWidth(node, holders)) / 2, levelTops[level]));
        int childLeft = left + (block - childrenWidth(node, holders, blockWidths)) / 2;
        for (NodeModel<?> child : shownChildren(node, holders)) {
            place(child, childLeft, level + 1, levelTops, holders, blockWidths, outPositions);
            childLeft += blockWidths.get(child) + spacePeerToPeer;
        }
    }
}
