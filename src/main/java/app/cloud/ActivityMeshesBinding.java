/*
 * Wraps activity_meshes for MeshesBinding. The root FrameLayout holds the recycler view and two
 * included fragment_empty layouts, whose own bindings arrive in slots 2 and 3. Those two child
 * bindings are registered with this one, and every lifecycle call is forwarded to them:
 * invalidateAll marks them dirty, hasPendingBindings asks them, setLifecycleOwner hands them the
 * owner, and executeBindings runs their pending work after clearing its own flags.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_meshes. No variables are bound.
 */
public class ActivityMeshesBinding extends MeshesBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 says the includes sit inside the root view; the two int arrays give each
        // include's slot and layout, in the same order as the names.
        sIncludes.setIncludes(0, new String[] {"fragment_empty", "fragment_empty"}, new int[] {2, 3}, new int[] {R.layout.fragment_empty, R.layout.fragment_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityMeshesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMeshesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SettingBinding) bindings[2], (SettingBinding) bindings[3]);
        // Registers the included bindings under this one; the fields are read after super has
        // assigned them from slots 2 and 3.
        setContainedBinding(this.emptyView);
        setContainedBinding(this.layoutEmpty);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        emptyView.invalidateAll();
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True while this binding or either included one still has work, so a caller waiting on it
        // also waits for the children.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (layoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(emptyView);
        executeBindingsOn(layoutEmpty);
    }
}
