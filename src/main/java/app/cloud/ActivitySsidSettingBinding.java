/*
 * Declares the view fields and the wireless item holder for the extra network page.
 * setWirelessItem is left to a concrete subclass. The static inflate methods create the layout
 * through the data binding library and cast the result to this type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.WirelessItem;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_wifi_ssid, one extra network's page: its name, bands and password
 * block, the enable, hide, isolation and smart-connect switches, the VLAN row, and delete and save.
 * The page hands it the network (61).
 */
public abstract class ActivitySsidSettingBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor, so a reference taken from it
     * stays valid for the life of the binding.
     */
    @NonNull
    public final BindableSwitch layoutEnable;

    @NonNull
    public final LayoutSsidSettingBinding layoutSsid;

    @NonNull
    public final BindableSwitch layoutHidden;

    @NonNull
    public final BindableSwitch layoutIsolate;

    @NonNull
    public final BindableSwitch layoutSmartConnect;

    @NonNull
    public final LinearLayout groupSsidIsolate;

    @NonNull
    public final BindableSwitch layoutSsidIsolate;

    @NonNull
    public final CredentialsBinding layoutVlan;

    @NonNull
    public final AppCompatTextView btnDelete;

    @NonNull
    public final AppCompatButton btnSave;

    /**
     * Stays null unless a subclass assigns it; getWirelessItem returns it as it is.
     */
    @Nullable
    protected WirelessItem mWirelessItem;

    /**
     * localFieldCount tells the base class how many observable fields it tracks. The views arrive
     * already located, and each one is stored unchanged.
     */
    protected ActivitySsidSettingBinding(Object component, View root, int localFieldCount, BindableSwitch layoutEnable, LayoutSsidSettingBinding layoutSsid, BindableSwitch layoutHidden, BindableSwitch layoutIsolate, BindableSwitch layoutSmartConnect, LinearLayout groupSsidIsolate, BindableSwitch layoutSsidIsolate, CredentialsBinding layoutVlan, AppCompatTextView btnDelete, AppCompatButton btnSave) {
        super(component, root, localFieldCount);
        this.layoutEnable = layoutEnable;
        this.layoutSsid = layoutSsid;
        this.layoutHidden = layoutHidden;
        this.layoutIsolate = layoutIsolate;
        this.layoutSmartConnect = layoutSmartConnect;
        this.groupSsidIsolate = groupSsidIsolate;
        this.layoutSsidIsolate = layoutSsidIsolate;
        this.layoutVlan = layoutVlan;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
    }

    @Nullable
    public WirelessItem getWirelessItem() {
        return mWirelessItem;
    }

    /**
     * The concrete binding class provides the body.
     */
    public abstract void setWirelessItem(@Nullable WirelessItem wirelessItem);

    @NonNull
    public static ActivitySsidSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from BindingScope when none is given.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static ActivitySsidSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (ActivitySsidSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wifi_ssid, null, false, component);
    }
}
