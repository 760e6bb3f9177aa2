/*
 * The concrete data binding for the title bar. The constructor asks mapBindings for the root and
 * six views in one pass, then hands the six views to TitleBarBinding. There are no variables, so
 * the rebind cycle is only bookkeeping: invalidateAll marks the binding dirty and requests a
 * rebind, and executeBindings clears the mark without touching any view.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for title_bar. No variables are bound; the screen sets the title and icons.
 */
public class TitleBarBinding2 extends TitleBarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is why mapBindings is told to fill 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_back, 1);
        sViewsWithIds.put(R.id.part_extra_title, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.text_sub_title, 4);
        sViewsWithIds.put(R.id.btn_tips, 5);
        sViewsWithIds.put(R.id.icon_menu, 6);
    }

    public final RelativeLayout mboundView0;
    /**
     * Starts at -1, so hasPendingBindings is already true before the constructor's invalidateAll
     * sets the flag to 1.
     */
    public long mDirtyFlags = -1L;

    public TitleBarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TitleBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[6], (LinearLayout) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root that the mapping step read; setRootTag then links the
        // root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // There are no variables, so every id is refused, and false tells the caller that nothing
        // was applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
