/*
 * Connects the VLAN setting page's views to RadioSwipeBinding and binds no data: the constructor
 * only maps the six slots and marks the binding dirty, and executeBindings just clears that mark.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_switch_vlan_setting. No variables are bound.
 */
public class ActivitySwitchVlanSettingBinding extends RadioSwipeBinding {
    /**
     * There are no included layouts, so mapBindings fills every slot from sViewsWithIds and the
     * root.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are slots 1 to 5; with the root in slot 0 they account for the size 6 given to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_one, 1);
        sViewsWithIds.put(R.id.radio_group, 2);
        sViewsWithIds.put(R.id.t1, 3);
        sViewsWithIds.put(R.id.button_two, 4);
        sViewsWithIds.put(R.id.j3, 5);
    }

    public final SwipeRefreshLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivitySwitchVlanSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySwitchVlanSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the slots out of id order (3, 4, 1, 5, 2, 0); the root
        // SwipeRefreshLayout from slot 0 is passed to it and also kept in mboundView0.
        super(bindingComponent, root, 0, (RadioButton) bindings[3], (RadioButton) bindings[4], (FrameLayout) bindings[1], (FrameLayout) bindings[5], (RadioGroup) bindings[2], (SwipeRefreshLayout) bindings[0]);
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is set only so that hasPendingBindings reports work until the next
            // executeBindings.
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
        // Nothing is bound here, so the pass only clears the flags, and hasPendingBindings returns
        // false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
