/*
 * Declares the PPTP form's views as final fields, plus the config variable. setConfig and all
 * binding work are left to ClientConfigBinding.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.ClientConfig;

/**
 * Binding for R.layout.layout_vpn_client_pptp: the PPTP client's server and account inputs, the
 * encryption switch and the row that shows the connection status of a saved client.
 */
public abstract class ClientConfigBindingBase extends ViewDataBinding {
    public final CredentialsBinding serverInput;
    public final CredentialsBinding usernameInput;
    public final CredentialsBinding passwordInput;
    public final BindableSwitch encryptionSwitch;
    public final ItemStatusBinding statusRow;
    public final LinearLayout inputLayout;
    public final AppCompatTextView titleText;

    /**
     * Protected so that ClientConfigBinding's write-back listeners and executeBindings can read
     * it. It is null until setConfig runs, and each listener skips its write while it is null.
     */
    protected ClientConfig config;

    /**
     * The included bindings arrive already built; this constructor only stores them.
     */
    public ClientConfigBindingBase(Object bindingComponent, View root, int localFieldCount, CredentialsBinding serverInput, CredentialsBinding usernameInput, CredentialsBinding passwordInput, BindableSwitch encryptionSwitch, ItemStatusBinding statusRow, LinearLayout inputLayout, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.serverInput = serverInput;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.encryptionSwitch = encryptionSwitch;
        this.statusRow = statusRow;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
    }

    public abstract void setConfig(ClientConfig config);
}
