/*
 * Data-binding glue for a VPN client configuration screen. It maps a 24-view layout that includes
 * twelve sub-bindings, pushes values from a VpnClientConfigWrapper and a VpnConfigViewModel into
 * those views, and writes edited DNS and description text back into the wrapper. Every change sets
 * a bit in mDirtyFlags under the object lock and requests a rebind. executeBindings then takes and
 * clears the bits and recomputes only the groups of values whose bits are set. The view model's
 * protocol and load-state LiveData are observed fields, so their updates re-enter through
 * onFieldChange.
 */
package app.cloud;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.alvonia.cloud.data.ClientConfig;
import com.alvonia.cloud.data.VpnClientConfigWrapper;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

import java.util.List;

public class VpnClientConfigBinding2 extends VpnClientConfigBinding {

    /**
     * Records which included layouts sit under which parent slot. It is filled in the static block
     * and read by mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Inverse listener last attached to dns2Input. It stays null until the first initial pass
     * stores dns2ChangeListener, and it is then passed as the old listener whenever the listener
     * is replaced.
     */
    public InverseBindingListener dns2InverseListener;
    public InverseBindingListener descriptionInverseListener;
    public InverseBindingListener dns1InverseListener;
    /**
     * Root scroll view and four Group views that the parent binding does not expose. The four
     * groups are shown or hidden per protocol type in executeBindings.
     */
    public final ScrollView mboundView0;
    public final Group mboundView10;
    public final Group mboundView7;
    public final Group mboundView8;
    public final Group mboundView9;
    /**
     * Bit set of pending work. Bits 0x1 to 0x2000 come from the fourteen observed local fields,
     * 0x4000 from a new view model, 0x8000 from a new config and 0x10000 from invalidateAll. Bits
     * 0x20000 and above are set only inside executeBindings to choose derived values. All access
     * is under synchronized(this).
     */
    public long mDirtyFlags;

    public VpnClientConfigBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 24-slot array. Its indices match the casts
        // in the next constructor and the parent and child slots in sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public VpnClientConfigBinding2(
            DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The value 14 is the number of observable local fields, matching localFieldId 0 to 13 in
        // onFieldChange. Slots 12 to 23 hold the included sub-bindings, and slots 1 to 6 hold the
        // views that contain them.
        super(bindingComponent, root, 14, (AppCompatTextView) bindings[11], (BindableSwitch) bindings[15], (CredentialsBinding) bindings[18], (CredentialsBinding) bindings[12], (CredentialsBinding) bindings[17], (ContentContainer) bindings[19], (LinearLayout) bindings[1], (BindingBase2) bindings[21], (OpenvpnState) bindings[22], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[3], (ClientConfigBindingBase) bindings[20], (LinearLayout) bindings[2], (ConstraintLayout) bindings[6], (ConfigBindingBase) bindings[23], (BindableInput) bindings[16], (BindableInput) bindings[13], (BindableInput) bindings[14]);
        // This value is immediately replaced, because invalidateAll overwrites the flags with the
        // initial bit only.
        mDirtyFlags = -1L;
        btnDelete.setTag(null);
        setContainedBinding(s2sSwitch);
        setContainedBinding(dns2Input);
        setContainedBinding(descriptionInput);
        setContainedBinding(dns1Input);
        setContainedBinding(policyRow);
        mboundView0 = (ScrollView) bindings[0];
        mboundView0.setTag(null);
        mboundView10 = (Group) bindings[10];
        mboundView10.setTag(null);
        mboundView7 = (Group) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (Group) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (Group) bindings[9];
        mboundView9.setTag(null);
        contentLayout.setTag(null);
        setContainedBinding(l2tp);
        setContainedBinding(openvpn);
        panelOne.setTag(null);
        panelTwo.setTag(null);
        panelThree.setTag(null);
        setContainedBinding(pptp);
        panelFour.setTag(null);
        panelFive.setTag(null);
        setContainedBinding(wireguard);
        setContainedBinding(policySelect);
        setContainedBinding(protocolSelect);
        setContainedBinding(filterSelect);
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings sets the titles and hooks up
        // the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned rather than ORed, so earlier bits are dropped. This loses
        // nothing, because every mask tested in executeBindings includes 0x10000.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // Each included binding is invalidated as well, so its own views refresh on the next pass.
        descriptionInput.invalidateAll();
        protocolSelect.invalidateAll();
        filterSelect.invalidateAll();
        s2sSwitch.invalidateAll();
        policySelect.invalidateAll();
        dns1Input.invalidateAll();
        dns2Input.invalidateAll();
        policyRow.invalidateAll();
        pptp.invalidateAll();
        l2tp.invalidateAll();
        openvpn.invalidateAll();
        wireguard.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed to every included binding so their LiveData observers follow the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        descriptionInput.setLifecycleOwner(lifecycleOwner);
        protocolSelect.setLifecycleOwner(lifecycleOwner);
        filterSelect.setLifecycleOwner(lifecycleOwner);
        s2sSwitch.setLifecycleOwner(lifecycleOwner);
        policySelect.setLifecycleOwner(lifecycleOwner);
        dns1Input.setLifecycleOwner(lifecycleOwner);
        dns2Input.setLifecycleOwner(lifecycleOwner);
        policyRow.setLifecycleOwner(lifecycleOwner);
        pptp.setLifecycleOwner(lifecycleOwner);
        l2tp.setLifecycleOwner(lifecycleOwner);
        openvpn.setLifecycleOwner(lifecycleOwner);
        wireguard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only the read of this binding's flags. The child checks run outside the
        // lock and stop at the first binding that has work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (descriptionInput.hasPendingBindings()) {
            return true;
        }
        if (protocolSelect.hasPendingBindings()) {
            return true;
        }
        if (filterSelect.hasPendingBindings()) {
            return true;
        }
        if (s2sSwitch.hasPendingBindings()) {
            return true;
        }
        if (policySelect.hasPendingBindings()) {
            return true;
        }
        if (dns1Input.hasPendingBindings()) {
            return true;
        }
        if (dns2Input.hasPendingBindings()) {
            return true;
        }
        if (policyRow.hasPendingBindings()) {
            return true;
        }
        if (pptp.hasPendingBindings()) {
            return true;
        }
        if (l2tp.hasPendingBindings()) {
            return true;
        }
        if (openvpn.hasPendingBindings()) {
            return true;
        }
        if (wireguard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 59 routes to setViewModel and id 3 to setConfig, the same ids those setters announce
        // through notifyPropertyChanged. Any other id is not consumed, and the method returns
        // false.
        boolean variableSet = true;
        if (59 == variableId) {
            setViewModel((VpnConfigViewModel) variable);
        }
        else if (3 == variableId) {
            setConfig((VpnClientConfigWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every onChange method below follows one pattern. When fieldId is 0, it ORs its own bit into
     * mDirtyFlags and returns true so a rebind follows. For any other fieldId it returns false and
     * nothing is scheduled. Status owns bit 0x20.
     */
    public final boolean onChangeStatus(BindableSwitch Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeWireguardConfig(CredentialsBinding WireguardConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCredentials(CredentialsBinding Credentials, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeL2tpConfig(CredentialsBinding L2tpConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeName(ContentContainer Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeFilter(BindingBase2 Filter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeOpenvpnConfig(OpenvpnState OpenvpnConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeDns(ClientConfigBindingBase Dns, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeVpnType(ConfigBindingBase VpnType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePolicy(BindableInput Policy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSubnetList(BindableInput SubnetList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeRoutes(BindableInput Routes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 8 is the load-state LiveData registered in executeBindings. Its bit 0x100
     * belongs to the load-state mask 0x14100.
     */
    public final boolean onChangeMode(ObservableValue Mode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 4 is the protocol LiveData registered in executeBindings. Its bit 0x10 belongs
     * to the protocol mask 0x14010.
     */
    public final boolean onChangeServer(BooleanObservableValue Server, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id under which each observable was registered. Ids outside
        // 0 to 13 are ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeName((ContentContainer) object, fieldId);
            case 1 :
                return onChangeCredentials((CredentialsBinding) object, fieldId);
            case 2 :
                return onChangeDns((ClientConfigBindingBase) object, fieldId);
            case 3 :
                return onChangePolicy((BindableInput) object, fieldId);
            case 4 :
                return onChangeServer((BooleanObservableValue) object, fieldId);
            case 5 :
                return onChangeStatus((BindableSwitch) object, fieldId);
            case 6 :
                return onChangeVpnType((ConfigBindingBase) object, fieldId);
            case 7 :
                return onChangeRoutes((BindableInput) object, fieldId);
            case 8 :
                return onChangeMode((ObservableValue) object, fieldId);
            case 9 :
                return onChangeL2tpConfig((CredentialsBinding) object, fieldId);
            case 10 :
                return onChangeOpenvpnConfig((OpenvpnState) object, fieldId);
            case 11 :
                return onChangeWireguardConfig((CredentialsBinding) object, fieldId);
            case 12 :
                return onChangeFilter((BindingBase2) object, fieldId);
            case 13 :
                return onChangeSubnetList((BindableInput) object, fieldId);
        }
        return false;
    }

    public void setConfig( VpnClientConfigWrapper Config) {
        // The field is set before the dirty bit, so the next executeBindings reads the new
        // wrapper. Bit 0x8000 enables the block that copies every config value into the views.
        this.config = Config;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setViewModel( app.cloud.VpnConfigViewModel ViewModel) {
        // Bit 0x4000 is part of the protocol, load-state and option masks. A new view model
        // therefore recomputes every model-derived value and registers its LiveData again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VpnConfigViewModel viewModel = this.viewModel;
        VpnClientConfigWrapper config = this.config;
        // Each derived value below defaults to false or null when its mask is clear. The view
        // updates further down test the same masks, so these defaults are never pushed to the
        // views.
        boolean domainOrSubnet = false;
        List noPolicyOptions = null;
        boolean isOpenvpn;
        String loadState;
        boolean isDomain;
        List lanFilters;
        List typeOptions;
        boolean isL2tp;
        boolean isPptp;
        boolean isKillswitch;
        boolean isWireguard;
        String rowHeaderHint;
        // The mask 0x14110 covers the initial bit, the view model and both observed LiveData
        // values. When none of them is dirty, all model-derived values keep their defaults.
        if ((0x14110L & dirtyFlags) != 0L) {
            long typeMask = dirtyFlags & 0x14010L;
            if (typeMask != 0L) {
                androidx.lifecycle.LiveData types;
                if (viewModel != null) {
                    types = viewModel.getProtocol();
                } else {
                    types = null;
                }
                // Registers the protocol LiveData as local field 4. Later value changes come back
                // through onFieldChange case 4 and set bit 0x10.
                updateLiveDataRegistration(4, types);
                String type;
                if (types != null) {
                    type = (String) types.getValue();
                } else {
                    type = null;
                }
                // These are exact, case-sensitive matches. For "openvpn" only isOpenvpn is true,
                // while null or an unknown string leaves all four false.
                if (type != null) {
                    isWireguard = type.equals("wireguard");
                    isL2tp = type.equals("l2tp");
                    isPptp = type.equals("pptp");
                    isOpenvpn = type.equals("openvpn");
                } else {
                    isOpenvpn = false;
                    isWireguard = false;
                    isL2tp = false;
                    isPptp = false;
                }
                // Chooses which policy list is fetched later: 0x40000 selects the OpenVPN list and
                // 0x20000 any other type. For example, type "pptp" sets 0x20000, so getPolicies()
                // is used.
                if (typeMask != 0L) {
                    if (isOpenvpn) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                isOpenvpn = false;
                isWireguard = false;
                isL2tp = false;
                isPptp = false;
            }
            // The option lists are plain values, not observed ones. They refresh only on the
            // initial pass or when a new view model is set.
            if ((dirtyFlags & 0x14000L) != 0L && viewModel != null) {
                lanFilters = viewModel.getLanFilters();
                typeOptions = viewModel.getVpnTypes();
            } else {
                lanFilters = null;
                typeOptions = null;
            }
            long loadStateMask = dirtyFlags & 0x14100L;
            if (loadStateMask != 0L) {
                androidx.lifecycle.LiveData loadStateData;
                if (viewModel != null) {
                    loadStateData = viewModel.getLoadState();
                } else {
                    loadStateData = null;
                }
                // Registers the load-state LiveData as local field 8. Its updates return through
                // onChangeMode.
                updateLiveDataRegistration(8, loadStateData);
                if (loadStateData != null) {
                    loadState = (String) loadStateData.getValue();
                } else {
                    loadState = null;
                }
                if (loadState != null) {
                    isDomain = loadState.equals("domain");
                    isKillswitch = loadState.equals("killswitch");
                } else {
                    isDomain = false;
                    isKillswitch = false;
                }
                if (loadStateMask != 0L) {
                    // Sets derived bits. A domain state sets 0x400000 and 0x100000, and any other
                    // state sets 0x200000 and 0x80000. Only 0x200000 is read below, to test for
                    // "subnet".
                    dirtyFlags |= isDomain ? 5242880L : 2621440L;
                }
                // The header hint uses R.string.X2 for the domain state and R.string.ca for every
                // other state, null included.
                rowHeaderHint = getRoot().getResources().getString(isDomain ? R.string.X2 : R.string.ca);
            } else {
                loadState = null;
                rowHeaderHint = null;
                isDomain = false;
                isKillswitch = false;
            }
        } else {
            lanFilters = null;
            typeOptions = null;
            loadState = null;
            rowHeaderHint = null;
            isOpenvpn = false;
            isWireguard = false;
            isL2tp = false;
            isPptp = false;
            isDomain = false;
            isKillswitch = false;
        }
        // The mask 0x18000 is the initial bit or a new config. All config-derived values are read
        // together under it.
        long configMask = 0x18000L & dirtyFlags;
        boolean isS2s;
        String dns2;
        ClientConfig pptpConfig;
        String policy;
        boolean hasName;
        String description;
        ClientConfig openvpnConfig;
        String filter;
        String vpn_type;
        ClientConfig l2tpConfig;
        String dns1;
        ClientConfig wireguardConfig;
        if (configMask != 0L) {
            String name;
            String s2s;
            if (config != null) {
                l2tpConfig = config.getL2tp();
                dns2 = config.getDns2();
                pptpConfig = config.getPptp();
                name = config.getName();
                description = config.getDescription();
                policy = config.getPolicy();
                dns1 = config.getDns1();
                openvpnConfig = config.getOpenvpn();
                filter = config.getFilter();
                vpn_type = config.getVpn_type();
                wireguardConfig = config.getWireguard();
                s2s = config.getS2s();
            } else {
                s2s = null;
                l2tpConfig = null;
                dns2 = null;
                pptpConfig = null;
                name = null;
                description = null;
                policy = null;
                dns1 = null;
                openvpnConfig = null;
                filter = null;
                vpn_type = null;
                wireguardConfig = null;
            }
            // TextUtils.isEmpty treats null and "" alike, so a config without a name hides the
            // delete button.
            boolean nameEmpty = TextUtils.isEmpty(name);
            // Only the exact string "1" turns the site-to-site switch on. Null, "0" or "true"
            // leave it off.
            isS2s = s2s != null ? s2s.equals("1") : false;
            hasName = !nameEmpty;
        } else {
            dns2 = null;
            pptpConfig = null;
            dns1 = null;
            policy = null;
            description = null;
            openvpnConfig = null;
            wireguardConfig = null;
            l2tpConfig = null;
            filter = null;
            vpn_type = null;
            isS2s = false;
            hasName = false;
        }
        List openvpnPolicies = (dirtyFlags & 0x40000L) != 0L && viewModel != null ? viewModel.getOpenvpnPolicies() : null;
        List policies;
        if ((dirtyFlags & 0x20000L) != 0L && viewModel != null) {
            policies = viewModel.getPolicies();
        } else {
            policies = null;
        }
        boolean isSubnet;
        // Reached only when loadState was not "domain", because 0x200000 is set only in that
        // branch.
        if ((dirtyFlags & 0x200000L) != 0L && loadState != null) {
            isSubnet = loadState.equals("subnet");
        } else {
            isSubnet = false;
        }
        long typeDirty = dirtyFlags & 0x14010L;
        // When the protocol mask is dirty, OpenVPN gets its own policy list and every other type,
        // null included, gets getPolicies(). Otherwise the value is null and is not used.
        List policyOptions = typeDirty != 0L ? isOpenvpn ? openvpnPolicies : policies : noPolicyOptions;
        long loadStateDirty = dirtyFlags & 0x14100L;
        if (loadStateDirty != 0L) {
            // For example, with loadState "subnet" isDomain is false and isSubnet true, so
            // panelThree shows. With "killswitch" both are false, so panelThree hides and only
            // panelTwo shows.
            domainOrSubnet = isDomain ? true : isSubnet;
        }
        // Pushes every config value into its view in one step. Each per-protocol sub-binding
        // receives its own ClientConfig, which may be null.
        if (configMask != 0L) {
            ViewBindKt.setVisible(btnDelete, hasName);
            s2sSwitch.setChecked(isS2s);
            dns2Input.setThirdValue(dns2);
            descriptionInput.setThirdValue(description);
            dns1Input.setThirdValue(dns1);
            l2tp.setConfig(l2tpConfig);
            openvpn.setConfig(openvpnConfig);
            pptp.setConfig(pptpConfig);
            wireguard.setConfig(wireguardConfig);
            policySelect.setValue(policy);
            protocolSelect.setValue(vpn_type);
            filterSelect.setValue(filter);
        }
        // 0x10000 is only set on the first pass after invalidateAll()
        long initialDirty = 0x10000L & dirtyFlags;
        if (initialDirty != 0L) {
            s2sSwitch.setTitle(getRoot().getResources().getString(R.string.Sa));
            dns2Input.setSecondValue(getRoot().getResources().getString(R.string.M));
            dns2Input.setFirstValue(getRoot().getResources().getString(R.string.F8));
            // Replaces the previous inverse listener on dns2Input, which is null on the first
            // pass, with dns2ChangeListener, so that user edits reach the config.
            ViewDataBinding.setBindingInverseListener(dns2Input, dns2InverseListener, dns2ChangeListener);
            descriptionInput.setSecondValue(getRoot().getResources().getString(R.string.t2));
            descriptionInput.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            ViewDataBinding.setBindingInverseListener(descriptionInput, descriptionInverseListener, descriptionChangeListener);
            dns1Input.setSecondValue(getRoot().getResources().getString(R.string.B9));
            dns1Input.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            ViewDataBinding.setBindingInverseListener(dns1Input, dns1InverseListener, dns1ChangeListener);
                // Titles and labels are fixed strings, so they are set only on the initial pass.
                policyRow.setFlag(Boolean.TRUE);
                policyRow.setTitle(getRoot().getResources().getString(R.string.k3));
                policySelect.setTitle(getRoot().getResources().getString(R.string.df));
                protocolSelect.setTitle(getRoot().getResources().getString(R.string.F9));
                filterSelect.setTitle(getRoot().getResources().getString(R.string.k2));
        }
        if (loadStateDirty != 0L) {
            policyRow.setHint(rowHeaderHint);
            ViewBindKt.setVisible(panelTwo, isKillswitch);
            ViewBindKt.setVisible(panelThree, domainOrSubnet);
        }
        if (typeDirty != 0L) {
            ViewBindKt.setVisible(mboundView10, isWireguard);
            ViewBindKt.setVisible(mboundView7, isL2tp);
            ViewBindKt.setVisible(mboundView8, isPptp);
            ViewBindKt.setVisible(mboundView9, isOpenvpn);
            // The options update together with the protocol group visibility, so the list offered
            // always matches the selected type.
            policySelect.setOptions(policyOptions);
        }
        if ((dirtyFlags & 0x14000L) != 0L) {
            protocolSelect.setOptions(typeOptions);
            filterSelect.setOptions(lanFilters);
        }
        if (initialDirty != 0L) {
            // Stored after the replacement so the next call knows which listener to remove.
            dns2InverseListener = dns2ChangeListener;
            descriptionInverseListener = descriptionChangeListener;
            dns1InverseListener = dns1ChangeListener;
        }
        // The included bindings run after this binding has pushed its values into them, so each
        // one renders with the current data.
        ViewDataBinding.executeBindingsOn(descriptionInput);
        ViewDataBinding.executeBindingsOn(protocolSelect);
        ViewDataBinding.executeBindingsOn(filterSelect);
        ViewDataBinding.executeBindingsOn(s2sSwitch);
        ViewDataBinding.executeBindingsOn(policySelect);
        ViewDataBinding.executeBindingsOn(dns1Input);
        ViewDataBinding.executeBindingsOn(dns2Input);
        ViewDataBinding.executeBindingsOn(policyRow);
        ViewDataBinding.executeBindingsOn(pptp);
        ViewDataBinding.executeBindingsOn(l2tp);
        ViewDataBinding.executeBindingsOn(openvpn);
        ViewDataBinding.executeBindingsOn(wireguard);
    }

    static {
        // Has 24 slots, one per entry of the bindings array. Each setIncludes call names a parent
        // slot, the included layout names, the slots they fill and their layout resources. For
        // example, parent 6 holds the four protocol layouts in slots 20 to 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, new String[] {"item_input_horizontal"}, new int[] {12}, new int[] {R.layout.item_input_horizontal});
        sIncludes.setIncludes(2, new String[] {"item_input_selection_horizontal", "item_input_selection_horizontal", "item_mode_switch_new"}, new int[] {13, 14, 15}, new int[] {R.layout.item_input_selection_horizontal, R.layout.item_input_selection_horizontal, R.layout.item_mode_switch_new});
        sIncludes.setIncludes(3, new String[] {"item_input_selection_horizontal"}, new int[] {16}, new int[] {R.layout.item_input_selection_horizontal});
        sIncludes.setIncludes(4, new String[] {"item_input_horizontal", "item_input_horizontal"}, new int[] {17, 18}, new int[] {R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        sIncludes.setIncludes(5, new String[] {"item_info_value_click"}, new int[] {19}, new int[] {R.layout.item_info_value_click});
        sIncludes.setIncludes(6, new String[] {"layout_vpn_client_pptp", "layout_vpn_client_l2tp", "layout_vpn_client_openvpn", "layout_vpn_client_wireguard"}, new int[] {20, 21, 22, 23}, new int[] {R.layout.layout_vpn_client_pptp, R.layout.layout_vpn_client_l2tp, R.layout.layout_vpn_client_openvpn, R.layout.layout_vpn_client_wireguard});
        sViewsWithIds = null;
    }
    // Inverse Binding Event Handlers
    public ViewDataBinding.PropertyChangedInverseListener dns2ChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Runs after the user edits dns2Input. It copies the input's third value into the
            // current config, and the edit is dropped while config is null.
            String callbackArg_0 = dns2Input.getThirdValue();
            VpnClientConfigWrapper config = VpnClientConfigBinding2.this.config;
            if (config != null) {
                config.setDns2(callbackArg_0);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener descriptionChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Same path for the description: the edited text goes into the config's description,
            // and nothing is written without a config.
            String callbackArg_0 = descriptionInput.getThirdValue();
            VpnClientConfigWrapper config = VpnClientConfigBinding2.this.config;
            if (config != null) {
                config.setDescription(callbackArg_0);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener dns1ChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Same path for the first DNS value, which is written through setDns1 only when a
            // config is set.
            String callbackArg_0 = dns1Input.getThirdValue();
            VpnClientConfigWrapper config = VpnClientConfigBinding2.this.config;
            if (config != null) {
                config.setDns1(callbackArg_0);
            }
        }
    };
}
