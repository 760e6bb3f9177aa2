/*
 * Wraps a layout that has no binding variables and fills the view fields of ClientsBinding.
 * mapBindings places the root in slot 0 and the six id-mapped views in slots 1–6. The constructor
 * then passes these to the superclass. Dirty flags only track whether a pass is pending, because
 * executeBindings clears them without touching any view.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloudapp.R;

public class FilterBinding extends ClientsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root and is not
        // listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.w3, 1);
        sViewsWithIds.put(R.id.N1, 2);
        sViewsWithIds.put(R.id.rb_online, 3);
        sViewsWithIds.put(R.id.Z, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
        sViewsWithIds.put(R.id.v6, 6);
    }

    public long mDirtyFlags = -1L;

    public FilterBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 7 covers slots 0–6.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass parameters, not by slot number; slot 0,
        // the SwipeRefreshLayout, is the last argument.
        super(bindingComponent, root, 0,
                (RadioButton) bindings[4],
                (RadioButton) bindings[3],
                (RadioGroup) bindings[2],
                (FrameLayout) bindings[5],
                (FrameLayout) bindings[1],
                (AppCompatTextView) bindings[6],
                (SwipeRefreshLayout) bindings[0]);
        // Clears the tag that data binding leaves on the root view in the layout.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is enough for hasPendingBindings; no bit is read anywhere else.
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
            // The flags are reset under the same lock the other methods use, and no view is
            // changed.
            mDirtyFlags = 0;
        }
    }
}
