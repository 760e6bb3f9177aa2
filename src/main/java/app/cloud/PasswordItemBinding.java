/*
 * Abstract data binding for the password row. The concrete class that inflateInternal builds
 * passes the row's text and icon views to this constructor, and callers reach them through the
 * public fields.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_config_pwd: a password row of a config view, its value masked until
 * the eye icon reveals it.
 */
public abstract class PasswordItemBinding extends ViewDataBinding {
    public final AppCompatTextView tvValue;
    public final AppCompatImageView ivEye;

    public PasswordItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvValue, AppCompatImageView ivEye) {
        super(bindingComponent, root, localFieldCount);
        this.tvValue = tvValue;
        this.ivEye = ivEye;
    }

    public static PasswordItemBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller places getRoot(); the cast
        // relies on the layout producing this binding type.
        return (PasswordItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_config_pwd, null, false, BindingScope.getDefaultComponent());
    }
}
