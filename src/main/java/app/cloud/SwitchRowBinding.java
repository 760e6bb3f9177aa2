/*
 * Base binding for a row made of a label and a toggle switch. It holds three nullable bindable
 * values whose setters are left to the concrete subclass.
 */
package app.cloud;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * Left null by the constructor and never assigned in this class, so their values depend on the
     * subclass setters.
     */
    public String primaryText;

    public String secondaryText;

    public Boolean enabledState;

    /**
     * variableCount goes to the base class as its local field count.
     */
    public SwitchRowBinding(Object componentLookup,
                            @NonNull View scopeView,
                            int variableCount,
                            @NonNull AppCompatTextView labelView,
                            @NonNull SwitchCompat toggleSwitch) {
        super(componentLookup, scopeView, variableCount);
        this.labelView = labelView;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setPrimaryText(@Nullable String primary);
    public abstract void setSecondaryText(@Nullable String secondary);
    public abstract void setEnabledState(@Nullable Boolean enabled);
}
