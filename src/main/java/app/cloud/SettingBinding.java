package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_empty, the page shown for a setting with no page of its own; it
 * holds no views.
 */
public abstract class SettingBinding extends ViewDataBinding {
    protected SettingBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);

    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (SettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_empty, null, false, component);
    }
}
