/*
 * Exposes the views of one band's network block, so the join step can switch between the collapsed
 * list and the selected network. It binds no variables: a subclass supplies the views found in the
 * layout, and the constructor stores them.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one band's block on the quick setup's join step (R.layout.layout_network_select): the
 * collapsed list of networks, or the selected network with a button that clears the choice.
 */
public abstract class ViewDataBindingBase2 extends ViewDataBinding {
    public final AppCompatTextView clearButton;
    public final HostNetworkSelectLayout collapsed;
    public final ConstraintLayout selected;
    public final AppCompatTextView selectedText;

    /**
     * The views arrive from the subclass in this fixed order. super keeps the root and the number
     * of local observable fields.
     */
    public ViewDataBindingBase2(Object bindingComponent, View root, int localFieldCount, AppCompatTextView clearButton,
                                HostNetworkSelectLayout collapsed, ConstraintLayout selected, AppCompatTextView selectedText) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
        this.collapsed = collapsed;
        this.selected = selected;
        this.selectedText = selectedText;
    }
}
