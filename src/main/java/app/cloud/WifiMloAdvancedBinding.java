/*
 * Gives the multi-link Wi-Fi page typed access to its encryption row as a StatusBinding. inflate
 * builds R.layout.fragment_wifi_advanced_mlo through ViewDataBinding and casts it to this type.
 * The one-argument form uses BindingScope's default component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_wifi_advanced_mlo: the multi-link network's encryption row.
 */
public abstract class WifiMloAdvancedBinding extends ViewDataBinding {
    @NonNull
    public final StatusBinding encryptionLayout;

    /**
     * The row is stored once and never replaced, so holders of this binding can keep
     * encryptionLayout for its whole life.
     */
    protected WifiMloAdvancedBinding(Object component, View root, int localFieldCount, StatusBinding encryptionLayout) {
        super(component, root, localFieldCount);
        this.encryptionLayout = encryptionLayout;
    }

    @NonNull
    public static WifiMloAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static WifiMloAdvancedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (WifiMloAdvancedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wifi_advanced_mlo, null, false, component);
    }
}
