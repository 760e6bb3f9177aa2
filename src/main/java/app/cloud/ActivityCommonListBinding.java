/*
 * Gives ListActivityBinding its views from activity_common_list. mapBindings fills six slots:
 * slots 1–5 go to the superclass, and slot 0, the root, stays here. No variables are bound. The
 * only work is passing invalidation, pending checks, the lifecycle owner and each binding pass
 * through to the included empty-state binding.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_common_list. No variables are bound.
 */
public class ActivityCommonListBinding extends ListActivityBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 3 is the fragment_empty include nested under slot 0. mapBindings stores that
        // include's binding in the slot, not a plain view, which is why the constructor casts it
        // to SettingBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"fragment_empty"}, new int[] {3}, new int[] {R.layout.fragment_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.bottom_bar, 5);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityCommonListBinding(DataBindingComponent bindingComponent, View root) {
        // Six is one more than the highest slot used, 5. Adding an id or include means raising
        // this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityCommonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (RecyclerView) bindings[2], (SettingBinding) bindings[3], (SwipeRefreshLayout) bindings[4], (AppCompatTextView) bindings[5]);
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.emptyState);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag. Setting it marks one pass as pending, and requestRebind
            // schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so one call refreshes both the page and the empty state.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the whole page.
        if (emptyState.hasPendingBindings()) {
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
        emptyState.setLifecycleOwner(lifecycleOwner);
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
        // Runs the empty state's pending bindings within this same pass.
        executeBindingsOn(emptyState);
    }
}
