/*
 * Binds a layout whose root LinearLayout holds an icon image view and a name text view, and which
 * has no data variables. The constructor maps the views by id into a three-slot array, hands slots
 * 1 and 2 to BaseViewBinding, tags the root and calls invalidateAll, which sets the dirty flag and
 * requests a rebind. executeBindings only clears that flag, so hasPendingBindings turns false
 * after the first binding pass.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public class CardLayoutBindingImpl extends BaseViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts with all bits set. invalidateAll sets it to 1 and executeBindings sets it to 0, and
     * every access locks on this.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iconView, 1);
        sViewsWithIds.put(R.id.nameView, 2);
    }

    public CardLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 3 is the array size: slot 0 holds the root, and slots 1 and 2 hold the ids registered in
        // the static block.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    public CardLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
