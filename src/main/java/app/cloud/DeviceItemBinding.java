/*
 * Holds the three images of a client row that the layout exposes as fields: type icon, brand icon
 * and the arrow to the client's info page. Each row is inflated on its own through the static
 * methods and starts with no parent.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_client, one client in the client list; its adapters look the views up
 * by id.
 */
public abstract class DeviceItemBinding extends ViewDataBinding {
    public final AppCompatImageView typeIcon;
    public final AppCompatImageView brandIcon;
    /** The row's arrow, opening the client's name, type and brand page. */
    public final AppCompatImageView clientInfoEntry;

    /**
     * Protected, so only a subclass or code in the same package builds it.
     */
    protected DeviceItemBinding(Object component, View root, int localFieldCount, AppCompatImageView typeIcon, AppCompatImageView brandIcon, AppCompatImageView clientInfoEntry) {
        super(component, root, localFieldCount);
        this.typeIcon = typeIcon;
        this.brandIcon = brandIcon;
        this.clientInfoEntry = clientInfoEntry;
    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * With a null parent, the root's own layout_width and layout_height are not turned into layout
     * params until a parent adds it.
     */
    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (DeviceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_client, null, false, component);
    }
}
