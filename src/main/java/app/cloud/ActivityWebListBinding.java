/*
 * Maps the web filter list layout's views into its parent binding. The header and the add and edit
 * bars are wrapped by their own bind methods, while the empty-state include is the only contained
 * binding. No text is bound here: executeBindings just clears the dirty flag and flushes the
 * empty-state binding, so the dirty bit exists only to report and schedule that flush.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_web_list, built by the binder mapper.
 */
public class ActivityWebListBinding extends WebFilterListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The empty-state layout is included inside slot 1 and lands in slot 3; the header at slot
        // 2 is an ordinary view, not an include.
        sIncludes.setIncludes(1, new String[]{"fragment_empty"}, new int[]{3}, new int[]{R.layout.fragment_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.tv_list_title, 4);
        sViewsWithIds.put(R.id.tv_edit, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.tv_empty, 8);
        sViewsWithIds.put(R.id.layout_bottom, 9);
        sViewsWithIds.put(R.id.layout_add, 10);
        sViewsWithIds.put(R.id.layout_edit, 11);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityWebListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityWebListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The header, add bar and edit bar are wrapped through bind on the mapped views and not
        // registered with setContainedBinding, so this binding never invalidates or flushes them.
        super(bindingComponent, root, 0, WebFilterHeaderBinding.bind((View) bindings[2]), (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (View) bindings[6], (RecyclerView) bindings[7], (AppCompatTextView) bindings[8], (SettingBinding) bindings[3], (FrameLayout) bindings[9], WebFilterAddBarBinding.bind((View) bindings[10]), WebFilterEditBarBinding.bind((View) bindings[11]));
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        // Only the empty state is tied to this binding's rebind passes and lifecycle owner.
        setContainedBinding(this.layoutEmpty);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        layoutEmpty.invalidateAll();
        // Schedules a pass that only flushes the empty state, since this class has nothing of its
        // own to write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header or the bars is not counted, because they are not contained.
        return layoutEmpty.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears without reading, because there are no labels or variables whose bits would
            // matter.
            mDirtyFlags = 0;
        }
        // Pushes out whatever the empty-state binding has pending.
        executeBindingsOn(layoutEmpty);
    }
}
