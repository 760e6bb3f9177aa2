/*
 * Abstract data binding for the VPN domain page. The constructor keeps the twelve views found by
 * the concrete subclass in public final fields. The three bound variables sit in plain public
 * fields beside them. Several parts are bindings or custom views rather than bare views: the DNS
 * server rows are CredentialsBinding, the rule is a BindableInput and the custom DNS toggle is a
 * BindableSwitch. Inflation goes through the two-argument inflate with the default component
 * unless one is given.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.DomainItem;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_domain: the domain rule, the custom DNS switch and
 * servers, the list of domains with the add and batch buttons. item, viewModel and title
 * are the bound variables.
 */
public abstract class EditDomainBinding extends ViewDataBinding {
    public final AppCompatTextView btnAdd;
    public final BindableSwitch layoutCustomDns;
    /**
     * The constructor takes layoutDns2 before layoutDns1, so a subclass passing the views by
     * position must keep that order.
     */
    public final CredentialsBinding layoutDns2;
    public final CredentialsBinding layoutDns1;
    public final LinearLayout partDomain;
    public final AppCompatTextView btnBatch;
    public final FrameLayout layoutAdd;
    public final LinearLayout switchContainer;
    public final LinearLayout bottomLayout;
    public final LinearLayout dnsContainer;
    public final BindableInput layoutRule;
    public final AppCompatTextView titleText;
    /**
     * item, viewModel and title start null and are never set in this class; they hold whatever a
     * binding last stored.
     */
    public DomainItem item;
    public VpnConfigViewModel viewModel;
    public String title;

    /**
     * Views arrive in the order btnAdd, custom DNS switch, the two DNS rows, the domain part and
     * so on, each stored as given.
     */
    public EditDomainBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnAdd, BindableSwitch layoutCustomDns, CredentialsBinding layoutDns2, CredentialsBinding layoutDns1, LinearLayout partDomain, AppCompatTextView btnBatch, FrameLayout layoutAdd, LinearLayout switchContainer, LinearLayout bottomLayout, LinearLayout dnsContainer, BindableInput layoutRule, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.layoutCustomDns = layoutCustomDns;
        this.layoutDns2 = layoutDns2;
        this.layoutDns1 = layoutDns1;
        this.partDomain = partDomain;
        this.btnBatch = btnBatch;
        this.layoutAdd = layoutAdd;
        this.switchContainer = switchContainer;
        this.bottomLayout = bottomLayout;
        this.dnsContainer = dnsContainer;
        this.layoutRule = layoutRule;
        this.titleText = titleText;
    }

    public static EditDomainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static EditDomainBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_domain, null, false, component);
    }
}
