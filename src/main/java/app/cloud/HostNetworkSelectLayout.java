/*
 * Holds the four views of a band's network-select block, which the including binding passes in
 * slot order.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.layout_host_network_select, the block that NetworkSelectBinding includes:
 * a band's title, its expand arrow, the switch that starts a scan and the list of networks found.
 */
public abstract class HostNetworkSelectLayout extends ViewDataBinding {
    public final AppCompatTextView title;
    public final AppCompatImageView arrow;
    /**
     * Named switchButton because switch is a reserved word in Java and cannot name a field.
     */
    public final SwitchCompat switchButton;
    public final RecyclerView list;

    /**
     * This base only stores the views; nothing here reads or changes them.
     */
    public HostNetworkSelectLayout(Object bindingComponent, View root, int localFieldCount, AppCompatTextView title,
                                   AppCompatImageView arrow, SwitchCompat switchButton, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.arrow = arrow;
        this.switchButton = switchButton;
        this.list = list;
    }

    /** The scan switch, which Kotlin callers read as `switch`. */
    public SwitchCompat getSwitch() {
        return switchButton;
    }
}
