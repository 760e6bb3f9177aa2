/*
 * Data binding for the PPTP client form. The constructor maps the layout's views and included rows
 * into an eight-slot array, hands them to the base class and schedules a first full rebind.
 * setConfig only marks the config bit and requests a rebind. executeBindings later reads and
 * clears the dirty bits under the lock, pushes config values into the included rows and, on a full
 * rebind, also sets their labels and write-back listeners. Lifecycle, invalidate and pending
 * checks are all forwarded to the five included bindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.ClientConfig;
import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for layout_vpn_client_pptp. Binds a ClientConfig to the server, username
 * and password inputs, each edit written back into the config, and to the encryption switch,
 * checked while the config's encryption is 1. Dirty bits: 0x1 a new config, 0x2 a full rebind.
 */
public class ClientConfigBinding extends ClientConfigBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are eight slots: 0 is the root, 1 is the LinearLayout hosting the five includes in
        // slots 2 to 6, and 7 is the title text found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The three input rows share one layout and differ only by slot number, so this order must
        // match the casts in the private constructor.
        sIncludes.setIncludes(1, new String[]{"item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_mode_switch_new", "item_device_manager"}, new int[]{2, 3, 4, 5, 6}, new int[]{R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_mode_switch_new, R.layout.item_device_manager});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 7);
    }

    public final ConstraintLayout mboundView0;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    // The listeners installed on the previous full rebind, passed back so they are swapped.
    public InverseBindingListener serverInverse;
    public InverseBindingListener usernameInverse;
    public InverseBindingListener passwordInverse;

    /** Writes an edited server into the config; dropped while no config is bound. */
    public ViewDataBinding.PropertyChangedInverseListener serverChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            ClientConfig config = ClientConfigBinding.this.config;
            if (config != null) {
                // getThirdValue reads the same row value that executeBindings writes with
                // setThirdValue, so edits and bound values use one property.
                config.setServer(serverInput.getThirdValue());
            }
        }
    };
    /** Writes an edited username into the config. */
    public ViewDataBinding.PropertyChangedInverseListener usernameChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            ClientConfig config = ClientConfigBinding.this.config;
            if (config != null) {
                config.setUsername(usernameInput.getThirdValue());
            }
        }
    };
    /** Writes an edited password into the config. */
    public ViewDataBinding.PropertyChangedInverseListener passwordChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            ClientConfig config = ClientConfigBinding.this.config;
            if (config != null) {
                config.setPassword(passwordInput.getThirdValue());
            }
        }
    };

    public ClientConfigBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root using sIncludes and sViewsWithIds, and returns the
        // views and bindings indexed as described for the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ClientConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because this binding watches no observable fields, which is why
        // onFieldChange always answers false.
        super(bindingComponent, root, 0, (CredentialsBinding) bindings[2], (CredentialsBinding) bindings[3], (CredentialsBinding) bindings[4], (BindableSwitch) bindings[5], (ItemStatusBinding) bindings[6], (LinearLayout) bindings[1], (AppCompatTextView) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views. setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.inputLayout.setTag(null);
        // Registers each included binding as a child of this one, so lifecycle changes and rebinds
        // reach it.
        setContainedBinding(serverInput);
        setContainedBinding(usernameInput);
        setContainedBinding(passwordInput);
        setContainedBinding(encryptionSwitch);
        setContainedBinding(statusRow);
        setRootTag(root);
        // Makes the first pass a full rebind, so labels, hints and listeners get installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since a full rebind already covers a pending config
            // change (bit 0x1).
            mDirtyFlags = 0x2L;
        }
        // Each child is invalidated too, because executeBindingsOn rebinds the children within
        // this binding's own pass.
        serverInput.invalidateAll();
        usernameInput.invalidateAll();
        passwordInput.invalidateAll();
        encryptionSwitch.invalidateAll();
        statusRow.invalidateAll();
        // Schedules executeBindings instead of running it now, so several changes collapse into
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits under the same lock that setConfig and
            // executeBindings use, then asks each child.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return serverInput.hasPendingBindings() || usernameInput.hasPendingBindings()
                || passwordInput.hasPendingBindings() || encryptionSwitch.hasPendingBindings()
                || statusRow.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the config. Any other id returns false to report that this binding has
        // no such variable.
        if (3 == variableId) {
            setConfig((ClientConfig) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included rows observe with the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        serverInput.setLifecycleOwner(lifecycleOwner);
        usernameInput.setLifecycleOwner(lifecycleOwner);
        passwordInput.setLifecycleOwner(lifecycleOwner);
        encryptionSwitch.setLifecycleOwner(lifecycleOwner);
        statusRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setConfig(ClientConfig config) {
        // The field is written outside the lock; only the dirty bits are guarded.
        this.config = config;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 as setVariable to tell observers of this binding that the config
        // variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so a setConfig arriving mid-pass sets
            // a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClientConfig config = this.config;
        String server = null;
        String username = null;
        String password = null;
        boolean encrypted = false;
        // 0x3 covers both a new config and a full rebind. With no config, every value stays null
        // or false, so the rows are cleared. Example: encryption 1 gives a checked switch, while 0
        // or null gives an unchecked one.
        if ((dirtyFlags & 0x3L) != 0 && config != null) {
            server = config.getServer();
            username = config.getUsername();
            password = config.getPassword();
            Integer encryption = config.getEncryption();
            encrypted = encryption != null && encryption == 1;
        }
        // Labels, hints and listeners are set on a full rebind only.
        if ((dirtyFlags & 0x2L) != 0) {
            serverInput.setSecondValue(getRoot().getResources().getString(R.string.server));
            serverInput.setFirstValue(getRoot().getResources().getString(R.string.input_hint));
            // The previous listener is passed along with the new one so the row can replace it. On
            // the first pass serverInverse is still null.
            setBindingInverseListener(serverInput, serverInverse, serverChangedListener);
            usernameInput.setSecondValue(getRoot().getResources().getString(R.string.username));
            usernameInput.setFirstValue(getRoot().getResources().getString(R.string.input_hint));
            setBindingInverseListener(usernameInput, usernameInverse, usernameChangedListener);
            passwordInput.setSecondValue(getRoot().getResources().getString(R.string.password));
            passwordInput.setFirstValue(getRoot().getResources().getString(R.string.input_hint));
            // setFlag(true) is applied only to the password row; the server and username rows keep
            // their default flag.
            passwordInput.setFlag(true);
            setBindingInverseListener(passwordInput, passwordInverse, passwordChangedListener);
            encryptionSwitch.setTitle(getRoot().getResources().getString(R.string.vpn_encryption));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on any dirty pass, so a config change alone updates the values without
            // reloading the label strings.
            serverInput.setThirdValue(server);
            usernameInput.setThirdValue(username);
            passwordInput.setThirdValue(password);
            encryptionSwitch.setChecked(encrypted);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Recorded after installation, so the next full rebind passes these as the old
            // listeners.
            serverInverse = serverChangedListener;
            usernameInverse = usernameChangedListener;
            passwordInverse = passwordChangedListener;
        }
        // Children bind last, so the values set above reach their views in this same pass.
        executeBindingsOn(serverInput);
        executeBindingsOn(usernameInput);
        executeBindingsOn(passwordInput);
        executeBindingsOn(encryptionSwitch);
        executeBindingsOn(statusRow);
    }
}
