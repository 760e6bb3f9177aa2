package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_switch_postman: the cloud switch to send to, the request
 * editor with its send and fill buttons, and the reply.
 */
public abstract class SwitchTestBinding extends ViewDataBinding {
    public final StatusBinding deviceSelector;
    public final AppCompatEditText inputEdit;
    public final AppCompatButton fillButton;
    public final AppCompatButton sendButton;
    public final AppCompatTextView responseText;

    public SwitchTestBinding(Object _bindingComponent, View _root, int _localFieldCount, StatusBinding deviceSelector, AppCompatEditText inputEdit, AppCompatButton fillButton, AppCompatButton sendButton, AppCompatTextView responseText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceSelector = deviceSelector;
        this.inputEdit = inputEdit;
        this.fillButton = fillButton;
        this.sendButton = sendButton;
        this.responseText = responseText;
    }

    public static SwitchTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static SwitchTestBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_switch_postman, null, false, component);
    }
}
