/*
 * Binds a ClientConfig in both directions to a form of eight included text inputs and one switch,
 * using Android data binding. Config values flow into the inputs' third values during
 * executeBindings, while per-field inverse listeners copy edited text back into the config through
 * its setters. One mDirtyFlags bit mask, guarded by synchronized(this), records pending work:
 * setConfig marks the config bit, invalidateAll marks the full-rebind bit, and executeBindings
 * snapshots and clears the mask before applying labels, values and listeners and then running each
 * child binding. Lifecycle owner, invalidation and pending-binding checks are forwarded to all
 * nine included bindings.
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
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

public class ClientConfigBinding2 extends BindingBase2 {

    /**
     * Describes the 13 binding slots that mapBindings fills: slot 0 is the root layout, slots 1
     * and 2 are the two LinearLayouts hosting included layouts, and slot 12 is the title text.
     */
    public static final ViewDataBinding.IncludedLayouts BINDING_INDEX =
            new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Container slot 1 hosts eight includes whose bindings land in slots 3 to 10 in array
        // order; the last, slot 10, is the mode switch later cast to BindableSwitch, so the three
        // arrays must stay aligned and equally long.
        BINDING_INDEX.setIncludes(1,
                new String[]{"item_input_horizontal",
                        "item_input_horizontal",
                        "item_input_horizontal",
                        "item_input_horizontal",
                        "item_input_horizontal",
                        "item_input_horizontal",
                        "item_input_horizontal",
                        "item_mode_switch_new"},
                new int[]{3, 4, 5, 6, 7, 8, 9, 10},
                new int[]{R.layout.item_input_horizontal,
                        R.layout.item_input_horizontal,
                        R.layout.item_input_horizontal,
                        R.layout.item_input_horizontal,
                        R.layout.item_input_horizontal,
                        R.layout.item_input_horizontal,
                        R.layout.item_input_horizontal,
                        R.layout.item_mode_switch_new});
        // Container slot 2 hosts a single input include whose binding lands in slot 11.
        BINDING_INDEX.setIncludes(2,
                new String[]{"item_input_horizontal"},
                new int[]{11},
                new int[]{R.layout.item_input_horizontal});
        VIEW_ID_MAP = new SparseIntArray();
        // Views without binding expressions are found by id; title_text goes to slot 12, which the
        // constructor passes on as the AppCompatTextView.
        VIEW_ID_MAP.put(R.id.title_text, 12);
    }

    // views
    public final ConstraintLayout rootLayout;

    // values
    public InverseBindingListener secretInverse;
    /**
     * Each ...Inverse field remembers the listener last attached to its input, so the next full
     * rebind can pass it as the old listener to setBindingInverseListener; all are null until the
     * first pass with the 0x800 bit.
     */
    public InverseBindingListener tunkeyInverse;
    public InverseBindingListener serverInverse;
    public InverseBindingListener tunipInverse;
    public InverseBindingListener usernameInverse;
    public InverseBindingListener hostnameInverse;
    public InverseBindingListener mtuInverse;
    public InverseBindingListener passwordInverse;
    // listeners
    public ViewDataBinding.PropertyChangedInverseListener hostnameChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Inverse of config.hostname
            //         is config.setHostname((java.lang.String) callbackArg_0)
            String callbackArg_0 = hostnameInput.getThirdValue();
            // localize variables for thread safety
            ClientConfig config = mConfig;

            if (config != null) {
                config.setHostname(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for the MTU input; the text is stored as a String without parsing.
     */
    public ViewDataBinding.PropertyChangedInverseListener mtuChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Inverse of config.mtu
            //         is config.setMtu((java.lang.String) callbackArg_0)
            String callbackArg_0 = mtuInput.getThirdValue();
            // localize variables for thread safety
            ClientConfig config = mConfig;

            if (config != null) {
                config.setMtu(callbackArg_0);
            }
        }
    };
    /**
     * Copies the password input's third value into the config, doing nothing while mConfig is
     * null.
     */
    public ViewDataBinding.PropertyChangedInverseListener passwordChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Inverse of config.password
            //         is config.setPassword((java.lang.String) callbackArg_0)
            String callbackArg_0 = passwordInput.getThirdValue();
            // localize variables for thread safety
            ClientConfig config = mConfig;

            if (config != null) {
                config.setPassword(callbackArg_0);
            }
        }
    };
    /**
     * Copies the secret input's text into the config under the same null check.
     */
    public ViewDataBinding.PropertyChangedInverseListener secretChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Inverse of config.secret
            //         is config.setSecret((java.lang.String) callbackArg_0)
            String callbackArg_0 = secretInput.getThirdValue();
            // localize variables for thread safety
            ClientConfig config = mConfig;

            if (config != null) {
                config.setSecret(callbackArg_0);
            }
        }
    };
    /**
     * Copies the tunkey input's text into the config under the same null check.
     */
    public ViewDataBinding.PropertyChangedInverseListener tunkeyChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Inverse of config.tunkey
            //         is config.setTunkey((java.lang.String) callbackArg_0)
            String callbackArg_0 = tunkeyInput.getThirdValue();
            // localize variables for thread safety
            ClientConfig config = mConfig;

            if (config != null) {
                config.setTunkey(callbackArg_0);
            }
        }
    };
    /**
     * Copies the server input's text into the config under the same null check.
     */
    public ViewDataBinding.PropertyChangedInverseListener serverChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Inverse of config.server
            //         is config.setServer((java.lang.String) callbackArg_0)
            String callbackArg_0 = serverInput.getThirdValue();
            // localize variables for thread safety
            ClientConfig config = mConfig;

            if (config != null) {
                config.setServer(callbackArg_0);
            }
        }
    };
    /**
     * Copies the tunip input's text into the config under the same null check.
     */
    public ViewDataBinding.PropertyChangedInverseListener tunipChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Inverse of config.tunip
            //         is config.setTunip((java.lang.String) callbackArg_0)
            String callbackArg_0 = tunipInput.getThirdValue();
            // localize variables for thread safety
            ClientConfig config = mConfig;

            if (config != null) {
                config.setTunip(callbackArg_0);
            }
        }
    };
    /**
     * Copies the username input's text into the config under the same null check.
     */
    public ViewDataBinding.PropertyChangedInverseListener usernameChangedListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            // Inverse of config.username
            //         is config.setUsername((java.lang.String) callbackArg_0)
            String callbackArg_0 = usernameInput.getThirdValue();
            // localize variables for thread safety
            ClientConfig config = mConfig;

            if (config != null) {
                config.setUsername(callbackArg_0);
            }
        }
    };
    /**
     * Pending-work mask: bits 0x1 to 0x100 mark a change in one of the nine included bindings
     * (local field ids 0 to 8), 0x400 marks a new config and 0x800 a full rebind. Starting at -1
     * sets every bit, but the constructor's invalidateAll overwrites it with 0x800 before any
     * binding runs.
     */
    public long mDirtyFlags = -1;

    public ClientConfigBinding2(DataBindingComponent bindingComponent,
                                View root) {
        // mapBindings walks the root view and fills a 13-element array by BINDING_INDEX and
        // VIEW_ID_MAP, which is then handed to the main constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, BINDING_INDEX, VIEW_ID_MAP));
    }

    public ClientConfigBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of local field ids, matching cases 0 to 8 in onFieldChange; the casts
        // assume the slot layout set up in the static block, so reordering the includes there must
        // be mirrored here.
        super(bindingComponent, root, 9,
                (BindableSwitch) bindings[10],
                (CredentialsBinding) bindings[4],
                (CredentialsBinding) bindings[9],
                (CredentialsBinding) bindings[7],
                (CredentialsBinding) bindings[8],
                (CredentialsBinding) bindings[5],
                (CredentialsBinding) bindings[3],
                (CredentialsBinding) bindings[11],
                (CredentialsBinding) bindings[6],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[2],
                (AppCompatTextView) bindings[12]
        );

        // Registers each of the nine included bindings as contained in this one.
        setContainedBinding(tunnelIpSwitch);
        setContainedBinding(hostnameInput);
        setContainedBinding(mtuInput);
        setContainedBinding(passwordInput);
        setContainedBinding(secretInput);
        setContainedBinding(tunkeyInput);
        setContainedBinding(serverInput);
        setContainedBinding(tunipInput);
        setContainedBinding(usernameInput);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the view tags used to locate the root and both containers during mapping, then
        // tags the root with this binding.
        this.rootLayout.setTag(null);
        this.inputLayout.setTag(null);
        this.tunnelIpGroup.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, no labels, values or listeners are set on
        // the inputs.
        invalidateAll();
    }

    /**
     * Pending work exists if any own dirty bit is set or any child still has pending bindings; the
     * lock is released before the children are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return (false
                || (serverInput.hasPendingBindings())
                || (hostnameInput.hasPendingBindings())
                || (tunkeyInput.hasPendingBindings())
                || (usernameInput.hasPendingBindings())
                || (passwordInput.hasPendingBindings())
                || (secretInput.hasPendingBindings())
                || (mtuInput.hasPendingBindings())
                || (tunnelIpSwitch.hasPendingBindings())
                || (tunipInput.hasPendingBindings())
        );
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so earlier bits are dropped; 0x800 alone still makes
            // executeBindings redo labels, listeners and all config values, because its 0xc00 mask
            // includes 0x800.
            mDirtyFlags = 0x800L;
        }
        // Each child is invalidated too, so its own bindings rerun when executeBindingsOn is
        // called for it below.
        serverInput.invalidateAll();
        hostnameInput.invalidateAll();
        tunkeyInput.invalidateAll();
        usernameInput.invalidateAll();
        passwordInput.invalidateAll();
        secretInput.invalidateAll();
        mtuInput.invalidateAll();
        tunnelIpSwitch.invalidateAll();
        tunipInput.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The id order here (hostname 0, MTU 1, server 2, secret 3, switch 4, tunkey 5, tunip 6,
        // password 7, username 8) fixes the dirty bit each child sets, 1 << id; unknown ids return
        // false.
        switch (localFieldId) {
            case 0:
                return onHostnameChanged((CredentialsBinding) object, fieldId);
            case 1:
                return onMtuChanged((CredentialsBinding) object, fieldId);
            case 2:
                return onServerChanged((CredentialsBinding) object, fieldId);
            case 3:
                return onSecretChanged((CredentialsBinding) object, fieldId);
            case 4:
                return onSwitchChanged((BindableSwitch) object, fieldId);
            case 5:
                return onTunkeyChanged((CredentialsBinding) object, fieldId);
            case 6:
                return onTunipChanged((CredentialsBinding) object, fieldId);
            case 7:
                return onPasswordChanged((CredentialsBinding) object, fieldId);
            case 8:
                return onUsernameChanged((CredentialsBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 is acted on; any other property id of the hostname input returns false and
     * leaves the mask untouched.
     */
    public final boolean onHostnameChanged(CredentialsBinding oConfigHostnameC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2 for the MTU input under the same lock that executeBindings uses; only fieldId 0
     * counts.
     */
    private boolean onMtuChanged(CredentialsBinding oConfigMtuD, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4 for the server input, again only for fieldId 0.
     */
    public final boolean onServerChanged(CredentialsBinding oConfigServerI, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x8 for the secret input, again only for fieldId 0.
     */
    private boolean onSecretChanged(CredentialsBinding oConfigSecretE, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Switch changes set bit 0x10 like the inputs do; the checked state itself is written from
     * config.hasTunip in executeBindings.
     */
    public final boolean onSwitchChanged(BindableSwitch oSwitchChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x20 for the tunkey input, again only for fieldId 0.
     */
    private boolean onTunkeyChanged(CredentialsBinding oConfigTunkeyJ, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x40 for the tunip input, again only for fieldId 0.
     */
    public final boolean onTunipChanged(CredentialsBinding oConfigTunipH, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x80 for the password input, again only for fieldId 0.
     */
    public final boolean onPasswordChanged(CredentialsBinding oConfigPasswordF, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x100 for the username input, the highest per-child bit.
     */
    public final boolean onUsernameChanged(CredentialsBinding oConfigUsernameK, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every included binding so they all observe with the same lifecycle
        // owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        serverInput.setLifecycleOwner(lifecycleOwner);
        hostnameInput.setLifecycleOwner(lifecycleOwner);
        tunkeyInput.setLifecycleOwner(lifecycleOwner);
        usernameInput.setLifecycleOwner(lifecycleOwner);
        passwordInput.setLifecycleOwner(lifecycleOwner);
        secretInput.setLifecycleOwner(lifecycleOwner);
        mtuInput.setLifecycleOwner(lifecycleOwner);
        tunnelIpSwitch.setLifecycleOwner(lifecycleOwner);
        tunipInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the config, and a value of another type throws ClassCastException; any
        // other id returns false to report it is not handled here.
        if (3 == variableId) {
            setConfig((ClientConfig) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setConfig(ClientConfig config) {
        // mConfig is written outside the lock; readers copy it to a local once and use that copy
        // throughout.
        this.mConfig = config;
        synchronized (this) {
            // Bit 0x400 makes the next executeBindings reread every getter and push the values,
            // nulls included when the config is null.
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of property 3, the id setVariable uses for the config, before
        // scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask in one locked step, so changes arriving while bindings run set
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null config these nulls and false are what gets pushed, emptying the inputs and
        // hiding the tunnel group.
        String configHostname = null;
        String configSecret = null;
        boolean configHasTunip = false;
        String configPassword = null;
        String configUsername = null;
        String configTunkey = null;
        String configTunip = null;
        String configMtu = null;
        String configServer = null;
        // localize variables for thread safety
        ClientConfig config = mConfig;

        // 0xc00 covers both a new config and a full rebind. Example: after the constructor the
        // mask is 0x800 and setConfig ORs in 0x400, giving 0xc00, so the first pass reads all nine
        // getters and also sets labels and listeners.
        if ((dirtyFlags & 0xc00L) != 0 && config != null) {
            configHostname = config.getHostname();
            configPassword = config.getPassword();
            configHasTunip = config.hasTunip();
            configSecret = config.getSecret();
            configTunip = config.getTunip();
            configMtu = config.getMtu();
            configUsername = config.getUsername();
            configTunkey = config.getTunkey();
            configServer = config.getServer();
        }

        // Labels, hints, the toggle flags and the inverse listeners depend only on resources, so
        // they are applied only on a full rebind.
        if ((dirtyFlags & 0x800L) != 0) {
            this.tunnelIpSwitch.setTitle(getRoot().getResources().getString(R.string.custom_tunip));
            this.hostnameInput.setSecondValue(getRoot().getResources().getString(R.string.hostname));
            this.hostnameInput.setFirstValue(getRoot().getResources().getString(R.string.input_hint));
            // Detaches hostnameInverse, the listener from the previous full rebind or null on the
            // first, and attaches hostnameChangedListener so user edits reach the config.
            ViewDataBinding.setBindingInverseListener(this.hostnameInput, hostnameInverse, hostnameChangedListener);
            this.mtuInput.setSecondValue(getRoot().getResources().getString(R.string.mtu));
            this.mtuInput.setFirstValue(getRoot().getResources().getString(R.string.input_hint));
            ViewDataBinding.setBindingInverseListener(this.mtuInput, mtuInverse, mtuChangedListener);
            this.passwordInput.setSecondValue(getRoot().getResources().getString(R.string.password));
            this.passwordInput.setFirstValue(getRoot().getResources().getString(R.string.input_hint));
            ViewDataBinding.setBindingInverseListener(this.passwordInput, passwordInverse, passwordChangedListener);
            // Password, secret and tunkey are the only inputs flagged to show the password toggle.
            this.passwordInput.setFlag(true);
            this.secretInput.setSecondValue(getRoot().getResources().getString(R.string.secret));
            // Secret and tunkey get the optional hint; the other six inputs get the input hint.
            this.secretInput.setFirstValue(getRoot().getResources().getString(R.string.optional_hint));
            ViewDataBinding.setBindingInverseListener(this.secretInput, secretInverse, secretChangedListener);
            this.secretInput.setFlag(true);
            this.tunkeyInput.setSecondValue(getRoot().getResources().getString(R.string.tunkey));
            this.tunkeyInput.setFirstValue(getRoot().getResources().getString(R.string.optional_hint));
            ViewDataBinding.setBindingInverseListener(this.tunkeyInput, tunkeyInverse, tunkeyChangedListener);
            this.tunkeyInput.setFlag(true);
            this.serverInput.setSecondValue(getRoot().getResources().getString(R.string.server));
            this.serverInput.setFirstValue(getRoot().getResources().getString(R.string.input_hint));
            ViewDataBinding.setBindingInverseListener(this.serverInput, serverInverse, serverChangedListener);
            this.tunipInput.setSecondValue(getRoot().getResources().getString(R.string.tunip));
            this.tunipInput.setFirstValue(getRoot().getResources().getString(R.string.input_hint));
            ViewDataBinding.setBindingInverseListener(this.tunipInput, tunipInverse, tunipChangedListener);
            this.usernameInput.setSecondValue(getRoot().getResources().getString(R.string.username));
            this.usernameInput.setFirstValue(getRoot().getResources().getString(R.string.input_hint));
            ViewDataBinding.setBindingInverseListener(this.usernameInput, usernameInverse, usernameChangedListener);
        }

        // Values are pushed whenever the config or full-rebind bit is set, even with a null
        // config, in which case the defaults above are written.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.tunnelIpSwitch.setChecked(configHasTunip);
            this.hostnameInput.setThirdValue(configHostname);
            this.mtuInput.setThirdValue(configMtu);
            this.passwordInput.setThirdValue(configPassword);
            this.secretInput.setThirdValue(configSecret);
            this.tunkeyInput.setThirdValue(configTunkey);
            this.serverInput.setThirdValue(configServer);
            this.tunipInput.setThirdValue(configTunip);
            this.usernameInput.setThirdValue(configUsername);
            // The tunnel IP group is shown exactly when hasTunip is true, matching the checked
            // state written to the switch above.
            ViewBindKt.setVisible(tunnelIpGroup, configHasTunip);
        }

        // Recorded after the attach calls above, so each field holds the listener now attached and
        // the next full rebind can remove it.
        if ((dirtyFlags & 0x800L) != 0) {
            this.hostnameInverse = hostnameChangedListener;
            this.mtuInverse = mtuChangedListener;
            this.passwordInverse = passwordChangedListener;
            this.secretInverse = secretChangedListener;
            this.tunkeyInverse = tunkeyChangedListener;
            this.serverInverse = serverChangedListener;
            this.tunipInverse = tunipChangedListener;
            this.usernameInverse = usernameChangedListener;
        }
        // Children run after their values and listeners are set, so they render this pass's data
        // in the same pass.
        ViewDataBinding.executeBindingsOn(this.serverInput);
        ViewDataBinding.executeBindingsOn(this.hostnameInput);
        ViewDataBinding.executeBindingsOn(this.tunkeyInput);
        ViewDataBinding.executeBindingsOn(this.usernameInput);
        ViewDataBinding.executeBindingsOn(this.passwordInput);
        ViewDataBinding.executeBindingsOn(this.secretInput);
        ViewDataBinding.executeBindingsOn(this.mtuInput);
        ViewDataBinding.executeBindingsOn(this.tunnelIpSwitch);
        ViewDataBinding.executeBindingsOn(this.tunipInput);
    }
}
