/*
 * Binds the storm control settings layout. mapBindings fills 20 slots, seven of them with included
 * bindings that the constructor registers as children. For each of the three storm types, a switch
 * row is paired with a rate row. The first binding pass after invalidateAll gives every row its
 * fixed label, gives the rate rows their unit options and gives the footer its title. Later passes
 * only clear the flag and run the children's own pending work, in the order the children were
 * registered. No variable can be set, so only invalidateAll marks this binding dirty.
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
 * Built by the mapper for activity_storm_control_settings: the switch ports to pick, then for
 * the picked ports the broadcast, multicast and unknown unicast limits, each a switch and a
 * rate. No variables are bound.
 */
public class ActivityStormControlSettingsBinding extends PortGridBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four hosts carry includes. Slot 8 holds one include in slot 9. Slots 11, 14 and 17 each
        // hold a switch row and a rate row in the next two slots; for example, 11 holds 12 and 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(8, new String[] {"item_info_value_click"}, new int[] {9}, new int[] {R.layout.item_info_value_click});
        sIncludes.setIncludes(11, new String[] {"item_info_switch_detail", "item_input_selection_horizontal_with_input"}, new int[] {12, 13}, new int[] {R.layout.item_info_switch_detail, R.layout.item_input_selection_horizontal_with_input});
        sIncludes.setIncludes(14, new String[] {"item_info_switch_detail", "item_input_selection_horizontal_with_input"}, new int[] {15, 16}, new int[] {R.layout.item_info_switch_detail, R.layout.item_input_selection_horizontal_with_input});
        sIncludes.setIncludes(17, new String[] {"item_info_switch_detail", "item_input_selection_horizontal_with_input"}, new int[] {18, 19}, new int[] {R.layout.item_info_switch_detail, R.layout.item_input_selection_horizontal_with_input});
        sViewsWithIds = new SparseIntArray();
        // The remaining id views fill slots 1 to 7 and slot 10. Together with the root and the
        // includes, this covers every index from 0 to 19.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.port_grid, 3);
        sViewsWithIds.put(R.id.footer_layout, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.status_text, 6);
        sViewsWithIds.put(R.id.label_text, 7);
        sViewsWithIds.put(R.id.value_text, 10);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityStormControlSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityStormControlSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match what the slot actually holds. If a changed layout moves a view to
        // another slot, construction fails here with a ClassCastException.
        super(bindingComponent, root, 0, (SelectionItemBinding) bindings[13], (SelectionItemBinding) bindings[16], (SelectionItemBinding) bindings[19], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5], (AutoFixLayout) bindings[1], (LinearLayout) bindings[4], (AutoFixLayout) bindings[8], (AutoFixLayout) bindings[11], (AutoFixLayout) bindings[14], (AutoFixLayout) bindings[17], (PortGridView) bindings[3], (SwitchRowBinding) bindings[12], (SwitchRowBinding) bindings[15], (SwitchRowBinding) bindings[18], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[7], (ContentContainer) bindings[9]);
        setContainedBinding(this.footerBinding);
        setContainedBinding(this.portRowA);
        setContainedBinding(this.firstRow);
        setContainedBinding(this.portRowB);
        setContainedBinding(this.secondRow);
        setContainedBinding(this.portRowC);
        setContainedBinding(this.thirdRow);
        // Views located by their layout tag rather than by id have those tags cleared once the
        // views are held.
        this.leftLayout.setTag(null);
        this.centerLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.bottomLayout.setTag(null);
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
        // All seven children are marked, so their own values are rebuilt in the same pass as the
        // fixed texts.
        footerBinding.invalidateAll();
        portRowA.invalidateAll();
        firstRow.invalidateAll();
        portRowB.invalidateAll();
        secondRow.invalidateAll();
        portRowC.invalidateAll();
        thirdRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes this binding pending, because executeBindings runs
        // them all.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (portRowA.hasPendingBindings()) {
            return true;
        }
        if (firstRow.hasPendingBindings()) {
            return true;
        }
        if (portRowB.hasPendingBindings()) {
            return true;
        }
        if (secondRow.hasPendingBindings()) {
            return true;
        }
        if (portRowC.hasPendingBindings()) {
            return true;
        }
        if (thirdRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets each included row observe with the same lifecycle as the
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        portRowA.setLifecycleOwner(lifecycleOwner);
        firstRow.setLifecycleOwner(lifecycleOwner);
        portRowB.setLifecycleOwner(lifecycleOwner);
        secondRow.setLifecycleOwner(lifecycleOwner);
        portRowC.setLifecycleOwner(lifecycleOwner);
        thirdRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared as one step under the lock. A mark made during this pass
        // then leads to another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each string is looked up in the root view's resources, so it follows the resources
            // of the context that inflated the layout.
            portRowA.setPrimaryText(getRoot().getResources().getString(R.string.storm_broadcast));
            portRowB.setPrimaryText(getRoot().getResources().getString(R.string.storm_multicast));
            portRowC.setPrimaryText(getRoot().getResources().getString(R.string.storm_unknown_unicast));
            // All three rate rows share the same rate label.
            firstRow.setLabel(getRoot().getResources().getString(R.string.storm_rate));
            secondRow.setLabel(getRoot().getResources().getString(R.string.storm_rate));
            thirdRow.setLabel(getRoot().getResources().getString(R.string.storm_rate));
            // Each rate is in Kbps (code 1) or packets per second (code 0).
            firstRow.setOptions(OptionLists.rateUnits);
            secondRow.setOptions(OptionLists.rateUnits);
            thirdRow.setOptions(OptionLists.rateUnits);
            footerBinding.setTitle(getRoot().getResources().getString(R.string.poe_port_info));
        }
        // The children run after the texts above are set, so their own passes see the new titles
        // and options.
        executeBindingsOn(footerBinding);
        executeBindingsOn(portRowA);
        executeBindingsOn(firstRow);
        executeBindingsOn(portRowB);
        executeBindingsOn(secondRow);
        executeBindingsOn(portRowC);
        executeBindingsOn(thirdRow);
    }
}
