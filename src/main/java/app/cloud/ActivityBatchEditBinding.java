/*
 * Declares the binding type for the batch edit layout, holding its single AppCompatEditText.
 * inflate asks the data binding library for the binding of that layout and returns it as this
 * type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_batch_edit: the field many entries are typed in at once.
 */
public abstract class ActivityBatchEditBinding extends ViewDataBinding {
    public final AppCompatEditText inputContent;

    public ActivityBatchEditBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText inputContent) {
        super(_bindingComponent, _root, _localFieldCount);
        // Kept exactly as the caller passes it; no view lookup happens here.
        this.inputContent = inputContent;
    }

    public static ActivityBatchEditBinding inflate(LayoutInflater inflater) {
        // Delegates with the component from BindingScope.getDefaultComponent, so both overloads
        // inflate the same layout.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityBatchEditBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_batch_edit, null, false, component);
    }
}
