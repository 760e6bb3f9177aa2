/*
 * Binds the switch IP settings layout to an IPConfig. setConfig stores the config and marks bit 1,
 * invalidateAll marks bit 2, and executeBindings uses the two bits to split the work. When either
 * bit is set, config values refresh the DHCP and auto DNS switches, the address, subnet, gateway
 * and DNS rows, and which of those rows are visible. The fixed labels and the three write-back
 * listeners are installed only on bit 2. The listeners copy text typed into the address, gateway
 * and DNS rows back into the current config, so the same object is both shown and edited through
 * this binding.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.switches.IPConfig;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_switch_ip_setting. The switches and fields show config;
 * the address rows are hidden while DHCP is on and the DNS row while DNS is automatic, and
 * edits to the fields are written back to config.
 */
public class ActivitySwitchIpSettingBinding extends IpSettingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every row comes from an include, so no plain views are looked up by id.
     */
    public static final SparseIntArray sViewsWithIds = null;

    static {
        // Eight slots: the root at 0, the view in slot 1 that holds all six includes, and the six
        // row bindings in slots 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"item_mode_switch_new", "item_input_horizontal", "item_input_selection_horizontal_with_input", "item_input_horizontal", "item_mode_switch_new", "item_input_horizontal"}, new int[] {2, 3, 4, 5, 6, 7}, new int[] {R.layout.item_mode_switch_new, R.layout.item_input_horizontal, R.layout.item_input_selection_horizontal_with_input, R.layout.item_input_horizontal, R.layout.item_mode_switch_new, R.layout.item_input_horizontal});
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;
    /**
     * Each field holds the listener last attached to its row, starting as null. The next attach
     * can then remove that listener before adding the new one.
     */
    public InverseBindingListener ipAddressListener;
    public InverseBindingListener gatewayListener;
    public InverseBindingListener dnsListener;

    /** Writes a typed address back into config. With no config the edit is dropped. */
    public ViewDataBinding.PropertyChangedInverseListener ipAddressCallback = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // mConfig is read at the moment of the edit, so after setConfig the edit goes to the
            // new object.
            IPConfig config = mConfig;
            if (config != null) {
                config.setIpaddr(ipAddressRow.getThirdValue());
            }
        }
    };
    /** Same write-back for the gateway. */
    public ViewDataBinding.PropertyChangedInverseListener gatewayCallback = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            IPConfig config = mConfig;
            if (config != null) {
                config.setGateway(gatewayRow.getThirdValue());
            }
        }
    };
    /** Same write-back for the DNS server. */
    public ViewDataBinding.PropertyChangedInverseListener dnsCallback = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            IPConfig config = mConfig;
            if (config != null) {
                config.setDns(dnsRow.getThirdValue());
            }
        }
    };

    public ActivitySwitchIpSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySwitchIpSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BindableSwitch) bindings[2], (CredentialsBinding) bindings[3], (SelectionItemBinding) bindings[4], (CredentialsBinding) bindings[5], (BindableSwitch) bindings[6], (CredentialsBinding) bindings[7]);
        setContainedBinding(this.dhcpRow);
        setContainedBinding(this.ipAddressRow);
        setContainedBinding(this.subnetRow);
        setContainedBinding(this.gatewayRow);
        setContainedBinding(this.autoDnsRow);
        setContainedBinding(this.dnsRow);
        ((View) bindings[1]).setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, and it runs both branches of executeBindings. A pending bit 1 is
            // overwritten, but the 0x3 mask still covers it.
            mDirtyFlags = 0x2L;
        }
        dhcpRow.invalidateAll();
        ipAddressRow.invalidateAll();
        subnetRow.invalidateAll();
        gatewayRow.invalidateAll();
        autoDnsRow.invalidateAll();
        dnsRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dhcpRow.hasPendingBindings()) {
            return true;
        }
        if (ipAddressRow.hasPendingBindings()) {
            return true;
        }
        if (subnetRow.hasPendingBindings()) {
            return true;
        }
        if (gatewayRow.hasPendingBindings()) {
            return true;
        }
        if (autoDnsRow.hasPendingBindings()) {
            return true;
        }
        if (dnsRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the id this binding treats as config; other ids are refused with false.
        if (56 == variableId) {
            setConfig((IPConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces the shown object; the rebind it schedules refreshes every config-driven row and its
     * visibility.
     */
    @Override
    public void setConfig(IPConfig config) {
        this.mConfig = config;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dhcpRow.setLifecycleOwner(lifecycleOwner);
        ipAddressRow.setLifecycleOwner(lifecycleOwner);
        subnetRow.setLifecycleOwner(lifecycleOwner);
        gatewayRow.setLifecycleOwner(lifecycleOwner);
        autoDnsRow.setLifecycleOwner(lifecycleOwner);
        dnsRow.setLifecycleOwner(lifecycleOwner);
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
        // mConfig is read once, so all rows in this pass use the same config even if setConfig
        // runs meanwhile.
        IPConfig config = mConfig;
        // A missing config or flag counts as static addressing and manual DNS.
        if ((dirtyFlags & 0x3L) != 0) {
            Integer dhcpEnable = config != null ? config.getDhcpenable() : null;
            Integer autoDns = config != null ? config.getAutodns() : null;
            // Only the value 1 turns a flag on, so 0 or any other number also counts as off.
            boolean dhcp = dhcpEnable != null && dhcpEnable == 1;
            boolean automaticDns = autoDns != null && autoDns == 1;
            dhcpRow.setChecked(dhcp);
            autoDnsRow.setChecked(automaticDns);
            ipAddressRow.setThirdValue(config != null ? config.getIpaddr() : null);
            // The subnet comes from getSubnetMaskOrDefault rather than a raw field. It goes to
            // setValue because this row is a selection row, not an input row.
            subnetRow.setValue(config != null ? config.getSubnetMaskOrDefault() : null);
            gatewayRow.setThirdValue(config != null ? config.getGateway() : null);
            dnsRow.setThirdValue(config != null ? config.getDns() : null);
            // Example: dhcpenable 1 hides the address, subnet and gateway rows, and dhcpenable 0
            // shows them. The DNS row depends only on autodns, so even with DHCP on it shows when
            // autodns is 0.
            ViewBindKt.setVisible(ipAddressRow.getRoot(), !dhcp);
            ViewBindKt.setVisible(subnetRow.getRoot(), !dhcp);
            ViewBindKt.setVisible(gatewayRow.getRoot(), !dhcp);
            ViewBindKt.setVisible(dnsRow.getRoot(), !automaticDns);
        }
        // Fixed texts and the write-back listeners are set once, on the first pass after
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            dhcpRow.setTitle(getRoot().getResources().getString(R.string.switch_ip_dhcp));
            ipAddressRow.setSecondValue(getRoot().getResources().getString(R.string.switch_ip_address));
            subnetRow.setLabel(getRoot().getResources().getString(R.string.switch_ip_subnet));
            gatewayRow.setSecondValue(getRoot().getResources().getString(R.string.switch_ip_gateway));
            autoDnsRow.setTitle(getRoot().getResources().getString(R.string.switch_ip_auto_dns));
            dnsRow.setSecondValue(getRoot().getResources().getString(R.string.switch_ip_dns));
            // When the listener held in the field differs from the callback, each call removes
            // that listener from the row and adds the callback. Because the fields are updated
            // below, later passes find the two equal and change nothing.
            ViewDataBinding.setBindingInverseListener(ipAddressRow, ipAddressListener, ipAddressCallback);
            ViewDataBinding.setBindingInverseListener(gatewayRow, gatewayListener, gatewayCallback);
            ViewDataBinding.setBindingInverseListener(dnsRow, dnsListener, dnsCallback);
            // Remembering the attached callbacks lets the next pass recognise them as already
            // installed.
            ipAddressListener = ipAddressCallback;
            gatewayListener = gatewayCallback;
            dnsListener = dnsCallback;
        }
        // The rows run after their values, labels and listeners are set, so each row binds them in
        // this same pass.
        executeBindingsOn(dhcpRow);
        executeBindingsOn(ipAddressRow);
        executeBindingsOn(subnetRow);
        executeBindingsOn(gatewayRow);
        executeBindingsOn(autoDnsRow);
        executeBindingsOn(dnsRow);
    }
}
