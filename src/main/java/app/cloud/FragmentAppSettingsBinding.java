/*
 * Binds the settings page's frame layout, which has no variables, no observed fields and no
 * included layouts, so binding only clears a dirty flag. The constructor maps the single root
 * view, tags the root with this binding and calls invalidateAll. That schedules one pass, which
 * does nothing but reset mDirtyFlags.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_app_settings, built by the binder mapper: the frame of the app's
 * settings page (SettingsActivity). It binds no views.
 */
public class FragmentAppSettingsBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final FrameLayout mboundView0;
    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public FragmentAppSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: mapBindings fills index 0 with the root, since both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentAppSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root to this binding, so looking up the binding from the view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (FragmentAppSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_settings, null,
                false, BindingScope.getDefaultComponent());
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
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
