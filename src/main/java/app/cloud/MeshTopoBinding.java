/*
 * Exposes the views of the mesh topology page and inflates it, detached from any parent. The
 * fields are the tree view, the zoom hint text, the included scroll indicator binding and the
 * focus button. The binding holds no variables of its own, so the page sets everything through
 * these fields.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.gyso.treeview.GysoTreeView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_mesh_topo: the mesh tree, its zoom hint and the focus button.
 */
public abstract class MeshTopoBinding extends ViewDataBinding {
    @NonNull
    public final GysoTreeView treeView;

    @NonNull
    public final AppCompatTextView zoomHint;

    /**
     * An included layout's binding, not a view: its own views are reached through it, and its root
     * view through getRoot().
     */
    @NonNull
    public final ViewScrollIndicatorBinding zoomHintLayout;

    @NonNull
    public final AppCompatButton focusButton;

    protected MeshTopoBinding(Object component, View root, int localFieldCount, GysoTreeView treeView, AppCompatTextView zoomHint, ViewScrollIndicatorBinding zoomHintLayout, AppCompatButton focusButton) {
        super(component, root, localFieldCount);
        this.treeView = treeView;
        this.zoomHint = zoomHint;
        this.zoomHintLayout = zoomHintLayout;
        this.focusButton = focusButton;
    }

    @NonNull
    public static MeshTopoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form, with the default component from BindingScope.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static MeshTopoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (MeshTopoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mesh_topo, null, false, component);
    }
}
