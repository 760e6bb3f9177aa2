/*
 * Concrete binding for the item_info_checked row, which exposes its check box through a field so a
 * screen can read its state. No values are bound: setVariable accepts nothing, and a pass only
 * clears the dirty flag that the constructor set. The check box is found by its resource id rather
 * than by a binding tag.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Built by the mapper for item_info_checked. The quick setup's time zone step reads its check box;
 * no screen sets a variable.
 */
public class ItemInfoCheckedBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The id table maps a view's resource id to a slot in the bindings array. mapBindings uses
        // it for views that carry no binding tag.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the slot the constructor reads into cbAutoUpgrade.
        sViewsWithIds.put(com.alvonia.cloudapp.R.id.cb_auto_upgrade, 1);
    }

    public final LinearLayout mboundView0;
    public final CheckBox cbAutoUpgrade;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public ItemInfoCheckedBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 for the root, slot 1 for the check box found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemInfoCheckedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The check box is found by id, not by a binding tag, so there is no tag to clear and its
        // tag is left as it is.
        this.cbAutoUpgrade = (CheckBox) bindings[1];
        setRootTag(root);
        // Sets only the full-rebind bit, so hasPendingBindings is true until the first pass clears
        // it.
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
        // No variables exist, so every id is reported as unhandled and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
