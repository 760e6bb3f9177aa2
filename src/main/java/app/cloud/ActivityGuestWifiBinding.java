/*
 * Declares the guest Wi-Fi screen's views and bound variables, for a layout-specific subclass to
 * fill in. The constructor stores the divider, the save button, the included access-filter row,
 * the hint text and icon, three included wireless item rows, the scroll view and the title bar.
 * The variables start null and stay so until something sets them. The inflate methods build the
 * binding from activity_guest_wifi without a parent.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.WifiConfig;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_guest_wifi: the guest network rows for each band, the access
 * filter row, a hint and the save button, under a see-through title bar. wifiConfig and
 * the three flags are the bound variables.
 */
public abstract class ActivityGuestWifiBinding extends ViewDataBinding {
    public final View divider;
    public final AppCompatTextView btnSave;
    public final SwitchRowBinding layoutAccessFilter;
    public final AppCompatTextView tvHint;
    public final AppCompatImageView ivHint;
    public final WirelessItemBinding layoutWlan22;
    public final WirelessItemBinding layoutWlan12;
    public final WirelessItemBinding layoutWlan02;
    public final ScrollView scrollView;
    public final TitleBarBinding3 layoutTitleBar;
    /**
     * Boxed, so each of these flags is null until set; code reading them must handle null.
     */
    public Boolean isEnable;
    public Boolean isShowAdvanced;
    public Boolean isShowHint;
    // Not public: the page sets it inside apply {}, where a public field would shadow the page's own config.
    protected WifiConfig wifiConfig;

    /**
     * Every view field is final and set only here; the included row and title bar bindings are
     * passed in already built.
     */
    public ActivityGuestWifiBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, AppCompatTextView btnSave, SwitchRowBinding layoutAccessFilter, AppCompatTextView tvHint, AppCompatImageView ivHint, WirelessItemBinding layoutWlan22, WirelessItemBinding layoutWlan12, WirelessItemBinding layoutWlan02, ScrollView scrollView, TitleBarBinding3 layoutTitleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.btnSave = btnSave;
        this.layoutAccessFilter = layoutAccessFilter;
        this.tvHint = tvHint;
        this.ivHint = ivHint;
        this.layoutWlan22 = layoutWlan22;
        this.layoutWlan12 = layoutWlan12;
        this.layoutWlan02 = layoutWlan02;
        this.scrollView = scrollView;
        this.layoutTitleBar = layoutTitleBar;
    }

    public static ActivityGuestWifiBinding inflate(LayoutInflater inflater) {
        // Uses BindingScope's default component when the caller supplies none.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityGuestWifiBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_guest_wifi, null, false, component);
    }
}
