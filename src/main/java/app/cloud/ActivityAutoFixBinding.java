/*
 * Holds direct references to the views of one inflated layout and offers two factories to inflate
 * it. The one-argument inflate passes the default binding component from BindingScope to the
 * two-argument form. That form calls ViewDataBinding.inflateInternal and casts the result to this
 * type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_group_manager. includedLayoutA and includedLayoutB are two separate
 * included card bindings.
 */
public abstract class ActivityAutoFixBinding
extends ViewDataBinding {
    public final AutoFixLayout autoFixLayout;
    public final CardBinding includedLayoutA;
    public final ImageView imageView;
    public final CardBinding includedLayoutB;
    public final TextView textView;

    /**
     * The int argument goes unchanged to ViewDataBinding, and each view argument is stored
     * positionally in the field of the same place.
     */
    public ActivityAutoFixBinding(Object object, View view, int n, AutoFixLayout autoFixLayout, CardBinding cardBinding, ImageView imageView, CardBinding cardBinding2, TextView textView) {
        super(object, view, n);
        this.autoFixLayout = autoFixLayout;
        this.includedLayoutA = cardBinding;
        this.imageView = imageView;
        this.includedLayoutB = cardBinding2;
        this.textView = textView;
    }

    public static ActivityAutoFixBinding inflate(LayoutInflater layoutInflater) {
        return ActivityAutoFixBinding.inflate(layoutInflater, BindingScope.getDefaultComponent());
    }

    public static ActivityAutoFixBinding inflate(LayoutInflater layoutInflater, Object object) {
        // With a null parent and attachToParent false, the root comes back detached, so the caller
        // must add it to a view hierarchy itself.
        return (ActivityAutoFixBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_group_manager, null, false, object);
    }
}
