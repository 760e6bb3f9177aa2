/*
 * Data-binding base for a labelled text input. It holds the title, input and subtitle views taken
 * from the layout, plus four string variables, and leaves the four setters abstract for a subclass
 * to implement.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CellularSmsBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppCompatEditText inputField;
    public final AppCompatTextView subtitleView;
    /**
     * Binding variables that start null; of the four, only value can be read back, through
     * getValue.
     */
    public String caption;
    public String hint;
    public String value;
    public String placeholder;

    public String getValue() {
        return this.value;
    }

    /** The input field, under the name the screens read it by (inputValue). */
    public AppCompatEditText getInputValue() {
        return this.inputField;
    }

    /**
     * The three view arguments arrive in the order title, input, subtitle; obj, view and i go
     * unchanged to ViewDataBinding.
     */
    public CellularSmsBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.titleView = appCompatTextView;
        this.inputField = appCompatEditText;
        this.subtitleView = appCompatTextView2;
    }

    public abstract void setCaption(String str);

    public abstract void setHint(String str);

    public abstract void setPlaceholder(String str);

    public abstract void setValue(String str);
}
