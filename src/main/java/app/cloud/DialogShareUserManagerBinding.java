/*
 * Declares the close icon and action text that a share manager binding exposes, and inflates
 * R.layout.dialog_share_manager into such a binding through the data binding runtime.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_share_manager: the share action (leave or remove) and the close icon.
 */
public abstract class DialogShareUserManagerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconClose;

    @NonNull
    public final AppCompatTextView tvAction;

    /**
     * Subclasses pass the views they mapped; the views are stored once and never reassigned.
     */
    protected DialogShareUserManagerBinding(Object component, View root, int localFieldCount, AppCompatImageView iconClose, AppCompatTextView tvAction) {
        super(component, root, localFieldCount);
        this.iconClose = iconClose;
        this.tvAction = tvAction;
    }

    @NonNull
    public static DialogShareUserManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component that BindingScope supplies when the caller gives none.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The cast assumes the binding built for this layout extends this class, as
     * DialogShareManagerBinding does.
     */
    @NonNull
    public static DialogShareUserManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (DialogShareUserManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share_manager, null, false, component);
    }
}
