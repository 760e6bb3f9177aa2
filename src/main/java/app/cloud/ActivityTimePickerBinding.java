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
 * Binding for R.layout.activity_time_picker. It holds start and end labels, an icon, a label and
 * the TimePicker inside a RelativeLayout container.
 */
public abstract class ActivityTimePickerBinding
extends ViewDataBinding {
    public final AppCompatTextView startTextView;
    public final AppCompatTextView endTextView;
    public final RelativeLayout container;
    public final ImageView iconView;
    public final TextView labelView;
    public final TimePicker timePicker;

    public ActivityTimePickerBinding(Object object, View view, int n, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, RelativeLayout relativeLayout, ImageView imageView, TextView textView, TimePicker timePicker) {
        super(object, view, n);
        this.startTextView = appCompatTextView;
        this.endTextView = appCompatTextView2;
        this.container = relativeLayout;
        this.iconView = imageView;
        this.labelView = textView;
        this.timePicker = timePicker;
    }

    public static ActivityTimePickerBinding inflate(LayoutInflater layoutInflater) {
        // Uses the default binding component from BindingScope.
        return ActivityTimePickerBinding.inflate(layoutInflater, BindingScope.getDefaultComponent());
    }

    public static ActivityTimePickerBinding inflate(LayoutInflater layoutInflater, Object object) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy.
        return (ActivityTimePickerBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_time_picker, null, false, object);
    }
}
