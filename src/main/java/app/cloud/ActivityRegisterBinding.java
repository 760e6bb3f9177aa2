/*
 * Holds the account registration screen's views as public fields for a concrete binding to fill:
 * the title bar's binding, the e-mail input, the error text and the next button. The inflate
 * methods create the layout with the default component unless one is given, and leave it
 * unattached.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_account_register: the e-mail an account is registered with,
 * the error line and the next button, under a see-through title bar.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * This is an included layout's binding, not a view.
     */
    public final TitleBarBinding3 titleBar;
    public final AppCompatEditText inputEmail;
    public final AppCompatTextView errorTips;
    public final AppCompatButton btnNext;

    /**
     * Stores the views it is given as they are, and passes _localFieldCount unchanged to
     * ViewDataBinding.
     */
    public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarBinding3 titleBar, AppCompatEditText inputEmail, AppCompatTextView errorTips, AppCompatButton btnNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.inputEmail = inputEmail;
        this.errorTips = errorTips;
        this.btnNext = btnNext;
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        // Falls back to the default component from BindingScope.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_register, null, false, component);
    }
}
