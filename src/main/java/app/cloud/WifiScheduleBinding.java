/*
 * Gives the schedule list page typed handles on its RecyclerView and add button. inflate builds
 * R.layout.activity_wifi_schedule_list through ViewDataBinding and casts it to this type. The
 * fields are set once in the constructor.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_wifi_schedule_list: the schedule list and its add button.
 */
public abstract class WifiScheduleBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvSchedule;

    @NonNull
    public final AppCompatButton btnAdd;

    protected WifiScheduleBinding(Object component, View root, int localFieldCount, RecyclerView rvSchedule, AppCompatButton btnAdd) {
        super(component, root, localFieldCount);
        this.rvSchedule = rvSchedule;
        this.btnAdd = btnAdd;
    }

    @NonNull
    public static WifiScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no component given, BindingScope's default is passed to the overload below, so both
        // paths inflate the same layout and return the same type.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static WifiScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (WifiScheduleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wifi_schedule_list, null, false, component);
    }
}
