/*
 * Exposes the views of the brand-picker screen to the code that inflates it. The search field,
 * clear icon, brand list, empty hint and the "not listed" entry are wired there, not here. The
 * class keeps no state beyond these view references.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_device_brand: the brand search field with its clear icon,
 * the brand list, the empty hint and the "brand not listed" entry.
 */
public abstract class DeviceBrandSelectBinding extends ViewDataBinding {
    public final AppCompatEditText inputSearch;
    public final AppCompatImageView clearSearch;
    public final AppCompatTextView undefinedBrand;
    public final AppCompatTextView emptyView;
    public final RecyclerView recyclerView;

    /**
     * Each reference is stored as passed. The runtime finds the views in the inflated layout, so
     * none is created here.
     */
    public DeviceBrandSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText inputSearch, AppCompatImageView clearSearch, AppCompatTextView undefinedBrand, AppCompatTextView emptyView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputSearch = inputSearch;
        this.clearSearch = clearSearch;
        this.undefinedBrand = undefinedBrand;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    public static DeviceBrandSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * No cast is needed here because inflateInternal is generic and takes its return type from
     * this method's declared type.
     */
    public static DeviceBrandSelectBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_brand, null, false, component);
    }
}
