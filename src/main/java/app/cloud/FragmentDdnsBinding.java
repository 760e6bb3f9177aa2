/*
 * Binds the DDNS settings form: an enable switch, a service selection and five inputs, driven by
 * three variables. These are the DdnsConfig, a string of required-field letters and an enabled
 * state. Each setter sets its own dirty bit, and executeBindings re-runs only the blocks whose
 * mask includes it; a full invalidate runs them all and also installs the titles and the
 * write-back listeners. The listeners copy what the user types into the currently bound config, so
 * the config is both the source of the shown values and the target of edits. Nothing is observed,
 * so a config changed elsewhere shows only after setDdnsConfig or invalidateAll.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.DdnsConfig;
import com.alvonia.cloud.ui.view.ViewBindKt;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_ddns, built by the binder mapper.
 */
public class FragmentDdnsBinding extends DdnsSettingsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: 0 the root, 1 and 2 the two include containers, 3 the switch, 4 the
        // service selection, 5 to 8 the four text rows, 9 and 10 the password input and its icon.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"item_mode_switch"}, new int[]{3}, new int[]{R.layout.item_mode_switch});
        sIncludes.setIncludes(2, new String[]{"item_input_selection", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal"}, new int[]{4, 5, 6, 7, 8}, new int[]{R.layout.item_input_selection, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_pwd, 9);
        sViewsWithIds.put(R.id.btn_pwd, 10);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * The listener last installed on each row, null before the first full pass; it is passed as
     * the old listener so it is removed before the new one is added.
     */
    public InverseBindingListener domainListener;
    public InverseBindingListener usernameListener;
    public InverseBindingListener checkIntervalListener;
    public InverseBindingListener forceIntervalListener;
    /**
     * Two-way binding: writes the typed domain back into the config, which the page saves. An edit
     * made while no config is bound is not stored anywhere.
     */
    public ViewDataBinding.PropertyChangedInverseListener domainChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = inputDomain.getThirdValue();
            DdnsConfig config = mDdnsConfig;
            if (config != null) {
                config.setDomain(value);
            }
        }
    };
    /**
     * The other rows follow the same rule, each into its own field of the config.
     */
    public ViewDataBinding.PropertyChangedInverseListener usernameChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = inputUsername.getThirdValue();
            DdnsConfig config = mDdnsConfig;
            if (config != null) {
                config.setUsername(value);
            }
        }
    };
    /**
     * The interval is stored as the typed string with no parsing, so text such as 10m reaches the
     * config unchanged.
     */
    public ViewDataBinding.PropertyChangedInverseListener checkIntervalChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = inputCheckInterval.getThirdValue();
            DdnsConfig config = mDdnsConfig;
            if (config != null) {
                config.setCheck_interval(value);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener forceIntervalChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = inputForceInterval.getThirdValue();
            DdnsConfig config = mDdnsConfig;
            if (config != null) {
                config.setForce_interval(value);
            }
        }
    };
    /** Writes the typed password back into the config (inverse of the input's text). */
    public InverseBindingListener inputPwdTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input's text as a String; the password is a plain input, not an included
            // row, so it is read directly.
            String value = TextViewBindingAdapter.getTextString(inputPwd);
            DdnsConfig config = mDdnsConfig;
            if (config != null) {
                config.setPassword(value);
            }
        }
    };
    /**
     * Bits: 0x1 full rebind, 0x2 config, 0x4 required letters, 0x8 enabled state; all bits stay
     * set until the constructor's invalidateAll sets 0x1.
     */
    public long mDirtyFlags = -1L;

    public FragmentDdnsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentDdnsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The super call takes views in its own order: 3, 2, 4, 5, 6, 9, 10, 7, 8; zero local
        // fields, so no variable is observed.
        super(bindingComponent, root, 0, (ButtonRowBinding) bindings[3], (LinearLayout) bindings[2], (StatusBinding) bindings[4], (CredentialsBinding) bindings[5], (CredentialsBinding) bindings[6], (AppCompatEditText) bindings[9], (AppCompatImageView) bindings[10], (CredentialsBinding) bindings[7], (CredentialsBinding) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.layoutSettings.setTag(null);
        setContainedBinding(this.switchEnable);
        setContainedBinding(this.selectService);
        setContainedBinding(this.inputDomain);
        setContainedBinding(this.inputUsername);
        setContainedBinding(this.inputCheckInterval);
        setContainedBinding(this.inputForceInterval);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x1 is set, yet every block's mask includes 0x1, so the first pass fills
            // titles, values, visibility and the switch.
            mDirtyFlags = 0x1L;
        }
        switchEnable.invalidateAll();
        selectService.invalidateAll();
        inputDomain.invalidateAll();
        inputUsername.invalidateAll();
        inputCheckInterval.invalidateAll();
        inputForceInterval.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending while this binding or any of the six included rows has work.
        return switchEnable.hasPendingBindings() || selectService.hasPendingBindings() || inputDomain.hasPendingBindings() || inputUsername.hasPendingBindings() || inputCheckInterval.hasPendingBindings() || inputForceInterval.hasPendingBindings();
    }

    /**
     * Variable ids 5, 45 and 6 route to the three setters; a value of the wrong type throws
     * ClassCastException at the cast, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 == variableId) {
            setDdnsConfig((DdnsConfig) variable);
            return true;
        }
        if (45 == variableId) {
            setRequiredInput((String) variable);
            return true;
        }
        if (6 == variableId) {
            setEnabledState((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDdnsConfig(@Nullable DdnsConfig ddnsConfig) {
        this.mDdnsConfig = ddnsConfig;
        synchronized (this) {
            // Bit 0x2 matches only the value block (mask 0x3), so a new config refreshes the shown
            // values without touching titles or listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setRequiredInput(@Nullable String requiredInput) {
        this.mRequiredInput = requiredInput;
        synchronized (this) {
            // Bit 0x4 matches only the visibility block (mask 0x5).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setEnabledState(@Nullable Boolean enabledState) {
        this.mEnabledState = enabledState;
        synchronized (this) {
            // Bit 0x8 matches only the switch block (mask 0x9).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included rows use the same lifecycle owner as this page.
        super.setLifecycleOwner(lifecycleOwner);
        switchEnable.setLifecycleOwner(lifecycleOwner);
        selectService.setLifecycleOwner(lifecycleOwner);
        inputDomain.setLifecycleOwner(lifecycleOwner);
        inputUsername.setLifecycleOwner(lifecycleOwner);
        inputCheckInterval.setLifecycleOwner(lifecycleOwner);
        inputForceInterval.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter called during this pass marks the next
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DdnsConfig config = mDdnsConfig;
        String required = mRequiredInput;
        if ((dirtyFlags & 0x1L) != 0) {
            Resources res = getRoot().getResources();
            switchEnable.setTitle(res.getString(R.string.ddns_enable));
            selectService.setTitle(res.getString(R.string.ddns_service));
            inputDomain.setSecondValue(res.getString(R.string.ddns_domain));
            inputUsername.setSecondValue(res.getString(R.string.wan_username));
            inputCheckInterval.setSecondValue(res.getString(R.string.ddns_check_interval));
            inputForceInterval.setSecondValue(res.getString(R.string.ddns_force_interval));
            // Each call removes the row's previous listener, given as the second argument, and
            // adds the new one; on the first pass the previous one is null.
            ViewDataBinding.setBindingInverseListener(inputDomain, domainListener, domainChanged);
            ViewDataBinding.setBindingInverseListener(inputUsername, usernameListener, usernameChanged);
            ViewDataBinding.setBindingInverseListener(inputCheckInterval, checkIntervalListener, checkIntervalChanged);
            ViewDataBinding.setBindingInverseListener(inputForceInterval, forceIntervalListener, forceIntervalChanged);
            // The password input gets a text watcher carrying only the write-back listener; it is
            // installed on full passes only.
            TextViewBindingAdapter.setTextWatcher(inputPwd, null, null, null, inputPwdTextChanged);
        }
        // With a null config the rows keep whatever they last showed.
        if ((dirtyFlags & 0x3L) != 0 && config != null) {
            // The stored service is the one selected; the page sets the service list first.
            selectService.setValue(config.getService_name());
            inputDomain.setThirdValue(config.getDomain());
            inputUsername.setThirdValue(config.getUsername());
            TextViewBindingAdapter.setText(inputPwd, config.getPassword());
            inputCheckInterval.setThirdValue(config.getCheck_interval());
            inputForceInterval.setThirdValue(config.getForce_interval());
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The selected service names the fields it needs: d(omain), u(sername), p(assword).
            String letters = required != null ? required : "";
            // Worked case: "du" shows the domain and username rows and hides the password row;
            // null becomes the empty string and hides all three. contains is case-sensitive, so
            // "D" shows nothing.
            ViewBindKt.setVisible(inputDomain.getRoot(), letters.contains("d"));
            ViewBindKt.setVisible(inputUsername.getRoot(), letters.contains("u"));
            ViewBindKt.setVisible(pwdRow(), letters.contains("p"));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The Boolean goes to the switch as is, null included, while safeUnbox turns null into
            // false, so a null state hides the settings container.
            switchEnable.setChecked(mEnabledState);
            ViewBindKt.setVisible(layoutSettings, safeUnbox(mEnabledState));
        }
        // Keeps the listeners just installed, so a later full rebind hands them over as the old ones.
        if ((dirtyFlags & 0x1L) != 0) {
            domainListener = domainChanged;
            usernameListener = usernameChanged;
            checkIntervalListener = checkIntervalChanged;
            forceIntervalListener = forceIntervalChanged;
        }
        // Child rows run after their values and listeners were set above, so everything lands in
        // this pass.
        executeBindingsOn(switchEnable);
        executeBindingsOn(selectService);
        executeBindingsOn(inputDomain);
        executeBindingsOn(inputUsername);
        executeBindingsOn(inputCheckInterval);
        executeBindingsOn(inputForceInterval);
    }

    /** The row holding the password input and its show-password icon. */
    @NonNull
    private View pwdRow() {
        // The parent must be a View for this cast; hiding it, not inputPwd itself, takes the icon
        // with it.
        return (View) inputPwd.getParent();
    }
}
