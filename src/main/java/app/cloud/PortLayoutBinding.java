package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.switches.PortGridView;
import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_vlan_port_settings, a port's VLAN page: the port total, the port
 * grid with its select-all and clear links and selection count, the PVID row, the ingress-filter
 * switch row and the port-details row.
 */
public abstract class PortLayoutBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final CredentialsBinding headerView;
    public final AppCompatTextView labelView;
    public final AppCompatTextView valueView;
    public final LinearLayout portCardContainer;
    public final AutoFixLayout portColumn1;
    public final AutoFixLayout rightGrid;
    public final PortGridView portGrid;
    public final SwitchRowBinding portHeader;
    public final ContentContainer footerView;

    /**
     * Argument order differs from field order: headerView comes first, then valueView and
     * labelView, and footerView comes last.
     */
    public PortLayoutBinding(Object obj, View view, int i, CredentialsBinding credentialsBinding, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, LinearLayout linearLayout, AutoFixLayout autoFixLayout, AutoFixLayout autoFixLayout2, PortGridView portGridView, SwitchRowBinding switchRowBinding, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, ContentContainer contentContainer) {
        super(obj, view, i);
        this.headerView = credentialsBinding;
        this.valueView = appCompatTextView;
        this.labelView = appCompatTextView2;
        this.portCardContainer = linearLayout;
        this.portColumn1 = autoFixLayout;
        this.rightGrid = autoFixLayout2;
        this.portGrid = portGridView;
        this.portHeader = switchRowBinding;
        this.titleView = appCompatTextView3;
        this.subtitleView = appCompatTextView4;
        this.footerView = contentContainer;
    }

    /**
     * Uses the default binding component.
     */
    public static PortLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, BindingScope.getDefaultComponent());
    }

    /**
     * Inflated with no parent and not attached, so the caller must add the root view to a
     * hierarchy.
     */
    public static PortLayoutBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (PortLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_vlan_port_settings, null, false, obj);
    }
}
