/*
 * Connects the views of the switch test page to the fields of SwitchTestBinding and keeps one
 * included item_input_selection binding, deviceSelector, in step with this one. The constructor
 * maps the layout into a six-slot array, hands the slots to the superclass, then marks everything
 * dirty. invalidateAll, hasPendingBindings and setLifecycleOwner act on this binding first and
 * then on deviceSelector, and executeBindings gives the child its title before running the child's
 * own pending bindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_switch_postman. No variables are bound.
 */
public class ActivitySwitchPostmanBinding extends SwitchTestBinding {
    /**
     * The include sits under the root in slot 0 and is placed in slot 1; the size of 6 covers the
     * root plus slots 1 to 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array; the constructor casts each slot to the
     * type the superclass expects, so ids and slots must change together.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"item_input_selection"}, new int[] {1}, new int[] {R.layout.item_input_selection});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_edit, 2);
        sViewsWithIds.put(R.id.fill_button, 3);
        sViewsWithIds.put(R.id.send_button, 4);
        sViewsWithIds.put(R.id.response_text, 5);
    }

    public final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll narrows the flags to 0x1, the only
     * bit this class reads.
     */
    public long mDirtyFlags = -1L;

    public ActivitySwitchPostmanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySwitchPostmanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 already holds a StatusBinding for the include rather than a View, because
        // mapBindings creates bindings for included layouts.
        super(bindingComponent, root, 0, (StatusBinding) bindings[1], (AppCompatEditText) bindings[2], (AppCompatButton) bindings[3], (AppCompatButton) bindings[4], (AppCompatTextView) bindings[5]);
        setContainedBinding(this.deviceSelector);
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
        // The include is reset too, so its own fields rebind on the next pass.
        deviceSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the include has any.
        if (deviceSelector.hasPendingBindings()) {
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
        deviceSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // The title goes to the child before executeBindingsOn runs it below.
            deviceSelector.setTitle(getRoot().getResources().getString(R.string.switch_test_device));
        }
        executeBindingsOn(deviceSelector);
    }
}
