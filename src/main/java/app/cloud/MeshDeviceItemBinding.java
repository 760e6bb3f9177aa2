/*
 * Abstract base with no view fields: the constructor only passes the component, root and local
 * field count on to ViewDataBinding. The inflate methods build item_add_mesh with no parent, and
 * the shorter one uses BindingScope's default component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_add_mesh, one node found for adding to the mesh; its adapter looks the
 * views up by id.
 */
public abstract class MeshDeviceItemBinding extends ViewDataBinding {
    protected MeshDeviceItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);

    }

    @NonNull
    public static MeshDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static MeshDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (MeshDeviceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_add_mesh, null, false, component);
    }
}
