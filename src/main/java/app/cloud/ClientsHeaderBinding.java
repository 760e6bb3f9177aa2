/*
 * Wraps the list header layout in a plain view binding with no data-binding support. inflate
 * creates the views and hands them to bind, which looks them up, so a header inflated elsewhere
 * can be wrapped through bind alone.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of R.layout.clients_header, the head of the parental-control lists: one button that
 * adds clients or a profile.
 */
public final class ClientsHeaderBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final AppCompatTextView addButton;

    public ClientsHeaderBinding(FrameLayout rootView, AppCompatTextView addButton) {
        this.rootView = rootView;
        this.addButton = addButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent and not attached; the list screen adds the root to its header.
     */
    public static ClientsHeaderBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.clients_header, null, false));
    }

    public static ClientsHeaderBinding bind(View rootView) {
        // The root is cast to FrameLayout, so bind needs a view whose root is one, and the add
        // button is found by its id beneath that root.
        return new ClientsHeaderBinding((FrameLayout) rootView, rootView.findViewById(R.id.add_button));
    }
}
