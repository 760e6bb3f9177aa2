/*
 * Wraps the single list view of the device-type picker. The binding sets neither an adapter nor a
 * layout manager, so the screen that inflates it must supply both.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_device_types: the list of client device types.
 */
public abstract class DeviceTypeSelectBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public DeviceTypeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Delegates using the component from BindingScope. Use the two-argument form to pass a
     * different one.
     */
    public static DeviceTypeSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static DeviceTypeSelectBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_types, null, false, component);
    }
}
