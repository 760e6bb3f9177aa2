/*
 * Plain view binding, not data binding. bind looks up the grid and the button by id in an inflated
 * port_speed root and wraps them, and inflate does both steps.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of R.layout.port_speed, the port speed sheet: the grid of ports and the button that
 * closes it.
 */
public final class PortSpeedBinding implements ViewBinding {

    public final View rootView;
    public final RecyclerView recyclerView;
    public final AppCompatButton actionButton;

    public PortSpeedBinding(View rootView, RecyclerView recyclerView, AppCompatButton actionButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PortSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against a container; the
        // caller places the view.
        return bind(inflater.inflate(R.layout.port_speed, null, false));
    }

    @NonNull
    public static PortSpeedBinding bind(@NonNull View rootView) {
        // The casts assume that these ids name a RecyclerView and an AppCompatButton in this
        // layout.
        return new PortSpeedBinding(rootView, (RecyclerView) rootView.findViewById(R.id.recycler_view),
                (AppCompatButton) rootView.findViewById(R.id.action_button));
    }
}
