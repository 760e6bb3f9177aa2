/*
 * A view binding, not a data binding, so nothing is observed or rebound. inflate makes the layout
 * and bind looks up its button by id.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of R.layout.create_profile_header, the head of the new-profile and add-clients
 * screens: the button that goes on with the profile or adds the ticked clients.
 */
public final class CreateProfileHeaderBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final AppCompatTextView confirmButton;

    public CreateProfileHeaderBinding(FrameLayout rootView, AppCompatTextView confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent and not attached; the list screen adds the root to its header.
     */
    public static CreateProfileHeaderBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.create_profile_header, null, false));
    }

    /**
     * The root must be a FrameLayout or the cast throws ClassCastException. The button is found by
     * R.id.confirm_button under that root, so bind can also wrap a view inflated elsewhere.
     */
    public static CreateProfileHeaderBinding bind(View rootView) {
        return new CreateProfileHeaderBinding((FrameLayout) rootView, rootView.findViewById(R.id.confirm_button));
    }
}
