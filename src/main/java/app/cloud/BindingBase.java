/*
 * Abstract data binding for the advanced Wi-Fi page. The concrete subclass passes in one field row
 * per setting and radio, plus the shared switch and text views, and keeps the view model and Wi-Fi
 * config it is given. Each per-radio setting comes as a Radio1 and Radio0 pair of the same type,
 * so both radios are filled alike through matching fields.
 */
package app.cloud;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.WifiConfig;

/**
 * Binding for R.layout.fragment_wifi_advanced_all, the advanced settings of both radios: per radio
 * its name, mode, width, channel, power and client limit; the shared encryption choice, AP isolation
 * switch and hint. Its variables are the view model (59) and the Wi-Fi config (61).
 */
public abstract class BindingBase extends ViewDataBinding {
    /**
     * The client-limit rows are ObservableStatusField, and every other setting row is
     * ObservableWifiField.
     */
    @NonNull
    public final ObservableStatusField maxstanumRadio1Field;

    @NonNull
    public final ObservableStatusField maxstanumRadio0Field;

    @NonNull
    public final ObservableWifiField channelRadio1Field;

    @NonNull
    public final ObservableWifiField channelRadio0Field;

    @NonNull
    public final ObservableWifiField htbwRadio1Field;

    @NonNull
    public final ObservableWifiField htbwRadio0Field;

    @NonNull
    public final ObservableWifiField encryptionField;

    @NonNull
    public final ObservableWifiField hwmodeRadio1Field;

    @NonNull
    public final ObservableWifiField hwmodeRadio0Field;

    @NonNull
    public final ObservableWifiField txpowerRadio1Field;

    @NonNull
    public final ObservableWifiField txpowerRadio0Field;

    /**
     * The page's only switch row: an included BindableSwitch whose title and checked state are set
     * through its own setters.
     */
    @NonNull
    public final BindableSwitch modeSwitch;

    @NonNull
    public final AppCompatTextView tvHint;

    @NonNull
    public final AppCompatTextView wlan10NameView;

    @NonNull
    public final AppCompatTextView wlan00NameView;

    /**
     * Both are null until a subclass stores them. They are protected and have no setter in this
     * class, so they are reachable only from subclasses and this package.
     */
    @Nullable
    protected RouterSettingsViewModel viewModel;

    @Nullable
    protected WifiConfig wifiConfig;

    /**
     * Eleven parameters are field rows of just two types, with Radio1 before Radio0 in each pair.
     * A swap would still compile and put one radio's setting on the other radio's row.
     */
    protected BindingBase(Object component, View root, int localFieldCount, ObservableStatusField
            maxstanumRadio1Field, ObservableStatusField maxstanumRadio0Field,
            ObservableWifiField channelRadio1Field, ObservableWifiField channelRadio0Field,
            ObservableWifiField htbwRadio1Field, ObservableWifiField htbwRadio0Field,
            ObservableWifiField encryptionField, ObservableWifiField hwmodeRadio1Field,
            ObservableWifiField hwmodeRadio0Field, ObservableWifiField txpowerRadio1Field,
            ObservableWifiField txpowerRadio0Field, BindableSwitch modeSwitch, AppCompatTextView
            tvHint, AppCompatTextView wlan10NameView, AppCompatTextView wlan00NameView) {
        super(component, root, localFieldCount);
        this.maxstanumRadio1Field = maxstanumRadio1Field;
        this.maxstanumRadio0Field = maxstanumRadio0Field;
        this.channelRadio1Field = channelRadio1Field;
        this.channelRadio0Field = channelRadio0Field;
        this.htbwRadio1Field = htbwRadio1Field;
        this.htbwRadio0Field = htbwRadio0Field;
        this.encryptionField = encryptionField;
        this.hwmodeRadio1Field = hwmodeRadio1Field;
        this.hwmodeRadio0Field = hwmodeRadio0Field;
        this.txpowerRadio1Field = txpowerRadio1Field;
        this.txpowerRadio0Field = txpowerRadio0Field;
        this.modeSwitch = modeSwitch;
        this.tvHint = tvHint;
        this.wlan10NameView = wlan10NameView;
        this.wlan00NameView = wlan00NameView;
    }
}
