/*
 * Data binding for a client configuration form: an import-file section plus four labelled inputs
 * for password, askpass, server and username, all backed by one ClientConfig. setConfig sets bit
 * 64 and invalidateAll sets bit 128. executeBindings copies config values into the inputs when
 * either bit is set, but only bit 128 sets labels, password flags and the listeners that copy
 * edits back. Edits flow back through four change listeners, each writing its input's third value
 * into the current config.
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

public class VpnConfigBinding2 extends OpenvpnState {

    /**
     * Thirteen slots. The root at slot 0 includes the import-file layout at slot 3. The layouts at
     * slots 1 and 2 each include two item_input_horizontal rows, at 4 and 7 and at 5 and 6. Slots
     * 8 to 12 are views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts
            INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray SPARSE_VIEWS;
    static {
        INCLUDES.setIncludes(
                0,
                new String[] {"layout_vpn_import_file"},
                new int[] {3},
                new int[] {R.layout.layout_vpn_import_file});
        INCLUDES.setIncludes(
                1,
                new String[] {"item_input_horizontal", "item_input_horizontal"},
                new int[] {4, 7},
                new int[] {R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        INCLUDES.setIncludes(
                2,
                new String[] {"item_input_horizontal", "item_input_horizontal"},
                new int[] {5, 6},
                new int[] {R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.Cc, 8);
        SPARSE_VIEWS.put(R.id.K7, 9);
        SPARSE_VIEWS.put(R.id.a8, 10);
        SPARSE_VIEWS.put(R.id.d6, 11);
        SPARSE_VIEWS.put(R.id.e6, 12);
    }
    // views
    public final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    public InverseBindingListener usernameInverseListener;
    public InverseBindingListener serverInverseListener;
    public InverseBindingListener askpassInverseListener;
    public InverseBindingListener passwordInverseListener;
    /**
     * Reads the edited third value and stores it in the current config. With no config set, the
     * edit is dropped.
     */
    public ViewDataBinding.PropertyChangedInverseListener passwordChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = passwordInput.getThirdValue();
            ClientConfig clientConfig = config;
            if (clientConfig != null) {
                clientConfig.setPassword(value);
            }
        }
    };
    /**
     * Same shape as passwordChangeListener, but it reads askpassInput and writes the askpass
     * value.
     */
    public ViewDataBinding.PropertyChangedInverseListener askpassChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = askpassInput.getThirdValue();
            ClientConfig clientConfig = config;
            if (clientConfig != null) {
                clientConfig.setAskpass(value);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener serverChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = serverInput.getThirdValue();
            ClientConfig clientConfig = config;
            if (clientConfig != null) {
                clientConfig.setServer(value);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener usernameChangeListener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = usernameInput.getThirdValue();
            ClientConfig clientConfig = config;
            if (clientConfig != null) {
                clientConfig.setUsername(value);
            }
        }
    };
    // pending rebind flags; 128 requests a full rebind
    public long dirtyFlags = -1L;

    public VpnConfigBinding2(DataBindingComponent component, View view) {
        // mapBindings fills a 13-element array by slot, which the three-argument constructor then
        // unpacks.
        this(component, view, mapBindings(component, view, 13, INCLUDES,
                SPARSE_VIEWS));
    }
    public VpnConfigBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The 5 matches the local field ids 0 to 4 that onFieldChange handles.
        super(component, root, 5
                , (CredentialsBinding) bindings[6]
                , (CredentialsBinding) bindings[7]
                , (CredentialsBinding) bindings[4]
                , (CredentialsBinding) bindings[5]
                , (View) bindings[11]
                , (View) bindings[12]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[10]
                , (ConfigFieldViewModel) bindings[3]
                , (AppCompatTextView) bindings[8]
                );
        // The four inputs and, below, the import section are registered as contained, so their
        // rebind requests go through this binding.
        setContainedBinding(passwordInput);
        setContainedBinding(askpassInput);
        setContainedBinding(serverInput);
        setContainedBinding(usernameInput);
        // rootLayout is final and is assigned from slot 0 after super returns. The change listener
        // fields are already initialized at this point.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.authGroup.setTag(null);
        this.serverLayout.setTag(null);
        setContainedBinding(configFile);
        setRootTag(root);
        // Sets bit 128, so the first executeBindings wires listeners and labels. With no config
        // yet, the inputs receive null values.
        invalidateAll();
    }

    /**
     * Field 0 of the server input sets bit 4. Like bits 1 to 16 from the other handlers,
     * executeBindings never reads this bit; it only keeps hasPendingBindings true until the next
     * pass.
     */
    private boolean onChangeServerField(CredentialsBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 0 of the username input sets bit 16.
     */
    private boolean onChangeUsernameField(CredentialsBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so any lifecycle-aware observers in it follow this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.configFile.setLifecycleOwner(lifecycleOwner);
        this.serverInput.setLifecycleOwner(lifecycleOwner);
        this.usernameInput.setLifecycleOwner(lifecycleOwner);
        this.passwordInput.setLifecycleOwner(lifecycleOwner);
        this.askpassInput.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Bit 64 makes the next executeBindings() reread every value from the new config.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted, and it is treated as the config. Any other id returns
        // false to say nothing was set.
        if (3 == variableId) {
            setConfig((ClientConfig) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setConfig(ClientConfig viewModel) {
        // The config is stored before the dirty bit is set, so the scheduled rebind reads the new
        // object. notifyPropertyChanged(3) tells observers of this binding that the config
        // changed.
        this.config = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and reset under the lock; changes made after this point wait for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The config is read once into a local, so a single pass uses one object even if setConfig
        // runs meanwhile.
        ClientConfig config = this.config;
        String askpass = null;
        String password = null;
        String confFile = null;
        String username = null;
        String server = null;
        // 192 is 128 | 64, so values are reread on a full rebind or after setConfig. For example,
        // setConfig alone leaves 64, so values refresh but labels and listeners are not touched;
        // invalidateAll leaves 128, so both happen. With a null config every value stays null and
        // the inputs receive null.
        long dirtyFlags_192 = dirtyFlags & 192;
        if (dirtyFlags_192 != 0) {
            if (config != null) {
                askpass = config.getAskpass();
                password = config.getPassword();
                confFile = config.getConf_file();
                username = config.getUsername();
                server = config.getServer();
            }
        }
        long dirtyFlags_128 = dirtyFlags & 128;
        // Only on a full rebind: labels, password-toggle flags and listener wiring.
        if (dirtyFlags_128 != 0) {
            this.passwordInput.setFlag(Boolean.TRUE);
            this.passwordInput.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            this.passwordInput.setSecondValue(getRoot().getResources().getString(R.string.O8));
            // The listener stored from the previous full rebind is passed as the old one; on the
            // first full rebind that old listener is null.
            ViewDataBinding.setBindingInverseListener(this.passwordInput, this.passwordInverseListener, this.passwordChangeListener);
            this.askpassInput.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            this.askpassInput.setSecondValue(getRoot().getResources().getString(R.string.E9));
            this.askpassInput.setFlag(Boolean.TRUE);
            ViewDataBinding.setBindingInverseListener(this.askpassInput, this.askpassInverseListener, this.askpassChangeListener);
            this.serverInput.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            this.serverInput.setSecondValue(getRoot().getResources().getString(R.string.Ea));
            ViewDataBinding.setBindingInverseListener(this.serverInput, this.serverInverseListener, this.serverChangeListener);
            this.usernameInput.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            this.usernameInput.setSecondValue(getRoot().getResources().getString(R.string.qe));
            ViewDataBinding.setBindingInverseListener(this.usernameInput, this.usernameInverseListener, this.usernameChangeListener);
            this.configFile.setTitle(getRoot().getResources().getString(R.string.H1));
        }
        if (dirtyFlags_192 != 0) {
            this.passwordInput.setThirdValue(password);
            this.askpassInput.setThirdValue(askpass);
            this.serverInput.setThirdValue(server);
            this.usernameInput.setThirdValue(username);
            this.configFile.setFileName(confFile);
        }
        if (dirtyFlags_128 != 0) {
            // The listeners are stored only after they are registered, so a later full rebind
            // passes the same object as both old and new for each input.
            this.passwordInverseListener = this.passwordChangeListener;
            this.askpassInverseListener = this.askpassChangeListener;
            this.serverInverseListener = this.serverChangeListener;
            this.usernameInverseListener = this.usernameChangeListener;
        }
        // Children run after their values and listeners are set, so they apply them in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.configFile);
        ViewDataBinding.executeBindingsOn(this.serverInput);
        ViewDataBinding.executeBindingsOn(this.usernameInput);
        ViewDataBinding.executeBindingsOn(this.passwordInput);
        ViewDataBinding.executeBindingsOn(this.askpassInput);
    }
    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; after that, the first child with pending
        // work ends the check.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.configFile.hasPendingBindings()) {
            return true;
        }
        if (this.serverInput.hasPendingBindings()) {
            return true;
        }
        if (this.usernameInput.hasPendingBindings()) {
            return true;
        }
        if (this.passwordInput.hasPendingBindings()) {
            return true;
        }
        if (this.askpassInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 128 drops any pending bit 64 without losing it, because the
            // 192 mask in executeBindings includes 128 and values are still reread.
            this.dirtyFlags = 128;
        }
        this.configFile.invalidateAll();
        this.serverInput.invalidateAll();
        this.usernameInput.invalidateAll();
        this.passwordInput.invalidateAll();
        this.askpassInput.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 4 maps to the import section, askpass, server, password and username,
        // which set bits 1, 2, 4, 8 and 16. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeConfigFile((ConfigFieldViewModel) object, fieldId);
            case 1 :
                return onChangeAskpassField((CredentialsBinding) object, fieldId);
            case 2 :
                return onChangeServerField((CredentialsBinding) object, fieldId);
            case 3 :
                return onChangePasswordField((CredentialsBinding) object, fieldId);
            case 4 :
                return onChangeUsernameField((CredentialsBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeConfigFile(ConfigFieldViewModel binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAskpassField(CredentialsBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePasswordField(CredentialsBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
}
