/*
 * Holds the file name text and the options button of a VPN backup row. Its inflate shortcut
 * returns the concrete binding the mapper builds for R.layout.layout_vpn_backup_file. The
 * constructor hands the component, root and field count to ViewDataBinding and keeps the two
 * views.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.layout_vpn_backup_file: a saved VPN backup file, its name and the button
 * that opens its options.
 */
public abstract class ItemVpnBackupFileBinding extends ViewDataBinding {
    public final AppCompatTextView fileName;
    public final AppCompatImageView optionsButton;

    public ItemVpnBackupFileBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView fileName, AppCompatImageView optionsButton) {
        super(bindingComponent, root, localFieldCount);
        this.fileName = fileName;
        this.optionsButton = optionsButton;
    }

    public static ItemVpnBackupFileBinding inflate(LayoutInflater inflater) {
        // The root comes back detached, so the caller adds it.
        return (ItemVpnBackupFileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_vpn_backup_file, null, false, BindingScope.getDefaultComponent());
    }
}
