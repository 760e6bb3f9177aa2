/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One node of a tree: the value an adapter shows, its parent and its children in order. */
public class NodeModel<T> {

    /** The node's data, read by the adapters when they bind its view. */
    public T value;

    private NodeModel<T> parentNode;
    private final List<NodeModel<T>> childNodes = new ArrayList<>();

    public NodeModel(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    /** Null for the root and for a node not yet added to a tree. */
    public NodeModel<T> getParentNode() {
        return parentNode;
    }

    public List<NodeModel<T>> getChildNodes() {
        return Collections.unmodifiableList(childNodes);
    }

    /** Hangs child under this node, after the children it already has. */
    void addChildNode(NodeModel<T> child) {
        child.parentNode = this;
        childNodes.add(child);
    }

    /** Hands each child, in order, to next.fetch and stops early when fetch returns false. */
    public void forEachChild(INext<T> next) {
        for (NodeModel<T> child : new ArrayList<>(childNodes)) {
            if (!next.fetch(child)) {
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "NodeModel{" + value + "}";
    }

    /** Receives the children of a node one by one (see forEachChild). */
    public interface INext<T> {

        void next(NodeModel<T> node);

        /** Hands node on to next; true lets the walk go on to the next child. */
        default boolean fetch(NodeModel<T> node) {
            next(node);
            return true;
        }
    }
}
