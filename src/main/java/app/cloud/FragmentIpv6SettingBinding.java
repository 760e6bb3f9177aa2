/*
 * Declares typed fields for the IPv6 settings screen, which a subclass constructor fills once. The
 * switch, the selection rows, the static block and the MAC and MTU inputs are included bindings;
 * ipv6Options, advancedToggle and advancedLayout are plain views. inflate goes through the data
 * binding runtime, using the default component from BindingScope when none is given.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_ipv6: the IPv6 switch, and under it the connection type, WAN
 * choice, static address block and the advanced MAC and MTU rows.
 */
public abstract class FragmentIpv6SettingBinding extends ViewDataBinding {
    @NonNull
    public final ButtonRowBinding ipv6Switch;

    @NonNull
    public final LinearLayout ipv6Options;

    @NonNull
    public final StatusBinding ipTypeSelect;

    @NonNull
    public final StatusBinding wanSelect;

    @NonNull
    public final Ipv6StaticInputBinding staticLayout;

    @NonNull
    public final AppCompatCheckBox advancedToggle;

    @NonNull
    public final LinearLayout advancedLayout;

    @NonNull
    public final IncludedBinding macInput;

    @NonNull
    public final InputItemBindingBase mtuInput;

    /**
     * Parameters must come in this order, because the subclass passes slots by position. Several
     * parameters share a type, so a mismatch still compiles.
     */
    protected FragmentIpv6SettingBinding(Object component, View root, int localFieldCount, ButtonRowBinding ipv6Switch, LinearLayout ipv6Options, StatusBinding ipTypeSelect, StatusBinding wanSelect, Ipv6StaticInputBinding staticLayout, AppCompatCheckBox advancedToggle, LinearLayout advancedLayout, IncludedBinding macInput, InputItemBindingBase mtuInput) {
        super(component, root, localFieldCount);
        this.ipv6Switch = ipv6Switch;
        this.ipv6Options = ipv6Options;
        this.ipTypeSelect = ipTypeSelect;
        this.wanSelect = wanSelect;
        this.staticLayout = staticLayout;
        this.advancedToggle = advancedToggle;
        this.advancedLayout = advancedLayout;
        this.macInput = macInput;
        this.mtuInput = mtuInput;
    }

    @NonNull
    public static FragmentIpv6SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the component returned by BindingScope.getDefaultComponent.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The cast holds only while the runtime maps R.layout.fragment_ipv6 to a subclass of this
     * type.
     */
    @NonNull
    public static FragmentIpv6SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (FragmentIpv6SettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ipv6, null, false, component);
    }
}
