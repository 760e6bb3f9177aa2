/*
 * Callback bound to one tree node and its container: each next call draws a line from that node to
 * the given child, while fetch keeps the interface default.
 */
package app.cloud;

import com.gyso.treeview.TreeViewContainer;
import com.gyso.treeview.model.NodeModel;

public final class NodeNextListener implements NodeModel.INext {
   public final TreeViewContainer container;
   public final NodeModel node;

   public NodeNextListener(TreeViewContainer container, NodeModel node) {
      this.container = container;
      this.node = node;
   }

   @Override
   public boolean fetch(NodeModel model) {
      return NodeModel.INext.super.fetch(model);
   }

   @Override
   public final void next(NodeModel model) {
      TreeViewContainer.drawLineToChild(this.container, this.node, model);
   }
}
