/*
 * Wraps an inflated router row as a view binding that holds only the root LinearLayout. It keeps
 * no child views, so callers find the row's icons and texts on the root themselves.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of R.layout.item_device_router, a router row of the device list (icon and status,
 * name and mesh count, MAC and IP); the row's holder looks its views up by id.
 */
public final class ItemDeviceRouterBinding implements ViewBinding {

    /**
     * The only reference the binding keeps is this root; every child must be found from it.
     */
    public final LinearLayout rootView;

    public ItemDeviceRouterBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent and not attached; the adapter sets the row's layout params.
     */
    public static ItemDeviceRouterBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_device_router, null, false));
    }

    public static ItemDeviceRouterBinding bind(View rootView) {
        // The cast throws ClassCastException when the given root is not a LinearLayout. No child
        // lookup or null check happens here.
        return new ItemDeviceRouterBinding((LinearLayout) rootView);
    }
}
