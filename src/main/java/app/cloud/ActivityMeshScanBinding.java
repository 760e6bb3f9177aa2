/*
 * Wraps activity_mesh_scan for ListLayoutBinding. mapBindings walks the tree into a ten-slot
 * array, with the root at 0 and nine ids at 1 to 9, and the private constructor casts each slot
 * and passes it up. No variables are bound, so the dirty flags only track whether a rebind is
 * pending.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_mesh_scan. No variables are bound.
 */
public class ActivityMeshScanBinding extends ListLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must agree with the casts in the private constructor and with the
        // count of 10 given to mapBindings, which is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.icon_start, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.icon_end, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.empty_text, 8);
        sViewsWithIds.put(R.id.footer_text, 9);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityMeshScanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityMeshScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ListLayoutBinding's parameter order, not slot order: title_text from
        // slot 3 comes second, icon_start from slot 2 fifth, and empty_text from slot 8 comes
        // before recycler_view from slot 7.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[3], (ProgressBar) bindings[4], (ConstraintLayout) bindings[6], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[8], (RecyclerView) bindings[7], (AppCompatTextView) bindings[9]);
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is set on the views; the method only clears the pending state so hasPendingBindings
     * turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
