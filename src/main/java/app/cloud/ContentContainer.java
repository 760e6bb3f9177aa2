/*
 * Declares the label, value and arrow views of a clickable info row and its four variables, and
 * leaves each setter to the concrete binding. inflate uses the default component from
 * BindingScope.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_info_value_click: a label, a value (or its hint while empty) and an
 * arrow shown while flag is set, for rows that open a choice.
 */
public abstract class ContentContainer extends ViewDataBinding {
    public final AppCompatTextView labelText;
    public final AppCompatTextView valueText;
    public final AppCompatImageView arrowIcon;

    public String title;
    public String value;
    public String hint;
    public Boolean flag;

    /**
     * Views come in the order label, value, arrow; label and value share a type, so swapping them
     * would still compile.
     */
    public ContentContainer(Object bindingComponent, View root, int localFieldCount, AppCompatTextView labelText, AppCompatTextView valueText, AppCompatImageView arrowIcon) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
        this.arrowIcon = arrowIcon;
    }

    public static ContentContainer inflate(LayoutInflater inflater) {
        // inflateInternal is generic, so no cast is written; the root is neither given a parent
        // nor attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_info_value_click, null, false, BindingScope.getDefaultComponent());
    }

    public abstract void setTitle(String title);

    public abstract void setValue(String value);

    public abstract void setHint(String hint);

    public abstract void setFlag(Boolean flag);
}
