/*
 * Holds the progress bar and its label from the numbered progress dialog layout, set once in the
 * constructor. It inflates that layout unattached, using either the given component or the default
 * one.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_progress_with_num: a progress bar with its percentage.
 */
public abstract class CircleProgressLayoutBinding extends ViewDataBinding {
    /**
     * A standard ProgressBar: the widget clamps any value it is given to its own min and max.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Nothing here links this label to progressBar, so the caller sets both of them.
     */
    @NonNull
    public final AppCompatTextView labelText;

    protected CircleProgressLayoutBinding(Object component, View root, int localFieldCount, ProgressBar progressBar, AppCompatTextView labelText) {
        super(component, root, localFieldCount);
        this.progressBar = progressBar;
        this.labelText = labelText;
    }

    @NonNull
    public static CircleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static CircleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (CircleProgressLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_progress_with_num, null, false, component);
    }
}
