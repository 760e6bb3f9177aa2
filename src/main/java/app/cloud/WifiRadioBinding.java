/*
 * Binds a two-radio Wi-Fi settings screen to a WifiConfig and a RouterSettingsViewModel. Each
 * setter ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and masks them to decide which values, option lists and visibilities
 * to recompute for the twelve contained field bindings. LiveData lists read from the view model
 * are registered under local field ids, and their changes return through onFieldChange, which sets
 * the bit that reruns the matching branch. Edits to either max-clients field flow back into the
 * config's radio items through the two inverse callbacks.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.alvonia.cloud.data.RadioItem;
import com.alvonia.cloud.data.WifiConfig;
import com.alvonia.cloud.data.WirelessItem;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloud.utils.Constant;
import com.alvonia.cloudapp.R;

import java.util.List;

public class WifiRadioBinding extends BindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewIds;
    /**
     * Each listener field holds the callback attached on the last full pass, and
     * setBindingInverseListener compares it with the new one. Both fields stay null until the
     * first executeBindings completes.
     */
    public InverseBindingListener maxstanumRadio1Listener;
    public InverseBindingListener maxstanumRadio0Listener;
    /**
     * Copies the edited max-clients text back into the config's second radio item. If no
     * WifiConfig is set yet, or it has no radio1, the edit is dropped and nothing is stored.
     */
    public ViewDataBinding.PropertyChangedInverseListener maxstanumRadio1Callback = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = maxstanumRadio1Field.getValue();
            WifiConfig wifiConfig = WifiRadioBinding.this.wifiConfig;
            if (wifiConfig != null) {
                RadioItem radioItem = wifiConfig.getRadio1();
                if (radioItem != null) {
                    radioItem.setMaxstanum(value);
                }
            }
        }
    };
    /**
     * Same write-back as the callback above, but into radio0, with the same silent drop when the
     * config or the radio item is null.
     */
    public ViewDataBinding.PropertyChangedInverseListener maxstanumRadio0Callback = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = maxstanumRadio0Field.getValue();
            WifiConfig wifiConfig = WifiRadioBinding.this.wifiConfig;
            if (wifiConfig != null) {
                RadioItem radioItem = wifiConfig.getRadio0();
                if (radioItem != null) {
                    radioItem.setMaxstanum(value);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the
     * full-refresh bit 0x200000 before the first pass.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollView;
    public final ConstraintLayout rootLayout;

    static {
        // The 17-slot layout covers every mapped view. The rootLayout at index 1 includes twelve
        // layouts at indices 4 to 15, which become the child field bindings, and tv_hint is mapped
        // to index 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[]{"item_mode_switch_new", "item_input_selection_new", "item_input_selection_new", "item_input_selection_new", "item_input_selection_new", "item_input_selection_new", "item_input_new", "item_input_selection_new", "item_input_selection_new", "item_input_selection_new", "item_input_selection_new", "item_input_new"}, new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15},
                new int[]{R.layout.item_mode_switch_new, R.layout.item_input_selection_new, R.layout.item_input_selection_new, R.layout.item_input_selection_new, R.layout.item_input_selection_new, R.layout.item_input_selection_new, R.layout.item_input_new, R.layout.item_input_selection_new, R.layout.item_input_selection_new, R.layout.item_input_selection_new, R.layout.item_input_selection_new, R.layout.item_input_new});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tv_hint, 16);
    }

    public WifiRadioBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 17-entry array, indexed as in
        // sIncludes and sViewIds, that the other constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewIds));
    }

    public WifiRadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 passed to the superclass is the number of local field slots, matching ids 0 to 18
        // in onFieldChange. The casts assume the array layout described in the static block.
        super(bindingComponent, root, 19, (ObservableStatusField) bindings[10], (ObservableStatusField) bindings[15], (ObservableWifiField) bindings[8], (ObservableWifiField) bindings[13], (ObservableWifiField) bindings[7], (ObservableWifiField) bindings[12], (ObservableWifiField) bindings[5], (ObservableWifiField) bindings[6], (ObservableWifiField) bindings[11], (ObservableWifiField) bindings[9], (ObservableWifiField) bindings[14], (BindableSwitch) bindings[4], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        // Marking each child as contained ties its rebinds to this binding, so the
        // executeBindingsOn calls at the end of each pass bring it up to date.
        setContainedBinding(maxstanumRadio1Field);
        setContainedBinding(maxstanumRadio0Field);
        scrollView = (ScrollView) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        scrollView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[1];
        rootLayout.setTag(null);
        setContainedBinding(channelRadio1Field);
        setContainedBinding(channelRadio0Field);
        setContainedBinding(htbwRadio1Field);
        setContainedBinding(htbwRadio0Field);
        setContainedBinding(encryptionField);
        setContainedBinding(hwmodeRadio1Field);
        setContainedBinding(hwmodeRadio0Field);
        setContainedBinding(txpowerRadio1Field);
        setContainedBinding(txpowerRadio0Field);
        setContainedBinding(modeSwitch);
        wlan10NameView.setTag(null);
        wlan00NameView.setTag(null);
        setRootTag(root);
        // Invalidation comes last so the first pass sets every title, value and option list at
        // once.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.modeSwitch.setLifecycleOwner(lifecycleOwner);
        this.encryptionField.setLifecycleOwner(lifecycleOwner);
        this.hwmodeRadio1Field.setLifecycleOwner(lifecycleOwner);
        this.htbwRadio1Field.setLifecycleOwner(lifecycleOwner);
        this.channelRadio1Field.setLifecycleOwner(lifecycleOwner);
        this.txpowerRadio1Field.setLifecycleOwner(lifecycleOwner);
        this.maxstanumRadio1Field.setLifecycleOwner(lifecycleOwner);
        this.hwmodeRadio0Field.setLifecycleOwner(lifecycleOwner);
        this.htbwRadio0Field.setLifecycleOwner(lifecycleOwner);
        this.channelRadio0Field.setLifecycleOwner(lifecycleOwner);
        this.txpowerRadio0Field.setLifecycleOwner(lifecycleOwner);
        this.maxstanumRadio0Field.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (59 == variableId) {
            setViewModel((RouterSettingsViewModel) variable);
        } else if (61 == variableId) {
            setWifiConfig((WifiConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each onChange handler reacts only to fieldId 0. It ORs its own bit under the lock and
     * returns true so the data binding framework schedules a rebind. Any other fieldId returns
     * false and leaves the flags unchanged.
     */
    public final boolean onChangeStatusOne(ObservableStatusField observableStatusField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStatusTwo(ObservableStatusField observableStatusField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * This bit, like that of each child-field handler here, appears in no mask tested by
     * executeBindings. Its effect is only through hasPendingBindings and the rebind, which reruns
     * every child's bindings.
     */
    public final boolean onChangeRadioMaxstanum(ObservableWifiField observableWifiField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRadioTxpower(ObservableWifiField observableWifiField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRadioHtbw(ObservableWifiField observableWifiField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRadioChannelOne(ObservableWifiField observableWifiField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWlanHwmode(ObservableWifiField observableWifiField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWlanTxpower(ObservableWifiField observableWifiField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWlanChannel(ObservableWifiField observableWifiField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWlanHtbw(ObservableWifiField observableWifiField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWlanMaxstanum(ObservableWifiField observableWifiField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlagLive(BindableSwitch bindableSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0 is the radio0 channel LiveData registered in executeBindings, and bit 0x1 falls
     * inside mask 0x380001, so only radio0's channel options are refreshed.
     */
    public final boolean onChangeListLive(ObservableValue modeSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8 is the radio1 channel LiveData, and bit 0x100 selects the 0x380100 branch that
     * refreshes radio1's channel options.
     */
    public final boolean onChangeListRadio(ObservableValue modeSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10 is the radio0 width LiveData from getModesLiveData, and bit 0x400 reruns the
     * 0x380400 branch.
     */
    public final boolean onChangeListWlan(ObservableValue modeSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 18 is the radio1 width LiveData, and bit 0x40000 reruns the 0x3c0000 branch.
     */
    public final boolean onChangeListCount(ObservableValue modeSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13 is the usbConfig LiveData. Bit 0x2000 lies in mask 0x3a2000, so both radios' 5G
     * checks and width-field visibility are recomputed.
     */
    public final boolean onChangeListSecond(ObservableValue modeSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 17 is the guestConfig LiveData. Bit 0x20000 is also in 0x3a2000, so it triggers the
     * same visibility recomputation as the usbConfig change.
     */
    public final boolean onChangeListThird(ObservableValue modeSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6 is the shared txpower LiveData, and bit 0x40 reruns the 0x280040 branch that sets
     * options on both txpower fields.
     */
    public final boolean onChangeListFourth(ObservableValue modeSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouterSettingsViewModel viewModel = this.viewModel;
        WifiConfig wifiConfig = this.wifiConfig;
        // The encryption choices come from a constant list, fetched only on a full refresh.
        List encryptionList = (dirtyFlags & 0x200000L) != 0 ? Constant.Wifi.Companion.getEncryptionList() : null;
        List txpowerList = null;
        // Every bit of 0x280040 is also in 0x3c0541, so the list is read when a full refresh, a
        // view model change or txpower list bit 0x40 is pending. Registering a null LiveData under
        // id 6 drops the previous observation.
        if ((dirtyFlags & 0x3c0541L) != 0 && (dirtyFlags & 0x280040L) != 0) {
            LiveData txpowerLiveData = viewModel != null ? viewModel.getTxpowerList() : null;
            updateLiveDataRegistration(6, txpowerLiveData);
            txpowerList = txpowerLiveData != null ? (List) txpowerLiveData.getValue() : null;
        }
        String wifiEncryption = null;
        String wlan00Title = null;
        String wlan10Title = null;
        boolean isolated = false;
        String radio1Channel = null;
        String radio1Hwmode = null;
        String radio1MaxStanum = null;
        String radio1Htbw = null;
        String radio1Txpower = null;
        List radio1Modes = null;
        List radio1Channels = null;
        List radio1Htbws = null;
        boolean radio1Is5g = false;
        String radio0Channel = null;
        String radio0Hwmode = null;
        String radio0MaxStanum = null;
        String radio0Htbw = null;
        String radio0Txpower = null;
        List radio0Modes = null;
        List radio0Channels = null;
        List radio0Htbws = null;
        boolean radio0Is5g = false;
        if ((dirtyFlags & 0x3e2501L) != 0) {
            // 0x300000 covers a full refresh or a new WifiConfig. Plain field values are re-read
            // only then, and LiveData-only changes leave them null and skip the assignments at
            // 591.
            if ((dirtyFlags & 0x300000L) != 0) {
                WirelessItem wlan00 = null;
                WirelessItem wlan10 = null;
                if (wifiConfig != null) {
                    wlan00 = wifiConfig.getWlan00();
                    wlan10 = wifiConfig.getWlan10();
                }
                String wlan00Name = null;
                String isolate = null;
                if (wlan00 != null) {
                    wlan00Name = wlan00.getI18name();
                    isolate = wlan00.getIsolate();
                    wifiEncryption = wlan00.getEncryptionReal();
                }
                String wlan10Name = wlan10 != null ? wlan10.getI18name() : null;
                if (isolate != null) {
                    // Only the exact string "1" turns isolation on. A null or any other value
                    // leaves the switch unchecked.
                    isolated = isolate.equals("1");
                }
                wlan00Title = wlan00Name + " Wi-Fi " + wlan00NameView.getResources().getString(R.string.wifi_title_suffix);
                wlan10Title = wlan10Name + " Wi-Fi " + wlan10NameView.getResources().getString(R.string.wifi_title_suffix);
            }
            if ((dirtyFlags & 0x3e2100L) != 0) {
                RadioItem radio1 = wifiConfig != null ? wifiConfig.getRadio1() : null;
                if ((dirtyFlags & 0x300000L) != 0 && radio1 != null) {
                    radio1Channel = radio1.getChannel();
                    radio1Hwmode = radio1.getHwmode();
                    radio1MaxStanum = radio1.getMaxstanum();
                    radio1Htbw = radio1.getHtbw();
                    radio1Txpower = radio1.getTxpower();
                }
                // listModeOptions returns a plain list rather than LiveData, so it is recomputed
                // only on a full refresh or a config or view model change (0x380000).
                if ((dirtyFlags & 0x380000L) != 0 && viewModel != null) {
                    radio1Modes = viewModel.listModeOptions(radio1);
                }
                if ((dirtyFlags & 0x380100L) != 0) {
                    LiveData channelsLiveData = viewModel != null ? viewModel.getChannelsLiveData(radio1) : null;
                    updateLiveDataRegistration(8, channelsLiveData);
                    radio1Channels = channelsLiveData != null ? (List) channelsLiveData.getValue() : null;
                }
                if ((dirtyFlags & 0x3c0000L) != 0) {
                    LiveData htbwLiveData = viewModel != null ? viewModel.getModesLiveData(radio1) : null;
                    updateLiveDataRegistration(18, htbwLiveData);
                    radio1Htbws = htbwLiveData != null ? (List) htbwLiveData.getValue() : null;
                }
                // The bits added here, 0x2000000 for 5G or 0x1000000 otherwise, live only in the
                // local copy and never reach mDirtyFlags. Their job is to pick which capability
                // LiveData the block at 554 reads.
                if ((dirtyFlags & 0x3a2000L) != 0) {
                    if (radio1 != null) {
                        radio1Is5g = radio1.is5G();
                    }
                    if ((dirtyFlags & 0x3a2000L) != 0) {
                        // marks which capability decides the radio1 width field's visibility
                        dirtyFlags |= radio1Is5g ? 0x2000000L : 0x1000000L;
                    }
                }
            }
            // 0x3a2401 adds radio0's own LiveData bits 0x1 and 0x400 to the shared config, view
            // model and visibility bits.
            if ((dirtyFlags & 0x3a2401L) != 0) {
                RadioItem radio0 = wifiConfig != null ? wifiConfig.getRadio0() : null;
                if ((dirtyFlags & 0x380001L) != 0) {
                    LiveData channelsLiveData = viewModel != null ? viewModel.getChannelsLiveData(radio0) : null;
                    updateLiveDataRegistration(0, channelsLiveData);
                    radio0Channels = channelsLiveData != null ? (List) channelsLiveData.getValue() : null;
                }
                if ((dirtyFlags & 0x3a2000L) != 0) {
                    if (radio0 != null) {
                        radio0Is5g = radio0.is5G();
                    }
                    // A 5G radio0 adds 0x800000, and any other adds 0x400000, mirroring the radio1
                    // marking above.
                    if ((dirtyFlags & 0x3a2000L) != 0) {
                        // marks which capability decides the radio0 width field's visibility
                        dirtyFlags |= radio0Is5g ? 0x800000L : 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x300000L) != 0 && radio0 != null) {
                    radio0Htbw = radio0.getHtbw();
                    radio0MaxStanum = radio0.getMaxstanum();
                    radio0Hwmode = radio0.getHwmode();
                    radio0Txpower = radio0.getTxpower();
                    radio0Channel = radio0.getChannel();
                }
                if ((dirtyFlags & 0x380000L) != 0 && viewModel != null) {
                    radio0Modes = viewModel.listModeOptions(radio0);
                }
                if ((dirtyFlags & 0x380400L) != 0) {
                    LiveData htbwLiveData = viewModel != null ? viewModel.getModesLiveData(radio0) : null;
                    updateLiveDataRegistration(10, htbwLiveData);
                    radio0Htbws = htbwLiveData != null ? (List) htbwLiveData.getValue() : null;
                }
            }
        }
        boolean guestWifiVisible = false;
        boolean usbWifiVisible = false;
        // 5G radios consult guestConfig (bits 0x2000000 and 0x800000) and the others usbConfig
        // (bits 0x1000000 and 0x400000). For example, a 2.4 GHz radio0 and a 5G radio1 add
        // 0x400000 and 0x2000000, so both are read. If neither radio is 5G, only usbConfig is read
        // and guestConfig is not registered this pass.
        if ((dirtyFlags & 0x3c00000L) != 0) {
            if ((dirtyFlags & 0x1400000L) != 0) {
                LiveData usbConfig = viewModel != null ? viewModel.getUsbConfig() : null;
                updateLiveDataRegistration(13, usbConfig);
                SelectItem usbCapability = usbConfig != null ? (SelectItem) usbConfig.getValue() : null;
                // A capability counts only at index 3 or above. A missing LiveData or value is
                // treated as index 0, so the field stays hidden.
                usbWifiVisible = (usbCapability != null ? usbCapability.getIndex() : 0) >= 3;
            }
            if ((dirtyFlags & 0x2800000L) != 0) {
                LiveData guestConfig = viewModel != null ? viewModel.getGuestConfig() : null;
                updateLiveDataRegistration(17, guestConfig);
                SelectItem guestCapability = guestConfig != null ? (SelectItem) guestConfig.getValue() : null;
                guestWifiVisible = (guestCapability != null ? guestCapability.getIndex() : 0) >= 3;
            }
        }
        boolean radio0HtbwVisible = false;
        boolean radio1HtbwVisible = false;
        if ((dirtyFlags & 0x3a2000L) != 0) {
            // When only one capability was read, the other flag keeps its default false, which is
            // correct because no radio of that band consults it.
            radio0HtbwVisible = radio0Is5g ? guestWifiVisible : usbWifiVisible;
            radio1HtbwVisible = radio1Is5g ? guestWifiVisible : usbWifiVisible;
        }
        // Titles and the encryption choices are static, so they are applied only on a full
        // refresh.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.maxstanumRadio1Field.setTitle(this.getRoot().getResources().getString(R.string.max_clients));
            // The previous and new listener are both passed so the helper can swap the
            // registration. The new one is stored into the field only after this branch, at 631.
            ViewDataBinding.setBindingInverseListener(this.maxstanumRadio1Field, maxstanumRadio1Listener, maxstanumRadio1Callback);
            this.maxstanumRadio0Field.setTitle(this.getRoot().getResources().getString(R.string.max_clients));
            ViewDataBinding.setBindingInverseListener(this.maxstanumRadio0Field, maxstanumRadio0Listener, maxstanumRadio0Callback);
            this.channelRadio1Field.setTitle(this.getRoot().getResources().getString(R.string.channel));
            this.channelRadio0Field.setTitle(this.getRoot().getResources().getString(R.string.channel));
            this.htbwRadio1Field.setTitle(this.getRoot().getResources().getString(R.string.channel_width));
            this.htbwRadio0Field.setTitle(this.getRoot().getResources().getString(R.string.channel_width));
            this.encryptionField.setTitle(this.getRoot().getResources().getString(R.string.encryption));
            this.encryptionField.setOptions(encryptionList);
            this.hwmodeRadio1Field.setTitle(this.getRoot().getResources().getString(R.string.wireless_mode));
            this.hwmodeRadio0Field.setTitle(this.getRoot().getResources().getString(R.string.wireless_mode));
            this.txpowerRadio1Field.setTitle(this.getRoot().getResources().getString(R.string.transmit_power));
            this.txpowerRadio0Field.setTitle(this.getRoot().getResources().getString(R.string.transmit_power));
            this.modeSwitch.setTitle(this.getRoot().getResources().getString(R.string.ap_isolation));
        }
        // Values, the isolation switch and both section titles are pushed together whenever a new
        // config arrives or a full refresh runs.
        if ((dirtyFlags & 0x300000L) != 0) {
            this.maxstanumRadio1Field.setValue(radio1MaxStanum);
            this.maxstanumRadio0Field.setValue(radio0MaxStanum);
            this.channelRadio1Field.setValue(radio1Channel);
            this.channelRadio0Field.setValue(radio0Channel);
            this.htbwRadio1Field.setValue(radio1Htbw);
            this.htbwRadio0Field.setValue(radio0Htbw);
            this.encryptionField.setValue(wifiEncryption);
            this.hwmodeRadio1Field.setValue(radio1Hwmode);
            this.hwmodeRadio0Field.setValue(radio0Hwmode);
            this.txpowerRadio1Field.setValue(radio1Txpower);
            this.txpowerRadio0Field.setValue(radio0Txpower);
            this.modeSwitch.setChecked(isolated);
            TextViewBindingAdapter.setText(this.wlan10NameView, wlan10Title);
            TextViewBindingAdapter.setText(this.wlan00NameView, wlan00Title);
        }
        if ((dirtyFlags & 0x380100L) != 0) {
            this.channelRadio1Field.setOptions(radio1Channels);
        }
        if ((dirtyFlags & 0x380001L) != 0) {
            this.channelRadio0Field.setOptions(radio0Channels);
        }
        if ((dirtyFlags & 0x3c0000L) != 0) {
            this.htbwRadio1Field.setOptions(radio1Htbws);
        }
        if ((dirtyFlags & 0x3a2000L) != 0) {
            // Visibility is applied to each child's root view, so hiding a width field hides its
            // whole included row.
            ViewBindKt.setVisible(this.htbwRadio1Field.getRoot(), radio1HtbwVisible);
            ViewBindKt.setVisible(this.htbwRadio0Field.getRoot(), radio0HtbwVisible);
        }
        if ((dirtyFlags & 0x380400L) != 0) {
            this.htbwRadio0Field.setOptions(radio0Htbws);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
            this.hwmodeRadio1Field.setOptions(radio1Modes);
            this.hwmodeRadio0Field.setOptions(radio0Modes);
        }
        // Both radios take their txpower options from the same view model list.
        if ((dirtyFlags & 0x280040L) != 0) {
            this.txpowerRadio1Field.setOptions(txpowerList);
            this.txpowerRadio0Field.setOptions(txpowerList);
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            this.maxstanumRadio1Listener = maxstanumRadio1Callback;
            this.maxstanumRadio0Listener = maxstanumRadio0Callback;
        }
        // Children are executed unconditionally, so pending work inside any included layout is
        // flushed even when this binding's own flags were zero.
        executeBindingsOn(this.modeSwitch);
        executeBindingsOn(this.encryptionField);
        executeBindingsOn(this.hwmodeRadio1Field);
        executeBindingsOn(this.htbwRadio1Field);
        executeBindingsOn(this.channelRadio1Field);
        executeBindingsOn(this.txpowerRadio1Field);
        executeBindingsOn(this.maxstanumRadio1Field);
        executeBindingsOn(this.hwmodeRadio0Field);
        executeBindingsOn(this.htbwRadio0Field);
        executeBindingsOn(this.channelRadio0Field);
        executeBindingsOn(this.txpowerRadio0Field);
        executeBindingsOn(this.maxstanumRadio0Field);
    }

    public void setViewModel(RouterSettingsViewModel viewModel) {
        // Bit 0x80000 lies in the option-list masks (0x380000, 0x380100, 0x380001, 0x3c0000,
        // 0x380400, 0x280040) and in 0x3a2000. A new view model therefore refreshes every option
        // list and visibility but not the field values.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setWifiConfig(WifiConfig wifiConfig) {
        // Bit 0x100000 lies in 0x300000 and 0x3a2000, so a new config re-reads every value and
        // title and recomputes width visibility. It also refreshes the option lists, whose masks
        // include it.
        this.wifiConfig = wifiConfig;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (modeSwitch.hasPendingBindings()) {
            return true;
        }
        if (encryptionField.hasPendingBindings()) {
            return true;
        }
        if (hwmodeRadio1Field.hasPendingBindings()) {
            return true;
        }
        if (htbwRadio1Field.hasPendingBindings()) {
            return true;
        }
        if (channelRadio1Field.hasPendingBindings()) {
            return true;
        }
        if (txpowerRadio1Field.hasPendingBindings()) {
            return true;
        }
        if (maxstanumRadio1Field.hasPendingBindings()) {
            return true;
        }
        if (hwmodeRadio0Field.hasPendingBindings()) {
            return true;
        }
        if (htbwRadio0Field.hasPendingBindings()) {
            return true;
        }
        if (channelRadio0Field.hasPendingBindings()) {
            return true;
        }
        if (txpowerRadio0Field.hasPendingBindings()) {
            return true;
        }
        if (maxstanumRadio0Field.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200000L;
        }
        modeSwitch.invalidateAll();
        encryptionField.invalidateAll();
        hwmodeRadio1Field.invalidateAll();
        htbwRadio1Field.invalidateAll();
        channelRadio1Field.invalidateAll();
        txpowerRadio1Field.invalidateAll();
        maxstanumRadio1Field.invalidateAll();
        hwmodeRadio0Field.invalidateAll();
        htbwRadio0Field.invalidateAll();
        channelRadio0Field.invalidateAll();
        txpowerRadio0Field.invalidateAll();
        maxstanumRadio0Field.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeListLive((ObservableValue) object, fieldId);
            case 1:
                return onChangeWlanMaxstanum((ObservableWifiField) object, fieldId);
            case 2:
                return onChangeStatusOne((ObservableStatusField) object, fieldId);
            case 3:
                return onChangeWlanHwmode((ObservableWifiField) object, fieldId);
            case 4:
                return onChangeRadioTxpower((ObservableWifiField) object, fieldId);
            case 5:
                return onChangeStatusTwo((ObservableStatusField) object, fieldId);
            case 6:
                return onChangeListFourth((ObservableValue) object, fieldId);
            case 7:
                return onChangeWlanChannel((ObservableWifiField) object, fieldId);
            case 8:
                return onChangeListRadio((ObservableValue) object, fieldId);
            case 9:
                return onChangeRadioHtbw((ObservableWifiField) object, fieldId);
            case 10:
                return onChangeListWlan((ObservableValue) object, fieldId);
            case 11:
                return onChangeWlanTxpower((ObservableWifiField) object, fieldId);
            case 12:
                return onChangeRadioChannelOne((ObservableWifiField) object, fieldId);
            case 13:
                return onChangeListSecond((ObservableValue) object, fieldId);
            case 14:
                return onChangeFlagLive((BindableSwitch) object, fieldId);
            case 15:
                return onChangeRadioMaxstanum((ObservableWifiField) object, fieldId);
            case 16:
                return onChangeWlanHtbw((ObservableWifiField) object, fieldId);
            case 17:
                return onChangeListThird((ObservableValue) object, fieldId);
            case 18:
                return onChangeListCount((ObservableValue) object, fieldId);
        }
        return false;
    }
}
