package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

import org.jetbrains.annotations.NotNull;

/**
 * Binding for R.layout.item_device_manager, holding the icon, label, action icon and value views.
 */
public abstract class ItemStatusBinding extends ViewDataBinding {

    @NotNull
    public final AppCompatImageView actionIcon;
    @NotNull
    public final AppCompatImageView iconView;
    @NotNull
    public final AppCompatTextView labelText;
    @NotNull
    public final AppCompatTextView valueText;

    public ItemStatusBinding(Object data, View root, int localFieldCount, AppCompatImageView iconView, AppCompatTextView labelText, AppCompatImageView actionIcon, AppCompatTextView valueText) {
        super(data, root, localFieldCount);
        this.iconView = iconView;
        this.labelText = labelText;
        this.actionIcon = actionIcon;
        this.valueText = valueText;
    }

    @NotNull
    public static ItemStatusBinding inflate(@NotNull LayoutInflater inflater) {
        return ItemStatusBinding.inflateWithComponent(inflater, BindingScope.getDefaultComponent());
    }

    @NotNull
    public static ItemStatusBinding inflateWithComponent(@NotNull LayoutInflater inflater, Object dataBindingComponent) {
        // Passes no parent and does not attach, so the caller must add the root view itself. The
        // cast holds only while item_device_manager produces this binding type.
        return (ItemStatusBinding) inflateInternal(inflater, R.layout.item_device_manager, null, false, dataBindingComponent);
    }
}
