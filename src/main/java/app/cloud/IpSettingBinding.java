/*
 * Abstract binding for a switch's IP settings page. It holds the six row bindings that the
 * subclass passes in and the IPConfig variable that setConfig is declared to bind. The
 * one-argument inflate uses the default component from BindingScope, and the two-argument form
 * takes an explicit one. Both inflate the layout detached.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.switches.IPConfig;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_switch_ip_setting: a switch's DHCP switch, its static address,
 * subnet mask and gateway, the automatic DNS switch and the DNS server. config is the bound
 * variable.
 */
public abstract class IpSettingBinding extends ViewDataBinding {
    public final BindableSwitch dhcpRow;
    public final CredentialsBinding ipAddressRow;
    public final SelectionItemBinding subnetRow;
    public final CredentialsBinding gatewayRow;
    public final BindableSwitch autoDnsRow;
    public final CredentialsBinding dnsRow;
    protected IPConfig mConfig;

    /**
     * The row bindings arrive already built and are final, so they stay the same for the life of
     * the binding.
     */
    public IpSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, BindableSwitch dhcpRow, CredentialsBinding ipAddressRow, SelectionItemBinding subnetRow, CredentialsBinding gatewayRow, BindableSwitch autoDnsRow, CredentialsBinding dnsRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dhcpRow = dhcpRow;
        this.ipAddressRow = ipAddressRow;
        this.subnetRow = subnetRow;
        this.gatewayRow = gatewayRow;
        this.autoDnsRow = autoDnsRow;
        this.dnsRow = dnsRow;
    }

    public abstract void setConfig(IPConfig config);

    public static IpSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static IpSettingBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_switch_ip_setting, null, false, component);
    }
}
