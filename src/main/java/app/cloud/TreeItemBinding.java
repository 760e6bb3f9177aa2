/*
 * Inflates or wraps one tree node view and checks that its icon and title are present; if one is
 * missing it fails at once, naming the missing id. inflate always goes through bind, so both entry
 * points apply the same checks.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonia.cloudapp.R;

/**
 * View binding of R.layout.tree_item: one node of the demo tree, an icon above its title.
 */
public final class TreeItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    private TreeItemBinding(LinearLayout rootLayout, ImageView icon, TextView title) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static TreeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach set to false so that its layout params apply to the root;
        // attaching is done below, and only when asked for. attachToParent set to true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.tree_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TreeItemBinding bind(@NonNull View view) {
        // id holds the last id looked up, so the exception names whichever view was missing:
        // R.id.icon when the icon is absent, otherwise R.id.title.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                // The root itself is cast, so a root that is not a LinearLayout throws
                // ClassCastException.
                return new TreeItemBinding((LinearLayout) view, icon, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
