/*
 * Abstract binding that holds the four views of one quick-panel tile (icon, title, description and
 * status) and inflates the item_quick_cube layout for it. The constructor only stores the views it
 * is given; inflate asks the data-binding runtime for that layout's binding and casts it to this
 * type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_quick_cube: a tile of the quick panel, with its icon, title, a line of
 * description and its status.
 */
public abstract class ItemGeneralBinding extends ViewDataBinding {
    public final AppCompatImageView quickIcon;
    public final AppCompatTextView quickTitle;
    public final AppCompatTextView quickDesc;
    public final AppCompatTextView quickStatus;

    /**
     * A subclass passes in the root, its count of observed fields and the four views it has
     * already located. Each view is kept in a public final field, so callers reach the views
     * directly.
     */
    public ItemGeneralBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView quickIcon, AppCompatTextView quickTitle, AppCompatTextView quickDesc, AppCompatTextView quickStatus) {
        super(bindingComponent, root, localFieldCount);
        this.quickIcon = quickIcon;
        this.quickTitle = quickTitle;
        this.quickDesc = quickDesc;
        this.quickStatus = quickStatus;
    }

    /**
     * Inflates with no parent and without attaching, using the default component from
     * BindingScope. The cast throws ClassCastException if the binding made for this layout is not
     * a subclass of this type.
     */
    public static ItemGeneralBinding inflate(LayoutInflater inflater) {
        return (ItemGeneralBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_quick_cube, null, false, BindingScope.getDefaultComponent());
    }
}
