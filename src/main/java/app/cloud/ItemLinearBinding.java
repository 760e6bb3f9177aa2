/*
 * Holds the image and the name view of a device type tile and inflates R.layout.item_device_type
 * through data binding. The concrete subclass comes from the layout's binding class, which
 * inflateInternal chooses.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_device_type: a device type's image and name in the type grid.
 */
public abstract class ItemLinearBinding extends ViewDataBinding {
    public final AppCompatImageView typeImage;
    public final AppCompatTextView typeName;

    public ItemLinearBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView typeImage, AppCompatTextView typeName) {
        super(bindingComponent, root, localFieldCount);
        this.typeImage = typeImage;
        this.typeName = typeName;
    }

    public static ItemLinearBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and is not attached. It uses BindingScope's default
        // component, and the cast holds only if the layout's generated binding class extends this
        // one.
        return (ItemLinearBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_device_type, null, false, BindingScope.getDefaultComponent());
    }
}
