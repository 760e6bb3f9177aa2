/*
 * Binds one Wi-Fi network, a WirelessItem, to the SSID edit page: five switch rows, the SSID block
 * and the VLAN input. Two dirty bits drive executeBindings. Bit 0x1 comes from invalidateAll; it
 * writes the row titles and installs the VLAN inverse listener. Bit 0x2 comes from
 * setWirelessItem; it pushes the item's values into the rows, and either bit passes the item to
 * the SSID block. The VLAN row is two-way, with edits flowing back into the same item through
 * vlanChanged, and all seven includes are contained.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.WirelessItem;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_wifi_ssid, built by the binder mapper.
 */
public class ActivityWifiSsidBinding extends ActivitySsidSettingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 hosts six includes at slots 3 to 7 and 9, while slot 2, the isolation group,
        // hosts one more switch at slot 8, so slot 8 sits inside slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"item_mode_switch_new", "layout_ssid_setting", "item_mode_switch_new", "item_mode_switch_new", "item_mode_switch_new", "item_input_horizontal"}, new int[]{3, 4, 5, 6, 7, 9}, new int[]{R.layout.item_mode_switch_new, R.layout.layout_ssid_setting, R.layout.item_mode_switch_new, R.layout.item_mode_switch_new, R.layout.item_mode_switch_new, R.layout.item_input_horizontal});
        sIncludes.setIncludes(2, new String[]{"item_mode_switch_new"}, new int[]{8}, new int[]{R.layout.item_mode_switch_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_delete, 10);
        sViewsWithIds.put(R.id.btn_save, 11);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * The inverse listener installed on the VLAN row by the last full pass; it is null until that
     * first pass runs.
     */
    public InverseBindingListener vlanListener;
    /**
     * Two-way binding: writes the typed VLAN back into the network, which the page saves. An edit
     * made while no network is bound is not stored anywhere.
     */
    public ViewDataBinding.PropertyChangedInverseListener vlanChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = layoutVlan.getThirdValue();
            // The field is read when the change happens, so an edit goes to whichever item is
            // bound at that moment, not the one bound when the listener was made.
            WirelessItem item = mWirelessItem;
            if (item != null) {
                item.setVlan(value);
            }
        }
    };
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x1;
     * setWirelessItem later adds 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActivityWifiSsidBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityWifiSsidBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots are cast to the switch, SSID, credential, text and button types the parent
        // constructor expects, following the include order in sIncludes.
        super(bindingComponent, root, 0, (BindableSwitch) bindings[3], (LayoutSsidSettingBinding) bindings[4], (BindableSwitch) bindings[5], (BindableSwitch) bindings[6], (BindableSwitch) bindings[7], (LinearLayout) bindings[2], (BindableSwitch) bindings[8], (CredentialsBinding) bindings[9], (AppCompatTextView) bindings[10], (AppCompatButton) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        // The group hosting the extra switch also carried a mapping tag, which is cleared here.
        this.groupSsidIsolate.setTag(null);
        // All seven includes are contained, so invalidation, flushing and the lifecycle owner
        // reach each of them.
        setContainedBinding(this.layoutEnable);
        setContainedBinding(this.layoutSsid);
        setContainedBinding(this.layoutHidden);
        setContainedBinding(this.layoutIsolate);
        setContainedBinding(this.layoutSmartConnect);
        setContainedBinding(this.layoutSsidIsolate);
        setContainedBinding(this.layoutVlan);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x1, so a pending 0x2 is dropped; that is harmless because
            // the 0x3 mask still binds the item on this pass.
            mDirtyFlags = 0x1L;
        }
        layoutEnable.invalidateAll();
        layoutSsid.invalidateAll();
        layoutHidden.invalidateAll();
        layoutIsolate.invalidateAll();
        layoutSmartConnect.invalidateAll();
        layoutSsidIsolate.invalidateAll();
        layoutVlan.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return layoutEnable.hasPendingBindings() || layoutSsid.hasPendingBindings() || layoutHidden.hasPendingBindings() || layoutIsolate.hasPendingBindings() || layoutSmartConnect.hasPendingBindings() || layoutSsidIsolate.hasPendingBindings() || layoutVlan.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (61 == variableId) {
            // The cast throws ClassCastException if id 61 arrives with anything other than a
            // WirelessItem or null.
            setWirelessItem((WirelessItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setWirelessItem(@Nullable WirelessItem wirelessItem) {
        // The item is stored before the flag is raised, so the pass that the flag triggers reads
        // the new item.
        this.mWirelessItem = wirelessItem;
        synchronized (this) {
            // ORs in 0x2 so that a pending full pass (0x1) is kept.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear of id 61 before the rebind is scheduled.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutEnable.setLifecycleOwner(lifecycleOwner);
        layoutSsid.setLifecycleOwner(lifecycleOwner);
        layoutHidden.setLifecycleOwner(lifecycleOwner);
        layoutIsolate.setLifecycleOwner(lifecycleOwner);
        layoutSmartConnect.setLifecycleOwner(lifecycleOwner);
        layoutSsidIsolate.setLifecycleOwner(lifecycleOwner);
        layoutVlan.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses a single item even if setWirelessItem runs meanwhile.
        WirelessItem item = mWirelessItem;
        if ((dirtyFlags & 0x1L) != 0) {
            Resources res = getRoot().getResources();
            layoutEnable.setTitle(res.getString(R.string.ssid_enable));
            layoutHidden.setTitle(res.getString(R.string.ssid_hidden));
            layoutIsolate.setTitle(res.getString(R.string.ssid_isolate));
            layoutSmartConnect.setTitle(res.getString(R.string.ssid_smart_connect));
            layoutSsidIsolate.setTitle(res.getString(R.string.ssid_isolate_between));
            layoutVlan.setSecondValue(res.getString(R.string.ssid_vlan));
            // The previous listener is passed as the old one, so it is replaced on the VLAN row
            // rather than added alongside.
            ViewDataBinding.setBindingInverseListener(layoutVlan, vlanListener, vlanChanged);
        }
        // Mask 0x3 covers both bits, so the SSID block gets the item on the first pass and on
        // every later setWirelessItem, including a null one.
        if ((dirtyFlags & 0x3L) != 0) {
            layoutSsid.setWirelessItem(item);
        }
        // With a null item the switch rows and the VLAN text keep what they last showed; only the
        // SSID block receives null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // A disabled flag of 1 turns the network off; the other switches hold "1" when on.
            layoutEnable.setChecked(item.getDisabled() == null || item.getDisabled() != 1);
            // Example: a disabled value of null or 0 gives an enabled row and 1 a disabled one,
            // while a hidden value of null or 0 leaves the row unchecked and 1 checks it.
            layoutHidden.setChecked(item.getHidden() != null && item.getHidden() == 1);
            layoutIsolate.setChecked("1".equals(item.getIsolate()));
            layoutSmartConnect.setChecked("1".equals(item.getSmart_connect()));
            layoutSsidIsolate.setChecked("1".equals(item.getSsid_isolate()));
            layoutVlan.setThirdValue(item.getVlan());
        }
        // Keeps the listener just installed, so a later full rebind hands it over as the old one.
        if ((dirtyFlags & 0x1L) != 0) {
            vlanListener = vlanChanged;
        }
        // Children flush after every value is set, so they show this pass's titles, checks and
        // item together.
        executeBindingsOn(layoutEnable);
        executeBindingsOn(layoutSsid);
        executeBindingsOn(layoutHidden);
        executeBindingsOn(layoutIsolate);
        executeBindingsOn(layoutSmartConnect);
        executeBindingsOn(layoutSsidIsolate);
        executeBindingsOn(layoutVlan);
    }
}
