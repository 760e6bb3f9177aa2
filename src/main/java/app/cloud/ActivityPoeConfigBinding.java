/*
 * Wires the PoE settings screen's inflated views into PoeConfigBinding and runs six included row
 * layouts as child bindings. The constructor gets a slot array from mapBindings and hands the
 * views and row bindings to the superclass in that constructor's parameter order. It then
 * registers each row as contained and marks everything dirty. invalidateAll, hasPendingBindings
 * and setLifecycleOwner each fan out from this binding to all six rows. executeBindings writes the
 * rows' fixed texts on the first pass after an invalidation and then runs each row's own bindings.
 * No variables or observable fields are bound, so only invalidateAll ever sets the dirty flag.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.switches.PortGridView;
import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_poe_config. No variables are bound.
 */
public class ActivityPoeConfigBinding extends PoeConfigBinding {
    /**
     * Six layouts are included inside the view at slot 1, and their bindings land in slots 10 to
     * 15 in the order the names are listed. The three item_input_selection entries are separate
     * row instances.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id, each mapped to its slot in the array mapBindings returns; here these are
     * slots 2 to 9.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[] {"item_info_switch_detail", "item_input_selection", "item_input_selection", "item_input_selection", "item_input_horizontal", "item_info_value_click"}, new int[] {10, 11, 12, 13, 14, 15}, new int[] {R.layout.item_info_switch_detail, R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_input_horizontal, R.layout.item_info_value_click});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_port_info, 2);
        sViewsWithIds.put(R.id.port_grid, 3);
        sViewsWithIds.put(R.id.selection_bar, 4);
        sViewsWithIds.put(R.id.text_selected, 5);
        sViewsWithIds.put(R.id.link_select_all, 6);
        sViewsWithIds.put(R.id.link_clear_select, 7);
        sViewsWithIds.put(R.id.power_text, 8);
        sViewsWithIds.put(R.id.power_progress, 9);
    }

    /**
     * The root of the layout, taken from slot 0; the constructor clears its binding tag.
     */
    public final LinearLayout mboundView0;
    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x1, the only
     * bit executeBindings tests. Zero means this binding itself has nothing pending.
     */
    public long mDirtyFlags = -1L;

    public ActivityPoeConfigBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: 0 is the root, 1 the view holding the includes, 2 to 9 the views by id, and 10
        // to 15 the included row bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityPoeConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order. If a view or include
        // moves in the layout, its slot and cast must change together or the cast fails at
        // inflation. The 0 is the local observable field count, which is why onFieldChange never
        // sees a field.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (PortGridView) bindings[3], (LinearLayout) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (ProgressBar) bindings[9], (SwitchRowBinding) bindings[10], (StatusBinding) bindings[11], (StatusBinding) bindings[12], (StatusBinding) bindings[13], (CredentialsBinding) bindings[14], (ContentContainer) bindings[15]);
        // A contained row sends its rebind requests through this binding, which then runs the row
        // from executeBindings.
        setContainedBinding(this.enabledRow);
        setContainedBinding(this.priorityRow);
        setContainedBinding(this.modeRow);
        setContainedBinding(this.limitRow);
        setContainedBinding(this.delayRow);
        setContainedBinding(this.portInfoRow);
        ((View) bindings[1]).setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first pass, which is the one that sets the fixed texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings uses to read and clear the flag.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rows are invalidated as well, so a full refresh also redoes their own bindings.
        enabledRow.invalidateAll();
        priorityRow.invalidateAll();
        modeRow.invalidateAll();
        limitRow.invalidateAll();
        delayRow.invalidateAll();
        portInfoRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flag is checked first, and the rows are asked only after it. The
            // first row with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (enabledRow.hasPendingBindings()) {
            return true;
        }
        if (priorityRow.hasPendingBindings()) {
            return true;
        }
        if (modeRow.hasPendingBindings()) {
            return true;
        }
        if (limitRow.hasPendingBindings()) {
            return true;
        }
        if (delayRow.hasPendingBindings()) {
            return true;
        }
        if (portInfoRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each row gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        enabledRow.setLifecycleOwner(lifecycleOwner);
        priorityRow.setLifecycleOwner(lifecycleOwner);
        modeRow.setLifecycleOwner(lifecycleOwner);
        limitRow.setLifecycleOwner(lifecycleOwner);
        delayRow.setLifecycleOwner(lifecycleOwner);
        portInfoRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notice never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing happen in one locked step. If invalidateAll runs after the
            // clear, it sets the flag again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            enabledRow.setPrimaryText(getRoot().getResources().getString(R.string.poe_enable));
            priorityRow.setTitle(getRoot().getResources().getString(R.string.poe_priority));
            modeRow.setTitle(getRoot().getResources().getString(R.string.poe_power_mode));
            // The power modes to choose from: AF (code 0) and AT (code 1).
            modeRow.setOptions(OptionLists.priorityModes);
            limitRow.setTitle(getRoot().getResources().getString(R.string.poe_power_limit));
            delayRow.setSecondValue(getRoot().getResources().getString(R.string.poe_delay));
            portInfoRow.setTitle(getRoot().getResources().getString(R.string.poe_port_info));
        }
        // Runs each row's pending work in this same pass, so the texts set above appear without
        // waiting for another frame.
        executeBindingsOn(enabledRow);
        executeBindingsOn(priorityRow);
        executeBindingsOn(modeRow);
        executeBindingsOn(limitRow);
        executeBindingsOn(delayRow);
        executeBindingsOn(portInfoRow);
    }
}
