/*
 * Holds a schedule row's root plus two text views and a switch, found by id and kept in its own
 * fields, without binding any variable. inflate builds the row with no parent and the default
 * component from BindingScope. After that the flag cycle runs as usual: the constructor and
 * invalidateAll set the full-rebind bit, and executeBindings clears it without touching the views.
 * Callers fill in the texts and the switch through the public fields.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for item_schedule: a schedule row with its time range, its days and the switch
 * that turns it on or off.
 */
public class ItemScheduleBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1, 2 and 3 feed timeView, dateView and enableSwitch in that order, so reordering
        // these entries changes which view lands in which field.
        sViewsWithIds.put(R.id.ca, 1);
        sViewsWithIds.put(R.id.V9, 2);
        sViewsWithIds.put(R.id.P2, 3);
    }

    public final LinearLayout mboundView0;
    public final AppCompatTextView timeView;
    public final AppCompatTextView dateView;
    public final SwitchCompat enableSwitch;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public static ItemScheduleBinding inflate(LayoutInflater inflater) {
        // Passing null as the parent and false for attaching means the caller must add getRoot()
        // to a container itself.
        return (ItemScheduleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_schedule, null, false, BindingScope.getDefaultComponent());
    }

    public ItemScheduleBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 covers the root at slot 0 plus the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the three id views keep their tags.
        this.mboundView0.setTag(null);
        this.timeView = (AppCompatTextView) bindings[1];
        this.dateView = (AppCompatTextView) bindings[2];
        this.enableSwitch = (SwitchCompat) bindings[3];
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting a variable on this row has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
