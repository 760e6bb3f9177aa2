/*
 * Concrete data binding for a ten-view layout that declares no variables. The constructor maps the
 * inflated hierarchy into an array by view id, hands slots 1 to 9 to the base class and keeps slot
 * 0 as the root. mDirtyFlags records whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, and executeBindings only clears it because there are no expressions to
 * evaluate.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.MarqueeTextView;
import com.alvonia.cloudapp.R;

public class ItemDetailBinding
extends ItemDetailBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so a new binding reports pending bindings until executeBindings
     * runs.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // Each id maps to its slot in the array built by mapBindings. The second constructor casts
        // those slots to fixed view types, so the numbers here and the indices there must stay in
        // step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.iv_status, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
        sViewsWithIds.put(R.id.tv_label, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.tv_subtitle, 9);
    }

    public ItemDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        // 10 is the slot count: the root at 0 plus the nine ids listed above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set inside the lock, but requestRebind runs outside it, so the lock is
            // not held while the rebind is scheduled.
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
    public boolean onFieldChange(int n, Object object, int n2) {
        // No observable fields are bound, so a field change never marks this binding dirty.
        return false;
    }

    public ItemDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        super(dataBindingComponent, view, 0, (AppCompatImageView)objectArray[1], (MarqueeTextView)objectArray[7], (MarqueeTextView)objectArray[9], (AppCompatTextView)objectArray[4], (AppCompatTextView)objectArray[3], (AppCompatImageView)objectArray[2], (AppCompatImageView)objectArray[5], (View)objectArray[8], (LinearLayoutCompat)objectArray[6]);
        this.rootLayout = (ConstraintLayout)objectArray[0];
        // The root's tag is cleared once mapping is done, and the binding is then registered on
        // the view through setRootTag.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
