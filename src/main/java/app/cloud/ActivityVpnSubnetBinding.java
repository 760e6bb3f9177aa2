/*
 * Binds the VPN subnet page: one included selection row, partRule, plus the subnet part,
 * batch-edit button, add part and add button, all held as superclass fields. The variables title
 * and viewModel each own a dirty bit, and invalidateAll owns a third. executeBindings pushes the
 * title into the row's value, the view model's rule types into its option list and a fixed string
 * into its title, each only when its bit is set. It then runs the row's own binding.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_vpn_subnet. The rule row offers the view model's
 * OpenVPN list and shows title as its value.
 */
public class ActivityVpnSubnetBinding extends RemoteSubnetBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 1 is the view that holds the included row, and the row takes slot 2.
        sIncludes.setIncludes(1, new String[] {"item_input_selection_horizontal"}, new int[] {2}, new int[] {R.layout.item_input_selection_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.part_subnet, 3);
        sViewsWithIds.put(R.id.btn_batch_edit, 4);
        sViewsWithIds.put(R.id.part_add, 5);
        sViewsWithIds.put(R.id.btn_add, 6);
    }

    public final ScrollView mboundView0;
    /**
     * Bit 0x1 marks the title, 0x2 the view model and 0x4 a full refresh from invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ActivityVpnSubnetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityVpnSubnetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the row and the four id-mapped views from slots 2 to 6.
        super(bindingComponent, root, 0, (BindableInput) bindings[2], (LinearLayout) bindings[3], (AppCompatTextView) bindings[4], (FrameLayout) bindings[5], (AppCompatTextView) bindings[6]);
        setContainedBinding(this.partRule);
        ((View) bindings[1]).setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone reaches every branch in executeBindings, because each mask there includes
            // it.
            mDirtyFlags = 0x4L;
        }
        partRule.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (partRule.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 46 goes to setTitle and id 59 to setViewModel. A value of the wrong type fails its
        // cast with ClassCastException, and any other id returns false.
        boolean variableSet = true;
        if (46 == variableId) {
            setTitle((String) variable);
        } else if (59 == variableId) {
            setViewModel((VpnConfigViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String title) {
        // The field is written before the flag is set, so the next pass reads the new value.
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 46 changed, then queues a pass.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setViewModel(VpnConfigViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Same pattern as setTitle, using bit 0x2 and property 59.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        partRule.setLifecycleOwner(lifecycleOwner);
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
            // Snapshot and clear under the lock, so a setter racing with this pass leaves its bit
            // for the next one.
            mDirtyFlags = 0;
        }
        String title = mTitle;
        VpnConfigViewModel viewModel = mViewModel;
        // Mask 0x5 means the title changed or a full refresh is due. For example, setTitle("x")
        // sets 0x1, and 0x1 & 0x5 is nonzero, so the value is rewritten while the options are left
        // alone. A null title is passed on as null.
        if ((dirtyFlags & 0x5L) != 0) {
            partRule.setValue(title);
        }
        // The option list is read again only when the view model is set.
        if ((dirtyFlags & 0x6L) != 0) {
            // With no view model, the row gets null options.
            partRule.setOptions(viewModel != null ? viewModel.getRuleTypes() : null);
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            partRule.setTitle(getRoot().getResources().getString(R.string.vpn_subnet_rule));
        }
        executeBindingsOn(partRule);
    }
}
