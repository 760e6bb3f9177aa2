/*
 * Wraps one blocked-client row so a list can inflate it through data binding. It declares no view
 * fields, so the binding carries only its root view, and each inflate returns an unattached
 * instance.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_client_blocked, one blocked client with its allow button; its adapter
 * looks the views up by id.
 */
public abstract class AllowItemBinding extends ViewDataBinding {
    /**
     * Protected, so instances come only from subclasses or from inflate; the arguments pass
     * straight to ViewDataBinding.
     */
    protected AllowItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);

    }

    @NonNull
    public static AllowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static AllowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (AllowItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_client_blocked, null, false, component);
    }
}
