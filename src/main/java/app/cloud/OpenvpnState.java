/*
 * Exposes the views of the OpenVPN client section and takes a ClientConfig through the abstract
 * setConfig, which the concrete binding implements to fill them. The four credential inputs are
 * CredentialsBinding rows, each reached through its own binding. The rest are the groups,
 * dividers, file field and title that a screen shows or hides.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.ClientConfig;

/**
 * Binding for R.layout.layout_vpn_client_openvpn: the OpenVPN client's imported config file and,
 * once a file is read, the option group with the server, the account (username and password)
 * and the private key password, each with a divider the screen shows between the visible parts,
 * and the container for the file's other options.
 */
public abstract class OpenvpnState extends ViewDataBinding {
    /**
     * All four inputs share the CredentialsBinding row type, and the constructor order alone
     * decides which field is which. Keep that order when changing the constructor.
     */
    public final CredentialsBinding passwordInput;
    public final CredentialsBinding askpassInput;
    public final CredentialsBinding serverInput;
    public final CredentialsBinding usernameInput;
    public final View dividerServer;
    public final View dividerAuth;
    public final LinearLayout authGroup;
    public final LinearLayout optionGroup;
    public final LinearLayout serverLayout;
    public final LinearLayout fileContainer;
    public final ConfigFieldViewModel configFile;
    public final AppCompatTextView titleText;

    /**
     * Protected, so screens pass a config in through setConfig rather than writing this field.
     */
    protected ClientConfig config;

    public OpenvpnState(Object bindingComponent, View root, int localFieldCount, CredentialsBinding passwordInput, CredentialsBinding askpassInput, CredentialsBinding serverInput, CredentialsBinding usernameInput, View dividerServer, View dividerAuth, LinearLayout authGroup, LinearLayout optionGroup, LinearLayout serverLayout, LinearLayout fileContainer, ConfigFieldViewModel configFile, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.passwordInput = passwordInput;
        this.askpassInput = askpassInput;
        this.serverInput = serverInput;
        this.usernameInput = usernameInput;
        this.dividerServer = dividerServer;
        this.dividerAuth = dividerAuth;
        this.authGroup = authGroup;
        this.optionGroup = optionGroup;
        this.serverLayout = serverLayout;
        this.fileContainer = fileContainer;
        this.configFile = configFile;
        this.titleText = titleText;
    }

    public abstract void setConfig(ClientConfig config);
}
