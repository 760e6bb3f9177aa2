/*
 * Binds the SIM settings fragment, whose root holds a view at slot 1 that in turn contains one
 * included SIM slot input block at slot 2. mapBindings fills a three-slot array. The included
 * binding goes to the superclass as content and is registered as contained. Invalidation, pending
 * checks, the lifecycle owner and rebinds all pass through to that single child.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_sim_setting, built by the binder mapper.
 */
public class FragmentSimSettingBinding extends SimConfigBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include belongs to the view at index 1, not the root, so it is looked up inside that
        // view.
        sIncludes.setIncludes(1, new String[]{"input_sim_slot_setting"}, new int[]{2}, new int[]{R.layout.input_sim_slot_setting});
        // No views are found by id; the include entry above accounts for slot 2.
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentSimSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSimSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Only the included binding is handed to the superclass; the view in slot 1 is used just
        // to clear its tag.
        super(bindingComponent, root, 0, (InputSimSlotSettingBinding) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        // Ties the SIM slot block to this binding, so its rebinds run through executeBindings
        // below.
        setContainedBinding(this.content);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Without this call, the SIM slot block would keep its old values after a full
        // invalidation.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with the own flag clear, pending work in the SIM slot block still counts as
        // pending.
        return content.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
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
        // Clears this binding's flag first, then flushes the SIM slot block.
        executeBindingsOn(content);
    }
}
