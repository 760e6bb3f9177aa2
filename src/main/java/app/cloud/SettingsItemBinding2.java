/*
 * Base binding for the settings_item layout, exposing its two included bindings as fields. Both
 * inflate overloads inflate that layout without a parent and without attaching it, and the
 * one-argument form uses BindingScope's default component; the cast assumes the binding created
 * for that layout is of this type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class SettingsItemBinding2 extends ViewDataBinding {
    public final IncludedBinding modeSwitchItem;

    public final IncludedBinding inputItem;

    public SettingsItemBinding2(Object component, View root, int localFieldCount, IncludedBinding modeSwitchItem, IncludedBinding inputItem) {
        super(component, root, localFieldCount);
        this.modeSwitchItem = modeSwitchItem;
        this.inputItem = inputItem;
    }

    public static SettingsItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static SettingsItemBinding2 inflate(LayoutInflater inflater, Object component) {
        return (SettingsItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.settings_item, null, false, component);
    }
}
