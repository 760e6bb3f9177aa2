/*
 * Holds the root LinearLayout and the mode text view of one band row, and runs the data-binding
 * cycle with nothing bound. The static block maps R.id.mode_text to slot 1, so mapBindings finds
 * that view by its id, while it finds the root at slot 0 by its binding tag. The constructor
 * stores both views and clears only the root's tag. It then tags the root with this binding and
 * schedules a rebind that just resets mDirtyFlags.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for item_wifi_band: a band of the Wi-Fi page's MLO band list, whose text
 * ModeTextViewHolder fills. No variables.
 */
public class ItemWifiBandBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must stay below the array size 2 passed to mapBindings below.
        sViewsWithIds.put(R.id.mode_text, 1);
    }

    public final LinearLayout mboundView0;
    public final AppCompatTextView modeText;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public ItemWifiBandBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 for the tagged root, index 1 for the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemWifiBandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Found by id, not by a binding tag, so its tag is left as it is.
        this.modeText = (AppCompatTextView) bindings[1];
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

    public static ItemWifiBandBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached; the adapter adds the root view.
        return (ItemWifiBandBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_wifi_band, null, false, BindingScope.getDefaultComponent());
    }
}
