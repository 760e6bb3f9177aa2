package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import com.alvonia.cloudapp.R;

/**
 * Holds the toolbar and content sub-bindings. Both are fixed at construction.
 */
public abstract class ContentBinding extends androidx.databinding.f {

    public final BindableInput mToolbar;

    public final SwitchRowBinding mContent;

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount, BindableInput Toolbar, SwitchRowBinding Content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mToolbar = Toolbar;
        this.mContent = Content;
    }

    public static ContentBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, BindingComponents.getDefaultComponent());
    }

    public static ContentBinding inflate(LayoutInflater inflater,
                                         Object component) {
        // The result is cast, so the layout must yield a ContentBinding.
        return (ContentBinding) androidx.databinding.f.t(inflater, R.layout.K, null, false, component);
    }
}
