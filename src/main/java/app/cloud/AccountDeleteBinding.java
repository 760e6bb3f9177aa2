/*
 * Declares the account deletion page's view field and the static calls that inflate its layout.
 * inflateInternal returns whichever concrete subclass the mapper builds for that layout.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_account_delete: the page that starts deleting the cloud account.
 */
public abstract class AccountDeleteBinding extends ViewDataBinding {
    /**
     * Filled in by the subclass from the views its mapBindings pass found.
     */
    public final AppCompatButton btnDelete;

    public AccountDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
    }

    /**
     * Passes on the component that BindingScope supplies, so callers need not pick one.
     */
    public static AccountDeleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static AccountDeleteBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_delete, null, false, component);
    }
}
