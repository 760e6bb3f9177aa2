/*
 * Exposes the list and the two empty-state bindings of the meshes layout and inflates it in three
 * ways. Two are detached, using the default or a given component. The third takes a parent and an
 * attach choice and uses the default component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_meshes: a list with an empty state, shared by the mesh and
 * client lists (each shows its own empty block).
 */
public abstract class MeshesBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Both empty blocks are included layouts of the same binding type, reached through their
     * bindings rather than as views.
     */
    public final SettingBinding emptyView;
    public final SettingBinding layoutEmpty;

    public MeshesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SettingBinding emptyView, SettingBinding layoutEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.layoutEmpty = layoutEmpty;
    }

    public static MeshesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static MeshesBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_meshes, null, false, component);
    }

    public static MeshesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params to the root even when attachToParent is false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_meshes, parent, attachToParent, BindingScope.getDefaultComponent());
    }
}
