/*
 * Gives the phone registration screen typed access to its views and one bound view model, so a
 * page wires input and clicks through fields instead of id lookups. A caller inflates it, adds
 * getRoot() to its own hierarchy and then passes the AccountViewModel through setViewModel, which
 * the concrete subclass implements. The view fields are final and set only in the constructor,
 * while mViewModel is the one piece that changes after creation.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_phone_register: phone number and code fields, the send-code
 * and register buttons, and the terms check box, under a see-through title bar.
 * mViewModel is the bound variable; it enables the buttons and holds the check box state.
 */
public abstract class ScreenBindingBase extends ViewDataBinding {
    public final AppCompatTextView resetButton;
    public final AppCompatEditText firstInput;
    public final AppCompatEditText secondInput;
    public final AppCompatTextView saveButton;
    public final ConstraintLayout settingsContent;
    public final AppCompatTextView settingsHint;
    public final AppCompatCheckBox checkBox;
    public final TitleBarTransparentBinding titleBar;
    public final AppCompatTextView settingsTitle;
    /**
     * Null until setViewModel runs. It is protected so the subclass that implements setViewModel
     * can store it.
     */
    protected AccountViewModel mViewModel;

    /**
     * Every argument is stored unchanged. Several share a type, such as firstInput and secondInput
     * or the five AppCompatTextView views, so a swapped argument would still compile.
     */
    public ScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView resetButton, AppCompatEditText firstInput, AppCompatEditText secondInput, AppCompatTextView saveButton, ConstraintLayout settingsContent, AppCompatTextView settingsHint, AppCompatCheckBox checkBox, TitleBarTransparentBinding titleBar, AppCompatTextView settingsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resetButton = resetButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.saveButton = saveButton;
        this.settingsContent = settingsContent;
        this.settingsHint = settingsHint;
        this.checkBox = checkBox;
        this.titleBar = titleBar;
        this.settingsTitle = settingsTitle;
    }

    public abstract void setViewModel(AccountViewModel viewModel);

    /**
     * Uses the default binding component, for callers that have no component of their own.
     */
    public static ScreenBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ScreenBindingBase inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_register, null, false, component);
    }
}
