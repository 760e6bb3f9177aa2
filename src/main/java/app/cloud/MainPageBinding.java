/*
 * Wraps a layout that has no binding variables. mapBindings places the root in slot 0 and seven
 * id-mapped views in slots 1–7. The constructor hands slots 1–7 to MainPageBindingBase and keeps
 * the root here. Dirty flags only record that a pass is pending, because executeBindings clears
 * them without changing any view.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public class MainPageBinding extends MainPageBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The ids map to slots 1–7; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bb, 1);
        sViewsWithIds.put(R.id.w8, 2);
        sViewsWithIds.put(R.id.P4, 3);
        sViewsWithIds.put(R.id.O0, 4);
        sViewsWithIds.put(R.id.s0, 5);
        sViewsWithIds.put(R.id.R2, 6);
        sViewsWithIds.put(R.id.n0, 7);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public MainPageBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 8 covers the root and the seven mapped views.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public MainPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, which runs 7, 5, 4, 6, 3, 2,
        // 1 and not by slot number.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[6],
                (AppCompatEditText) bindings[3],
                (ConstraintLayout) bindings[2],
                (AppCompatTextView) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that data binding leaves on the root view in the layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any nonzero value keeps hasPendingBindings true; no bit is read anywhere else.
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
        // Every variable id is rejected, because the layout binds none.
        return false;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are reset and no view is changed.
            mDirtyFlags = 0;
        }
    }
}
