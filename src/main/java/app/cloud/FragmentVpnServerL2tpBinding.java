/*
 * Binds the L2TP server form to a VpnServerConfig in both directions. setConfig stores the config,
 * marks bit 0x2 and schedules a rebind. executeBindings then copies the config's fields into the
 * eight included rows, and on a full pass (bit 0x1) it also sets the row labels and attaches one
 * inverse listener per editable row. The enable and access rows are only written from the config.
 * The five text rows and the host row also write edits back.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.VpnServerConfig;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_vpn_server_l2tp, built by the binder mapper.
 */
public class FragmentVpnServerL2tpBinding extends VpnServerL2tpBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots: the root at 0, a container at 1 that holds the eight included rows at 2
        // to 9, and the account part, add-account container and add-account button at 10 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"item_mode_switch", "item_input_selection", "item_input_horizontal_with_prefix", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9}, new int[]{R.layout.item_mode_switch, R.layout.item_input_selection, R.layout.item_input_horizontal_with_prefix, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.part_account, 10);
        sViewsWithIds.put(R.id.add_account_container, 11);
        sViewsWithIds.put(R.id.add_account_button, 12);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Each field holds the listener last installed on its row, or null before the first full pass.
     * setBindingInverseListener is given it as the listener to remove before the new one is added.
     */
    public InverseBindingListener localipListener;
    public InverseBindingListener secretListener;
    public InverseBindingListener tunkeyListener;
    public InverseBindingListener limitListener;
    public InverseBindingListener mtuListener;
    public InverseBindingListener startListener;
    /**
     * Two-way binding: writes the typed server address (the page's usernameRow, saved as localip)
     * back into the config, which the page saves. An edit made while no config is bound is not
     * stored anywhere.
     */
    public ViewDataBinding.PropertyChangedInverseListener localipChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = usernameRow.getThirdValue();
            // mConfig is read when the edit happens, not when the listener is created. After
            // setConfig swaps the config, edits go to the new one without reinstalling any
            // listener.
            VpnServerConfig config = mConfig;
            if (config != null) {
                config.setLocalip(value);
            }
        }
    };
    /**
     * The other rows follow the same rule, each into its own field of the config.
     */
    public ViewDataBinding.PropertyChangedInverseListener secretChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = passwordRow.getThirdValue();
            VpnServerConfig config = mConfig;
            if (config != null) {
                config.setSecret(value);
            }
        }
    };
    /**
     * secondaryPasswordRow feeds setTunkey and passwordRow feeds setSecret; the row names do not
     * match the config fields, so check the labels in executeBindings before moving a row.
     */
    public ViewDataBinding.PropertyChangedInverseListener tunkeyChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = secondaryPasswordRow.getThirdValue();
            VpnServerConfig config = mConfig;
            if (config != null) {
                config.setTunkey(value);
            }
        }
    };
    /**
     * The limit is stored exactly as getThirdValue returns it; nothing here checks that it is a
     * number.
     */
    public ViewDataBinding.PropertyChangedInverseListener limitChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = maxClientsRow.getThirdValue();
            VpnServerConfig config = mConfig;
            if (config != null) {
                config.setLimit(value);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener mtuChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = mtuRow.getThirdValue();
            VpnServerConfig config = mConfig;
            if (config != null) {
                config.setMtu(value);
            }
        }
    };
    /** The host part of the first pool address, after the network prefix. */
    public ViewDataBinding.PropertyChangedInverseListener startChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // hostRow is the prefixed input row, so its text is read through getValue rather than
            // getThirdValue like the plain rows.
            String value = hostRow.getValue();
            VpnServerConfig config = mConfig;
            if (config != null) {
                config.setStart(value);
            }
        }
    };
    /**
     * Bit 0x1 means a full pass and bit 0x2 means a new config. The initial all-ones value is
     * replaced by 0x1 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public FragmentVpnServerL2tpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentVpnServerL2tpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast depends on the slot numbers from the static block: 2 to 9 are the included
        // rows in declaration order, and 10 to 12 are the views found by id.
        super(bindingComponent, root, 0, (ButtonRowBinding) bindings[2], (StatusBinding) bindings[3], (ItemInputHorizontalWithPrefixBinding) bindings[4], (CredentialsBinding) bindings[5], (CredentialsBinding) bindings[6], (CredentialsBinding) bindings[7], (CredentialsBinding) bindings[8], (CredentialsBinding) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[11], (AppCompatTextView) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        setContainedBinding(this.enableRow);
        setContainedBinding(this.accessRow);
        setContainedBinding(this.hostRow);
        setContainedBinding(this.usernameRow);
        setContainedBinding(this.passwordRow);
        setContainedBinding(this.secondaryPasswordRow);
        setContainedBinding(this.maxClientsRow);
        setContainedBinding(this.mtuRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x2. No harm follows, because the values
            // check in executeBindings also passes on 0x1.
            mDirtyFlags = 0x1L;
        }
        enableRow.invalidateAll();
        accessRow.invalidateAll();
        hostRow.invalidateAll();
        usernameRow.invalidateAll();
        passwordRow.invalidateAll();
        secondaryPasswordRow.invalidateAll();
        maxClientsRow.invalidateAll();
        mtuRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return enableRow.hasPendingBindings() || accessRow.hasPendingBindings() || hostRow.hasPendingBindings() || usernameRow.hasPendingBindings() || passwordRow.hasPendingBindings() || secondaryPasswordRow.hasPendingBindings() || maxClientsRow.hasPendingBindings() || mtuRow.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 60 is accepted, the same id setConfig reports through
        // notifyPropertyChanged. Any other id returns false.
        if (60 == variableId) {
            setConfig((VpnServerConfig) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setConfig(@Nullable VpnServerConfig config) {
        // Null is accepted. The next pass then skips the values block, so the rows keep showing
        // the previous config's values.
        this.mConfig = config;
        synchronized (this) {
            // Only 0x2 is added, so a config change rewrites the row values but not the labels or
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        enableRow.setLifecycleOwner(lifecycleOwner);
        accessRow.setLifecycleOwner(lifecycleOwner);
        hostRow.setLifecycleOwner(lifecycleOwner);
        usernameRow.setLifecycleOwner(lifecycleOwner);
        passwordRow.setLifecycleOwner(lifecycleOwner);
        secondaryPasswordRow.setLifecycleOwner(lifecycleOwner);
        maxClientsRow.setLifecycleOwner(lifecycleOwner);
        mtuRow.setLifecycleOwner(lifecycleOwner);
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
        // Example: the first pass runs with 0x1, so it sets labels and listeners, and it also sets
        // values if a config is already bound. A later setConfig leaves only 0x2, so this block is
        // skipped, and the values block below still runs because 0x2 & 0x3 is nonzero.
        if ((dirtyFlags & 0x1L) != 0) {
            Resources res = getRoot().getResources();
            enableRow.setTitle(res.getString(R.string.vpn_enable));
            accessRow.setTitle(res.getString(R.string.vpn_access));
            usernameRow.setSecondValue(res.getString(R.string.vpn_local_ip));
            passwordRow.setSecondValue(res.getString(R.string.vpn_psk));
            secondaryPasswordRow.setSecondValue(res.getString(R.string.vpn_tunnel_key));
            maxClientsRow.setSecondValue(res.getString(R.string.vpn_max_clients));
            mtuRow.setSecondValue(res.getString(R.string.vpn_mtu));
            ViewDataBinding.setBindingInverseListener(usernameRow, localipListener, localipChanged);
            ViewDataBinding.setBindingInverseListener(passwordRow, secretListener, secretChanged);
            ViewDataBinding.setBindingInverseListener(secondaryPasswordRow, tunkeyListener, tunkeyChanged);
            ViewDataBinding.setBindingInverseListener(maxClientsRow, limitListener, limitChanged);
            ViewDataBinding.setBindingInverseListener(mtuRow, mtuListener, mtuChanged);
            ViewDataBinding.setBindingInverseListener(hostRow, startListener, startChanged);
        }
        if ((dirtyFlags & 0x3L) != 0 && config != null) {
            // The switch is on only for the exact string "1"; "0", any other text and null all
            // leave it off.
            enableRow.setChecked("1".equals(config.getEnabled()));
            accessRow.setValue(config.getAccess());
            usernameRow.setThirdValue(config.getLocalip());
            passwordRow.setThirdValue(config.getSecret());
            secondaryPasswordRow.setThirdValue(config.getTunkey());
            maxClientsRow.setThirdValue(config.getLimit());
            mtuRow.setThirdValue(config.getMtu());
            hostRow.setValue(config.getStart());
        }
        // Keeps the listeners just installed, so a later full rebind hands them over as the old ones.
        if ((dirtyFlags & 0x1L) != 0) {
            localipListener = localipChanged;
            secretListener = secretChanged;
            tunkeyListener = tunkeyChanged;
            limitListener = limitChanged;
            mtuListener = mtuChanged;
            startListener = startChanged;
        }
        // Each row's own pending bindings run now, within this pass, so the titles and values set
        // above reach the views before this method returns.
        executeBindingsOn(enableRow);
        executeBindingsOn(accessRow);
        executeBindingsOn(hostRow);
        executeBindingsOn(usernameRow);
        executeBindingsOn(passwordRow);
        executeBindingsOn(secondaryPasswordRow);
        executeBindingsOn(maxClientsRow);
        executeBindingsOn(mtuRow);
    }
}
