/*
 * Binds a VpnServerConfig and a VpnConfigViewModel to a server settings screen built from six
 * included child bindings. Setters and child change callbacks set bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose inputs changed, before running the children's own bindings. Edits in the ip, mtu and
 * port inputs flow back into serverConfig through inverse listeners, which the first full bind
 * attaches.
 */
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.VpnServerConfig;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

import java.util.List;

/**
 * Binds a VpnServerConfig and VpnConfigViewModel to the server settings layout. dirtyFlags bits: 1
 * to 32 for child fields 0 to 5, 64 for viewModel, 128 for serverConfig, and 256 for a full rebind
 * requested by invalidateAll().
 */
public class VpnServerConfigBinding extends BaseVpnBinding {
    /**
     * Sixteen slots, one per view captured by mapBindings; the included child layouts take slots 4
     * to 9.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(16);
    /**
     * Maps plain view ids to binding-array slots 10 to 15; these views get no expressions here and
     * are only handed to the superclass.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Holds the listener last attached to layoutIp. It is null until the first full bind and is
     * passed as the old listener so setBindingInverseListener can swap it out.
     */
    public InverseBindingListener hostInverseListener;

    /**
     * Copies layoutIp's third value into serverConfig's host when it changes; with no serverConfig
     * the edit is dropped.
     */
    public ViewDataBinding.PropertyChangedInverseListener hostChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String secondValue = layoutIp.getThirdValue();
            VpnServerConfig vpnServerConfig = serverConfig;
            if (vpnServerConfig != null) {
                vpnServerConfig.setHost(secondValue);
            }
        }
    };

    public InverseBindingListener mtuInverseListener;

    /**
     * Same as the host listener, but writes layoutMtu's third value through setMtu.
     */
    public ViewDataBinding.PropertyChangedInverseListener mtuChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String secondValue = layoutMtu.getThirdValue();
            VpnServerConfig vpnServerConfig = serverConfig;
            if (vpnServerConfig != null) {
                vpnServerConfig.setMtu(secondValue);
            }
        }
    };

    public InverseBindingListener portInverseListener;

    /**
     * Same pattern, writing layoutPort's third value through setListen_port.
     */
    public ViewDataBinding.PropertyChangedInverseListener portChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String secondValue = layoutPort.getThirdValue();
            VpnServerConfig vpnServerConfig = serverConfig;
            if (vpnServerConfig != null) {
                vpnServerConfig.setListen_port(secondValue);
            }
        }
    };
    /**
     * invalidateAll() overwrites this with 256 at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    /**
     * Root view from slot 0 of the binding array.
     */
    public final ScrollView scrollView;

    public final ConstraintLayout mainLayout;

    /**
     * Shown or hidden in executeBindings by the same flag that sets the switch.
     */
    public final Group vpnGroup;

    static {
        // The container at slot 1 includes the mode switch and the horizontal selection at slots 4
        // and 5.
        INCLUDES.setIncludes(1, new String[]{"item_mode_switch_new", "item_input_selection_horizontal"}, new int[]{4, 5}, new int[]{R.layout.item_mode_switch_new, R.layout.item_input_selection_horizontal});
        // The container at slot 3 includes four horizontal inputs at slots 6 to 9.
        INCLUDES.setIncludes(3, new String[]{"item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal"}, new int[]{6, 7, 8, 9}, new int[]{R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.Q5, 10);
        sparseIntArray.put(R.id.l3, 11);
        sparseIntArray.put(R.id.mc, 12);
        sparseIntArray.put(R.id.s7, 13);
        sparseIntArray.put(R.id.q7, 14);
        sparseIntArray.put(R.id.P, 15);
    }

    public VpnServerConfigBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the inflated tree and fills a 16-slot array using INCLUDES and
        // VIEW_IDS; the next constructor then casts the entries.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, INCLUDES, VIEW_IDS));
    }

    /**
     * Casts each slot to its type: 4 to 9 are the included bindings, 0 to 3 and 10 to 15 are plain
     * views.
     */
    public VpnServerConfigBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 6 is the number of observed child fields. It matches ids 0 to 5 dispatched in onFieldChange().
        super(dataBindingComponent, view, 6, (AppCompatTextView) objArr[15], (BindableSwitch) objArr[4], (Group) objArr[11], (CredentialsBinding) objArr[6], (CredentialsBinding) objArr[7], (CredentialsBinding) objArr[9], (CredentialsBinding) objArr[8], (ConstraintLayout) objArr[10], (FrameLayout) objArr[14], (LinearLayout) objArr[13], (LinearLayout) objArr[3], (BindableInput) objArr[5], (AppCompatTextView) objArr[12]);
        // Registering each included binding routes its rebind requests through this binding.
        setContainedBinding(layoutSwitch);
        setContainedBinding(layoutAddress);
        setContainedBinding(layoutIp);
        setContainedBinding(layoutMtu);
        setContainedBinding(layoutPort);
        ScrollView scrollView = (ScrollView) objArr[0];
        this.scrollView = scrollView;
        // Clearing the tags removes the markers that mapBindings used to find these views.
        scrollView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[1];
        this.mainLayout = constraintLayout;
        constraintLayout.setTag(null);
        Group group = (Group) objArr[2];
        this.vpnGroup = group;
        group.setTag(null);
        partContent.setTag(null);
        setContainedBinding(layoutAccess);
        // Tags the root with this binding so the binding can be found from the view.
        setRootTag(view);
        // Requests the first full bind. It must come last because invalidateAll() touches every child binding
        // assigned above.
        invalidateAll();
    }

    /**
     * Pushes model values into the views for the dirty bits captured at the start. Mask 320 means
     * viewModel or full bind, 384 means serverConfig or full bind, and 256 means full bind only.
     * For example, after only setServerConfig, j is 128: j2 is 0, j3 is 128 and j4 is 0, so
     * inputs, switch and access value are refreshed while networks and labels stay. Child bits 1
     * to 32 match no mask and only lead to the child calls at the end.
     */
    @Override
    public void executeBindings() {
        long j;
        List list;
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        // Reading and clearing together under the lock means a change arriving mid-bind sets a
        // fresh bit that the next pass picks up instead of losing it.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VpnConfigViewModel vpnConfigViewModel = this.viewModel;
        // Starts false and is reused: first it holds whether disabled equals "1", then the
        // negation, which drives both the switch and the group visibility.
        boolean z = false;
        VpnServerConfig vpnServerConfig = this.serverConfig;
        long j2 = j & 320;
        if (j2 != 0) {
            // A null viewModel yields a null options list for layoutAccess.
            list = vpnConfigViewModel != null ? vpnConfigViewModel.getNetworks() : null;
        } else {
            list = null;
        }
        long j3 = j & 384;
        if (j3 != 0) {
            // A null serverConfig leaves every value null, and those nulls are still written into
            // the views below.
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
            // Only the exact string "1" counts as disabled: "1" ends with z false, so the switch
            // is unchecked and vpnGroup hidden; null, "0" or any other string ends with z true.
            if (str7 != null) {
                z = str7.equals("1");
            }
            boolean isVisible = !z;

            str2 = str4;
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
        // bit 0x100 is set by invalidateAll() and requests the one-time static setup
        long j4 = j & 256;
        if (j4 != 0) {
            // Labels and titles come from string resources and are set only on a full bind, since
            // nothing else changes them.
            this.layoutSwitch.setTitle(getRoot().getResources().getString(R.string.o3));
            this.layoutIp.setSecondValue(getRoot().getResources().getString(R.string.y3));
            this.layoutIp.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            // Only ip, mtu and port get inverse listeners; the address and access values flow one
            // way, from serverConfig.
            ViewDataBinding.setBindingInverseListener(this.layoutIp, this.hostInverseListener, this.hostChangedListener);
            this.layoutAddress.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            this.layoutAddress.setSecondValue(getRoot().getResources().getString(R.string.P5));
            this.layoutMtu.setSecondValue(getRoot().getResources().getString(R.string.G7));
            this.layoutMtu.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            ViewDataBinding.setBindingInverseListener(this.layoutMtu, this.mtuInverseListener, this.mtuChangedListener);
            this.layoutPort.setSecondValue(getRoot().getResources().getString(R.string.C6));
            this.layoutPort.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            ViewDataBinding.setBindingInverseListener(this.layoutPort, this.portInverseListener, this.portChangedListener);
            this.layoutAccess.setTitle(getRoot().getResources().getString(R.string.y1));
        }
        if (j3 != 0) {
            this.layoutSwitch.setChecked(z);
            // The third value is the one the inverse listeners read back, so model updates and
            // user edits use the same slot.
            this.layoutIp.setThirdValue(str2);
            this.layoutAddress.setThirdValue(str5);
            this.layoutMtu.setThirdValue(str6);
            this.layoutPort.setThirdValue(str);
            ViewBindKt.setVisible(vpnGroup, z);
            this.layoutAccess.setValue(str3);
        }
        if (j2 != 0) {
            // Options are refreshed only on a viewModel change or a full bind, separately from the
            // selected access value.
            this.layoutAccess.setOptions(list);
        }
        if (j4 != 0) {
            // Recorded after attaching, so a later full bind passes these as the old listeners and
            // setBindingInverseListener can replace them.
            this.hostInverseListener = this.hostChangedListener;
            this.mtuInverseListener = this.mtuChangedListener;
            this.portInverseListener = this.portChangedListener;
        }
        // Children run after the parent has pushed values into them, so those values show in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.layoutSwitch);
        ViewDataBinding.executeBindingsOn(this.layoutAccess);
        ViewDataBinding.executeBindingsOn(this.layoutAddress);
        ViewDataBinding.executeBindingsOn(this.layoutIp);
        ViewDataBinding.executeBindingsOn(this.layoutPort);
        ViewDataBinding.executeBindingsOn(this.layoutMtu);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each child in turn; the first pending one
        // returns true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutSwitch.hasPendingBindings()) {
            return true;
        } else {
            if (this.layoutAccess.hasPendingBindings()) {
                return true;
            } else {
                if (this.layoutAddress.hasPendingBindings()) {
                    return true;
                } else {
                    if (this.layoutIp.hasPendingBindings()) {
                        return true;
                    } else if (this.layoutPort.hasPendingBindings()) {
                        return true;
                    } else {
                        return this.layoutMtu.hasPendingBindings();
                    }
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough: 256 lies in both 320 and 384, so a full bind
        // selects every block.
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        // Children are invalidated too, so their own views are rebuilt in the same pass.
        this.layoutSwitch.invalidateAll();
        this.layoutAccess.invalidateAll();
        this.layoutAddress.invalidateAll();
        this.layoutIp.invalidateAll();
        this.layoutPort.invalidateAll();
        this.layoutMtu.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true only for property id 0 and marks bit 1; any other property id reports no
     * change.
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

    /**
     * Property id 0 marks bit 2.
     */
    private boolean onFirstChanged(CredentialsBinding credentialsBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Property id 0 marks bit 4.
     */
    private boolean onStatusChanged(BindableSwitch bindableSwitch, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Property id 0 marks bit 8.
     */
    private boolean onSecondChanged(CredentialsBinding credentialsBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Property id 0 marks bit 16.
     */
    public final boolean onFourthChanged(CredentialsBinding credentialsBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Property id 0 marks bit 32.
     */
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
    public boolean onFieldChange(int i, Object obj, int i2) {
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on to all six children so they observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutSwitch.setLifecycleOwner(lifecycleOwner);
        this.layoutAccess.setLifecycleOwner(lifecycleOwner);
        this.layoutAddress.setLifecycleOwner(lifecycleOwner);
        this.layoutIp.setLifecycleOwner(lifecycleOwner);
        this.layoutPort.setLifecycleOwner(lifecycleOwner);
        this.layoutMtu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 59 sets viewModel and id 60 sets serverConfig; any other id returns false to show the
        // variable is unknown here.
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
     * Sets bit 64; since 64 & 320 is nonzero, the next pass reloads the networks list but leaves
     * the server values alone.
     */
    public void setViewModel(VpnConfigViewModel vpnConfigViewModel) {
        this.viewModel = vpnConfigViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * Sets bit 128, which selects the 384 block: server values, switch, visibility and access
     * value are rewritten, but networks are not.
     */
    public void setServerConfig(VpnServerConfig vpnServerConfig) {
        this.serverConfig = vpnServerConfig;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

}
