package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_client, one client in the client list; its adapters look the views up
 * by id.
 */
public abstract class DeviceItemBinding extends ViewDataBinding {
    protected DeviceItemBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);

    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (DeviceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_client, null, false, component);
    }
}
