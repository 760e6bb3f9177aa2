/*
 * Binds the VLAN edit screen's view tree to the fields of VlanBinding. The tree has a LinearLayout
 * root, one container holding two included item_input_horizontal rows, and ten directly referenced
 * views, among them two PortGridView grids and the select and deselect buttons. The public
 * constructor walks the inflated tree once through mapBindings and hands the resulting slots to
 * the superclass. It has no variables and observes nothing, so its only state is one dirty bit.
 * When that bit is set, it writes string resources into the two rows as their second value, then
 * lets each row run its own pending bindings.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.switches.PortGridView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_edit_vlan, built by the binder mapper.
 */
public class FragmentEditVlanBinding extends VlanBinding {
    /**
     * Slot 1 is the container whose children are the two included rows; their bindings land in
     * slots 2 and 3 of the 14-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 4 to 13; these slot numbers must match the casts in the private
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"item_input_horizontal", "item_input_horizontal"}, new int[]{2, 3}, new int[]{R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vid_range_hint, 4);
        sViewsWithIds.put(R.id.port_grid_tagged, 5);
        sViewsWithIds.put(R.id.port_grid_untagged, 6);
        sViewsWithIds.put(R.id.delete_button, 7);
        sViewsWithIds.put(R.id.tagged_title, 8);
        sViewsWithIds.put(R.id.untagged_title, 9);
        sViewsWithIds.put(R.id.select_all_tagged_button, 10);
        sViewsWithIds.put(R.id.deselect_all_tagged_button, 11);
        sViewsWithIds.put(R.id.select_all_untagged_button, 12);
        sViewsWithIds.put(R.id.deselect_all_untagged_button, 13);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts with every bit set so a rebind is pending from the outset; invalidateAll narrows it
     * to 0x1, the only bit executeBindings tests.
     */
    public long mDirtyFlags = -1L;

    public FragmentEditVlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 0 and 1 lose their layout tags so the tags are not read again as binding markers. The
     * two includes are registered as contained bindings so a rebind request from either row is
     * routed through this binding. invalidateAll runs last, after every field is set.
     */
    private FragmentEditVlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CredentialsBinding) bindings[2], (AppCompatTextView) bindings[4], (CredentialsBinding) bindings[3], (PortGridView) bindings[5], (PortGridView) bindings[6], (AppCompatButton) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        setContainedBinding(this.vidInput);
        setContainedBinding(this.descInput);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the children too means a full rebind also refreshes both included rows.
        vidInput.invalidateAll();
        descInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included row counts as pending here, even when this binding's own
        // flags are clear.
        return vidInput.hasPendingBindings() || descInput.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as unhandled.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vidInput.setLifecycleOwner(lifecycleOwner);
        descInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a flag set by invalidateAll on
            // another thread is either seen now or kept for the next pass, never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // A full pass gives each row its label.
            Resources res = getRoot().getResources();
            vidInput.setSecondValue(res.getString(R.string.vlan_vid));
            descInput.setSecondValue(res.getString(R.string.vlan_desc));
        }
        // Children execute after their second values are assigned, so any rebind the new labels
        // trigger in a row is flushed in this same pass.
        executeBindingsOn(vidInput);
        executeBindingsOn(descInput);
    }
}
