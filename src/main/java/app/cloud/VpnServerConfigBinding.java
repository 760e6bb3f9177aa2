package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.VpnServerConfig;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R$id;
import com.alvonia.cloudapp.R$layout;
import com.alvonia.cloudapp.R$string;

import java.util.List;

/**
 * Binds a VpnServerConfig and VpnConfigViewModel to the server settings layout. dirtyFlags bits: 1
 * to 32 for child fields 0 to 5, 64 for viewModel, 128 for serverConfig, and 256 for a full rebind
 * requested by u().
 */
public class VpnServerConfigBinding extends BaseVpnBinding {
    /**
     * There are 16 view slots, so objArr indices run from 0 to 15.
     */
    public static final androidx.databinding.f.i INCLUDES = new androidx.databinding.f.i(16);
    public static final SparseIntArray VIEW_IDS;

    public InverseBindingListener hostInverseListener;

    /**
     * Two-way binding: copies the edited host text back into serverConfig. Nothing is written
     * while no config is set.
     */
    public androidx.databinding.f.l hostChangedListener = new androidx.databinding.f.l(26) {
        @Override
        public void onChange() {
            String secondValue = hostInput.getSecondValue();
            VpnServerConfig vpnServerConfig = serverConfig;
            if (vpnServerConfig != null) {
                vpnServerConfig.setHost(secondValue);
            }
        }
    };

    public InverseBindingListener mtuInverseListener;

    /**
     * Same pattern as the host listener, writing to mtu.
     */
    public androidx.databinding.f.l mtuChangedListener = new androidx.databinding.f.l(26) {
        @Override
        public void onChange() {
            String secondValue = mtuInput.getSecondValue();
            VpnServerConfig vpnServerConfig = serverConfig;
            if (vpnServerConfig != null) {
                vpnServerConfig.setMtu(secondValue);
            }
        }
    };

    public InverseBindingListener portInverseListener;

    /**
     * Same pattern as the host listener, writing to listen_port.
     */
    public androidx.databinding.f.l portChangedListener = new androidx.databinding.f.l(26) {
        @Override
        public void onChange() {
            String secondValue = listenPortInput.getSecondValue();
            VpnServerConfig vpnServerConfig = serverConfig;
            if (vpnServerConfig != null) {
                vpnServerConfig.setListen_port(secondValue);
            }
        }
    };
    /**
     * u() overwrites this with 256 at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public final ScrollView scrollView;

    public final ConstraintLayout mainLayout;

    public final Group vpnGroup;

    static {
        // Slot 1 holds the mode switch (4) and the access selection (5). Slot 3 holds four
        // horizontal inputs in slots 6 to 9.
        INCLUDES.a(1, new String[]{"item_mode_switch_new", "item_input_selection_horizontal"}, new int[]{4, 5}, new int[]{R$layout.J3, R$layout.w3});
        INCLUDES.a(3, new String[]{"item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal"}, new int[]{6, 7, 8, 9}, new int[]{R$layout.p3, R$layout.p3, R$layout.p3, R$layout.p3});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Views with ids but no bound values, in slots 10 to 15.
        sparseIntArray.put(R$id.Q5, 10);
        sparseIntArray.put(R$id.l3, 11);
        sparseIntArray.put(R$id.mc, 12);
        sparseIntArray.put(R$id.s7, 13);
        sparseIntArray.put(R$id.q7, 14);
        sparseIntArray.put(R$id.P, 15);
    }

    public VpnServerConfigBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, androidx.databinding.f.x(dataBindingComponent, view, 16, INCLUDES, VIEW_IDS));
    }

    public VpnServerConfigBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 6 is the number of observed child fields. It matches ids 0 to 5 dispatched in y().
        super(dataBindingComponent, view, 6, (AppCompatTextView) objArr[15], (BindableSwitch) objArr[4], (Group) objArr[11], (CredentialsBinding) objArr[6], (CredentialsBinding) objArr[7], (CredentialsBinding) objArr[9], (CredentialsBinding) objArr[8], (ConstraintLayout) objArr[10], (FrameLayout) objArr[14], (LinearLayout) objArr[13], (LinearLayout) objArr[3], (BindableInput) objArr[5], (AppCompatTextView) objArr[12]);
        G(modeSwitch);
        G(hostInput);
        G(wireguardIpInput);
        G(mtuInput);
        G(listenPortInput);
        ScrollView scrollView = (ScrollView) objArr[0];
        this.scrollView = scrollView;
        scrollView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[1];
        this.mainLayout = constraintLayout;
        constraintLayout.setTag(null);
        Group group = (Group) objArr[2];
        this.vpnGroup = group;
        group.setTag(null);
        inputContainer.setTag(null);
        G(accessSelection);
        I(view);
        // Requests the first full bind. It must come last because u() touches every child binding
        // assigned above.
        u();
    }

    @Override
    public void i() {
        long j;
        List<String> list;
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VpnConfigViewModel vpnConfigViewModel = this.viewModel;
        boolean z = false;
        VpnServerConfig vpnServerConfig = this.serverConfig;
        // 320 = 256 | 64, so the network list reloads on a full rebind or a new view model.
        long j2 = j & 320;
        if (j2 != 0) {
            list = vpnConfigViewModel != null ? vpnConfigViewModel.getNetworks() : null;
        } else {
            list = null;
        }
        // 384 = 256 | 128, so the field values reload on a full rebind or a new config.
        long j3 = j & 384;
        if (j3 != 0) {
            if (vpnServerConfig != null) {
                String disabled = vpnServerConfig.getDisabled();
                str3 = vpnServerConfig.getAccess();
                str8 = vpnServerConfig.getListen_port();
                String host = vpnServerConfig.getHost();
                String wireguardIp = vpnServerConfig.getWireguardIp();
                str6 = vpnServerConfig.getMtu();
                str5 = wireguardIp;
                str7 = disabled;
                str4 = host;
            } else {
                str3 = null;
                str4 = null;
                str5 = null;
                str6 = null;
                str7 = null;
                str8 = null;
            }
            // Only the exact string "1" counts as disabled. Null or any other value leaves the
            // switch checked and the group visible.
            if (str7 != null) {
                z = str7.equals("1");
            }
            boolean isVisible = !z;

            str2 = str4;
            // From here z means enabled, and it drives both the switch state and the group
            // visibility.
            z = isVisible;
            str = str8;
        } else {
            str = null;
            str2 = null;
            str3 = null;
            str4 = null;
            str5 = null;
            str6 = null;
        }
        // bit 0x100 is set by u() and requests the one-time static setup
        long j4 = j & 256;
        if (j4 != 0) {
            this.modeSwitch.setTitle(getRoot().getResources().getString(R$string.o3));
            this.hostInput.setTitle(getRoot().getResources().getString(R$string.y3));
            this.hostInput.setHint(getRoot().getResources().getString(R$string.Yb));
            androidx.databinding.f.F(this.hostInput, this.hostInverseListener, this.hostChangedListener);
            this.wireguardIpInput.setHint(getRoot().getResources().getString(R$string.Yb));
            this.wireguardIpInput.setTitle(getRoot().getResources().getString(R$string.P5));
            this.mtuInput.setTitle(getRoot().getResources().getString(R$string.G7));
            this.mtuInput.setHint(getRoot().getResources().getString(R$string.Yb));
            androidx.databinding.f.F(this.mtuInput, this.mtuInverseListener, this.mtuChangedListener);
            this.listenPortInput.setTitle(getRoot().getResources().getString(R$string.C6));
            this.listenPortInput.setHint(getRoot().getResources().getString(R$string.Yb));
            androidx.databinding.f.F(this.listenPortInput, this.portInverseListener, this.portChangedListener);
            this.accessSelection.setTitle(getRoot().getResources().getString(R$string.y1));
        }
        if (j3 != 0) {
            this.modeSwitch.setChecked(z);
            this.hostInput.setSecondValue(str2);
            this.wireguardIpInput.setSecondValue(str5);
            this.mtuInput.setSecondValue(str6);
            this.listenPortInput.setSecondValue(str);
            ViewBindKt.setVisible(vpnGroup, z);
            this.accessSelection.setSelectedValue(str3);
        }
        if (j2 != 0) {
            this.accessSelection.setOptions(list);
        }
        if (j4 != 0) {
            // Stores the listeners handed over in this pass so a later full rebind passes them as
            // the previous ones. On the first pass the previous value is null.
            this.hostInverseListener = this.hostChangedListener;
            this.mtuInverseListener = this.mtuChangedListener;
            this.portInverseListener = this.portChangedListener;
        }
        androidx.databinding.f.k(this.modeSwitch);
        androidx.databinding.f.k(this.accessSelection);
        androidx.databinding.f.k(this.hostInput);
        androidx.databinding.f.k(this.wireguardIpInput);
        androidx.databinding.f.k(this.listenPortInput);
        androidx.databinding.f.k(this.mtuInput);
    }

    @Override
    public boolean s() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.modeSwitch.s()) {
            return true;
        } else {
            if (this.accessSelection.s()) {
                return true;
            } else {
                if (this.hostInput.s()) {
                    return true;
                } else {
                    if (this.wireguardIpInput.s()) {
                        return true;
                    } else if (this.listenPortInput.s()) {
                        return true;
                    } else {
                        return this.mtuInput.s();
                    }
                }
            }
        }
    }

    @Override
    public void u() {
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        this.modeSwitch.u();
        this.accessSelection.u();
        this.hostInput.u();
        this.wireguardIpInput.u();
        this.listenPortInput.u();
        this.mtuInput.u();
        C();
    }

    /**
     * These handlers only react to property id 0, each setting its own bit. Any other id is
     * ignored and returns false.
     */
    private boolean onConfigChanged(BindableInput bindableInput, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onFirstChanged(CredentialsBinding credentialsBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onStatusChanged(BindableSwitch bindableSwitch, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onSecondChanged(CredentialsBinding credentialsBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    public final boolean onFourthChanged(CredentialsBinding credentialsBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onThirdChanged(CredentialsBinding credentialsBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        return true;
    }

    @Override
    public boolean y(int i, Object obj, int i2) {
        if (i == 0) {
            return onConfigChanged((BindableInput) obj, i2);
        }
        if (i == 1) {
            return onFirstChanged((CredentialsBinding) obj, i2);
        }
        if (i == 2) {
            return onStatusChanged((BindableSwitch) obj, i2);
        }
        if (i == 3) {
            return onSecondChanged((CredentialsBinding) obj, i2);
        }
        if (i == 4) {
            return onFourthChanged((CredentialsBinding) obj, i2);
        }
        if (i != 5) {
            return false;
        }
        return onThirdChanged((CredentialsBinding) obj, i2);
    }

    @Override
    public void H(LifecycleOwner lifecycleOwner) {
        super.H(lifecycleOwner);
        this.modeSwitch.H(lifecycleOwner);
        this.accessSelection.H(lifecycleOwner);
        this.hostInput.H(lifecycleOwner);
        this.wireguardIpInput.H(lifecycleOwner);
        this.listenPortInput.H(lifecycleOwner);
        this.mtuInput.H(lifecycleOwner);
    }

    @Override
    public boolean J(int i, Object obj) {
        if (59 == i) {
            setViewModel((VpnConfigViewModel) obj);
        } else if (60 != i) {
            return false;
        } else {
            setServerConfig((VpnServerConfig) obj);
        }
        return true;
    }

    /**
     * Sets only bit 64, so the next pass reloads just the network list unless a full rebind is
     * pending.
     */
    public void setViewModel(VpnConfigViewModel vpnConfigViewModel) {
        this.viewModel = vpnConfigViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        a(59);
        super.C();
    }

    /**
     * Sets only bit 128, so the next pass reloads field values, switch state and visibility.
     */
    public void setServerConfig(VpnServerConfig vpnServerConfig) {
        this.serverConfig = vpnServerConfig;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        a(60);
        super.C();
    }

}
