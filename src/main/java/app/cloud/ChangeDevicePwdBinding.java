/*
 * Exposes the views of the device password change screen as final fields and inflates its layout
 * without attaching it. Each password field comes with an icon view, and the constructor takes
 * them as pairs in the order old, new, repeat. The class holds no logic of its own.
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
 * Binding for R.layout.activity_change_device_pwd: old, new and repeated device password
 * with their show/hide icons, the error line and the submit button.
 */
public abstract class ChangeDevicePwdBinding extends ViewDataBinding {
    /**
     * btnPwd0, btnPwd1 and btnPwd2 come right after inputOldPwd, inputPwd and inputPwdConfirm,
     * which is the same order the constructor takes them in.
     */
    public final AppCompatEditText inputOldPwd;
    public final AppCompatImageView btnPwd0;
    public final AppCompatEditText inputPwd;
    public final AppCompatImageView btnPwd1;
    public final AppCompatEditText inputPwdConfirm;
    public final AppCompatImageView btnPwd2;
    /**
     * Nothing here writes to this view, so any message it shows is set by whoever uses the
     * binding.
     */
    public final AppCompatTextView errorTips;
    public final AppCompatButton btnSubmit;

    public ChangeDevicePwdBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText inputOldPwd, AppCompatImageView btnPwd0, AppCompatEditText inputPwd, AppCompatImageView btnPwd1, AppCompatEditText inputPwdConfirm, AppCompatImageView btnPwd2, AppCompatTextView errorTips, AppCompatButton btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputOldPwd = inputOldPwd;
        this.btnPwd0 = btnPwd0;
        this.inputPwd = inputPwd;
        this.btnPwd1 = btnPwd1;
        this.inputPwdConfirm = inputPwdConfirm;
        this.btnPwd2 = btnPwd2;
        this.errorTips = errorTips;
        this.btnSubmit = btnSubmit;
    }

    public static ChangeDevicePwdBinding inflate(LayoutInflater inflater) {
        // Uses BindingScope's default component when none is given.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ChangeDevicePwdBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_device_pwd, null, false, component);
    }
}
