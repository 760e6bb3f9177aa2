package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.switches.PortGridView;
import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R$layout;

/**
 * Binds the port settings layout: header, port columns and grid, switch row, footer and save
 * button.
 */
public abstract class PortLayoutBinding extends ViewDataBinding {
    public final AppCompatTextView footerLabel;
    public final AppCompatTextView footerValue;
    public final CredentialsBinding headerContainer;
    public final AppCompatTextView headerValue;
    public final AppCompatTextView headsetHeadline;
    public final LinearLayout portCardContainer;
    public final AutoFixLayout portColumn1;
    public final AutoFixLayout portColumn2;
    public final PortGridView portGridView;
    public final SwitchRowBinding portSwitch;
    public final ContentContainer saveButton;

    /**
     * Argument order differs from field order: headerContainer comes first, then headsetHeadline
     * and headerValue, and saveButton comes last.
     */
    public PortLayoutBinding(Object obj, View view, int i, CredentialsBinding credentialsBinding, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, LinearLayout linearLayout, AutoFixLayout autoFixLayout, AutoFixLayout autoFixLayout2, PortGridView portGridView, SwitchRowBinding switchRowBinding, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, ContentContainer contentContainer) {
        super(obj, view, i);
        this.headerContainer = credentialsBinding;
        this.headsetHeadline = appCompatTextView;
        this.headerValue = appCompatTextView2;
        this.portCardContainer = linearLayout;
        this.portColumn1 = autoFixLayout;
        this.portColumn2 = autoFixLayout2;
        this.portGridView = portGridView;
        this.portSwitch = switchRowBinding;
        this.footerLabel = appCompatTextView3;
        this.footerValue = appCompatTextView4;
        this.saveButton = contentContainer;
    }

    /**
     * Uses the default binding component.
     */
    public static PortLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, BindingScope.getDefaultComponent());
    }

    /**
     * Inflated with no parent and not attached, so the caller must add the root view to a
     * hierarchy.
     */
    public static PortLayoutBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (PortLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R$layout.o2, null, false, obj);
    }
}
