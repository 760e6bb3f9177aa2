/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview.model;

import java.util.ArrayDeque;
import java.util.Deque;

/** A tree of NodeModels under one root node, as a TreeViewAdapter shows it. */
public class TreeModel<T> {

    private final NodeModel<T> rootNode;

    public TreeModel(NodeModel<T> rootNode) {
        this.rootNode = rootNode;
    }

    public NodeModel<T> getRootNode() {
        return rootNode;
    }

    /** Hangs the children under parent, in the order given. */
    @SafeVarargs
    public final void addNode(NodeModel<T> parent, NodeModel<T>... children) {
        for (NodeModel<T> child : children) {
            parent.addChildNode(child);
        }
    }

    /** Visits every node, level by level from the root, each level left to right. */
    public void doTraversalNodes(ITraversal<NodeModel<T>> traversal) {
        Deque<NodeModel<T>> queue = new ArrayDeque<>();
        queue.add(rootNode);
        while (!queue.isEmpty()) {
            NodeModel<T> node = queue.poll();
            traversal.next(node);
            queue.addAll(node.getChildNodes());
        }
    }
}
