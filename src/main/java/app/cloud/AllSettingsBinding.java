/*
 * Gives the all-settings screen its single list container as a typed field, built by inflating the
 * layout. The one-argument inflate uses BindingScope's default binding component, and the
 * two-argument one takes an explicit component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_all_settings: the list the settings rows are added to.
 */
public abstract class AllSettingsBinding extends ViewDataBinding {
    public final LinearLayout allSettingsList;

    public AllSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout allSettingsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allSettingsList = allSettingsList;
    }

    /**
     * Same as the two-argument form, with BindingScope's default component.
     */
    public static AllSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static AllSettingsBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_settings, null, false, component);
    }
}
