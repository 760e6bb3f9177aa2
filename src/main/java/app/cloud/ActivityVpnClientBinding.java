/*
 * Concrete binding for activity_vpn_client. It maps the scroll root and three views by id and
 * hands them to ActivityVpnClientListBinding, which exposes them to the page. Nothing is bound, so
 * the flag logic only tracks whether a pass is still due.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_vpn_client. No variables are bound.
 */
public class ActivityVpnClientBinding extends ActivityVpnClientListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 are the client container, the add layout and the add button, matching the
        // parent constructor's argument order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.client_container, 1);
        sViewsWithIds.put(R.id.add_client_layout, 2);
        sViewsWithIds.put(R.id.add_client_button, 3);
    }

    public final ScrollView mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityVpnClientBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityVpnClientBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view at that id in the layout changes type.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (FrameLayout) bindings[2], (AppCompatButton) bindings[3]);
        this.mboundView0 = (ScrollView) bindings[0];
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view changes on a pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
