/*
 * Concrete binding for the tree demo screen that maps the root and three views by id and hands the
 * three to DemoTreeBinding. It runs the dirty-flag cycle of a binding without variables:
 * invalidateAll marks a rebind, executeBindings clears it and hasPendingBindings reports it.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gyso.treeview.GysoTreeView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.demo_activity, built by the binder mapper.
 */
public class DemoActivityBinding extends DemoTreeBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The tree, zoom label and focus button land in slots 1, 2 and 3 of the bindings array.
        // Slot 0 is the root FrameLayout, hence 4 in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tree_view, 1);
        sViewsWithIds.put(R.id.scale_text, 2);
        sViewsWithIds.put(R.id.focus_button, 3);
    }

    @NonNull
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public DemoActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DemoActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts follow the slot numbers above, so changing sViewsWithIds means changing these
        // indexes too.
        super(bindingComponent, root, 0, (GysoTreeView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatButton) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root, where DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * No layout variables exist, so every id gets false.
     */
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
            mDirtyFlags = 0;
        }
    }
}
