/*
 * Keeps a settings screen's eight included rows in step with a view model, a radio item, a
 * wireless item and a wifi mode. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings() later takes and clears those bits, reads
 * only the inputs they cover, and pushes titles, values, option lists and visibility into the rows
 * before running each row's own bindings. A wifi mode of 2 switches each pair of view-model
 * sources to its alternative, and an "ax" in the radio's hwmodes picks between two constant mode
 * lists. The constructor ends with invalidateAll(), so the first pass sets every view.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.alvonia.cloud.data.RadioItem;
import com.alvonia.cloud.data.WirelessItem;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloud.utils.Constant;
import com.alvonia.cloudapp.R;

import java.util.List;

/**
 * Binds the camera settings layout: eight included rows, a root layout and two groups, all
 * refreshed from four variables (settings view model, radio item, wireless item, wifi mode). All
 * dirty state sits in one long. Bits 0–19 come from observed values, 20–23 from the four setters,
 * and 24 from invalidateAll(). Higher bits are only ever set on the local copy inside
 * executeBindings().
 */
public class CameraSettingsBinding extends BaseBinding2 {

    /**
     * Describes which slots of the mapped view array hold included layouts and which layout each
     * one inflates; both constructors depend on this slot layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no plain views with ids are mapped; only the root, the two groups and the
     * includes occupy slots.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;
    public final Group group;
    /**
     * Starts with every bit set, and the constructor's final invalidateAll() replaces that with
     * bit 24 alone. Every write happens under synchronized (this), and executeBindings() swaps it
     * to 0 under the same lock.
     */
    public long mDirtyFlags = -1L;

    static {
        // The three arrays are read position by position, so entry k of each describes the same
        // include; all three must stay eight long and in the same order.
        String[] includeLayouts = {
                "item_mode_switch", "input_ssid_setting", "item_input_selection",
                "item_input_selection", "item_input_selection", "item_input_selection",
                "item_input_v", "item_mode_switch"
        };
        // Slots 3 to 10 hold the includes; slot 0 is the root and slots 1 and 2 are the groups,
        // matching the casts in the second constructor.
        int[] includeIndexes = {
                3, 4, 5, 6, 7, 8, 9, 10
        };
        int[] includeLayoutIds = {
                R.layout.item_mode_switch, R.layout.input_ssid_setting, R.layout.item_input_selection,
                R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_input_selection,
                R.layout.item_input_v, R.layout.item_mode_switch
        };
        // 11 must match the slot count passed to mapBindings below: root, two groups and eight includes,
        // slots 0 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The first argument 0 attaches these includes to the view in slot 0, the root layout.
        sIncludes.setIncludes(0, includeLayouts, includeIndexes, includeLayoutIds);
        sViewsWithIds = null;
    }

    /**
     * Maps the inflated tree into the 11-slot array and hands it to the constructor below.
     */
    public CameraSettingsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    public CameraSettingsBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 20 equals the binding indices 0–19 dispatched in onFieldChange(). The casts of slots 3 to 10
        // must agree with the layouts listed for those slots in the static block.
        super(component, view, 20, (ButtonRowBinding) objects[3], (Group) objects[1],
                (ButtonRowBinding) objects[10], (IncludedBinding) objects[9],
                (HolderObservable) objects[4], (StatusBinding) objects[6],
                (StatusBinding) objects[7], (StatusBinding) objects[5], (StatusBinding) objects[8]);
        // Registering each include as contained lets a rebind request from the child reach this
        // binding, so the parent pass also runs the child.
        setContainedBinding(enableSwitch);
        // Clears the tag that data binding placed on the view to find it during mapBindings.
        contentGroup.setTag(null);
        setContainedBinding(hiddenSwitch);
        setContainedBinding(maxStaNumInput);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        group = (Group) objects[2];
        group.setTag(null);
        setContainedBinding(ssidSetting);
        setContainedBinding(channelSelection);
        setContainedBinding(bandwidthSelection);
        setContainedBinding(hwModeSelection);
        setContainedBinding(txPowerSelection);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(view);
        // Comes last because invalidateAll() touches every included binding field, which must
        // already be assigned.
        invalidateAll();
    }

    /**
     * The own flags are checked under the lock, but the lock is released before asking the
     * children, so no child call runs while this object is locked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (enableSwitch.hasPendingBindings()) return true;
        if (ssidSetting.hasPendingBindings()) return true;
        if (hwModeSelection.hasPendingBindings()) return true;
        if (channelSelection.hasPendingBindings()) return true;
        if (bandwidthSelection.hasPendingBindings()) return true;
        if (txPowerSelection.hasPendingBindings()) return true;
        if (maxStaNumInput.hasPendingBindings()) return true;
        if (hiddenSwitch.hasPendingBindings()) return true;
        return false;
    }

    /**
     * Resets this binding and cascades to every include before scheduling one rebind, so the next
     * pass redraws the whole screen.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16777216 is 1 << 24 (0x1000000), a bit contained in every top-level mask in executeBindings(), so
            // the next pass recomputes everything. Assigning instead of or-ing loses nothing
            // because that bit already covers every branch.
            mDirtyFlags = 16777216L;
        }
        enableSwitch.invalidateAll();
        ssidSetting.invalidateAll();
        hwModeSelection.invalidateAll();
        channelSelection.invalidateAll();
        bandwidthSelection.invalidateAll();
        txPowerSelection.invalidateAll();
        maxStaNumInput.invalidateAll();
        hiddenSwitch.invalidateAll();
        requestRebind();
    }

    /**
     * A true result tells the data binding framework to schedule a rebind; false leaves the screen
     * as it is.
     */
    @Override
    public boolean onFieldChange(int bindingIndex, Object object, int fieldId) {
        // Each handler marks one bit only for fieldId 0 and returns false otherwise, so other
        // field changes never schedule a pass. Indexes are shared with the updateLiveDataRegistration
        // calls in executeBindings(): index 2 is read under mask 0x1100004, and its handler sets
        // 0x4, one of that mask's bits.
        switch (bindingIndex) {
            case 0: return onChangeHwMode((ObservableValue) object, fieldId);
            case 1: return onChangeHtbw((ObservableValue) object, fieldId);
            case 2: return onChangeChannelInfo((ObservableValue) object, fieldId);
            case 3: return onChangeDisabled((ObservableValue) object, fieldId);
            case 4: return onChangeTxPower((StatusBinding) object, fieldId);
            case 5: return onChangeChannelList((ObservableValue) object, fieldId);
            case 6: return onChangeWirelessCountHolder((HolderObservable) object, fieldId);
            case 7: return onChangeMaxStaNum((ObservableValue) object, fieldId);
            case 8: return onChangeHidden((ObservableValue) object, fieldId);
            case 9: return onChangeIncludedBinding((IncludedBinding) object, fieldId);
            case 10: return onChangeItemName((ObservableValue) object, fieldId);
            case 11: return onChangeWirelessCount((StatusBinding) object, fieldId);
            case 12: return onChangeEnabledState((ObservableValue) object, fieldId);
            case 13: return onChangeSettingsLabel((ButtonRowBinding) object, fieldId);
            case 14: return onChangeItemStatus((ObservableValue) object, fieldId);
            case 15: return onChangeSettingsEnabled((ButtonRowBinding) object, fieldId);
            case 16: return onChangeCountValue((StatusBinding) object, fieldId);
            case 17: return onChangeSsidVisibility((ObservableValue) object, fieldId);
            case 18: return onChangeWirelessList((StatusBinding) object, fieldId);
            case 19: return onChangeRadioDetail((ObservableValue) object, fieldId);
            default: return false;
        }
    }

    /**
     * Index 8, registered on getGroupVisible(); bit 0x100 lies in mask 0x1900108, which sets the
     * visibility of group when the mode is not 2.
     */
    public final boolean onChangeHidden(ObservableValue value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 7, registered on getMlrBandwidthOptions(). For example, with the mode at 1, bit 0x80
     * matches mask 0x1900081, isMlr is false, so bit 0x8000000 is set and getBandwidthOptions()
     * (index 0) supplies the bandwidth options instead.
     */
    public final boolean onChangeMaxStaNum(ObservableValue value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 5, registered on getMlrChannelOptions(); bit 0x20 lies in mask 0x1900022, which sets
     * channelSelection's options.
     */
    public final boolean onChangeChannelList(ObservableValue value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTxPower(StatusBinding value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 3, registered on getMlrGroupVisible(); bit 0x8 lies in mask 0x1900108, which is used
     * when the mode is 2.
     */
    public final boolean onChangeDisabled(ObservableValue value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChannelInfo(ObservableValue value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 1, registered on getChannelOptions(); bit 0x2 shares mask 0x1900022 with index 5, and
     * the wifi mode picks which of the two is shown.
     */
    public final boolean onChangeHtbw(ObservableValue value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 0, registered on getBandwidthOptions(); bit 0x1 shares mask 0x1900081 with index 7.
     */
    public final boolean onChangeHwMode(ObservableValue value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWirelessList(StatusBinding value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 262144L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 19, registered on getSelection(); bit 0x80000 lies in mask 0x1984000, which sets the
     * bandwidth row's visibility.
     */
    private boolean onChangeRadioDetail(ObservableValue value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 524288L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWirelessCount(StatusBinding value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCountValue(StatusBinding value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 12, registered on getMlrSsidOption(); bit 0x1000 lies in mask 0x1921000, which feeds
     * setTetheringEnabled().
     */
    public final boolean onChangeEnabledState(ObservableValue value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludedBinding(IncludedBinding value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 14, registered on getMlrSelection(); bit 0x4000 shares mask 0x1984000 with index 19.
     */
    private boolean onChangeItemStatus(ObservableValue value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 10, registered on getGroupHidden(); bit 0x400 lies in mask 0x1100400, which sets the
     * visibility of contentGroup.
     */
    private boolean onChangeItemName(ObservableValue value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWirelessCountHolder(HolderObservable value, int variable) {
        if (variable == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsEnabled(ButtonRowBinding value, int variable) {
        if (variable == 0) {
            synchronized (this) {
                mDirtyFlags |= 32768L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSettingsLabel(ButtonRowBinding value, int variable) {
        if (variable == 0) {
            synchronized (this) {
                mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 17, registered on getSsidOption(); bit 0x20000 shares mask 0x1921000 with index 12.
     */
    public final boolean onChangeSsidVisibility(ObservableValue value, int variable) {
        if (variable == 0) {
            synchronized (this) {
                mDirtyFlags |= 131072L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to every include so that LiveData observed by the rows follows the same
     * lifecycle as this screen.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        enableSwitch.setLifecycleOwner(owner);
        ssidSetting.setLifecycleOwner(owner);
        hwModeSelection.setLifecycleOwner(owner);
        channelSelection.setLifecycleOwner(owner);
        bandwidthSelection.setLifecycleOwner(owner);
        txPowerSelection.setLifecycleOwner(owner);
        maxStaNumInput.setLifecycleOwner(owner);
        hiddenSwitch.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Ids must match the ones each setter passes to notifyPropertyChanged(): 59 (0x3b), 44, 64 and 63. An unknown
        // id returns false without touching any state; a value of the wrong type throws
        // ClassCastException.
        if (59 == variableId) {
            // Each setter marks its own bit and requests a rebind, so setVariable() never runs
            // executeBindings() directly.
            setSettings((RouterSettingsViewModel) value);
        } else if (44 == variableId) {
            setRadioItem((RadioItem) value);
        } else if (64 == variableId) {
            setWirelessItem((WirelessItem) value);
        } else if (63 == variableId) {
            setWifiMode((Integer) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Each variable is read into a local once, so one pass works with one set of inputs even
        // if a setter runs in the meantime.
        RouterSettingsViewModel settings = mSettings;
        RadioItem radioItem = mRadioItem;
        WirelessItem wirelessItem = mWirelessItem;
        Integer mode = mWifiMode;

        // These defaults remain whenever the branch that computes a value is skipped; each value
        // is handed to a view only under a mask that includes the bits of its computing branch.
        boolean boolMeshGuest = false;
        boolean boolMlrOrUsb = false;
        String maxStaNumDisplay = null;
        String channelDisplay = null;
        String htbwDisplay = null;
        String hwmodeDisplay = null;
        String txpowerDisplay = null;
        String displayString = null;
        boolean invertedDisabled = false;
        Integer disableInt = null;
        Integer hiddenInt = null;
        String radioHwmodes = null;
        String localNameString = null;
        boolean isWemesh = false;
        boolean isHiddenFlag = false;
        int modeCompare;
        List filteredHwmodes = null;
        Boolean meshEnabled = null;
        Boolean ipv6Enabled = null;
        boolean hwmodesContains11ax = false;
        List filteredChannels2G = null;
        List filteredChannels5G = null;
        List filteredHwmodes2 = null;
        Boolean meshOrWpsEnabled = null;
        List filteredWpsMethods = null;
        List filtered2G = null;
        Boolean guestEnabled = null;
        boolean isGuestIndexAvailable = false;
        boolean isMlr = false;

        // The mask covers bits 2 and 10 (the two observed sources read here), bit 20 (setSettings)
        // and bit 24 (invalidateAll).
        boolean needSettings = (flags & 0x1100404L) != 0L;
        if (needSettings) {
            // Runs for a txPower-options change (index 2), a new view model or a full
            // invalidation.
            if ((flags & 0x1100004L) != 0L) {
                LiveData wpsOptions = settings != null ? settings.getTxPowerOptions() : null;
                // Keep this index paired with its mask bit: onFieldChange() routes index 2 to
                // onChangeChannelInfo, which sets 0x4.
                updateLiveDataRegistration(2, wpsOptions);
                if (wpsOptions != null) {
                    filteredWpsMethods = (List) wpsOptions.getValue();
                }
            }
            if ((flags & 0x1100400L) != 0L) {
                LiveData meshEnable = settings != null ? settings.getGroupHidden() : null;
                updateLiveDataRegistration(10, meshEnable);
                // The content group shows when safeUnbox of the getGroupHidden value is false; with no
                // view model, null is passed in.
                isWemesh = !ViewDataBinding.safeUnbox(meshEnable != null ? (Boolean) meshEnable.getValue() : null);
            }
        }

        // Bit 21 comes from setRadioItem() and bit 24 from invalidateAll().
        boolean needRadio = (flags & 0x1200000L) != 0L;
        if (needRadio) {
            if (radioItem != null) {
                htbwDisplay = radioItem.getHtbw();
                radioHwmodes = radioItem.getHwmodes();
                hwmodeDisplay = radioItem.getHwmode();
                channelDisplay = radioItem.getChannel();
                maxStaNumDisplay = radioItem.getMaxstanum();
                txpowerDisplay = radioItem.getTxpower();
            }
            if (radioHwmodes != null) {
                // Any hwmodes text that contains "ax" selects the ax mode lists. A null item or
                // null hwmodes leaves this false.
                hwmodesContains11ax = radioHwmodes.contains("ax");
            }
            // Bits 43 and 44 are only set later, in the wifi-mode block, so these two tests can
            // only see them from an earlier step of this same pass; the block after the option
            // reads repeats them once those bits exist.
            if ((flags & 0x80000000000L) != 0L) {
                flags |= hwmodesContains11ax ? 0x100000000L : 0x80000000L;
            }
            if ((flags & 0x100000000000L) != 0L) {
                flags |= hwmodesContains11ax ? 0x10000000000L : 0x8000000000L;
            }
            channelDisplay = channelDisplay != null ? channelDisplay.toString() : null;
            maxStaNumDisplay = maxStaNumDisplay != null ? maxStaNumDisplay.toString() : null;
            txpowerDisplay = txpowerDisplay != null ? txpowerDisplay.toString() : null;
        }

        // Bit 22 comes from setWirelessItem() and bit 24 from invalidateAll().
        boolean needWireless = (flags & 0x1400000L) != 0L;
        if (needWireless) {
            if (wirelessItem != null) {
                localNameString = wirelessItem.getI18name();
                disableInt = wirelessItem.getDisabled();
                hiddenInt = wirelessItem.getHidden();
            }
            String nameWithPrefix = getRoot().getResources().getString(R.string.wireless_prefix);
            displayString = nameWithPrefix + " " + localNameString;

            // safeUnbox turns a null Integer into 0, so a missing disabled value counts as
            // enabled. For example, getDisabled() returning 1 makes invertedDisabled false and
            // leaves the enable switch unchecked.
            boolean isDisabled = ViewDataBinding.safeUnbox(disableInt) == 1;
            boolean isHidden = ViewDataBinding.safeUnbox(hiddenInt) == 1;
            if ((flags & 0x1400000L) != 0L) flags |= isDisabled ? 274877906944L : 137438953472L;
            if ((flags & 0x1400000L) != 0L) flags |= isHidden ? 17179869184L : 8589934592L;

            invertedDisabled = !isDisabled;
            isHiddenFlag = isHidden;
        }

        // mode 2 switches every option source to its alternative
        boolean calculateWifiMode = (flags & 0x1ba51abL) != 0L;
        if (calculateWifiMode) {
            // A null mode unboxes to 0, so only an explicit 2 selects the alternative sources.
            isMlr = ViewDataBinding.safeUnbox(mode) == 2;
            // Each of these tests sets exactly one bit of a pair, the second value when isMlr is
            // true and the first otherwise. The option-read block below then reads only the chosen
            // source of each pair.
            if ((flags & 0x1984000L) != 0L) {
                flags |= isMlr ? 0x4000000L : 0x2000000L;
            }
            if ((flags & 0x1900081L) != 0L) {
                flags |= isMlr ? 0x10000000L : 0x8000000L;
            }
            if ((flags & 0x1900108L) != 0L) {
                flags |= isMlr ? 0x40000000L : 0x20000000L;
            }
            if ((flags & 0x1921000L) != 0L) {
                flags |= isMlr ? 0x1000000000L : 0x800000000L;
            }
            if ((flags & 0x1900022L) != 0L) {
                flags |= isMlr ? 0x40000000000L : 0x20000000000L;
            }
            if ((flags & 0x1a00000L) != 0L) {
                flags |= isMlr ? 0x100000000000L : 0x80000000000L;
            }
        }

        // The mask is the union of the ten pair bits just set, so this block is skipped when no
        // mode-dependent output needs refreshing.
        if ((flags & 0x6187e000000L) != 0L) {
            if ((flags & 0x8000000L) != 0L) {
                // With no view model, null is registered, which removes any observer previously
                // held at index 0.
                LiveData hw5 = settings != null ? settings.getBandwidthOptions() : null;
                updateLiveDataRegistration(0, hw5);
                if (hw5 != null) {
                    filteredHwmodes = (List) hw5.getValue();
                }
            }
            if ((flags & 0x20000000000L) != 0L) {
                LiveData ch5 = settings != null ? settings.getChannelOptions() : null;
                updateLiveDataRegistration(1, ch5);
                if (ch5 != null) {
                    filteredChannels5G = (List) ch5.getValue();
                }
            }
            if ((flags & 0x40000000L) != 0L) {
                LiveData amsdu2 = settings != null ? settings.getMlrGroupVisible() : null;
                updateLiveDataRegistration(3, amsdu2);
                if (amsdu2 != null) {
                    meshEnabled = (Boolean) amsdu2.getValue();
                }
            }
            if ((flags & 0x40000000000L) != 0L) {
                LiveData ch2 = settings != null ? settings.getMlrChannelOptions() : null;
                updateLiveDataRegistration(5, ch2);
                if (ch2 != null) {
                    filteredChannels2G = (List) ch2.getValue();
                }
            }
            if ((flags & 0x10000000L) != 0L) {
                LiveData hw2 = settings != null ? settings.getMlrBandwidthOptions() : null;
                updateLiveDataRegistration(7, hw2);
                if (hw2 != null) {
                    filteredHwmodes2 = (List) hw2.getValue();
                }
            }
            if ((flags & 0x20000000L) != 0L) {
                LiveData mesh = settings != null ? settings.getGroupVisible() : null;
                updateLiveDataRegistration(8, mesh);
                if (mesh != null) {
                    ipv6Enabled = (Boolean) mesh.getValue();
                }
            }
            if ((flags & 0x1000000000L) != 0L) {
                LiveData ipv6 = settings != null ? settings.getMlrSsidOption() : null;
                updateLiveDataRegistration(12, ipv6);
                if (ipv6 != null) {
                    meshOrWpsEnabled = (Boolean) ipv6.getValue();
                }
            }
            if ((flags & 0x4000000L) != 0L) {
                LiveData mlr = settings != null ? settings.getMlrSelection() : null;
                updateLiveDataRegistration(14, mlr);
                SelectItem mlrItem = mlr != null ? (SelectItem) mlr.getValue() : null;
                // A missing selection counts as index 0. For example, getIndex() of 3 gives true
                // and 2 gives false.
                boolMlrOrUsb = (mlrItem != null ? mlrItem.getIndex() : 0) >= 3;
            }
            if ((flags & 0x800000000L) != 0L) {
                LiveData guest = settings != null ? settings.getSsidOption() : null;
                updateLiveDataRegistration(17, guest);
                if (guest != null) {
                    guestEnabled = (Boolean) guest.getValue();
                }
            }
            if ((flags & 0x2000000L) != 0L) {
                LiveData button = settings != null ? settings.getSelection() : null;
                updateLiveDataRegistration(19, button);
                SelectItem btnItem2 = button != null ? (SelectItem) button.getValue() : null;
                isGuestIndexAvailable = (btnItem2 != null ? btnItem2.getIndex() : 0) >= 3;
            }
        }

        // By now bit 43 or 44 may have been set from the wifi mode, so the ax check is repeated
        // here to set the matching constant-list bit.
        boolean flag11ax = (flags & 0x180000000000L) != 0L;
        if (flag11ax) {
            if (radioItem != null) {
                radioHwmodes = radioItem.getHwmodes();
            }
            if (radioHwmodes != null) {
                hwmodesContains11ax = radioHwmodes.contains("ax");
            }
            if ((flags & 0x80000000000L) != 0L) {
                flags |= hwmodesContains11ax ? 0x100000000L : 0x80000000L;
            }
            if ((flags & 0x100000000000L) != 0L) {
                flags |= hwmodesContains11ax ? 0x10000000000L : 0x8000000000L;
            }
        }

        // The mask has no sign bit, so the masked value is never negative; modeCompare is 0 or 1,
        // and 1 means a selection source, the mode, the view model or full invalidation changed.
        modeCompare = (flags & 0x1984000L) < 0L ? -1 : ((flags & 0x1984000L) == 0L ? 0 : 1);
        if (modeCompare != 0) {
            // Mode 2 takes the getMlrSelection() result and any other mode takes the
            // getSelection() result; this decides whether the bandwidth row is visible.
            boolMeshGuest = isMlr ? boolMlrOrUsb : isGuestIndexAvailable;
        }

        if ((flags & 0x1900081L) != 0L) {
            filteredHwmodes = isMlr ? filteredHwmodes2 : filteredHwmodes;
        }
        if ((flags & 0x1900108L) != 0L) {
            // With mode 2, the getMlrGroupVisible() value is kept; otherwise the getGroupVisible()
            // value is used.
            meshEnabled = isMlr ? meshEnabled : ipv6Enabled;
        }
        if ((flags & 0x1921000L) != 0L) {
            guestEnabled = isMlr ? meshOrWpsEnabled : guestEnabled;
        }
        if ((flags & 0x1900022L) != 0L) {
            filteredChannels5G = isMlr ? filteredChannels2G : filteredChannels5G;
        }
        // Each constant list is fetched only when its bit was chosen above, so at most one list of
        // each pair is non-null.
        List hwmodes2G = (flags & 0x80000000L) != 0L ? Constant.HwModes.Companion.standardModes() : null;
        List hwmodes5G = (flags & 0x100000000L) != 0L ? Constant.HwModes.Companion.axModes() : null;
        List channels6G2 = (flags & 0x8000000000L) != 0L ? Constant.HwModes.Companion.mlrModes() : null;
        List channels6G = (flags & 0x10000000000L) != 0L ? Constant.HwModes.Companion.mlrAxModes() : null;

        // Without bit 43 the non-mode-2 list is cleared; with it, an ax radio swaps in the ax
        // list.
        if ((flags & 0x80000000000L) != 0L) {
            if (hwmodesContains11ax) hwmodes2G = hwmodes5G;
        } else {
            hwmodes2G = null;
        }
        if ((flags & 0x100000000000L) != 0L) {
            if (hwmodesContains11ax) channels6G2 = channels6G;
        } else {
            channels6G2 = null;
        }
        // The mask covers bits 21, 23 and 24, so a new radio item, a new mode or full invalidation
        // each refresh the hardware-mode options. For example, mode 2 with an "ax" radio ends with
        // the mlrAxModes() list.
        if ((flags & 0x1a00000L) != 0L) {
            filtered2G = isMlr ? channels6G2 : hwmodes2G;
        }

        // All wireless-item outputs are grouped under bits 22 and 24.
        if ((flags & 0x1400000L) != 0L) {
            enableSwitch.setTitle(displayString);
            enableSwitch.setChecked(invertedDisabled);
            hiddenSwitch.setChecked(isHiddenFlag);
            ssidSetting.setWirelessItem(wirelessItem);
        }
        if ((flags & 0x1100400L) != 0L) {
            ViewBindKt.setVisible(contentGroup, isWemesh);
        }
        // The titles come from fixed string resources, so only full invalidation (bit 24) sets
        // them.
        if ((flags & 0x1000000L) != 0L) {
            hiddenSwitch.setTitle(getRoot().getResources().getString(R.string.hidden_ssid));
            maxStaNumInput.setTitle(getRoot().getResources().getString(R.string.max_clients));
            channelSelection.setTitle(getRoot().getResources().getString(R.string.channel));
            bandwidthSelection.setTitle(getRoot().getResources().getString(R.string.channel_width));
            hwModeSelection.setTitle(getRoot().getResources().getString(R.string.wireless_mode));
            txPowerSelection.setTitle(getRoot().getResources().getString(R.string.transmit_power));
        }
        if ((flags & 0x1200000L) != 0L) {
            maxStaNumInput.setValue(maxStaNumDisplay);
            ssidSetting.setSupportAx(hwmodesContains11ax);
            channelSelection.setValue(channelDisplay);
            bandwidthSelection.setValue(htbwDisplay);
            hwModeSelection.setValue(hwmodeDisplay);
            txPowerSelection.setValue(txpowerDisplay);
        }
        // safeUnbox turns a null Boolean into false, so an unset source hides the group.
        if ((flags & 0x1900108L) != 0L) {
            ViewBindKt.setVisible(group, ViewDataBinding.safeUnbox(meshEnabled));
        }
        if ((flags & 0x1921000L) != 0L) {
            ssidSetting.setTetheringEnabled(guestEnabled);
        }
        if ((flags & 0x1900022L) != 0L) {
            channelSelection.setOptions(filteredChannels5G);
        }
        if ((flags & 0x1900081L) != 0L) {
            bandwidthSelection.setOptions(filteredHwmodes);
        }
        // Reuses the comparison made earlier so the visibility test matches the bits that computed
        // boolMeshGuest.
        if (modeCompare != 0) {
            ViewBindKt.setVisible(bandwidthSelection.getRoot(), boolMeshGuest);
        }
        if ((flags & 0x1a00000L) != 0L) {
            hwModeSelection.setOptions(filtered2G);
        }
        if ((flags & 0x1100004L) != 0L) {
            txPowerSelection.setOptions(filteredWpsMethods);
        }

        // Runs each child's pending bindings now, after this pass has set their values, so the
        // rows update in the same frame.
        ViewDataBinding.executeBindingsOn(enableSwitch);
        ViewDataBinding.executeBindingsOn(ssidSetting);
        ViewDataBinding.executeBindingsOn(hwModeSelection);
        ViewDataBinding.executeBindingsOn(channelSelection);
        ViewDataBinding.executeBindingsOn(bandwidthSelection);
        ViewDataBinding.executeBindingsOn(txPowerSelection);
        ViewDataBinding.executeBindingsOn(maxStaNumInput);
        ViewDataBinding.executeBindingsOn(hiddenSwitch);
    }

    /**
     * Each setter stores the field, marks its bit, then calls notifyPropertyChanged() with the same
     * id setVariable() accepts, then requestRebind().
     */
    public void setRadioItem(RadioItem item) {
        mRadioItem = item;
        synchronized (this) {
            // Bit 21 is covered by the radio block, the hardware-mode options mask 0x1a00000 and
            // the wifi-mode mask.
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setSettings(RouterSettingsViewModel viewModel) {
        mSettings = viewModel;
        synchronized (this) {
            // Bit 20 lies in every mask that reads a view-model LiveData, so replacing the view
            // model re-registers all sources in use.
            mDirtyFlags |= 0x100000L;
        }
        // 0x3b is 59, the id setVariable() routes to this setter.
        notifyPropertyChanged(0x3b);
        super.requestRebind();
    }

    public void setWifiMode(Integer mode) {
        mWifiMode = mode;
        synchronized (this) {
            // Bit 23 lies in every mode-dependent mask, so changing the mode re-picks each pair of
            // sources.
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public void setWirelessItem(WirelessItem item) {
        mWirelessItem = item;
        synchronized (this) {
            // Bit 22 is tested only by the wireless block and the outputs grouped under it.
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
}
