/*
 * Holds the views of the add-switch form as typed fields, so the screen reaches them without
 * looking each one up. The two inflate methods build it from its layout, and the one-argument form
 * uses the default binding component. Every field is final and set once in the constructor.
 * titleBar is itself a nested binding, so the title bar's inner views are reached through it.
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
 * Binding for R.layout.activity_switch_add: the serial number and password a switch is added
 * with, the tips link and the submit button, under a see-through title bar.
 */
public abstract class AddSwitchBinding extends ViewDataBinding {
    public final TitleBarBinding3 titleBar;
    public final AppCompatEditText inputSn;
    public final AppCompatEditText inputPwd;
    public final AppCompatImageView btnPwd;
    public final AppCompatTextView btnTips;
    public final AppCompatButton btnSubmit;

    /**
     * The first three arguments go to ViewDataBinding, and each view is stored unchanged in its
     * own field.
     */
    public AddSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarBinding3 titleBar, AppCompatEditText inputSn, AppCompatEditText inputPwd, AppCompatImageView btnPwd, AppCompatTextView btnTips, AppCompatButton btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.inputSn = inputSn;
        this.inputPwd = inputPwd;
        this.btnPwd = btnPwd;
        this.btnTips = btnTips;
        this.btnSubmit = btnSubmit;
    }

    public static AddSwitchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static AddSwitchBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_switch_add, null, false, component);
    }
}
