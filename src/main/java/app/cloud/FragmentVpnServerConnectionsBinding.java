/*
 * Maps the inflated connection-list view tree into a four-slot array: the root, the included
 * loading and empty layouts, and the recycler view, which the parent class takes as typed fields.
 * It binds no data of its own and accepts no variables. Its dirty flag only makes sure the two
 * included bindings get refreshed. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass the call on to both included layouts, so the pair always rebinds
 * together with this binding.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_vpn_server_connections, built by the binder mapper.
 */
public class FragmentVpnServerConnectionsBinding extends ActivityConnectionListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_progress", "fragment_empty"}, new int[]{1, 2}, new int[]{R.layout.view_progress, R.layout.fragment_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @NonNull
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentVpnServerConnectionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentVpnServerConnectionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 3 is the recycler view and slots 1 and 2 are the loading and empty includes,
        // matching the indexes set in the static block. If either side is reordered, these casts
        // fail at runtime.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (ProgressBinding) bindings[1], (SettingBinding) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.layoutLoading);
        setContainedBinding(this.layoutEmpty);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        layoutLoading.invalidateAll();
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
        return layoutLoading.hasPendingBindings() || layoutEmpty.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutLoading.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared without being read because there is nothing of its own to rebind. If
        // it stayed set, hasPendingBindings would keep answering true.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutLoading);
        executeBindingsOn(layoutEmpty);
    }
}
