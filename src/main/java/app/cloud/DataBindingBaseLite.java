/*
 * Declares the detail screen's views, including the error and loading bindings it includes. It
 * inflates R.layout.activity_more_details through the data binding runtime, with the one-argument
 * form using the default component from BindingScope.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_more_details: the rows of a setting's details, with the
 * loading block and the message block shown when loading fails.
 */
public abstract class DataBindingBaseLite extends ViewDataBinding {
    public final BindingHelper errorBinding;
    public final AutoFixLayout layoutDetail;
    public final ProgressBinding loadingBinding;
    public final ScrollView contentView;

    /**
     * All four views are final and set only here, in the order error, detail, loading, content.
     */
    public DataBindingBaseLite(Object _bindingComponent, View _root, int _localFieldCount, BindingHelper errorBinding, AutoFixLayout layoutDetail, ProgressBinding loadingBinding, ScrollView contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorBinding = errorBinding;
        this.layoutDetail = layoutDetail;
        this.loadingBinding = loadingBinding;
        this.contentView = contentView;
    }

    /**
     * For callers with no custom binding component; the root is returned without a parent.
     */
    public static DataBindingBaseLite inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static DataBindingBaseLite inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_more_details, null, false, component);
    }
}
