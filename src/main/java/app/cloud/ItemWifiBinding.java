/*
 * Holds the views of one access point row (the name, band and connect texts, the lock and signal
 * icons and the layout around them) and builds the concrete binding for R.layout.item_ap. The
 * one-argument inflate passes the component from BindingScope.getDefaultComponent to the
 * two-argument one. That overload calls inflateInternal with no parent and no attaching, then
 * casts the result. The constructor is protected, so only subclasses create instances.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_ap, one access point in the scan list: its name, band, lock and signal
 * icons and the connect button.
 */
public abstract class ItemWifiBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView ssidText;

    @NonNull
    public final AppCompatTextView connectButton;

    @NonNull
    public final AppCompatImageView lockIcon;

    @NonNull
    public final AppCompatImageView signalIcon;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final AppCompatTextView bandText;

    protected ItemWifiBinding(Object component, View root, int localFieldCount, AppCompatTextView ssidText,
            AppCompatTextView connectButton, AppCompatImageView lockIcon, AppCompatImageView signalIcon,
            LinearLayout iconLayout, AppCompatTextView bandText) {
        super(component, root, localFieldCount);
        this.ssidText = ssidText;
        this.connectButton = connectButton;
        this.lockIcon = lockIcon;
        this.signalIcon = signalIcon;
        this.iconLayout = iconLayout;
        this.bandText = bandText;
    }

    @NonNull
    public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
        // Callers with no component of their own use this overload; the overload below also
        // accepts a null component, as its @Nullable shows.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the adapter adds the root view.
        return (ItemWifiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ap, null, false, component);
    }
}
