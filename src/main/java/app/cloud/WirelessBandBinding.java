/*
 * Typed references to one band's editor views, fixed in the constructor. There is no inflate
 * method, so whoever builds the layout passes the views in.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_wireless_band: one band's editor on the quick setup's Wi-Fi step,
 * with its title, name, password row, security choice and the security tip.
 */
public abstract class WirelessBandBinding extends ViewDataBinding {
    public final AppCompatTextView tvTitle;
    public final AppCompatEditText inputSsid;
    public final HeaderBinding layoutPwd;
    public final StatusBinding layoutEncryption;
    public final AppCompatTextView tipsPsk3;

    /**
     * layoutPwd is a HeaderBinding and layoutEncryption a StatusBinding, so each row's own views
     * are reached through those bindings. inputSsid is a plain edit text that is read directly.
     */
    protected WirelessBandBinding(Object component, View root, int localFieldCount, AppCompatTextView tvTitle,
                                  AppCompatEditText inputSsid, HeaderBinding layoutPwd, StatusBinding layoutEncryption,
                                  AppCompatTextView tipsPsk3) {
        super(component, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.inputSsid = inputSsid;
        this.layoutPwd = layoutPwd;
        this.layoutEncryption = layoutEncryption;
        this.tipsPsk3 = tipsPsk3;
    }
}
