/*
 * Builds one band's Wi-Fi editor by hand: the constructor finds each row by id, binds it, gives it
 * its fixed titles and asks for a rebind. Setting any of the four variables marks every bit dirty.
 * executeBindings does nothing until a view model is set; after that it chooses the band's
 * observed values, registers them as slots 0 to 4 and refreshes only the rows whose bits are set.
 * Pick rows are filled through select, which keeps a choice the user has already made.
 */
package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.alvonia.cloud.data.RadioItem;
import com.alvonia.cloud.data.WirelessItem;
import com.alvonia.cloud.ui.settings.wifi.WifiFragment;
import com.alvonia.cloud.ui.view.SelectionView;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloud.utils.Constant;
import com.alvonia.cloudapp.R;

import java.util.List;

/**
 * Binding of R.layout.fragment_wifi_edit, one band's editor of the Wi-Fi page (WifiEditFragment):
 * the band's switch, name, security and password, the hidden switch, and its radio's mode, channel
 * width, channel, transmit power and client limit. Its variables are the editor's type (63; the
 * 5 GHz form is WifiFragment.getWifiType()), the network (64), its radio (44) and the view model
 * (59), whose form state for the band the rows follow: on/off, open network, the widths the mode
 * allows, the security choices and the channels.
 */
public final class FragmentWifiEditBinding extends ViewDataBinding {
    public final LinearLayout ifaceLayout;
    public final ItemInfoClickBinding enableLayout;
    public final InputSsidSettingBinding wirelessLayout;
    public final ItemInfoClickBinding hiddenLayout;
    public final ItemInputSelectionBinding hwModeLayout;
    public final ItemInputSelectionBinding bandwidthLayout;
    public final ItemInputSelectionBinding channelLayout;
    public final ItemInputSelectionBinding txPowerLayout;
    public final InputItemBinding maxStaLayout;

    private Integer workType;
    private WirelessItem wirelessItem;
    private RadioItem radioItem;
    private RouterSettingsViewModel viewModel;

    /** Bits 0 to 4: the observed values (slots 0 to 4); 0x20 the network and radio; 0x40 the view model. */
    private long dirtyFlags = 0x7FL;

    private FragmentWifiEditBinding(View root) {
        // Five local fields, one for each observed slot that executeBindings registers.
        super(DataBindingUtil.getDefaultComponent(), root, 5);
        ifaceLayout = root.findViewById(R.id.iface_layout);
        enableLayout = DataBindingUtil.bind(root.findViewById(R.id.enable_layout));
        wirelessLayout = DataBindingUtil.bind(root.findViewById(R.id.wireless_layout));
        hiddenLayout = DataBindingUtil.bind(root.findViewById(R.id.hidden_layout));
        hwModeLayout = DataBindingUtil.bind(root.findViewById(R.id.hw_mode_layout));
        bandwidthLayout = DataBindingUtil.bind(root.findViewById(R.id.bandwidth_layout));
        channelLayout = DataBindingUtil.bind(root.findViewById(R.id.channel_layout));
        txPowerLayout = DataBindingUtil.bind(root.findViewById(R.id.tx_power_layout));
        maxStaLayout = DataBindingUtil.bind(root.findViewById(R.id.max_sta_layout));
        Context context = root.getContext();
        enableLayout.setTitle(context.getString(R.string.wifi_enable));
        enableLayout.setShowSwitch(true);
        hiddenLayout.setTitle(context.getString(R.string.hidden_ssid));
        hiddenLayout.setShowSwitch(true);
        hwModeLayout.setTitle(context.getString(R.string.wireless_mode));
        bandwidthLayout.setTitle(context.getString(R.string.bandwidth));
        channelLayout.setTitle(context.getString(R.string.channel));
        txPowerLayout.setTitle(context.getString(R.string.transmit_power));
        maxStaLayout.setFirstValue(context.getString(R.string.max_clients));
        // A bind that runs before a view model is set clears the flags and draws nothing; setting
        // the view model later marks every bit again.
        requestRebind();
    }

    public static FragmentWifiEditBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller adds the root view.
        return new FragmentWifiEditBinding(inflater.inflate(R.layout.fragment_wifi_edit, null, false));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 63) {
            workType = (Integer) value;
        } else if (variableId == 64) {
            wirelessItem = (WirelessItem) value;
        } else if (variableId == 44) {
            radioItem = (RadioItem) value;
        } else if (variableId == 59) {
            viewModel = (RouterSettingsViewModel) value;
        } else {
            return false;
        }
        synchronized (this) {
            // Every variable marks all seven bits, so any variable change redraws every row; the
            // finer bits only matter when an observed value changes.
            dirtyFlags |= 0x7FL;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // For example, a change in slot 2 (the widths) sets 1 << 2 = 0x4, and only the
            // bandwidth row's mask 0x64 tests that bit.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x7FL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        RouterSettingsViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        Context context = getRoot().getContext();
        // The 5 GHz form keeps its state in the 5 GHz set of the view model, the other form in the 2.4 GHz set.
        boolean wifi = workType != null && workType == WifiFragment.Companion.getWifiType();
        LiveData<Boolean> enabled = wifi ? vm.getIpv6Enabled() : vm.getWpsEnabled();
        LiveData<Boolean> open = wifi ? vm.getGuestEnabled() : vm.getMeshEnabled();
        LiveData<List<SelectItem>> widths = wifi ? vm.getModes5g() : vm.getModes2g();
        LiveData<List<SelectItem>> channels = wifi ? vm.getChannels5g() : vm.getChannels2g();
        // Registering on every bind moves observation to the other band's values when the type
        // changes.
        updateLiveDataRegistration(0, enabled);
        updateLiveDataRegistration(1, open);
        updateLiveDataRegistration(2, widths);
        updateLiveDataRegistration(3, vm.getWpsState());
        updateLiveDataRegistration(4, channels);
        RadioItem radio = radioItem;
        WirelessItem item = wirelessItem;

        // 0x60 means the network-and-radio bit or the view-model bit, which is every variable
        // change and every full invalidate.
        if ((dirty & 0x60L) != 0) {
            wirelessLayout.setWirelessItem(item);
            // The network shows as hidden only when its value is exactly 1; a null value counts as
            // not hidden.
            hiddenLayout.switchView.setChecked(item != null && item.getHidden() != null && item.getHidden() == 1);
            // The mode list takes its ax variant when the radio's supported-mode string contains
            // "ax"; a null radio or a null string gives the plain list.
            boolean ax = radio != null && radio.getHwmodes() != null && radio.getHwmodes().contains("ax");
            List<SelectItem> modes = wifi
                    ? (ax ? Constant.WifiOptions.INSTANCE.getHwModes5gAx() : Constant.WifiOptions.INSTANCE.getHwModes5g())
                    : (ax ? Constant.WifiOptions.INSTANCE.getHwModes2gAx() : Constant.WifiOptions.INSTANCE.getHwModes2g());
            select(hwModeLayout.selectedName, modes, radio != null ? radio.getHwmode() : null);
            select(txPowerLayout.selectedName, Constant.Options.INSTANCE.wpsState(context), radio != null ? radio.getTxpower() : null);
            maxStaLayout.inputValue.setText(radio != null ? radio.getMaxstanum() : null);
        }
        if ((dirty & 0x61L) != 0) {
            // safeUnbox turns a null value into false, so until a value arrives the switch is off
            // and the name and hidden rows are not shown.
            boolean on = safeUnbox(enabled.getValue());
            enableLayout.switchView.setChecked(on);
            ViewBindKt.setVisible(wirelessLayout.getRoot(), on);
            ViewBindKt.setVisible(hiddenLayout.getRoot(), on);
        }
        if ((dirty & 0x62L) != 0) {
            wirelessLayout.setTetheringEnabled(open.getValue());
        }
        if ((dirty & 0x64L) != 0) {
            select(bandwidthLayout.selectedName, widths.getValue(), radio != null ? radio.getHtbw() : null);
        }
        if ((dirty & 0x68L) != 0) {
            select(wirelessLayout.encryptionSelection, vm.getWpsState().getValue(), item != null ? item.getEncryption() : null);
        }
        if ((dirty & 0x70L) != 0) {
            select(channelLayout.selectedName, channels.getValue(), radio != null ? radio.getChannel() : null);
        }
        // The included rows bind last, after the values above have been set on them.
        executeBindingsOn(enableLayout);
        executeBindingsOn(wirelessLayout);
        executeBindingsOn(hiddenLayout);
        executeBindingsOn(hwModeLayout);
        executeBindingsOn(bandwidthLayout);
        executeBindingsOn(channelLayout);
        executeBindingsOn(txPowerLayout);
        executeBindingsOn(maxStaLayout);
    }

    /**
     * Gives a row its choices; while nothing but the first is chosen, the stored value is chosen
     * (a list that comes again keeps the user's choice).
     */
    private static void select(SelectionView view, List<SelectItem> items, String stored) {
        // With no list yet the row is left as it is; a later change in the observed slot calls
        // this again.
        if (items == null) {
            return;
        }
        Object before = view.getSelection();
        view.setSelectItems((List) items, null);
        // The stored text is looked up with indexOf on a SelectItem built from it, so the match
        // depends on SelectItem's equality; a null stored value gives -1.
        int index = stored == null ? -1 : items.indexOf(new SelectItem(stored, "", 0));
        // For example, if the stored value is at index 2 and before held nothing or the first
        // item, the selection becomes 2; if the user had index 3 chosen and that item is still in
        // the new list, it stays. A stored value at index 0 is never set here.
        if (index > 0 && (before == null || items.indexOf(before) <= 0)) {
            view.setSelection(index);
        }
    }
}
