package app.cloud;

import com.gyso.treeview.TreeViewContainer;
import com.gyso.treeview.model.NodeModel;

import java.util.Map;

/**
 * Forwards tree callbacks: fetch goes to INext's own fetch, and next goes to TreeViewContainer with
 * the stored map.
 */
public final class NodeNextListener2 implements NodeModel.INext {
    public final TreeViewContainer treeView;
    public final Map nodeMap;

    public NodeNextListener2(TreeViewContainer treeViewContainer, Map map) {
        this.treeView = treeViewContainer;
        this.nodeMap = map;
    }

    @Override
    public boolean fetch(NodeModel treeNodeModel) {
        return NodeModel.INext.super.fetch(treeNodeModel);
    }

    @Override
    public final void next(NodeModel treeNodeModel) {
        TreeViewContainer.addNodeView(this.treeView, this.nodeMap, treeNodeModel);
    }
}
