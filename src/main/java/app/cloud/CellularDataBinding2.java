/*
 * Binds a CellularDataConfig to a cellular-data settings screen built from nine included item
 * bindings plus an alert-message text field, and writes user edits back into the same config.
 * Setters and child change callbacks only OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits, derives on/off states from
 * the config's string flags, and pushes values, visibility and checked states into the included
 * items before flushing each included binding. The first pass after invalidateAll also sets
 * titles, unit options and the inverse listeners that copy edited values back into the config.
 */
package app.cloud;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.CellularDataConfig;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloud.utils.Constant;
import com.alvonia.cloudapp.R;

import java.util.List;

public class CellularDataBinding2 extends CellularDataBindingBase {

    /**
     * Include table for the 15 binding slots that mapBindings fills; the static block below
     * records which slots inside the views at slots 1 and 2 come from include tags and with which
     * layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds;

    // Listeners last passed to setBindingInverseListener for each included input
    public InverseBindingListener oldLimitInputValueAttrChanged;
    public InverseBindingListener oldStartDateInputValueAttrChanged;
    public InverseBindingListener oldMonthlyDataInputValueAttrChanged;
    public InverseBindingListener oldSmsPhoneInputValueAttrChanged;
    public InverseBindingListener oldTotalDataInputValueAttrChanged;
    public InverseBindingListener oldUsageAlertInputValueAttrChanged;

    /**
     * Runs on each text change of inputAlertMsg once executeBindings has attached it as a text
     * watcher, and copies the current text into the config's alert SMS; with no config set the
     * edit is dropped.
     */
    public InverseBindingListener alertSmsInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputAlertMsg);
            CellularDataConfig config = cellularConfig;
            if (config != null) {
                config.setAlertsms(text);
            }
        }
    };
    /**
     * Fires when limitItem reports a change of property id 26, so it is active only after
     * executeBindings registers it through setBindingInverseListener. It reads the item's current
     * value and stores it as the config's computed limit, skipping the write when no config is
     * set. The five listeners below follow the same pattern for the other input items.
     */
    public ViewDataBinding.PropertyChangedInverseListener limitInputValueAttrChanged =
            new ViewDataBinding.PropertyChangedInverseListener(26) {
                @Override
                public void onChange() {
                    String value = limitItem.getValue();
                    CellularDataConfig config = cellularConfig;
                    if (config != null) {
                        config.setLimit_computed(value);
                    }
                }
            };
    public ViewDataBinding.PropertyChangedInverseListener startDateInputValueAttrChanged =
            new ViewDataBinding.PropertyChangedInverseListener(26) {
                @Override
                public void onChange() {
                    String value = startDateItem.getValue();
                    CellularDataConfig config = cellularConfig;
                    if (config != null) {
                        config.setStart_date(value);
                    }
                }
            };
    public ViewDataBinding.PropertyChangedInverseListener monthlyDataInputValueAttrChanged =
            new ViewDataBinding.PropertyChangedInverseListener(26) {
                @Override
                public void onChange() {
                    String value = monthlyDataItem.getValue();
                    CellularDataConfig config = cellularConfig;
                    if (config != null) {
                        config.setMonthly_data_computed(value);
                    }
                }
            };
    public ViewDataBinding.PropertyChangedInverseListener smsPhoneInputValueAttrChanged =
            new ViewDataBinding.PropertyChangedInverseListener(26) {
                @Override
                public void onChange() {
                    String value = smsPhoneItem.getValue();
                    CellularDataConfig config = cellularConfig;
                    if (config != null) {
                        config.setSmsphone(value);
                    }
                }
            };
    public ViewDataBinding.PropertyChangedInverseListener totalDataInputValueAttrChanged =
            new ViewDataBinding.PropertyChangedInverseListener(26) {
                @Override
                public void onChange() {
                    String value = totalDataItem.getValue();
                    CellularDataConfig config = cellularConfig;
                    if (config != null) {
                        config.setTotal_data_computed(value);
                    }
                }
            };
    public ViewDataBinding.PropertyChangedInverseListener usageAlertInputValueAttrChanged =
            new ViewDataBinding.PropertyChangedInverseListener(26) {
                @Override
                public void onChange() {
                    String value = usageAlertItem.getValue();
                    CellularDataConfig config = cellularConfig;
                    if (config != null) {
                        config.setUsage_alert(value);
                    }
                }
            };

    /**
     * Bit set of pending work: 1 shifted left by a local field id (0 to 8) marks a change in an
     * included item, 0x400 marks a new config and 0x800 marks a full invalidation. It starts as
     * -1, and the constructor's call to invalidateAll replaces it with 0x800.
     */
    public long mDirtyFlags = -1L;

    public final RelativeLayout mboundView0;
    public final ConstraintLayout mboundView1;
    public final Group mboundView4;

    static {
        // Slots 5, 6 and 9 to 13 are include tags inside the view at slot 1; the three
        // item_mode_switch entries line up with slots 5, 9 and 11, which the constructor passes on
        // as the three ButtonRowBinding items.
        String[] includeNames = new String[]{"item_mode_switch", "item_input_v", "item_mode_switch", "item_input_with_selector_v", "item_mode_switch", "item_input_with_suffix_v", "item_input_v"};
        int[] includeIndexes = new int[]{5, 6, 9, 10, 11, 12, 13};
        int[] includeLayouts = new int[]{R.layout.item_mode_switch, R.layout.item_input_v, R.layout.item_mode_switch, R.layout.item_input_with_selector_v, R.layout.item_mode_switch, R.layout.item_input_with_suffix_v, R.layout.item_input_v};
        sIncludes.setIncludes(1, includeNames, includeIndexes, includeLayouts);
        // Slots 7 and 8 are two selector input includes inside the FrameLayout at slot 2.
        String[] selectorNames = new String[]{"item_input_with_selector_v", "item_input_with_selector_v"};
        int[] selectorIndexes = new int[]{7, 8};
        int[] selectorLayouts = new int[]{R.layout.item_input_with_selector_v, R.layout.item_input_with_selector_v};
        sIncludes.setIncludes(2, selectorNames, selectorIndexes, selectorLayouts);
        sViewsWithIds = new SparseIntArray();
        // Only the view with id l7 is located by id; it lands in slot 14, which the constructor
        // passes on as the LinearLayout.
        sViewsWithIds.put(R.id.l7, 14);
    }

    public CellularDataBinding2(DataBindingComponent component, View view) {
        // mapBindings walks the inflated tree once and returns the 15-slot array that the second
        // constructor reads by index, so the slot numbers here and in the static tables must
        // agree.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, sIncludes, sViewsWithIds));
    }

    public CellularDataBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects; the 9 is the number of
        // observed local fields, matching cases 0 to 8 in onFieldChange.
        super(component, view, 9, (ButtonRowBinding) bindings[11], (ButtonRowBinding) bindings[9], (ButtonRowBinding) bindings[5], (AppCompatEditText) bindings[4], (ObservableTextState) bindings[10], (IncludedBinding) bindings[6], (ObservableTextState) bindings[8], (IncludedBinding) bindings[13], (ObservableTextState) bindings[7], (InputItemBindingBase) bindings[12], (LinearLayout) bindings[14], (FrameLayout) bindings[2]);
        // Marks each included binding as contained by this one, so their rebind requests are
        // routed through this binding.
        setContainedBinding(alertItem);
        setContainedBinding(dataLimitItem);
        setContainedBinding(monthlyItem);
        // Clears the layout tags that mapBindings used to find these views; setRootTag then links
        // the root view to this binding.
        inputAlertMsg.setTag(null);
        setContainedBinding(limitItem);
        setContainedBinding(startDateItem);
        setContainedBinding(monthlyDataItem);
        setContainedBinding(smsPhoneItem);
        setContainedBinding(totalDataItem);
        setContainedBinding(usageAlertItem);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView4 = (Group) bindings[3];
        mboundView4.setTag(null);
        contentFrame.setTag(null);
        setRootTag(view);
        // Schedules the first full bind with flag 0x800, before any config is set.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Forwards the owner to all nine included bindings, since each holds its own lifecycle
        // owner.
        super.setLifecycleOwner(owner);
        monthlyItem.setLifecycleOwner(owner);
        startDateItem.setLifecycleOwner(owner);
        totalDataItem.setLifecycleOwner(owner);
        monthlyDataItem.setLifecycleOwner(owner);
        dataLimitItem.setLifecycleOwner(owner);
        limitItem.setLifecycleOwner(owner);
        alertItem.setLifecycleOwner(owner);
        usageAlertItem.setLifecycleOwner(owner);
        smsPhoneItem.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 59 takes the view model and id 4 the config; any other id returns false to
        // tell the caller this binding has no such variable, and a value of the wrong type throws
        // ClassCastException.
        if (59 == variableId) {
            setViewModel((CellularViewModel) variable);
        } else {
            if (4 != variableId) {
                return false;
            }
            setConfig((CellularDataConfig) variable);
        }
        return true;
    }

    /**
     * Only field id 0 from the ButtonRowBinding at local field 2 sets its bit (4 = 1 << 2) and
     * returns true, so a rebind follows; other field ids return false and leave the flags
     * unchanged. The eight handlers below do the same, each with its own bit.
     */
    public final boolean onChangeSwitch(ButtonRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeModeSwitch(ButtonRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAlertSwitch(ButtonRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLimitData(ObservableTextState binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStartDate(IncludedBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeMonthlyData(ObservableTextState binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSmsAlert(IncludedBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTotalData(ObservableTextState binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeUsageAlert(InputItemBindingBase binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the config before setting 0x400 so the next executeBindings reads the new object;
     * notifyPropertyChanged(4) tells observers of variable id 4, and requestRebind schedules the
     * pass. A null config is accepted and binds every field to null or off.
     */
    public void setConfig(CellularDataConfig config) {
        cellularConfig = config;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(CellularViewModel viewModel) {
        // Only stores the reference: it sets no dirty bit and requests no rebind.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change arriving while this pass runs
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CellularDataConfig config = cellularConfig;
        // 0xc00 covers both a new config (0x400) and a full invalidation (0x800), so either one
        // rereads every config value; when neither is set, all locals default to null or false and
        // are not applied.
        long configDirty = dirtyFlags & 0xc00L;
        String alertsms;
        String usageAlert;
        String smsphone;
        String monthlyDataComputed;
        boolean monthlyOn;
        boolean limitOn;
        boolean alertOn;
        boolean monthlyOff;
        boolean hasAlert;
        String limitComputedUnit;
        String monthlyDataComputedUnit;
        String totalDataComputed;
        String startDate;
        String limitComputed;
        String totalDataComputedUnit;
        if (configDirty != 0L) {
            String monthly;
            String dataLimit;
            String alert;
            // With no config every string is null, so all switches read as off and every item
            // value is cleared.
            if (config != null) {
                alertsms = config.getAlertsms();
                monthly = config.getMonthly();
                usageAlert = config.getUsage_alert();
                smsphone = config.getSmsphone();
                dataLimit = config.getData_limit();
                limitComputedUnit = config.getLimit_computed_unit();
                monthlyDataComputedUnit = config.getMonthly_data_computed_unit();
                totalDataComputed = config.getTotal_data_computed();
                startDate = config.getStart_date();
                limitComputed = config.getLimit_computed();
                totalDataComputedUnit = config.getTotal_data_computed_unit();
                alert = config.getAlert();
                monthlyDataComputed = config.getMonthly_data_computed();
            } else {
                monthlyDataComputed = null;
                alertsms = null;
                monthly = null;
                usageAlert = null;
                smsphone = null;
                dataLimit = null;
                limitComputedUnit = null;
                monthlyDataComputedUnit = null;
                totalDataComputed = null;
                startDate = null;
                limitComputed = null;
                totalDataComputedUnit = null;
                alert = null;
            }
            // Switch states are the string "1"; any other text, including null, empty or "true",
            // counts as off.
            if (monthly != null) {
                monthlyOn = monthly.equals("1");
            } else {
                monthlyOn = false;
            }
            if (dataLimit != null) {
                limitOn = dataLimit.equals("1");
            } else {
                limitOn = false;
            }
            // hasAlert depends on whether the alert string has any text at all, while alertOn
            // needs exactly "1"; for alert "0" the first is true and the second false.
            boolean alertEmpty = TextUtils.isEmpty(alert);
            if (alert != null) {
                alertOn = alert.equals("1");
            } else {
                alertOn = false;
            }
            if (configDirty != 0L) {
                dirtyFlags |= alertOn ? 32768L : 16384L;
            }
            monthlyOff = !monthlyOn;
            hasAlert = !alertEmpty;
            if ((dirtyFlags & 0xc00L) != 0L) {
                dirtyFlags |= !alertEmpty ? 8192L : 4096L;
            }
        } else {
            monthlyDataComputed = null;
            alertOn = false;
            monthlyOff = false;
            alertsms = null;
            monthlyOn = false;
            limitOn = false;
            hasAlert = false;
            limitComputedUnit = null;
            usageAlert = null;
            smsphone = null;
            monthlyDataComputedUnit = null;
            totalDataComputed = null;
            startDate = null;
            limitComputed = null;
            totalDataComputedUnit = null;
        }
        // 0x800 is set only by invalidateAll, so the one-time setup below runs on the first pass
        // and after each full invalidation, but not after setConfig alone.
        long initialDirty = dirtyFlags & 0x800L;
        // The unit list is fetched only for that setup pass and shared as options by the three
        // selector inputs.
        List unitList = initialDirty != 0L ? Constant.TimezoneProvider.INSTANCE.getUnitList() : null;
        long bindDirty = dirtyFlags & 0xc00L;
        boolean showAlertSwitch;
        boolean showAlertGroup;
        // Worked case: data_limit "1" with alert "0" gives showAlertSwitch true (alert text
        // present) and showAlertGroup false; alert "1" makes both true; with data_limit not "1"
        // both are false whatever the alert.
        if (bindDirty != 0L) {
            showAlertSwitch = hasAlert ? limitOn : false;
            if (alertOn) {
                showAlertGroup = limitOn;
            } else {
                showAlertGroup = false;
            }
        } else {
            showAlertSwitch = false;
            showAlertGroup = false;
        }
        // Pushes the config into the items: the limit item shows only when the data limit is on,
        // the start date and monthly data items only when monthly is on, and the total data item
        // only when it is off.
        if (bindDirty != 0L) {
            ViewBindKt.setVisible(alertItem.getRoot(), showAlertSwitch);
            alertItem.setChecked(alertOn);
            dataLimitItem.setChecked(limitOn);
            monthlyItem.setChecked(monthlyOn);
            TextViewBindingAdapter.setText(inputAlertMsg, alertsms);
            limitItem.setValue(limitComputed);
            limitItem.setUnit(limitComputedUnit);
            ViewBindKt.setVisible(limitItem.getRoot(), limitOn);
            startDateItem.setValue(startDate);
            ViewBindKt.setVisible(startDateItem.getRoot(), monthlyOn);
            monthlyDataItem.setValue(monthlyDataComputed);
            monthlyDataItem.setUnit(monthlyDataComputedUnit);
            ViewBindKt.setVisible(monthlyDataItem.getRoot(), monthlyOn);
            smsPhoneItem.setValue(smsphone);
            totalDataItem.setValue(totalDataComputed);
            totalDataItem.setUnit(totalDataComputedUnit);
            ViewBindKt.setVisible(totalDataItem.getRoot(), monthlyOff);
            usageAlertItem.setValue(usageAlert);
            ViewBindKt.setVisible(mboundView4, showAlertGroup);
        }
        if (initialDirty != 0L) {
            alertItem.setTitle(getRoot().getResources().getString(R.string.Wa));
            dataLimitItem.setTitle(getRoot().getResources().getString(R.string.c2));
            monthlyItem.setTitle(getRoot().getResources().getString(R.string.B7));
            // Attaches the alert text watcher, so user edits flow back through
            // alertSmsInputTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(inputAlertMsg, null, null, null, alertSmsInputTextAttrChanged);
            limitItem.setTitle(getRoot().getResources().getString(R.string.od));
            // setBindingInverseListener removes the listener passed as old and adds the new one,
            // so the same listener is not registered twice on a later setup pass.
            ViewDataBinding.setBindingInverseListener(limitItem, oldLimitInputValueAttrChanged, limitInputValueAttrChanged);
            limitItem.setOptions(unitList);
            limitItem.setSelectorTitle(getRoot().getResources().getString(R.string.Sd));
            startDateItem.setTitle(getRoot().getResources().getString(R.string.ib));
            ViewDataBinding.setBindingInverseListener(startDateItem, oldStartDateInputValueAttrChanged, startDateInputValueAttrChanged);
            monthlyDataItem.setTitle(getRoot().getResources().getString(R.string.D7));
            ViewDataBinding.setBindingInverseListener(monthlyDataItem, oldMonthlyDataInputValueAttrChanged, monthlyDataInputValueAttrChanged);
            monthlyDataItem.setOptions(unitList);
            monthlyDataItem.setSelectorTitle(getRoot().getResources().getString(R.string.Sd));
            smsPhoneItem.setTitle(getRoot().getResources().getString(R.string.V8));
            ViewDataBinding.setBindingInverseListener(smsPhoneItem, oldSmsPhoneInputValueAttrChanged, smsPhoneInputValueAttrChanged);
            totalDataItem.setTitle(getRoot().getResources().getString(R.string.qd));
            ViewDataBinding.setBindingInverseListener(totalDataItem, oldTotalDataInputValueAttrChanged, totalDataInputValueAttrChanged);
            totalDataItem.setOptions(unitList);
            totalDataItem.setSelectorTitle(getRoot().getResources().getString(R.string.Sd));
            usageAlertItem.setTitle(getRoot().getResources().getString(R.string.ge));
            ViewDataBinding.setBindingInverseListener(usageAlertItem, oldUsageAlertInputValueAttrChanged, usageAlertInputValueAttrChanged);
            usageAlertItem.setSuffix("%");
        }
        // Recording what was just registered lets the next setup pass remove exactly these
        // listeners.
        if (initialDirty != 0L) {
            oldLimitInputValueAttrChanged = limitInputValueAttrChanged;
            oldStartDateInputValueAttrChanged = startDateInputValueAttrChanged;
            oldMonthlyDataInputValueAttrChanged = monthlyDataInputValueAttrChanged;
            oldSmsPhoneInputValueAttrChanged = smsPhoneInputValueAttrChanged;
            oldTotalDataInputValueAttrChanged = totalDataInputValueAttrChanged;
            oldUsageAlertInputValueAttrChanged = usageAlertInputValueAttrChanged;
        }
        // Each included binding runs its own pending bindings after this pass has set its values,
        // so the values set above reach their views during this pass.
        ViewDataBinding.executeBindingsOn(monthlyItem);
        ViewDataBinding.executeBindingsOn(startDateItem);
        ViewDataBinding.executeBindingsOn(totalDataItem);
        ViewDataBinding.executeBindingsOn(monthlyDataItem);
        ViewDataBinding.executeBindingsOn(dataLimitItem);
        ViewDataBinding.executeBindingsOn(limitItem);
        ViewDataBinding.executeBindingsOn(alertItem);
        ViewDataBinding.executeBindingsOn(usageAlertItem);
        ViewDataBinding.executeBindingsOn(smsPhoneItem);
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding or any of the nine included bindings still has work to do; the
        // flag check is locked like every other access to mDirtyFlags.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (monthlyItem.hasPendingBindings()) {
            return true;
        }
        if (startDateItem.hasPendingBindings()) {
            return true;
        }
        if (totalDataItem.hasPendingBindings()) {
            return true;
        }
        if (monthlyDataItem.hasPendingBindings()) {
            return true;
        }
        if (dataLimitItem.hasPendingBindings()) {
            return true;
        }
        if (limitItem.hasPendingBindings()) {
            return true;
        }
        if (alertItem.hasPendingBindings()) {
            return true;
        }
        if (usageAlertItem.hasPendingBindings()) {
            return true;
        }
        if (smsPhoneItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 0x800, dropping any pending child bits, because the full
            // pass rewrites every item anyway; each included binding is invalidated too before the
            // rebind is requested.
            mDirtyFlags = 2048L;
        }
        monthlyItem.invalidateAll();
        startDateItem.invalidateAll();
        totalDataItem.invalidateAll();
        monthlyDataItem.invalidateAll();
        dataLimitItem.invalidateAll();
        limitItem.invalidateAll();
        alertItem.invalidateAll();
        usageAlertItem.invalidateAll();
        smsPhoneItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed local field to its handler; the cast assumes the object registered at
        // that id has the listed type, and unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeStartDate((IncludedBinding) object, fieldId);
            case 1:
                return onChangeMonthlyData((ObservableTextState) object, fieldId);
            case 2:
                return onChangeSwitch((ButtonRowBinding) object, fieldId);
            case 3:
                return onChangeLimitData((ObservableTextState) object, fieldId);
            case 4:
                return onChangeUsageAlert((InputItemBindingBase) object, fieldId);
            case 5:
                return onChangeModeSwitch((ButtonRowBinding) object, fieldId);
            case 6:
                return onChangeSmsAlert((IncludedBinding) object, fieldId);
            case 7:
                return onChangeAlertSwitch((ButtonRowBinding) object, fieldId);
            case 8:
                return onChangeTotalData((ObservableTextState) object, fieldId);
            default:
                return false;
        }
    }
}
