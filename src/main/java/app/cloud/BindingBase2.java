/*
 * Abstract data binding for the L2TP client form. The concrete subclass passes the switch, the
 * eight input rows, the two layouts and the title, and setConfig hands in the client config that
 * the form shows. Every input row is an included CredentialsBinding, whose own variables are
 * reached through these fields.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.ClientConfig;

/**
 * Binding for R.layout.layout_vpn_client_l2tp: the L2TP client's inputs, and the switch that
 * shows the group holding the custom tunnel IP input.
 */
public abstract class BindingBase2 extends ViewDataBinding {
    public final BindableSwitch tunnelIpSwitch;
    public final CredentialsBinding hostnameInput;
    public final CredentialsBinding mtuInput;
    public final CredentialsBinding passwordInput;
    public final CredentialsBinding secretInput;
    public final CredentialsBinding tunkeyInput;
    public final CredentialsBinding serverInput;
    public final CredentialsBinding tunipInput;
    public final CredentialsBinding usernameInput;
    public final LinearLayout inputLayout;
    public final LinearLayout tunnelIpGroup;
    public final AppCompatTextView titleText;

    /**
     * The config handed in for the concrete subclass; it stays null until the subclass stores one.
     */
    protected ClientConfig mConfig;

    /**
     * Eight consecutive parameters are CredentialsBinding, so their order alone decides which
     * input lands in which field, and a swap still compiles.
     */
    public BindingBase2(Object bindingComponent, View root, int localFieldCount, BindableSwitch tunnelIpSwitch, CredentialsBinding hostnameInput, CredentialsBinding mtuInput, CredentialsBinding passwordInput, CredentialsBinding secretInput, CredentialsBinding tunkeyInput, CredentialsBinding serverInput, CredentialsBinding tunipInput, CredentialsBinding usernameInput, LinearLayout inputLayout, LinearLayout tunnelIpGroup, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.tunnelIpSwitch = tunnelIpSwitch;
        this.hostnameInput = hostnameInput;
        this.mtuInput = mtuInput;
        this.passwordInput = passwordInput;
        this.secretInput = secretInput;
        this.tunkeyInput = tunkeyInput;
        this.serverInput = serverInput;
        this.tunipInput = tunipInput;
        this.usernameInput = usernameInput;
        this.inputLayout = inputLayout;
        this.tunnelIpGroup = tunnelIpGroup;
        this.titleText = titleText;
    }

    public abstract void setConfig(ClientConfig config);
}
