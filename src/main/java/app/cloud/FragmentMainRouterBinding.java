/*
 * Wires the router list page: mapBindings fills a twelve-slot array from the include and id
 * tables, and the private constructor hands slots 2 to 11 to the RouterBinding parent. The
 * included layout_network_error_tip binding, held as emptyLayout, becomes a child of this binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings are each passed on to
 * that child, so the tip is rebound, reported and lifecycle-scoped together with the page. The
 * page declares no variables of its own, so its own pass only clears its flag before running the
 * child.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_main_router, built by the binder mapper.
 */
public class FragmentMainRouterBinding extends RouterBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The include lives inside the tagged view of slot 1 and takes slot 2; the ids below take
        // 3 to 11, so 12 must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"layout_network_error_tip"}, new int[]{2}, new int[]{R.layout.layout_network_error_tip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_layout, 3);
        sViewsWithIds.put(R.id.network_layout, 4);
        sViewsWithIds.put(R.id.tv_network, 5);
        sViewsWithIds.put(R.id.btn_help, 6);
        sViewsWithIds.put(R.id.tip_layout, 7);
        sViewsWithIds.put(R.id.tv_tip, 8);
        sViewsWithIds.put(R.id.iv_tip_close, 9);
        sViewsWithIds.put(R.id.progress_view, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentMainRouterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMainRouterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches. Views go to the parent in
        // slot order 3 to 11, then the include from slot 2; a wrong slot would hand the parent a
        // different view or fail the cast.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[4], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[6], (LinearLayout) bindings[7], (AppCompatTextView) bindings[8], (AppCompatImageView) bindings[9], (ProgressBar) bindings[10], (RecyclerView) bindings[11], (LayoutNetworkErrorTipBinding) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        // Makes this binding the parent of the tip binding, so the tip's rebind requests are
        // routed through this page.
        setContainedBinding(this.emptyLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Marks the child dirty too, so a full rebind of the page also redraws the tip.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The page counts as pending while the tip still has work, even after its own flag is
        // clear.
        return emptyLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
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
        // Runs the tip's pending bindings now, in the same pass as the page, rather than leaving
        // them for a separate rebind.
        executeBindingsOn(emptyLayout);
    }
}
