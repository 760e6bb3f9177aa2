/*
 * Supplies the tree view with node views and connector lines. onCreateViewHolder inflates a
 * TreeItemBinding for each node. onBindViewHolder fills it with the node's TreeNodeData label and
 * a fixed icon, and sends icon taps through dispatchItemClick to the optional listener. onDrawLine
 * chooses the connector for each edge by the label of its target node: a shared pink dashed line
 * for some labels, null for the rest.
 */
package com.alvonia.cloud.ui.app.demo.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cloud.TreeItemBinding;
import app.cloud.TreeNodeData;

import com.alvonia.cloudapp.R;
import com.gyso.treeview.adapter.DrawInfo;
import com.gyso.treeview.adapter.TreeViewAdapter;
import com.gyso.treeview.adapter.TreeViewHolder;
import com.gyso.treeview.line.BaseLine;
import com.gyso.treeview.line.DashLine;
import com.gyso.treeview.model.NodeModel;

public class AnimalTreeViewAdapter extends TreeViewAdapter {

    public OnItemClickListener onItemClickListener;

    /**
     * One DashLine instance is created per adapter and returned for every edge that qualifies in
     * onDrawLine.
     */
    public DashLine dashLine = new DashLine(Color.parseColor("#F06292"), 6);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * With no listener set, the tap is dropped.
     */
    public final void dispatchItemClick(NodeModel node, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, node);
        }
    }

    @Override
    public void onBindViewHolder(TreeViewHolder holder) {
        View view = holder.getView();
        NodeModel<TreeNodeData> node = holder.getNode();
        TextView title = view.findViewById(R.id.title);
        ImageView icon = view.findViewById(R.id.icon);
        TreeNodeData value = node.getValue();
        title.setText(value.label);
        icon.setImageResource(R.mipmap.ic_tree_node);
        // The lambda captures this node, so the listener gets the node bound here together with
        // the tapped icon view, not the whole item view.
        icon.setOnClickListener(view1 -> dispatchItemClick(node, view1));
    }

    @Override
    public TreeViewHolder onCreateViewHolder(ViewGroup parent, NodeModel nodeModel) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TreeItemBinding binding = TreeItemBinding.inflate(inflater, parent, false);
        return new TreeViewHolder(binding.getRoot(), nodeModel);
    }

    public interface OnItemClickListener {
        /**
         * Item Click
         */
        void onItemClick(View view, NodeModel<TreeNodeData> node);
    }

    @Override
    public BaseLine onDrawLine(DrawInfo drawInfo) {
        // Only the target end of the edge decides the style; a value that is not TreeNodeData
        // always gets null.
        Object value = drawInfo.getToHolder().getNode().getValue();
        if (value instanceof TreeNodeData) {
            // A result of zero or less means the label sorts at or after "sub4" ignoring case, so
            // "Sub4" and "sub5" get the dashed line, while "sub3" and "sub10" do not ('1' sorts
            // before '4').
            if ("sub4".compareToIgnoreCase(((TreeNodeData) value).label) <= 0) {
                return dashLine;
            }
        }
        return null;
    }
}
