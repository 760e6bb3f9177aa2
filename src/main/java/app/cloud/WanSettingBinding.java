/*
 * Holds typed references to the WAN page's views, so the page reads and changes them without
 * looking up ids. A page calls one of the inflate methods, which build the layout through
 * ViewDataBinding and return it as this type, and then adds the root view itself. The fields are
 * set once in the constructor and never change.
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
 * Binding for R.layout.fragment_wan: the static-IP switch, the static address block it shows and
 * the MTU row.
 */
public abstract class WanSettingBinding extends ViewDataBinding {
    @NonNull
    public final ButtonRowBinding staticIpRow;

    @NonNull
    public final LinearLayout staticIpContainer;

    @NonNull
    public final StaticIpInputBinding staticIpInputs;

    @NonNull
    public final IncludedBinding mtuRow;

    /**
     * The included rows arrive as their own bindings, so each row's views are reached through
     * them, for example the address fields through staticIpInputs.
     */
    protected WanSettingBinding(Object component, View root, int localFieldCount, ButtonRowBinding staticIpRow, LinearLayout staticIpContainer, StaticIpInputBinding staticIpInputs, IncludedBinding mtuRow) {
        super(component, root, localFieldCount);
        this.staticIpRow = staticIpRow;
        this.staticIpContainer = staticIpContainer;
        this.staticIpInputs = staticIpInputs;
        this.mtuRow = mtuRow;
    }

    @NonNull
    public static WanSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static WanSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (WanSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wan, null, false, component);
    }
}
