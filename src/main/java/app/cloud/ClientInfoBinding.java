/*
 * Typed references to the client info screen's three ContentContainer rows and the layout around
 * two of them, with inflate helpers that create the layout without attaching it.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_client_info: the name, device type and brand rows of a client.
 */
public abstract class ClientInfoBinding extends ViewDataBinding {
    public final ContentContainer nameItem;
    public final ContentContainer typeItem;
    public final ContentContainer brandItem;
    /** Holds the type and brand rows, hidden together where device info is not supported. */
    public final LinearLayout deviceInfoLayout;

    public ClientInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentContainer nameItem, ContentContainer typeItem, ContentContainer brandItem, LinearLayout deviceInfoLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameItem = nameItem;
        this.typeItem = typeItem;
        this.brandItem = brandItem;
        this.deviceInfoLayout = deviceInfoLayout;
    }

    public static ClientInfoBinding inflate(LayoutInflater inflater) {
        // Uses BindingScope's default component when the caller gives none.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ClientInfoBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_client_info, null, false, component);
    }
}
