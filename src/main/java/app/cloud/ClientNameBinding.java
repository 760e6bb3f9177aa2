/*
 * Holds the single name input of the client rename screen. It inflates that layout without a
 * parent, using the default binding component unless one is given.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_client_name: the field a client's name is edited in.
 */
public abstract class ClientNameBinding extends ViewDataBinding {
    public final AppCompatEditText inputName;

    public ClientNameBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText inputName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputName = inputName;
    }

    public static ClientNameBinding inflate(LayoutInflater inflater) {
        // Falls back to BindingScope's default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ClientNameBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_client_name, null, false, component);
    }
}
