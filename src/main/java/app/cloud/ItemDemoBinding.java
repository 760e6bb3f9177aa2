/*
 * Gives the demo row layout typed inflate factories. The concrete binding instance comes from the
 * data binding mapper for R.layout.demo_item, and the one-argument form supplies the default
 * component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.demo_item: one demo entry; its holder finds the button by id.
 */
public abstract class ItemDemoBinding extends ViewDataBinding {
    protected ItemDemoBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);

    }

    @NonNull
    public static ItemDemoBinding inflate(@NonNull LayoutInflater inflater) {
        // The component comes from BindingScope.getDefaultComponent, so callers that pass none
        // share that default.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The cast holds only while the mapper builds a subclass of this type for demo_item, and
     * inflateInternal returns whatever binding that is.
     */
    @NonNull
    public static ItemDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (ItemDemoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.demo_item, null, false, component);
    }
}
