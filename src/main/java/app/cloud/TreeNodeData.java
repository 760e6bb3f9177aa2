/*
 * An immutable pair of an icon resource id and the label for one node of the demo tree.
 */
package app.cloud;

/**
 * One node of the demo tree: its icon and the label shown under it.
 */
public final class TreeNodeData {
    public final int iconRes;
    public final String label;

    public TreeNodeData(int iconRes, String label) {
        this.iconRes = iconRes;
        this.label = label;
    }
}
