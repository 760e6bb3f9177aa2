/*
 * Holds direct references to the parental control screen's views, so a page fills its parts
 * without looking views up by id. The four nested bindings each own one block of the screen, and
 * refreshLayout wraps them for the pull gesture. The two inflate methods build an instance from
 * the layout.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_parental_control: a profile's summary, its web filter and
 * internet pause blocks, its schedules, under pull-to-refresh.
 */
public abstract class ScreenBaseBinding extends ViewDataBinding {
    public final FilterBarBinding filterBar;
    public final WebFilterBinding webFilterLayout;
    public final SettingsPanelBinding settingsPanel;
    public final FooterBarBinding footerBar;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Each view or nested binding arrives already found in the inflated layout and is stored once.
     * The fields are final, so a binding never points at another view.
     */
    public ScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FilterBarBinding filterBar, WebFilterBinding webFilterLayout, SettingsPanelBinding settingsPanel, FooterBarBinding footerBar, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterBar = filterBar;
        this.webFilterLayout = webFilterLayout;
        this.settingsPanel = settingsPanel;
        this.footerBar = footerBar;
        this.refreshLayout = refreshLayout;
    }

    public static ScreenBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ScreenBaseBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_parental_control, null, false, component);
    }
}
