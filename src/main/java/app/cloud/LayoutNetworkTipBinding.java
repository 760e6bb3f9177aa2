/*
 * Finds the tip layout's header text by id and passes it to the superclass constructor, keeping
 * only the root here. A pass is requested once the binding is built. executeBindings only clears
 * mDirtyFlags, since no variable exists.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for layout_network_tip. No variables are bound.
 */
public class LayoutNetworkTipBinding extends BS {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds one entry: header_text at slot 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text, 1);
    }

    public final LinearLayout mboundView0;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public LayoutNetworkTipBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the header at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutNetworkTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header view is cast inside the super call's arguments because nothing may run before
        // super; slot 1 must hold an AppCompatTextView.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1, so hasPendingBindings is true until the first pass.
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
        // Every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock hasPendingBindings reads it with, so once the pass
        // is done it reports nothing pending.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
