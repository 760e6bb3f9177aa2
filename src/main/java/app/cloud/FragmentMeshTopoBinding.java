/*
 * Wires the mesh topology page: mapBindings fills a five-slot array, and the private constructor
 * passes the tree view, the zoom hint text, the included scroll indicator and the focus button to
 * the MeshTopoBinding parent. The indicator binding, held as zoomHintLayout, becomes a child.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all reach that child as
 * well. The page has no variables, so its own pass only clears the flag.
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
import androidx.lifecycle.LifecycleOwner;

import com.gyso.treeview.GysoTreeView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_mesh_topo, built by the binder mapper.
 */
public class FragmentMeshTopoBinding extends MeshTopoBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // view_scroll_indicator is included directly in the root and takes slot 1; tree_view,
        // zoom_hint and focus_button then take slots 2, 3 and 4, five in all.
        sIncludes.setIncludes(0, new String[]{"view_scroll_indicator"}, new int[]{1}, new int[]{R.layout.view_scroll_indicator});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tree_view, 2);
        sViewsWithIds.put(R.id.zoom_hint, 3);
        sViewsWithIds.put(R.id.focus_button, 4);
    }

    @NonNull
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentMeshTopoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentMeshTopoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The argument order is not slot order: tree 2, hint text 3, include 1, button 4; a wrong
        // slot would hand the parent a different view or fail the cast.
        super(bindingComponent, root, 0, (GysoTreeView) bindings[2], (AppCompatTextView) bindings[3], (ViewScrollIndicatorBinding) bindings[1], (AppCompatButton) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the indicator binding report its rebind requests to this page.
        setContainedBinding(this.zoomHintLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // A full rebind of the page also marks the indicator dirty, so both redraw together.
        zoomHintLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True while either this page or the indicator still has bindings to run.
        return zoomHintLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        zoomHintLayout.setLifecycleOwner(lifecycleOwner);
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
        // Executes the indicator's pending bindings immediately, inside this page's pass.
        executeBindingsOn(zoomHintLayout);
    }
}
