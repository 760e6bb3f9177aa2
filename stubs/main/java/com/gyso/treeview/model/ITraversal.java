/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview.model;

/** Visitor that TreeModel.doTraversalNodes hands each node to. */
public interface ITraversal<T> {

    /** Called once for each item visited. */
    void next(T next);
}
