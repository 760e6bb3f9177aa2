/*
 * Typed view references for the cellular settings screen, set once in the constructor, with
 * inflate helpers that create the layout without attaching it to a parent.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_cellular_setting: APN and data tabs above the container
 * both pages are added to, and the save button.
 */
public abstract class CellularSettingBinding extends ViewDataBinding {
    public final RadioButton apnButton;
    public final RadioButton dataButton;
    public final FrameLayout fragmentContainer;
    /**
     * This is a FrameLayout, not a Button, so clicks are taken on the container view itself.
     */
    public final FrameLayout saveButton;
    /**
     * As a RadioGroup, it keeps at most one of its RadioButton children checked.
     */
    public final RadioGroup modeGroup;
    /**
     * A SwipeRefreshLayout keeps showing its spinner after a pull until setRefreshing(false) is
     * called on it.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;

    public CellularSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton apnButton, RadioButton dataButton, FrameLayout fragmentContainer, FrameLayout saveButton, RadioGroup modeGroup, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.apnButton = apnButton;
        this.dataButton = dataButton;
        this.fragmentContainer = fragmentContainer;
        this.saveButton = saveButton;
        this.modeGroup = modeGroup;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public static CellularSettingBinding inflate(LayoutInflater inflater) {
        // Uses BindingScope's default component when the caller gives none.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static CellularSettingBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cellular_setting, null, false, component);
    }
}
