/*
 * Abstract data binding for the side drawer layout. A concrete subclass passes the views it found
 * to the constructor, which keeps them in public final fields that the drawer code reads directly.
 * Inflation always goes through the two-argument inflate. The one-argument form supplies
 * BindingScope.getDefaultComponent() as the component, and inflateInternal returns the binding the
 * layout maps to.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_drawer_menu: the side menu with the account row, the
 * sign-in banner, the router and switch choice with their counts, and the menu rows.
 */
public abstract class DrawerDialogBinding extends ViewDataBinding {
    public final View statusBarView;
    public final AppCompatImageView closeButton;
    public final LinearLayout accountRow;
    public final AppCompatTextView accountName;
    public final AppCompatTextView loginHint;
    public final ContentContainer accountBanner;
    /**
     * The router and switch choice; routerRadio and switchRadio are its options, and routerCount
     * and switchCount hold the count shown for each.
     */
    public final RadioGroup deviceTypeGroup;
    public final RadioButton routerRadio;
    public final AppCompatTextView routerCount;
    public final RadioButton switchRadio;
    public final AppCompatTextView switchCount;
    public final ContentContainer languageItem;
    public final ContentContainer accessibilityItem;
    public final ContentContainer faqItem;
    public final ContentContainer aboutItem;

    public DrawerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, View statusBarView, AppCompatImageView closeButton, LinearLayout accountRow, AppCompatTextView accountName, AppCompatTextView loginHint, ContentContainer accountBanner, RadioGroup deviceTypeGroup, RadioButton routerRadio, AppCompatTextView routerCount, RadioButton switchRadio, AppCompatTextView switchCount, ContentContainer languageItem, ContentContainer accessibilityItem, ContentContainer faqItem, ContentContainer aboutItem) {
        // _localFieldCount is how many observable fields the subclass watches; ViewDataBinding
        // sizes its table of field listeners from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBarView = statusBarView;
        this.closeButton = closeButton;
        this.accountRow = accountRow;
        this.accountName = accountName;
        this.loginHint = loginHint;
        this.accountBanner = accountBanner;
        this.deviceTypeGroup = deviceTypeGroup;
        this.routerRadio = routerRadio;
        this.routerCount = routerCount;
        this.switchRadio = switchRadio;
        this.switchCount = switchCount;
        this.languageItem = languageItem;
        this.accessibilityItem = accessibilityItem;
        this.faqItem = faqItem;
        this.aboutItem = aboutItem;
    }

    public static DrawerDialogBinding inflate(LayoutInflater inflater) {
        // Callers without a binding component of their own get the default one, so both overloads
        // inflate the same way.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static DrawerDialogBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_drawer_menu, null, false, component);
    }
}
