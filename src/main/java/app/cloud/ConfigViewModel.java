/*
 * Declares the two text views of a title-and-value row and the title and value variables, and
 * leaves setTitle and setValue to the concrete binding of the layout.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_input_link: a title and a value that the screen makes clickable to
 * pick the value from a list.
 */
public abstract class ConfigViewModel extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    public String title;
    public String value;

    /**
     * The views come in the order title, then value; both are AppCompatTextView, so swapping them
     * would still compile.
     */
    public ConfigViewModel(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, AppCompatTextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setTitle(String title);

    public abstract void setValue(String value);
}
