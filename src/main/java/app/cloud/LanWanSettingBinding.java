/*
 * Holds the mode value and description texts, the switch button and the hint of the LAN/WAN port
 * page, and builds the concrete binding for R.layout.fragment_switch_lan_wan. The one-argument
 * inflate passes BindingScope.getDefaultComponent to the two-argument one, which calls
 * inflateInternal and casts the result. The protected constructor hands the component, root and
 * field count to ViewDataBinding and keeps the given views.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_switch_lan_wan: the current port mode, its description, the switch
 * button and the hint.
 */
public abstract class LanWanSettingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView modeValue;

    @NonNull
    public final AppCompatTextView modeDescription;

    @NonNull
    public final AppCompatButton switchButton;

    @NonNull
    public final AppCompatTextView hintText;

    protected LanWanSettingBinding(Object component, View root, int localFieldCount, AppCompatTextView modeValue, AppCompatTextView modeDescription, AppCompatButton switchButton, AppCompatTextView hintText) {
        super(component, root, localFieldCount);
        this.modeValue = modeValue;
        this.modeDescription = modeDescription;
        this.switchButton = switchButton;
        this.hintText = hintText;
    }

    @NonNull
    public static LanWanSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Use this overload unless a specific component is needed.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static LanWanSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (LanWanSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_switch_lan_wan, null, false, component);
    }
}
