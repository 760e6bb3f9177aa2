/*
 * Data-binding class that ties a RouterSettingsViewModel's LiveData (wireless config, radio
 * enabled, tethering enabled, checking update) to a layout of radio buttons, a group view and four
 * contained child bindings. Observers, setViewModel and invalidateAll only OR bits into
 * mDirtyFlags under a lock and request a rebind. executeBindings then takes and clears those
 * flags, re-reads and re-registers only the LiveData whose bits are set, and pushes the values
 * into the views and children. LiveData slots 0, 1, 4 and 5 map to bits 0x1, 0x2, 0x10 and 0x20;
 * 0x100 marks a new view model and 0x200 a full pass.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.alvonia.cloud.data.RadioItem;
import com.alvonia.cloud.data.WirelessConfig;
import com.alvonia.cloud.data.WirelessItem;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

public class WirelessSettingsBinding extends WifiLayoutBinding  {

    /**
     * Sized for 12 bound views; the static block registers which included layouts sit under
     * binding slots 0 and 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work: 0x1, 0x2, 0x10 and 0x20 for LiveData slots 0, 1, 4 and 5; 0x4, 0x8,
     * 0x40 and 0x80 for child bindings; 0x100 for a new view model; and 0x200 for a full pass.
     * executeBindings adds higher bits only to its local copy.
     */
    public long mDirtyFlags;
    public final LinearLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final Group groupView;

    public WirelessSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 12-slot array using the include table
        // and the id table in sViewsWithIds; the three-argument constructor then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public WirelessSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observer slots, matching cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
                , (RadioButton) bindings[9]
                , (RadioButton) bindings[10]
                , (ButtonRowBinding) bindings[3]
                , (ButtonRowBinding) bindings[4]
                , (FrameLayout) bindings[11]
                , (ButtonRowBinding) bindings[6]
                , (HolderObservable) bindings[5]
                , (View) bindings[7]
                , (RadioGroup) bindings[8]
        );
        // All bits stay set until invalidateAll() narrows them to the initial-pass bit.
        this.mDirtyFlags = -1L;
        // Makes this binding the container of the child, so the child's rebind requests go through
        // this binding.
        setContainedBinding(this.combineSwitchItem);
        setContainedBinding(this.combinedEnableItem);
        setContainedBinding(this.hiddenSsidItem);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags the generated layout used to locate these views during mapping.
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.groupView = (Group) bindings[2];
        this.groupView.setTag(null);
        setContainedBinding(this.combinedSettings);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so its LiveData observation follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        combineSwitchItem.setLifecycleOwner(lifecycleOwner);
        combinedEnableItem.setLifecycleOwner(lifecycleOwner);
        combinedSettings.setLifecycleOwner(lifecycleOwner);
        hiddenSsidItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only variable id 59 is accepted and routed to setViewModel; any other id returns false
        // so the caller knows it was not handled.
        if (59 == variableId) {
            setViewModel((RouterSettingsViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding's own flags are read under the lock, then each child is asked, so pending
        // work anywhere in the tree counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (combineSwitchItem.hasPendingBindings()) {
            return true;
        }
        if (combinedEnableItem.hasPendingBindings()) {
            return true;
        }
        if (combinedSettings.hasPendingBindings()) {
            return true;
        }
        if (hiddenSsidItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Schedules a full first pass: bit 0x200 is in every mask used by executeBindings(), so every
     * value is computed and applied.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        // Children are invalidated as well, and requestRebind then schedules executeBindings.
        combineSwitchItem.invalidateAll();
        combinedEnableItem.invalidateAll();
        combinedSettings.invalidateAll();
        hiddenSsidItem.invalidateAll();
        requestRebind();
    }

    /**
     * Slot numbers match the updateLiveDataRegistration(slot, ...) calls in executeBindings():
     * 0 wireless config, 1 radio enabled, 4 tethering enabled, 5 checking update. The handler name does not decide the bit;
     * the slot does.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWifiModeFlag((ObservableValue) object, fieldId);
            case 1 :
                return onChangeWifiEnabledFlag((ObservableValue) object, fieldId);
            case 2 :
                return onChangeModeSwitchSecondFlag((ButtonRowBinding) object, fieldId);
            case 3 :
                return onChangeModeSwitchFlag((ButtonRowBinding) object, fieldId);
            case 4 :
                return onChangeWifiHiddenFlag((ObservableValue) object, fieldId);
            case 5 :
                return onChangeWifiSecurityFlag((ObservableValue) object, fieldId);
            case 6 :
                return onChangeSsidSettingFlag((HolderObservable) object, fieldId);
            case 7 :
                return onChangeModeSwitchEnabledFlag((ButtonRowBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeWifiModeFlag(ObservableValue observable, int fieldId) {
        // LiveData observers report fieldId 0. Only that id sets the bit and returns true; any
        // other id is ignored. The handlers below follow the same pattern.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWifiEnabledFlag(ObservableValue observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x4, 0x8, 0x40 and 0x80 appear in no mask in executeBindings(); they only keep
     * hasPendingBindings() reporting pending work.
     */
    public final boolean onChangeModeSwitchSecondFlag(ButtonRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModeSwitchFlag(ButtonRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the tethering LiveData, so bit 0x10 feeds the 0x310 mask that re-reads it and
     * calls setTetheringEnabled.
     */
    public final boolean onChangeWifiHiddenFlag(ObservableValue observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the checking-update LiveData. Bit 0x20 is in masks 0x322 and 0x320, so it
     * refreshes both the switch state and the group visibility.
     */
    public final boolean onChangeWifiSecurityFlag(ObservableValue observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSsidSettingFlag(HolderObservable binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModeSwitchEnabledFlag(ButtonRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 is in every mask in executeBindings(), so replacing the view model re-reads and
     * re-registers all observed data.
     */
    public void setViewModel(RouterSettingsViewModel Variable) {
        // The model is assigned before the flag is set, so a pass triggered by this rebind reads
        // the new model.
        this.mViewModel = Variable;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared in one locked step, so changes arriving during this pass set
        // fresh bits and trigger a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RouterSettingsViewModel viewModel = this.mViewModel;

        Boolean viewModelCheckingUpdate = null;
        ObservableValue viewModelRadioEnabled = null;
        boolean hwmodesContainsAx;
        boolean wlan00Hidden;
        Boolean viewModelRadioEnabledValue;
        Boolean viewModelTetheringEnabled;
        boolean checkingUpdate;
        WirelessItem viewModelWirelessConfigWlan00;

        // 0x333 is the union of the four value masks 0x301, 0x302, 0x310 and 0x322. This block
        // runs when any observed value or the view model changed, or on a full pass.
        if ((dirtyFlags & 0x333L) != 0L) {
            long configDirty = dirtyFlags & 0x301L;
            if (configDirty != 0L) {
                LiveData viewModelWirelessConfig;
                if (viewModel != null) {
                    viewModelWirelessConfig = viewModel.getWirelessConfig();
                } else {
                    viewModelWirelessConfig = null;
                }
                // Re-registers slot 0 on the current LiveData, which also drops the observer on a
                // previous model's LiveData; null clears the slot.
                updateLiveDataRegistration(0, viewModelWirelessConfig);

                WirelessConfig viewModelWirelessConfigGetValue;
                if (viewModelWirelessConfig != null) {
                    viewModelWirelessConfigGetValue = (WirelessConfig) viewModelWirelessConfig.getValue();
                } else {
                    viewModelWirelessConfigGetValue = null;
                }
                RadioItem viewModelWirelessConfigRadio0;
                if (viewModelWirelessConfigGetValue != null) {
                    viewModelWirelessConfigRadio0 = viewModelWirelessConfigGetValue.getRadio0();
                    viewModelWirelessConfigWlan00 = viewModelWirelessConfigGetValue.getWlan00();
                } else {
                    viewModelWirelessConfigWlan00 = null;
                    viewModelWirelessConfigRadio0 = null;
                }
                String viewModelWirelessConfigRadio0Hwmodes;
                if (viewModelWirelessConfigRadio0 != null) {
                    viewModelWirelessConfigRadio0Hwmodes = viewModelWirelessConfigRadio0.getHwmodes();
                } else {
                    viewModelWirelessConfigRadio0Hwmodes = null;
                }
                Integer viewModelWirelessConfigWlan00Hidden = viewModelWirelessConfigWlan00 != null ? viewModelWirelessConfigWlan00.getHidden() : null;
                // A hwmodes string containing "ax" turns on AX support in combinedSettings; a null
                // config, radio or hwmodes gives false.
                hwmodesContainsAx = viewModelWirelessConfigRadio0Hwmodes != null ? viewModelWirelessConfigRadio0Hwmodes.contains("ax") : false;
                // safeUnbox turns a null Integer into 0, so only a hidden value of exactly 1
                // counts as hidden; e.g. null or 2 give false.
                if (ViewDataBinding.safeUnbox(viewModelWirelessConfigWlan00Hidden) == 1) {
                    wlan00Hidden = true;
                } else {
                    wlan00Hidden = false;
                }

                if (configDirty != 0L) {
                    dirtyFlags |= wlan00Hidden ? 0x2000L : 0x1000L;
                }
            } else {
                viewModelWirelessConfigWlan00 = null;
                hwmodesContainsAx = false;
                wlan00Hidden = false;
            }

            // 0x302 covers the radio-enabled bit plus the view-model and full-pass bits.
            if ((dirtyFlags & 0x302L) != 0L) {
                if (viewModel != null) {
                    viewModelRadioEnabled = viewModel.getRadioEnabled();
                } else {
                    viewModelRadioEnabled = null;
                }
                updateLiveDataRegistration(1, viewModelRadioEnabled);

                if (viewModelRadioEnabled != null) {
                    viewModelRadioEnabledValue = (Boolean) viewModelRadioEnabled.getValue();
                } else {
                    viewModelRadioEnabledValue = null;
                }
            } else {
                viewModelRadioEnabled = null;
                viewModelRadioEnabledValue = null;
            }

            if ((dirtyFlags & 0x310L) != 0L) {
                LiveData viewModelTetheringEnabledData;
                if (viewModel != null) {
                    viewModelTetheringEnabledData = viewModel.getTetheringEnabled();
                } else {
                    viewModelTetheringEnabledData = null;
                }
                updateLiveDataRegistration(4, viewModelTetheringEnabledData);

                if (viewModelTetheringEnabledData != null) {
                    viewModelTetheringEnabled = (Boolean) viewModelTetheringEnabledData.getValue();
                } else {
                    viewModelTetheringEnabled = null;
                }
            } else {
                viewModelTetheringEnabled = null;
            }

            // 0x322 includes the radio-enabled bit 0x2 as well as 0x20, because the group
            // visibility computed later depends on both values.
            long checkingUpdateDirty = dirtyFlags & 0x322L;
            if (checkingUpdateDirty != 0L) {
                LiveData viewModelCheckingUpdateData;
                if (viewModel != null) {
                    viewModelCheckingUpdateData = viewModel.getCheckingUpdate();
                } else {
                    viewModelCheckingUpdateData = null;
                }
                updateLiveDataRegistration(5, viewModelCheckingUpdateData);

                if (viewModelCheckingUpdateData != null) {
                    viewModelCheckingUpdate = (Boolean) viewModelCheckingUpdateData.getValue();
                }
                checkingUpdate = ViewDataBinding.safeUnbox(viewModelCheckingUpdate);

                if (checkingUpdateDirty != 0L) {
                    if (checkingUpdate) {
                        // 0x800 records that checking update is true, the only case where the
                        // radio-enabled value matters for group visibility.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                viewModelCheckingUpdate = null;
                checkingUpdate = false;
            }
        } else {
            viewModelCheckingUpdate = null;
            viewModelWirelessConfigWlan00 = null;
            viewModelTetheringEnabled = null;
            viewModelRadioEnabledValue = null;
            hwmodesContainsAx = false;
            wlan00Hidden = false;
            checkingUpdate = false;
        }

        boolean groupVisible;
        if ((dirtyFlags & 0x800L) != 0L) {
            // Re-reads radio enabled even when the 0x302 block was skipped, e.g. when only bit
            // 0x20 changed. With no view model the earlier local is used, and it is null in that
            // case.
            LiveData viewModelRadioEnabledData = viewModel != null ? viewModel.getRadioEnabled() : viewModelRadioEnabled;
            updateLiveDataRegistration(1, viewModelRadioEnabledData);

            if (viewModelRadioEnabledData != null) {
                viewModelRadioEnabledValue = (Boolean) viewModelRadioEnabledData.getValue();
            }
            groupVisible = ViewDataBinding.safeUnbox(viewModelRadioEnabledValue);
        } else {
            groupVisible = false;
        }
        long groupDirty = dirtyFlags & 0x322L;
        // Net result: the group shows only when checking update and radio enabled are both true;
        // e.g. checking true with radio null stays hidden.
        if (groupDirty == 0L || !checkingUpdate) {
            groupVisible = false;
        }

        // 0x320 leaves out the radio bit, so a radio change alone does not touch the switch or the
        // enable row's visibility.
        if ((dirtyFlags & 0x320L) != 0L) {
            combineSwitchItem.setChecked(viewModelCheckingUpdate);
            ViewBindKt.setVisible(combinedEnableItem.getRoot(), ViewDataBinding.safeUnbox(viewModelCheckingUpdate));
        }
        // Titles come from string resources and are applied only on passes that follow
        // invalidateAll.
        if ((dirtyFlags & 0x200L) != 0L) {
            combineSwitchItem.setTitle(this.getRoot().getResources().getString(R.string.Ta));
            combinedEnableItem.setTitle(this.getRoot().getResources().getString(R.string.Gf));
            hiddenSsidItem.setTitle(this.getRoot().getResources().getString(R.string.d5));
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            combinedEnableItem.setChecked(viewModelRadioEnabledValue);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            // Uses values from the 0x301 block above. If that block was skipped, they stay at
            // false or null, but this check is then false as well.
            this.hiddenSsidItem.setChecked(wlan00Hidden);
            this.combinedSettings.setSupportAx(hwmodesContainsAx);
            this.combinedSettings.setWirelessItem(viewModelWirelessConfigWlan00);
        }
        if (groupDirty != 0L) {
            ViewBindKt.setVisible(this.groupView, groupVisible);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            combinedSettings.setTetheringEnabled(viewModelTetheringEnabled);
        }
        // Runs the children's own pending bindings now, so the setters called above take effect in
        // this same pass.
        ViewDataBinding.executeBindingsOn(combineSwitchItem);
        ViewDataBinding.executeBindingsOn(combinedEnableItem);
        ViewDataBinding.executeBindingsOn(combinedSettings);
        ViewDataBinding.executeBindingsOn(hiddenSsidItem);
    }

    static {
        // Slot 0 (rootLayout) contains one item_mode_switch at slot 3. Slot 1 (contentLayout)
        // contains item_mode_switch, input_ssid_setting and item_mode_switch at slots 4, 5 and 6.
        sIncludes.setIncludes(0, new String[]{"item_mode_switch"}, new int[]{3}, new int[]{R.layout.item_mode_switch});
        sIncludes.setIncludes(1, new String[]{"item_mode_switch", "input_ssid_setting", "item_mode_switch"}, new int[]{4, 5, 6}, new int[]{R.layout.item_mode_switch, R.layout.input_ssid_setting, R.layout.item_mode_switch});
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than through the include table land in slots 7 to 11, which the
        // constructor passes to the superclass.
        sViewsWithIds.put(R.id.na, 7);
        sViewsWithIds.put(R.id.Ad, 8);
        sViewsWithIds.put(R.id.radioFirstBand, 9);
        sViewsWithIds.put(R.id.radioSecondBand, 10);
        sViewsWithIds.put(R.id.j3, 11);
    }
}
