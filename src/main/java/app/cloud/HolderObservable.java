/*
 * Holds the four views of one network's settings row and the three variables the row is bound to.
 * The Wi-Fi pages push values through the abstract setters, which a concrete binding implements.
 * The getters return the protected fields as they stand.
 */
package app.cloud;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.WirelessItem;
import com.alvonia.cloud.ui.view.SelectionView;

/**
 * Binding for R.layout.input_ssid_setting: one network's name, encryption choice and password. The
 * Wi-Fi pages hand it the wireless item, whether the radio supports 802.11ax and whether the open
 * (no encryption) mode is chosen.
 */
public abstract class HolderObservable extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText inputSsid;

    @NonNull
    public final SelectionView encryptionSelection;

    @NonNull
    public final AppCompatEditText inputSsidPwd;

    @NonNull
    public final AppCompatImageView btnPwd;

    /**
     * None of these three has an initializer, so each is null until something assigns it, and its
     * getter returns null until then.
     */
    @Nullable
    protected WirelessItem mWirelessItem;

    @Nullable
    protected Boolean mSupportAx;

    @Nullable
    protected Boolean mTetheringEnabled;

    /**
     * Protected, so only a subclass or code in this package can build it, passing the views in
     * slot order.
     */
    protected HolderObservable(Object component, View root, int localFieldCount, AppCompatEditText inputSsid, SelectionView encryptionSelection, AppCompatEditText inputSsidPwd, AppCompatImageView btnPwd) {
        super(component, root, localFieldCount);
        this.inputSsid = inputSsid;
        this.encryptionSelection = encryptionSelection;
        this.inputSsidPwd = inputSsidPwd;
        this.btnPwd = btnPwd;
    }

    @Nullable
    public WirelessItem getWirelessItem() {
        return mWirelessItem;
    }

    @Nullable
    public Boolean getSupportAx() {
        return mSupportAx;
    }

    @Nullable
    public Boolean getTetheringEnabled() {
        return mTetheringEnabled;
    }

    public abstract void setWirelessItem(@Nullable WirelessItem wirelessItem);

    public abstract void setSupportAx(@Nullable Boolean supportAx);

    public abstract void setTetheringEnabled(@Nullable Boolean tetheringEnabled);
}
