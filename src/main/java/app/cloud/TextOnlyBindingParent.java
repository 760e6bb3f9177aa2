/*
 * Keeps the single day label handed to the constructor, with the binding state passed on to
 * ViewDataBinding; it has no bound variable of its own.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_weekday_show: one weekday shown as text.
 */
public abstract class TextOnlyBindingParent extends ViewDataBinding {
    public final AppCompatTextView dayText;

    public TextOnlyBindingParent(Object bindingComponent, View root, int localFieldCount, AppCompatTextView dayText) {
        super(bindingComponent, root, localFieldCount);
        this.dayText = dayText;
    }
}
