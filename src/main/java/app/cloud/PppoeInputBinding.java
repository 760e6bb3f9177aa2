/*
 * Abstract binding for the PPPoE form, whose three rows are included layouts. The generated
 * subclass passes their nested bindings to the protected constructor, and pages reach each row's
 * views through them.
 */
package app.cloud;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.input_pppoe: the PPPoE account rows and the second-WAN choice, each an
 * included row.
 */
public abstract class PppoeInputBinding extends ViewDataBinding {
    @NonNull
    public final CredentialsBinding inputUsername;

    /**
     * The password row uses ItemInputPasswordBinding, not the CredentialsBinding of the user name
     * row.
     */
    @NonNull
    public final ItemInputPasswordBinding inputPassword;

    @NonNull
    public final StatusBinding selectSecondWan;

    protected PppoeInputBinding(Object component, View root, int localFieldCount, CredentialsBinding inputUsername, ItemInputPasswordBinding inputPassword, StatusBinding selectSecondWan) {
        super(component, root, localFieldCount);
        this.inputUsername = inputUsername;
        this.inputPassword = inputPassword;
        this.selectSecondWan = selectSecondWan;
    }
}
