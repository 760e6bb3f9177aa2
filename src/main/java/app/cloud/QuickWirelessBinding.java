/*
 * Gives typed access to the quick setup Wi-Fi layout's three band editors and inflates that layout
 * through the data binding library. Each editor is an included layout with its own
 * WirelessBandBinding. The constructor sets the three final fields once. Callers inflate the
 * binding and reach each band's views through layout2g, layout5g or layout6g.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_quick_wireless, the quick setup's Wi-Fi step: one editor per band
 * (2.4, 5 and 6 GHz). The step names it WirelessSettingsBinding, a name the Wi-Fi settings page's
 * binding already holds.
 */
public abstract class QuickWirelessBinding extends ViewDataBinding {
    /**
     * Each band field is a whole nested binding, so the band's own views sit one level further
     * down, as in layout5g's fields.
     */
    public final WirelessBandBinding layout2g;
    public final WirelessBandBinding layout5g;
    public final WirelessBandBinding layout6g;

    protected QuickWirelessBinding(Object component, View root, int localFieldCount, WirelessBandBinding layout2g,
                                   WirelessBandBinding layout5g, WirelessBandBinding layout6g) {
        // localFieldCount is the number of observable fields the data binding library tracks for
        // this layout.
        super(component, root, localFieldCount);
        this.layout2g = layout2g;
        this.layout5g = layout5g;
        this.layout6g = layout6g;
    }

    @NonNull
    public static QuickWirelessBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component from BindingScope, so both overloads end in the same
        // inflateInternal call.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static QuickWirelessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (QuickWirelessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quick_wireless, null, false, component);
    }
}
