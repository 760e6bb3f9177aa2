package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds three views and three strings for subclasses. Setters are abstract, so each subclass
 * handles its own change tracking.
 */
public abstract class InputItemBindingBase extends ViewDataBinding {

    public final AppCompatTextView visibilityView;
    public final AppCompatEditText titleView;
    public final AppCompatTextView inputView;

    public String title;
    public String value;
    public String suffix;

    public InputItemBindingBase(Object bindingComponent, View root, int localFieldCount,
                                AppCompatTextView visibilityView, AppCompatEditText titleView,
                                AppCompatTextView inputView) {
        super(bindingComponent, root, localFieldCount);
        this.visibilityView = visibilityView;
        this.titleView = titleView;
        this.inputView = inputView;
    }

    public abstract void setTitle(String value);

    /**
     * Returns whatever was last assigned to value, which is null until something sets it.
     */
    public String getValue() {
        return value;
    }

    public abstract void setValue(String value);

    public abstract void setSuffix(String value);

    /** The value's edit field, by the name the IPv6 and data pages read it. */
    public AppCompatEditText getInputValue() {
        return titleView;
    }

    /** A tip on the row, shown where the suffix goes. */
    public void setTip(String tip) {
        setSuffix(tip);
    }
}
