/*
 * Binds the switch view fragment: sixteen views found by id, namely a PortGridView, one
 * LinearLayout and fourteen text views, under a LinearLayout root. mapBindings fills a
 * seventeen-slot array from the ids below. The private constructor passes slots 1 to 16 to the
 * superclass in order and keeps slot 0 as the root. No expressions are bound, so the dirty flag
 * only records whether a rebind is pending.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.switches.PortGridView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_switch_view, built by the binder mapper.
 */
public class FragmentSwitchViewBinding extends SwitchViewBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 16 in the listed order and are read back in the same order.
        // Inserting an id means renumbering every later slot and growing the array size.
        sViewsWithIds.put(R.id.port_count_text, 1);
        sViewsWithIds.put(R.id.port_grid, 2);
        sViewsWithIds.put(R.id.sample_button, 3);
        sViewsWithIds.put(R.id.selected_port_text, 4);
        sViewsWithIds.put(R.id.type_text, 5);
        sViewsWithIds.put(R.id.speed_text, 6);
        sViewsWithIds.put(R.id.pvid_text, 7);
        sViewsWithIds.put(R.id.untagged_vlan_text, 8);
        sViewsWithIds.put(R.id.tagged_vlan_text, 9);
        sViewsWithIds.put(R.id.rx_bytes_text, 10);
        sViewsWithIds.put(R.id.tx_bytes_text, 11);
        sViewsWithIds.put(R.id.rx_pkt_text, 12);
        sViewsWithIds.put(R.id.tx_pkt_text, 13);
        // Slot 14 is the only LinearLayout and slot 2 the only grid; every other slot is cast to a
        // text view.
        sViewsWithIds.put(R.id.poe_layout, 14);
        sViewsWithIds.put(R.id.poe_power_text, 15);
        sViewsWithIds.put(R.id.poe_status_text, 16);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentSwitchViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots are needed: the root at 0 and the sixteen views above. The count must be
        // larger than the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentSwitchViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast must match the view type declared in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (PortGridView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (LinearLayout) bindings[14], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[16]);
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
        // Schedules the rebind that clears bit 1.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There is nothing to ask beyond the own flag, because the layout has no includes.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all the rebind does, since none of the sixteen views is set
            // from an expression.
            mDirtyFlags = 0;
        }
    }
}
