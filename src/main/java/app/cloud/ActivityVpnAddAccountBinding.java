/*
 * Connects the add-account VPN page's input fields and buttons to ActivityEditAccountBinding with
 * nothing bound. The constructor maps five slots and marks the binding dirty, and executeBindings
 * only clears that mark.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_vpn_add_account. No variables are bound.
 */
public class ActivityVpnAddAccountBinding extends ActivityEditAccountBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 1 to 4; the root takes slot 0, giving the size 5 passed to mapBindings.
     * Changing an id's slot also changes which cast in the constructor receives it.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_name, 1);
        sViewsWithIds.put(R.id.input_pwd, 2);
        sViewsWithIds.put(R.id.btn_pwd_view, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityVpnAddAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityVpnAddAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout: slots 1 and 2 are edit texts, slot 3
        // is an image view and slot 4 is a button.
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[1], (AppCompatEditText) bindings[2], (AppCompatImageView) bindings[3], (AppCompatButton) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; no view changes.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
