/*
 * Abstract data-binding holder for the VPN client detail screen. The inflate overloads create it
 * through ViewDataBinding.inflateInternal, with the one-argument form using BindingScope's default
 * component. The constructor receives every view and nested binding in a fixed argument order.
 * config and viewModel are the screen's binding variables and stay null until something outside
 * this class assigns them.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.VpnClientConfigWrapper;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_client_detail: a VPN client's description, type, filter,
 * site-to-site switch, policy and DNS rows, and the L2TP, PPTP, OpenVPN and WireGuard blocks. Every
 * view field is set once in the constructor and never reassigned.
 */
public abstract class VpnClientConfigBinding extends ViewDataBinding {

    /**
     * Not final, unlike the view fields; nothing in this class assigns it or the viewModel below.
     */
    public VpnClientConfigWrapper config;

    public VpnConfigViewModel viewModel;

    public final AppCompatTextView btnDelete;

    public final BindableSwitch s2sSwitch;

    public final CredentialsBinding dns2Input;

    public final CredentialsBinding descriptionInput;

    public final CredentialsBinding dns1Input;

    public final ContentContainer policyRow;

    public final LinearLayout panelOne;

    public final BindingBase2 l2tp;

    public final OpenvpnState openvpn;

    public final LinearLayout panelTwo;

    public final LinearLayout panelThree;

    public final LinearLayout panelFour;

    public final ClientConfigBindingBase pptp;

    public final LinearLayout panelFive;

    public final ConstraintLayout contentLayout;

    public final ConfigBindingBase wireguard;

    public final BindableInput policySelect;

    public final BindableInput protocolSelect;

    public final BindableInput filterSelect;

    /**
     * Parameter names do not match the field types. The BindableSwitch argument becomes s2sSwitch.
     * The three CredentialsBinding arguments go, in order, to dns2Input, descriptionInput and
     * dns1Input. The three BindableInput arguments go to policySelect, protocolSelect and
     * filterSelect. Swapping arguments of the same type would compile but bind the wrong rows.
     */
    public VpnClientConfigBinding(Object obj, View view, int i10, AppCompatTextView appCompatTextView, BindableSwitch titleBarBinding, CredentialsBinding inputItemBinding, CredentialsBinding inputItemBinding2, CredentialsBinding inputItemBinding3, ContentContainer contentContainer, LinearLayout linearLayout, BindingBase2 optionItemBinding, OpenvpnState selectItemBinding, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, ClientConfigBindingBase toggleItemBinding, LinearLayout linearLayout5, ConstraintLayout constraintLayout, ConfigBindingBase actionItemBinding, BindableInput switchItemBinding, BindableInput switchItemBinding2, BindableInput switchItemBinding3) {
        super(obj, view, i10);
        this.btnDelete = appCompatTextView;
        this.s2sSwitch = titleBarBinding;
        this.dns2Input = inputItemBinding;
        this.descriptionInput = inputItemBinding2;
        this.dns1Input = inputItemBinding3;
        this.policyRow = contentContainer;
        this.panelOne = linearLayout;
        this.l2tp = optionItemBinding;
        this.openvpn = selectItemBinding;
        this.panelTwo = linearLayout2;
        this.panelThree = linearLayout3;
        this.panelFour = linearLayout4;
        this.pptp = toggleItemBinding;
        this.panelFive = linearLayout5;
        this.contentLayout = constraintLayout;
        this.wireguard = actionItemBinding;
        this.policySelect = switchItemBinding;
        this.protocolSelect = switchItemBinding2;
        this.filterSelect = switchItemBinding3;
    }

    public static VpnClientConfigBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, BindingScope.getDefaultComponent());
    }

    public static VpnClientConfigBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching, so the caller places the root view. The
        // cast requires the binding made for this layout to extend this class.
        return (VpnClientConfigBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_vpn_client_detail, null, false, obj);
    }
}
