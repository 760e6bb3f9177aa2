/*
 * Concrete binding of the dialog frame. mapBindings collects the root and three views by id into
 * an array, the private constructor passes them to HomeFrameBinding, and ToolbarBinding.bind wraps
 * the toolbar include. No variable is accepted, so the dirty flags only track whether a rebind is
 * pending, and executeBindings writes nothing to the views.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.base_dialog_activity, built by the binder mapper: the frame of the bottom
 * sheet pages (HomeFrameBinding), with the sheet's own part bound as a ToolbarBinding.
 */
public class BaseDialogActivityBinding extends HomeFrameBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Slot 0 is the root, which is why
        // mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_frame, 1);
        sViewsWithIds.put(R.id.content_frame, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    @NonNull
    public final FrameLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to bit 0, and
     * executeBindings clears it to 0, which makes hasPendingBindings false.
     */
    public long mDirtyFlags = -1L;

    public BaseDialogActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BaseDialogActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots follow the table above: 3 is the toolbar, then 2 (content_frame) is passed before
        // 1 (overlay_frame).
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], ToolbarBinding.bind((View) bindings[3]),
                (FrameLayout) bindings[2], (FrameLayout) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings read from this view. setRootTag then records this
        // binding on the root so it can be found again from the view.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
