/*
 * Binds the add-client VPN page: a ScrollView root whose inner container in slot 1 holds a
 * hostname input, two item_input_horizontal includes and one item_info_value_click include. The
 * three includes, ipField, networkField and exportItem, follow this binding through invalidation,
 * pending checks, lifecycle owner and execution. No variables are bound. executeBindings hands the
 * includes their fixed strings on the first pass after an invalidate, then runs each include's
 * pending bindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_vpn_add_client. No variables are bound.
 */
public class ActivityVpnAddClientBinding extends EditClientBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The includes are placed under slot 1 at slots 3, 4 and 5; with ids at 2, 6 and 7 and the
        // root at 0, all 8 slots are used.
        sIncludes.setIncludes(1, new String[] {"item_input_horizontal", "item_input_horizontal", "item_info_value_click"}, new int[] {3, 4, 5}, new int[] {R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_info_value_click});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_hostname, 2);
        sViewsWithIds.put(R.id.delete_divider, 6);
        sViewsWithIds.put(R.id.delete_button, 7);
    }

    public final ScrollView mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityVpnAddClientBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityVpnAddClientBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is not passed on; it is only the container for the includes and the hostname
        // input.
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[2], (CredentialsBinding) bindings[3], (CredentialsBinding) bindings[4], (ContentContainer) bindings[5], (View) bindings[6], (AppCompatButton) bindings[7]);
        setContainedBinding(this.ipField);
        setContainedBinding(this.networkField);
        setContainedBinding(this.exportItem);
        ((View) bindings[1]).setTag(null);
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
        ipField.invalidateAll();
        networkField.invalidateAll();
        // All three includes are reset, so each rebinds in full along with this binding.
        exportItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in order, stopping at the first include with pending work.
        if (ipField.hasPendingBindings()) {
            return true;
        }
        if (networkField.hasPendingBindings()) {
            return true;
        }
        if (exportItem.hasPendingBindings()) {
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
        ipField.setLifecycleOwner(lifecycleOwner);
        networkField.setLifecycleOwner(lifecycleOwner);
        exportItem.setLifecycleOwner(lifecycleOwner);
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
            // The two input includes get their labels through setSecondValue, while exportItem, a
            // different include layout, gets setTitle.
            ipField.setSecondValue(getRoot().getResources().getString(R.string.vpn_client_ip));
            networkField.setSecondValue(getRoot().getResources().getString(R.string.vpn_client_network));
            exportItem.setTitle(getRoot().getResources().getString(R.string.vpn_client_export));
        }
        // Each include runs its own pending bindings after receiving its strings.
        executeBindingsOn(ipField);
        executeBindingsOn(networkField);
        executeBindingsOn(exportItem);
    }
}
