/*
 * Binds one radio's advanced Wi-Fi settings: pick lists for channel, width, mode, power and
 * encryption, switches for isolation and PSC-only, and a client-limit input. Four variables (band
 * type, network, radio, view model) each set their own dirty bit and request a rebind.
 * executeBindings takes the band's channel and width lists from the view model and observes them,
 * together with the power list, as local fields 0 to 2. It then pushes options and values only
 * into the rows whose inputs changed, using bit masks. The client-limit input is two-way: edits
 * flow back into the bound radio through maxStaNumChanged.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.alvonia.cloud.utils.Constant;
import java.util.List;

import com.alvonia.cloud.data.RadioItem;
import com.alvonia.cloud.data.WirelessItem;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_wifi_advanced, built by the binder mapper.
 */
public class FragmentWifiAdvancedBinding extends WifiAdvancedBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: 0 is the root, 1 the content container, 2 to 9 the included rows, and 10
        // the tips text, found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"item_input_selection", "item_input_selection", "item_input_selection", "item_input_selection", "item_input_selection", "item_mode_switch_new", "item_mode_switch_new", "item_input_horizontal"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9}, new int[]{R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_mode_switch_new, R.layout.item_mode_switch_new, R.layout.item_input_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tips_psk3, 10);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * The inverse listener currently installed on the client-limit row; it is null until the first
     * full bind stores one.
     */
    public InverseBindingListener maxStaNumListener;
    /**
     * Two-way binding: writes the typed maximum of clients back into the radio, which the page
     * saves. An edit made while no radio is bound is not stored anywhere.
     */
    public ViewDataBinding.PropertyChangedInverseListener maxStaNumChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = maxStaNum.getThirdValue();
            // The radio field is read when the change happens, so an edit goes to whichever radio
            // is bound at that moment.
            RadioItem radio = mRadioItem;
            if (radio != null) {
                radio.setMaxstanum(value);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1, the
     * full-bind bit.
     */
    public long mDirtyFlags = -1L;

    public FragmentWifiAdvancedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentWifiAdvancedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 3 is the number of local fields: the observed channel, width and power lists.
        super(bindingComponent, root, 3, (StatusBinding) bindings[2], (StatusBinding) bindings[3], (StatusBinding) bindings[4], (StatusBinding) bindings[5], (StatusBinding) bindings[6], (AppCompatTextView) bindings[10], (BindableSwitch) bindings[7], (BindableSwitch) bindings[8], (CredentialsBinding) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        setContainedBinding(this.channel);
        setContainedBinding(this.bandwidth);
        setContainedBinding(this.hwMode);
        setContainedBinding(this.txPower);
        setContainedBinding(this.encryption);
        setContainedBinding(this.isolate);
        setContainedBinding(this.pscOnly);
        setContainedBinding(this.maxStaNum);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        channel.invalidateAll();
        bandwidth.invalidateAll();
        hwMode.invalidateAll();
        txPower.invalidateAll();
        encryption.invalidateAll();
        isolate.invalidateAll();
        pscOnly.invalidateAll();
        maxStaNum.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return channel.hasPendingBindings() || bandwidth.hasPendingBindings() || hwMode.hasPendingBindings() || txPower.hasPendingBindings() || encryption.hasPendingBindings() || isolate.hasPendingBindings() || pscOnly.hasPendingBindings() || maxStaNum.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids: 63 is the band type, 64 the network, 44 the radio and 59 the view model; any other
        // id is declined without a rebind.
        if (63 == variableId) {
            setChannelId((Integer) variable);
            return true;
        }
        if (64 == variableId) {
            setWirelessItem((WirelessItem) variable);
            return true;
        }
        if (44 == variableId) {
            setRadioItem((RadioItem) variable);
            return true;
        }
        if (59 == variableId) {
            setViewModel((RouterSettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setChannelId(@Nullable Integer channelId) {
        this.mChannelId = channelId;
        synchronized (this) {
            // Bit 0x2 marks a band-type change, which reselects the band's lists and the
            // encryption choices on the next bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /** The rows' option lists come from the view model: the band's channels and widths, the powers. */
    @Override
    public void setViewModel(@Nullable RouterSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 makes the next bind re-read the observed lists and rebuild the mode
            // options.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setWirelessItem(@Nullable WirelessItem wirelessItem) {
        this.mWirelessItem = wirelessItem;
        synchronized (this) {
            // Bit 0x4 marks a network change, which refreshes the encryption and isolation rows.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setRadioItem(@Nullable RadioItem radioItem) {
        this.mRadioItem = radioItem;
        synchronized (this) {
            // Bit 0x8 marks a radio change, which refreshes the radio's rows and the mode options.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        channel.setLifecycleOwner(lifecycleOwner);
        bandwidth.setLifecycleOwner(lifecycleOwner);
        hwMode.setLifecycleOwner(lifecycleOwner);
        txPower.setLifecycleOwner(lifecycleOwner);
        encryption.setLifecycleOwner(lifecycleOwner);
        isolate.setLifecycleOwner(lifecycleOwner);
        pscOnly.setLifecycleOwner(lifecycleOwner);
        maxStaNum.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0-2: the channel, width and power lists; a new list rebinds its row.
        synchronized (this) {
            // For example, a new widths list on field 1 sets 0x20 << 1 = 0x40, and only the width
            // row's mask 0x5b tests that bit.
            mDirtyFlags |= 0x20L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WirelessItem item = mWirelessItem;
        RadioItem radio = mRadioItem;
        if ((dirtyFlags & 0x1L) != 0) {
            Resources res = getRoot().getResources();
            // Titles are set only on a full bind; the client-limit row takes its label as its
            // second value.
            channel.setTitle(res.getString(R.string.wifi_adv_channel));
            bandwidth.setTitle(res.getString(R.string.wifi_adv_bandwidth));
            hwMode.setTitle(res.getString(R.string.wifi_adv_mode));
            txPower.setTitle(res.getString(R.string.wifi_adv_power));
            encryption.setTitle(res.getString(R.string.wifi_adv_encryption));
            isolate.setTitle(res.getString(R.string.wifi_adv_isolate));
            pscOnly.setTitle(res.getString(R.string.wifi_adv_psc));
            maxStaNum.setSecondValue(res.getString(R.string.wifi_adv_max_sta));
            // Swaps the listener stored from the last full bind for the new one; on the first bind
            // the old one is null.
            ViewDataBinding.setBindingInverseListener(maxStaNum, maxStaNumListener, maxStaNumChanged);
        }
        RouterSettingsViewModel vm = mViewModel;
        // The band's type: 5 the 5 GHz lists, 6 the 6 GHz ones, any other the 2.4 GHz ones.
        boolean band5 = mChannelId != null && mChannelId == 5;
        boolean band6 = mChannelId != null && mChannelId == 6;
        // With no view model nothing is registered or reset here, so earlier registrations and
        // options stay as they were.
        if (vm != null) {
            LiveData channels = band5 ? vm.getChannels5g() : band6 ? vm.getChannels6g() : vm.getChannels2g();
            LiveData widths = band5 ? vm.getModes5g() : band6 ? vm.getModes6g() : vm.getModes2g();
            // Registering on every bind moves observation to the other band's LiveData when the
            // band type changes.
            updateLiveDataRegistration(0, channels);
            updateLiveDataRegistration(1, widths);
            updateLiveDataRegistration(2, vm.getTxpowerList());
            // 0x1b covers a full bind, the band type, the radio or the view model; the mode
            // options are built from the radio.
            if ((dirtyFlags & 0x1bL) != 0) {
                hwMode.setOptions(vm.listModeOptions(radio));
            }
            if ((dirtyFlags & 0x3bL) != 0) {
                // 0x3b adds bit 0x20 (local field 0), so a new channel list on its own also
                // refreshes this row.
                channel.setOptions((List) channels.getValue());
            }
            if ((dirtyFlags & 0x5bL) != 0) {
                bandwidth.setOptions((List) widths.getValue());
            }
            if ((dirtyFlags & 0x9bL) != 0) {
                // 0x9b adds bit 0x80 (local field 2), the power list.
                txPower.setOptions(vm.getTxpowerList().getValue());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Encryption choices depend only on the band: 6 GHz gets its own list and anything
            // else the default one, with a null band type taking the default.
            encryption.setOptions(band6 ? Constant.Encryption.INSTANCE.wifi6Options(getRoot().getContext()) : Constant.Encryption.INSTANCE.defaultOptions());
        }
        // 0x7 covers a full bind, a band-type change or a network change; when no network is bound
        // the rows keep their last values.
        if ((dirtyFlags & 0x7L) != 0 && item != null) {
            encryption.setValue(item.getEncryption());
            // Isolation is on only for the exact string "1"; null or any other text turns it off.
            isolate.setChecked("1".equals(item.getIsolate()));
        }
        // 0xb covers a full bind, a band-type change or a radio change; PSC-only, like isolation,
        // is on only for "1".
        if ((dirtyFlags & 0xbL) != 0 && radio != null) {
            channel.setValue(radio.getChannel());
            bandwidth.setValue(radio.getHtbw());
            hwMode.setValue(radio.getHwmode());
            txPower.setValue(radio.getTxpower());
            pscOnly.setChecked("1".equals(radio.getAcs_6g_only_psc()));
            maxStaNum.setThirdValue(radio.getMaxstanum());
        }
        // Keeps the listener just installed, so a later full rebind hands it over as the old one.
        if ((dirtyFlags & 0x1L) != 0) {
            maxStaNumListener = maxStaNumChanged;
        }
        // The included rows bind last, after the titles, options and values above have been set on
        // them.
        executeBindingsOn(channel);
        executeBindingsOn(bandwidth);
        executeBindingsOn(hwMode);
        executeBindingsOn(txPower);
        executeBindingsOn(encryption);
        executeBindingsOn(isolate);
        executeBindingsOn(pscOnly);
        executeBindingsOn(maxStaNum);
    }
}
