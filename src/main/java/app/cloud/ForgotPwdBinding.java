/*
 * Abstract data binding for the forgot-password page. The constructor keeps the views found by the
 * concrete subclass in public final fields for the screens to read and wire up. titleBar is the
 * binding of an included title bar layout, so its own views are reached through it. Inflation goes
 * through the two-argument inflate, which uses the default binding component unless one is given.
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
 * Binding for R.layout.activity_forgot_pwd: the e-mail and verification code with the
 * send-code button, the tip under the e-mail, the resend hint, the error line and the verify
 * button. RegisterCodeVerifyActivity shows the same page to confirm a new account's e-mail.
 */
public abstract class ForgotPwdBinding extends ViewDataBinding {
    /**
     * A nested binding, not a view; its root is inside this page's layout.
     */
    public final TitleBarBinding3 titleBar;
    public final AppCompatEditText emailInput;
    public final AppCompatTextView tipsView;
    public final AppCompatEditText codeInput;
    public final AppCompatTextView sendCodeButton;
    public final AppCompatTextView resendHint;
    public final AppCompatTextView errorTips;
    public final AppCompatButton verifyButton;

    /**
     * Views are stored exactly as passed; a subclass must keep the order title bar, e-mail, tip,
     * code, send button, resend hint, error line, verify button.
     */
    public ForgotPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarBinding3 titleBar, AppCompatEditText emailInput, AppCompatTextView tipsView, AppCompatEditText codeInput, AppCompatTextView sendCodeButton, AppCompatTextView resendHint, AppCompatTextView errorTips, AppCompatButton verifyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.emailInput = emailInput;
        this.tipsView = tipsView;
        this.codeInput = codeInput;
        this.sendCodeButton = sendCodeButton;
        this.resendHint = resendHint;
        this.errorTips = errorTips;
        this.verifyButton = verifyButton;
    }

    /**
     * Callers without a component of their own get the default one, so both forms inflate the same
     * way.
     */
    public static ForgotPwdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ForgotPwdBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_forgot_pwd, null, false, component);
    }
}
