/*
 * Binds a cellular settings screen to a CellularViewModel. Eleven view-model LiveData values and
 * nine included child bindings are registered as local fields 0–19, and each change sets the
 * matching bit in mDirtyFlags through onFieldChange and its onChange handler. executeBindings
 * takes and clears those bits. It re-reads only the LiveData whose bits, or the new-view-model bit
 * 20 or full-rebind bit 21, are set. It then pushes titles, checked states, option lists, values,
 * visibility and status text into the children and frames, and finally runs each child's pending
 * bindings. setViewModel and invalidateAll each set their bit and request a rebind.
 */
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
import androidx.lifecycle.LiveData;

import com.alvonia.cloud.data.CellularConfig;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

import java.util.List;

public class CellularSettingsBinding extends BaseBinding {

    /**
     * For the parent slots 1, 2 and 4, records which included layout fills which binding-array
     * index from 7 to 15, so mapBindings can build the child bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to binding-array indexes 16 to 26, so
     * mapBindings can still place them in the array.
     */
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout layoutRoot;
    public final ConstraintLayout mboundView1;
    /**
     * Bit n for n from 0 to 19 marks local field n as changed, bit 20 marks a new view model and
     * bit 21 a full rebind. Bits 22 to 25 are only added to the local copy inside executeBindings.
     * The starting value of -1 is overwritten by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        // The 27 slots match the count passed to mapBindings and cover binding-array indexes 0 to
        // 26.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes = includes;
        // The first argument is the index of the view that holds the includes, so view 1 gets one
        // mode-switch child at slot 7. View 2 gets six children at slots 8 to 12 and 15, and view
        // 4 gets two band-select children at slots 13 and 14.
        includes.setIncludes(1, new String[]{"item_mode_switch"}, new int[]{7}, new int[]{R.layout.item_mode_switch});
        includes.setIncludes(2, new String[]{"item_mode_switch", "item_input_selection", "item_input_selection", "item_input_selection", "item_mode_switch", "item_input_selection"}, new int[]{8, 9, 10, 11, 12, 15}, new int[]{R.layout.item_mode_switch, R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_mode_switch, R.layout.item_input_selection});
        includes.setIncludes(4, new String[]{"layout_band_select", "layout_band_select"}, new int[]{13, 14}, new int[]{R.layout.layout_band_select, R.layout.layout_band_select});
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
        // mapBindings walks the inflated root and fills a 27-entry array from sIncludes and
        // sViewsWithIds. The three-argument constructor then casts each entry to its field type.
        this(component, root, ViewDataBinding.mapBindings(component, root, 27, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutEnable.setLifecycleOwner(lifecycleOwner);
        layoutRoaming.setLifecycleOwner(lifecycleOwner);
        layoutSimSlot.setLifecycleOwner(lifecycleOwner);
        layoutService.setLifecycleOwner(lifecycleOwner);
        layoutPdpType.setLifecycleOwner(lifecycleOwner);
        layoutBandSelect.setLifecycleOwner(lifecycleOwner);
        layoutLteBands.setLifecycleOwner(lifecycleOwner);
        layoutNr5gBands.setLifecycleOwner(lifecycleOwner);
        layoutIsp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 59 is accepted, the same id that setViewModel announces through
        // notifyPropertyChanged. Any other id returns false to signal it was not handled. A value
        // that is not a CellularViewModel throws ClassCastException at the cast.
        if (59 != variableId) {
            return false;
        }
        setViewModel((CellularViewModel) value);
        return true;
    }

    /**
     * Every onChange handler follows one pattern: a non-zero fieldId is ignored, and fieldId 0
     * sets the bit numbered by the handler's local field id, here field 8 giving 0x100. The bits
     * of the nine child bindings (3, 4, 6, 7, 8, 9, 14, 16, 18) appear in no mask of
     * executeBindings. They only make this binding dirty, and the children's own executeBindingsOn
     * calls do the work.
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

    public final boolean onChangeFirstBandSelect(LayoutBandSelectBinding bindingComponent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    public final boolean onChangeSecondBandSelect(LayoutBandSelectBinding bindingComponent, int fieldId) {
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

    /**
     * Local field 12 holds the getManualIsp LiveData. Its bit is part of both the 0x301020 and
     * 0x301000 masks, so it drives both detail frames.
     */
    public final boolean onChangeViewModelDetailVisible(ObservableValue modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    public final boolean onChangeViewModelApnProfileOptions(ObservableValue modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    public final boolean onChangeViewModelConfig(ObservableValue modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    public final boolean onChangeViewModelCellularEnabled(ObservableValue modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    public final boolean onChangeViewModelSimSlotVisible(ObservableValue modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    public final boolean onChangeViewModelServiceOptions(ObservableValue modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    public final boolean onChangeViewModelPdpTypeOptions(ObservableValue modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        return true;
    }

    public final boolean onChangeViewModelSecondaryEnabled(ObservableValue modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        return true;
    }

    public final boolean onChangeViewModelBandLockEnabled(ObservableValue modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        return true;
    }

    public final boolean onChangeViewModelSimSlotOptions(ObservableValue modeSelector, int fieldId) {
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
        // Taking and clearing the flags under the lock means a change that arrives while binding
        // runs sets a fresh bit for the next pass instead of being lost.
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CellularViewModel vm = viewModel;
        List pdpTypeOptions = null;
        ObservableValue simSlotVisibleData = null;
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
        // 0x3abc27 is the union of the view-model LiveData bits (0, 1, 2, 5, 10, 11, 12, 13, 15,
        // 17, 19) with bits 20 and 21. A pass triggered only by child-binding bits skips every
        // read here. Every inner mask also carries 0x300000, so a new view model or a full rebind
        // re-reads everything.
        if ((0x3abc27L & flags) != 0L) {
            if ((flags & 0x300001L) != 0L) {
                // updateLiveDataRegistration moves the observer for local field 0 onto this
                // LiveData, dropping any earlier one. A null view model registers null, and the
                // options become null.
                LiveData serviceData = vm != null ? vm.getFirmwareVersion() : null;
                updateLiveDataRegistration(0, serviceData);
                serviceOptions = serviceData != null ? (List) serviceData.getValue() : null;
            } else {
                serviceOptions = null;
            }
            if ((flags & 0x300002L) != 0L) {
                LiveData apnData = vm != null ? vm.getAccountName() : null;
                updateLiveDataRegistration(1, apnData);
                apnProfileOptions = apnData != null ? (List) apnData.getValue() : null;
            } else {
                apnProfileOptions = null;
            }
            if ((flags & 0x300004L) != 0L) {
                LiveData simSlotData = vm != null ? vm.getDeviceInfo() : null;
                updateLiveDataRegistration(2, simSlotData);
                simSlotOptions = simSlotData != null ? (List) simSlotData.getValue() : null;
            } else {
                simSlotOptions = null;
            }
            // The LiveData is kept in simSlotVisibleData so the detail-frame step further down can
            // fall back to it.
            if ((flags & 0x300020L) != 0L) {
                simSlotVisibleData = vm != null ? vm.getSimInserted() : null;
                updateLiveDataRegistration(5, simSlotVisibleData);
                simSlotVisible = simSlotVisibleData != null ? (Boolean) simSlotVisibleData.getValue() : null;
            } else {
                simSlotVisibleData = null;
                simSlotVisible = null;
            }
            if ((flags & 0x300400L) != 0L) {
                LiveData cellularData = vm != null ? vm.getEnabled() : null;
                updateLiveDataRegistration(10, cellularData);
                cellularEnabled = cellularData != null ? (Boolean) cellularData.getValue() : null;
            } else {
                cellularEnabled = null;
            }
            // The status text is only a choice of resource. For example, if connected holds null,
            // safeUnbox gives false and the text is R.string.O1; if it holds true, the text is
            // R.string.M1.
            long connectedFlags = flags & 0x300800L;
            if (connectedFlags != 0L) {
                LiveData connectedData = vm != null ? vm.getConnected() : null;
                updateLiveDataRegistration(11, connectedData);
                boolean connected = ViewDataBinding.safeUnbox(connectedData != null ? (Boolean) connectedData.getValue() : null);
                if (connectedFlags != 0L) {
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
            // 0x301020 covers bits 5, 12, 20 and 21. When any of them is set, the manual flag is
            // read and bit 23 (shown) or bit 22 (hidden) is added to the local flags for the step
            // that follows.
            long detailFlags = flags & 0x301020L;
            if (detailFlags != 0L) {
                LiveData detailData = vm != null ? vm.getManualIsp() : null;
                updateLiveDataRegistration(12, detailData);
                detailVisible = detailData != null ? (Boolean) detailData.getValue() : null;
                detailShown = ViewDataBinding.safeUnbox(detailVisible);
                if (detailFlags != 0L) {
                    flags |= detailShown ? 0x800000L : 0x400000L;
                }
            } else {
                detailVisible = null;
                detailShown = false;
            }
            // A null view model or a null config leaves isp, pdpType, simSlot and service null, so
            // the four pickers are then set to null values.
            if ((flags & 0x302000L) != 0L) {
                LiveData configData = vm != null ? vm.getLastConfig() : null;
                updateLiveDataRegistration(13, configData);
                CellularConfig config = configData != null ? (CellularConfig) configData.getValue() : null;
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
                LiveData bandLockData = vm != null ? vm.getBandSelected() : null;
                updateLiveDataRegistration(15, bandLockData);
                bandLockEnabled = bandLockData != null ? (Boolean) bandLockData.getValue() : null;
            } else {
                bandLockEnabled = null;
            }
            if ((flags & 0x320000L) != 0L) {
                LiveData secondaryData = vm != null ? vm.getRoamingEnabled() : null;
                updateLiveDataRegistration(17, secondaryData);
                secondaryEnabled = secondaryData != null ? (Boolean) secondaryData.getValue() : null;
            } else {
                secondaryEnabled = null;
            }
            // pdpTypeOptions was set to null when declared, so it only changes when this LiveData
            // exists.
            if ((flags & 0x380000L) != 0L) {
                LiveData pdpData = vm != null ? vm.getIpv6Enabled() : null;
                updateLiveDataRegistration(19, pdpData);
                if (pdpData != null) {
                    pdpTypeOptions = (List) pdpData.getValue();
                }
            }
        } else {
            // Reached when only child-binding bits are set. Every value is null or false, and each
            // later block is guarded by a mask that is also unset.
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
        // This block is needed because the SIM-slot read above only runs for bits 5, 20 and 21.
        // For example, if only manualIsp changed to true (flags 0x1000), simSlotVisible was never
        // read and bit 23 was just added. This reads getSimInserted and re-registers field 5
        // before computing the frame's visibility.
        if ((flags & 0x800000L) != 0L) {
            LiveData simSlotVisibleSource = vm != null ? vm.getSimInserted() : simSlotVisibleData;
            updateLiveDataRegistration(5, simSlotVisibleSource);
            if (simSlotVisibleSource != null) {
                simSlotVisible = (Boolean) simSlotVisibleSource.getValue();
            }
            simDetailVisible = ViewDataBinding.safeUnbox(simSlotVisible);
        } else {
            simDetailVisible = false;
        }
        long detailFlags = flags & 0x301020L;
        // If the manual flag was not read this pass or is false, the SIM detail frame is hidden
        // whatever getSimInserted holds.
        if (detailFlags == 0L || !detailShown) {
            simDetailVisible = false;
        }
        // Static titles are only applied on a full rebind.
        if ((flags & 0x200000L) != 0L) {
            layoutBandSelect.setTitle(getRoot().getResources().getString(R.string.c0));
            layoutEnable.setTitle(getRoot().getResources().getString(R.string.o3));
            layoutRoaming.setTitle(getRoot().getResources().getString(R.string.d2));
            layoutIsp.setTitle("APN Profile");
            layoutService.setTitle(getRoot().getResources().getString(R.string.O7));
            layoutPdpType.setTitle("PDP Type");
            layoutSimSlot.setTitle(getRoot().getResources().getString(R.string.Ra));
        }
        // The same Boolean checks the switch and shows bandLayout; null unboxes to false, so the
        // band list is hidden.
        if ((flags & 0x308000L) != 0L) {
            layoutBandSelect.setChecked(bandLockEnabled);
            ViewBindKt.setVisible(bandLayout, ViewDataBinding.safeUnbox(bandLockEnabled));
        }
        // cellularContent follows the enable switch; a null value hides it.
        if ((flags & 0x300400L) != 0L) {
            layoutEnable.setChecked(cellularEnabled);
            ViewBindKt.setVisible(cellularContent, ViewDataBinding.safeUnbox(cellularEnabled));
        }
        if ((0x320000L & flags) != 0L) {
            layoutRoaming.setChecked(secondaryEnabled);
        }
        // Each option list and value is pushed only when its own LiveData bit, bit 20 or bit 21 is
        // set, so an unrelated change leaves the child's current contents alone.
        if ((flags & 0x300002L) != 0L) {
            layoutIsp.setOptions(apnProfileOptions);
        }
        if ((0x302000L & flags) != 0L) {
            layoutIsp.setValue(isp);
            layoutService.setValue(service);
            layoutPdpType.setValue(pdpType);
            layoutSimSlot.setValue(simSlot);
        }
        if ((flags & 0x300001L) != 0L) {
            layoutService.setOptions(serviceOptions);
        }
        if ((0x380000L & flags) != 0L) {
            layoutPdpType.setOptions(pdpTypeOptions);
        }
        if ((flags & 0x300004L) != 0L) {
            layoutSimSlot.setOptions(simSlotOptions);
        }
        // Hides the whole SIM-slot row when getSimInserted holds false or null.
        if ((flags & 0x300020L) != 0L) {
            ViewBindKt.setVisible(layoutSimSlot.getRoot(), ViewDataBinding.safeUnbox(simSlotVisible));
        }
        // Uses the same 0x301020 mask as the detail read above, so the frame is only touched when
        // simDetailVisible was actually computed in this pass.
        if (detailFlags != 0L) {
            ViewBindKt.setVisible(simDetailFrame, simDetailVisible);
        }
        // detailFrame depends only on the manual flag and ignores the SIM state, unlike
        // simDetailFrame.
        if ((0x301000L & flags) != 0L) {
            ViewBindKt.setVisible(detailFrame, ViewDataBinding.safeUnbox(detailVisible));
        }
        if ((flags & 0x300800L) != 0L) {
            TextViewBindingAdapter.setText(statusText, statusString);
        }
        // Runs after the setters above, so titles, values and options pushed into the children in
        // this pass are applied to their views right away.
        ViewDataBinding.executeBindingsOn(layoutEnable);
        ViewDataBinding.executeBindingsOn(layoutRoaming);
        ViewDataBinding.executeBindingsOn(layoutSimSlot);
        ViewDataBinding.executeBindingsOn(layoutService);
        ViewDataBinding.executeBindingsOn(layoutPdpType);
        ViewDataBinding.executeBindingsOn(layoutBandSelect);
        ViewDataBinding.executeBindingsOn(layoutLteBands);
        ViewDataBinding.executeBindingsOn(layoutNr5gBands);
        ViewDataBinding.executeBindingsOn(layoutIsp);
    }

    public final boolean onChangeViewModelConnected(ObservableValue modeSelector, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Bit 20 is in every LiveData mask, so the next pass reads every value from the new model and
     * moves all eleven registrations onto its LiveData.
     */
    public void setViewModel(CellularViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutEnable.hasPendingBindings()) {
            return true;
        }
        if (layoutRoaming.hasPendingBindings()) {
            return true;
        }
        if (layoutSimSlot.hasPendingBindings()) {
            return true;
        }
        if (layoutService.hasPendingBindings()) {
            return true;
        }
        if (layoutPdpType.hasPendingBindings()) {
            return true;
        }
        if (layoutBandSelect.hasPendingBindings()) {
            return true;
        }
        if (layoutLteBands.hasPendingBindings()) {
            return true;
        }
        if (layoutNr5gBands.hasPendingBindings()) {
            return true;
        }
        return layoutIsp.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200000L;
        }
        layoutEnable.invalidateAll();
        layoutRoaming.invalidateAll();
        layoutSimSlot.invalidateAll();
        layoutService.invalidateAll();
        layoutPdpType.invalidateAll();
        layoutBandSelect.invalidateAll();
        layoutLteBands.invalidateAll();
        layoutNr5gBands.invalidateAll();
        layoutIsp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelServiceOptions((ObservableValue) object, fieldId);
            case 1:
                return onChangeViewModelApnProfileOptions((ObservableValue) object, fieldId);
            case 2:
                return onChangeViewModelSimSlotOptions((ObservableValue) object, fieldId);
            case 3:
                return onChangeFirstBandSelect((LayoutBandSelectBinding) object, fieldId);
            case 4:
                return onChangeApnProfileInput((StatusBinding) object, fieldId);
            case 5:
                return onChangeViewModelSimSlotVisible((ObservableValue) object, fieldId);
            case 6:
                return onChangeBandSwitch((ButtonRowBinding) object, fieldId);
            case 7:
                return onChangeCellularSwitch((ButtonRowBinding) object, fieldId);
            case 8:
                return onChangeSecondarySwitch((ButtonRowBinding) object, fieldId);
            case 9:
                return onChangeServiceInput((StatusBinding) object, fieldId);
            case 10:
                return onChangeViewModelCellularEnabled((ObservableValue) object, fieldId);
            case 11:
                return onChangeViewModelConnected((ObservableValue) object, fieldId);
            case 12:
                return onChangeViewModelDetailVisible((ObservableValue) object, fieldId);
            case 13:
                return onChangeViewModelConfig((ObservableValue) object, fieldId);
            case 14:
                return onChangePdpTypeInput((StatusBinding) object, fieldId);
            case 15:
                return onChangeViewModelBandLockEnabled((ObservableValue) object, fieldId);
            case 16:
                return onChangeSimSlotInput((StatusBinding) object, fieldId);
            case 17:
                return onChangeViewModelSecondaryEnabled((ObservableValue) object, fieldId);
            case 18:
                return onChangeSecondBandSelect((LayoutBandSelectBinding) object, fieldId);
            case 19:
                return onChangeViewModelPdpTypeOptions((ObservableValue) object, fieldId);
        }
        return false;
    }

    public CellularSettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 20 here is the number of local fields, ids 0 to 19, that onFieldChange dispatches.
        // Each array entry is cast to the type the base constructor expects, so its position must
        // match the indexes laid out in sIncludes and sViewsWithIds.
        super(component, root, 20, (AppCompatTextView) bindings[26], (RadioButton) bindings[22], (RadioButton) bindings[23],
                (ConstraintLayout) bindings[18], (ButtonRowBinding) bindings[12], (ButtonRowBinding) bindings[7],
                (ButtonRowBinding) bindings[8], (View) bindings[17], (View) bindings[25],
                (LayoutBandSelectBinding) bindings[13], (LayoutBandSelectBinding) bindings[14], (View) bindings[20],
                (LinearLayout) bindings[4], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[2],
                (ScrollView) bindings[16], (StatusBinding) bindings[15], (StatusBinding) bindings[10],
                (StatusBinding) bindings[11], (StatusBinding) bindings[9], (FrameLayout) bindings[5],
                (FrameLayout) bindings[6], (RadioGroup) bindings[21], (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[3]);
        // Marks each child as contained in this binding, linking its rebinds to this parent's.
        setContainedBinding(layoutBandSelect);
        setContainedBinding(layoutEnable);
        setContainedBinding(layoutRoaming);
        setContainedBinding(layoutLteBands);
        setContainedBinding(layoutNr5gBands);
        layoutRoot = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find each view, leaving the views' tags unused
        // by the binding.
        layoutRoot.setTag(null);
        mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);
        bandLayout.setTag(null);
        cellularContent.setTag(null);
        setContainedBinding(layoutIsp);
        setContainedBinding(layoutService);
        setContainedBinding(layoutPdpType);
        setContainedBinding(layoutSimSlot);
        simDetailFrame.setTag(null);
        detailFrame.setTag(null);
        statusText.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Sets bit 21 and requests a rebind, so the first pass fills every view, titles included.
        invalidateAll();
    }
}
