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
 * Abstract binding base exposing the list, divider, toggle and title of the schedule item layout.
 */
public abstract class ScheduleItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final View divider;
    @NonNull
    public final SwitchCompat toggle;
    @NonNull
    public final AppCompatTextView titleText;

    public ScheduleItemBinding(Object obj, View view, int i, RecyclerView list, View divider, SwitchCompat toggle, AppCompatTextView titleText) {
        super(obj, view, i);
        this.list = list;
        this.divider = divider;
        this.toggle = toggle;
        this.titleText = titleText;
    }

    @NonNull
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, parent, attach, BindingComponents.getDefaultComponent());
    }

    @NonNull
    public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach, @Nullable Object component) {
        // parent supplies the layout parameters. attach true adds the root to parent at once,
        // which RecyclerView item inflation must not do.
        return (ScheduleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.l4, parent, attach, component);
    }
}
