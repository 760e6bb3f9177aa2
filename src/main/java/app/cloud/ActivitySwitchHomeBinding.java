/*
 * Binds the switch home layout and passes the current SystemInfo down to the included detail
 * header. setSystemInfo stores the value, marks bit 1 and schedules a rebind, while invalidateAll
 * marks bit 2. executeBindings pushes systemInfo to the header when either bit is set, then runs
 * the header's own pass. The tabs, the fragment container and the refresh layout are only looked
 * up by id and are never bound.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloud.data.switches.SystemInfo;
import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_switch_home. systemInfo, the switch shown, is handed to
 * the header.
 */
public class ActivitySwitchHomeBinding extends ModeSelectBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 includes the detail header layout, whose binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_detail_switch_main"}, new int[] {1}, new int[] {R.layout.layout_detail_switch_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.fragmentContainer, 4);
        sViewsWithIds.put(R.id.radio_group, 5);
        sViewsWithIds.put(R.id.rbView, 6);
        sViewsWithIds.put(R.id.rbConfig, 7);
        sViewsWithIds.put(R.id.rbSystem, 8);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivitySwitchHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySwitchHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RadioButton) bindings[6], (RadioButton) bindings[7], (RadioButton) bindings[8], (FrameLayout) bindings[4], (RadioGroup) bindings[5], (SystemInfoBase) bindings[1], (ConstraintLayout) bindings[3], (SwipeRefreshLayout) bindings[2]);
        setContainedBinding(this.titleBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is assigned rather than or-ed, which drops a pending 1. This does no harm,
            // because the 0x3 mask in executeBindings still pushes systemInfo on bit 2.
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 58 is the variable id this binding treats as systemInfo. Any other id returns false, so
        // the caller knows the value was not applied.
        if (58 == variableId) {
            setSystemInfo((SystemInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        // The value is stored before the flag is marked, so the pass triggered by this mark finds
        // it.
        this.systemInfo = systemInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that this property changed.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        SystemInfo systemInfo = this.systemInfo;
        // Example: after setSystemInfo alone the flags are 1, and 1 & 3 is nonzero, so the header
        // gets the value. After invalidateAll they are 2, and the same thing happens. A null
        // systemInfo is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            titleBar.setSystemInfo(systemInfo);
        }
        // This runs after the value is set, so the header binds with it in the same pass.
        executeBindingsOn(titleBar);
    }
}
