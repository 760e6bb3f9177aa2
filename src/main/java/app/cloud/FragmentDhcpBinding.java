/*
 * Binds the DHCP settings form: an enable switch and an info row in one container, and five input
 * rows in the settings container. There are no variables and nothing is observed, so the only work
 * this binding does is write the fixed titles and labels on a full pass. Every invalidate, pending
 * check, lifecycle owner and binding pass is forwarded to the seven included rows. Those rows run
 * their own bindings at the end of each pass.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_dhcp, built by the binder mapper.
 */
public class FragmentDhcpBinding extends DhcpSettingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: 0 the root, 1 and 2 the include containers, 3 the switch, 4 the info row, 5
        // to 9 the input rows in container 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"item_mode_switch", "item_info_value_click"}, new int[]{3, 4}, new int[]{R.layout.item_mode_switch, R.layout.item_info_value_click});
        sIncludes.setIncludes(2, new String[]{"item_input_horizontal_with_prefix", "item_input_horizontal", "item_input_selection_horizontal_with_input", "item_input_horizontal", "item_input_horizontal"}, new int[]{5, 6, 7, 8, 9}, new int[]{R.layout.item_input_horizontal_with_prefix, R.layout.item_input_horizontal, R.layout.item_input_selection_horizontal_with_input, R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentDhcpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots from the two include tables; no views are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentDhcpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The super call takes views in its own order: 3, 4, 2, then 5 to 9; zero local fields.
        super(bindingComponent, root, 0, (ButtonRowBinding) bindings[3], (ItemInfoValueClickBinding) bindings[4], (LinearLayout) bindings[2], (ItemInputHorizontalWithPrefixBinding) bindings[5], (CredentialsBinding) bindings[6], (ItemInputSelectionHorizontalWithInputBinding) bindings[7], (CredentialsBinding) bindings[8], (CredentialsBinding) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.settingsContainer.setTag(null);
        setContainedBinding(this.enableItem);
        setContainedBinding(this.ipAddressItem);
        setContainedBinding(this.startItem);
        setContainedBinding(this.limitItem);
        setContainedBinding(this.leaseTimeItem);
        setContainedBinding(this.dns1Item);
        setContainedBinding(this.dns2Item);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        enableItem.invalidateAll();
        ipAddressItem.invalidateAll();
        startItem.invalidateAll();
        limitItem.invalidateAll();
        leaseTimeItem.invalidateAll();
        dns1Item.invalidateAll();
        dns2Item.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending while this binding or any of the seven rows has work.
        return enableItem.hasPendingBindings() || ipAddressItem.hasPendingBindings() || startItem.hasPendingBindings() || limitItem.hasPendingBindings() || leaseTimeItem.hasPendingBindings() || dns1Item.hasPendingBindings() || dns2Item.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are declared, so every one is rejected.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included rows observe with the same owner as this page.
        super.setLifecycleOwner(lifecycleOwner);
        enableItem.setLifecycleOwner(lifecycleOwner);
        ipAddressItem.setLifecycleOwner(lifecycleOwner);
        startItem.setLifecycleOwner(lifecycleOwner);
        limitItem.setLifecycleOwner(lifecycleOwner);
        leaseTimeItem.setLifecycleOwner(lifecycleOwner);
        dns1Item.setLifecycleOwner(lifecycleOwner);
        dns2Item.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a request made during this pass schedules
            // another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Full pass only: the switch title and three row labels; the IP address, start and lease
        // time rows get no text from this binding.
        if ((dirtyFlags & 0x1L) != 0) {
            Resources res = getRoot().getResources();
            enableItem.setTitle(res.getString(R.string.dhcp_enable));
            limitItem.setSecondValue(res.getString(R.string.dhcp_limit));
            dns1Item.setSecondValue(res.getString(R.string.wan_dns1));
            dns2Item.setSecondValue(res.getString(R.string.wan_dns2));
        }
        // Child rows run last, after their labels were set, so the text shows in this same pass.
        executeBindingsOn(enableItem);
        executeBindingsOn(ipAddressItem);
        executeBindingsOn(startItem);
        executeBindingsOn(limitItem);
        executeBindingsOn(leaseTimeItem);
        executeBindingsOn(dns1Item);
        executeBindingsOn(dns2Item);
    }
}
