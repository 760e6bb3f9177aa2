/*
 * Binds a layout rooted at a SwipeRefreshLayout whose other views are two radio buttons, a radio
 * group and two frame layouts, and hands them to the parent binding. Its binding state is a single
 * dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and no view
 * is updated.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloudapp.R;

public class RadioFilterBinding extends CellularSettingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root. These ids fill slots 1 to 5, which the constructor casts to a frame
        // layout, the radio group, both buttons and a second frame layout.
        sparseIntArray.put(R.id.w3, 1);
        sViewsWithIds.put(R.id.pa, 2);
        sViewsWithIds.put(R.id.apnButton, 3);
        sViewsWithIds.put(R.id.dataButton, 4);
        sViewsWithIds.put(R.id.fragmentContainer, 5);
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
    public boolean onFieldChange(int index, Object fieldObj, int localFieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object fieldObj) {
        return true;
    }

    public RadioFilterBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    public RadioFilterBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RadioButton) objArr[3], (RadioButton) objArr[4], (FrameLayout) objArr[5], (FrameLayout) objArr[1], (RadioGroup) objArr[2], (SwipeRefreshLayout) objArr[0]);
        this.mDirtyFlags = -1L;
        // Clears the tag on the parent's swipeRefreshLayout view before setRootTag registers this
        // binding on the root.
        this.swipeRefreshLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
