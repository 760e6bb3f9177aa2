/*
 * Declares the unbind dialog's views for a subclass to fill, and inflates the layout through the
 * mapper with the cast to this type. No variables are declared, so the caller sets the device name
 * text and the click handlers itself.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_unbind: the device name, the unbind action (a row holding its label)
 * and cancel.
 */
public abstract class ActionDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The row around actionText, typed as a FrameLayout, so it takes the clicks for the whole
     * area.
     */
    @NonNull
    public final FrameLayout actionButton;

    /**
     * The label inside actionButton.
     */
    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final AppCompatButton cancelButton;

    /**
     * Protected, so only subclasses that found the views can build the binding.
     */
    protected ActionDialogBinding(Object component, View root, int localFieldCount, AppCompatTextView titleText, FrameLayout actionButton, AppCompatTextView actionText, AppCompatButton cancelButton) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.actionText = actionText;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component from BindingScope.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (ActionDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_unbind, null, false, component);
    }
}
