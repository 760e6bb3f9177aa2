/*
 * Holds typed references to the L2TP server page's rows and its bound VpnServerConfig. The rows
 * are nested bindings: a button row for the switch, a status row for access, a prefix input and
 * credential-style inputs for the rest. partAccount and addAccountContainer hold the account list
 * and its add button. A mapper-built subclass passes the views in and implements setConfig,
 * getConfig returns whatever mConfig holds, and both inflate overloads create the layout without
 * attaching it.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.VpnServerConfig;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_vpn_server_l2tp: the L2TP server switch, access, address, keys,
 * client limit and MTU rows, and its accounts. The page hands it the server config (60).
 */
public abstract class VpnServerL2tpBinding extends ViewDataBinding {
    @NonNull
    public final ButtonRowBinding enableRow;

    @NonNull
    public final StatusBinding accessRow;

    /** The start address: the host part of the first pool address, after the network prefix. */
    @NonNull
    public final ItemInputHorizontalWithPrefixBinding hostRow;

    /** The server's own address (localip). */
    @NonNull
    public final CredentialsBinding usernameRow;

    @NonNull
    public final CredentialsBinding passwordRow;

    @NonNull
    public final CredentialsBinding secondaryPasswordRow;

    @NonNull
    public final CredentialsBinding maxClientsRow;

    @NonNull
    public final CredentialsBinding mtuRow;

    @NonNull
    public final LinearLayout partAccount;

    @NonNull
    public final LinearLayout addAccountContainer;

    @NonNull
    public final AppCompatTextView addAccountButton;

    /**
     * Only subclasses assign this field. Before the first setConfig it is null, so getConfig
     * returns null.
     */
    @Nullable
    protected VpnServerConfig mConfig;

    /**
     * Order matters because the subclass passes views by position. Adjacent CredentialsBinding
     * parameters share a type, so swapping two of them would compile and go unnoticed.
     */
    protected VpnServerL2tpBinding(Object component, View root, int localFieldCount, ButtonRowBinding enableRow, StatusBinding accessRow, ItemInputHorizontalWithPrefixBinding hostRow, CredentialsBinding usernameRow, CredentialsBinding passwordRow, CredentialsBinding secondaryPasswordRow, CredentialsBinding maxClientsRow, CredentialsBinding mtuRow, LinearLayout partAccount, LinearLayout addAccountContainer, AppCompatTextView addAccountButton) {
        super(component, root, localFieldCount);
        this.enableRow = enableRow;
        this.accessRow = accessRow;
        this.hostRow = hostRow;
        this.usernameRow = usernameRow;
        this.passwordRow = passwordRow;
        this.secondaryPasswordRow = secondaryPasswordRow;
        this.maxClientsRow = maxClientsRow;
        this.mtuRow = mtuRow;
        this.partAccount = partAccount;
        this.addAccountContainer = addAccountContainer;
        this.addAccountButton = addAccountButton;
    }

    @Nullable
    public VpnServerConfig getConfig() {
        return mConfig;
    }

    public abstract void setConfig(@Nullable VpnServerConfig config);

    @NonNull
    public static VpnServerL2tpBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the two-argument overload with BindingScope's default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The result is cast to this abstract type, and component may be null.
     */
    @NonNull
    public static VpnServerL2tpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (VpnServerL2tpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vpn_server_l2tp, null, false, component);
    }
}
