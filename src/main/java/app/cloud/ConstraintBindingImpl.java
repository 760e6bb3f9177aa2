/*
 * Data-binding implementation for a layout with a ConstraintLayout root and six child views; it
 * has no bindable variables, so its rebind cycle only tracks a dirty flag. The two-argument
 * constructor maps the inflated view tree into a seven-slot array using sViewsWithIds, and the
 * array constructor casts those slots into the superclass's view fields.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public class ConstraintBindingImpl extends ItemWifiBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array. Slot 0 is the root, so the ids take
     * slots 1 through 6, which must match the casts in the array constructor; 7 is the root plus
     * six ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.q, 1);
        sViewsWithIds.put(R.id.G3, 2);
        sViewsWithIds.put(R.id.c9, 3);
        sViewsWithIds.put(R.id.K3, 4);
        sViewsWithIds.put(R.id.wd, 5);
        sViewsWithIds.put(R.id.i0, 6);
    }

    public ConstraintBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(
                dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        dataBindingComponent,
                        view,
                        7,
                        sIncludes,
                        sViewsWithIds));
    }

    public ConstraintBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[6], (AppCompatImageView) objArr[2], (AppCompatImageView) objArr[4], (LinearLayout) objArr[3], (AppCompatTextView) objArr[5]);
        // -1 sets every bit while the object is being built; invalidateAll at the end replaces it
        // with 1 and schedules the first rebind.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so a rebind only clears the flag, and hasPendingBindings stays
        // false until invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
