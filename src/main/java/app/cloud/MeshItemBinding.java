/*
 * Holds the three views of an offline mesh node row and inflates that row with the app's default
 * binding component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_offline_mesh: an offline mesh node, its image, name and MAC address.
 */
public abstract class MeshItemBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView macView;

    public MeshItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, AppCompatTextView nameView, AppCompatTextView macView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.nameView = nameView;
        this.macView = macView;
    }

    public static MeshItemBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, the root comes back without layout params, which is why
        // MeshesAdapter gives it match-parent width and wrap-content height.
        return (MeshItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_offline_mesh, null, false, BindingScope.getDefaultComponent());
    }
}
