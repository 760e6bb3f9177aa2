/*
 * Ties one band's advanced Wi-Fi rows to the data that fills them. The page inflates it and then
 * passes the channel id, network, radio and view model through the four abstract setters, which
 * the instance returned by inflate implements. The protected m fields have no initializer, so they
 * start null, and anything reading them must allow for that. The view fields, by contrast, are
 * fixed in the constructor.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.RadioItem;
import com.alvonia.cloud.data.WirelessItem;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_wifi_advanced: one band's channel, width, mode, power, encryption,
 * isolation, PSC and client-limit rows. The page hands it the channel id (63, its band's type), the
 * network (64), the radio (44) and the view model (59) whose lists the rows offer.
 */
public abstract class WifiAdvancedBinding extends ViewDataBinding {
    /**
     * Five rows share the StatusBinding type, so channel, bandwidth, hwMode, txPower and
     * encryption are told apart only by field, not by type.
     */
    @NonNull
    public final StatusBinding channel;

    @NonNull
    public final StatusBinding bandwidth;

    @NonNull
    public final StatusBinding hwMode;

    @NonNull
    public final StatusBinding txPower;

    @NonNull
    public final StatusBinding encryption;

    @NonNull
    public final AppCompatTextView tipsPsk3;

    @NonNull
    public final BindableSwitch isolate;

    @NonNull
    public final BindableSwitch pscOnly;

    @NonNull
    public final CredentialsBinding maxStaNum;

    /**
     * Boxed as an Integer, so null can stand for a channel id that has not been set.
     */
    @Nullable
    protected Integer mChannelId;

    @Nullable
    protected RouterSettingsViewModel mViewModel;

    @Nullable
    protected WirelessItem mWirelessItem;

    @Nullable
    protected RadioItem mRadioItem;

    /**
     * All nine views come in already built. The constructor only stores them and passes root and
     * localFieldCount on to ViewDataBinding.
     */
    protected WifiAdvancedBinding(Object component, View root, int localFieldCount, StatusBinding channel, StatusBinding bandwidth, StatusBinding hwMode, StatusBinding txPower, StatusBinding encryption, AppCompatTextView tipsPsk3, BindableSwitch isolate, BindableSwitch pscOnly, CredentialsBinding maxStaNum) {
        super(component, root, localFieldCount);
        this.channel = channel;
        this.bandwidth = bandwidth;
        this.hwMode = hwMode;
        this.txPower = txPower;
        this.encryption = encryption;
        this.tipsPsk3 = tipsPsk3;
        this.isolate = isolate;
        this.pscOnly = pscOnly;
        this.maxStaNum = maxStaNum;
    }

    // No getters for the variables: the page sets them inside apply on this binding, where a
    // getter named like the page's own field (channelId, wirelessItem, radioItem) would be read
    // in its place.
    public abstract void setChannelId(@Nullable Integer channelId);

    public abstract void setViewModel(@Nullable RouterSettingsViewModel viewModel);

    public abstract void setWirelessItem(@Nullable WirelessItem wirelessItem);

    public abstract void setRadioItem(@Nullable RadioItem radioItem);

    @NonNull
    public static WifiAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
        // Defaults the component to BindingScope's, so both overloads inflate the same layout.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static WifiAdvancedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (WifiAdvancedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wifi_advanced, null, false, component);
    }
}
