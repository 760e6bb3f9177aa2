/*
 * Holds the views of the VPN client page, the row container and the add controls, and inflates the
 * layout. The concrete subclass maps the views and passes them in.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_client: the list the VPN client rows are added to and
 * the add button below it.
 */
public abstract class ActivityVpnClientListBinding extends ViewDataBinding {
    public final LinearLayout clientContainer;
    public final FrameLayout addClientLayout;
    public final AppCompatButton addClientButton;

    /**
     * The three views arrive already cast from the subclass, which passes 0 for _localFieldCount
     * because nothing observable is bound.
     */
    public ActivityVpnClientListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clientContainer, FrameLayout addClientLayout, AppCompatButton addClientButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clientContainer = clientContainer;
        this.addClientLayout = addClientLayout;
        this.addClientButton = addClientButton;
    }

    public static ActivityVpnClientListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The result is whatever binding inflateInternal builds for activity_vpn_client, typed here as
     * this base class.
     */
    public static ActivityVpnClientListBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_client, null, false, component);
    }
}
