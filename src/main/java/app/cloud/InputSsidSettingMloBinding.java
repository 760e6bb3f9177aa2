/*
 * Binds the multi-link network form: eight views found by id into slots 1 to 8, with no includes.
 * setItem stores the network and schedules a rebind, and executeBindings copies its name, password
 * and two flags into the fields and switches. Two inverse listeners are attached on the first full
 * pass. From then on they carry every edit of the name and password fields back into whichever
 * network is bound at that moment.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloud.data.WirelessItem;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.input_ssid_setting_mlo, built by the binder mapper: the multi-link network's
 * rows, with the list of bands it joins. The network (setItem) fills the rows, and what is typed as
 * its name and password goes back into it. Dirty bits: 0x1 a full rebind, 0x2 the network.
 */
public class InputSsidSettingMloBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.switch_enable, 2);
        sViewsWithIds.put(R.id.input_ssid, 3);
        sViewsWithIds.put(R.id.input_ssid_pwd, 4);
        sViewsWithIds.put(R.id.btn_pwd, 5);
        sViewsWithIds.put(R.id.switch_hidden, 6);
        sViewsWithIds.put(R.id.rv_bands, 7);
        sViewsWithIds.put(R.id.btn_advanced, 8);
    }
    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final SwitchCompat switchEnable;

    @NonNull
    public final AppCompatEditText inputSsid;

    @NonNull
    public final AppCompatEditText inputSsidPwd;

    @NonNull
    public final AppCompatImageView btnPwd;

    @NonNull
    public final SwitchCompat switchHidden;

    @NonNull
    public final RecyclerView rvBands;

    @NonNull
    public final AppCompatTextView btnAdvanced;

    @NonNull
    public final LinearLayout mboundView0;
    /** The multi-link network shown; null until the page hands it one. */
    @Nullable
    public WirelessItem wirelessItem;
    /** Two-way binding: writes the typed name into the network. */
    public InverseBindingListener ssidAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            WirelessItem item = wirelessItem;
            if (item != null) {
                item.setSsid(TextViewBindingAdapter.getTextString(inputSsid));
            }
        }
    };
    /** Two-way binding: writes the typed password into the network. */
    public InverseBindingListener keyAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            WirelessItem item = wirelessItem;
            if (item != null) {
                item.setKey(TextViewBindingAdapter.getTextString(inputSsidPwd));
            }
        }
    };
    /**
     * Every bit is set until the constructor's invalidateAll reduces it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public InputSsidSettingMloBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private InputSsidSettingMloBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (AppCompatTextView) bindings[1];
        this.switchEnable = (SwitchCompat) bindings[2];
        this.inputSsid = (AppCompatEditText) bindings[3];
        this.inputSsidPwd = (AppCompatEditText) bindings[4];
        this.btnPwd = (AppCompatImageView) bindings[5];
        this.switchHidden = (SwitchCompat) bindings[6];
        this.rvBands = (RecyclerView) bindings[7];
        this.btnAdvanced = (AppCompatTextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The network comes in through setItem rather than as a declared variable, so every id is
        // rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Does not notify observers; only this binding's next pass sees the new network.
     */
    public void setItem(@Nullable WirelessItem value) {
        this.wirelessItem = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // A second setItem before the frame only replaces the reference, so the single pass binds
        // the latest one.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a setItem during the pass affects only the next one; a null item leaves
        // the fields as they were.
        WirelessItem item = wirelessItem;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // A disabled flag of 1 turns the network off, hidden 1 hides it.
            TextViewBindingAdapter.setText(inputSsid, item.getSsid());
            TextViewBindingAdapter.setText(inputSsidPwd, item.getKey());
            // For example, disabled null or 0 checks the enable switch and 1 clears it; hidden
            // null or 0 leaves the hidden switch off.
            switchEnable.setChecked(item.getDisabled() == null || item.getDisabled() != 1);
            // The switches are only set from the item, and no listener writes a toggle back to it.
            switchHidden.setChecked(item.getHidden() != null && item.getHidden() == 1);
        }
        // Watchers go on only with the full-rebind bit, and setTextWatcher replaces any watcher
        // from an earlier full pass. On the first pass the fields are filled just before, so that
        // initial fill is not echoed back into the item.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputSsid, null, null, null, ssidAttrChanged);
            TextViewBindingAdapter.setTextWatcher(inputSsidPwd, null, null, null, keyAttrChanged);
        }
    }
}
