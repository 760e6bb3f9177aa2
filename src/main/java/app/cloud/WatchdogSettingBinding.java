/*
 * Gives the PoE watchdog page typed handles on its views: the port grid, the links and label
 * around it, and the settings rows. The page gets an instance from inflate, which builds
 * R.layout.activity_watchdog_settings and casts the result to this type. From then on it works
 * only through the final fields set in the constructor. Nothing here links a port selection to
 * what the rows show; the caller keeps the two in step.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.switches.PortGridView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_watchdog_settings: the PoE watchdog's port grid with its selection
 * links, the port-details row, and the enable, interval and power-off rows shown while ports are
 * chosen.
 */
public abstract class WatchdogSettingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titlePortInfo;

    @NonNull
    public final PortGridView portGrid;

    @NonNull
    public final AppCompatTextView textSelected;

    @NonNull
    public final AppCompatTextView linkClearSelect;

    @NonNull
    public final AppCompatTextView linkSelectAll;

    @NonNull
    public final CardBinding layoutPortInfo;

    @NonNull
    public final LinearLayout layoutConfig;

    @NonNull
    public final SwitchRowBinding itemEnable;

    @NonNull
    public final CredentialsBinding inputPeriod;

    @NonNull
    public final CredentialsBinding inputThreshold;

    /**
     * The ten views are stored as given, and root and localFieldCount go on to ViewDataBinding.
     * inputPeriod and inputThreshold share the CredentialsBinding row type, so only the field
     * tells them apart.
     */
    protected WatchdogSettingBinding(Object component, View root, int localFieldCount, AppCompatTextView titlePortInfo, PortGridView portGrid, AppCompatTextView textSelected, AppCompatTextView linkClearSelect, AppCompatTextView linkSelectAll, CardBinding layoutPortInfo, LinearLayout layoutConfig, SwitchRowBinding itemEnable, CredentialsBinding inputPeriod, CredentialsBinding inputThreshold) {
        super(component, root, localFieldCount);
        this.titlePortInfo = titlePortInfo;
        this.portGrid = portGrid;
        this.textSelected = textSelected;
        this.linkClearSelect = linkClearSelect;
        this.linkSelectAll = linkSelectAll;
        this.layoutPortInfo = layoutPortInfo;
        this.layoutConfig = layoutConfig;
        this.itemEnable = itemEnable;
        this.inputPeriod = inputPeriod;
        this.inputThreshold = inputThreshold;
    }

    @NonNull
    public static WatchdogSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no component given, the shared default from BindingScope is used, so both overloads
        // end in the same inflation.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static WatchdogSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (WatchdogSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_watchdog_settings, null, false, component);
    }
}
