/*
 * Holds the domain edit screen's views: an included credentials binding, the description field and
 * the delete button. The constructor hands each of them in once. The two inflate methods build the
 * binding from its layout, and the one-argument form falls back to the default binding component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_add_domain: the domain row, its description and the
 * delete button.
 */
public abstract class ActivityEditDomainBinding extends ViewDataBinding {
    public final CredentialsBinding credentials;
    public final AppCompatEditText inputDomainDesc;
    public final AppCompatButton deleteButton;

    /**
     * The layout-specific subclass passes in the views it found; _localFieldCount goes unchanged
     * to ViewDataBinding.
     */
    public ActivityEditDomainBinding(Object _bindingComponent, View _root, int _localFieldCount, CredentialsBinding credentials, AppCompatEditText inputDomainDesc, AppCompatButton deleteButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.credentials = credentials;
        this.inputDomainDesc = inputDomainDesc;
        this.deleteButton = deleteButton;
    }

    public static ActivityEditDomainBinding inflate(LayoutInflater inflater) {
        // Callers without a component of their own get BindingScope's default one.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityEditDomainBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_add_domain, null, false, component);
    }
}
