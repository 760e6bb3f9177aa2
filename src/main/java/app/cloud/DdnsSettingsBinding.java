/*
 * Declares the DDNS page's views, most of them included bindings, and three variables. The
 * variables live in protected fields that the getters return, and the concrete binding implements
 * the abstract setters. Until a value is set, each getter returns null. Both inflate overloads end
 * in one inflateInternal call with no parent.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.DdnsConfig;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_ddns: the dynamic DNS switch and, while it is on, the service,
 * account and update intervals. The page hands it the loaded config (5), the letters of the fields
 * the chosen service requires (45) and the enabled state (6).
 */
public abstract class DdnsSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ButtonRowBinding switchEnable;

    @NonNull
    public final LinearLayout layoutSettings;

    @NonNull
    public final StatusBinding selectService;

    @NonNull
    public final CredentialsBinding inputDomain;

    @NonNull
    public final CredentialsBinding inputUsername;

    /**
     * The password is a plain edit text with its own image button beside it, not an included
     * CredentialsBinding like the other fields.
     */
    @NonNull
    public final AppCompatEditText inputPwd;

    @NonNull
    public final AppCompatImageView btnPwd;

    @NonNull
    public final CredentialsBinding inputCheckInterval;

    @NonNull
    public final CredentialsBinding inputForceInterval;

    /**
     * Protected so the concrete binding can use it; null at first.
     */
    @Nullable
    protected DdnsConfig mDdnsConfig;

    @Nullable
    protected String mRequiredInput;

    @Nullable
    protected Boolean mEnabledState;

    /**
     * Arguments come in field order. inputDomain, inputUsername, inputCheckInterval and
     * inputForceInterval are all CredentialsBinding, so swapping any two of them would still
     * compile.
     */
    protected DdnsSettingsBinding(Object component, View root, int localFieldCount, ButtonRowBinding switchEnable, LinearLayout layoutSettings, StatusBinding selectService, CredentialsBinding inputDomain, CredentialsBinding inputUsername, AppCompatEditText inputPwd, AppCompatImageView btnPwd, CredentialsBinding inputCheckInterval, CredentialsBinding inputForceInterval) {
        super(component, root, localFieldCount);
        this.switchEnable = switchEnable;
        this.layoutSettings = layoutSettings;
        this.selectService = selectService;
        this.inputDomain = inputDomain;
        this.inputUsername = inputUsername;
        this.inputPwd = inputPwd;
        this.btnPwd = btnPwd;
        this.inputCheckInterval = inputCheckInterval;
        this.inputForceInterval = inputForceInterval;
    }

    /**
     * Returns the field as it stands, with no rebinding; null before any value is set.
     */
    @Nullable
    public DdnsConfig getDdnsConfig() {
        return mDdnsConfig;
    }

    @Nullable
    public String getRequiredInput() {
        return mRequiredInput;
    }

    @Nullable
    public Boolean getEnabledState() {
        return mEnabledState;
    }

    public abstract void setDdnsConfig(@Nullable DdnsConfig ddnsConfig);

    public abstract void setRequiredInput(@Nullable String requiredInput);

    public abstract void setEnabledState(@Nullable Boolean enabledState);

    /**
     * For callers with no custom binding component. The root is returned without a parent, and
     * inflateInternal picks the concrete binding for R.layout.fragment_ddns.
     */
    @NonNull
    public static DdnsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static DdnsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (DdnsSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ddns, null, false, component);
    }
}
