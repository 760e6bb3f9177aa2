package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_main, built by the mapper: the cellular setup step that
 * ActivityMainBinding describes, with the ISP and SIM slot rows and a container per SIM.
 * No variables are bound.
 */
public class ActivityMainBinding2 extends ActivityMainBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"item_input_selection", "item_input_selection"}, new int[] {1, 2}, new int[] {R.layout.item_input_selection, R.layout.item_input_selection});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.sim1_container, 4);
        sViewsWithIds.put(R.id.sim2_container, 5);
        sViewsWithIds.put(R.id.label_view, 6);
        sViewsWithIds.put(R.id.value_view, 7);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityMainBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (StatusBinding) bindings[1], (StatusBinding) bindings[2], (FrameLayout) bindings[4], (FrameLayout) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7]);
        setContainedBinding(this.leftPanel);
        setContainedBinding(this.rightPanel);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityMainBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityMainBinding2 inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        leftPanel.invalidateAll();
        rightPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return leftPanel.hasPendingBindings() || rightPanel.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        leftPanel.setLifecycleOwner(lifecycleOwner);
        rightPanel.setLifecycleOwner(lifecycleOwner);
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
        // Fixed titles are set once, on the first pass after invalidateAll: the ISP row on the
        // left panel, the SIM slot row on the right.
        if ((dirtyFlags & 0x1L) != 0) {
            leftPanel.setTitle(getRoot().getResources().getString(R.string.cellular_isp));
            rightPanel.setTitle(getRoot().getResources().getString(R.string.sim_slot));
        }
        executeBindingsOn(leftPanel);
        executeBindingsOn(rightPanel);
    }
}
