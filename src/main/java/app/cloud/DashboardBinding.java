/*
 * Holds the SwipeRefreshLayout of the main screen and inflates the layout through the data binding
 * runtime, with the one-argument form using BindingScope's default component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_main_new: the pull-to-refresh frame around the container
 * (R.id.fragmentContainer) the router and switch lists are shown in.
 */
public abstract class DashboardBinding extends ViewDataBinding {
    /**
     * The only field; the fragment container inside it has none here, so code finds it by its id.
     */
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Set once here and final.
     */
    public DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
    }

    public static DashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static DashboardBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main_new, null, false, component);
    }
}
