/*
 * Binds a ConstraintLayout row whose thirteen child views are found by id and passed, with the
 * root, to the superclass constructor. The public constructor has mapBindings fill a fourteen-slot
 * array, with viewIdMap giving slots 1 to 13 and slot 0 holding the root, then delegates to the
 * array constructor. No variables are bound, so the dirty flag only records whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public class ConfigRowBinding extends ItemLayoutBinding2 {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers must stay distinct and below the 14 passed to mapBindings, because the array
     * constructor reads each view back by the same number.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title_text, 1);
        viewIdMap.put(R.id.subtitle_text, 2);
        viewIdMap.put(R.id.content_frame, 3);
        viewIdMap.put(R.id.header_divider, 4);
        viewIdMap.put(R.id.primary_label, 5);
        viewIdMap.put(R.id.primary_container, 6);
        viewIdMap.put(R.id.primary_value, 7);
        viewIdMap.put(R.id.middle_divider, 8);
        viewIdMap.put(R.id.secondary_label, 9);
        viewIdMap.put(R.id.secondary_container, 10);
        viewIdMap.put(R.id.secondary_value, 11);
        viewIdMap.put(R.id.footer_divider, 12);
        viewIdMap.put(R.id.footer_text, 13);
    }

    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public ConfigRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }

    public ConfigRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to a fixed view type, so changing a view's type in the layout without
        // changing its cast here fails with ClassCastException at bind time; the 0 says no
        // observable local fields are tracked.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[13], (FrameLayout) bindings[3], (AppCompatTextView) bindings[1], (View) bindings[4], (View) bindings[8], (AppCompatTextView) bindings[2], (LinearLayout) bindings[10], (LinearLayout) bindings[6], (View) bindings[12]);
        // Starts with every bit set, so hasPendingBindings already reports work before
        // invalidateAll runs below.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, running the bindings only marks them done.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // Always false because no observable fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so every call reports it as not handled.
        return false;
    }

}
