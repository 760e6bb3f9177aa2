/*
 * Declares the phone account page's rows, its sign-out button and the phone variable. The concrete
 * subclass finds the views, fills these fields and implements setPhone. Callers get an instance
 * through the static inflate calls, which look the layout up through the mapper.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_phone_account: the phone, password and account deletion rows
 * of a phone account, and the sign-out button. phone is the bound variable.
 */
public abstract class AccountDetailBinding extends ViewDataBinding {
    /**
     * ContentContainer rows are bindings of included layouts, not plain views, so their own text
     * is set through them.
     */
    public final ContentContainer phoneItem;
    public final ContentContainer passwordItem;
    public final ContentContainer deleteAccountItem;
    public final AppCompatButton logoutButton;
    /**
     * Holds the last value given to setPhone; the implementing subclass reads it when it rebinds.
     */
    protected String mPhone;

    public AccountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentContainer phoneItem, ContentContainer passwordItem, ContentContainer deleteAccountItem, AppCompatButton logoutButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneItem = phoneItem;
        this.passwordItem = passwordItem;
        this.deleteAccountItem = deleteAccountItem;
        this.logoutButton = logoutButton;
    }

    /**
     * Abstract here; the subclass the mapper creates for this layout stores the value and
     * schedules the rebind.
     */
    public abstract void setPhone(String phone);

    /**
     * Uses the component from BindingScope.
     */
    public static AccountDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static AccountDetailBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_account, null, false, component);
    }
}
