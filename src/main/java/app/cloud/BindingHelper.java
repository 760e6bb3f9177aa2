/*
 * Hand-written view binding. bind looks up the message view once, fails at once when the view is
 * absent, and keeps it together with the root so callers read it from a field.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonia.cloudapp.R;

/**
 * View binding of the message block that list and detail pages include without data binding: a
 * message shown when a page has nothing to list or could not load. Pages reach the block through
 * the id its include carries (R.id.M2).
 */
public final class BindingHelper implements ViewBinding {
    private final View rootView;

    public final AppCompatTextView messageView;

    private BindingHelper(View rootView, AppCompatTextView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BindingHelper bind(View rootView) {
        int id = R.id.message_view;
        // Searches the root's descendants but not the root itself, so a root that is itself the
        // message view is not found.
        AppCompatTextView messageView = ViewBindings.findChildViewById(rootView, id);
        if (messageView == null) {
            // The message carries the full resource name, such as "<package>:id/message_view", so
            // the failure names the absent id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BindingHelper(rootView, messageView);
    }
}
