package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.ClientConfig;
import com.alvonia.cloudapp.R;

/**
 * Binding for a VPN client config form. Four credential inputs write edits back into config
 * through the change listeners below.
 */
public class VpnConfigBinding2 extends OpenvpnState {

    public static final androidx.databinding.f.i
            INCLUDES = new androidx.databinding.f.i(13);
    public static final SparseIntArray SPARSE_VIEWS;
    static {
        // Includes sit in three groups under slots 0, 1 and 2, filling slots 3 to 7. These must
        // match the casts in the constructor.
        INCLUDES.a(
                0,
                new String[] {"layout_vpn_import_file"},
                new int[] {3},
                new int[] {R.layout.O4});
        INCLUDES.a(
                1,
                new String[] {"item_input_horizontal", "item_input_horizontal"},
                new int[] {4, 7},
                new int[] {R.layout.p3, R.layout.p3});
        INCLUDES.a(
                2,
                new String[] {"item_input_horizontal", "item_input_horizontal"},
                new int[] {5, 6},
                new int[] {R.layout.p3, R.layout.p3});
        SPARSE_VIEWS = new SparseIntArray();
        // Plain views take slots 8 to 12, so the count of 13 passed in the first constructor must
        // cover slot 12.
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
     * Reads the edited second value and stores it in the current config. With no config set, the
     * edit is dropped.
     */
    public androidx.databinding.f.l passwordChangeListener = new androidx.databinding.f.l(26) {
        @Override
        public void onChange() {
            String value = passwordInput.getSecondValue();
            ClientConfig clientConfig = config;
            if (clientConfig != null) {
                clientConfig.setPassword(value);
            }
        }
    };
    public androidx.databinding.f.l askpassChangeListener = new androidx.databinding.f.l(26) {
        @Override
        public void onChange() {
            String value = askpassInput.getSecondValue();
            ClientConfig clientConfig = config;
            if (clientConfig != null) {
                clientConfig.setAskpass(value);
            }
        }
    };
    public androidx.databinding.f.l serverChangeListener = new androidx.databinding.f.l(26) {
        @Override
        public void onChange() {
            String value = serverInput.getSecondValue();
            ClientConfig clientConfig = config;
            if (clientConfig != null) {
                clientConfig.setServer(value);
            }
        }
    };
    public androidx.databinding.f.l usernameChangeListener = new androidx.databinding.f.l(26) {
        @Override
        public void onChange() {
            String value = usernameInput.getSecondValue();
            ClientConfig clientConfig = config;
            if (clientConfig != null) {
                clientConfig.setUsername(value);
            }
        }
    };
    // pending rebind flags; 128 requests a full rebind
    public long dirtyFlags = -1L;

    public VpnConfigBinding2(DataBindingComponent component, View view) {
        this(component, view, x(component, view, 13, INCLUDES,
                SPARSE_VIEWS));
    }
    public VpnConfigBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The 5 matches the local field ids 0 to 4 that y handles.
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
        G(passwordInput);
        G(askpassInput);
        G(serverInput);
        G(usernameInput);
        // rootLayout is this class's own field, taken from slot 0.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountLayout.setTag(null);
        this.serverLayout.setTag(null);
        G(importFileBinding);
        I(root);
        u();
    }

    /**
     * Only fieldId 0 marks this binding dirty; other ids return false.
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
    public void H(LifecycleOwner lifecycleOwner) {
        super.H(lifecycleOwner);
        this.importFileBinding.H(lifecycleOwner);
        this.serverInput.H(lifecycleOwner);
        this.usernameInput.H(lifecycleOwner);
        this.passwordInput.H(lifecycleOwner);
        this.askpassInput.H(lifecycleOwner);
    }
    /**
     * Bit 64 makes the next i() reread every value from the new config.
     */
    @Override
    public void setConfig(ClientConfig viewModel) {
        this.config = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        a(3);
        super.C();
    }
    @Override
    public void i() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change flagged during the rebind is kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClientConfig config = this.config;
        String askpass = null;
        String password = null;
        String confFile = null;
        String username = null;
        String server = null;
        // 192 is 128 | 64: values are reread on a full rebind or a config change. A null config
        // passes null to every setThirdValue and to setFileName.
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
        // Only on a full rebind: labels, secure flags and listener wiring.
        if (dirtyFlags_128 != 0) {
            this.passwordInput.setSecure(Boolean.TRUE);
            this.passwordInput.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            this.passwordInput.setSecondValue(getRoot().getResources().getString(R.string.O8));
            // The stored inverse listener still holds the value from the previous full rebind; it
            // is null on the first pass.
            androidx.databinding.f.F(this.passwordInput, this.passwordInverseListener, this.passwordChangeListener);
            this.askpassInput.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            this.askpassInput.setSecondValue(getRoot().getResources().getString(R.string.E9));
            this.askpassInput.setSecure(Boolean.TRUE);
            androidx.databinding.f.F(this.askpassInput, this.askpassInverseListener, this.askpassChangeListener);
            this.serverInput.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            this.serverInput.setSecondValue(getRoot().getResources().getString(R.string.Ea));
            androidx.databinding.f.F(this.serverInput, this.serverInverseListener, this.serverChangeListener);
            this.usernameInput.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            this.usernameInput.setSecondValue(getRoot().getResources().getString(R.string.qe));
            androidx.databinding.f.F(this.usernameInput, this.usernameInverseListener, this.usernameChangeListener);
            this.importFileBinding.setTitle(getRoot().getResources().getString(R.string.H1));
        }
        if (dirtyFlags_192 != 0) {
            this.passwordInput.setThirdValue(password);
            this.askpassInput.setThirdValue(askpass);
            this.serverInput.setThirdValue(server);
            this.usernameInput.setThirdValue(username);
            this.importFileBinding.setFileName(confFile);
        }
        if (dirtyFlags_128 != 0) {
            // Runs after the wiring above, so the next full rebind receives these as the previous
            // listeners.
            this.passwordInverseListener = this.passwordChangeListener;
            this.askpassInverseListener = this.askpassChangeListener;
            this.serverInverseListener = this.serverChangeListener;
            this.usernameInverseListener = this.usernameChangeListener;
        }
        androidx.databinding.f.k(this.importFileBinding);
        androidx.databinding.f.k(this.serverInput);
        androidx.databinding.f.k(this.usernameInput);
        androidx.databinding.f.k(this.passwordInput);
        androidx.databinding.f.k(this.askpassInput);
    }
    @Override
    public boolean s() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.importFileBinding.s()) {
            return true;
        }
        if (this.serverInput.s()) {
            return true;
        }
        if (this.usernameInput.s()) {
            return true;
        }
        if (this.passwordInput.s()) {
            return true;
        }
        if (this.askpassInput.s()) {
            return true;
        }
        return false;
    }
    @Override
    public void u() {
        synchronized (this) {
            // Plain assignment drops any pending 64, but the 192 test still rereads config because
            // 128 is set.
            this.dirtyFlags = 128;
        }
        this.importFileBinding.u();
        this.serverInput.u();
        this.usernameInput.u();
        this.passwordInput.u();
        this.askpassInput.u();
        C();
    }
    @Override
    public boolean y(int localFieldId, Object object, int fieldId) {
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
