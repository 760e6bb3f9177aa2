/*
 * Gives the set password screen typed access to its three password fields and the views around
 * them. The page uses these to read the input, show the strength icon, write the error line and
 * act on the next button. The fields are final and come in through the constructor in the order
 * they are declared. Callers get an instance from the inflate methods and then add getRoot() to
 * their hierarchy.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_set_password: the old password (hidden when none is needed),
 * the new password with its strength icon, the repeated password, the error line and the
 * next button, under a see-through title bar.
 */
public abstract class SetPasswordBinding extends ViewDataBinding {
    public final TitleBarBinding3 titleBar;
    public final LinearLayout oldPwdGroup;
    public final AppCompatEditText inputOldPwd;
    public final AppCompatImageView btnPwd0;
    public final AppCompatTextView oldPwdTips;
    public final AppCompatEditText inputPwd;
    public final AppCompatImageView strengthIcon;
    public final AppCompatImageView btnPwd1;
    public final AppCompatEditText inputPwdConfirm;
    public final AppCompatImageView btnPwd2;
    public final AppCompatTextView errorTips;
    public final AppCompatButton nextButton;

    /**
     * Every argument is stored unchanged. The parameter order must match the concrete subclass's
     * call, because several parameters share a type: three AppCompatEditText inputs and four
     * AppCompatImageView icons. A swapped pair would still compile.
     */
    public SetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarBinding3 titleBar, LinearLayout oldPwdGroup, AppCompatEditText inputOldPwd, AppCompatImageView btnPwd0, AppCompatTextView oldPwdTips, AppCompatEditText inputPwd, AppCompatImageView strengthIcon, AppCompatImageView btnPwd1, AppCompatEditText inputPwdConfirm, AppCompatImageView btnPwd2, AppCompatTextView errorTips, AppCompatButton nextButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.oldPwdGroup = oldPwdGroup;
        this.inputOldPwd = inputOldPwd;
        this.btnPwd0 = btnPwd0;
        this.oldPwdTips = oldPwdTips;
        this.inputPwd = inputPwd;
        this.strengthIcon = strengthIcon;
        this.btnPwd1 = btnPwd1;
        this.inputPwdConfirm = inputPwdConfirm;
        this.btnPwd2 = btnPwd2;
        this.errorTips = errorTips;
        this.nextButton = nextButton;
    }

    /**
     * Inflates with the default component. Use the two-argument form to pass another.
     */
    public static SetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static SetPasswordBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_password, null, false, component);
    }
}
