/*
 * Maps the schedule rule screen's views into DetailListBinding: two constrained header blocks with
 * their titles, five labels and a RecyclerView list. Nothing is bound to data. After the
 * constructor hands the views over, the binding only tracks one dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_schedule_rule. No variables are bound.
 */
public class ActivityScheduleRuleBinding extends DetailListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten views by id, in slots 1 to 10.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_one, 1);
        sViewsWithIds.put(R.id.title_one, 2);
        sViewsWithIds.put(R.id.label_two, 3);
        sViewsWithIds.put(R.id.layout_two, 4);
        sViewsWithIds.put(R.id.title_two, 5);
        sViewsWithIds.put(R.id.label_one, 6);
        sViewsWithIds.put(R.id.label_three, 7);
        sViewsWithIds.put(R.id.label_four, 8);
        sViewsWithIds.put(R.id.label_five, 9);
        sViewsWithIds.put(R.id.list_view, 10);
    }

    public final LinearLayout mboundView0;
    /**
     * Starts with all bits set, then becomes 0x1 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ActivityScheduleRuleBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: 0 the root and 1 to 10 the views by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityScheduleRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order. The titles (slots 2 and 5) and the list
        // (slot 10) come first, then the layouts (slots 1 and 4), then label_one (slot 6) before
        // label_two (slot 3). Several casts share a type, so a mismatch would still compile and
        // bind the wrong view.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5], (RecyclerView) bindings[10], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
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
        // Pending work here is this flag alone.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
