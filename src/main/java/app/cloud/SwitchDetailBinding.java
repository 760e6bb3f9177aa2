/*
 * Data binding for a screen that holds three included layouts next to its own views. mapBindings
 * fills 13 slots: slot 0 is the ConstraintLayout root, 1 and 2 are AutoFixLayouts hosting the
 * includes, 3 to 5 are the included bindings and 6 to 12 are the id-mapped views. dirtyFlags
 * records which included binding changed (bits 1, 2, 4) and whether a full pass is due (bit 16).
 * executeBindings sets fixed texts only on a full pass and always runs the included bindings
 * afterwards.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.switches.PortGridView;
import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

public class SwitchDetailBinding extends PortLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final AutoFixLayout autoFixLayout;
    public long dirtyFlags;
    public final ConstraintLayout constraintRoot;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES = includes;
        // Slot 1 hosts the item_input_horizontal and item_info_switch_detail includes in slots 3
        // and 4; slot 2 hosts item_info_value_click in slot 5.
        includes.setIncludes(1, new String[]{"item_input_horizontal", "item_info_switch_detail"}, new int[]{3, 4}, new int[]{R.layout.item_input_horizontal, R.layout.item_info_switch_detail});
        includes.setIncludes(2, new String[]{"item_info_value_click"}, new int[]{5}, new int[]{R.layout.item_info_value_click});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.s8, 6);
        sparseIntArray.put(R.id.zc, 7);
        sparseIntArray.put(R.id.w6, 8);
        sparseIntArray.put(R.id.n6, 9);
        sparseIntArray.put(R.id.f9, 10);
        sparseIntArray.put(R.id.G8, 11);
        sparseIntArray.put(R.id.Jb, 12);
    }

    private boolean onChangeContentContainer(ContentContainer contentContainer, int i) {
        // Only a whole-object change (field id 0) marks bit 4; any other field id is ignored and
        // reported as unchanged.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 1; a whole-object change marks bit 2.
     */
    public final boolean onChangeInputBinding(CredentialsBinding inputBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 0; a whole-object change marks bit 1.
     */
    public final boolean onChangeSwitchDetailBinding(SwitchRowBinding switchDetailBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the three included bindings as well, so they observe with the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.portHeader.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override // ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Takes and clears the flags under the lock, so changes that arrive during the pass
            // set fresh bits for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 16 comes from the initial all-ones value and from invalidateAll, so these fixed
        // strings and flags are applied on the first pass and after a full invalidation, not on
        // bits 1, 2 or 4 alone.
        if ((j & 16) != 0) {
            this.portHeader.setSecondaryText(getRoot().getResources().getString(R.string.E5));
            this.portHeader.setEnabledState(Boolean.TRUE);
            this.footerView.setFlag(Boolean.TRUE);
            this.footerView.setValue(getRoot().getResources().getString(R.string.i9));
        }
        // Included bindings run on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.portHeader);
        ViewDataBinding.executeBindingsOn(this.footerView);
    }

    @Override // ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.portHeader.hasPendingBindings()) {
            return true;
        }
        return this.footerView.hasPendingBindings();
    }

    @Override // ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        // Invalidates the included bindings too, so a full pass refreshes them as well.
        this.headerView.invalidateAll();
        this.portHeader.invalidateAll();
        this.footerView.invalidateAll();
        requestRebind();
    }

    @Override // ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The local field index selects the handler: 0 for the SwitchRowBinding, 1 for the
        // CredentialsBinding, 2 for the ContentContainer.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                return onChangeContentContainer((ContentContainer) obj, i2);
            }
            return onChangeInputBinding((CredentialsBinding) obj, i2);
        }
        return onChangeSwitchDetailBinding((SwitchRowBinding) obj, i2);
    }

    @Override // ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public SwitchDetailBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    public SwitchDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
        // 3 is the number of observed local fields, matching the three indexes handled in
        // onFieldChange; the included bindings come from slots 3, 4 and 5.
        super(component, view, 3, (CredentialsBinding) bindings[3], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8], (LinearLayout) bindings[6], (AutoFixLayout) bindings[11], (AutoFixLayout) bindings[1], (PortGridView) bindings[10], (SwitchRowBinding) bindings[4], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[7], (ContentContainer) bindings[5]);
        this.dirtyFlags = -1L;
        // Each included binding is registered as contained in this one, and the views already
        // located by mapBindings have their tags cleared.
        setContainedBinding(this.headerView);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintRoot = constraintLayout;
        constraintLayout.setTag(null);
        AutoFixLayout fixLayout = (AutoFixLayout) bindings[2];
        this.autoFixLayout = fixLayout;
        fixLayout.setTag(null);
        this.rightGrid.setTag(null);
        setContainedBinding(this.portHeader);
        setContainedBinding(this.footerView);
        setRootTag(view);
        invalidateAll();
    }
}
