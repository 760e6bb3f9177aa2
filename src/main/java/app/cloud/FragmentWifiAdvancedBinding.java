package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.RadioItem;
import com.alvonia.cloud.data.WirelessItem;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_wifi_advanced, built by the binder mapper.
 */
public class FragmentWifiAdvancedBinding extends WifiAdvancedBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"item_input_selection", "item_input_selection", "item_input_selection", "item_input_selection", "item_input_selection", "item_mode_switch_new", "item_mode_switch_new", "item_input_horizontal"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9}, new int[]{R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_input_selection, R.layout.item_mode_switch_new, R.layout.item_mode_switch_new, R.layout.item_input_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tips_psk3, 10);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentWifiAdvancedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentWifiAdvancedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (StatusBinding) bindings[2], (StatusBinding) bindings[3], (StatusBinding) bindings[4], (StatusBinding) bindings[5], (StatusBinding) bindings[6], (AppCompatTextView) bindings[10], (BindableSwitch) bindings[7], (BindableSwitch) bindings[8], (CredentialsBinding) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        setContainedBinding(this.channel);
        setContainedBinding(this.bandwidth);
        setContainedBinding(this.hwMode);
        setContainedBinding(this.txPower);
        setContainedBinding(this.encryption);
        setContainedBinding(this.isolate);
        setContainedBinding(this.pscOnly);
        setContainedBinding(this.maxStaNum);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        channel.invalidateAll();
        bandwidth.invalidateAll();
        hwMode.invalidateAll();
        txPower.invalidateAll();
        encryption.invalidateAll();
        isolate.invalidateAll();
        pscOnly.invalidateAll();
        maxStaNum.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return channel.hasPendingBindings() || bandwidth.hasPendingBindings() || hwMode.hasPendingBindings() || txPower.hasPendingBindings() || encryption.hasPendingBindings() || isolate.hasPendingBindings() || pscOnly.hasPendingBindings() || maxStaNum.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (63 == variableId) {
            setChannelId((String) variable);
            return true;
        }
        if (64 == variableId) {
            setWirelessItem((WirelessItem) variable);
            return true;
        }
        if (44 == variableId) {
            setRadioItem((RadioItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setChannelId(@Nullable String channelId) {
        this.mChannelId = channelId;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setWirelessItem(@Nullable WirelessItem wirelessItem) {
        this.mWirelessItem = wirelessItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setRadioItem(@Nullable RadioItem radioItem) {
        this.mRadioItem = radioItem;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        channel.setLifecycleOwner(lifecycleOwner);
        bandwidth.setLifecycleOwner(lifecycleOwner);
        hwMode.setLifecycleOwner(lifecycleOwner);
        txPower.setLifecycleOwner(lifecycleOwner);
        encryption.setLifecycleOwner(lifecycleOwner);
        isolate.setLifecycleOwner(lifecycleOwner);
        pscOnly.setLifecycleOwner(lifecycleOwner);
        maxStaNum.setLifecycleOwner(lifecycleOwner);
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
        WirelessItem item = mWirelessItem;
        RadioItem radio = mRadioItem;
        if ((dirtyFlags & 0x1L) != 0) {
            Resources res = getRoot().getResources();
            channel.setTitle(res.getString(R.string.wifi_adv_channel));
            bandwidth.setTitle(res.getString(R.string.wifi_adv_bandwidth));
            hwMode.setTitle(res.getString(R.string.wifi_adv_mode));
            txPower.setTitle(res.getString(R.string.wifi_adv_power));
            encryption.setTitle(res.getString(R.string.wifi_adv_encryption));
            isolate.setTitle(res.getString(R.string.wifi_adv_isolate));
            pscOnly.setTitle(res.getString(R.string.wifi_adv_psc));
            maxStaNum.setSecondValue(res.getString(R.string.wifi_adv_max_sta));
        }
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            encryption.setValue(item.getEncryption());
            isolate.setChecked("1".equals(item.getIsolate()));
        }
        if ((dirtyFlags & 0x9L) != 0 && radio != null) {
            channel.setValue(radio.getChannel());
            bandwidth.setValue(radio.getHtbw());
            hwMode.setValue(radio.getHwmode());
            txPower.setValue(radio.getTxpower());
            pscOnly.setChecked("1".equals(radio.getAcs_6g_only_psc()));
            maxStaNum.setThirdValue(radio.getMaxstanum());
        }
        executeBindingsOn(channel);
        executeBindingsOn(bandwidth);
        executeBindingsOn(hwMode);
        executeBindingsOn(txPower);
        executeBindingsOn(encryption);
        executeBindingsOn(isolate);
        executeBindingsOn(pscOnly);
        executeBindingsOn(maxStaNum);
    }
}
