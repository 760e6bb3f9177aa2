/*
 * Binds the SSID form two ways to a WirelessItem: executeBindings writes the item's SSID and key
 * into the two edit fields, and text watchers write edits back through setSsid and setKey.
 * setWirelessItem, or setVariable with id 64, stores the item, sets bit 0x2 and requests a pass;
 * invalidateAll sets bit 0x1, which also attaches the watchers. The remaining form views are
 * mapped by id into slots 1 to 11 for the page to use directly. The item is changed in place by
 * edits; while it is null, edits are dropped and the fields' text is set to null.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.Nullable;

import com.alvonia.cloud.data.WirelessItem;

import com.alvonia.cloud.ui.view.SelectionView;
import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for layout_ssid_setting: the SSID form's bands, name, encryption and password
 * rows, which the SSID page reads by id. The page's network (64) fills the name and password, and
 * what is typed there goes back into it, which the page saves.
 */
public class LayoutSsidSettingBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices must match the casts below; 3 and 7 are the edit fields the two-way binding reads
     * and fills.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_band, 1);
        sViewsWithIds.put(R.id.band_list, 2);
        sViewsWithIds.put(R.id.input_ssid, 3);
        sViewsWithIds.put(R.id.select_encryption, 4);
        sViewsWithIds.put(R.id.layout_pwd, 5);
        sViewsWithIds.put(R.id.layout_pwd_input, 6);
        sViewsWithIds.put(R.id.input_ssid_pwd, 7);
        sViewsWithIds.put(R.id.btn_pwd, 8);
        sViewsWithIds.put(R.id.layout_pwd_tips, 9);
        sViewsWithIds.put(R.id.tips_psk, 10);
        sViewsWithIds.put(R.id.tips_psk3, 11);
    }

    public final LinearLayout mboundView0;
    public final LinearLayout layoutBand;
    public final RecyclerView bandList;
    public final AppCompatEditText inputSsid;
    public final SelectionView selectEncryption;
    public final LinearLayout layoutPwd;
    public final LinearLayout layoutPwdInput;
    public final AppCompatEditText inputSsidPwd;
    public final AppCompatImageView btnPwd;
    public final LinearLayout layoutPwdTips;
    public final AppCompatTextView tipsPsk;
    public final AppCompatTextView tipsPsk3;
    /** Bit 0x1: a full rebind; 0x2 the network. */
    public long mDirtyFlags = -1L;
    /**
     * Null until setWirelessItem runs; every read checks for null first.
     */
    @Nullable
    public WirelessItem mWirelessItem;

    /** Two-way binding: an edit of the name or the password is written back into the network. */
    public final InverseBindingListener ssidAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // With no item, the edit is dropped: the text stays in the field but is written
            // nowhere.
            if (mWirelessItem != null) {
                // getTextString reads the field's full current text, so each change replaces the
                // whole SSID rather than appending to it.
                mWirelessItem.setSsid(TextViewBindingAdapter.getTextString(inputSsid));
            }
        }
    };
    /**
     * The password counterpart of ssidAttrChanged, reading inputSsidPwd and writing through
     * setKey.
     */
    public final InverseBindingListener keyAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mWirelessItem != null) {
                mWirelessItem.setKey(TextViewBindingAdapter.getTextString(inputSsidPwd));
            }
        }
    };

    public LayoutSsidSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root plus ids 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LayoutSsidSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutBand = (LinearLayout) bindings[1];
        this.bandList = (RecyclerView) bindings[2];
        this.inputSsid = (AppCompatEditText) bindings[3];
        this.selectEncryption = (SelectionView) bindings[4];
        this.layoutPwd = (LinearLayout) bindings[5];
        this.layoutPwdInput = (LinearLayout) bindings[6];
        this.inputSsidPwd = (AppCompatEditText) bindings[7];
        this.btnPwd = (AppCompatImageView) bindings[8];
        this.layoutPwdTips = (LinearLayout) bindings[9];
        this.tipsPsk = (AppCompatTextView) bindings[10];
        this.tipsPsk3 = (AppCompatTextView) bindings[11];
        setRootTag(root);
        // Sets only 0x1, but the first pass still fills both fields through the 0x3 mask, using
        // mWirelessItem, which is null at that point, and attaches the watchers.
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
    public boolean setVariable(int variableId, Object variable) {
        // 64 is the only id this binding accepts; any other returns false, so a caller can tell
        // the variable was not taken.
        if (64 == variableId) {
            setWirelessItem((WirelessItem) variable);
            return true;
        }
        return false;
    }

    public void setWirelessItem(@Nullable WirelessItem wirelessItem) {
        // The field is set before the flag; executeBindings reads it only after taking the flags,
        // so a pass that sees bit 0x2 also sees the new item.
        this.mWirelessItem = wirelessItem;
        synchronized (this) {
            // ORs in 0x2 instead of assigning, so a pending full rebind (0x1) is kept when the
            // item arrives before the first pass.
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks registered on this binding that variable 64 changed.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a set that arrives during the
            // pass marks the flag again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WirelessItem item = mWirelessItem;
        // Either bit refills the fields. For example, flags 0x2 after setWirelessItem refill both
        // fields but skip the watchers, while flags 0x1 do both.
        if ((dirtyFlags & 0x3L) != 0) {
            // Setting the text fires watchers attached in an earlier pass, and they write the text
            // back into the item.
            TextViewBindingAdapter.setText(inputSsid, item != null ? item.getSsid() : null);
            TextViewBindingAdapter.setText(inputSsidPwd, item != null ? item.getKey() : null);
        }
        // Watchers are attached only on a full rebind; setTextWatcher replaces the watcher it
        // added before on each field, so repeated full passes do not stack them.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputSsid, null, null, null, ssidAttrChanged);
            TextViewBindingAdapter.setTextWatcher(inputSsidPwd, null, null, null, keyAttrChanged);
        }
    }
}
