/*
 * Abstract binding for one interface tab, whose only view is the radio button at the root of the
 * layout. The static inflate methods ask the data-binding runtime for the item_band layout's
 * binding, with the default component or with one the caller gives, and cast it to this type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_band, one interface tab of the multi-SSID page (the band lists' rows are
 * item_band_option); the tab button is the root, so that a RadioGroup can check it.
 */
public abstract class ItemIfaceTabBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatRadioButton tabButton;

    /**
     * The component is passed unchanged to ViewDataBinding; a subclass supplies the tab button it
     * found.
     */
    protected ItemIfaceTabBinding(Object component, View root, int localFieldCount, AppCompatRadioButton tabButton) {
        super(component, root, localFieldCount);
        this.tabButton = tabButton;

    }

    @NonNull
    public static ItemIfaceTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with BindingScope's default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static ItemIfaceTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (ItemIfaceTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_band, null, false, component);
    }
}
