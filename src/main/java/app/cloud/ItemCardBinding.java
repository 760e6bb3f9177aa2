/*
 * Binds a card layout whose ConstraintLayout root holds two image views and three text views, and
 * passes them to the parent binding. The layout has no variables or observed fields, so the only
 * binding state is a dirty flag that invalidateAll sets and executeBindings clears without
 * updating any view.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public class ItemCardBinding extends SmsItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These five ids fill slots 1 to 5 of the mapped array; slot 0 is the root.
        sparseIntArray.put(R.id.a3, 1);
        sViewsWithIds.put(R.id.C5, 2);
        sViewsWithIds.put(R.id.B5, 3);
        sViewsWithIds.put(R.id.p5, 4);
        sViewsWithIds.put(R.id.va, 5);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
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

    public ItemCardBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots: the root plus the five ids above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    public ItemCardBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        // Slots 1 and 4 are cast to image views and slots 3, 2 and 5 to text views, in the order
        // the parent constructor takes them; a layout change that alters one of these view types
        // fails here with ClassCastException.
        super(dataBindingComponent, view, 0, (AppCompatImageView) objArr[1], (AppCompatImageView) objArr[4], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[5]);
        mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // Sets the flag to 1, overriding the -1 above, and requests the first rebind.
        invalidateAll();
    }
}
