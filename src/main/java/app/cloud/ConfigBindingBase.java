/*
 * Holds the views of the WireGuard client form and declares the setConfig hook that a concrete
 * binding implements. The views arrive already found through the constructor and never change
 * after it. config and viewModel are protected state left to that subclass, since nothing here
 * writes them. Text inputs are held as CredentialsBinding objects, so their inner views are
 * reached through those objects rather than on this binding.
 */
package app.cloud;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.ClientConfig;

/**
 * Binding for R.layout.layout_vpn_client_wireguard: the WireGuard client's imported file and QR
 * scan, the interface inputs (addresses, netmask, private key, MTU) and the peer inputs (public
 * key, endpoint host and port, preshared key).
 */
public abstract class ConfigBindingBase extends ViewDataBinding {
    public final AppCompatTextView btnScan;
    public final CredentialsBinding endpointHostInput;
    public final CredentialsBinding addressesInput;
    /**
     * netmaskSelect is a ConfigViewModel and importFile a ConfigFieldViewModel, unlike the other
     * inputs, so code that walks all the inputs must handle these two apart.
     */
    public final ConfigViewModel netmaskSelect;
    public final CredentialsBinding mtuInput;
    public final CredentialsBinding endpointPortInput;
    public final CredentialsBinding presharedKeyInput;
    public final CredentialsBinding privateKeyInput;
    public final CredentialsBinding publicKeyInput;
    public final ConfigFieldViewModel importFile;
    public final LinearLayout interfaceLayout;
    public final LinearLayout peerLayout;
    public final FrameLayout scanLayout;
    public final AppCompatTextView interfaceTitle;
    public final AppCompatTextView peerTitle;
    public final AppCompatTextView titleText;

    protected ClientConfig config;
    protected VpnConfigViewModel viewModel;

    /**
     * Each argument is stored in the field of the same name, and localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    public ConfigBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView btnScan, CredentialsBinding endpointHostInput, CredentialsBinding addressesInput, ConfigViewModel netmaskSelect, CredentialsBinding mtuInput, CredentialsBinding endpointPortInput, CredentialsBinding presharedKeyInput, CredentialsBinding privateKeyInput, CredentialsBinding publicKeyInput, ConfigFieldViewModel importFile, LinearLayout interfaceLayout, LinearLayout peerLayout, FrameLayout scanLayout, AppCompatTextView interfaceTitle, AppCompatTextView peerTitle, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.btnScan = btnScan;
        this.endpointHostInput = endpointHostInput;
        this.addressesInput = addressesInput;
        this.netmaskSelect = netmaskSelect;
        this.mtuInput = mtuInput;
        this.endpointPortInput = endpointPortInput;
        this.presharedKeyInput = presharedKeyInput;
        this.privateKeyInput = privateKeyInput;
        this.publicKeyInput = publicKeyInput;
        this.importFile = importFile;
        this.interfaceLayout = interfaceLayout;
        this.peerLayout = peerLayout;
        this.scanLayout = scanLayout;
        this.interfaceTitle = interfaceTitle;
        this.peerTitle = peerTitle;
        this.titleText = titleText;
    }

    /**
     * This is the only abstract method, so setting config is the one step every concrete binding
     * must supply; viewModel has no setter here.
     */
    public abstract void setConfig(ClientConfig config);
}
