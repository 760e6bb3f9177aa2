/*
 * Binds the ZeroTier page to a ZerotierConfig and a VpnConfigViewModel through twelve included
 * rows, with data flowing both ways. executeBindings copies config fields into the rows, and uses
 * two LiveData values from the view model, protocol and policy type, to show or hide rows. Four
 * inverse callbacks copy edits in the network id, gateway and DNS rows back into the config. Dirty
 * bits keep passes small: 0x1 for the config, 0x2 for the view model, 0x4 for a full refresh, 0x8
 * and 0x10 for the two LiveData values. Only a full refresh sets titles and attaches the
 * callbacks, which is why the constructor ends with invalidateAll.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.alvonia.cloud.data.ZerotierConfig;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_zero_tier, built by the mapper: the ZeroTier switch, the
 * device id, the network to join, the protocol, and for a master the access rule, for a
 * slave the filter, site-to-site switch, gateway and policy with its DNS servers or its
 * domain/subnet list. zerotierConfig and viewModel are the bound variables.
 */
public class ActivityVpnZeroTierBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No ids are looked up; every view is reached through the include table.
     */
    public static final SparseIntArray sViewsWithIds = null;

    static {
        // There are fifteen slots. Slot 0 is the scroll view, slot 1 holds the switch include in
        // slot 2, and slot 3 is the content layout holding the eleven includes in slots 4 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[] {"item_mode_switch"}, new int[] {2}, new int[] {R.layout.item_mode_switch});
        sIncludes.setIncludes(3, new String[] {"item_info_value_click", "item_input_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal", "item_input_selection_horizontal", "item_mode_switch", "item_input_horizontal", "item_input_selection_horizontal", "item_input_horizontal", "item_input_horizontal", "item_info_value_click"}, new int[] {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14}, new int[] {R.layout.item_info_value_click, R.layout.item_input_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_mode_switch, R.layout.item_input_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_info_value_click});
    }

    /**
     * Field types follow the include order: item_input_horizontal rows are CredentialsBinding,
     * selection rows are BindableInput, switches are ButtonRowBinding, and the two
     * item_info_value_click rows are ContentContainer.
     */
    public final ButtonRowBinding enabledRow;
    public final LinearLayout contentLayout;
    public final ContentContainer infoRow;
    public final CredentialsBinding thirdRow;
    public final BindableInput protocolRow;
    public final BindableInput accessRow;
    public final BindableInput filterRow;
    public final ButtonRowBinding s2sRow;
    public final CredentialsBinding fourthRow;
    public final BindableInput policyRow;
    public final CredentialsBinding primaryRow;
    public final CredentialsBinding secondaryRow;
    public final ContentContainer actionRow;
    public final ScrollView mboundView0;
    protected ZerotierConfig mZerotierConfig;
    protected VpnConfigViewModel mViewModel;
    /**
     * The constructor's invalidateAll overwrites this with 0x4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each of these holds the callback currently attached to its row, so the next attach can
     * detach it first. They stay null until the first full pass.
     */
    public InverseBindingListener joinListener;
    public InverseBindingListener gatewayListener;
    public InverseBindingListener dns1Listener;
    public InverseBindingListener dns2Listener;

    /** Writes the typed network id back into the config. With no config the edit is dropped. */
    public ViewDataBinding.PropertyChangedInverseListener joinCallback = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Reading the field once means the null check and the write use the same config, even
            // if setZerotierConfig runs meanwhile.
            ZerotierConfig zerotierConfig = mZerotierConfig;
            if (zerotierConfig != null) {
                zerotierConfig.setJoin(thirdRow.getThirdValue());
            }
        }
    };
    /** Same write-back for the gateway. */
    public ViewDataBinding.PropertyChangedInverseListener gatewayCallback = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            ZerotierConfig zerotierConfig = mZerotierConfig;
            if (zerotierConfig != null) {
                zerotierConfig.setGateway(fourthRow.getThirdValue());
            }
        }
    };
    /** Same write-back for the first DNS server. */
    public ViewDataBinding.PropertyChangedInverseListener dns1Callback = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            ZerotierConfig zerotierConfig = mZerotierConfig;
            if (zerotierConfig != null) {
                zerotierConfig.setDns1(primaryRow.getThirdValue());
            }
        }
    };
    /** Same write-back for the second DNS server. */
    public ViewDataBinding.PropertyChangedInverseListener dns2Callback = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            ZerotierConfig zerotierConfig = mZerotierConfig;
            if (zerotierConfig != null) {
                zerotierConfig.setDns2(secondaryRow.getThirdValue());
            }
        }
    };

    public ActivityVpnZeroTierBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityVpnZeroTierBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed local fields, matching the LiveData registrations 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2);
        this.enabledRow = (ButtonRowBinding) bindings[2];
        this.contentLayout = (LinearLayout) bindings[3];
        this.infoRow = (ContentContainer) bindings[4];
        this.thirdRow = (CredentialsBinding) bindings[5];
        this.protocolRow = (BindableInput) bindings[6];
        this.accessRow = (BindableInput) bindings[7];
        this.filterRow = (BindableInput) bindings[8];
        this.s2sRow = (ButtonRowBinding) bindings[9];
        this.fourthRow = (CredentialsBinding) bindings[10];
        this.policyRow = (BindableInput) bindings[11];
        this.primaryRow = (CredentialsBinding) bindings[12];
        this.secondaryRow = (CredentialsBinding) bindings[13];
        this.actionRow = (ContentContainer) bindings[14];
        setContainedBinding(this.enabledRow);
        setContainedBinding(this.infoRow);
        setContainedBinding(this.thirdRow);
        setContainedBinding(this.protocolRow);
        setContainedBinding(this.accessRow);
        setContainedBinding(this.filterRow);
        setContainedBinding(this.s2sRow);
        setContainedBinding(this.fourthRow);
        setContainedBinding(this.policyRow);
        setContainedBinding(this.primaryRow);
        setContainedBinding(this.secondaryRow);
        setContainedBinding(this.actionRow);
        ((View) bindings[1]).setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass does the full setup.
        invalidateAll();
    }

    public static ActivityVpnZeroTierBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityVpnZeroTierBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_zero_tier, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside every mask below (0x5, 0x6 and 0x1e), so one full pass rewrites
            // values, options, visibility, titles and callbacks.
            mDirtyFlags = 0x4L;
        }
        // Each row is invalidated too, so the full refresh also reaches their own bindings.
        enabledRow.invalidateAll();
        infoRow.invalidateAll();
        thirdRow.invalidateAll();
        protocolRow.invalidateAll();
        accessRow.invalidateAll();
        filterRow.invalidateAll();
        s2sRow.invalidateAll();
        fourthRow.invalidateAll();
        policyRow.invalidateAll();
        primaryRow.invalidateAll();
        secondaryRow.invalidateAll();
        actionRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, then the rows in order; the check stops at the
        // first pending one.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (enabledRow.hasPendingBindings()) {
            return true;
        }
        if (infoRow.hasPendingBindings()) {
            return true;
        }
        if (thirdRow.hasPendingBindings()) {
            return true;
        }
        if (protocolRow.hasPendingBindings()) {
            return true;
        }
        if (accessRow.hasPendingBindings()) {
            return true;
        }
        if (filterRow.hasPendingBindings()) {
            return true;
        }
        if (s2sRow.hasPendingBindings()) {
            return true;
        }
        if (fourthRow.hasPendingBindings()) {
            return true;
        }
        if (policyRow.hasPendingBindings()) {
            return true;
        }
        if (primaryRow.hasPendingBindings()) {
            return true;
        }
        if (secondaryRow.hasPendingBindings()) {
            return true;
        }
        if (actionRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 65 sets the config and id 59 the view model; any other id returns false.
        if (65 == variableId) {
            setZerotierConfig((ZerotierConfig) variable);
        } else if (59 == variableId) {
            setViewModel((VpnConfigViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setZerotierConfig(ZerotierConfig zerotierConfig) {
        // Only the bit changes. The config object itself is never registered for changes, so edits
        // made to it elsewhere reach the rows only after another set or a full refresh.
        this.mZerotierConfig = zerotierConfig;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void setViewModel(VpnConfigViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner goes to every row, so bindings inside the rows follow the same lifecycle
        // as the LiveData registered here.
        super.setLifecycleOwner(lifecycleOwner);
        enabledRow.setLifecycleOwner(lifecycleOwner);
        infoRow.setLifecycleOwner(lifecycleOwner);
        thirdRow.setLifecycleOwner(lifecycleOwner);
        protocolRow.setLifecycleOwner(lifecycleOwner);
        accessRow.setLifecycleOwner(lifecycleOwner);
        filterRow.setLifecycleOwner(lifecycleOwner);
        s2sRow.setLifecycleOwner(lifecycleOwner);
        fourthRow.setLifecycleOwner(lifecycleOwner);
        policyRow.setLifecycleOwner(lifecycleOwner);
        primaryRow.setLifecycleOwner(lifecycleOwner);
        secondaryRow.setLifecycleOwner(lifecycleOwner);
        actionRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model's protocol, 1 its policy type.
        if (fieldId != 0) {
            return false;
        }
        if (localFieldId == 0) {
            synchronized (this) {
                // Bit 0x8 is inside the 0x1e mask, so a new protocol value reruns only the
                // visibility block.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a LiveData change arriving during this pass
            // keeps its bit for the next one.
            mDirtyFlags = 0;
        }
        ZerotierConfig zerotierConfig = mZerotierConfig;
        VpnConfigViewModel viewModel = mViewModel;
        // The form below the switch shows only while the config is enabled ("1").
        if ((dirtyFlags & 0x5L) != 0) {
            // The comparison is null-safe. A missing config, or an enabled value other than "1"
            // such as "0" or null, unchecks the switch and hides the whole form.
            boolean enabled = zerotierConfig != null && "1".equals(zerotierConfig.getEnabled());
            enabledRow.setChecked(enabled);
            ViewBindKt.setVisible(contentLayout, enabled);
            protocolRow.setValue(zerotierConfig != null ? zerotierConfig.getProtocol() : null);
            accessRow.setValue(zerotierConfig != null ? zerotierConfig.getAccess() : null);
            filterRow.setValue(zerotierConfig != null ? zerotierConfig.getFilter() : null);
            // The site-to-site switch follows the same "1" rule, so null or any other value leaves
            // it unchecked.
            s2sRow.setChecked(zerotierConfig != null && "1".equals(zerotierConfig.getS2s()));
            policyRow.setValue(zerotierConfig != null ? zerotierConfig.getPolicy() : null);
            // These fill the four editable rows; the callbacks attached in the 0x4 block carry
            // edits back to the config.
            thirdRow.setThirdValue(zerotierConfig != null ? zerotierConfig.getJoin() : null);
            fourthRow.setThirdValue(zerotierConfig != null ? zerotierConfig.getGateway() : null);
            primaryRow.setThirdValue(zerotierConfig != null ? zerotierConfig.getDns1() : null);
            secondaryRow.setThirdValue(zerotierConfig != null ? zerotierConfig.getDns2() : null);
        }
        // The option lists are read again only when the view model is set.
        if ((dirtyFlags & 0x6L) != 0) {
            // With no view model, all three option lists become null.
            protocolRow.setOptions(viewModel != null ? viewModel.getZerotierRoles() : null);
            accessRow.setOptions(viewModel != null ? viewModel.getNetworks() : null);
            policyRow.setOptions(viewModel != null ? viewModel.getPolicies() : null);
        }
        // A master shows its access rule; a slave its filter, site-to-site switch, gateway and
        // policy, with the DNS servers for a kill switch and the list for a domain or subnet policy.
        if ((dirtyFlags & 0x1eL) != 0) {
            // Registering on every such pass ties slots 0 and 1 to the LiveData of the view model
            // now bound. Later changes in those values then reach onFieldChange and set bits 0x8
            // and 0x10.
            LiveData<?> protocolData = viewModel != null ? viewModel.getConfigData() : null;
            LiveData<?> policyData = viewModel != null ? viewModel.getTypesData() : null;
            updateLiveDataRegistration(0, protocolData);
            updateLiveDataRegistration(1, policyData);
            Object protocol = protocolData != null ? protocolData.getValue() : null;
            Object policy = policyData != null ? policyData.getValue() : null;
            // Worked cases: protocol "master" shows only the access row of these eight. "slave"
            // with policy "killswitch" shows filter, site-to-site, gateway, policy and both DNS
            // rows, and hides the list row. "slave" with "domain" hides the DNS rows and shows the
            // list. A null protocol hides all eight.
            boolean slave = "slave".equals(protocol);
            ViewBindKt.setVisible(accessRow.getRoot(), "master".equals(protocol));
            ViewBindKt.setVisible(filterRow.getRoot(), slave);
            ViewBindKt.setVisible(s2sRow.getRoot(), slave);
            ViewBindKt.setVisible(fourthRow.getRoot(), slave);
            ViewBindKt.setVisible(policyRow.getRoot(), slave);
            ViewBindKt.setVisible(primaryRow.getRoot(), slave && "killswitch".equals(policy));
            ViewBindKt.setVisible(secondaryRow.getRoot(), slave && "killswitch".equals(policy));
            ViewBindKt.setVisible(actionRow.getRoot(), slave && ("domain".equals(policy) || "subnet".equals(policy)));
        }
        // Fixed texts and the write-back listeners are set once, on the first pass after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            enabledRow.setTitle(getRoot().getResources().getString(R.string.zerotier_enable));
            thirdRow.setSecondValue(getRoot().getResources().getString(R.string.zerotier_network_id));
            protocolRow.setTitle(getRoot().getResources().getString(R.string.zerotier_protocol));
            accessRow.setTitle(getRoot().getResources().getString(R.string.zerotier_access));
            filterRow.setTitle(getRoot().getResources().getString(R.string.zerotier_filter));
            s2sRow.setTitle(getRoot().getResources().getString(R.string.zerotier_s2s));
            fourthRow.setSecondValue(getRoot().getResources().getString(R.string.zerotier_gateway));
            policyRow.setTitle(getRoot().getResources().getString(R.string.zerotier_policy));
            primaryRow.setSecondValue(getRoot().getResources().getString(R.string.zerotier_dns1));
            secondaryRow.setSecondValue(getRoot().getResources().getString(R.string.zerotier_dns2));
            actionRow.setTitle(getRoot().getResources().getString(R.string.zerotier_policy_list));
            // The old callback, null on the first pass, is detached before the new one is
            // attached. Storing the callback afterwards means a later full pass swaps it instead
            // of adding a second copy.
            ViewDataBinding.setBindingInverseListener(thirdRow, joinListener, joinCallback);
            ViewDataBinding.setBindingInverseListener(fourthRow, gatewayListener, gatewayCallback);
            ViewDataBinding.setBindingInverseListener(primaryRow, dns1Listener, dns1Callback);
            ViewDataBinding.setBindingInverseListener(secondaryRow, dns2Listener, dns2Callback);
            joinListener = joinCallback;
            gatewayListener = gatewayCallback;
            dns1Listener = dns1Callback;
            dns2Listener = dns2Callback;
        }
        // The rows run last, so their passes see every value, option and title set above.
        executeBindingsOn(enabledRow);
        executeBindingsOn(infoRow);
        executeBindingsOn(thirdRow);
        executeBindingsOn(protocolRow);
        executeBindingsOn(accessRow);
        executeBindingsOn(filterRow);
        executeBindingsOn(s2sRow);
        executeBindingsOn(fourthRow);
        executeBindingsOn(policyRow);
        executeBindingsOn(primaryRow);
        executeBindingsOn(secondaryRow);
        executeBindingsOn(actionRow);
    }
}
