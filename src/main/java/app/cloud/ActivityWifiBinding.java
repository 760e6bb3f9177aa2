/*
 * Binds the Wi-Fi settings layout and routes config objects to its five included blocks.
 * setVariable does the real work: it splits one config into the three band items and the
 * multi-link item, or takes the 2.4 GHz item of a second config for the smart-connect block, and
 * hands each item to its child binding. This binding writes no views itself; executeBindings
 * clears the dirty flag and flushes the children, which apply the items they were given.
 * Invalidation and the lifecycle owner fan out to all five children.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_wifi, built by the binder mapper: one block per band (2.4, 5 and 6
 * GHz), the smart-connect and multi-link blocks, the smart-connect switch and the save button.
 */
public class ActivityWifiBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 contains four input_ssid_setting_new includes at slots 2 to 5 and the multi-link
        // include at slot 6; slot 0 is the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"input_ssid_setting_new", "input_ssid_setting_new", "input_ssid_setting_new", "input_ssid_setting_new", "input_ssid_setting_mlo"}, new int[]{2, 3, 4, 5, 6}, new int[]{R.layout.input_ssid_setting_new, R.layout.input_ssid_setting_new, R.layout.input_ssid_setting_new, R.layout.input_ssid_setting_new, R.layout.input_ssid_setting_mlo});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_smart_connect, 7);
        // The switch and the button carry plain ids and take slots 7 and 8.
        sViewsWithIds.put(R.id.btn_save, 8);
    }
    @NonNull
    public final SwitchCompat switchSmartConnect;

    @NonNull
    public final WirelessItemBinding layoutSmartConnect;

    @NonNull
    public final WirelessItemBinding layoutWlan24g;

    @NonNull
    public final WirelessItemBinding layoutWlan5g;

    @NonNull
    public final WirelessItemBinding layoutWlan6g;

    @NonNull
    public final InputSsidSettingMloBinding layoutMlo;

    @NonNull
    public final AppCompatButton btnSave;

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityWifiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityWifiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.switchSmartConnect = (SwitchCompat) bindings[7];
        // The slot order follows sIncludes: slot 2 is the smart-connect block, and slots 3, 4 and
        // 5 are the 2.4, 5 and 6 GHz blocks.
        this.layoutSmartConnect = (WirelessItemBinding) bindings[2];
        this.layoutWlan24g = (WirelessItemBinding) bindings[3];
        this.layoutWlan5g = (WirelessItemBinding) bindings[4];
        this.layoutWlan6g = (WirelessItemBinding) bindings[5];
        this.layoutMlo = (InputSsidSettingMloBinding) bindings[6];
        this.btnSave = (AppCompatButton) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        // Contained blocks are invalidated and flushed with this binding and share its lifecycle
        // owner.
        setContainedBinding(this.layoutSmartConnect);
        setContainedBinding(this.layoutWlan24g);
        setContainedBinding(this.layoutWlan5g);
        setContainedBinding(this.layoutWlan6g);
        setContainedBinding(this.layoutMlo);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes whatever BindingScope.getDefaultComponent returns as the component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (ActivityWifiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wifi, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        layoutSmartConnect.invalidateAll();
        layoutWlan24g.invalidateAll();
        layoutWlan5g.invalidateAll();
        layoutWlan6g.invalidateAll();
        layoutMlo.invalidateAll();
        // Schedules a pass whose only job is to flush the five blocks.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any block counts as pending for the whole page, so
        // executePendingBindings on this binding reaches all of them.
        return layoutSmartConnect.hasPendingBindings() || layoutWlan24g.hasPendingBindings() || layoutWlan5g.hasPendingBindings() || layoutWlan6g.hasPendingBindings() || layoutMlo.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 61: the config being edited, whose bands fill the band blocks and whose multi-link
        // network fills its block; 51: the copy the smart connect block edits (its 2.4 GHz network
        // stands for both bands).
        if (variableId == 61) {
            com.alvonia.cloud.data.WifiConfig config = (com.alvonia.cloud.data.WifiConfig) variable;
            // A null config hands null to every block it feeds, rather than leaving the old items
            // in place.
            layoutWlan24g.setItem(config != null ? config.getWlan00() : null);
            layoutWlan5g.setItem(config != null ? config.getWlan10() : null);
            layoutWlan6g.setItem(config != null ? config.getWlan20() : null);
            layoutMlo.setItem(config != null ? config.getMlo() : null);
            return true;
        }
        if (variableId == 51) {
            com.alvonia.cloud.data.WifiConfig config = (com.alvonia.cloud.data.WifiConfig) variable;
            // Only the 2.4 GHz item of this copy is read; its other bands never reach this
            // binding's blocks.
            layoutSmartConnect.setItem(config != null ? config.getWlan00() : null);
            return true;
        }
        // Any other id is refused and every block keeps its current item.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutSmartConnect.setLifecycleOwner(lifecycleOwner);
        layoutWlan24g.setLifecycleOwner(lifecycleOwner);
        layoutWlan5g.setLifecycleOwner(lifecycleOwner);
        layoutWlan6g.setLifecycleOwner(lifecycleOwner);
        layoutMlo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears without reading, because the items already went to the children in
            // setVariable; the pass only has to flush them.
            mDirtyFlags = 0;
        }
        // Each block applies the item it received, in the same order as the includes.
        executeBindingsOn(layoutSmartConnect);
        executeBindingsOn(layoutWlan24g);
        executeBindingsOn(layoutWlan5g);
        executeBindingsOn(layoutWlan6g);
        executeBindingsOn(layoutMlo);
    }
}
