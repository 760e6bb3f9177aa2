/*
 * Wires the port settings screen's views into PortSettingsBinding and manages four included rows
 * as child bindings. The constructor maps 15 slots, passes the views and row bindings to the
 * superclass, registers the rows as contained and schedules a first pass. Invalidation, pending
 * checks and the lifecycle owner are forwarded from here to every row. After each invalidateAll,
 * executeBindings sets the rows' fixed texts once and then runs the rows' own bindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.switches.PortGridView;
import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_port_settings: the switch ports to pick, with the count
 * picked and the select links, then the speed, flow control, enable and port detail rows.
 * No variables are bound.
 */
public class ActivityPortSettingsBinding extends PortSettingsBinding {
    /**
     * Four layouts are included in the view at slot 1, and their bindings fill slots 11 to 14 in
     * the listed order. The two item_info_switch_detail entries are separate rows.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views by id with their slots, 2 to 10.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[] {"item_info_value_click", "item_info_switch_detail", "item_info_switch_detail", "item_info_value_click"}, new int[] {11, 12, 13, 14}, new int[] {R.layout.item_info_value_click, R.layout.item_info_switch_detail, R.layout.item_info_switch_detail, R.layout.item_info_value_click});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.port_grid, 3);
        sViewsWithIds.put(R.id.ports_row, 4);
        sViewsWithIds.put(R.id.ports_left, 5);
        sViewsWithIds.put(R.id.count_text, 6);
        sViewsWithIds.put(R.id.ports_middle, 7);
        sViewsWithIds.put(R.id.subtitle_text, 8);
        sViewsWithIds.put(R.id.ports_right, 9);
        sViewsWithIds.put(R.id.status_text, 10);
    }

    /**
     * The root from slot 0, with its binding tag cleared in the constructor.
     */
    public final LinearLayout mboundView0;
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityPortSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: 0 the root, 1 the include holder, 2 to 10 the views by id, and 11 to 14 the
        // row bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityPortSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, which is why slot 8 comes second and slot 5
        // third. Swapping two casts of the same type would still compile but would wire the wrong
        // view.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[8], (AutoFixLayout) bindings[5], (LinearLayout) bindings[4], (AutoFixLayout) bindings[7], (AutoFixLayout) bindings[9], (PortGridView) bindings[3], (ContentContainer) bindings[11], (SwitchRowBinding) bindings[12], (SwitchRowBinding) bindings[13], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10], (ContentContainer) bindings[14]);
        // Each contained row sends its rebind requests through this binding.
        setContainedBinding(this.switchTop);
        setContainedBinding(this.detailFirst);
        setContainedBinding(this.detailSecond);
        setContainedBinding(this.switchBottom);
        ((View) bindings[1]).setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets the fixed texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rows are invalidated after the own flag is set, and then one rebind is requested for
        // the whole tree.
        switchTop.invalidateAll();
        detailFirst.invalidateAll();
        detailSecond.invalidateAll();
        switchBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The check stops at the first row with pending work.
        if (switchTop.hasPendingBindings()) {
            return true;
        }
        if (detailFirst.hasPendingBindings()) {
            return true;
        }
        if (detailSecond.hasPendingBindings()) {
            return true;
        }
        if (switchBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Every row gets the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        switchTop.setLifecycleOwner(lifecycleOwner);
        detailFirst.setLifecycleOwner(lifecycleOwner);
        detailSecond.setLifecycleOwner(lifecycleOwner);
        switchBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears in one locked step, so a later invalidateAll causes a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // The two outer rows take setTitle and the two middle rows take setPrimaryText, each
            // from string resources.
            switchTop.setTitle(getRoot().getResources().getString(R.string.port_speed));
            detailFirst.setPrimaryText(getRoot().getResources().getString(R.string.port_flow_control));
            detailSecond.setPrimaryText(getRoot().getResources().getString(R.string.port_enabled));
            switchBottom.setTitle(getRoot().getResources().getString(R.string.port_details));
        }
        // Runs the rows' pending work now, so the new texts show in this pass.
        executeBindingsOn(switchTop);
        executeBindingsOn(detailFirst);
        executeBindingsOn(detailSecond);
        executeBindingsOn(switchBottom);
    }
}
