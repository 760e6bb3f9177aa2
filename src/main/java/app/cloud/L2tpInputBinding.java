/*
 * Holds the four included row bindings of the L2TP input form: server and username as
 * CredentialsBinding, the password as ItemInputPasswordBinding and the second-WAN choice as
 * StatusBinding. A page reaches each row's views through these fields. The protected constructor
 * hands the component, root and field count to ViewDataBinding and keeps the four bindings.
 */
package app.cloud;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.input_l2tp: the tunnel server and account rows and the second-WAN choice,
 * each an included row.
 */
public abstract class L2tpInputBinding extends ViewDataBinding {
    @NonNull
    public final CredentialsBinding inputServer;

    @NonNull
    public final CredentialsBinding inputUsername;

    @NonNull
    public final ItemInputPasswordBinding inputPassword;

    @NonNull
    public final StatusBinding selectSecondWan;

    protected L2tpInputBinding(Object component, View root, int localFieldCount, CredentialsBinding inputServer, CredentialsBinding inputUsername, ItemInputPasswordBinding inputPassword, StatusBinding selectSecondWan) {
        super(component, root, localFieldCount);
        this.inputServer = inputServer;
        this.inputUsername = inputUsername;
        this.inputPassword = inputPassword;
        this.selectSecondWan = selectSecondWan;
    }
}
