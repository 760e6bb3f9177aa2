/*
 * Abstract data binding for the add-switch menu. inflate builds R.layout.popup_switch_add without
 * a parent and with the default component, and the concrete subclass passes in the two menu
 * entries, kept as fields.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.popup_switch_add: the menu that adds a switch by its serial number or by
 * scanning it.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
    public final AppCompatTextView addSwitch;
    public final AppCompatTextView scanSn;

    public CardBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView addSwitch, AppCompatTextView scanSn) {
        super(bindingComponent, root, localFieldCount);
        this.addSwitch = addSwitch;
        this.scanSn = scanSn;
    }

    public static CardBaseBinding inflate(LayoutInflater inflater) {
        return (CardBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_switch_add, null, false, BindingScope.getDefaultComponent());
    }
}
