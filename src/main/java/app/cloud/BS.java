/*
 * Holds the single text view of a message layout as a typed field. It has no inflate method of its
 * own, so instances come only from its constructor.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_network_tip: a centred message shown in place of an empty list.
 * The including screen sets the text.
 */
public abstract class BS extends ViewDataBinding {
    public final AppCompatTextView headerText;

    public BS(Object bindingComponent, View root, int localFieldCount, AppCompatTextView headerText) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
    }
}
