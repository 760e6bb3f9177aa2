/*
 * Holds the VPN remote-subnet layout's views as final fields, with abstract setters for its two
 * bound variables, and inflates the layout through the data binding library. Callers inflate the
 * binding, then pass it a title and a VpnConfigViewModel.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_subnet: the rule the remote subnets go through, the list
 * of subnets with the batch edit link, and the add button. title (the rule) and viewModel
 * are the bound variables.
 */
public abstract class RemoteSubnetBinding extends ViewDataBinding {
    /**
     * partRule is itself a BindableInput, so the rule's own views are reached through it rather
     * than through fields here.
     */
    public final BindableInput partRule;
    public final LinearLayout partSubnet;
    public final AppCompatTextView btnBatchEdit;
    public final FrameLayout partAdd;
    public final AppCompatTextView btnAdd;
    /**
     * Protected so that the subclass implementing setTitle and setViewModel can keep the values it
     * receives.
     */
    protected String mTitle;
    protected VpnConfigViewModel mViewModel;

    public RemoteSubnetBinding(Object _bindingComponent, View _root, int _localFieldCount, BindableInput partRule, LinearLayout partSubnet, AppCompatTextView btnBatchEdit, FrameLayout partAdd, AppCompatTextView btnAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.partRule = partRule;
        this.partSubnet = partSubnet;
        this.btnBatchEdit = btnBatchEdit;
        this.partAdd = partAdd;
        this.btnAdd = btnAdd;
    }

    public abstract void setTitle(String title);

    public abstract void setViewModel(VpnConfigViewModel viewModel);

    public static RemoteSubnetBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component from BindingScope, so both overloads reach the same
        // inflateInternal call.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static RemoteSubnetBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_subnet, null, false, component);
    }
}
