package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f;

/**
 * Holds three views and three strings for subclasses. Setters are abstract, so each subclass
 * handles its own change tracking.
 */
public abstract class InputItemBindingBase extends f {

    public final AppCompatTextView visibilityView;
    public final AppCompatEditText titleView;
    public final AppCompatTextView inputView;

    public String firstValue;
    public String secondValue;
    public String thirdValue;

    public InputItemBindingBase(Object bindingComponent, View root, int localFieldCount,
                                AppCompatTextView visibilityView, AppCompatEditText titleView,
                                AppCompatTextView inputView) {
        super(bindingComponent, root, localFieldCount);
        this.visibilityView = visibilityView;
        this.titleView = titleView;
        this.inputView = inputView;
    }

    public abstract void setFirstValue(String value);

    /**
     * Returns whatever was last assigned to inputText, which is null until something sets it.
     */
    public String getInputText() {
        return inputText;
    }

    public String inputText;

    public abstract void setSecondValue(String value);

    public abstract void setThirdValue(String value);
}
