/*
 * Typed view references for the cellular detail screen, filled once in the constructor, with
 * factory methods that inflate the layout unattached and return it as this type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_cellular_detail: status and statistics tabs above the
 * container (R.id.j3) both pages are added to, and the action button.
 */
public abstract class CellularDetailBinding extends ViewDataBinding {
    /**
     * As a RadioGroup, it keeps at most one of its RadioButton children checked at a time.
     */
    public final RadioGroup tabGroup;
    public final RadioButton firstTab;
    public final RadioButton secondTab;
    public final AppCompatButton actionButton;

    public CellularDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup tabGroup, RadioButton firstTab, RadioButton secondTab, AppCompatButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabGroup = tabGroup;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.actionButton = actionButton;
    }

    public static CellularDetailBinding inflate(LayoutInflater inflater) {
        // Uses the component from BindingScope, so callers that pass none still get the shared
        // default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static CellularDetailBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cellular_detail, null, false, component);
    }
}
