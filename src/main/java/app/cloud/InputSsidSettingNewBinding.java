/*
 * Binds one band's block in the Wi-Fi form; its views, found by id into slots 1 to 9, live in the
 * WirelessItemBinding superclass. Four setters each store a value, set a dirty bit (item 0x2,
 * title 0x4, status visibility 0x8, selection 0x10) and schedule a rebind, while invalidateAll
 * sets 0x1. executeBindings tests each block against its own bit or'd with 0x1. A full pass
 * therefore refreshes everything, and a single setter refreshes only its view. Two inverse
 * listeners write the typed name and password back into the bound item.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvonia.cloud.data.WirelessItem;
import com.alvonia.cloud.ui.view.ViewBindKt;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.input_ssid_setting_new, built by the binder mapper. The page sets the band's
 * title (ssid), its wireless item (name, password, enable and hide switches), whether the status
 * line shows (visible) and whether the block is marked selected.
 */
public class InputSsidSettingNewBinding extends WirelessItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.switch_enable, 3);
        sViewsWithIds.put(R.id.input_ssid, 4);
        sViewsWithIds.put(R.id.input_ssid_pwd, 5);
        sViewsWithIds.put(R.id.btn_pwd, 6);
        sViewsWithIds.put(R.id.switch_hidden, 7);
        sViewsWithIds.put(R.id.status_view, 8);
        sViewsWithIds.put(R.id.btn_advanced, 9);
    }

    @NonNull
    public final FrameLayout mboundView0;
    /** Two-way binding: writes the typed name into the bound network, if there is one. */
    public InverseBindingListener ssidAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            WirelessItem item = wirelessItem;
            if (item != null) {
                item.setSsid(TextViewBindingAdapter.getTextString(inputSsid));
            }
        }
    };
    /** Two-way binding: writes the typed password into the bound network, as its key. */
    public InverseBindingListener keyAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            WirelessItem item = wirelessItem;
            if (item != null) {
                item.setKey(TextViewBindingAdapter.getTextString(inputSsidPwd));
            }
        }
    };
    public long mDirtyFlags = -1L;

    public InputSsidSettingNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root FrameLayout and the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private InputSsidSettingNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order, so each index
        // must match the view expected at that position.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[6], (SwitchCompat) bindings[3], (SwitchCompat) bindings[7], (AppCompatEditText) bindings[5], (AppCompatEditText) bindings[4], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9]);
        this.mboundView0 = (FrameLayout) bindings[0];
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
        // Values arrive through the typed setters below, so no id is accepted here.
        return false;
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
        // 0x5 means the title bit or a full pass; a null title shows as empty text.
        if ((dirtyFlags & 0x5L) != 0) {
            tvTitle.setText(ssid);
        }
        // Read once for this pass; with no item, the rows keep whatever they showed.
        WirelessItem item = wirelessItem;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // The item fills the rows; a disabled flag of 1 turns the band off, hidden 1 hides it.
            TextViewBindingAdapter.setText(inputSsid, item.getSsid());
            TextViewBindingAdapter.setText(inputSsidPwd, item.getKey());
            switchEnable.setChecked(item.getDisabled() == null || item.getDisabled() != 1);
            switchHidden.setChecked(item.getHidden() != null && item.getHidden() == 1);
        }
        // Watchers are attached on full passes only. On the first pass the rows are filled just
        // before, so the initial fill does not reach the item through them.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputSsid, null, null, null, ssidAttrChanged);
            TextViewBindingAdapter.setTextWatcher(inputSsidPwd, null, null, null, keyAttrChanged);
        }
        // safeUnbox turns a null flag into false, so the status line stays hidden and the block
        // unselected until the page sets true.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindKt.setVisible(statusView, safeUnbox(visible));
        }
        // For example, setSelected(true) alone leaves flags 0x10, which passes 0x11 but none of
        // the other tests, so only the selected state changes.
        if ((dirtyFlags & 0x11L) != 0) {
            rootLayout.setSelected(safeUnbox(selected));
        }
    }

    @Override
    public void setItem(@Nullable WirelessItem value) {
        // Replacing the item changes where later typing goes at once, since the listeners read
        // this field when they fire; the rows refill on the next pass.
        this.wirelessItem = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Setters do not notify observers; the rebind is their only effect beyond storing the
        // value.
        requestRebind();
    }

    @Override
    public void setSsid(@Nullable String value) {
        this.ssid = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean value) {
        this.visible = value;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean value) {
        this.selected = value;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }
}
