/*
 * Abstract data binding for one brand row. inflate builds the layout with the default component
 * and returns the concrete subclass, whose constructor keeps the logo and name views for the row
 * to fill.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_device_brand: a brand's logo and name in the brand list.
 */
public abstract class BaseViewBinding extends ViewDataBinding {
    public final AppCompatImageView brandImage;
    public final AppCompatTextView brandName;

    public BaseViewBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView brandImage, AppCompatTextView brandName) {
        super(bindingComponent, root, localFieldCount);
        this.brandImage = brandImage;
        this.brandName = brandName;
    }

    /**
     * The parent supplies layout params for the root's XML size attributes. List rows pass
     * attachToParent false, because the RecyclerView attaches them itself.
     */
    public static BaseViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (BaseViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_device_brand, parent, attachToParent, BindingScope.getDefaultComponent());
    }
}
