/*
 * Abstract binding for the icon_list layout that keeps four views and gets its concrete instance
 * through the data binding mapper.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class IconListBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final AppCompatImageView leadingIcon;
    public final AppCompatTextView labelText;
    public final AppCompatImageView trailingIcon;

    /**
     * The arguments are stored under new names: multipleselection becomes leadingIcon,
     * singleselection becomes trailingIcon, seletestring becomes labelText and menulayout becomes
     * container.
     */
    public IconListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView multipleselection, AppCompatImageView singleselection, AppCompatTextView seletestring, LinearLayout menulayout) {
        super(bindingComponent, root, localFieldCount);
        this.leadingIcon = multipleselection;
        this.trailingIcon = singleselection;
        this.labelText = seletestring;
        this.container = menulayout;
    }

    /**
     * Uses BindingScope.getDefaultComponent() when the caller has no component.
     */
    public static IconListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static IconListBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching. The cast fails unless the mapper returns
        // an IconListBinding for icon_list.
        return (IconListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.icon_list, null, false, component);
    }
}
