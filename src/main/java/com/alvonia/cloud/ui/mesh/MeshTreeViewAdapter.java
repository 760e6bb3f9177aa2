/*
 * Binds tree nodes holding Mesh values into item views for a tree view, and forwards device-image
 * clicks to an optional listener. onCreateViewHolder inflates a MeshNodeBinding view for each
 * node, and onBindViewHolder fills it in one of two ways. A node whose id is "root" shows the root
 * image and a label picked from the connectionType given to the constructor. Every other node
 * shows its name, a device image, a signal icon and an optional client count, and a tap on its
 * image goes through dispatchItemClick to whatever listener is set at that moment.
 */
package com.alvonia.cloud.ui.mesh;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cloud.MeshNodeBinding;

import com.alvonia.cloud.data.DeviceType;
import com.alvonia.cloud.data.Mesh;
import com.alvonia.cloud.utils.DeviceImageHelper;
import com.alvonia.cloudapp.R;
import com.gyso.treeview.adapter.DrawInfo;
import com.gyso.treeview.adapter.TreeViewAdapter;
import com.gyso.treeview.adapter.TreeViewHolder;
import com.gyso.treeview.line.BaseLine;
import com.gyso.treeview.model.NodeModel;

public class MeshTreeViewAdapter extends TreeViewAdapter {
    /**
     * Fixed at construction and read only when binding the root node, to choose its label.
     */
    public final String connectionType;
    public OnItemClickListener onItemClickListener;
    public MeshTreeViewAdapter(String connectionType) {
        this.connectionType = connectionType;

    }

    private void dispatchItemClick(NodeModel<Mesh> node , View itemView) {
        // Clicks that arrive before a listener is set are dropped instead of failing.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(itemView, node);
        }
    }

    /**
     * Adapter Item Click Listener
     */
    public interface OnItemClickListener {
        /**
         * Item Click
         *
         * @param view:     Clicked device image view
         * @param node: Target NodeModel
         */
        void onItemClick(View view, NodeModel<Mesh> node);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseLine onDrawLine(DrawInfo drawInfo) {
        return null;
    }

    @Override
    public void onBindViewHolder(TreeViewHolder viewHolder) {
        NodeModel<Mesh> node = viewHolder.getNode();
        View view = viewHolder.getView();
        TextView name = view.findViewById(R.id.X6);
        View offSteView = view.findViewById(R.id.B7);
        ImageView rootImage = view.findViewById(R.id.b9);
        ImageView image = view.findViewById(R.id.h4);
        ImageView signal = view.findViewById(R.id.y2);
        TextView clientNum = view.findViewById(R.id.o2);
        Mesh mesh = node.value;
        // A node counts as root only by this exact id, and getId() must not return null.
        if (mesh.getId().equals("root")) {
            offSteView.setVisibility(View.GONE);
            rootImage.setVisibility(View.VISIBLE);
            //设置主路由名字
            if (TextUtils.isEmpty(connectionType)) {
                name.setText(view.getContext().getString(R.string.a8));
            } else {
                // A value other than these four cases matches nothing, so the name view keeps
                // whatever text it already had.
                switch (connectionType) {
                    case "usb":
                        name.setText(view.getContext().getString(R.string.he));
                        break;

                    case "4g":
                        name.setText(view.getContext().getString(R.string.l1));
                        break;

                    case "wan":
                        name.setText("WAN");
                        break;
                    case "wisp":
                        name.setText("WISP");
                        break;
                }
            }

        } else {
            rootImage.setVisibility(View.GONE);
            offSteView.setVisibility(View.VISIBLE);
            name.setText(mesh.getName());
            // getSysreport() is dereferenced three times here, so every non-root Mesh value must
            // carry a sysreport.
            DeviceImageHelper.INSTANCE.loadDeviceImage(view.getContext(), image,mesh.getSysreport().getBoard(),mesh.getSysreport().getModel(),mesh.getSysreport().getHardware(), DeviceType.ROUTER);
            signal.setImageResource(mesh.getSignalImage());

            // A null or empty count hides the view, so a reused view does not keep showing an
            // earlier node's number.
            if (!TextUtils.isEmpty(mesh.getClientNum())){
                clientNum.setText(mesh.getClientNum());
                clientNum.setVisibility(View.VISIBLE);
            }else {
                clientNum.setVisibility(View.GONE);
            }

            // The listener is attached only for non-root nodes and receives the tapped image view
            // together with this node.
            image.setOnClickListener(v -> {
                dispatchItemClick(node,v);
            });
        }
    }

    @Override
    public TreeViewHolder onCreateViewHolder(ViewGroup parent, NodeModel node) {

            // The view is inflated without being attached to parent, and the holder pairs its root
            // with the node it was created for.
            MeshNodeBinding binding = MeshNodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TreeViewHolder<>(binding.getRoot(), node);

    }





}
