/*
 * Declares the switch password change page's three password fields, each paired with its show/hide
 * icon, and inflates the layout through the mapper. No variables are declared, so callers read the
 * inputs and handle the icons directly.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_switch_account_setting: old, new and repeated switch
 * password with their show/hide icons.
 */
public abstract class ActivityAccountSettingBinding extends ViewDataBinding {
    public final AppCompatEditText inputOldPwd;
    /**
     * Icon for inputOldPwd; btnPwd1 and btnPwd2 pair with the new and repeated fields.
     */
    public final AppCompatImageView btnPwd0;
    public final AppCompatEditText inputNewPwd;
    public final AppCompatImageView btnPwd1;
    public final AppCompatEditText inputPwdConfirm;
    public final AppCompatImageView btnPwd2;

    /**
     * Stores views a subclass has already found and cast.
     */
    public ActivityAccountSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText inputOldPwd, AppCompatImageView btnPwd0, AppCompatEditText inputNewPwd, AppCompatImageView btnPwd1, AppCompatEditText inputPwdConfirm, AppCompatImageView btnPwd2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputOldPwd = inputOldPwd;
        this.btnPwd0 = btnPwd0;
        this.inputNewPwd = inputNewPwd;
        this.btnPwd1 = btnPwd1;
        this.inputPwdConfirm = inputPwdConfirm;
        this.btnPwd2 = btnPwd2;
    }

    /**
     * Uses the component from BindingScope.
     */
    public static ActivityAccountSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityAccountSettingBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_switch_account_setting, null, false, component);
    }
}
