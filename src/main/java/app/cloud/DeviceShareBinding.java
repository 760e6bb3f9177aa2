/*
 * Binds the device share layout, whose root LinearLayout holds a ConstraintLayout that includes
 * view_progress. The static tables assign eight slots. The constructor passes the typed views to
 * DataBindingBaseAlt and clears the binding tags on the views it owns. The included progress
 * binding is the only observed field. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all forward to that child, while this binding itself sets no view values.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

public class DeviceShareBinding extends DataBindingBaseAlt {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include belongs to slot 1, the ConstraintLayout, not to the root, and the included
        // binding fills slot 4.
        sIncludes.setIncludes(1, new String[]{"view_progress"},
                new int[]{4}, new int[]{R.layout.view_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.M2, 3);
        sViewsWithIds.put(R.id.K9, 5);
        sViewsWithIds.put(R.id.q7, 6);
        sViewsWithIds.put(R.id.P, 7);
    }
    @NonNull
    public final LinearLayout shareContainer;
    @NonNull
    public final ConstraintLayout shareLayout;

    /**
     * All bits set at construction keeps hasPendingBindings true; invalidateAll narrows it to 0x2
     * and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public DeviceShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DeviceShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 maps localFieldId 0 to progress. Slot 3 is wrapped by BindingHelper.bind
        // only when mapBindings found a view for it.
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[7]
                , bindings[3] != null ? BindingHelper.bind((View) bindings[3]) : null
                , (ProgressBinding) bindings[4]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[2]
                , (RecyclerView) bindings[5]
        );
        // Registering progress as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.progress);
        this.shareContainer = (LinearLayout) bindings[0];
        this.shareContainer.setTag(null);
        this.shareLayout = (ConstraintLayout) bindings[1];
        this.shareLayout.setTag(null);
        // shareUser's tag is cleared too, so only the root keeps a binding tag once setRootTag
        // runs.
        this.shareUser.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProgressDirty((ProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onProgressDirty(ProgressBinding Progress, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child executes, so a change arriving
            // during execution marks the binding dirty again.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(progress);
    }

    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): null
    flag mapping end*/
}
