/*
 * Holds the profile name field and the header container of the new-profile screen. It inflates the
 * layout through the data binding runtime, using the default component from BindingScope when none
 * is given.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_create_profile: the profile name field and the container
 * the screen adds its header to.
 */
public abstract class CreateProfileBinding extends ViewDataBinding {
    public final AppCompatEditText inputProfileName;
    public final LinearLayout container;

    /**
     * Both views are final and set only here.
     */
    public CreateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText inputProfileName, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputProfileName = inputProfileName;
        this.container = container;
    }

    /**
     * Callers with no custom binding component use this form; the root still has no parent.
     */
    public static CreateProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static CreateProfileBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_profile, null, false, component);
    }
}
