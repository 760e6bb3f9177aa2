package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.settings.IptvViewContainer;
import com.alvonia.cloudapp.R;

/**
 * Base for the WAN setup layout binding. The included sections are exposed as their own binding
 * types.
 */
public abstract class WanSetupBinding extends ViewDataBinding {

    public final ButtonRowBinding buttonRow;
    public final FrameLayout contentFrame;
    public final SetupSectionBinding firstInclude;
    public final AppCompatTextView footerText;
    public final SetupBandBinding bandSelect;
    public final AppCompatTextView headerText;
    public final IptvViewContainer iptvContainer;
    public final SetupEntryBinding fourthInclude;
    public final SetupEntryBinding fifthInclude;
    public final LinearLayout listLayout;
    public final SetupModeBinding secondInclude;
    public final SetupPortBinding thirdInclude;


    /**
     * Parameters come in layout slot order, which differs from the field declaration order, so
     * callers must pass arguments by position as listed here.
     */
    public WanSetupBinding(Object component, View view, int localFieldCount, ButtonRowBinding buttonRow, AppCompatTextView headerText, SetupSectionBinding firstInclude, FrameLayout contentFrame, IptvViewContainer iptvContainer, SetupModeBinding secondInclude, SetupPortBinding thirdInclude, LinearLayout listLayout, SetupEntryBinding fourthInclude, SetupEntryBinding fifthInclude, AppCompatTextView footerText, SetupBandBinding bandSelect) {
        super(component, view, localFieldCount);
        this.buttonRow = buttonRow;
        this.headerText = headerText;
        this.firstInclude = firstInclude;
        this.contentFrame = contentFrame;
        this.iptvContainer = iptvContainer;
        this.secondInclude = secondInclude;
        this.thirdInclude = thirdInclude;
        this.listLayout = listLayout;
        this.fourthInclude = fourthInclude;
        this.fifthInclude = fifthInclude;
        this.footerText = footerText;
        this.bandSelect = bandSelect;
    }

    public static WanSetupBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component from BindingScope.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static WanSetupBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy. The cast holds only while layout S1 produces this binding type.
        return (WanSetupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.S1, null, false, component);
    }
}
