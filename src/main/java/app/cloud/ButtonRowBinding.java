/*
 * Abstract binding of a titled toggle row. Its two abstract setters take the title and a checked
 * state that may be null, for the concrete subclass to show.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_mode_switch: a title and a toggle. The including screen sets the title
 * and the checked state and listens on the toggle itself.
 */
public abstract class ButtonRowBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final SwitchCompat toggle;

    /**
     * Writing these public fields directly calls no setter, so no rebind is requested.
     */
    public String title;
    public Boolean checked;

    public ButtonRowBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, SwitchCompat toggle) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.toggle = toggle;
    }

    public abstract void setTitle(String title);

    public abstract void setChecked(Boolean checked);
}
