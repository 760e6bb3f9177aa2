/*
 * Holds the label and speed icon views of one vertical port cell. A concrete binding passes them
 * in from its mapped slots, and this base only stores them.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_port_vertical: an Ethernet port's speed icon above its label.
 */
public abstract class IconTextBindingBase extends ViewDataBinding {
    public final AppCompatTextView labelView;
    public final AppCompatImageView speedIconView;

    public IconTextBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView labelView, AppCompatImageView speedIconView) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.speedIconView = speedIconView;
    }
}
