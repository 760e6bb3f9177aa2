/*
 * Holds the views of the VPN server connection list: the RecyclerView and the included loading and
 * empty bindings. It also inflates that layout through the data binding library. A concrete
 * subclass finds these views and passes them to the constructor, which only stores them so callers
 * can reach them as fields.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_vpn_server_connections: the list of VPN server connections with its
 * loading and empty states.
 */
public abstract class ActivityConnectionListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBinding layoutLoading;

    @NonNull
    public final SettingBinding layoutEmpty;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
     * fields from it.
     */
    protected ActivityConnectionListBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView, ProgressBinding layoutLoading, SettingBinding layoutEmpty) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.layoutLoading = layoutLoading;
        this.layoutEmpty = layoutEmpty;
    }

    @NonNull
    public static ActivityConnectionListBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form uses BindingScope's default component, so both overloads inflate
        // the same way.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static ActivityConnectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (ActivityConnectionListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vpn_server_connections, null, false, component);
    }
}
