/*
 * Binds the IPsec policy page both ways between an IPsecConfig and ten included rows. setConfig
 * and setViewModel store the variable, set a dirty bit and ask for a rebind. executeBindings then
 * snapshots and clears the bits and, by which bits are set, writes labels and installs listeners,
 * loads option lists from the view model, or copies config values into the rows and shows or hides
 * the DPD rows. Typing in a text row fires its *Changed listener, which copies the value into
 * whichever config is bound at that moment.
 */
package app.cloud;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.IPsecConfig;
import com.alvonia.cloudapp.R;

import java.util.List;

/**
 * Binding for R.layout.activity_vpn_add_policy, built by the mapper: the IPsec policy page. The
 * config's fields are shown in the rows, and what is typed goes back into the config, which the
 * page saves from. The DPD rows show only while DPD is enabled. Variables: 60 config, 59
 * viewModel.
 */
public class ActivityVpnAddPolicyBinding extends EditIpsecBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots: 0 is the scroll view, 1 the container the ten rows are included into, 2
        // to 11 the rows in the order of the parent constructor's arguments, and 12 the delete
        // button.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1,
                new String[]{"item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_mode_switch_new", "item_input_horizontal", "item_input_selection_horizontal_with_input", "item_input_selection", "item_info_value_click"},
                new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
                new int[]{R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_mode_switch_new, R.layout.item_input_horizontal, R.layout.item_input_selection_horizontal_with_input, R.layout.item_input_selection, R.layout.item_info_value_click});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_delete, 12);
    }

    @NonNull
    public final ScrollView mboundView0;
    /**
     * These hold the last listener installed on each row. They stay null until the first full bind
     * and are passed to setBindingInverseListener as the one to replace.
     */
    public InverseBindingListener policyNameListener;
    public InverseBindingListener gatewayListener;
    public InverseBindingListener localSubnetListener;
    public InverseBindingListener remoteSubnetListener;
    public InverseBindingListener preSharedKeyListener;
    public InverseBindingListener dpdDelayListener;
    public InverseBindingListener dpdTimeoutListener;
    /**
     * Two-way binding: writes the typed policy name back into the config, which the page saves. An
     * edit made while no config is bound is not stored anywhere.
     */
    public ViewDataBinding.PropertyChangedInverseListener policyNameChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = itemPolicyName.getThirdValue();
            IPsecConfig config = mConfig;
            if (config != null) {
                config.setPolicy_name(value);
            }
        }
    };
    /**
     * The other rows follow the same rule, each into its own field of the config.
     */
    public ViewDataBinding.PropertyChangedInverseListener gatewayChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = itemGateway.getThirdValue();
            IPsecConfig config = mConfig;
            if (config != null) {
                config.setGateway(value);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener localSubnetChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = itemLocalSubnet.getThirdValue();
            IPsecConfig config = mConfig;
            if (config != null) {
                config.setLocal_subnet(value);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener remoteSubnetChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = itemRemoteSubnet.getThirdValue();
            IPsecConfig config = mConfig;
            if (config != null) {
                config.setRemote_subnet(value);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener preSharedKeyChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = itemPreSharedKey.getThirdValue();
            IPsecConfig config = mConfig;
            if (config != null) {
                config.setPre_shared_key(value);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener dpdDelayChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = itemDpdDelay.getThirdValue();
            IPsecConfig config = mConfig;
            if (config != null) {
                config.setDpddelay(value);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener dpdTimeoutChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Unlike the other rows, this one reads the selection row's value field. Only the
            // number goes back; the timeout unit chosen in the same row is not written by this
            // listener.
            String value = itemDpdTimeout.value;
            IPsecConfig config = mConfig;
            if (config != null) {
                config.setDpdtimeout_num(value);
            }
        }
    };
    /** Bit 0x1 config, 0x2 viewModel, 0x4 a full rebind. */
    public long mDirtyFlags = -1L;

    public ActivityVpnAddPolicyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityVpnAddPolicyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Hands the rows to the parent class in slot order 2 to 12; each cast throws
        // ClassCastException if the layout's include at that slot changes type.
        super(bindingComponent, root, 0, (CredentialsBinding) bindings[2], (CredentialsBinding) bindings[3], (CredentialsBinding) bindings[4], (CredentialsBinding) bindings[5], (CredentialsBinding) bindings[6], (BindableSwitch) bindings[7], (CredentialsBinding) bindings[8], (SelectionItemBinding) bindings[9], (StatusBinding) bindings[10], (ContentContainer) bindings[11], (AppCompatButton) bindings[12]);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        // Registering each row as contained sends a rebind the row requests through this binding,
        // whose executeBindings then runs the row's pass.
        setContainedBinding(this.itemPolicyName);
        setContainedBinding(this.itemGateway);
        setContainedBinding(this.itemLocalSubnet);
        setContainedBinding(this.itemRemoteSubnet);
        setContainedBinding(this.itemPreSharedKey);
        setContainedBinding(this.itemDpdEnable);
        setContainedBinding(this.itemDpdDelay);
        setContainedBinding(this.itemDpdTimeout);
        setContainedBinding(this.itemDpdAction);
        setContainedBinding(this.itemAdvanced);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-bind bit, dropping any pending 0x1 or 0x2. Nothing is lost
            // because 0x4 is in both masks 0x6 and 0x5, so a full pass also reloads the lists and
            // the config values.
            mDirtyFlags = 0x4L;
        }
        itemPolicyName.invalidateAll();
        itemGateway.invalidateAll();
        itemLocalSubnet.invalidateAll();
        itemRemoteSubnet.invalidateAll();
        itemPreSharedKey.invalidateAll();
        itemDpdEnable.invalidateAll();
        itemDpdDelay.invalidateAll();
        itemDpdTimeout.invalidateAll();
        itemDpdAction.invalidateAll();
        itemAdvanced.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True while this binding or any row still has unbound changes; the check stops at the
        // first row that has some.
        return itemPolicyName.hasPendingBindings() || itemGateway.hasPendingBindings() || itemLocalSubnet.hasPendingBindings()
                || itemRemoteSubnet.hasPendingBindings() || itemPreSharedKey.hasPendingBindings() || itemDpdEnable.hasPendingBindings()
                || itemDpdDelay.hasPendingBindings() || itemDpdTimeout.hasPendingBindings() || itemDpdAction.hasPendingBindings()
                || itemAdvanced.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (60 == variableId) {
            setConfig((IPsecConfig) variable);
            return true;
        } else if (59 == variableId) {
            setViewModel((VpnConfigViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setConfig(@Nullable IPsecConfig config) {
        // The field is written outside the lock; only the dirty bit is guarded. requestRebind
        // defers the view update rather than applying it now.
        this.mConfig = config;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable VpnConfigViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemPolicyName.setLifecycleOwner(lifecycleOwner);
        itemGateway.setLifecycleOwner(lifecycleOwner);
        itemLocalSubnet.setLifecycleOwner(lifecycleOwner);
        itemRemoteSubnet.setLifecycleOwner(lifecycleOwner);
        itemPreSharedKey.setLifecycleOwner(lifecycleOwner);
        itemDpdEnable.setLifecycleOwner(lifecycleOwner);
        itemDpdDelay.setLifecycleOwner(lifecycleOwner);
        itemDpdTimeout.setLifecycleOwner(lifecycleOwner);
        itemDpdAction.setLifecycleOwner(lifecycleOwner);
        itemAdvanced.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter running during this pass sets its
            // bit again afterwards and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IPsecConfig config = mConfig;
        VpnConfigViewModel viewModel = mViewModel;
        // Example: the first pass after the constructor has flags 0x4, so all three blocks below
        // run. A later setConfig alone gives 0x1, which misses 0x4 and 0x6 and runs only the value
        // block.
        if ((dirtyFlags & 0x4L) != 0) {
            Context context = getRoot().getContext();
            itemPolicyName.setSecondValue(context.getString(R.string.ipsec_policy_name));
            itemGateway.setSecondValue(context.getString(R.string.remote_gateway));
            itemLocalSubnet.setSecondValue(context.getString(R.string.local_subnet));
            itemRemoteSubnet.setSecondValue(context.getString(R.string.remote_subnet));
            itemPreSharedKey.setSecondValue(context.getString(R.string.ipsec_pre_shared_key));
            itemPreSharedKey.setFlag(true);
            itemDpdEnable.setTitle(context.getString(R.string.ipsec_dpd));
            itemDpdDelay.setSecondValue(context.getString(R.string.ipsec_dpd_delay));
            itemDpdTimeout.setLabel(context.getString(R.string.ipsec_dpd_timeout));
            itemDpdAction.setTitle(context.getString(R.string.ipsec_dpd_action));
            itemAdvanced.setTitle(context.getString(R.string.ipsec_advanced));
            // setBindingInverseListener detaches the listener passed as old and attaches the new
            // one; on the first pass the old ones are null. Only seven rows get a write-back
            // listener, so nothing here copies changes to the DPD switch or DPD action row back
            // into the config.
            ViewDataBinding.setBindingInverseListener(itemPolicyName, policyNameListener, policyNameChanged);
            ViewDataBinding.setBindingInverseListener(itemGateway, gatewayListener, gatewayChanged);
            ViewDataBinding.setBindingInverseListener(itemLocalSubnet, localSubnetListener, localSubnetChanged);
            ViewDataBinding.setBindingInverseListener(itemRemoteSubnet, remoteSubnetListener, remoteSubnetChanged);
            ViewDataBinding.setBindingInverseListener(itemPreSharedKey, preSharedKeyListener, preSharedKeyChanged);
            ViewDataBinding.setBindingInverseListener(itemDpdDelay, dpdDelayListener, dpdDelayChanged);
            ViewDataBinding.setBindingInverseListener(itemDpdTimeout, dpdTimeoutListener, dpdTimeoutChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // DPD actions and time units are the view model's lists of the IPsec page.
            List actions = viewModel != null ? viewModel.getDpdActions() : null;
            List units = viewModel != null ? viewModel.getTimeUnits() : null;
            itemDpdAction.setOptions(actions);
            itemDpdTimeout.setOptions(units);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // DPD counts as on only when getDpdenable() returns exactly "1". Null, "0", any other
            // text or a missing config turns the switch off.
            boolean dpd = config != null && "1".equals(config.getDpdenable());
            // A null config clears every row to null rather than leaving the previous config's
            // values in place.
            itemPolicyName.setThirdValue(config != null ? config.getPolicy_name() : null);
            itemGateway.setThirdValue(config != null ? config.getGateway() : null);
            itemLocalSubnet.setThirdValue(config != null ? config.getLocal_subnet() : null);
            itemRemoteSubnet.setThirdValue(config != null ? config.getRemote_subnet() : null);
            itemPreSharedKey.setThirdValue(config != null ? config.getPre_shared_key() : null);
            itemDpdEnable.setChecked(dpd);
            itemDpdDelay.setThirdValue(config != null ? config.getDpddelay() : null);
            itemDpdTimeout.setValue(config != null ? config.getDpdtimeout_num() : null);
            itemDpdTimeout.setSelected(config != null ? config.getDpdtimeout_unit() : null);
            itemDpdAction.setValue(config != null ? config.getDpdaction() : null);
            // GONE, not INVISIBLE, so the hidden delay, timeout and action rows take no space; the
            // switch row itself stays visible.
            int dpdVisibility = dpd ? View.VISIBLE : View.GONE;
            itemDpdDelay.getRoot().setVisibility(dpdVisibility);
            itemDpdTimeout.getRoot().setVisibility(dpdVisibility);
            itemDpdAction.getRoot().setVisibility(dpdVisibility);
        }
        // Keeps the listeners just installed, so a later full rebind hands them over as the old ones.
        if ((dirtyFlags & 0x4L) != 0) {
            policyNameListener = policyNameChanged;
            gatewayListener = gatewayChanged;
            localSubnetListener = localSubnetChanged;
            remoteSubnetListener = remoteSubnetChanged;
            preSharedKeyListener = preSharedKeyChanged;
            dpdDelayListener = dpdDelayChanged;
            dpdTimeoutListener = dpdTimeoutChanged;
        }
        // Rows are bound after their values and listeners were set above, so each row's own pass
        // applies what was just handed to it.
        executeBindingsOn(itemPolicyName);
        executeBindingsOn(itemGateway);
        executeBindingsOn(itemLocalSubnet);
        executeBindingsOn(itemRemoteSubnet);
        executeBindingsOn(itemPreSharedKey);
        executeBindingsOn(itemDpdEnable);
        executeBindingsOn(itemDpdDelay);
        executeBindingsOn(itemDpdTimeout);
        executeBindingsOn(itemDpdAction);
        executeBindingsOn(itemAdvanced);
    }
}
