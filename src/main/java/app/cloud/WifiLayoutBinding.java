/*
 * Gives the dual-band Wi-Fi page typed handles on its views and one bound variable. The page
 * inflates it and sets the view model through the abstract setViewModel, which the returned
 * instance implements. From then on it reads the final view fields. mViewModel has no initializer,
 * so it is null until the setter runs.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_wifi, the dual-band Wi-Fi page: the band tabs, the combine
 * (smart connect) switch, the combined network's enable and hide switches and its name and
 * password block. The page hands it the view model (59).
 */
public abstract class WifiLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton firstBandName;

    @NonNull
    public final RadioButton secondBandName;

    /**
     * combineSwitchItem, combinedEnableItem and hiddenSsidItem share the ButtonRowBinding type and
     * differ only by field.
     */
    @NonNull
    public final ButtonRowBinding combineSwitchItem;

    @NonNull
    public final ButtonRowBinding combinedEnableItem;

    /**
     * bandContent has no binding of its own, so its children are not typed here.
     */
    @NonNull
    public final FrameLayout bandContent;

    @NonNull
    public final ButtonRowBinding hiddenSsidItem;

    @NonNull
    public final HolderObservable combinedSettings;

    @NonNull
    public final View divider;

    @NonNull
    public final RadioGroup bandRadioGroup;

    @Nullable
    protected RouterSettingsViewModel mViewModel;

    /**
     * The nine views are stored as given, and root and localFieldCount go on to ViewDataBinding.
     */
    protected WifiLayoutBinding(Object component, View root, int localFieldCount, RadioButton firstBandName,
            RadioButton secondBandName, ButtonRowBinding combineSwitchItem, ButtonRowBinding combinedEnableItem,
            FrameLayout bandContent, ButtonRowBinding hiddenSsidItem, HolderObservable combinedSettings,
            View divider, RadioGroup bandRadioGroup) {
        super(component, root, localFieldCount);
        this.firstBandName = firstBandName;
        this.secondBandName = secondBandName;
        this.combineSwitchItem = combineSwitchItem;
        this.combinedEnableItem = combinedEnableItem;
        this.bandContent = bandContent;
        this.hiddenSsidItem = hiddenSsidItem;
        this.combinedSettings = combinedSettings;
        this.divider = divider;
        this.bandRadioGroup = bandRadioGroup;
    }

    public abstract void setViewModel(@Nullable RouterSettingsViewModel viewModel);

    @NonNull
    public static WifiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses BindingScope's default component and defers to the overload below.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static WifiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (WifiLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wifi, null, false, component);
    }
}
