/*
 * Holds typed references to the views of the timed reboot screen, so the screen can read and
 * change them without looking them up. A concrete data binding subclass fills these fields from
 * the inflated layout and implements setEnabled. Callers get an instance through one of the
 * inflate methods, attach getRoot() to their own hierarchy, and pass the switch state to
 * setEnabled.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_timed_reboot: the timed reboot switch and, while it is on,
 * the daily or weekly choice, the weekdays, the reboot time and the save button. enabled
 * is the bound variable.
 */
public abstract class TimedRebootBinding extends ViewDataBinding {
    public final SwitchCompat enableSwitch;
    public final LinearLayout optionsLayout;
    /**
     * dailyOption and weeklyOption are included CardBinding layouts; each is a binding of its own,
     * and its inner views are reached through it.
     */
    public final CardBinding dailyOption;
    public final CardBinding weeklyOption;
    public final RecyclerView weekdayList;
    public final ContentContainer timeOption;
    public final AppCompatButton saveButton;
    /**
     * Holds the enabled variable for the subclass. As a Boolean it can be null as well as true or
     * false.
     */
    protected Boolean mEnabled;

    public TimedRebootBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat enableSwitch, LinearLayout optionsLayout, CardBinding dailyOption, CardBinding weeklyOption, RecyclerView weekdayList, ContentContainer timeOption, AppCompatButton saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enableSwitch = enableSwitch;
        this.optionsLayout = optionsLayout;
        this.dailyOption = dailyOption;
        this.weeklyOption = weeklyOption;
        this.weekdayList = weekdayList;
        this.timeOption = timeOption;
        this.saveButton = saveButton;
    }

    public abstract void setEnabled(Boolean enabled);

    public static TimedRebootBinding inflate(LayoutInflater inflater) {
        // Passes BindingScope's default component on; use the two-argument form to give a
        // different component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static TimedRebootBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_timed_reboot, null, false, component);
    }
}
