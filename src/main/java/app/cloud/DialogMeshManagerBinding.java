/*
 * Binds the mesh home layout to the fields of ActivityMeshHomeBinding and owns one included layout
 * as a child binding. Static tables tell mapBindings which view ids and which included layout go
 * to which array slot, and the private constructor passes those slots to the parent in its
 * parameter order. Invalidation, the pending check and executeBindings each act on this binding's
 * dirty flag and then forward to layoutPlaceholder, so the included layout is rebound together
 * with its container.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_mesh_manager, built by the binder mapper: the mesh home page.
 */
public class DialogMeshManagerBinding extends ActivityMeshHomeBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Under the root in slot 0, the fragment_empty include goes to slot 5, after the four id
        // slots 1 to 4; IncludedLayouts is sized 6 to match.
        sIncludes.setIncludes(0, new String[]{"fragment_empty"}, new int[]{5}, new int[]{R.layout.fragment_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.radio_group, 2);
        sViewsWithIds.put(R.id.btn_action, 3);
        sViewsWithIds.put(R.id.j3, 4);
    }

    @NonNull
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public DialogMeshManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, four views with ids and one include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogMeshManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3], (LinearLayout) bindings[1], (SettingBinding) bindings[5], (RadioGroup) bindings[2]);
        // Registers the include as a contained binding of this one before anything is invalidated.
        setContainedBinding(this.layoutPlaceholder);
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
        layoutPlaceholder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, it still reports pending while the included binding has
        // work left.
        return layoutPlaceholder.hasPendingBindings();
    }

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
        executeBindingsOn(layoutPlaceholder);
    }
}
