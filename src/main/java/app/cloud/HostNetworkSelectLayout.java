package app.cloud;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_host_network_select, the block that NetworkSelectBinding includes.
 */
public abstract class HostNetworkSelectLayout extends ViewDataBinding {

    public HostNetworkSelectLayout(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
