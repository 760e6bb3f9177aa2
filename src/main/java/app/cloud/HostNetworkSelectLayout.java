package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.layout_host_network_select: one band of the host network page, its title with
 * the icon that folds the list, the band's switch and the list of networks found.
 */
public abstract class HostNetworkSelectLayout extends ViewDataBinding {
    public final AppCompatTextView title;
    public final AppCompatImageView icon;
    public final SwitchCompat switchButton;
    public final RecyclerView list;

    public HostNetworkSelectLayout(Object bindingComponent, View root, int localFieldCount, AppCompatTextView title, AppCompatImageView icon, SwitchCompat switchButton, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.icon = icon;
        this.switchButton = switchButton;
        this.list = list;
    }
}
