/*
 * Binds an item layout with a ConstraintLayout root and four views located by id. It declares no
 * variables, so a binding pass only clears a dirty flag. mDirtyFlags starts at -1, is set to 1 by
 * invalidateAll in the constructor, and drops to 0 when executeBindings runs; that state is all
 * hasPendingBindings reports.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public class SettingsItemBinding extends ItemShareUserBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root. The four ids fill slots 1 to 4, which the constructor hands to the
        // superclass in the order 2, 3, 4, 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Y3, 1);
        sViewsWithIds.put(R.id.f0, 2);
        sViewsWithIds.put(R.id.x0, 3);
        sViewsWithIds.put(R.id.D1, 4);
    }

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatCheckBox) bindings[4]
                , (AppCompatImageView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // No variable id is recognized, so every call reports false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int synteticId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view values are set; executing only clears the dirty flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
