/*
 * Exposes the title, input and unit selector of an input row that has a unit. Its bound values are
 * kept in public fields, which the concrete binding's setters fill while updating the views.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.SelectionView;

import java.util.List;

/**
 * Binding for R.layout.item_input_with_selector_v: a title, an input bound both ways to value, and
 * a selection view for its unit.
 */
public abstract class ObservableTextState extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppCompatEditText inputView;
    public final SelectionView selectedName;

    public String title;
    public String value;
    /**
     * A raw List, so nothing here checks the element type of the unit options.
     */
    public List options;
    public String unit;
    public String selectorTitle;

    public ObservableTextState(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleView, AppCompatEditText inputView, SelectionView selectedName) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.inputView = inputView;
        this.selectedName = selectedName;
    }

    /**
     * Change values through these setters rather than the fields, so the views see the change.
     */
    public abstract void setTitle(String title);

    public abstract void setValue(String value);

    /** The value last set or edited in the row. */
    public String getValue() {
        return value;
    }

    public abstract void setOptions(List options);

    public abstract void setUnit(String unit);

    public abstract void setSelectorTitle(String selectorTitle);
}
