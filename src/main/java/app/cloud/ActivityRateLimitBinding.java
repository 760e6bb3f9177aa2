/*
 * Maps the rate limit form's views into FormDialogBinding, with one included mode switch row as a
 * child binding. The constructor fills 11 slots, registers the row as contained and schedules a
 * first pass. Invalidation, pending checks and the lifecycle owner are forwarded to the row. On
 * the first pass after each invalidateAll, executeBindings gives the row its title text and then
 * runs the row's own bindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_rate_limit. No variables are bound.
 */
public class ActivityRateLimitBinding extends FormDialogBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The one include sits directly in the root at slot 0, and its binding goes to slot 1.
        // Because its parent is the root, there is no separate holder view whose tag needs
        // clearing.
        sIncludes.setIncludes(0, new String[] {"item_mode_switch"}, new int[] {1}, new int[] {R.layout.item_mode_switch});
        // Views by id, in slots 2 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.form_container, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.input_down_rate, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.input_up_rate, 7);
        sViewsWithIds.put(R.id.divider2, 8);
        sViewsWithIds.put(R.id.hint_text, 9);
        sViewsWithIds.put(R.id.action_text, 10);
    }

    /**
     * The root from slot 0, which also holds the include.
     */
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityRateLimitBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: 0 the root, 1 the row binding, and 2 to 10 the form views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityRateLimitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: the down rate input (slot 4)
        // comes before the up rate input (slot 7), and both dividers are cast to plain View.
        super(bindingComponent, root, 0, (ButtonRowBinding) bindings[1], (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[7], (View) bindings[5], (ConstraintLayout) bindings[2], (View) bindings[8], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10]);
        // The row's rebind requests now go through this binding.
        setContainedBinding(this.formItem);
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
        // The row is invalidated along with this binding, so both are redone in the next pass.
        formItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flag is checked first, then the row.
        if (formItem.hasPendingBindings()) {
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
        // The row follows the same lifecycle owner.
        formItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing happen in one locked step, so an invalidateAll that arrives
            // later still gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // Only the row's title is fixed here; the form's inputs and texts are not touched by
            // this binding.
            formItem.setTitle(getRoot().getResources().getString(R.string.rate_limit_switch));
        }
        // Runs the row's pending work now, so its title shows in this pass.
        executeBindingsOn(formItem);
    }
}
