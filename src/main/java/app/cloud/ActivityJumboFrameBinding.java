/*
 * Fills ContentBinding with two included rows from the jumbo frame layout. mContent gets the jumbo
 * frame title; mToolbar gets the frame size title and an option list. Those texts are set on the
 * first pass after invalidateAll, and every pass then runs both rows' own pending bindings. The
 * rows are also invalidated, checked for pending work and given the lifecycle owner together with
 * this binding.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_jumbo_frame: the jumbo frame switch and the frame size.
 * No variables are bound.
 */
public class ActivityJumboFrameBinding extends ContentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;

    static {
        // Three slots: the root at 0, then the two included rows at 1 and 2, both placed inside
        // the root by setIncludes(0, …).
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"item_mode_switch_new", "item_input_selection_horizontal"}, new int[] {1, 2}, new int[] {R.layout.item_mode_switch_new, R.layout.item_input_selection_horizontal});
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityJumboFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityJumboFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is passed before index 1 to match ContentBinding's parameter order.
        super(bindingComponent, root, 0, (BindableInput) bindings[2], (BindableSwitch) bindings[1]);
        setContainedBinding(this.mContent);
        setContainedBinding(this.mToolbar);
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
        mContent.invalidateAll();
        // Both rows are invalidated too, so they also rebind fully on the next pass.
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either row counts as pending here.
        if (mContent.hasPendingBindings()) {
            return true;
        }
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mContent.setLifecycleOwner(lifecycleOwner);
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a change flagged while this pass runs
        // is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            mContent.setTitle(getRoot().getResources().getString(R.string.jumbo_frame));
            mToolbar.setTitle(getRoot().getResources().getString(R.string.jumbo_frame_size));
            // The frame sizes to choose from: codes 2 to 11, shown as 2k to 15k.
            mToolbar.setOptions(OptionLists.bandwidthOptions);
        }
        // The rows' own pending bindings run after their titles and options were handed to them
        // above.
        executeBindingsOn(mContent);
        executeBindingsOn(mToolbar);
    }
}
