package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_wifi_band: one band tab of the Wi-Fi screens. The tab button is the
 * root itself, so the screen can add it straight into its radio group.
 */
public abstract class ItemIfaceTabBinding extends ViewDataBinding {
    public final AppCompatRadioButton tabButton;

    public ItemIfaceTabBinding(Object bindingComponent, View root, int localFieldCount, AppCompatRadioButton tabButton) {
        super(bindingComponent, root, localFieldCount);
        this.tabButton = tabButton;
    }

    public static ItemIfaceTabBinding inflate(LayoutInflater inflater) {
        return (ItemIfaceTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_wifi_band, null, false, BindingScope.getDefaultComponent());
    }
}
