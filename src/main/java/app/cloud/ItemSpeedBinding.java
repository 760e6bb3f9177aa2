/*
 * Holds the tile's icon, its status text and four speed text views, and gives an inflate shortcut.
 * The class is abstract, so inflate returns whatever concrete binding the mapper builds for
 * R.layout.item_quick_internet_speed. The constructor passes the component, root and field count
 * up to ViewDataBinding and keeps the given views.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_quick_internet_speed: the quick panel's internet tile, with its status
 * and the upload and download speeds, each a value and its unit.
 */
public abstract class ItemSpeedBinding extends ViewDataBinding {
    public final AppCompatImageView quickIcon;
    public final AppCompatTextView quickStatus;
    public final AppCompatTextView txSpeedValue;
    public final AppCompatTextView txSpeedUnit;
    public final AppCompatTextView rxSpeedValue;
    public final AppCompatTextView rxSpeedUnit;

    public ItemSpeedBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView quickIcon, AppCompatTextView quickStatus, AppCompatTextView txSpeedValue, AppCompatTextView txSpeedUnit, AppCompatTextView rxSpeedValue, AppCompatTextView rxSpeedUnit) {
        super(bindingComponent, root, localFieldCount);
        this.quickIcon = quickIcon;
        this.quickStatus = quickStatus;
        this.txSpeedValue = txSpeedValue;
        this.txSpeedUnit = txSpeedUnit;
        this.rxSpeedValue = rxSpeedValue;
        this.rxSpeedUnit = rxSpeedUnit;
    }

    public static ItemSpeedBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false for attaching, so the returned root is detached and the
        // caller must add it; the cast fails if the layout maps to another binding class.
        return (ItemSpeedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_quick_internet_speed, null, false, BindingScope.getDefaultComponent());
    }
}
