/*
 * Abstract base that holds the views of the account-deletion password check, each passed in by the
 * subclass built for the layout. Its inflate methods create the binding through ViewDataBinding.
 * The screen gets the binding from inflate, adds getRoot() to its window and then works with these
 * fields directly.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_account_delete_confirm: the password check before the
 * cloud account is deleted, with a phone verification alternative.
 */
public abstract class MainPageBindingBase extends ViewDataBinding {
    public final AppCompatTextView btnConfirm;
    public final AppCompatTextView btnPhoneVerify;
    public final AppCompatImageView btnPwd;
    public final AppCompatTextView tvError;
    public final AppCompatEditText inputPwd;
    public final ConstraintLayout layoutPwd;
    public final AppCompatTextView tvTip;

    /**
     * Takes the views in the order the fields are declared, so a subclass must pass them in that
     * order.
     */
    public MainPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnConfirm, AppCompatTextView btnPhoneVerify, AppCompatImageView btnPwd, AppCompatTextView tvError, AppCompatEditText inputPwd, ConstraintLayout layoutPwd, AppCompatTextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnPhoneVerify = btnPhoneVerify;
        this.btnPwd = btnPwd;
        this.tvError = tvError;
        this.inputPwd = inputPwd;
        this.layoutPwd = layoutPwd;
        this.tvTip = tvTip;
    }

    public static MainPageBindingBase inflate(LayoutInflater inflater) {
        // The one-argument form passes BindingScope's default component to the full inflate.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static MainPageBindingBase inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_delete_confirm, null, false, component);
    }
}
