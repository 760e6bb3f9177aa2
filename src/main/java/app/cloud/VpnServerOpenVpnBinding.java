/*
 * Holds typed references to the OpenVPN server page and its bound VpnServerConfig. Most rows are
 * nested bindings; fieldsGroup is a LinearLayout, netmaskField a ContentContainer and
 * pickFileButton a plain button. A mapper-built subclass supplies the views and implements
 * setConfig, getConfig returns mConfig, and the inflate overloads create the layout without a
 * parent.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.VpnServerConfig;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_vpn_server_openvpn: the OpenVPN server switch and, under it,
 * access, protocol, port, subnet and netmask, and the button that exports the client configuration.
 * The page hands it the server config (60).
 */
public abstract class VpnServerOpenVpnBinding extends ViewDataBinding {
    @NonNull
    public final ButtonRowBinding enableSwitch;

    @NonNull
    public final LinearLayout fieldsGroup;

    @NonNull
    public final StatusBinding accessSelection;

    @NonNull
    public final StatusBinding protoSelection;

    @NonNull
    public final CredentialsBinding portInput;

    @NonNull
    public final CredentialsBinding subnetInput;

    @NonNull
    public final ContentContainer netmaskField;

    @NonNull
    public final AppCompatButton pickFileButton;

    /**
     * Only subclasses assign this field. Before the first setConfig it is null, so getConfig
     * returns null.
     */
    @Nullable
    protected VpnServerConfig mConfig;

    /**
     * The views come from the subclass by position, so accessSelection and protoSelection share a
     * type and would swap silently if reordered. super keeps the root and the local field count.
     */
    protected VpnServerOpenVpnBinding(Object component, View root, int localFieldCount, ButtonRowBinding enableSwitch, LinearLayout fieldsGroup, StatusBinding accessSelection, StatusBinding protoSelection, CredentialsBinding portInput, CredentialsBinding subnetInput, ContentContainer netmaskField, AppCompatButton pickFileButton) {
        super(component, root, localFieldCount);
        this.enableSwitch = enableSwitch;
        this.fieldsGroup = fieldsGroup;
        this.accessSelection = accessSelection;
        this.protoSelection = protoSelection;
        this.portInput = portInput;
        this.subnetInput = subnetInput;
        this.netmaskField = netmaskField;
        this.pickFileButton = pickFileButton;
    }

    @Nullable
    public VpnServerConfig getConfig() {
        return mConfig;
    }

    public abstract void setConfig(@Nullable VpnServerConfig config);

    @NonNull
    public static VpnServerOpenVpnBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with BindingScope's default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The result is cast to this abstract type, and component may be null.
     */
    @NonNull
    public static VpnServerOpenVpnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (VpnServerOpenVpnBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vpn_server_openvpn, null, false, component);
    }
}
