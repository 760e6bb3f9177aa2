/*
 * Holds typed references to the views of the IPsec policy's advanced settings page, along with its
 * two bound variables, config and viewModel. A concrete subclass built by the binding mapper
 * passes every row into the constructor. The constructor keeps them in final fields, so the page
 * reads and wires them without any view lookups. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the one-argument form supplies the default component from
 * BindingScope.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.IPsecConfig;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_policy_advanced: the advanced settings of an IPsec policy, phase
 * 1 (key exchange, aggressive mode, mode, DPD, algorithms, identifiers, IKE lifetime, rekey time
 * and count) and phase 2 (tunnel type, algorithms, lifetime). config and viewModel are the bound
 * variables.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final SelectionItemBinding ikeLifetimeField;
    public final SelectionItemBinding lifetimeField;
    public final CredentialsBinding dpdField;
    public final CredentialsBinding name1Field;
    public final CellularSmsBinding rekeyCountField;
    public final CellularSmsBinding rekeyTimeField;
    public final CredentialsBinding name2Field;
    public final LinearLayout phase1Layout;
    public final LinearLayout phase2Layout;
    public final BindableInput p1DhField;
    public final BindableInput p2DhField;
    public final BindableInput tunnelField;
    public final BindableInput p1EncField;
    public final BindableInput p2EncField;
    public final BindableInput aggressiveField;
    public final BindableInput p1HashField;
    public final BindableInput p2HashField;
    public final BindableInput keyExchangeField;
    public final BindableInput modeField;
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    /**
     * These are the bound variables, written only by the subclass's setters. Both start null, so
     * any binding pass that runs before a set sees no config and no view model.
     */
    protected IPsecConfig config;
    protected VpnConfigViewModel viewModel;

    /**
     * Each argument is stored unchanged. super records the root and the number of local observable
     * fields the subclass tracks, so the parameter order and types must match what the subclass
     * passes.
     */
    public ViewDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, SelectionItemBinding ikeLifetimeField, SelectionItemBinding lifetimeField, CredentialsBinding dpdField, CredentialsBinding name1Field, CellularSmsBinding rekeyCountField, CellularSmsBinding rekeyTimeField, CredentialsBinding name2Field, LinearLayout phase1Layout, LinearLayout phase2Layout, BindableInput p1DhField, BindableInput p2DhField, BindableInput tunnelField, BindableInput p1EncField, BindableInput p2EncField, BindableInput aggressiveField, BindableInput p1HashField, BindableInput p2HashField, BindableInput keyExchangeField, BindableInput modeField, AppCompatTextView label1, AppCompatTextView label2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ikeLifetimeField = ikeLifetimeField;
        this.lifetimeField = lifetimeField;
        this.dpdField = dpdField;
        this.name1Field = name1Field;
        this.rekeyCountField = rekeyCountField;
        this.rekeyTimeField = rekeyTimeField;
        this.name2Field = name2Field;
        this.phase1Layout = phase1Layout;
        this.phase2Layout = phase2Layout;
        this.p1DhField = p1DhField;
        this.p2DhField = p2DhField;
        this.tunnelField = tunnelField;
        this.p1EncField = p1EncField;
        this.p2EncField = p2EncField;
        this.aggressiveField = aggressiveField;
        this.p1HashField = p1HashField;
        this.p2HashField = p2HashField;
        this.keyExchangeField = keyExchangeField;
        this.modeField = modeField;
        this.label1 = label1;
        this.label2 = label2;
    }

    /**
     * Delegates with BindingScope.getDefaultComponent(), so callers without a component get the
     * same binding as the two-argument form.
     */
    public static ViewDataBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The component goes on to whatever binding adapters need one. The result is the concrete
     * binding that inflateInternal builds for this layout.
     */
    public static ViewDataBindingBase inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_policy_advanced, null, false, component);
    }
}
