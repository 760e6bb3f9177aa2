/*
 * Data-binding class for a VPN client form. It pushes the fields of a bound ClientConfig into
 * eight input child bindings, and seven of them write user edits back through inverse listeners.
 * State lives in dirtyFlags, a bit set guarded by synchronized(this): setConfig sets 0x400,
 * invalidateAll resets it to 0x800, and field-change callbacks set one bit per local field.
 * executeBindings snapshots and clears the flags, applies labels and listeners for 0x800, copies
 * config values when either 0x400 or 0x800 is set, and then runs every included child binding. The
 * constructor ends with invalidateAll, so the first pass always does the full setup.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.ClientConfig;
import com.alvonia.cloudapp.R;

public class VpnConfigBinding extends ConfigBindingBase {

    /**
     * Describes 17 binding slots. The import-file layout sits in slot 3 under the root, and eight
     * input rows sit in slots 4 to 11 under the two LinearLayouts at slots 1 and 2.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps five R.id view ids to binding slots 12 to 16 for mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Each of these seven fields holds the inverse listener last attached to its input.
     * executeBindings passes it as the old listener when attaching a new one, and it stays null
     * until the first full pass assigns it.
     */
    public InverseBindingListener endpointHostListener;

    public InverseBindingListener addressesListener;

    public InverseBindingListener mtuListener;

    public InverseBindingListener endpointPortListener;

    public InverseBindingListener presharedKeyListener;

    public InverseBindingListener privateKeyListener;

    public InverseBindingListener publicKeyListener;

    /**
     * Two-way write-back: copies the input's third value into config. While no config is bound,
     * the edit is dropped.
     */
    public ViewDataBinding.PropertyChangedInverseListener endpointHostChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String rawFieldValue = endpointHostInput.getThirdValue();
            ClientConfig asBindingSource = config;
            if (asBindingSource != null) {
                asBindingSource.setEndpoint_host(rawFieldValue);
            }
        }
    };

    /**
     * Same write-back for addresses. Like the listeners below, it reads config when the edit
     * fires, so the edit lands on whichever ClientConfig is bound at that moment.
     */
    public ViewDataBinding.PropertyChangedInverseListener addressesChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String rawFieldValue = addressesInput.getThirdValue();
            ClientConfig asBindingSource = config;
            if (asBindingSource != null) {
                asBindingSource.setAddresses(rawFieldValue);
            }
        }
    };

    public ViewDataBinding.PropertyChangedInverseListener mtuChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String rawFieldValue = mtuInput.getThirdValue();
            ClientConfig asBindingSource = config;
            if (asBindingSource != null) {
                asBindingSource.setMtu(rawFieldValue);
            }
        }
    };

    public ViewDataBinding.PropertyChangedInverseListener endpointPortChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String rawFieldValue = endpointPortInput.getThirdValue();
            ClientConfig asBindingSource = config;
            if (asBindingSource != null) {
                asBindingSource.setEndpoint_port(rawFieldValue);
            }
        }
    };

    public ViewDataBinding.PropertyChangedInverseListener presharedKeyChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String rawFieldValue = presharedKeyInput.getThirdValue();
            ClientConfig asBindingSource = config;
            if (asBindingSource != null) {
                asBindingSource.setPreshared_key(rawFieldValue);
            }
        }
    };

    public ViewDataBinding.PropertyChangedInverseListener privateKeyChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String rawFieldValue = privateKeyInput.getThirdValue();
            ClientConfig asBindingSource = config;
            if (asBindingSource != null) {
                asBindingSource.setPrivate_key(rawFieldValue);
            }
        }
    };

    public ViewDataBinding.PropertyChangedInverseListener publicKeyChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String rawFieldValue = publicKeyInput.getThirdValue();
            ClientConfig asBindingSource = config;
            if (asBindingSource != null) {
                asBindingSource.setPublic_key(rawFieldValue);
            }
        }
    };

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this value with 0x800
     * before any binding pass runs.
     */
    public long dirtyFlags = -1L;

    /**
     * The view in slot 0 of the bindings array, which is the root of this layout.
     */
    public final ConstraintLayout rootLayout;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(0,
                new String[]{"layout_vpn_import_file"},
                new int[]{3},
                new int[]{R.layout.layout_vpn_import_file});
        INCLUDES.setIncludes(1,
                new String[]{"item_input_horizontal", "item_input_link",
                        "item_input_horizontal", "item_input_horizontal"},
                new int[]{4, 5, 6, 7},
                new int[]{R.layout.item_input_horizontal, R.layout.item_input_link,
                        R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        INCLUDES.setIncludes(2,
                new String[]{"item_input_horizontal", "item_input_horizontal",
                        "item_input_horizontal", "item_input_horizontal"},
                new int[]{8, 9, 10, 11},
                new int[]{R.layout.item_input_horizontal, R.layout.item_input_horizontal,
                        R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.Cc, 12);
        VIEW_IDS.put(R.id.x8, 13);
        VIEW_IDS.put(R.id.T0, 14);
        VIEW_IDS.put(R.id.sc, 15);
        VIEW_IDS.put(R.id.vc, 16);
    }

    /**
     * mapBindings walks the view tree into a 17-slot array using INCLUDES and VIEW_IDS, and the
     * result goes to the main constructor.
     */
    public VpnConfigBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 17,
                        INCLUDES, VIEW_IDS));
    }

    /**
     * Each cast below must match the slot that INCLUDES or VIEW_IDS gives the view, or
     * construction fails with ClassCastException. The 9 passed to super matches the local field
     * ids 0 to 8 that onFieldChange handles.
     */
    public VpnConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (AppCompatTextView) bindings[14]
                , (CredentialsBinding) bindings[9]
                , (CredentialsBinding) bindings[4]
                , (ConfigViewModel) bindings[5]
                , (CredentialsBinding) bindings[7]
                , (CredentialsBinding) bindings[10]
                , (CredentialsBinding) bindings[11]
                , (CredentialsBinding) bindings[6]
                , (CredentialsBinding) bindings[8]
                , (ConfigFieldViewModel) bindings[3]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (FrameLayout) bindings[13]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[12]
        );
        // Registers the eight input rows as contained bindings. importFile is registered below,
        // after rootLayout is taken.
        setContainedBinding(endpointHostInput);
        setContainedBinding(addressesInput);
        setContainedBinding(netmaskSelect);
        setContainedBinding(mtuInput);
        setContainedBinding(endpointPortInput);
        setContainedBinding(presharedKeyInput);
        setContainedBinding(privateKeyInput);
        setContainedBinding(publicKeyInput);
        rootLayout = (ConstraintLayout) bindings[0];

        // The root and the two LinearLayouts have their tags reset to null once the views are
        // captured.
        rootLayout.setTag(null);

        setContainedBinding(importFile);
        interfaceLayout.setTag(null);

        peerLayout.setTag(null);

        setRootTag(root);

        // Sets 0x800 and requests a rebind, so the first pass applies labels, listeners and config
        // values.
        invalidateAll();
    }

    /**
     * Each onChangeIndexN sets bit 1 << N only for change id 0 and returns true; other ids return
     * false and leave the flags alone. For example, id 0 on field 5 sets 0x20. No block in
     * executeBindings tests these bits, but they keep hasPendingBindings true until the next pass
     * clears them.
     */
    private boolean onChangeIndex1(CredentialsBinding asObservableType, int changeTenantId) {

        if ((changeTenantId == 0)) {

            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIndex0(ConfigViewModel asObservableType, int changeTenantId) {

        if ((changeTenantId == 0)) {

            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIndex5(CredentialsBinding asObservableType, int changeTenantId) {

        if ((changeTenantId == 0)) {

            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIndex2(CredentialsBinding asObservableType, int changeTenantId) {

        if ((changeTenantId == 0)) {

            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIndex6(CredentialsBinding asObservableType, int changeTenantId) {

        if ((changeTenantId == 0)) {

            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIndex4(CredentialsBinding asObservableType, int changeTenantId) {

        if ((changeTenantId == 0)) {

            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIndex3(ConfigFieldViewModel asObservableType, int changeTenantId) {

        if ((changeTenantId == 0)) {

            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * After setting the owner on this binding, forwards it to all nine included child bindings so
     * each uses the same owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
        super.setLifecycleOwner(viewLifecycleOwner);

        importFile.setLifecycleOwner(viewLifecycleOwner);

        addressesInput.setLifecycleOwner(viewLifecycleOwner);

        netmaskSelect.setLifecycleOwner(viewLifecycleOwner);

        privateKeyInput.setLifecycleOwner(viewLifecycleOwner);

        mtuInput.setLifecycleOwner(viewLifecycleOwner);

        publicKeyInput.setLifecycleOwner(viewLifecycleOwner);

        endpointHostInput.setLifecycleOwner(viewLifecycleOwner);

        endpointPortInput.setLifecycleOwner(viewLifecycleOwner);

        presharedKeyInput.setLifecycleOwner(viewLifecycleOwner);

    }

    /**
     * Variable id 59 stores the argument as viewModel through setViewLifecycleOwner, id 3 goes to
     * setConfig, and any other id returns false. The argument is cast, so a value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int bindingIndex, Object sourceObject) {
        boolean bindingAttached = true;
        if (59 == bindingIndex) {

            setViewLifecycleOwner(((VpnConfigViewModel) sourceObject));
        } else if (3 == bindingIndex) {

            setConfig(((ClientConfig) sourceObject));
        } else {
            bindingAttached = false;
        }
        return bindingAttached;
    }

    /**
     * Sets only bit 0x400, so the next pass reloads config values without redoing labels or
     * listeners. Example: with flags at 0, setConfig(c) leaves 0x400; 0x400 & 0xc00 is nonzero but
     * 0x400 & 0x800 is zero. A null config is accepted and clears the inputs on that pass.
     */
    @Override
    public void setConfig(ClientConfig Config) {

        this.config = Config;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        // Reports property id 3, the same id that setVariable routes to setConfig.
        notifyPropertyChanged(3);

        super.requestRebind();
    }

    public final boolean onChangeIndex7(CredentialsBinding asObservableType, int changeTenantId) {

        if ((changeTenantId == 0)) {

            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIndex8(CredentialsBinding asObservableType, int changeTenantId) {

        if ((changeTenantId == 0)) {

            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the view model without setting a dirty bit or requesting a rebind, so the screen is
     * unchanged until some other change triggers a pass.
     */
    public void setViewLifecycleOwner(VpnConfigViewModel ViewLifecycleOwner) {
        this.viewModel = ViewLifecycleOwner;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagSnapshot;
        // Reading and zeroing the flags under one lock means changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagSnapshot = dirtyFlags;
            dirtyFlags = 0;
        }
        String textPresharedKey = null;
        String textPrivateKey = null;
        java.lang.String textAddressesMtu = null;
        java.lang.String textAddresses = null;
        java.lang.String textAddressesNetmask = null;
        String textPublicKey = null;
        String textEndpointHost = null;
        String textEndpointPort = null;
        ClientConfig configValue = this.config;

        // Mask 0xc00 covers both setConfig (0x400) and invalidateAll (0x800), so a full
        // invalidation also reloads config. When config is null, every text stays null and is
        // still pushed below, which clears the inputs.
        if ((dirtyFlagSnapshot & ((long) 0xc00)) != 0) {

            if (configValue != null) {
                // read config.preshared_key
                textPresharedKey = configValue.getPreshared_key();
                // read config.private_key
                textPrivateKey = configValue.getPrivate_key();
                // read config.mtu
                textAddressesMtu = configValue.getMtu();
                // read config.addresses
                textAddresses = configValue.getAddresses();
                // read config.netmask
                textAddressesNetmask = configValue.getNetmask();
                // read config.public_key
                textPublicKey = configValue.getPublic_key();
                // read config.endpoint_host
                textEndpointHost = configValue.getEndpoint_host();
                // read config.endpoint_port
                textEndpointPort = configValue.getEndpoint_port();
            }
        }
        // Only a full invalidation sets the resource texts and the literal first values for host
        // and port, and reattaches the seven inverse listeners. netmaskSelect and importFile get
        // titles only.
        if ((dirtyFlagSnapshot & ((long) 0x800)) != 0) {

            this.endpointHostInput.setSecondValue(getRoot().getResources().getString(R.string.y3));
            this.endpointHostInput.setFirstValue("vpn.example.com");
            // Passes the previously attached listener as the old one and the change listener as
            // the new one. The field itself is updated only after the values are pushed.
            ViewDataBinding.setBindingInverseListener(this.endpointHostInput, this.endpointHostListener, endpointHostChangeListener);
            this.addressesInput.setSecondValue(getRoot().getResources().getString(R.string.P5));
            this.addressesInput.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            ViewDataBinding.setBindingInverseListener(this.addressesInput, this.addressesListener, addressesChangeListener);
            this.netmaskSelect.setTitle(getRoot().getResources().getString(R.string.N7));
            this.mtuInput.setSecondValue(getRoot().getResources().getString(R.string.G7));
            this.mtuInput.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            ViewDataBinding.setBindingInverseListener(this.mtuInput, this.mtuListener, mtuChangeListener);
            this.endpointPortInput.setSecondValue(getRoot().getResources().getString(R.string.z3));
            this.endpointPortInput.setFirstValue("51820");
            ViewDataBinding.setBindingInverseListener(this.endpointPortInput, this.endpointPortListener, endpointPortChangeListener);
            this.presharedKeyInput.setSecondValue(getRoot().getResources().getString(R.string.C9));
            this.presharedKeyInput.setFirstValue(getRoot().getResources().getString(R.string.F8));
            ViewDataBinding.setBindingInverseListener(this.presharedKeyInput, this.presharedKeyListener, presharedKeyChangeListener);
            this.privateKeyInput.setSecondValue(getRoot().getResources().getString(R.string.E9));
            this.privateKeyInput.setFirstValue(getRoot().getResources().getString(R.string.e0));
            ViewDataBinding.setBindingInverseListener(this.privateKeyInput, this.privateKeyListener, privateKeyChangeListener);
            this.publicKeyInput.setSecondValue(getRoot().getResources().getString(R.string.I9));
            this.publicKeyInput.setFirstValue(getRoot().getResources().getString(R.string.e0));
            ViewDataBinding.setBindingInverseListener(this.publicKeyInput, this.publicKeyListener, publicKeyChangeListener);
            this.importFile.setTitle(getRoot().getResources().getString(R.string.H1));
        }
        // netmaskSelect receives the netmask through setValue and gets no inverse listener in this
        // class, so edits to it are not written back to config here.
        if ((dirtyFlagSnapshot & ((long) 0xc00)) != 0) {

            this.endpointHostInput.setThirdValue(textEndpointHost);
            this.addressesInput.setThirdValue(textAddresses);
            this.netmaskSelect.setValue(textAddressesNetmask);
            this.mtuInput.setThirdValue(textAddressesMtu);
            this.endpointPortInput.setThirdValue(textEndpointPort);
            this.presharedKeyInput.setThirdValue(textPresharedKey);
            this.privateKeyInput.setThirdValue(textPrivateKey);
            this.publicKeyInput.setThirdValue(textPublicKey);
        }
        // Recording the listeners that were just attached lets the next full pass hand them over
        // as the old listeners.
        if ((dirtyFlagSnapshot & ((long) 0x800)) != 0) {

            this.endpointHostListener = endpointHostChangeListener;
            this.addressesListener = addressesChangeListener;
            this.mtuListener = mtuChangeListener;
            this.endpointPortListener = endpointPortChangeListener;
            this.presharedKeyListener = presharedKeyChangeListener;
            this.privateKeyListener = privateKeyChangeListener;
            this.publicKeyListener = publicKeyChangeListener;
        }
        // Children are executed on every pass, whatever bits were set, so their own pending
        // changes are flushed along with this binding's.
        ViewDataBinding.executeBindingsOn(importFile);
        ViewDataBinding.executeBindingsOn(addressesInput);
        ViewDataBinding.executeBindingsOn(netmaskSelect);
        ViewDataBinding.executeBindingsOn(privateKeyInput);
        ViewDataBinding.executeBindingsOn(mtuInput);
        ViewDataBinding.executeBindingsOn(publicKeyInput);
        ViewDataBinding.executeBindingsOn(endpointHostInput);
        ViewDataBinding.executeBindingsOn(endpointPortInput);
        ViewDataBinding.executeBindingsOn(presharedKeyInput);

    }

    /**
     * Checks this binding's flags under the lock, then each child in turn, and returns true at the
     * first child with pending work. Bits set by onChangeIndexN count here even though
     * executeBindings does not test them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (importFile.hasPendingBindings()) {
            return true;
        }
        if (addressesInput.hasPendingBindings()) {
            return true;
        }
        if (netmaskSelect.hasPendingBindings()) {
            return true;
        }
        if (privateKeyInput.hasPendingBindings()) {
            return true;
        }
        if (mtuInput.hasPendingBindings()) {
            return true;
        }
        if (publicKeyInput.hasPendingBindings()) {
            return true;
        }
        if (endpointHostInput.hasPendingBindings()) {
            return true;
        }
        if (endpointPortInput.hasPendingBindings()) {
            return true;
        }
        if (presharedKeyInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x800 instead of OR-ing it, which drops earlier bits. Nothing is lost, because 0x800
     * alone triggers both the full setup and the config reload. Every child is invalidated too
     * before requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x800L;
        }

        importFile.invalidateAll();

        addressesInput.invalidateAll();

        netmaskSelect.invalidateAll();

        privateKeyInput.invalidateAll();

        mtuInput.invalidateAll();

        publicKeyInput.invalidateAll();

        endpointHostInput.invalidateAll();

        endpointPortInput.invalidateAll();

        presharedKeyInput.invalidateAll();

        requestRebind();

    }

    /**
     * Dispatches local field ids 0 to 8. Id 0 is cast to ConfigViewModel, id 3 to
     * ConfigFieldViewModel and the rest to CredentialsBinding, and unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldChangeId) {
        switch (localFieldId) {
            case 0: {
                return onChangeIndex0(((ConfigViewModel) object), fieldChangeId);
            }
            case 1: {
                return onChangeIndex1(((CredentialsBinding) object), fieldChangeId);
            }
            case 2: {
                return onChangeIndex2(((CredentialsBinding) object), fieldChangeId);
            }
            case 3: {
                return onChangeIndex3(((ConfigFieldViewModel) object), fieldChangeId);
            }
            case 4: {
                return onChangeIndex4(((CredentialsBinding) object), fieldChangeId);
            }
            case 5: {
                return onChangeIndex5(((CredentialsBinding) object), fieldChangeId);
            }
            case 6: {
                return onChangeIndex6(((CredentialsBinding) object), fieldChangeId);
            }
            case 7: {
                return onChangeIndex7(((CredentialsBinding) object), fieldChangeId);
            }
            case 8: {
                return onChangeIndex8(((CredentialsBinding) object), fieldChangeId);
            }
        }
        return false;
    }
}
