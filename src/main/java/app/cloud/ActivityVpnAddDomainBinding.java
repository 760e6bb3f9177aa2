/*
 * Binds the domain entry page: one included input row, whose label comes from a string resource,
 * plus a description field and a delete button that the page reaches as plain views. The
 * constructor maps the layout's views into slots, hands them to the parent class and schedules the
 * first bind. executeBindings then labels the row once and runs the row's own binding right after.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_vpn_add_domain. No variables are bound.
 */
public class ActivityVpnAddDomainBinding extends ActivityEditDomainBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root layout, 1 the included input row, 2 the description field and
        // 3 the delete button; the include is declared inside slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"item_input_horizontal"}, new int[] {1}, new int[] {R.layout.item_input_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_domain_desc, 2);
        sViewsWithIds.put(R.id.delete_button, 3);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityVpnAddDomainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityVpnAddDomainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot casts follow the tables above: for example, R.id.input_domain_desc was put at 2, so
        // bindings[2] is the EditText passed as the description field.
        super(bindingComponent, root, 0, (CredentialsBinding) bindings[1], (AppCompatEditText) bindings[2], (AppCompatButton) bindings[3]);
        setContainedBinding(this.credentials);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces the initial -1 with the single full-bind bit. The
            // included row is invalidated too, so its own texts are redone.
            mDirtyFlags = 0x1L;
        }
        credentials.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (credentials.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        credentials.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            credentials.setSecondValue(getRoot().getResources().getString(R.string.vpn_domain));
        }
        // Runs the row's pass after its label was set, so the new text reaches the row's view in
        // this same pass.
        executeBindingsOn(credentials);
    }
}
