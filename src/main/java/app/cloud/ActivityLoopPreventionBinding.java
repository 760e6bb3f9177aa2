/*
 * Binds the loop prevention layout, which holds an included switch row and a table found by id.
 * Only the row's title is bound, once per invalidateAll. All other updates belong to the row's own
 * binding. This binding registers that row as a child and keeps it in step for invalidation,
 * pending checks, execution and lifecycle owner.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_loop_prevention, built by the mapper: the loop prevention
 * switch row and the table of port states. No variables are bound.
 */
public class ActivityLoopPreventionBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at 0, the included switch row at 1 and the table at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"item_mode_switch"}, new int[] {1}, new int[] {R.layout.item_mode_switch});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.table_layout, 2);
    }

    public final ButtonRowBinding switchRow;
    public final TableLayout tableLayout;
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityLoopPreventionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLoopPreventionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.switchRow = (ButtonRowBinding) bindings[1];
        // Nothing in this binding writes to the table; it is only exposed as a field.
        this.tableLayout = (TableLayout) bindings[2];
        // Makes the row a child binding, so its rebind requests reach this one.
        setContainedBinding(this.switchRow);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityLoopPreventionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityLoopPreventionBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_loop_prevention, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The row is invalidated along with this binding, so both bind fully on the next pass.
        switchRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the row counts as pending for the screen.
        if (switchRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        switchRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and cleared under one lock, so a flag set during the pass survives to the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            switchRow.setTitle(getRoot().getResources().getString(R.string.loop_prevention_switch));
        }
        // Runs the row's pending bindings after its title is set, on every pass.
        executeBindingsOn(switchRow);
    }
}
