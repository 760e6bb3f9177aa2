/*
 * Abstract data binding for the IPsec policy page. The constructor stores the views the concrete
 * subclass found in public final fields, most of them bindings of included row layouts. The bound
 * config and view model live in mConfig and mViewModel. Only getConfig reads one back, and storing
 * both is left to the subclass's setConfig and setViewModel. Both inflate overloads end in
 * inflateInternal, and the default component is used when none is passed.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.IPsecConfig;
import com.alvonia.cloudapp.R;

/**
 * Binding of the IPsec policy page (R.layout.activity_vpn_add_policy): the policy's name, gateway,
 * subnets and pre-shared key, its dead peer detection rows, the row to the advanced settings and
 * the delete button. The page binds its config and its view model.
 */
public abstract class EditIpsecBinding extends ViewDataBinding {
    public final CredentialsBinding itemPolicyName;
    public final CredentialsBinding itemGateway;
    public final CredentialsBinding itemLocalSubnet;
    public final CredentialsBinding itemRemoteSubnet;
    public final CredentialsBinding itemPreSharedKey;
    /**
     * The dead peer detection rows use three kinds of row: a BindableSwitch for on and off,
     * CredentialsBinding for the delay, SelectionItemBinding for the timeout and StatusBinding for
     * the action.
     */
    public final BindableSwitch itemDpdEnable;
    public final CredentialsBinding itemDpdDelay;
    public final SelectionItemBinding itemDpdTimeout;
    public final StatusBinding itemDpdAction;
    public final ContentContainer itemAdvanced;
    public final AppCompatButton btnDelete;

    /**
     * Protected so the subclass's setters can store into them; both start null, so getConfig can
     * return null before setConfig runs.
     */
    protected IPsecConfig mConfig;
    protected VpnConfigViewModel mViewModel;

    /**
     * Protected, so only a subclass builds it; every view argument is stored as given.
     */
    protected EditIpsecBinding(Object component, View root, int localFieldCount, CredentialsBinding itemPolicyName, CredentialsBinding itemGateway, CredentialsBinding itemLocalSubnet, CredentialsBinding itemRemoteSubnet, CredentialsBinding itemPreSharedKey, BindableSwitch itemDpdEnable, CredentialsBinding itemDpdDelay, SelectionItemBinding itemDpdTimeout, StatusBinding itemDpdAction, ContentContainer itemAdvanced, AppCompatButton btnDelete) {
        super(component, root, localFieldCount);
        this.itemPolicyName = itemPolicyName;
        this.itemGateway = itemGateway;
        this.itemLocalSubnet = itemLocalSubnet;
        this.itemRemoteSubnet = itemRemoteSubnet;
        this.itemPreSharedKey = itemPreSharedKey;
        this.itemDpdEnable = itemDpdEnable;
        this.itemDpdDelay = itemDpdDelay;
        this.itemDpdTimeout = itemDpdTimeout;
        this.itemDpdAction = itemDpdAction;
        this.itemAdvanced = itemAdvanced;
        this.btnDelete = btnDelete;
    }

    @Nullable
    public IPsecConfig getConfig() {
        return mConfig;
    }

    public abstract void setConfig(@Nullable IPsecConfig config);

    public abstract void setViewModel(@Nullable VpnConfigViewModel viewModel);

    @NonNull
    public static EditIpsecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * inflateInternal returns the binding the layout maps to, and the cast throws
     * ClassCastException if that is not an EditIpsecBinding.
     */
    @NonNull
    public static EditIpsecBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (EditIpsecBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_add_policy, null, false, component);
    }
}
