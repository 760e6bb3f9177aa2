/*
 * Holds the views of the online-detection page and the four values bound into them. The inflate
 * methods build a concrete subclass for the layout through the data-binding runtime. The caller
 * then passes the config and the three flags to the abstract setters, which that subclass
 * implements. The getters return whatever sits in the protected fields, and nothing here assigns
 * those fields, so they start out null.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.OnlineDetectConfig;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_online: the online-detection switch and, while it is on, the
 * target, host, protocol, port, interval and timeout rows. The page hands it the loaded config
 * (40), whether the target is manual (37), whether the protocol is TCP (38) and the enabled state
 * (11).
 */
public abstract class DetectSettingsBinding extends ViewDataBinding {
    /**
     * An included switch row, not a plain view. The DHCP page's switch uses the same binding type,
     * so a change to that row's layout affects both pages.
     */
    @NonNull
    public final ButtonRowBinding enableRow;

    @NonNull
    public final LinearLayout layoutSettings;

    @NonNull
    public final StatusBinding targetRow;

    @NonNull
    public final CredentialsBinding hostRow;

    @NonNull
    public final StatusBinding protocolRow;

    @NonNull
    public final CredentialsBinding tcpPortRow;

    @NonNull
    public final CredentialsBinding intervalRow;

    @NonNull
    public final CredentialsBinding timeoutRow;

    /**
     * These back the bound variables. They are boxed and nullable, so a null from a getter means
     * the variable was never set, not false.
     */
    @Nullable
    protected OnlineDetectConfig mConfig;

    @Nullable
    protected Boolean mManualMode;

    @Nullable
    protected Boolean mTcpMode;

    @Nullable
    protected Boolean mEnabled;

    /**
     * localFieldCount goes straight to ViewDataBinding and gives the number of observable fields
     * the subclass tracks. The row bindings are stored exactly as passed.
     */
    protected DetectSettingsBinding(Object component, View root, int localFieldCount, ButtonRowBinding enableRow, LinearLayout layoutSettings, StatusBinding targetRow, CredentialsBinding hostRow, StatusBinding protocolRow, CredentialsBinding tcpPortRow, CredentialsBinding intervalRow, CredentialsBinding timeoutRow) {
        super(component, root, localFieldCount);
        this.enableRow = enableRow;
        this.layoutSettings = layoutSettings;
        this.targetRow = targetRow;
        this.hostRow = hostRow;
        this.protocolRow = protocolRow;
        this.tcpPortRow = tcpPortRow;
        this.intervalRow = intervalRow;
        this.timeoutRow = timeoutRow;
    }

    @Nullable
    public OnlineDetectConfig getConfig() {
        return mConfig;
    }

    @Nullable
    public Boolean getManualMode() {
        return mManualMode;
    }

    @Nullable
    public Boolean getTcpMode() {
        return mTcpMode;
    }

    @Nullable
    public Boolean getEnabled() {
        return mEnabled;
    }

    public abstract void setConfig(@Nullable OnlineDetectConfig config);

    public abstract void setManualMode(@Nullable Boolean manualMode);

    public abstract void setTcpMode(@Nullable Boolean tcpMode);

    public abstract void setEnabled(@Nullable Boolean enabled);

    /**
     * Same as the two-argument form, using the component that BindingScope supplies. That argument
     * may be null, which the other overload accepts.
     */
    @NonNull
    public static DetectSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The runtime picks the concrete class bound to R.layout.fragment_online. This cast holds only
     * while that layout's binding is this type.
     */
    @NonNull
    public static DetectSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (DetectSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_online, null, false, component);
    }
}
