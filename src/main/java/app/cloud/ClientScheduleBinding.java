/*
 * Typed references to the schedule list and its add button, stored once by the constructor, with
 * inflate helpers that return the layout unattached.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_schedules: a client's schedule rules and the add button.
 */
public abstract class ClientScheduleBinding extends ViewDataBinding {
    /**
     * A RecyclerView shows nothing until a layout manager and adapter are set on it, and this
     * binding sets neither.
     */
    public final RecyclerView recyclerView;
    public final AppCompatButton addButton;

    public ClientScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, AppCompatButton addButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.addButton = addButton;
    }

    public static ClientScheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ClientScheduleBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_schedules, null, false, component);
    }
}
