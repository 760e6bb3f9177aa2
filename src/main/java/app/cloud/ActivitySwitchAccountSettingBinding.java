/*
 * Binds the account password layout. mapBindings finds the root and six id views: the old, new and
 * confirm inputs, each followed by its toggle image. It hands them to the superclass in that
 * order. Nothing is included or bound, so a binding pass only clears the dirty flag.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_switch_account_setting. No variables are bound.
 */
public class ActivitySwitchAccountSettingBinding extends ActivityAccountSettingBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_old_pwd, 1);
        sViewsWithIds.put(R.id.btn_pwd0, 2);
        sViewsWithIds.put(R.id.input_new_pwd, 3);
        sViewsWithIds.put(R.id.btn_pwd1, 4);
        sViewsWithIds.put(R.id.input_pwd_confirm, 5);
        sViewsWithIds.put(R.id.btn_pwd2, 6);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivitySwitchAccountSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six id views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySwitchAccountSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[1], (AppCompatImageView) bindings[2], (AppCompatEditText) bindings[3], (AppCompatImageView) bindings[4], (AppCompatEditText) bindings[5], (AppCompatImageView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so one binding pass is scheduled after
        // construction.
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
        // Without children, the flag alone decides whether work remains.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This lock pairs with the one in invalidateAll, so clearing the flag never interleaves
        // with a new mark.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
