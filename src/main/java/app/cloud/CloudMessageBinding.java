/*
 * Binds a layout whose root LinearLayout holds one image view and one text view, and hands those
 * views to the parent binding. The layout has no variables, so binding only cycles a dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it without touching any
 * view, and hasPendingBindings reports whether it is set.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public class CloudMessageBinding extends EthPortItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout rootContainer;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 of the mapped array is the root, so these two ids fill slots 1 and 2, which the
        // constructor casts to the image view and the text view.
        sparseIntArray.put(R.id.j9, 1);
        sViewsWithIds.put(R.id.e9, 2);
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
        // The layout declares no variables, so there is nothing to set.
        return false;
    }

    @Override
    public boolean onFieldChange(int index, Object fieldObj, int localFieldId) {
        return false;
    }

    public CloudMessageBinding(DataBindingComponent dataBindingComponent, View view) {
        // Three slots: the root plus the two ids registered above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public CloudMessageBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (AppCompatTextView) objArr[2], (AppCompatImageView) objArr[1]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootContainer = linearLayout;
        linearLayout.setTag(null);
        this.setRootTag(view);
        // Replaces the -1 set above with 1 and schedules the first rebind.
        this.invalidateAll();
    }
}
