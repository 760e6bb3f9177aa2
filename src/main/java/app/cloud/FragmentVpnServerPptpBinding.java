/*
 * Binds the PPTP server form to a VpnServerConfig through six included rows: two switches (enable
 * and MPPE), an access selection, the local IP input, the prefixed start-address input and the
 * client limit. setConfig records the config under dirty bit 0x2 and schedules a rebind.
 * executeBindings pushes config values into the rows, and on a full pass (bit 0x1) it sets labels
 * and attaches inverse listeners for the three text rows. Those listeners write edits back into
 * whichever config is bound when the edit happens. The two switches and the access row are only
 * written from the config.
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
 * Binding for R.layout.fragment_vpn_server_pptp, built by the binder mapper.
 */
public class FragmentVpnServerPptpBinding extends VpnPptpBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: the root at 0, a container at 1 holding the included rows at 2 to 7, and
        // the account part, add-account part and add-account view at 8 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"item_mode_switch_new", "item_input_selection", "item_mode_switch_new", "item_input_horizontal", "item_input_horizontal_with_prefix", "item_input_horizontal"}, new int[]{2, 3, 4, 5, 6, 7}, new int[]{R.layout.item_mode_switch_new, R.layout.item_input_selection, R.layout.item_mode_switch_new, R.layout.item_input_horizontal, R.layout.item_input_horizontal_with_prefix, R.layout.item_input_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.part_account, 8);
        sViewsWithIds.put(R.id.add_account_part, 9);
        sViewsWithIds.put(R.id.add_account, 10);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public InverseBindingListener localipListener;
    public InverseBindingListener startListener;
    public InverseBindingListener limitListener;
    /**
     * Two-way binding: writes the typed server address back into the config, which the page
     * saves. An edit made while no config is bound is not stored anywhere.
     */
    public ViewDataBinding.PropertyChangedInverseListener localipChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // mConfig is read at edit time, so after setConfig swaps the config, later edits go to
            // the new object without reinstalling the listener.
            String value = localIpPart.getThirdValue();
            VpnServerConfig config = mConfig;
            if (config != null) {
                config.setLocalip(value);
            }
        }
    };
    /**
     * The start row holds the host part of the first pool address, after the network prefix.
     */
    public ViewDataBinding.PropertyChangedInverseListener startChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // startIpPart is the prefixed row and is read through getValue, matching the setValue
            // used when the config is pushed.
            String value = startIpPart.getValue();
            VpnServerConfig config = mConfig;
            if (config != null) {
                config.setStart(value);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener limitChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // The limit is stored exactly as getThirdValue returns it; no number or range check
            // happens here.
            String value = limitPart.getThirdValue();
            VpnServerConfig config = mConfig;
            if (config != null) {
                config.setLimit(value);
            }
        }
    };
    /**
     * Bit 0x1 requests a full pass (labels, listeners and values) and bit 0x2 a values-only pass
     * after setConfig. The initial all-ones value is replaced by 0x1 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public FragmentVpnServerPptpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentVpnServerPptpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 2 and 4 are both switch rows, enable and MPPE. If their order in the static block
        // were swapped, each would show the other's config field, and no cast would fail.
        super(bindingComponent, root, 0, (BindableSwitch) bindings[2], (StatusBinding) bindings[3], (BindableSwitch) bindings[4], (CredentialsBinding) bindings[5], (ItemInputHorizontalWithPrefixBinding) bindings[6], (CredentialsBinding) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (AppCompatTextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        setContainedBinding(this.enablePart);
        setContainedBinding(this.accessPart);
        setContainedBinding(this.mppePart);
        setContainedBinding(this.localIpPart);
        setContainedBinding(this.startIpPart);
        setContainedBinding(this.limitPart);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        enablePart.invalidateAll();
        accessPart.invalidateAll();
        mppePart.invalidateAll();
        localIpPart.invalidateAll();
        startIpPart.invalidateAll();
        limitPart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return enablePart.hasPendingBindings() || accessPart.hasPendingBindings() || mppePart.hasPendingBindings() || localIpPart.hasPendingBindings() || startIpPart.hasPendingBindings() || limitPart.hasPendingBindings();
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
        // Null is accepted. The next pass then skips the values block, so the rows keep their last
        // shown values until a non-null config arrives.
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
        enablePart.setLifecycleOwner(lifecycleOwner);
        accessPart.setLifecycleOwner(lifecycleOwner);
        mppePart.setLifecycleOwner(lifecycleOwner);
        localIpPart.setLifecycleOwner(lifecycleOwner);
        startIpPart.setLifecycleOwner(lifecycleOwner);
        limitPart.setLifecycleOwner(lifecycleOwner);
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
        // Example: the first pass has 0x1, so labels, listeners and values are all set. A later
        // setConfig leaves 0x2, and since 0x2 & 0x1 is zero, only the values block below runs.
        if ((dirtyFlags & 0x1L) != 0) {
            Resources res = getRoot().getResources();
            enablePart.setTitle(res.getString(R.string.vpn_enable));
            accessPart.setTitle(res.getString(R.string.vpn_access));
            mppePart.setTitle(res.getString(R.string.vpn_mppe));
            // Only the local IP and limit rows get a second value here; the start row receives no
            // label from this binding.
            localIpPart.setSecondValue(res.getString(R.string.vpn_local_ip));
            limitPart.setSecondValue(res.getString(R.string.vpn_max_clients));
            ViewDataBinding.setBindingInverseListener(localIpPart, localipListener, localipChanged);
            ViewDataBinding.setBindingInverseListener(startIpPart, startListener, startChanged);
            ViewDataBinding.setBindingInverseListener(limitPart, limitListener, limitChanged);
        }
        if ((dirtyFlags & 0x3L) != 0 && config != null) {
            // Both switches use the same rule: on only when the field is exactly "1", so null or
            // "0" shows off.
            enablePart.setChecked("1".equals(config.getEnabled()));
            accessPart.setValue(config.getAccess());
            mppePart.setChecked("1".equals(config.getMppe()));
            localIpPart.setThirdValue(config.getLocalip());
            startIpPart.setValue(config.getStart());
            limitPart.setThirdValue(config.getLimit());
        }
        // Keeps the listeners just installed, so a later full rebind hands them over as the old ones.
        if ((dirtyFlags & 0x1L) != 0) {
            localipListener = localipChanged;
            startListener = startChanged;
            limitListener = limitChanged;
        }
        // Children run their pending bindings within this pass, so everything set above reaches
        // the views before it returns.
        executeBindingsOn(enablePart);
        executeBindingsOn(accessPart);
        executeBindingsOn(mppePart);
        executeBindingsOn(localIpPart);
        executeBindingsOn(startIpPart);
        executeBindingsOn(limitPart);
    }
}
