/*
 * Abstract binding that holds the row bindings and views of the quick setup's internet step. The
 * subclass passes them in, and they stay fixed once set. Both inflate entry points share one path:
 * without a component the BindingScope default is used, and both inflate the layout detached and
 * cast the result to this type. layoutStatic and layoutExtraStatic have the same binding type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.settings.IptvViewContainer;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_quick_wan, the quick setup's internet step: the protocol row, one
 * block of fields per protocol, the second WAN's static addresses, and the IPTV switch and settings.
 */
public abstract class IptvSettingsBinding extends ViewDataBinding {
    public final WanProtoRowBinding layoutProto;
    public final DhcpRowBinding layoutDhcp;
    public final PppoeInputBinding layoutPppoe;
    public final StaticIpInputBinding layoutStatic;
    public final L2tpInputBinding layoutTunnel;
    public final LinearLayout extraStaticContainer;
    public final StaticIpInputBinding layoutExtraStatic;
    public final IptvSwitchRowBinding layoutIptv;
    public final IptvViewContainer iptvConfigView;

    /**
     * Protected, so only a subclass creates it. The subclass passes the included bindings and
     * views it has already mapped.
     */
    protected IptvSettingsBinding(Object component, View root, int localFieldCount, WanProtoRowBinding layoutProto,
                                  DhcpRowBinding layoutDhcp, PppoeInputBinding layoutPppoe, StaticIpInputBinding layoutStatic,
                                  L2tpInputBinding layoutTunnel, LinearLayout extraStaticContainer,
                                  StaticIpInputBinding layoutExtraStatic, IptvSwitchRowBinding layoutIptv,
                                  IptvViewContainer iptvConfigView) {
        super(component, root, localFieldCount);
        this.layoutProto = layoutProto;
        this.layoutDhcp = layoutDhcp;
        this.layoutPppoe = layoutPppoe;
        this.layoutStatic = layoutStatic;
        this.layoutTunnel = layoutTunnel;
        this.extraStaticContainer = extraStaticContainer;
        this.layoutExtraStatic = layoutExtraStatic;
        this.layoutIptv = layoutIptv;
        this.iptvConfigView = iptvConfigView;
    }

    @NonNull
    public static IptvSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the shared default component, so inflating through either overload gives the same
        // result unless a caller supplies its own component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static IptvSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (IptvSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quick_wan, null, false, component);
    }
}
