/*
 * Holds the views of the host network page: a multi-link tip, and an included band block and an
 * SSID text for each of 2.4 and 5 GHz. inflate builds the layout and returns the concrete binding
 * typed as this class. The included band blocks come as their own LayoutHostNetworkBinding
 * objects.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_host_network: the host network of each band (2.4 and 5 GHz), its
 * name, and the multi-link tip.
 */
public abstract class HostNetworkBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView mloTip;

    /**
     * This is an included layout's binding, not a view. Reach its views through it, and its root
     * through getRoot().
     */
    @NonNull
    public final LayoutHostNetworkBinding band2g;

    @NonNull
    public final AppCompatTextView ssid2gText;

    @NonNull
    public final LayoutHostNetworkBinding band5g;

    @NonNull
    public final AppCompatTextView ssid5gText;

    protected HostNetworkBinding(Object component, View root, int localFieldCount, AppCompatTextView mloTip, LayoutHostNetworkBinding band2g, AppCompatTextView ssid2gText, LayoutHostNetworkBinding band5g, AppCompatTextView ssid5gText) {
        super(component, root, localFieldCount);
        this.mloTip = mloTip;
        this.band2g = band2g;
        this.ssid2gText = ssid2gText;
        this.band5g = band5g;
        this.ssid5gText = ssid5gText;
    }

    @NonNull
    public static HostNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, so callers without their own component get the app-wide one.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static HostNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (HostNetworkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_host_network, null, false, component);
    }
}
