/*
 * Declares the account page's views and the username variable. The concrete subclass stores the
 * username, marks it dirty and writes it into accountText in executeBindings. The two
 * ContentContainer rows are contained bindings whose titles the subclass sets on its first full
 * pass.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_account: the signed-in account, the rows that open the
 * password and account deletion pages, and the sign-out button. username is the bound
 * variable.
 */
public abstract class AccountManagerBinding extends ViewDataBinding {
    /**
     * Receives the username on each rebind where it changed.
     */
    public final AppCompatTextView accountText;
    public final ContentContainer itemSetPassword;
    public final ContentContainer itemDeleteAccount;
    public final AppCompatButton btnDelete;
    /**
     * Last value given to setUsername; null is passed as is to the text adapter when bound.
     */
    protected String mUsername;

    public AccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView accountText, ContentContainer itemSetPassword, ContentContainer itemDeleteAccount, AppCompatButton btnDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountText = accountText;
        this.itemSetPassword = itemSetPassword;
        this.itemDeleteAccount = itemDeleteAccount;
        this.btnDelete = btnDelete;
    }

    /**
     * Implemented by ActivityAccountBinding, which marks bit 0x1 and requests a rebind.
     */
    public abstract void setUsername(String username);

    /**
     * Uses the component from BindingScope.
     */
    public static AccountManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static AccountManagerBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account, null, false, component);
    }
}
