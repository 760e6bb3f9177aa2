package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.layout_host_network: the host network page, the networks joined on each band
 * and a section per band to pick them.
 */
public abstract class HostNetworkBinding extends ViewDataBinding {
    public final AppCompatTextView ssid5gText;
    public final AppCompatTextView ssid2gText;
    public final AppCompatTextView mloTip;
    public final HostNetworkSelectLayout band5g;
    public final HostNetworkSelectLayout band2g;

    public HostNetworkBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView ssid5gText, AppCompatTextView ssid2gText, AppCompatTextView mloTip, HostNetworkSelectLayout band5g, HostNetworkSelectLayout band2g) {
        super(bindingComponent, root, localFieldCount);
        this.ssid5gText = ssid5gText;
        this.ssid2gText = ssid2gText;
        this.mloTip = mloTip;
        this.band5g = band5g;
        this.band2g = band2g;
    }

    public static HostNetworkBinding inflate(LayoutInflater inflater) {
        return (HostNetworkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_host_network, null, false, BindingScope.getDefaultComponent());
    }
}
