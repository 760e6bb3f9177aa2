/*
 * Abstract binding for the phone login page. The generated subclass passes every mapped view to
 * the constructor and applies the AccountViewModel set through setViewModel. Pages read the public
 * fields to wire clicks and input. The two Groups let a page show or hide the password views and
 * the code views each as one set.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_phone_login: the cloud account login by phone number with a
 * password (step 1) or a code sent by SMS (step 2), the agreement check, and the links to
 * register and to verify the account. viewModel is the bound variable.
 */
public abstract class PhoneLoginBinding extends ViewDataBinding {
    public final AppCompatTextView loginButton;
    public final AppCompatImageView pwdToggle;
    /**
     * This is a ConstraintLayout Group: setting its visibility applies to every view it
     * references, so the password-login views change together.
     */
    public final Group pwdGroup;
    /**
     * The same applies to the views of code login.
     */
    public final Group codeGroup;
    public final AppCompatImageView logoImage;
    public final AppCompatEditText codeInput;
    public final AppCompatEditText phoneInput;
    public final AppCompatEditText pwdInput;
    public final AppCompatTextView verifyButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView sendCodeButton;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView registerButton;
    public final AppCompatTextView pwdModeToggle;
    public final AppCompatTextView subtitleText;
    public final AppCompatCheckBox agreeCheck;
    /**
     * The title bar is an included layout, so its views are reached through this nested binding.
     */
    public final TitleBarBinding3 titleBar;
    protected AccountViewModel viewModel;

    /**
     * Parameter order must match the order in which the generated subclass passes its mapped
     * views. Two views of the same type swapped here would still compile and put the wrong widget
     * in a field.
     */
    public PhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView loginButton, AppCompatImageView pwdToggle, Group pwdGroup, Group codeGroup, AppCompatImageView logoImage, AppCompatEditText codeInput, AppCompatEditText phoneInput, AppCompatEditText pwdInput, AppCompatTextView verifyButton, AppCompatTextView titleText, AppCompatTextView sendCodeButton, ConstraintLayout contentLayout, AppCompatTextView registerButton, AppCompatTextView pwdModeToggle, AppCompatTextView subtitleText, AppCompatCheckBox agreeCheck, TitleBarBinding3 titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.pwdToggle = pwdToggle;
        this.pwdGroup = pwdGroup;
        this.codeGroup = codeGroup;
        this.logoImage = logoImage;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.pwdInput = pwdInput;
        this.verifyButton = verifyButton;
        this.titleText = titleText;
        this.sendCodeButton = sendCodeButton;
        this.contentLayout = contentLayout;
        this.registerButton = registerButton;
        this.pwdModeToggle = pwdModeToggle;
        this.subtitleText = subtitleText;
        this.agreeCheck = agreeCheck;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(AccountViewModel viewModel);

    public static PhoneLoginBinding inflate(LayoutInflater inflater) {
        // Same as the two-argument form, with BindingScope.getDefaultComponent() as the component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static PhoneLoginBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_login, null, false, component);
    }
}
