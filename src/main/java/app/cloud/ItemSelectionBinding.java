/*
 * Holds one option row of a selection sheet: the root, a name text and a check image, found by id
 * and kept in public fields. No variables are bound. The caller sets the name and shows or hides
 * the check through those fields. inflate creates the row without a parent using the default
 * component from BindingScope. Passes started by the constructor or invalidateAll only clear the
 * full-rebind bit.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for item_selection: one option of a selection sheet, with the check mark of
 * the chosen one.
 */
public class ItemSelectionBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 becomes tvName and slot 2 ivCheck, matching the constructor; the size 3 given to
        // mapBindings adds slot 0 for the root.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.iv_check, 2);
    }

    public final LinearLayout mboundView0;
    public final AppCompatTextView tvName;
    public final AppCompatImageView ivCheck;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public static ItemSelectionBinding inflate(LayoutInflater inflater) {
        // Not attached and with no parent, so the root's layout params are the ones the caller
        // gives when adding getRoot() to its list.
        return (ItemSelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_selection, null, false, BindingScope.getDefaultComponent());
    }

    public ItemSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; tvName and ivCheck keep theirs.
        this.mboundView0.setTag(null);
        this.tvName = (AppCompatTextView) bindings[1];
        this.ivCheck = (AppCompatImageView) bindings[2];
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the row reads no variable.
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
