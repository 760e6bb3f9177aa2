/*
 * Holds the DHCP page's views, and most of them are included row bindings rather than plain views.
 * These are a switch row, a clickable address row, a start input with prefix, a limit row, a
 * lease-time selector with input, and two DNS rows. The page inflates the binding through the
 * static methods and reaches each row's inner views through these bindings. The class keeps no
 * bound variables of its own.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_dhcp: the DHCP server switch and its address pool, lease time and
 * DNS rows.
 */
public abstract class DhcpSettingBinding extends ViewDataBinding {
    @NonNull
    public final ButtonRowBinding enableItem;

    @NonNull
    public final ItemInfoValueClickBinding ipAddressItem;

    @NonNull
    public final LinearLayout settingsContainer;

    @NonNull
    public final ItemInputHorizontalWithPrefixBinding startItem;

    @NonNull
    public final CredentialsBinding limitItem;

    @NonNull
    public final ItemInputSelectionHorizontalWithInputBinding leaseTimeItem;

    /**
     * Both DNS rows use the same binding type as the limit row, so one piece of row code can fill
     * all three.
     */
    @NonNull
    public final CredentialsBinding dns1Item;

    @NonNull
    public final CredentialsBinding dns2Item;

    /**
     * Eight references are stored as given. The limit and both DNS rows share CredentialsBinding,
     * so swapping those arguments compiles without any warning and fills the wrong row.
     */
    protected DhcpSettingBinding(Object component, View root, int localFieldCount, ButtonRowBinding enableItem, ItemInfoValueClickBinding ipAddressItem, LinearLayout settingsContainer, ItemInputHorizontalWithPrefixBinding startItem, CredentialsBinding limitItem, ItemInputSelectionHorizontalWithInputBinding leaseTimeItem, CredentialsBinding dns1Item, CredentialsBinding dns2Item) {
        super(component, root, localFieldCount);
        this.enableItem = enableItem;
        this.ipAddressItem = ipAddressItem;
        this.settingsContainer = settingsContainer;
        this.startItem = startItem;
        this.limitItem = limitItem;
        this.leaseTimeItem = leaseTimeItem;
        this.dns1Item = dns1Item;
        this.dns2Item = dns2Item;
    }

    @NonNull
    public static DhcpSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static DhcpSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (DhcpSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dhcp, null, false, component);
    }
}
