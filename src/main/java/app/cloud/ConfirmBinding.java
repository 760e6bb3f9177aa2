/*
 * Exposes the close button of the port sample dialog and inflates that layout, with the
 * one-argument inflate using the default component from BindingScope.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_port_sample: the port numbering sample and its close button.
 */
public abstract class ConfirmBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnClose;

    /**
     * btnClose is final and set only here; the caller attaches its click handling to it after
     * inflate.
     */
    protected ConfirmBinding(Object component, View root, int localFieldCount, AppCompatButton btnClose) {
        super(component, root, localFieldCount);
        this.btnClose = btnClose;
    }

    @NonNull
    public static ConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static ConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (ConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_port_sample, null, false, component);
    }
}
