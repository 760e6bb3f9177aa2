package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.VpnClientConfigWrapper;
import com.alvonia.cloudapp.R$layout;

/**
 * Binding for a layout with three input rows, three switch rows and five panels. Every view field
 * is set once in the constructor and never reassigned.
 */
public abstract class VpnClientConfigBinding extends ViewDataBinding {

    /**
     * config and viewModel are not final and start unset. They are filled after inflation, so code
     * that reads them must allow null.
     */
    public VpnClientConfigWrapper config;

    public VpnConfigViewModel viewModel;

    public final AppCompatTextView headerText;

    public final TitleBarBinding toolbar;

    public final InputItemBinding firstInput;

    public final InputItemBinding secondInput;

    public final InputItemBinding thirdInput;

    public final ContentContainer contentContainer;

    public final LinearLayout panelOne;

    public final OptionItemBinding optionItem;

    public final SelectItemBinding selectItem;

    public final LinearLayout panelTwo;

    public final LinearLayout panelThree;

    public final LinearLayout panelFour;

    public final ToggleItemBinding toggleItem;

    public final LinearLayout panelFive;

    public final ConstraintLayout contentLayout;

    public final ActionItemBinding actionItem;

    public final SwitchItemBinding firstSwitch;

    public final SwitchItemBinding secondSwitch;

    public final SwitchItemBinding thirdSwitch;

    /**
     * Arguments are stored in the order given, and i10 and obj pass straight to ViewDataBinding.
     */
    public VpnClientConfigBinding(Object obj, View view, int i10, AppCompatTextView appCompatTextView, TitleBarBinding titleBarBinding, InputItemBinding inputItemBinding, InputItemBinding inputItemBinding2, InputItemBinding inputItemBinding3, ContentContainer contentContainer, LinearLayout linearLayout, OptionItemBinding optionItemBinding, SelectItemBinding selectItemBinding, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, ToggleItemBinding toggleItemBinding, LinearLayout linearLayout5, ConstraintLayout constraintLayout, ActionItemBinding actionItemBinding, SwitchItemBinding switchItemBinding, SwitchItemBinding switchItemBinding2, SwitchItemBinding switchItemBinding3) {
        super(obj, view, i10);
        this.headerText = appCompatTextView;
        this.toolbar = titleBarBinding;
        this.firstInput = inputItemBinding;
        this.secondInput = inputItemBinding2;
        this.thirdInput = inputItemBinding3;
        this.contentContainer = contentContainer;
        this.panelOne = linearLayout;
        this.optionItem = optionItemBinding;
        this.selectItem = selectItemBinding;
        this.panelTwo = linearLayout2;
        this.panelThree = linearLayout3;
        this.panelFour = linearLayout4;
        this.toggleItem = toggleItemBinding;
        this.panelFive = linearLayout5;
        this.contentLayout = constraintLayout;
        this.actionItem = actionItemBinding;
        this.firstSwitch = switchItemBinding;
        this.secondSwitch = switchItemBinding2;
        this.thirdSwitch = switchItemBinding3;
    }

    public static VpnClientConfigBinding inflateLayout(LayoutInflater layoutInflater) {
        // Uses the scope's default binding component.
        return inflateLayoutWith(layoutInflater, BindingScope.getDefaultComponent());
    }

    public static VpnClientConfigBinding inflateLayoutWith(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return (VpnClientConfigBinding) ViewDataBinding.inflateInternal(layoutInflater, R$layout.Q0, null, false, obj);
    }
}
