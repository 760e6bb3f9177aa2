package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

/**
 * Same shape as the detail screen, with five slots. Slot 0 is the root holding the view_progress
 * include, and loadingBinding is in slot 2.
 */
public class DeviceSettingBinding extends DataBindingBaseLite {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots, 0 to 4, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_progress"},
                new int[]{2}, new int[]{R.layout.view_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.M2, 1);
        sViewsWithIds.put(R.id.u7, 3);
        sViewsWithIds.put(R.id.S5, 4);
    }
    @NonNull
    public final FrameLayout rootLayout;

    public long mDirtyFlags = -1L;

    public DeviceSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DeviceSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 covers loadingBinding as localFieldId 0. If slot 1 has no view, null is passed.
        super(bindingComponent, root, 1
                , bindings[1] != null ? BindingHelper.bind((View) bindings[1]) : null
                , (AutoFixLayout) bindings[4]
                , (ProgressBinding) bindings[2]
                , (ScrollView) bindings[3]
        );
        // Registers loadingBinding as a child so its rebinds go through this binding.
        setContainedBinding(this.loadingBinding);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the binding tag now that the root is mapped.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only flag 1 is set. The child is invalidated separately on the next line.
            mDirtyFlags = 2;
        }
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if either this binding or the included loadingBinding binding still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProgressDirty((ProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onProgressDirty(ProgressBinding Progress, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 marks loadingBinding as changed. Any other fieldId is ignored and returns
                    // false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared first. The included loadingBinding binding is then the only thing executed.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(loadingBinding);
    }

    /* flag mapping
        flag 0 (0x1L): loadingBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
