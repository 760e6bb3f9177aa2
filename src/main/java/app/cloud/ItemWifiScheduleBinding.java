/*
 * Binds item_wifi_schedule, a root LinearLayout over a time text, an on/off switch, a days list
 * and a divider, onto ScheduleItemBinding, which owns those four view fields. mapBindings fills
 * five slots. The root stays here and the other four go to the superclass constructor, after which
 * every tag is cleared, the root is tagged with this binding and a rebind is scheduled. There are
 * no variables, so the rebind only clears mDirtyFlags.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Built by the mapper for item_wifi_schedule: a Wi-Fi schedule with its time range, the switch that
 * turns it on, its days and a divider under the row.
 */
public class ItemWifiScheduleBinding extends ScheduleItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public ItemWifiScheduleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemWifiScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass's parameter order, not index order: 3, 4, 2, 1. Each cast
        // names the class the layout must have at that index, and a mismatch throws
        // ClassCastException while binding.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (View) bindings[4], (SwitchCompat) bindings[2], (AppCompatTextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        this.enableSwitch.setTag(null);
        this.daysList.setTag(null);
        this.divider.setTag(null);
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
