/*
 * Declares the abstract data binding for the activity_jumbo_frame layout, holding its two bound
 * child views and inflating the layout without a parent.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class ContentBinding extends ViewDataBinding {

    public final BindableInput mToolbar;

    public final BindableSwitch mContent;

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount, BindableInput Toolbar, BindableSwitch Content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mToolbar = Toolbar;
        this.mContent = Content;
    }

    /**
     * Uses BindingScope's default component; the other overload returns the binding with its root
     * not attached to any parent.
     */
    public static ContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ContentBinding inflate(LayoutInflater inflater,
                                         Object component) {
        return (ContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_jumbo_frame, null, false, component);
    }
}
