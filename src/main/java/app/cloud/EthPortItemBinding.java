/*
 * Abstract data binding for one port row. The constructor keeps the label and speed icon found by
 * the concrete subclass in public final fields, taking labelView first.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_port: an Ethernet port's speed icon and label, side by side.
 */
public abstract class EthPortItemBinding extends ViewDataBinding {
    public final AppCompatTextView labelView;
    public final AppCompatImageView speedIconView;

    public EthPortItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView labelView, AppCompatImageView speedIconView) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.speedIconView = speedIconView;
    }
}
