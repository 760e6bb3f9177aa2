/*
 * Exposes the title and input views of a labelled input row. Its title, hint and value are kept in
 * public fields, which the abstract setters of the concrete binding fill.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_input_new: a title and an input whose text is bound both ways to value.
 */
public abstract class ObservableStatusField extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppCompatEditText inputView;

    /**
     * These are plain fields, not observables: writing one directly does not refresh the views, so
     * use the setters.
     */
    public String title;
    public String hint;
    public String value;

    public ObservableStatusField(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleView, AppCompatEditText inputView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.inputView = inputView;
    }

    public abstract void setTitle(String title);

    public abstract void setHint(String hint);

    public abstract void setValue(String value);

    /** The value last set or edited in the row. */
    public String getValue() {
        return value;
    }
}
