/*
 * Holds the views of the phone verification form and the view model variable for a concrete
 * binding class to fill in. The subclass passes each view through the constructor and stores the
 * model in setViewModel. Both inflate methods build the layout without a parent, so the caller
 * attaches the root view, and the one-argument form uses the app's default binding component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_phone_verify: the phone number and code fields with the
 * send-code and confirm buttons, under a see-through title bar. mViewModel is the bound
 * variable; it enables the buttons.
 */
public abstract class FormBindingBase extends ViewDataBinding {
    public final AppCompatTextView sendCodeButton;
    public final AppCompatEditText phoneInput;
    public final AppCompatEditText codeInput;
    public final AppCompatTextView confirmButton;
    public final ConstraintLayout formLayout;
    public final AppCompatTextView tipText;
    public final TitleBarBinding3 titleBar;
    protected AccountViewModel mViewModel;

    /**
     * Views are final, so the subclass must pass every one here, in this parameter order;
     * _localFieldCount is how many observable slots the subclass tracks.
     */
    public FormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView sendCodeButton, AppCompatEditText phoneInput, AppCompatEditText codeInput, AppCompatTextView confirmButton, ConstraintLayout formLayout, AppCompatTextView tipText, TitleBarBinding3 titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendCodeButton = sendCodeButton;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.confirmButton = confirmButton;
        this.formLayout = formLayout;
        this.tipText = tipText;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(AccountViewModel viewModel);

    public static FormBindingBase inflate(LayoutInflater inflater) {
        // Same as the two-argument form, with BindingScope.getDefaultComponent() as the component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static FormBindingBase inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_verify, null, false, component);
    }
}
