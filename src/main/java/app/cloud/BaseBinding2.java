/*
 * Gives one band's wireless settings page typed access to its rows, every one of them a nested
 * binding, plus four variables its layout reads. The constructor fills the final view fields once.
 * mSettings, mRadioItem, mWirelessItem and mWifiMode start null and are written only by
 * subclasses.
 */
package app.cloud;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.RadioItem;
import com.alvonia.cloud.data.WirelessItem;

/**
 * Binding for R.layout.fragment_wireless_setting, one band's wireless settings: the enable switch,
 * the network block, channel, width, mode and power choices, the client limit and the hide switch.
 * Its variables are the settings view model (59), the radio (44), the network (64) and the Wi-Fi
 * mode (63).
 */
public abstract class BaseBinding2 extends ViewDataBinding {
    @NonNull
    public final ButtonRowBinding enableSwitch;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final ButtonRowBinding hiddenSwitch;

    @NonNull
    public final IncludedBinding maxStaNumInput;

    /**
     * ssidSetting is a HolderObservable, a different nested type from the other rows.
     */
    @NonNull
    public final HolderObservable ssidSetting;

    @NonNull
    public final StatusBinding channelSelection;

    @NonNull
    public final StatusBinding bandwidthSelection;

    @NonNull
    public final StatusBinding hwModeSelection;

    @NonNull
    public final StatusBinding txPowerSelection;

    @Nullable
    protected RouterSettingsViewModel mSettings;

    @Nullable
    protected RadioItem mRadioItem;

    @Nullable
    protected WirelessItem mWirelessItem;

    /**
     * mWifiMode is a boxed Integer, so unlike a plain int it can be null.
     */
    @Nullable
    protected Integer mWifiMode;

    /**
     * super receives component, root and localFieldCount; the other arguments go unchanged into
     * the fields of the same name.
     */
    protected BaseBinding2(Object component, View root, int localFieldCount, ButtonRowBinding enableSwitch,
            Group contentGroup, ButtonRowBinding hiddenSwitch, IncludedBinding maxStaNumInput,
            HolderObservable ssidSetting, StatusBinding channelSelection, StatusBinding bandwidthSelection,
            StatusBinding hwModeSelection, StatusBinding txPowerSelection) {
        super(component, root, localFieldCount);
        this.enableSwitch = enableSwitch;
        this.contentGroup = contentGroup;
        this.hiddenSwitch = hiddenSwitch;
        this.maxStaNumInput = maxStaNumInput;
        this.ssidSetting = ssidSetting;
        this.channelSelection = channelSelection;
        this.bandwidthSelection = bandwidthSelection;
        this.hwModeSelection = hwModeSelection;
        this.txPowerSelection = txPowerSelection;
    }
}
