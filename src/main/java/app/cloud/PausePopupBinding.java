/*
 * Abstract binding holding the popup's five text views B to F. PopupBlockTimeBinding, the concrete
 * class, fills them from entries 1 to 5 of its mapped views and keeps the root LinearLayout
 * itself.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.popup_block_time: the menu that pauses a profile's internet for 10, 30 or
 * 60 minutes or until resumed, or resumes it.
 */
public abstract class PausePopupBinding extends ViewDataBinding {
    public final AppCompatTextView B;
    public final AppCompatTextView C;
    public final AppCompatTextView D;
    public final AppCompatTextView E;
    public final AppCompatTextView F;

    public PausePopupBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView B, AppCompatTextView C, AppCompatTextView D, AppCompatTextView E, AppCompatTextView F) {
        super(bindingComponent, root, localFieldCount);
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
    }

    public static PausePopupBinding inflate(LayoutInflater inflater) {
        // No parent and not attached: the caller adds getRoot() to the popup, and the cast relies
        // on the layout yielding this type.
        return (PausePopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_block_time, null, false, BindingScope.getDefaultComponent());
    }
}
