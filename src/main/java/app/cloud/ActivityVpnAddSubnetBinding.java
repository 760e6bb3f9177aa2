/*
 * Gives the VPN subnet page direct handles on its address, mask and description inputs and its
 * delete button. There are no variables, so invalidateAll alone sets the dirty flag and
 * executeBindings, which binds nothing, clears it.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_add_subnet, built by the mapper. The page a VPN subnet is added on.
 * The page looks up the address, mask and description inputs and the delete button; nothing is
 * bound.
 */
public class ActivityVpnAddSubnetBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots: 0 is the root layout, 1 the address, 2 the mask, 3 the description and 4 the
        // delete button; mapBindings is asked for five slots to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_ip, 1);
        sViewsWithIds.put(R.id.input_mask, 2);
        sViewsWithIds.put(R.id.input_desc, 3);
        sViewsWithIds.put(R.id.delete_button, 4);
    }

    public final LinearLayout mboundView0;

    public final AppCompatEditText inputIp;

    public final AppCompatEditText inputMask;

    public final AppCompatEditText inputDesc;

    public final AppCompatButton deleteButton;
    /**
     * Starts as -1, all bits set, until the constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityVpnAddSubnetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityVpnAddSubnetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.inputIp = (AppCompatEditText) bindings[1];
        this.inputMask = (AppCompatEditText) bindings[2];
        this.inputDesc = (AppCompatEditText) bindings[3];
        this.deleteButton = (AppCompatButton) bindings[4];
        // Clears the root's marker tag left for mapBindings; setRootTag then tags the root with
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityVpnAddSubnetBinding inflate(LayoutInflater inflater) {
        // Uses the component from BindingScope.getDefaultComponent() when the caller supplies
        // none.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityVpnAddSubnetBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_add_subnet, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass even though nothing is bound, so hasPendingBindings reports true until
        // that pass clears the flag.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view is changed here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
