/*
 * Holds the views of the custom IPTV settings layout as final fields: a root LinearLayout, an
 * input LinearLayout, the mode switch row, and three numbered pairs of an IncludedBinding input
 * and a StatusBinding selection. The constructor only stores what a subclass passes after mapping
 * the tree, so the fields never change afterwards.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_iptv_info_custom: the custom IPTV settings, a mode switch and three
 * pairs of an input and a selection.
 */
public abstract class ActivityBindingBase extends ViewDataBinding {
    public final IncludedBinding firstInput;
    public final StatusBinding firstSelection;
    public final IncludedBinding secondInput;
    public final StatusBinding secondSelection;
    public final LinearLayout rootLayout;
    public final LinearLayout inputLayout;
    public final ButtonRowBinding modeSwitch;
    public final IncludedBinding thirdInput;
    public final StatusBinding thirdSelection;

    public ActivityBindingBase(Object bindingComponent, View root, int localFieldCount, IncludedBinding firstInput, StatusBinding firstSelection, IncludedBinding secondInput, StatusBinding secondSelection, LinearLayout rootLayout, LinearLayout inputLayout, ButtonRowBinding modeSwitch, IncludedBinding thirdInput, StatusBinding thirdSelection) {
        // localFieldCount, the number of observable fields the subclass tracks, is forwarded to
        // ViewDataBinding. No views are looked up here.
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.firstSelection = firstSelection;
        this.secondInput = secondInput;
        this.secondSelection = secondSelection;
        this.rootLayout = rootLayout;
        this.inputLayout = inputLayout;
        this.modeSwitch = modeSwitch;
        this.thirdInput = thirdInput;
        this.thirdSelection = thirdSelection;
    }
}
