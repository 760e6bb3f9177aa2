/*
 * Concrete data binding for a layout with one included progress layout. The static tables tell
 * mapBindings which of seven slots each view fills, and the constructor hands those views to
 * MeshUplinkBinding. mDirtyFlags records pending work: invalidateAll and changes in the included
 * binding set its bits, and executeBindings clears them and runs the included binding.
 * hasPendingBindings reports pending work on either side.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

public class ProgressLayoutBinding extends MeshUplinkBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS;

    @NonNull
    public final LinearLayout layoutRoot;

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        // Seven slots; the layout in slot 1 includes view_progress, whose binding goes into slot
        // 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(1, new String[]{"view_progress"}, new int[]{4}, new int[]{R.layout.view_progress});

        // These views are found by id and placed in slots 3, 5 and 6.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.M2, 3);
        SPARSE_VIEW_IDS.put(R.id.R8, 5);
        SPARSE_VIEW_IDS.put(R.id.K9, 6);
    }

    public ProgressLayoutBinding(@Nullable final DataBindingComponent component, @NonNull final View view) {
        this(component, view, mapBindings(component, view, 7, INCLUDES, SPARSE_VIEW_IDS));
    }

    public ProgressLayoutBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // Slot 3 goes through BindingHelper.bind only when mapBindings found a view there;
        // otherwise null is passed. The 1 is the number of observed local fields, matching the
        // single case in onFieldChange.
        super(component, view, 1
                , (bindings[3] != null ? BindingHelper.bind((View) bindings[3]) : null), (ProgressBinding) bindings[4]
                , (FrameLayout) bindings[2], (ConstraintLayout) bindings[5], (RecyclerView) bindings[6]
                , (ConstraintLayout) bindings[1]
        );
        // Registers the included progress binding as a child of this binding.
        this.setContainedBinding(layoutLoading);
        // views
        this.layoutRoot = (LinearLayout) bindings[0];
        // These tags were needed only by mapBindings to find the views; after this the views carry
        // no tag.
        this.layoutRoot.setTag(null);
        this.layoutContent.setTag(null);
        this.container.setTag(null);
        // root
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is rejected.
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgress((ProgressBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgress(ProgressBinding object, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field change is ignored and reported
        // as false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same owner.
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The bits are cleared without being read, since this layout has no expressions of its
            // own; only the included binding is executed.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(layoutLoading);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; otherwise the included binding decides.
        return layoutLoading.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced by the full-rebind bit. The
            // child is then invalidated and a rebind is scheduled.
            this.mDirtyFlags = 0x2;
        }
        layoutLoading.invalidateAll();
        requestRebind();
    }
}
