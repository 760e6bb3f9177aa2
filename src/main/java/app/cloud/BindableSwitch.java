/*
 * Abstract binding of a titled switch row. Its two abstract setters take the title and the checked
 * state, which is a Boolean that may be null.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_mode_switch_new: a title and a switch. The including screen sets the
 * title and the checked state and listens on the switch itself.
 */
public abstract class BindableSwitch extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final SwitchCompat switchButton;

    /**
     * Assigning these fields directly goes through no setter, so the views are not asked to
     * rebind.
     */
    public String title;
    public Boolean checked;

    public BindableSwitch(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, SwitchCompat switchButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.switchButton = switchButton;
    }

    public abstract void setTitle(String title);

    public abstract void setChecked(Boolean checked);
}
