/*
 * Binds a Mesh to the mesh detail header and writes its name and model text into two text views
 * held by the parent binding. Setters and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits under the same lock, then writes the
 * views once for any bit that is set, so several changes before a frame cost one pass.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvonia.cloud.data.Mesh;

/**
 * Built by the mapper for layout_mesh_detail_main.
 */
public class MeshInfoBinding extends ContentHeaderBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /** Bit 0x2: a full rebind; 0x1 mesh. */
    public long mDirtyFlags = -1L;

    public MeshInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's five views. The private constructor reads them by
        // index: 0 is the root LinearLayout, and 1 to 4 go to the parent constructor in that
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MeshInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imgRouter.setTag(null);
        this.nameText.setTag(null);
        this.modifyNameButton.setTag(null);
        this.modelText.setTag(null);
        setRootTag(root);
        // Starts from a full rebind (0x2), so the first pass writes both texts even before a mesh
        // is set; with no mesh, both get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (36 == variableId) {
            setMesh((Mesh) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMesh(Mesh mesh) {
        this.mesh = mesh;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags together means a setMesh that arrives while the views
            // are being written sets a new bit and a new rebind, so it is not lost. Example:
            // construction gives 0x2 and setMesh adds 0x1, making 0x3. That matches the 0x3 mask
            // below, so both texts are written once and the flags end at 0.
            mDirtyFlags = 0;
        }
        Mesh meshValue = this.mesh;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, meshValue != null ? meshValue.getName() : null);
            TextViewBindingAdapter.setText(this.modelText, meshValue != null ? meshValue.getModelDisplay() : null);
        }
    }
}
