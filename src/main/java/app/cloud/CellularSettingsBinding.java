package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.CellularConfig;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

import java.util.List;

/**
 * Binds the cellular settings layout to a CellularViewModel. Each observed source or included
 * binding owns one dirty bit, 1 shifted left by its local field id: field 0 is 0x1 and field 19 is
 * 0x80000. 0x100000 means the view model was replaced and 0x200000 means a full rebind. Bits
 * 0x400000 to 0x2000000 are set only inside executeBindings, to record which branch a value took.
 */
public class CellularSettingsBinding extends BaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout layoutRoot;
    public final ConstraintLayout mboundView1;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x200000.
     */
    public long mDirtyFlags = -1L;

    static {
        // There are 27 slots. Slots 0 to 6 are tagged views of this layout, 7 to 15 are included
        // layouts and 16 to 26 are views found by id. The count must match the one passed to
        // mapBindings.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes = includes;
        // Includes are keyed by the index of their parent view. Slot 7 sits in view 1, slots 8 to
        // 12 and 15 sit in view 2, and slots 13 and 14 sit in view 4.
        includes.setIncludes(1, new String[]{"item_mode_switch"}, new int[]{7}, new int[]{R.layout.I3});
        includes.setIncludes(2, new String[]{"item_mode_switch", "item_input_selection", "item_input_selection", "item_input_selection", "item_mode_switch", "item_input_selection"}, new int[]{8, 9, 10, 11, 12, 15}, new int[]{R.layout.I3, R.layout.v3, R.layout.v3, R.layout.v3, R.layout.I3, R.layout.v3});
        includes.setIncludes(4, new String[]{"layout_band_select", "layout_band_select"}, new int[]{13, 14}, new int[]{R.layout.m4, R.layout.m4});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fa, 16);
        sparseIntArray.put(R.id.s3, 17);
        sparseIntArray.put(R.id.A1, 18);
        sparseIntArray.put(R.id.Ja, 19);
        sparseIntArray.put(R.id.O5, 20);
        sparseIntArray.put(R.id.ua, 21);
        sparseIntArray.put(R.id.h1, 22);
        sparseIntArray.put(R.id.i1, 23);
        sparseIntArray.put(R.id.q7, 24);
        sparseIntArray.put(R.id.u3, 25);
        sparseIntArray.put(R.id.V, 26);
    }

    public CellularSettingsBinding(DataBindingComponent component, View root) {
        // mapBindings fills the 27-slot array that the three-argument constructor then unpacks by
        // index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 27, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cellularSwitch.setLifecycleOwner(lifecycleOwner);
        secondarySwitch.setLifecycleOwner(lifecycleOwner);
        simSlotInput.setLifecycleOwner(lifecycleOwner);
        serviceInput.setLifecycleOwner(lifecycleOwner);
        pdpTypeInput.setLifecycleOwner(lifecycleOwner);
        bandSwitch.setLifecycleOwner(lifecycleOwner);
        firstBandSelect.setLifecycleOwner(lifecycleOwner);
        secondBandSelect.setLifecycleOwner(lifecycleOwner);
        apnProfileInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 59 is accepted, the same id setViewModel announces. Any other id
        // returns false, so the caller can tell the variable does not belong here.
        if (59 != variableId) {
            return false;
        }
        setViewModel((CellularViewModel) value);
        return true;
    }

    /**
     * Every onChange handler follows this pattern. Only field id 0 marks the owner's dirty bit;
     * other ids return false and leave the flags untouched.
     */
    public final boolean onChangeSecondarySwitch(ButtonRowBinding bindingComponent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    public final boolean onChangeCellularSwitch(ButtonRowBinding bindingComponent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    public final boolean onChangeBandSwitch(ButtonRowBinding bindingComponent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    public final boolean onChangeFirstBandSelect(ActivityVpnAddSubnetBinding bindingComponent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    public final boolean onChangeSecondBandSelect(ActivityVpnAddSubnetBinding bindingComponent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        return true;
    }

    public final boolean onChangeServiceInput(StatusBinding bindingComponent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    public final boolean onChangeApnProfileInput(StatusBinding bindingComponent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    public final boolean onChangeSimSlotInput(StatusBinding bindingComponent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        return true;
    }

    public final boolean onChangePdpTypeInput(StatusBinding bindingComponent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        return true;
    }

    public final boolean onChangeViewModelDetailVisible(ModeSelector modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    public final boolean onChangeViewModelApnProfileOptions(ModeSelector modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    public final boolean onChangeViewModelConfig(ModeSelector modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    public final boolean onChangeViewModelCellularEnabled(ModeSelector modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    public final boolean onChangeViewModelSimSlotVisible(ModeSelector modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    public final boolean onChangeViewModelServiceOptions(ModeSelector modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    public final boolean onChangeViewModelPdpTypeOptions(ModeSelector modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        return true;
    }

    public final boolean onChangeViewModelSecondaryEnabled(ModeSelector modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        return true;
    }

    public final boolean onChangeViewModelBandLockEnabled(ModeSelector modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        return true;
    }

    public final boolean onChangeViewModelSimSlotOptions(ModeSelector modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and leads to another pass instead of being lost.
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CellularViewModel vm = viewModel;
        List pdpTypeOptions = null;
        ModeSelector simSlotVisibleData = null;
        List apnProfileOptions;
        Boolean cellularEnabled;
        String pdpType;
        String isp;
        String simSlot;
        String statusString;
        Boolean detailVisible;
        boolean detailShown;
        List serviceOptions;
        Boolean secondaryEnabled;
        Boolean bandLockEnabled;
        String service;
        List simSlotOptions;
        Boolean simSlotVisible;
        // 0x3abc27 covers only the view model sources plus 0x100000 and 0x200000, because child
        // binding bits need no view model reads. Every mask below includes 0x300000, so a new view
        // model or a full rebind refreshes everything.
        if ((0x3abc27L & flags) != 0L) {
            if ((flags & 0x300001L) != 0L) {
                androidx.lifecycle.k serviceData = vm != null ? vm.getServiceOptions() : null;
                // Registering under local field id 0 routes later changes to onFieldChange case 0,
                // which sets bit 0x1. Each registration below pairs its id with that same bit.
                updateLiveDataRegistration(0, serviceData);
                serviceOptions = serviceData != null ? (List) serviceData.e() : null;
            } else {
                serviceOptions = null;
            }
            if ((flags & 0x300002L) != 0L) {
                androidx.lifecycle.k apnData = vm != null ? vm.getApnProfileOptions() : null;
                updateLiveDataRegistration(1, apnData);
                apnProfileOptions = apnData != null ? (List) apnData.e() : null;
            } else {
                apnProfileOptions = null;
            }
            if ((flags & 0x300004L) != 0L) {
                androidx.lifecycle.k simSlotData = vm != null ? vm.getSimSlotOptions() : null;
                updateLiveDataRegistration(2, simSlotData);
                simSlotOptions = simSlotData != null ? (List) simSlotData.e() : null;
            } else {
                simSlotOptions = null;
            }
            if ((flags & 0x300020L) != 0L) {
                simSlotVisibleData = vm != null ? vm.getSimSlotVisible() : null;
                updateLiveDataRegistration(5, simSlotVisibleData);
                simSlotVisible = simSlotVisibleData != null ? (Boolean) simSlotVisibleData.e() : null;
            } else {
                simSlotVisibleData = null;
                simSlotVisible = null;
            }
            if ((flags & 0x300400L) != 0L) {
                androidx.lifecycle.k cellularData = vm != null ? vm.getCellularEnabled() : null;
                updateLiveDataRegistration(10, cellularData);
                cellularEnabled = cellularData != null ? (Boolean) cellularData.e() : null;
            } else {
                cellularEnabled = null;
            }
            long connectedFlags = flags & 0x300800L;
            if (connectedFlags != 0L) {
                androidx.lifecycle.k connectedData = vm != null ? vm.getConnected() : null;
                updateLiveDataRegistration(11, connectedData);
                boolean connected = ViewDataBinding.safeUnbox(connectedData != null ? (Boolean) connectedData.e() : null);
                if (connectedFlags != 0L) {
                    // Records which status string was chosen. No mask below tests these two bits.
                    flags |= connected ? 0x2000000L : 0x1000000L;
                }
                Resources resources;
                int textId;
                if (connected) {
                    resources = statusText.getResources();
                    textId = R.string.M1;
                } else {
                    resources = statusText.getResources();
                    textId = R.string.O1;
                }
                statusString = resources.getString(textId);
            } else {
                statusString = null;
            }
            // 0x301020 includes the SIM slot visibility bit 0x20, because the SIM detail frame
            // depends on that flag as well as the detail flag.
            long detailFlags = flags & 0x301020L;
            if (detailFlags != 0L) {
                androidx.lifecycle.k detailData = vm != null ? vm.getDetailVisible() : null;
                updateLiveDataRegistration(12, detailData);
                detailVisible = detailData != null ? (Boolean) detailData.e() : null;
                detailShown = ViewDataBinding.safeUnbox(detailVisible);
                if (detailFlags != 0L) {
                    // When 0x800000 is set here, the SIM slot visibility is read again below.
                    flags |= detailShown ? 0x800000L : 0x400000L;
                }
            } else {
                detailVisible = null;
                detailShown = false;
            }
            if ((flags & 0x302000L) != 0L) {
                androidx.lifecycle.k configData = vm != null ? vm.getConfig() : null;
                updateLiveDataRegistration(13, configData);
                CellularConfig config = configData != null ? (CellularConfig) configData.e() : null;
                String slot;
                if (config != null) {
                    pdpType = config.getPdptype();
                    slot = config.getSimslot();
                    service = config.getService();
                    isp = config.getIsp();
                } else {
                    isp = null;
                    pdpType = null;
                    slot = null;
                    service = null;
                }
                simSlot = slot != null ? slot.toString() : null;
            } else {
                isp = null;
                pdpType = null;
                simSlot = null;
                service = null;
            }
            if ((flags & 0x308000L) != 0L) {
                androidx.lifecycle.k bandLockData = vm != null ? vm.getBandLockEnabled() : null;
                updateLiveDataRegistration(15, bandLockData);
                bandLockEnabled = bandLockData != null ? (Boolean) bandLockData.e() : null;
            } else {
                bandLockEnabled = null;
            }
            if ((flags & 0x320000L) != 0L) {
                androidx.lifecycle.k secondaryData = vm != null ? vm.getSecondaryEnabled() : null;
                updateLiveDataRegistration(17, secondaryData);
                secondaryEnabled = secondaryData != null ? (Boolean) secondaryData.e() : null;
            } else {
                secondaryEnabled = null;
            }
            // pdpTypeOptions keeps its initial null when this bit is clear or the source is null.
            if ((flags & 0x380000L) != 0L) {
                androidx.lifecycle.k pdpData = vm != null ? vm.getPdpTypeOptions() : null;
                updateLiveDataRegistration(19, pdpData);
                if (pdpData != null) {
                    pdpTypeOptions = (List) pdpData.e();
                }
            }
        } else {
            bandLockEnabled = null;
            secondaryEnabled = null;
            apnProfileOptions = null;
            cellularEnabled = null;
            service = null;
            serviceOptions = null;
            simSlotOptions = null;
            pdpTypeOptions = null;
            isp = null;
            pdpType = null;
            simSlot = null;
            simSlotVisible = null;
            detailVisible = null;
            statusString = null;
            detailShown = false;
        }
        // The SIM detail frame needs both the detail flag and the SIM slot flag.
        boolean simDetailVisible;
        // When the view model is null, simSlotVisibleData was also computed from a null model, so
        // the fallback still yields no source.
        if ((flags & 0x800000L) != 0L) {
            androidx.lifecycle.k simSlotVisibleSource = vm != null ? vm.getSimSlotVisible() : simSlotVisibleData;
            // If only the detail bit 0x1000 was dirty, the block above left simSlotVisible null.
            // Reading it again here gives the frame the current value.
            updateLiveDataRegistration(5, simSlotVisibleSource);
            if (simSlotVisibleSource != null) {
                simSlotVisible = (Boolean) simSlotVisibleSource.e();
            }
            simDetailVisible = ViewDataBinding.safeUnbox(simSlotVisible);
        } else {
            simDetailVisible = false;
        }
        // Same mask as above. The bits added to flags since then lie outside it, so the value is
        // unchanged.
        long detailFlags = flags & 0x301020L;
        // Forces the frame hidden whenever the detail area is hidden. For example, detail false
        // and SIM slot true gives false.
        if (detailFlags == 0L || !detailShown) {
            simDetailVisible = false;
        }
        // Static titles are only applied on a full rebind.
        if ((flags & 0x200000L) != 0L) {
            bandSwitch.setTitle(getRoot().getResources().getString(R.string.c0));
            cellularSwitch.setTitle(getRoot().getResources().getString(R.string.o3));
            secondarySwitch.setTitle(getRoot().getResources().getString(R.string.d2));
            apnProfileInput.setTitle("APN Profile");
            serviceInput.setTitle(getRoot().getResources().getString(R.string.O7));
            pdpTypeInput.setTitle("PDP Type");
            simSlotInput.setTitle(getRoot().getResources().getString(R.string.Ra));
        }
        // Each view update uses the same mask as the read that produced its value. A value that is
        // null only because its bit was clear is therefore never pushed to a view.
        if ((flags & 0x308000L) != 0L) {
            bandSwitch.setChecked(bandLockEnabled);
            ViewBindKt.setVisible(bandLayout, bandLockEnabled);
        }
        if ((flags & 0x300400L) != 0L) {
            cellularSwitch.setChecked(cellularEnabled);
            ViewBindKt.setVisible(cellularContent, cellularEnabled);
        }
        if ((0x320000L & flags) != 0L) {
            secondarySwitch.setChecked(secondaryEnabled);
        }
        if ((flags & 0x300002L) != 0L) {
            apnProfileInput.setOptions(apnProfileOptions);
        }
        // One config change updates all four input values together. Their option lists come from
        // separate sources with their own bits.
        if ((0x302000L & flags) != 0L) {
            apnProfileInput.setValue(isp);
            serviceInput.setValue(service);
            pdpTypeInput.setValue(pdpType);
            simSlotInput.setValue(simSlot);
        }
        if ((flags & 0x300001L) != 0L) {
            serviceInput.setOptions(serviceOptions);
        }
        if ((0x380000L & flags) != 0L) {
            pdpTypeInput.setOptions(pdpTypeOptions);
        }
        if ((flags & 0x300004L) != 0L) {
            simSlotInput.setOptions(simSlotOptions);
        }
        if ((flags & 0x300020L) != 0L) {
            // Visibility is applied to the included row's root view.
            ViewBindKt.setVisible(simSlotInput.getRoot(), simSlotVisible);
        }
        // detailFlags is nonzero when either the detail bit or the SIM slot bit changed.
        if (detailFlags != 0L) {
            ViewBindKt.setVisible(simDetailFrame, simDetailVisible);
        }
        if ((0x301000L & flags) != 0L) {
            ViewBindKt.setVisible(detailFrame, detailVisible);
        }
        if ((flags & 0x300800L) != 0L) {
            TextViewBindingAdapter.c(statusText, statusString);
        }
        // The included bindings run after this binding has pushed titles, checked states, values
        // and options into them, so they show the new data in the same pass.
        ViewDataBinding.executeBindingsOn(cellularSwitch);
        ViewDataBinding.executeBindingsOn(secondarySwitch);
        ViewDataBinding.executeBindingsOn(simSlotInput);
        ViewDataBinding.executeBindingsOn(serviceInput);
        ViewDataBinding.executeBindingsOn(pdpTypeInput);
        ViewDataBinding.executeBindingsOn(bandSwitch);
        ViewDataBinding.executeBindingsOn(firstBandSelect);
        ViewDataBinding.executeBindingsOn(secondBandSelect);
        ViewDataBinding.executeBindingsOn(apnProfileInput);
    }

    public final boolean onChangeViewModelConnected(ModeSelector modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    public void setViewModel(CellularViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x100000 makes every view model read above run again, which re-registers each source
            // against the new model.
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own dirty bits are checked first. Included bindings are only asked when none of
            // these bits is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cellularSwitch.hasPendingBindings()) {
            return true;
        }
        if (secondarySwitch.hasPendingBindings()) {
            return true;
        }
        if (simSlotInput.hasPendingBindings()) {
            return true;
        }
        if (serviceInput.hasPendingBindings()) {
            return true;
        }
        if (pdpTypeInput.hasPendingBindings()) {
            return true;
        }
        if (bandSwitch.hasPendingBindings()) {
            return true;
        }
        if (firstBandSelect.hasPendingBindings()) {
            return true;
        }
        if (secondBandSelect.hasPendingBindings()) {
            return true;
        }
        return apnProfileInput.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x200000 already passes every mask in
            // executeBindings and other pending bits add nothing.
            mDirtyFlags = 0x200000L;
        }
        cellularSwitch.invalidateAll();
        secondarySwitch.invalidateAll();
        simSlotInput.invalidateAll();
        serviceInput.invalidateAll();
        pdpTypeInput.invalidateAll();
        bandSwitch.invalidateAll();
        firstBandSelect.invalidateAll();
        secondBandSelect.invalidateAll();
        apnProfileInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the local field ids, and each case goes to the handler for the matching
        // bit. An id with no case returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelServiceOptions((ModeSelector) object, fieldId);
            case 1:
                return onChangeViewModelApnProfileOptions((ModeSelector) object, fieldId);
            case 2:
                return onChangeViewModelSimSlotOptions((ModeSelector) object, fieldId);
            case 3:
                return onChangeFirstBandSelect((ActivityVpnAddSubnetBinding) object, fieldId);
            case 4:
                return onChangeApnProfileInput((StatusBinding) object, fieldId);
            case 5:
                return onChangeViewModelSimSlotVisible((ModeSelector) object, fieldId);
            case 6:
                return onChangeBandSwitch((ButtonRowBinding) object, fieldId);
            case 7:
                return onChangeCellularSwitch((ButtonRowBinding) object, fieldId);
            case 8:
                return onChangeSecondarySwitch((ButtonRowBinding) object, fieldId);
            case 9:
                return onChangeServiceInput((StatusBinding) object, fieldId);
            case 10:
                return onChangeViewModelCellularEnabled((ModeSelector) object, fieldId);
            case 11:
                return onChangeViewModelConnected((ModeSelector) object, fieldId);
            case 12:
                return onChangeViewModelDetailVisible((ModeSelector) object, fieldId);
            case 13:
                return onChangeViewModelConfig((ModeSelector) object, fieldId);
            case 14:
                return onChangePdpTypeInput((StatusBinding) object, fieldId);
            case 15:
                return onChangeViewModelBandLockEnabled((ModeSelector) object, fieldId);
            case 16:
                return onChangeSimSlotInput((StatusBinding) object, fieldId);
            case 17:
                return onChangeViewModelSecondaryEnabled((ModeSelector) object, fieldId);
            case 18:
                return onChangeSecondBandSelect((ActivityVpnAddSubnetBinding) object, fieldId);
            case 19:
                return onChangeViewModelPdpTypeOptions((ModeSelector) object, fieldId);
        }
        return false;
    }

    public CellularSettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 20 is the number of local field ids, 0 to 19, that onFieldChange handles. The slot
        // indexes must follow the order of the BaseBinding constructor parameters.
        super(component, root, 20, (AppCompatTextView) bindings[26], (RadioButton) bindings[22], (RadioButton) bindings[23],
                (ConstraintLayout) bindings[18], (ButtonRowBinding) bindings[12], (ButtonRowBinding) bindings[7],
                (ButtonRowBinding) bindings[8], (View) bindings[17], (View) bindings[25],
                (ActivityVpnAddSubnetBinding) bindings[13], (ActivityVpnAddSubnetBinding) bindings[14], (View) bindings[20],
                (LinearLayout) bindings[4], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[2],
                (ScrollView) bindings[16], (StatusBinding) bindings[15], (StatusBinding) bindings[10],
                (StatusBinding) bindings[11], (StatusBinding) bindings[9], (FrameLayout) bindings[5],
                (FrameLayout) bindings[6], (RadioGroup) bindings[21], (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[3]);
        // setContainedBinding links each included binding to this one, so a rebind the child
        // requests is handled through this binding.
        setContainedBinding(bandSwitch);
        setContainedBinding(cellularSwitch);
        setContainedBinding(secondarySwitch);
        setContainedBinding(firstBandSelect);
        setContainedBinding(secondBandSelect);
        layoutRoot = (RelativeLayout) bindings[0];
        // mapBindings located these views through their layout tags. The tags are cleared once the
        // views are mapped.
        layoutRoot.setTag(null);
        mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);
        bandLayout.setTag(null);
        cellularContent.setTag(null);
        setContainedBinding(apnProfileInput);
        setContainedBinding(serviceInput);
        setContainedBinding(pdpTypeInput);
        setContainedBinding(simSlotInput);
        simDetailFrame.setTag(null);
        detailFrame.setTag(null);
        statusText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, with 0x200000 as the only dirty bit.
        invalidateAll();
    }
}
