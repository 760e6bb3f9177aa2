package app.cloud;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.input_static_ip: the static address rows (IP, mask, gateway and two DNS
 * servers), each an included input row.
 */
public abstract class StaticIpInputBinding extends ViewDataBinding {
    @NonNull
    public final CredentialsBinding inputIp;

    @NonNull
    public final CredentialsBinding inputNetmask;

    @NonNull
    public final CredentialsBinding inputGateway;

    @NonNull
    public final CredentialsBinding inputDns1;

    @NonNull
    public final CredentialsBinding inputDns2;

    protected StaticIpInputBinding(Object component, View root, int localFieldCount, CredentialsBinding inputIp, CredentialsBinding inputNetmask, CredentialsBinding inputGateway, CredentialsBinding inputDns1, CredentialsBinding inputDns2) {
        super(component, root, localFieldCount);
        this.inputIp = inputIp;
        this.inputNetmask = inputNetmask;
        this.inputGateway = inputGateway;
        this.inputDns1 = inputDns1;
        this.inputDns2 = inputDns2;
    }
}
