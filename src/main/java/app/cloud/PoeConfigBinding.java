/*
 * Abstract binding for the PoE page. The top holds the port grid with its select-all and clear
 * links and the power bar. The rows below are included layouts whose own bindings hold each
 * setting's views. The generated subclass supplies all views through the constructor, and the
 * inflate overloads differ only in the binding component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.switches.PortGridView;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_poe_config: the switch ports to pick, the power in use, and
 * the PoE settings of the picked ports (enable, priority, power mode and limit, delay).
 */
public abstract class PoeConfigBinding extends ViewDataBinding {
    public final AppCompatTextView titlePortInfo;
    public final PortGridView portGrid;
    public final LinearLayout selectionBar;
    public final AppCompatTextView textSelected;
    public final AppCompatTextView linkSelectAll;
    public final AppCompatTextView linkClearSelect;
    public final AppCompatTextView powerText;
    /**
     * This binding has no variables, so the bar's max and progress are set directly on the view.
     */
    public final ProgressBar powerProgress;
    /**
     * The setting rows are nested bindings: enabledRow is a SwitchRowBinding, priorityRow, modeRow
     * and limitRow share StatusBinding, and delayRow uses CredentialsBinding, so each row's inner
     * views are reached through these.
     */
    public final SwitchRowBinding enabledRow;
    public final StatusBinding priorityRow;
    public final StatusBinding modeRow;
    public final StatusBinding limitRow;
    public final CredentialsBinding delayRow;
    /**
     * portInfoRow is a ContentContainer view, not a nested binding like the rows above it.
     */
    public final ContentContainer portInfoRow;

    public PoeConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titlePortInfo, PortGridView portGrid, LinearLayout selectionBar, AppCompatTextView textSelected, AppCompatTextView linkSelectAll, AppCompatTextView linkClearSelect, AppCompatTextView powerText, ProgressBar powerProgress, SwitchRowBinding enabledRow, StatusBinding priorityRow, StatusBinding modeRow, StatusBinding limitRow, CredentialsBinding delayRow, ContentContainer portInfoRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titlePortInfo = titlePortInfo;
        this.portGrid = portGrid;
        this.selectionBar = selectionBar;
        this.textSelected = textSelected;
        this.linkSelectAll = linkSelectAll;
        this.linkClearSelect = linkClearSelect;
        this.powerText = powerText;
        this.powerProgress = powerProgress;
        this.enabledRow = enabledRow;
        this.priorityRow = priorityRow;
        this.modeRow = modeRow;
        this.limitRow = limitRow;
        this.delayRow = delayRow;
        this.portInfoRow = portInfoRow;
    }

    public static PoeConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static PoeConfigBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_poe_config, null, false, component);
    }
}
