/*
 * Concrete data binding for a list-item layout with five views found by id and no variables. It
 * maps the inflated views into slots, passes them to the parent binding and keeps a single dirty
 * flag. Because no expressions are bound, executing the bindings only clears that flag.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

public class ListItemBinding2 extends ListItemLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each view id maps to a slot index. Slot 0 is the root layout, so the count 6 passed to
        // mapBindings covers slots 0 to 5.
        sparseIntArray.put(R.id.Fa, 1);
        sparseIntArray.put(R.id.Da, 2);
        sparseIntArray.put(R.id.q7, 3);
        sparseIntArray.put(R.id.P, 4);
        sparseIntArray.put(R.id.S, 5);
    }

    public ListItemBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only flag. The requested rebind leads to executeBindings, which
            // resets it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    public ListItemBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The parent takes the slots in its own parameter order: 4, 5, 3, 2, then 1.
        super(dataBindingComponent, view, 0, (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[5], (FrameLayout) objArr[3], (RecyclerView) objArr[2], (AppCompatTextView) objArr[1]);
        // Starts with every bit set; invalidateAll below narrows this to 1.
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
