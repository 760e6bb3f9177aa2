/*
 * Holds every view of the per-port rate limit screen: the port grid with its select-all and clear
 * links, the port information block, and two included rate inputs. A concrete binding builds it
 * from its mapped slots and passes the views to this constructor in a fixed order. Both inflate
 * overloads produce that binding typed as this class.
 */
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
 * Binding for R.layout.activity_speed_limit_settings: the port grid with its selection links,
 * the port information row, and the ingress and egress rate inputs.
 */
public abstract class InputBindingBase extends ViewDataBinding {
    /**
     * These two are included bindings rather than views; their own views are reached through them.
     */
    public final CellularSmsBinding inputEgRate;
    public final CellularSmsBinding inputInRate;
    public final AppCompatTextView linkClearSelect;
    public final AppCompatTextView linkSelectAll;
    public final AutoFixLayout switchContainer;
    public final LinearLayout selectionBar;
    public final AutoFixLayout portInfoLayout;
    public final AutoFixLayout rateSettings;
    public final PortGridView portGrid;
    public final AppCompatTextView titlePortInfo;
    public final AppCompatTextView rateSettingsTip;
    public final AppCompatTextView textSelected;
    public final ContentContainer portInfoEntry;

    /**
     * The concrete binding must pass these thirteen in this exact order. Several share a type,
     * such as linkClearSelect and linkSelectAll, so a swap would still compile and bind the wrong
     * view.
     */
    public InputBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CellularSmsBinding inputEgRate, CellularSmsBinding inputInRate, AppCompatTextView linkClearSelect, AppCompatTextView linkSelectAll, AutoFixLayout switchContainer, LinearLayout selectionBar, AutoFixLayout portInfoLayout, AutoFixLayout rateSettings, PortGridView portGrid, AppCompatTextView titlePortInfo, AppCompatTextView rateSettingsTip, AppCompatTextView textSelected, ContentContainer portInfoEntry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEgRate = inputEgRate;
        this.inputInRate = inputInRate;
        this.linkClearSelect = linkClearSelect;
        this.linkSelectAll = linkSelectAll;
        this.switchContainer = switchContainer;
        this.selectionBar = selectionBar;
        this.portInfoLayout = portInfoLayout;
        this.rateSettings = rateSettings;
        this.portGrid = portGrid;
        this.titlePortInfo = titlePortInfo;
        this.rateSettingsTip = rateSettingsTip;
        this.textSelected = textSelected;
        this.portInfoEntry = portInfoEntry;
    }

    public static InputBindingBase inflate(LayoutInflater inflater) {
        // Falls back to the app-wide default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * inflateInternal is generic, so no cast is needed here.
     */
    public static InputBindingBase inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_speed_limit_settings, null, false, component);
    }
}
