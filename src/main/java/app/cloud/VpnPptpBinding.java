/*
 * Holds typed references to the PPTP server page's rows and to its one bound variable, the
 * VpnServerConfig. The rows are nested bindings and switches, and partAccount and addAccountPart
 * hold the account list and its add link. A mapper-built subclass passes the views to the
 * constructor and implements setConfig, and getConfig reads back mConfig. The inflate overloads
 * create the layout without a parent through inflateInternal.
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
 * Binding for R.layout.fragment_vpn_server_pptp: the PPTP server switch, access, MPPE, server and
 * start addresses, client limit and its accounts. The page hands it the server config (60).
 */
public abstract class VpnPptpBinding extends ViewDataBinding {
    @NonNull
    public final BindableSwitch enablePart;

    @NonNull
    public final StatusBinding accessPart;

    @NonNull
    public final BindableSwitch mppePart;

    @NonNull
    public final CredentialsBinding localIpPart;

    @NonNull
    public final ItemInputHorizontalWithPrefixBinding startIpPart;

    @NonNull
    public final CredentialsBinding limitPart;

    @NonNull
    public final LinearLayout partAccount;

    @NonNull
    public final LinearLayout addAccountPart;

    @NonNull
    public final AppCompatTextView addAccount;

    /**
     * Only subclasses assign this field. Before the first setConfig it is null, so getConfig
     * returns null.
     */
    @Nullable
    protected VpnServerConfig mConfig;

    /**
     * Views arrive from the subclass by position and are kept in final fields. super records the
     * root and the number of observed local fields.
     */
    protected VpnPptpBinding(Object component, View root, int localFieldCount, BindableSwitch enablePart, StatusBinding accessPart, BindableSwitch mppePart, CredentialsBinding localIpPart, ItemInputHorizontalWithPrefixBinding startIpPart, CredentialsBinding limitPart, LinearLayout partAccount, LinearLayout addAccountPart, AppCompatTextView addAccount) {
        super(component, root, localFieldCount);
        this.enablePart = enablePart;
        this.accessPart = accessPart;
        this.mppePart = mppePart;
        this.localIpPart = localIpPart;
        this.startIpPart = startIpPart;
        this.limitPart = limitPart;
        this.partAccount = partAccount;
        this.addAccountPart = addAccountPart;
        this.addAccount = addAccount;
    }

    @Nullable
    public VpnServerConfig getConfig() {
        return mConfig;
    }

    public abstract void setConfig(@Nullable VpnServerConfig config);

    @NonNull
    public static VpnPptpBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form with BindingScope's default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The result is cast to this abstract type, and component may be null.
     */
    @NonNull
    public static VpnPptpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (VpnPptpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vpn_server_pptp, null, false, component);
    }
}
