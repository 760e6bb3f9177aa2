/*
 * Concrete binding for the home title menu, with no abstract parent. mapBindings finds two views,
 * the root LinearLayout by its tag and the manage item by its id, and the constructor stores them
 * in the public fields. Having no variables, it rejects every setVariable, and each rebind just
 * clears mDirtyFlags.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.popup_home_modify: the device home page's title menu, which leads to the
 * device's management page. No variables.
 */
public class PopupHomeModifyBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps R.id.popup_manage to index 1, so manageView is found by id rather than by a binding
        // tag; this is why its tag is left alone in the constructor.
        sViewsWithIds.put(R.id.popup_manage, 1);
    }

    public final LinearLayout mboundView0;
    public final AppCompatTextView manageView;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public PopupHomeModifyBinding(DataBindingComponent bindingComponent, View root) {
        // Two views: index 0 is the root and index 1 is the manage item.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PopupHomeModifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.manageView = (AppCompatTextView) bindings[1];
        setRootTag(root);
        // Sets the full-rebind bit and asks for a rebind; before this the flags are -1, so
        // hasPendingBindings is already true.
        invalidateAll();
    }

    public static PopupHomeModifyBinding inflate(LayoutInflater inflater) {
        // No parent and not attached: the caller adds getRoot() where the row or popup goes.
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_home_modify, null, false, BindingScope.getDefaultComponent());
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling the caller that no variable of that id exists here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
