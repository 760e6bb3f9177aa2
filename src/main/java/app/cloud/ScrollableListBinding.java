/*
 * Binds a layout whose NestedScrollView root contains a RecyclerView, and hands both to the parent
 * binding. The layout declares no variables, so setVariable and onFieldChange report nothing
 * handled, and binding comes down to a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

public class ScrollableListBinding extends BaseScrollableListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The one mapped id takes slot 1, the RecyclerView; slot 0 is the root scroll view.
        sparseIntArray.put(R.id.L5, 1);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int index, Object fieldObj, int localFieldId) {
        return false;
    }

    public ScrollableListBinding(DataBindingComponent dataBindingComponent, View view) {
        // Two slots: the root and that RecyclerView.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public ScrollableListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[1], (NestedScrollView) objArr[0]);
        this.mDirtyFlags = -1L;
        // Clears the tag on the parent's scrollView before setRootTag attaches this binding to the
        // root.
        this.scrollView.setTag(null);
        this.setRootTag(view);
        // Overrides the -1 with 1 and requests the first rebind, which changes no view.
        this.invalidateAll();
    }
}
