package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    public final ButtonRowBinding data;

    public BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonRowBinding data) {
        super(_bindingComponent, _root, _localFieldCount);
        this.data = data;
    }

    public static BaseLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingComponents.getDefaultComponent());
    }

    public static BaseLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and without attaching, so the caller adds getRoot() to a view
        // hierarchy.
        return (BaseLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.base_layout, null, false, component);
    }
}
