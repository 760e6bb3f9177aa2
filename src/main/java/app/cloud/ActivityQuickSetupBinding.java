/*
 * Binds the quick setup screen directly on ViewDataBinding. It keeps the step indicator and the
 * back and next buttons as its own fields and offers inflate helpers. No data is bound:
 * invalidateAll sets the dirty flag, executeBindings clears it, and hasPendingBindings reports
 * whether a pass is still due.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.quick.StepProcessView;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_quick_setup, built by the mapper: the step indicator above
 * the container the setup steps are shown in, and the back and next buttons. No variables
 * are bound.
 */
public class ActivityQuickSetupBinding extends ViewDataBinding {
    /**
     * There are no includes; only the three ids below are looked up.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.step_process_view, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
    }

    /**
     * Taken from slot 1 of the mapped views.
     */
    public final com.alvonia.cloud.ui.quick.StepProcessView stepProcessView;
    public final AppCompatButton btnBack;
    public final AppCompatButton btnNext;
    public final LinearLayout mboundView0;
    /**
     * Starts with all bits set and becomes 0x1 through the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ActivityQuickSetupBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 the root, and 1 to 3 the step view and the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityQuickSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The fields are assigned here rather than in a superclass, because this class extends
        // ViewDataBinding directly.
        this.stepProcessView = (com.alvonia.cloud.ui.quick.StepProcessView) bindings[1];
        this.btnBack = (AppCompatButton) bindings[2];
        this.btnNext = (AppCompatButton) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityQuickSetupBinding inflate(LayoutInflater inflater) {
        // Uses the default component from BindingScope.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityQuickSetupBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_quick_setup, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The pass this schedules only clears the flag.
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
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write, so clearing the flag is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
