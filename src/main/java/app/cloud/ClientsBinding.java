/*
 * Gives typed access to the views of the clients screen layout and inflates that layout through
 * data binding. The static inflate overloads build the binding, and
 * ViewDataBinding.inflateInternal creates the layout and a concrete subclass, which calls the
 * constructor with the views it found.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_clients: online and blocked tabs, the container both
 * client lists are added to, and the help link.
 */
public abstract class ClientsBinding extends ViewDataBinding {
    public final RadioButton rbBlocked;
    public final RadioButton rbOnline;
    public final RadioGroup modeGroup;
    public final FrameLayout fragmentContainer;
    public final FrameLayout tabBar;
    public final AppCompatTextView helpButton;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Every view field is final and set only here, so a binding keeps the same views for its whole
     * life; _localFieldCount goes unchanged to ViewDataBinding.
     */
    public ClientsBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton rbBlocked, RadioButton rbOnline, RadioGroup modeGroup, FrameLayout fragmentContainer, FrameLayout tabBar, AppCompatTextView helpButton, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbBlocked = rbBlocked;
        this.rbOnline = rbOnline;
        this.modeGroup = modeGroup;
        this.fragmentContainer = fragmentContainer;
        this.tabBar = tabBar;
        this.helpButton = helpButton;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Takes the component from BindingScope.getDefaultComponent, so callers with no component of
     * their own all share that one.
     */
    public static ClientsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * Both overloads end here, and the component passes to inflateInternal unchanged.
     */
    public static ClientsBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_clients, null, false, component);
    }
}
