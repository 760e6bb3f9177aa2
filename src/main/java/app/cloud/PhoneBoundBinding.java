/*
 * Abstract binding whose generated subclass holds the phone text and the change button and applies
 * the phone variable. The two inflate overloads differ only in the binding component they pass on.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_phone_change: the phone number the account is bound to and
 * the button that starts changing it. phone is the bound variable.
 */
public abstract class PhoneBoundBinding extends ViewDataBinding {
    public final AppCompatTextView phoneText;
    public final AppCompatButton changePhoneButton;
    protected String mPhone;

    /**
     * Keeps the two views that the generated subclass maps from the layout.
     */
    public PhoneBoundBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView phoneText, AppCompatButton changePhoneButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneText = phoneText;
        this.changePhoneButton = changePhoneButton;
    }

    public abstract void setPhone(String phone);

    public static PhoneBoundBinding inflate(LayoutInflater inflater) {
        // Uses the component that BindingScope.getDefaultComponent returns; callers with their own
        // component call the other overload.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static PhoneBoundBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_change, null, false, component);
    }
}
