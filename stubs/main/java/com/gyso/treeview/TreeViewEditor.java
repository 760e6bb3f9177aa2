/*
 * Stand-in for GysoTreeView (com.gyso.treeview), which is not served on Maven Central. Written from
 * the app's callers; only the members they use.
 */
package com.gyso.treeview;

/** Operations on a GysoTreeView as a whole (its getEditor()). */
public class TreeViewEditor {

    private final GysoTreeView treeView;

    TreeViewEditor(GysoTreeView treeView) {
        this.treeView = treeView;
    }

    /** Moves the tree, at its present scale, so that its middle is in the middle of the view. */
    public void focusMidLocation() {
        treeView.focusMidLocation();
    }
}
