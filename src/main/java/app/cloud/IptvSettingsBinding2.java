/*
 * Abstract binding for the IPTV page. It holds the switch row binding and the IptvViewContainer
 * that the subclass passes in, both final. The one-argument inflate uses BindingScope's default
 * component. Both overloads inflate the layout detached and cast the result to this type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.settings.IptvViewContainer;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_iptv: the IPTV switch and the IPTV settings it shows.
 */
public abstract class IptvSettingsBinding2 extends ViewDataBinding {
    @NonNull
    public final SwitchRowBinding toggleRow;

    @NonNull
    public final IptvViewContainer iptvConfigView;

    protected IptvSettingsBinding2(Object component, View root, int localFieldCount, SwitchRowBinding toggleRow, IptvViewContainer iptvConfigView) {
        super(component, root, localFieldCount);
        this.toggleRow = toggleRow;
        this.iptvConfigView = iptvConfigView;
    }

    @NonNull
    public static IptvSettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, so both overloads inflate the same layout.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static IptvSettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (IptvSettingsBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_iptv, null, false, component);
    }
}
