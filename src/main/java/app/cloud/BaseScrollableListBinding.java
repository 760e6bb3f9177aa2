/*
 * Abstract data binding for the languages screen. The concrete subclass passes in the list and the
 * scroll view around it, which are kept as final fields for the screen to set up.
 */
package app.cloud;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.activity_languages: the list of languages in a scroll view.
 */
public abstract class BaseScrollableListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;

    public BaseScrollableListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }
}
