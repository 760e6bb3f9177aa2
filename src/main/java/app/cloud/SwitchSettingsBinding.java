/*
 * Drives the phone login views from an AccountViewModel and writes the agree checkbox back into
 * it. Change callbacks (onFieldChange for local fields 0 to 6, setViewModel, invalidateAll) only
 * OR bits into dirtyFlags under the object lock and request a rebind. executeBindings later
 * snapshots those bits, reads just the LiveData each dirty view needs, registers them under fixed
 * indices and pushes the results into the views. The step value picks which panel is visible and
 * which readiness flag gates the login button. The included title bar binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package app.cloud;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

/**
 * Binds the phone login layout to an AccountViewModel. Each observed LiveData and the view
 * model itself own one bit in dirtyFlags, and executeBindings only updates the views whose bits
 * are set.
 */
public class SwitchSettingsBinding extends PhoneLoginBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdToIndex;

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView imageView;
    /**
     * This is the inverse side of the two-way checked binding: a user toggle of agreeCheck is
     * written into the view model's agreeLoading value, the same value executeBindings reads into
     * the checkbox; nothing happens while the view model or that value is null.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = agreeCheck.isChecked();
            AccountViewModel viewModel = SwitchSettingsBinding.this.viewModel;
            if (viewModel != null) {
                ObservableValue flag = viewModel.getAgreeLoading();
                if (flag != null) {
                    flag.setValue(checked);
                }
            }
        }
    };
    /**
     * The field starts with every bit set, but the constructor's invalidateAll replaces it with
     * 256 (bit 8), which every mask in executeBindings includes, so the first pass computes all
     * views.
     */
    public long dirtyFlags = -1;

    static {
        // There are nineteen binding slots: the root in slot 0 contains the title_bar_transparent
        // include, whose binding goes to slot 9.
        includedLayouts = new ViewDataBinding.IncludedLayouts(19);
        includedLayouts.setIncludes(0,
                new String[]{"title_bar_transparent"},
                new int[]{9},
                new int[]{R.layout.title_bar_transparent});
        // Views without binding expressions are found by id and placed in slots 10 to 18.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.Y3, 10);
        viewIdToIndex.put(R.id.O7, 11);
        viewIdToIndex.put(R.id.u9, 12);
        viewIdToIndex.put(R.id.t4, 13);
        viewIdToIndex.put(R.id.P4, 14);
        viewIdToIndex.put(R.id.O0, 15);
        viewIdToIndex.put(R.id.S4, 16);
        viewIdToIndex.put(R.id.ub, 17);
        viewIdToIndex.put(R.id.u6, 18);
    }

    public SwitchSettingsBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree once and returns the 19-slot array that the other
        // constructor unpacks by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, includedLayouts, viewIdToIndex));
    }

    public SwitchSettingsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Seven is the local field count; indices 0 to 6 are the ones used by
        // updateLiveDataRegistration and onFieldChange.
        super(dataBindingComponent, view, 7,
                (AppCompatTextView) objArr[5],
                (AppCompatImageView) objArr[15],
                (Group) objArr[3],
                (Group) objArr[2],
                (AppCompatImageView) objArr[10],
                (AppCompatEditText) objArr[13],
                (AppCompatEditText) objArr[14],
                (AppCompatEditText) objArr[16],
                (AppCompatTextView) objArr[4],
                (AppCompatTextView) objArr[18],
                (AppCompatTextView) objArr[1],
                (ConstraintLayout) objArr[11],
                (AppCompatTextView) objArr[12],
                (AppCompatTextView) objArr[7],
                (AppCompatTextView) objArr[17],
                (AppCompatCheckBox) objArr[8],
                (TitleBarBinding3) objArr[9]);
        // These calls clear the binding tags these views carried in the layout, now that
        // mapBindings has located them.
        this.loginButton.setTag(null);
        this.pwdGroup.setTag(null);
        this.codeGroup.setTag(null);
        this.verifyButton.setTag(null);
        this.sendCodeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.imageView = (AppCompatImageView) objArr[6];
        this.imageView.setTag(null);
        this.pwdModeToggle.setTag(null);
        this.agreeCheck.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(view);
        // This call comes last, after every view field is assigned, because the rebind it requests
        // reads them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending if any own bit is still set or the included title bar has
            // unexecuted changes.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is assigned rather than ORed, because every mask includes it and any other
            // bits would add nothing.
            this.dirtyFlags = 256;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // i is the local field index: 0 sendCodeEnabled (bit 1), 1 agreeLoading (2), 2
        // loginLoading (4), 3 the title bar (8), 4 step (16), 5 loginButtonEnabled (32), 6
        // sendingLoading (64); unknown indices change nothing.
        switch (i) {
            case 0:
                return onChangeOn((ObservableValue) obj, i2);
            case 1:
                return onChangeLabel((ObservableValue) obj, i2);
            case 2:
                return onChangeSwitch((ObservableValue) obj, i2);
            case 3:
                return onChangeItem((TitleBarBinding3) obj, i2);
            case 4:
                return onChangeMode((ObservableValue) obj, i2);
            case 5:
                return onChangeFlag((ObservableValue) obj, i2);
            case 6:
                return onChangeTitle((ObservableValue) obj, i2);
            default:
                return false;
        }
    }

    public final boolean onChangeOn(ObservableValue observableValue, int i) {
        // As in every handler below, only field id 0, a change of the whole value, marks the bit;
        // any other id returns false and schedules no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeLabel(ObservableValue observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSwitch(ObservableValue observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeItem(TitleBarBinding3 titleBarBinding3, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeMode(ObservableValue observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeFlag(ObservableValue observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeTitle(ObservableValue observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on makes the title bar's LiveData observers follow the same lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 59 is the variable id for the view model; any other id is rejected with false.
        if (59 != i) {
            return false;
        }
        setViewModel((AccountViewModel) obj);
        return true;
    }

    public void setViewModel(AccountViewModel accountViewModel) {
        this.viewModel = accountViewModel;
        synchronized (this) {
            // Bit 7 is in every view mask (only 0x100, which installs the checkbox listener, lacks
            // it), so a new view model refreshes all dependent views.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change arriving while
            // views update sets fresh bits and triggers another pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountViewModel model = this.viewModel;
        boolean actionEnabled = true;
        boolean checked;
        boolean editable;
        LiveData modeData;
        Integer modeValue;
        int mode;
        int notSecondMode;
        boolean firstMode;
        boolean secondMode;
        String modeText;
        modeBlock:
        {
            // 0x1f7 is every source bit except the title bar's 8; when none is set, this branch is
            // skipped and checked and editable stay false.
            if ((0x1f7L & dirty) != 0L) {
                // 0x182 means agreeLoading, view model or full invalidate.
                if ((dirty & 0x182L) != 0L) {
                    LiveData checkedData = model != null ? model.getAgreeLoading() : null;
                    updateLiveDataRegistration(1, checkedData);
                    checked = ViewDataBinding.safeUnbox(checkedData != null ? (Boolean) checkedData.getValue() : null);
                } else {
                    checked = false;
                }
                // 0x1f5 covers every input either button depends on; loginLoading is read once
                // here and reused by both.
                if ((dirty & 0x1f5L) != 0L) {
                    LiveData editableData = model != null ? model.getLoginLoading() : null;
                    updateLiveDataRegistration(2, editableData);
                    editable = ViewDataBinding.safeUnbox(editableData != null ? (Boolean) editableData.getValue() : null);
                    // The loginLoading outcome becomes a derived bit per button path: 0x400/0x200
                    // for the send-code button (mask 0x1c4) and 0x4000/0x2000 for the login button
                    // (mask 0x1b5); later steps test these bits.
                    if ((dirty & 0x1c4L) != 0L) {
                        dirty |= editable ? 0x400L : 0x200L;
                    }
                    if ((dirty & 0x1b5L) != 0L) {
                        dirty |= editable ? 0x4000L : 0x2000L;
                    }
                } else {
                    editable = false;
                }
                // 0x190 means step, view model or full invalidate; the mode values are read only
                // then.
                long modeFlags = dirty & 0x190L;
                if (modeFlags != 0L) {
                    modeData = model != null ? model.getStep() : null;
                    updateLiveDataRegistration(4, modeData);
                    modeValue = modeData != null ? (Integer) modeData.getValue() : null;
                    // A null model, null LiveData or null value all unbox to mode 0.
                    mode = ViewDataBinding.safeUnbox(modeValue);
                    notSecondMode = mode != 2 ? 1 : 0;
                    firstMode = mode == 1;
                    secondMode = mode == 2;
                    if (modeFlags != 0L) {
                        // 1052672 is 0x101000 and 526336 is 0x80800; their 0x100000 and 0x80000
                        // parts choose which mode icon is loaded below.
                        dirty |= notSecondMode != 0 ? 1052672L : 526336L;
                    }
                    // When the login path is live (0x4000), firstMode sets 0x400000 or 0x200000,
                    // which decides whether loginButtonEnabled is read.
                    if ((dirty & 0x4000L) != 0L) {
                        dirty |= firstMode ? 0x400000L : 0x200000L;
                    }
                    if ((dirty & 0x8000L) != 0L) {
                        dirty |= secondMode ? 0x40000L : 0x20000L;
                    }
                    if (notSecondMode != 0) {
                        // Mode 2 shows string P6 on pwdModeToggle, and any other mode, including
                        // 0, shows Q6.
                        modeText = this.pwdModeToggle.getResources().getString(R.string.Q6);
                    } else {
                        modeText = this.pwdModeToggle.getResources().getString(R.string.P6);
                    }
                    // Breaking out skips the defaults below; they apply when the step was not
                    // dirty or the whole branch was skipped.
                    break modeBlock;
                }
            } else {
                checked = false;
                editable = false;
            }
            modeText = null;
            modeData = null;
            mode = 0;
            notSecondMode = 0;
            modeValue = null;
            firstMode = false;
            secondMode = false;
        }
        boolean firstPanelEnabled;
        // This block runs when loginLoading was true on either button path (0x4000 login, 0x400
        // send code).
        if ((dirty & 0x4400L) != 0L) {
            long firstModeFlags = dirty & 0x4000L;
            if (firstModeFlags != 0L) {
                if (model != null) {
                    // Step is re-read here because the first block leaves modeData null when the
                    // step bits were clean.
                    modeData = model.getStep();
                }
                updateLiveDataRegistration(4, modeData);
                // A null LiveData falls back to the first block's modeValue; with a null model
                // both are null and mode becomes 0.
                mode = ViewDataBinding.safeUnbox(modeData != null ? (Integer) modeData.getValue() : modeValue);
                firstMode = mode == 1;
                if (firstModeFlags != 0L) {
                    dirty |= firstMode ? 0x400000L : 0x200000L;
                }
            }
            if ((dirty & 0x400L) != 0L) {
                LiveData lockedData = model != null ? model.getSendingLoading() : null;
                updateLiveDataRegistration(6, lockedData);
                // A null sendingLoading value unboxes to false, so the result is true.
                firstPanelEnabled = !ViewDataBinding.safeUnbox(lockedData != null ? (Boolean) lockedData.getValue() : null);
            } else {
                firstPanelEnabled = false;
            }
        } else {
            firstPanelEnabled = false;
        }
        Drawable modeIcon;
        // Each drawable loads only when its derived bit was set, so a pass with a clean step loads
        // neither icon.
        if ((0x100000L & dirty) != 0L) {
            modeIcon = ContextCompat.getDrawable(getRoot().getContext(), R.mipmap.o);
        } else {
            modeIcon = null;
        }
        Drawable secondModeIcon;
        if ((0x80000L & dirty) != 0L) {
            secondModeIcon = ContextCompat.getDrawable(getRoot().getContext(), R.mipmap.n);
        } else {
            secondModeIcon = null;
        }
        // The net result for sendCodeButton is enabled when loginLoading is true and
        // sendingLoading is false, and disabled otherwise.
        if ((dirty & 0x1c4L) == 0L || !editable) {
            firstPanelEnabled = false;
        }
        // Icon o is used for any mode but 2 and icon n for mode 2; it stays null when the step was
        // not recomputed, and is then never applied.
        if ((dirty & 0x190L) != 0L) {
            if (notSecondMode == 0) {
                modeIcon = secondModeIcon;
            }
        } else {
            modeIcon = null;
        }
        boolean firstModeReady;
        // loginButtonEnabled is read and observed only when the step is 1 on the live login path
        // (bit 0x400000).
        if ((dirty & 0x400000L) != 0L) {
            LiveData firstReadyData = model != null ? model.getLoginButtonEnabled() : null;
            updateLiveDataRegistration(5, firstReadyData);
            firstModeReady = ViewDataBinding.safeUnbox(firstReadyData != null ? (Boolean) firstReadyData.getValue() : null);
        } else {
            firstModeReady = false;
        }
        long readyFlags = dirty & 0x4000L;
        // Mode-1 readiness survives only in mode 1; its outcome sets 0x10000 or 0x8000, and only
        // the not-ready bit 0x8000 leads on to the mode-2 check.
        if (readyFlags != 0L) {
            if (!firstMode) {
                firstModeReady = false;
            }
            if (readyFlags != 0L) {
                dirty |= firstModeReady ? 0x10000L : 0x8000L;
            }
        } else {
            firstModeReady = false;
        }
        long secondModeFlags = dirty & 0x8000L;
        if (secondModeFlags != 0L) {
            secondMode = mode == 2;
            if (secondModeFlags != 0L) {
                dirty |= secondMode ? 0x40000L : 0x20000L;
            }
        }
        boolean secondModeReady;
        // sendCodeEnabled is read and observed only when mode-1 readiness was false and the step
        // is 2.
        if ((dirty & 0x40000L) != 0L) {
            LiveData secondReadyData = model != null ? model.getSendCodeEnabled() : null;
            updateLiveDataRegistration(0, secondReadyData);
            secondModeReady = ViewDataBinding.safeUnbox(secondReadyData != null ? (Boolean) secondReadyData.getValue() : null);
        } else {
            secondModeReady = false;
        }
        if ((dirty & 0x8000L) == 0L || !secondMode) {
            secondModeReady = false;
        }
        // The action button needs the readiness flag of whichever mode is selected
        if ((dirty & 0x4000L) != 0L) {
            // For example, with step 2, loginLoading true and sendCodeEnabled true, firstModeReady
            // is false, so actionEnabled takes secondModeReady, which is true.
            if (!firstModeReady) {
                actionEnabled = secondModeReady;
            }
        } else {
            actionEnabled = false;
        }
        long actionFlags = 0x1b5L & dirty;
        // The final login button rule is loginLoading true and either step 1 with
        // loginButtonEnabled or step 2 with sendCodeEnabled; every other case, step 0 included,
        // disables it.
        if (actionFlags == 0L || !editable) {
            actionEnabled = false;
        }
        if (actionFlags != 0L) {
            this.loginButton.setEnabled(actionEnabled);
        }
        if ((dirty & 0x190L) != 0L) {
            // Mode 1 shows pwdGroup and verifyButton, mode 2 shows codeGroup, and any other mode,
            // including 0 from a null model, hides all three.
            ViewBindKt.setVisible(this.pwdGroup, firstMode);
            ViewBindKt.setVisible(this.codeGroup, secondMode);
            ViewBindKt.setVisible(this.verifyButton, firstMode);
            // modeIcon and modeText are applied only here, under the same step-dirty check that
            // computed them.
            ImageViewBindingAdapter.setImageDrawable(this.imageView, modeIcon);
            TextViewBindingAdapter.setText(this.pwdModeToggle, modeText);
        }
        if ((dirty & 0x1c4L) != 0L) {
            this.sendCodeButton.setEnabled(firstPanelEnabled);
        }
        if ((dirty & 0x182L) != 0L) {
            // This pushes the agreeLoading value into the checkbox, and a null value unchecks it.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheck, checked);
        }
        if ((dirty & 0x100L) != 0L) {
            // The inverse listener is installed only on a full invalidate (bit 8), not on every
            // pass.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheck, null, this.checkedListener);
        }
        // The title bar's own pending bindings run after this binding's views are updated.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }
}
