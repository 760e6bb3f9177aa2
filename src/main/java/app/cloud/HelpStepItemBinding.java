/*
 * Holds the two text views of a help line and declares its caption, value and flag variables,
 * whose setters a concrete binding implements.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_help_step: one line of help, its caption (a step number or a bullet)
 * before the text. A flagged line is a point under a step and is indented.
 */
public abstract class HelpStepItemBinding extends ViewDataBinding {
    public final AppCompatTextView captionText;
    public final AppCompatTextView valueText;

    public String caption;
    public String value;
    /**
     * A Boolean rather than a boolean, so it can be null as well as true or false. It starts null.
     */
    public Boolean flag;

    public HelpStepItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView captionText, AppCompatTextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.captionText = captionText;
        this.valueText = valueText;
    }

    public abstract void setCaption(String caption);

    public abstract void setValue(String value);

    public abstract void setFlag(Boolean flag);
}
