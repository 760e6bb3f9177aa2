/*
 * Gives typed access to four row views and offers two inflate entry points. The shorter one
 * supplies BindingScope's default component, and both end in ViewDataBinding.inflateInternal,
 * which builds the concrete subclass for the layout.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Abstract binding base exposing the day list, divider, switch and time of the schedule item layout
 * (R.layout.item_wifi_schedule).
 */
public abstract class ScheduleItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView daysList;
    @NonNull
    public final View divider;
    @NonNull
    public final SwitchCompat enableSwitch;
    @NonNull
    public final AppCompatTextView timeText;

    /**
     * Views are stored as passed; the int goes to ViewDataBinding as its count of observed local
     * fields.
     */
    public ScheduleItemBinding(Object obj, View view, int i, RecyclerView daysList, View divider, SwitchCompat enableSwitch, AppCompatTextView timeText) {
        super(obj, view, i);
        this.daysList = daysList;
        this.divider = divider;
        this.enableSwitch = enableSwitch;
        this.timeText = timeText;
    }

    @NonNull
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return inflate(inflater, parent, attach, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach, @Nullable Object component) {
        // The result is cast to ScheduleItemBinding, so the layout must map to a subclass of it.
        // parent supplies layout params and receives the view when attach is true.
        return (ScheduleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_wifi_schedule, parent, attach, component);
    }
}
