/*
 * Abstract data binding for the VPN client editor. The concrete subclass passes its views to the
 * constructor, which keeps them in public final fields for the editor to read and wire up. ipField
 * and networkField are bindings of included layouts rather than bare views, so their inner views
 * are reached through them. Inflation uses the default binding component unless one is given.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_add_client: a VPN client's host name, IP address and
 * network, the export row and the delete button.
 */
public abstract class EditClientBinding extends ViewDataBinding {
    public final AppCompatEditText inputHostname;
    public final CredentialsBinding ipField;
    public final CredentialsBinding networkField;
    public final ContentContainer exportItem;
    public final View deleteDivider;
    public final AppCompatButton deleteButton;

    /**
     * Every argument is stored unchanged; the order here is the order a subclass must pass them
     * in.
     */
    public EditClientBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText inputHostname, CredentialsBinding ipField, CredentialsBinding networkField, ContentContainer exportItem, View deleteDivider, AppCompatButton deleteButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputHostname = inputHostname;
        this.ipField = ipField;
        this.networkField = networkField;
        this.exportItem = exportItem;
        this.deleteDivider = deleteDivider;
        this.deleteButton = deleteButton;
    }

    public static EditClientBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static EditClientBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_add_client, null, false, component);
    }
}
