package app.cloud;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.VpnServerConfig;
import java.util.function.BiConsumer;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_vpn_server_l2tp, built by the binder mapper.
 */
public class FragmentVpnServerL2tpBinding extends VpnServerL2tpBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"item_mode_switch", "item_input_selection", "item_input_horizontal_with_prefix", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9}, new int[]{R.layout.item_mode_switch, R.layout.item_input_selection, R.layout.item_input_horizontal_with_prefix, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.part_account, 10);
        sViewsWithIds.put(R.id.add_account_container, 11);
        sViewsWithIds.put(R.id.add_account_button, 12);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentVpnServerL2tpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentVpnServerL2tpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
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
        if ((dirtyFlags & 0x1L) != 0) {
            Resources res = getRoot().getResources();
            enableRow.setTitle(res.getString(R.string.vpn_enable));
            accessRow.setTitle(res.getString(R.string.vpn_access));
            usernameRow.setSecondValue(res.getString(R.string.vpn_username));
            passwordRow.setSecondValue(res.getString(R.string.vpn_psk));
            secondaryPasswordRow.setSecondValue(res.getString(R.string.vpn_tunnel_key));
            maxClientsRow.setSecondValue(res.getString(R.string.vpn_max_clients));
            mtuRow.setSecondValue(res.getString(R.string.vpn_mtu));
            writeBack(passwordRow.inputValue, VpnServerConfig::setSecret);
            writeBack(secondaryPasswordRow.inputValue, VpnServerConfig::setTunkey);
            writeBack(maxClientsRow.inputValue, VpnServerConfig::setLimit);
            writeBack(mtuRow.inputValue, VpnServerConfig::setMtu);
            // The host part of the first pool address, after the network prefix.
            writeBack(hostRow.inputValue, VpnServerConfig::setStart);
        }
        if ((dirtyFlags & 0x3L) != 0 && config != null) {
            enableRow.setChecked("1".equals(config.getEnabled()));
            accessRow.setValue(config.getAccess());
            passwordRow.setThirdValue(config.getSecret());
            secondaryPasswordRow.setThirdValue(config.getTunkey());
            maxClientsRow.setThirdValue(config.getLimit());
            mtuRow.setThirdValue(config.getMtu());
            hostRow.inputValue.setText(config.getStart());
        }
        executeBindingsOn(enableRow);
        executeBindingsOn(accessRow);
        executeBindingsOn(hostRow);
        executeBindingsOn(usernameRow);
        executeBindingsOn(passwordRow);
        executeBindingsOn(secondaryPasswordRow);
        executeBindingsOn(maxClientsRow);
        executeBindingsOn(mtuRow);
    }

    /**
     * Two-way binding: every edit of input is written into the bound config through setter, so the
     * page reads the edited values from the config when it saves.
     */
    private void writeBack(EditText input, BiConsumer<VpnServerConfig, String> setter) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                VpnServerConfig config = mConfig;
                if (config != null) {
                    setter.accept(config, s.toString());
                }
            }
        });
    }
}
