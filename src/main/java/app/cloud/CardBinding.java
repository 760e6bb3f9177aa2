/*
 * Abstract data binding for a clickable info row. inflate builds R.layout.item_info_click, and the
 * concrete subclass passes in its five views and implements the seven setters. Callers give the
 * texts and flags through those setters. setIcon and setArrowVisible have no matching field in
 * this class.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_info_click: a clickable row with a title, a subtitle, a value and a
 * mark shown while the row is the enabled choice, and a switch shown while showSwitch is set.
 */
public abstract class CardBinding extends ViewDataBinding {
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvSubtitle;
    public final AppCompatTextView tvValue;
    public final AppCompatImageView ivCheck;
    public final SwitchCompat switchView;

    public String title;
    public String subtitle;
    public String value;
    /**
     * These are boxed Booleans, so each flag can be null as well as true or false. Writing a field
     * directly calls no setter.
     */
    public Boolean enabled;
    public Boolean showSwitch;

    public CardBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvTitle, AppCompatTextView tvSubtitle, AppCompatTextView tvValue, AppCompatImageView ivCheck, SwitchCompat switchView) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
        this.ivCheck = ivCheck;
        this.switchView = switchView;
    }

    public static CardBinding inflate(LayoutInflater inflater) {
        // Falls back to the default component, as the other inflate methods of these bindings do.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * inflateInternal is generic, so CardBinding is inferred from the return type and no cast is
     * needed.
     */
    public static CardBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_info_click, null, false, component);
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setValue(String value);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setShowSwitch(Boolean showSwitch);

    /** Shows the row's leading icon (the settings list's rows). */
    public abstract void setIcon(int icon);

    /** Shows or hides the trailing arrow of a row that opens a page. */
    public abstract void setArrowVisible(Boolean arrowVisible);
}
