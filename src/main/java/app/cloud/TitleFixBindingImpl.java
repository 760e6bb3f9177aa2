/*
 * The concrete data binding for the title_fix row. mapBindings collects the AutoFixLayout root and
 * the title text, and the constructor passes both to TitleFixBinding. Nothing is bound, so the
 * dirty flag only records whether a rebind pass is pending, and executeBindings resets it without
 * touching the views.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for title_fix, the rows of the cellular status and statistics pages.
 * No variables are bound.
 */
public class TitleFixBindingImpl extends TitleFixBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // title_text goes to slot 1 and the root AutoFixLayout takes slot 0, which is why
        // mapBindings is told to fill 2 slots.
        sViewsWithIds.put(R.id.title_text, 1);
    }

    public long mDirtyFlags = -1L;

    public TitleFixBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleFixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AutoFixLayout) bindings[0]);
        // The root is reached through the inherited autoFixLayout field. Its mapping tag is
        // cleared before setRootTag ties the root to this binding.
        this.autoFixLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because mDirtyFlags starts
            // at -1 and invalidateAll then sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
