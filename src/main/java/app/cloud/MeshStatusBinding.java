/*
 * Exposes the picture and text views of a mesh trouble guide page and inflates that page. The
 * one-argument inflate uses the app's default binding component, and the two-argument one takes a
 * component from the caller.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_mesh_guide, one page of the mesh trouble guide: its picture and
 * its text.
 */
public abstract class MeshStatusBinding extends ViewDataBinding {
    /**
     * Both views are in the layout, so a caller can set the picture and text right after inflating
     * without null checks.
     */
    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView contentView;

    protected MeshStatusBinding(Object component, View root, int localFieldCount, AppCompatImageView iconView, AppCompatTextView contentView) {
        super(component, root, localFieldCount);
        this.iconView = iconView;
        this.contentView = contentView;
    }

    @NonNull
    public static MeshStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default component from BindingScope, so both
        // overloads inflate the same layout the same way.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static MeshStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (MeshStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mesh_guide, null, false, component);
    }
}
