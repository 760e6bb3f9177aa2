/*
 * Wires the switch list page: mapBindings fills a three-slot array, and the private constructor
 * passes the list and the included help binding to the SwitchBinding parent, where the help
 * binding is held as header. header is made a child of this binding, and every binding call
 * (invalidateAll, hasPendingBindings, setLifecycleOwner, executeBindings) is forwarded to it. The
 * page has no variables of its own, so its pass only clears its flag and runs the header.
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
 * Binding for R.layout.fragment_main_switch, built by the binder mapper.
 */
public class FragmentMainSwitchBinding extends SwitchBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The help include sits directly in the root (slot 0) and takes slot 1; recycler_view
        // follows in slot 2, giving three slots in all.
        sIncludes.setIncludes(0, new String[]{"layout_bind_switch_help"}, new int[]{1}, new int[]{R.layout.layout_bind_switch_help});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentMainSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMainSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The list from slot 2 and the help binding from slot 1 go to the parent; this binding
        // watches no observable fields, hence 0.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (LayoutBindSwitchHelpBinding) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Routes the header's rebind requests through this binding, so they are served by this
        // page's pass.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports the header's pending work as this page's own once the page flag is clear.
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so both bindings start and stop with one lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(header);
    }
}
