/*
 * An abstract binding for the single-band Wi-Fi layout that only offers inflate helpers. Both
 * helpers inflate through ViewDataBinding.inflateInternal, and the one-argument form supplies the
 * default component from BindingScope.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_wifi_single, the single-band Wi-Fi page; its content is added by
 * the page, so it holds no views.
 */
public abstract class FragmentWifi2Binding extends ViewDataBinding {
    protected FragmentWifi2Binding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);

    }

    @NonNull
    public static FragmentWifi2Binding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component, so callers need only an inflater.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static FragmentWifi2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (FragmentWifi2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wifi_single, null, false, component);
    }
}
