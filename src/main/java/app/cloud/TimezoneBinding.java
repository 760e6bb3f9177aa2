/*
 * Gives the time zone screen typed access to its clock text and two included row layouts, each row
 * being a binding with its own views. A subclass built by data binding supplies the fields.
 * Screens get an instance through inflate and then attach getRoot() to their hierarchy.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_timezone: the device clock, the time zone row and the automatic-
 * upgrade row.
 */
public abstract class TimezoneBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * This is a nested binding: reach the row's own views through it, not through this class.
     */
    @NonNull
    public final ItemInfoValueClickBinding layoutTimezone;

    @NonNull
    public final ItemInfoCheckedBinding layoutFirmwareUpgrade;

    protected TimezoneBinding(Object component, View root, int localFieldCount, AppCompatTextView tvTime, ItemInfoValueClickBinding layoutTimezone, ItemInfoCheckedBinding layoutFirmwareUpgrade) {
        super(component, root, localFieldCount);
        this.tvTime = tvTime;
        this.layoutTimezone = layoutTimezone;
        this.layoutFirmwareUpgrade = layoutFirmwareUpgrade;
    }

    @NonNull
    public static TimezoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form, using BindingScope's default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the binding produced for this layout is not a
     * TimezoneBinding.
     */
    @NonNull
    public static TimezoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (TimezoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_timezone, null, false, component);
    }
}
