package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with image, text and input views plus four variables that subclasses set.
 */
public abstract class CredentialsBinding extends ViewDataBinding {
    public final AppCompatImageView btnPwdView;
    public final AppCompatTextView textView;
    public final AppCompatEditText inputValue;
    public Boolean flag;
    public String firstValue;
    public String secondValue;
    public String thirdValue;

    public CredentialsBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatEditText appCompatEditText) {
        super(obj, view, i);
        this.btnPwdView = appCompatImageView;
        this.textView = appCompatTextView;
        this.inputValue = appCompatEditText;
    }

    /**
     * Returns the field as stored, which is null until something assigns it.
     */
    public String getSecondValue() {
        return secondValue;
    }

    /**
     * The third value, which the input edits: the last one set or typed.
     */
    public String getThirdValue() {
        return thirdValue;
    }

    /** The input's placeholder: the first value, which the row shows as the input's hint. */
    public void setPlaceholder(String placeholder) {
        setFirstValue(placeholder);
    }

    /** A note on the row, shown as the input's hint while it is empty. */
    public void setNote(String note) {
        setFirstValue(note);
    }

    public abstract void setFlag(Boolean bool);
    public abstract void setFirstValue(String str);
    public abstract void setSecondValue(String str);
    public abstract void setThirdValue(String str);
}
