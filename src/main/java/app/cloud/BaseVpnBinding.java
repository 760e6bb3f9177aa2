/*
 * Abstract data binding for the WireGuard server page. inflate builds the layout with the default
 * component or a given one, the concrete subclass passes every view and included binding to the
 * constructor, and the page then hands in its data through the two abstract setters. The rows are
 * themselves bindings (BindableSwitch, BindableInput, CredentialsBinding), so each row's own
 * variables are reached through these fields.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.VpnServerConfig;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_vpn_server_wireguard, the WireGuard server page: the enable switch,
 * access choice, server host, tunnel address, MTU and listen port rows, and the client list with its
 * add button. The page hands it the server config (60) and the VPN view model (59).
 */
public abstract class BaseVpnBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnAdd;

    @NonNull
    public final BindableSwitch layoutSwitch;

    /**
     * This is a ConstraintLayout Group, so its visibility applies to every view it references, and
     * the client views show and hide together.
     */
    @NonNull
    public final Group clientGroup;

    /** The server's host (the peers' endpoint). */
    @NonNull
    public final CredentialsBinding layoutIp;

    /** The server's tunnel address, which the page saves with its prefix length as addresses. */
    @NonNull
    public final CredentialsBinding layoutAddress;

    @NonNull
    public final CredentialsBinding layoutMtu;

    @NonNull
    public final CredentialsBinding layoutPort;

    @NonNull
    public final ConstraintLayout clientLayout;

    @NonNull
    public final FrameLayout clientFrame;

    @NonNull
    public final LinearLayout partClient;

    @NonNull
    public final LinearLayout partContent;

    @NonNull
    public final BindableInput layoutAccess;

    @NonNull
    public final AppCompatTextView clientTitle;

    /**
     * Null until a view model is given. Both setters are abstract, so storing the value is left to
     * the concrete subclass.
     */
    @Nullable
    protected VpnConfigViewModel viewModel;

    /**
     * Likewise null until a config is handed to setServerConfig.
     */
    @Nullable
    protected VpnServerConfig serverConfig;

    /**
     * Four parameters share the CredentialsBinding type and two share LinearLayout. Swapped
     * arguments would still compile but bind the wrong rows, so the order must match the fields.
     */
    protected BaseVpnBinding(Object component, View root, int localFieldCount, AppCompatTextView
            btnAdd, BindableSwitch layoutSwitch, Group clientGroup, CredentialsBinding
            layoutIp, CredentialsBinding layoutAddress, CredentialsBinding layoutMtu,
            CredentialsBinding layoutPort, ConstraintLayout clientLayout, FrameLayout
            clientFrame, LinearLayout partClient, LinearLayout partContent, BindableInput
            layoutAccess, AppCompatTextView clientTitle) {
        super(component, root, localFieldCount);
        this.btnAdd = btnAdd;
        this.layoutSwitch = layoutSwitch;
        this.clientGroup = clientGroup;
        this.layoutIp = layoutIp;
        this.layoutAddress = layoutAddress;
        this.layoutMtu = layoutMtu;
        this.layoutPort = layoutPort;
        this.clientLayout = clientLayout;
        this.clientFrame = clientFrame;
        this.partClient = partClient;
        this.partContent = partContent;
        this.layoutAccess = layoutAccess;
        this.clientTitle = clientTitle;
    }

    public abstract void setViewModel(@Nullable VpnConfigViewModel viewModel);

    public abstract void setServerConfig(@Nullable VpnServerConfig serverConfig);

    @NonNull
    public static BaseVpnBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the same default component that the other inflate methods of these bindings fall
        // back to.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static BaseVpnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (BaseVpnBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vpn_server_wireguard, null, false, component);
    }
}
