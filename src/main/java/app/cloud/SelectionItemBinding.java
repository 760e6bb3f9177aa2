/*
 * Abstract binding for a labelled input row with a selection view. It holds the three views plus
 * the variables label, hint, value, title, options and selected. Subclasses implement every
 * setter, and only selected has a getter here.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.SelectionView;

import java.util.List;

public abstract class SelectionItemBinding
extends ViewDataBinding {
    public final AppCompatTextView labelView;
    public final AppCompatEditText inputView;
    public final SelectionView selectionView;
    public String label;
    public String hint;
    public String value;
    public String title;
    public List options;
    public String selected;

    /**
     * The view arguments are assigned positionally to labelView, inputView and selectionView, and
     * all variable fields start as null.
     */
    public SelectionItemBinding(Object object, View view, int n, AppCompatTextView appCompatTextView, AppCompatEditText appCompatEditText, SelectionView selectionView) {
        super(object, view, n);
        this.labelView = appCompatTextView;
        this.inputView = appCompatEditText;
        this.selectionView = selectionView;
    }

    public abstract void setHint(String hint);

    public abstract void setLabel(String label);

    public abstract void setOptions(List options);

    public abstract void setSelected(String selected);

    public abstract void setTitle(String title);

    public abstract void setValue(String value);

    public String getSelected() {
        return this.selected;
    }
}
