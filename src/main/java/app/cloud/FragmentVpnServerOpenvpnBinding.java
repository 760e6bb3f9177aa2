/*
 * Binds the OpenVPN server form to a VpnServerConfig. setConfig stores the config, sets dirty bit
 * 0x2 and schedules a rebind. executeBindings then shows the enabled state, access, protocol,
 * port, subnet and netmask in the six included rows, and on a full pass (bit 0x1) it also sets
 * their labels and hooks up inverse listeners. Only the port and subnet inputs write back, copying
 * the typed text into the config bound at the time of the edit. The pick-file button is handed to
 * the parent class, but this binding writes nothing to it.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.VpnServerConfig;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_vpn_server_openvpn, built by the binder mapper.
 */
public class FragmentVpnServerOpenvpnBinding extends VpnServerOpenVpnBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: the root at 0, two containers at 1 and 2, the switch row included in slot 1
        // at 3, the four input rows and the netmask row included in slot 2 at 4 to 8, and the
        // pick-file button at 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"item_mode_switch"}, new int[]{3}, new int[]{R.layout.item_mode_switch});
        sIncludes.setIncludes(2, new String[]{"item_input_selection", "item_input_selection", "item_input_horizontal", "item_input_horizontal", "item_info_value_click"}, new int[]{4, 5, 6, 7, 8}, new int[]{R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_info_value_click});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pick_file_button, 9);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public InverseBindingListener portListener;
    public InverseBindingListener subnetListener;
    /**
     * Two-way binding: writes the typed port back into the config, which the page saves. An edit
     * made while no config is bound is not stored anywhere.
     */
    public ViewDataBinding.PropertyChangedInverseListener portChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Reads the row's text at the moment of the edit. mConfig is looked up then too, so
            // after a config swap, edits land in the new config without new listeners.
            String value = portInput.getThirdValue();
            VpnServerConfig config = mConfig;
            if (config != null) {
                config.setPort(value);
            }
        }
    };
    /** The same for the subnet. */
    public ViewDataBinding.PropertyChangedInverseListener subnetChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = subnetInput.getThirdValue();
            VpnServerConfig config = mConfig;
            if (config != null) {
                config.setSubnet(value);
            }
        }
    };
    public long mDirtyFlags = -1L;

    public FragmentVpnServerOpenvpnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentVpnServerOpenvpnBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 2 is the container that becomes fieldsGroup; below, its tag is cleared like the
        // root's once the view has been mapped.
        super(bindingComponent, root, 0, (ButtonRowBinding) bindings[3], (LinearLayout) bindings[2], (StatusBinding) bindings[4], (StatusBinding) bindings[5], (CredentialsBinding) bindings[6], (CredentialsBinding) bindings[7], (ContentContainer) bindings[8], (AppCompatButton) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.fieldsGroup.setTag(null);
        setContainedBinding(this.enableSwitch);
        setContainedBinding(this.accessSelection);
        setContainedBinding(this.protoSelection);
        setContainedBinding(this.portInput);
        setContainedBinding(this.subnetInput);
        setContainedBinding(this.netmaskField);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        enableSwitch.invalidateAll();
        accessSelection.invalidateAll();
        protoSelection.invalidateAll();
        portInput.invalidateAll();
        subnetInput.invalidateAll();
        netmaskField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return enableSwitch.hasPendingBindings() || accessSelection.hasPendingBindings() || protoSelection.hasPendingBindings() || portInput.hasPendingBindings() || subnetInput.hasPendingBindings() || netmaskField.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 60 is the only one handled, and it is the id setConfig passes to
        // notifyPropertyChanged.
        if (60 == variableId) {
            setConfig((VpnServerConfig) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setConfig(@Nullable VpnServerConfig config) {
        this.mConfig = config;
        synchronized (this) {
            // Only the config bit is set, so values are rewritten while labels and listeners stay
            // as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        enableSwitch.setLifecycleOwner(lifecycleOwner);
        accessSelection.setLifecycleOwner(lifecycleOwner);
        protoSelection.setLifecycleOwner(lifecycleOwner);
        portInput.setLifecycleOwner(lifecycleOwner);
        subnetInput.setLifecycleOwner(lifecycleOwner);
        netmaskField.setLifecycleOwner(lifecycleOwner);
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
        VpnServerConfig config = mConfig;
        // Worked case: after construction mDirtyFlags is 0x1, so this block and the values block
        // both run. A later setConfig gives 0x2, so only the values block runs.
        if ((dirtyFlags & 0x1L) != 0) {
            Resources res = getRoot().getResources();
            enableSwitch.setTitle(res.getString(R.string.vpn_enable));
            accessSelection.setTitle(res.getString(R.string.vpn_access));
            protoSelection.setTitle(res.getString(R.string.vpn_proto));
            portInput.setSecondValue(res.getString(R.string.vpn_port));
            subnetInput.setSecondValue(res.getString(R.string.vpn_subnet));
            netmaskField.setTitle(res.getString(R.string.vpn_netmask));
            ViewDataBinding.setBindingInverseListener(portInput, portListener, portChanged);
            ViewDataBinding.setBindingInverseListener(subnetInput, subnetListener, subnetChanged);
        }
        // When config is null this block is skipped, so the rows keep whatever they last showed.
        if ((dirtyFlags & 0x3L) != 0 && config != null) {
            // Enabled only for the exact string "1"; null or any other value shows the switch off.
            enableSwitch.setChecked("1".equals(config.getEnabled()));
            accessSelection.setValue(config.getAccess());
            // protoSelection and netmaskField have no inverse listener, so this binding never
            // copies their shown value back into the config.
            protoSelection.setValue(config.getProto());
            portInput.setThirdValue(config.getPort());
            subnetInput.setThirdValue(config.getSubnet());
            netmaskField.setValue(config.getNetmask());
        }
        // Keeps the listeners just installed, so a later full rebind hands them over as the old ones.
        if ((dirtyFlags & 0x1L) != 0) {
            portListener = portChanged;
            subnetListener = subnetChanged;
        }
        // Runs each row's own pending bindings in this pass, so the titles and values set above
        // reach the views immediately.
        executeBindingsOn(enableSwitch);
        executeBindingsOn(accessSelection);
        executeBindingsOn(protoSelection);
        executeBindingsOn(portInput);
        executeBindingsOn(subnetInput);
        executeBindingsOn(netmaskField);
    }
}
