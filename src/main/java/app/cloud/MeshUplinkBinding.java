/*
 * Exposes the views of the uplink selection page and inflates it, detached from any parent. The
 * loading and empty blocks are included layouts reached through their own bindings. They sit
 * beside the frame container, the list layout, the recycler view and the content layout. The page
 * switches between loading, empty and list by acting on these fields.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_mesh_uplink: the nodes a mesh node can connect up to, with
 * the loading block and the empty message.
 */
public abstract class MeshUplinkBinding extends ViewDataBinding {
    /**
     * Included layouts come as their bindings; show or hide one through its getRoot().
     */
    public final BindingHelper layoutEmpty;
    public final ProgressBinding layoutLoading;
    public final FrameLayout container;
    public final ConstraintLayout listLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout layoutContent;

    public MeshUplinkBinding(Object _bindingComponent, View _root, int _localFieldCount, BindingHelper layoutEmpty, ProgressBinding layoutLoading, FrameLayout container, ConstraintLayout listLayout, RecyclerView recyclerView, ConstraintLayout layoutContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.layoutLoading = layoutLoading;
        this.container = container;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.layoutContent = layoutContent;
    }

    public static MeshUplinkBinding inflate(LayoutInflater inflater) {
        // Same as the two-argument form, with BindingScope's default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static MeshUplinkBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mesh_uplink, null, false, component);
    }
}
