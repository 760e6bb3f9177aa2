/*
 * Wraps activity_mesh_guide for MeshTroubleBinding. mapBindings fills a three-slot array with the
 * root LinearLayout at 0, agree_check_box at 1 and next_button at 2, and the constructor hands the
 * box and button up to the parent. No variables are bound, so the dirty flags only mark a pending
 * rebind between invalidateAll and executeBindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_mesh_guide, built by the mapper: the mesh trouble guide page,
 * its steps shown in j3, its agree box and next button.
 */
public class ActivityMeshGuideBinding extends MeshTroubleBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agree_check_box, 1);
        sViewsWithIds.put(R.id.next_button, 2);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityMeshGuideBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMeshGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three nulls fill parent slots for views that have no entry in sViewsWithIds, so
        // those parent fields are null for this layout.
        super(bindingComponent, root, 0, null, null, null, (AppCompatCheckBox) bindings[1], (AppCompatButton) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending right after construction, overwriting the -1 the field started
        // with.
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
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
