/*
 * Holds the views of the common list screen, which a subclass passes in. The screen gets an
 * instance from inflate and then works on these fields directly, because the class declares no
 * variables.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_common_list: a header the screen fills, the list (in a pull-to-
 * refresh layout), its empty state and a link under the list.
 */
public abstract class ListActivityBinding extends ViewDataBinding {
    public final LinearLayout headerContainer;
    public final RecyclerView recyclerView;
    /**
     * The empty state is an included layout, so it is held as a whole binding rather than a view,
     * and its views are reached through it.
     */
    public final SettingBinding emptyState;
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatTextView bottomBar;

    public ListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerContainer, RecyclerView recyclerView, SettingBinding emptyState, SwipeRefreshLayout refreshLayout, AppCompatTextView bottomBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.refreshLayout = refreshLayout;
        this.bottomBar = bottomBar;
    }

    public static ListActivityBinding inflate(LayoutInflater inflater) {
        // Delegates using the component that BindingScope gives by default.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ListActivityBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_common_list, null, false, component);
    }
}
