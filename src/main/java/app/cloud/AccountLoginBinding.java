/*
 * Declares the sign-in page's views for a subclass to fill and inflates the layout through the
 * mapper. No variables are bound, so callers work on the views directly. The title bar is itself a
 * binding, which its subclass must register as contained so that it rebinds along with this one.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_account_login: e-mail and password sign-in with the error
 * line, and the forgot-password and register links, under a see-through title bar.
 */
public abstract class AccountLoginBinding extends ViewDataBinding {
    /**
     * A binding for the included title bar layout, not a view. ActivityAccountLoginBinding
     * registers it with setContainedBinding and passes on invalidateAll, hasPendingBindings and
     * the lifecycle owner to it.
     */
    public final TitleBarBinding3 titleBar;
    public final AppCompatEditText etUsername;
    public final AppCompatEditText inputPwd;
    /**
     * The eye button beside inputPwd.
     */
    public final AppCompatImageView btnPwd;
    /**
     * Declared here only; nothing in the bindings sets its text, so callers fill and show it.
     */
    public final AppCompatTextView errorTips;
    public final AppCompatButton btnLogin;
    public final AppCompatTextView btnRegister;
    public final AppCompatTextView btnForgot;

    /**
     * Views arrive already found and cast by the subclass; this constructor only stores them.
     */
    public AccountLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarBinding3 titleBar, AppCompatEditText etUsername, AppCompatEditText inputPwd, AppCompatImageView btnPwd, AppCompatTextView errorTips, AppCompatButton btnLogin, AppCompatTextView btnRegister, AppCompatTextView btnForgot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.etUsername = etUsername;
        this.inputPwd = inputPwd;
        this.btnPwd = btnPwd;
        this.errorTips = errorTips;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.btnForgot = btnForgot;
    }

    /**
     * Uses the component from BindingScope.
     */
    public static AccountLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static AccountLoginBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_login, null, false, component);
    }
}
