package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_sim_setting: the SIM slot settings block.
 */
public abstract class SimConfigBinding extends ViewDataBinding {
    @NonNull
    public final InputSimSlotSettingBinding content;

    protected SimConfigBinding(Object component, View root, int localFieldCount, InputSimSlotSettingBinding content) {
        super(component, root, localFieldCount);
        this.content = content;
    }

    @NonNull
    public static SimConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static SimConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (SimConfigBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sim_setting, null, false, component);
    }
}
