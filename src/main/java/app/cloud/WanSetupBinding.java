/*
 * Holds the views and included bindings of the fragment_internet layout: mode switch, static-IP,
 * second-WAN static, L2TP and PPPoE input blocks, band selection and text views. Each is assigned
 * once in the constructor and exposed as a final field. The static inflate methods create the
 * concrete binding through ViewDataBinding.inflateInternal.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.settings.IptvViewContainer;
import com.alvonia.cloudapp.R;

public abstract class WanSetupBinding extends ViewDataBinding {

    public final ButtonRowBinding modeSwitch;
    public final FrameLayout inputContainer;
    public final IncludedViewBinding firstInclude;
    public final AppCompatTextView footerText;
    public final IncludedLayoutBinding bandSelect;
    public final AppCompatTextView tipText;
    public final IptvViewContainer iptvContainer;
    public final StaticIpInputBinding wan2StaticLayout;
    public final StaticIpInputBinding staticLayout;
    public final LinearLayout wan2StaticContainer;
    public final L2tpInputBinding l2tpLayout;
    public final PppoeInputBinding pppoeLayout;


    /**
     * Parameters come in a different order from the field declarations, so callers must follow
     * this parameter order; localFieldCount goes to ViewDataBinding.
     */
    public WanSetupBinding(Object component, View view, int localFieldCount, ButtonRowBinding modeSwitch, AppCompatTextView tipText, IncludedViewBinding firstInclude, FrameLayout inputContainer, IptvViewContainer iptvContainer, L2tpInputBinding l2tpLayout, PppoeInputBinding pppoeLayout, LinearLayout wan2StaticContainer, StaticIpInputBinding wan2StaticLayout, StaticIpInputBinding staticLayout, AppCompatTextView footerText, IncludedLayoutBinding bandSelect) {
        super(component, view, localFieldCount);
        this.modeSwitch = modeSwitch;
        this.tipText = tipText;
        this.firstInclude = firstInclude;
        this.inputContainer = inputContainer;
        this.iptvContainer = iptvContainer;
        this.l2tpLayout = l2tpLayout;
        this.pppoeLayout = pppoeLayout;
        this.wan2StaticContainer = wan2StaticContainer;
        this.wan2StaticLayout = wan2StaticLayout;
        this.staticLayout = staticLayout;
        this.footerText = footerText;
        this.bandSelect = bandSelect;
    }

    /**
     * Uses BindingScope.getDefaultComponent as the binding component.
     */
    public static WanSetupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static WanSetupBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy. The cast holds only while fragment_internet produces this binding type.
        return (WanSetupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_internet, null, false, component);
    }
}
