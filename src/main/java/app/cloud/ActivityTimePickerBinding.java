/*
 * Holds direct references to the views of the time-selection dialog layout and offers two
 * factories to inflate it. The one-argument inflate supplies the default binding component from
 * BindingScope to the two-argument form, which inflates through ViewDataBinding.inflateInternal
 * and casts the result.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.TimePicker;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_time_select. It holds the cancel and confirm buttons, the close icon,
 * the title and the TimePicker inside a RelativeLayout container.
 */
public abstract class ActivityTimePickerBinding
extends ViewDataBinding {
    public final AppCompatTextView cancelButton;
    public final AppCompatTextView confirmButton;
    public final RelativeLayout container;
    public final ImageView closeButton;
    public final TextView titleText;
    public final TimePicker timePicker;

    /**
     * Both AppCompatTextView arguments share a type, so only their position decides the role: the
     * first becomes cancelButton, the second confirmButton. Swapping them at a call site compiles
     * and silently swaps the buttons.
     */
    public ActivityTimePickerBinding(Object object, View view, int n, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, RelativeLayout relativeLayout, ImageView imageView, TextView textView, TimePicker timePicker) {
        super(object, view, n);
        this.cancelButton = appCompatTextView;
        this.confirmButton = appCompatTextView2;
        this.container = relativeLayout;
        this.closeButton = imageView;
        this.titleText = textView;
        this.timePicker = timePicker;
    }

    public static ActivityTimePickerBinding inflate(LayoutInflater layoutInflater) {
        return ActivityTimePickerBinding.inflate(layoutInflater, BindingScope.getDefaultComponent());
    }

    public static ActivityTimePickerBinding inflate(LayoutInflater layoutInflater, Object object) {
        // The root is inflated without a parent and is not attached, so the caller places it in a
        // hierarchy.
        return (ActivityTimePickerBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_time_select, null, false, object);
    }
}
