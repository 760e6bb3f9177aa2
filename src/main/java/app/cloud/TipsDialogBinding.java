/*
 * Gives the cloud account prompt typed references to its title, message block, content and hint
 * texts and its three buttons; a data binding subclass fills them in. Every field is final, so
 * each reference stays fixed for the binding's life. Setting texts and choosing what is visible is
 * left to the code that holds the binding. Callers get an instance through inflate and attach
 * getRoot() themselves.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_cloud_bind: the bind, unbind and sign-in prompt, with an optional
 * account message and a confirm or done button.
 */
public abstract class TipsDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final LinearLayout layoutMessage;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvHint;

    @NonNull
    public final LinearLayout layoutDone;

    @NonNull
    public final AppCompatButton btnDone;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnConfirm;

    /**
     * Only a data binding subclass calls this. localFieldCount is the number of observable fields
     * that subclass tracks, and it goes to ViewDataBinding unchanged.
     */
    protected TipsDialogBinding(Object component, View root, int localFieldCount, AppCompatTextView tvTitle, LinearLayout layoutMessage, AppCompatTextView tvMessage, AppCompatTextView tvContent, AppCompatTextView tvHint, LinearLayout layoutDone, AppCompatButton btnDone, AppCompatButton btnCancel, AppCompatButton btnConfirm) {
        super(component, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.layoutMessage = layoutMessage;
        this.tvMessage = tvMessage;
        this.tvContent = tvContent;
        this.tvHint = tvHint;
        this.layoutDone = layoutDone;
        this.btnDone = btnDone;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form, using BindingScope's default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the binding produced for dialog_cloud_bind is not a
     * TipsDialogBinding.
     */
    @NonNull
    public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (TipsDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cloud_bind, null, false, component);
    }
}
