/*
 * Drives the detection settings form. Four variables (a config, manual mode, TCP mode and enabled)
 * arrive through setVariable or the typed setters; each setter stores the value, sets a dirty bit
 * and schedules a rebind. executeBindings then pushes only the changed parts into seven included
 * row bindings. Four rows are two-way: when the user edits a row's third value, its listener
 * writes the value back into the current config. Every binding call is forwarded to all seven
 * rows, so they rebind, report pending work and follow the lifecycle together with the form.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.OnlineDetectConfig;
import com.alvonia.cloud.ui.view.ViewBindKt;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_online, built by the binder mapper.
 */
public class FragmentOnlineBinding extends DetectSettingsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: root 0, the enable container 1, the settings container 2 and the includes 3
        // to 9. item_mode_switch sits in slot 1, and the six input rows sit in slot 2 in the order
        // shown.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"item_mode_switch"}, new int[]{3}, new int[]{R.layout.item_mode_switch});
        sIncludes.setIncludes(2, new String[]{"item_input_selection", "item_input_horizontal", "item_input_selection", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal"}, new int[]{4, 5, 6, 7, 8, 9}, new int[]{R.layout.item_input_selection, R.layout.item_input_horizontal, R.layout.item_input_selection, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * These hold the listeners last installed on the four editable rows. They are null until the
     * first full rebind, and each is passed as the old listener so that setBindingInverseListener
     * can remove it before adding the new one.
     */
    public InverseBindingListener hostListener;
    public InverseBindingListener tcpPortListener;
    public InverseBindingListener intervalListener;
    public InverseBindingListener timeoutListener;
    /**
     * Two-way binding: writes the typed host back into the config, which the page saves. An edit
     * made while no config is bound is not stored anywhere.
     */
    public ViewDataBinding.PropertyChangedInverseListener hostChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = hostRow.getThirdValue();
            // Read into a local so the null check and the write use the same config.
            OnlineDetectConfig config = mConfig;
            if (config != null) {
                config.setDisplayHost(value);
            }
        }
    };
    /**
     * The other rows follow the same rule, each into its own field of the config.
     */
    public ViewDataBinding.PropertyChangedInverseListener tcpPortChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = tcpPortRow.getThirdValue();
            OnlineDetectConfig config = mConfig;
            if (config != null) {
                config.setTcp_port(value);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener intervalChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = intervalRow.getThirdValue();
            OnlineDetectConfig config = mConfig;
            if (config != null) {
                config.setInterval(value);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener timeoutChanged = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String value = timeoutRow.getThirdValue();
            OnlineDetectConfig config = mConfig;
            if (config != null) {
                config.setTimeout(value);
            }
        }
    };
    /**
     * Bits: 0x1 full rebind, 0x2 config, 0x4 manual mode, 0x8 TCP mode, 0x10 enabled. The setters
     * OR in their bit, and executeBindings reads and clears them together.
     */
    public long mDirtyFlags = -1L;

    public FragmentOnlineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentOnlineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 2 is the settings container view itself; slots 3 to 9 are the bindings of the
        // includes, not views. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0, (ButtonRowBinding) bindings[3], (LinearLayout) bindings[2], (StatusBinding) bindings[4], (CredentialsBinding) bindings[5], (StatusBinding) bindings[6], (CredentialsBinding) bindings[7], (CredentialsBinding) bindings[8], (CredentialsBinding) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.layoutSettings.setTag(null);
        // Each row now sends its rebind requests to this binding, which runs them from its own
        // executeBindings.
        setContainedBinding(this.enableRow);
        setContainedBinding(this.targetRow);
        setContainedBinding(this.hostRow);
        setContainedBinding(this.protocolRow);
        setContainedBinding(this.tcpPortRow);
        setContainedBinding(this.intervalRow);
        setContainedBinding(this.timeoutRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        enableRow.invalidateAll();
        targetRow.invalidateAll();
        hostRow.invalidateAll();
        protocolRow.invalidateAll();
        tcpPortRow.invalidateAll();
        intervalRow.invalidateAll();
        timeoutRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The form stays pending while any row has work; the checks stop at the first row that
        // returns true.
        return enableRow.hasPendingBindings() || targetRow.hasPendingBindings() || hostRow.hasPendingBindings() || protocolRow.hasPendingBindings() || tcpPortRow.hasPendingBindings() || intervalRow.hasPendingBindings() || timeoutRow.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 40, 37, 38 and 11 go to setConfig, setManualMode, setTcpMode and setEnabled. A value
        // of the wrong type fails the cast with ClassCastException instead of returning false.
        if (40 == variableId) {
            setConfig((OnlineDetectConfig) variable);
            return true;
        }
        if (37 == variableId) {
            setManualMode((Boolean) variable);
            return true;
        }
        if (38 == variableId) {
            setTcpMode((Boolean) variable);
            return true;
        }
        if (11 == variableId) {
            setEnabled((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setConfig(@Nullable OnlineDetectConfig config) {
        // The field is stored before the bit is set, so the pass the bit triggers reads the new
        // config; notifyPropertyChanged then informs observers of this binding.
        this.mConfig = config;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setManualMode(@Nullable Boolean manualMode) {
        this.mManualMode = manualMode;
        synchronized (this) {
            // Bit 0x4 makes the next pass redo only the host row's visibility, through the 0x5
            // check.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setTcpMode(@Nullable Boolean tcpMode) {
        this.mTcpMode = tcpMode;
        synchronized (this) {
            // Bit 0x8 reaches only the port row's visibility, through the 0x9 check.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            // Bit 0x10 reaches only the enable switch and the settings container, through the 0x11
            // check.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every row gets the same owner, so all seven start and stop with the form's lifecycle.
        enableRow.setLifecycleOwner(lifecycleOwner);
        targetRow.setLifecycleOwner(lifecycleOwner);
        hostRow.setLifecycleOwner(lifecycleOwner);
        protocolRow.setLifecycleOwner(lifecycleOwner);
        tcpPortRow.setLifecycleOwner(lifecycleOwner);
        intervalRow.setLifecycleOwner(lifecycleOwner);
        timeoutRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a setter that runs after this point sets a
            // fresh bit and schedules another pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnlineDetectConfig config = mConfig;
        // Only a full rebind, such as the one the constructor requests, sets the fixed titles and
        // labels and swaps the inverse listeners.
        if ((dirtyFlags & 0x1L) != 0) {
            Resources res = getRoot().getResources();
            enableRow.setTitle(res.getString(R.string.detect_enable));
            targetRow.setTitle(res.getString(R.string.detect_target));
            hostRow.setSecondValue(res.getString(R.string.detect_host));
            protocolRow.setTitle(res.getString(R.string.detect_protocol));
            tcpPortRow.setSecondValue(res.getString(R.string.detect_port));
            intervalRow.setSecondValue(res.getString(R.string.detect_interval));
            timeoutRow.setSecondValue(res.getString(R.string.detect_timeout));
            ViewDataBinding.setBindingInverseListener(hostRow, hostListener, hostChanged);
            ViewDataBinding.setBindingInverseListener(tcpPortRow, tcpPortListener, tcpPortChanged);
            ViewDataBinding.setBindingInverseListener(intervalRow, intervalListener, intervalChanged);
            ViewDataBinding.setBindingInverseListener(timeoutRow, timeoutListener, timeoutChanged);
        }
        // Example: setConfig leaves 0x2, and 0x2 & 0x3 is non-zero, so the six value rows are
        // refilled. A null config skips this block, so the rows keep what they last showed.
        if ((dirtyFlags & 0x3L) != 0 && config != null) {
            targetRow.setValue(config.getTarget());
            hostRow.setThirdValue(config.getDisplayHost());
            protocolRow.setValue(config.getProtocol());
            tcpPortRow.setThirdValue(config.getTcp_port());
            intervalRow.setThirdValue(config.getInterval());
            timeoutRow.setThirdValue(config.getTimeout());
        }
        // Runs only for bits 0x1 or 0x4; a null mManualMode unboxes to false and hides the host
        // row.
        if ((dirtyFlags & 0x5L) != 0) {
            // A manual target is the only case with a host of its own.
            ViewBindKt.setVisible(hostRow.getRoot(), safeUnbox(mManualMode));
        }
        // Example: after setTcpMode alone the flags are 0x8, and 0x8 & 0x9 is 0x8, so only this
        // block runs while the 0x1, 0x3, 0x5 and 0x11 checks all give zero.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindKt.setVisible(tcpPortRow.getRoot(), safeUnbox(mTcpMode));
        }
        // One Boolean both ticks the enable switch and shows or hides the whole settings
        // container; safeUnbox turns null into false, which hides it.
        if ((dirtyFlags & 0x11L) != 0) {
            enableRow.setChecked(mEnabled);
            ViewBindKt.setVisible(layoutSettings, safeUnbox(mEnabled));
        }
        // Keeps the listeners just installed, so a later full rebind hands them over as the old ones.
        if ((dirtyFlags & 0x1L) != 0) {
            hostListener = hostChanged;
            tcpPortListener = tcpPortChanged;
            intervalListener = intervalChanged;
            timeoutListener = timeoutChanged;
        }
        // The rows run last, after they have been given their new values above, so their own
        // passes apply those values now.
        executeBindingsOn(enableRow);
        executeBindingsOn(targetRow);
        executeBindingsOn(hostRow);
        executeBindingsOn(protocolRow);
        executeBindingsOn(tcpPortRow);
        executeBindingsOn(intervalRow);
        executeBindingsOn(timeoutRow);
    }
}
