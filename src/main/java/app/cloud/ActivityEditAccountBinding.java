/*
 * Holds the VPN account editor's views: the name and password inputs, the show/hide icon and the
 * delete button. It also inflates activity_vpn_add_account through the data binding library. A
 * concrete subclass finds these views and passes them in, and the constructor only stores them as
 * public fields for callers to wire up.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_add_account: the VPN account name and password, the
 * show/hide icon and the delete button.
 */
public abstract class ActivityEditAccountBinding extends ViewDataBinding {
    public final AppCompatEditText inputName;
    public final AppCompatEditText inputPwd;
    public final AppCompatImageView btnPwdView;
    public final AppCompatButton btnDelete;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking from it.
     */
    public ActivityEditAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText inputName, AppCompatEditText inputPwd, AppCompatImageView btnPwdView, AppCompatButton btnDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputName = inputName;
        this.inputPwd = inputPwd;
        this.btnPwdView = btnPwdView;
        this.btnDelete = btnDelete;
    }

    public static ActivityEditAccountBinding inflate(LayoutInflater inflater) {
        // Uses BindingScope's default component, so both overloads inflate the same way.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityEditAccountBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_add_account, null, false, component);
    }
}
