/*
 * Binds an AccountViewModel to a settings screen. The screen has a checkbox kept in two-way sync
 * with setPwdLoading, a save button and a reset button whose enabled state follows three other
 * loading values, and an included title bar. Observed values and setters set bits in dirtyFlags.
 * executeBindings takes and clears those bits under the lock, rereads only the values behind set
 * bits and re-registers LiveData observers in slots 0 to 4. It then writes the affected views and
 * finally runs the title bar's own pass.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

public class SettingsBinding extends ScreenBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Runs when the user toggles checkBox and copies the new state into setPwdLoading. If there is
     * no view model, or its value holder is null, the change is dropped.
     */
    public InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = SettingsBinding.this.checkBox.isChecked();
            AccountViewModel viewModel = SettingsBinding.this.mViewModel;
            if (viewModel != null) {
                ObservableValue setPwdLoading = viewModel.getSetPwdLoading();
                if (setPwdLoading != null) {
                    setPwdLoading.setValue(checked);
                }
            }

        }
    };
    /**
     * Bit meanings: 1 is verifyLoading (slot 0), 2 is setPwdLoading (slot 1), 4 is
     * forgetVerifyLoading (slot 2), 8 is the title bar (slot 3), 16 is codeSendLoading (slot 4),
     * 32 is a new view model and 64 is a full invalidation. Bits 0x80 to 0x400 are only set on the
     * local copy inside executeBindings. The initial value of -1 marks everything dirty.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included title bar also counts, because executeBindings runs the
        // title bar's pass too.
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so its LiveData observers follow the same lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (59 == variableId) {
            this.setViewModel((AccountViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public final boolean onChangeHintModel(ObservableValue hintModel, int fieldId) {
        // Only fieldId 0, which means the whole value changed, marks the binding dirty. Any other
        // field id is ignored and reported as unhandled. The other onChange handlers below follow
        // the same rule with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFlagModel(ObservableValue flagModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTitleBar(TitleBarTransparentBinding titleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeStateModel(ObservableValue stateModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeCheckedModel(ObservableValue checkedModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    public void setViewModel(AccountViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 32 makes executeBindings reread setPwdLoading and forgetVerifyLoading from the
            // new view model. It rereads verifyLoading and codeSendLoading only when
            // forgetVerifyLoading is true.
            this.dirtyFlags |= 32L;
        }

        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AccountViewModel viewModel = this.mViewModel;
        boolean androidDataBindingViewDataBindingSafeUnboxVmIsCodeSendLoading = false;
        boolean androidDataBindingViewDataBindingSafeUnboxVmIsForgetVerifyLoading = false;
        boolean androidDataBindingViewDataBindingSafeUnboxVmIsVerifyLoading = false;

        boolean androidDataBindingViewDataBindingSafeUnboxVmIsSetPwdLoading = false;
        if ((0x77L & dirtyFlags) != 0L) {
            // 0x62 covers bits 2, 32 and 64: setPwdLoading changed, a new view model was set, or a
            // full invalidation occurred. Only in these cases is the checkbox value reread.
            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableValue checkedModel;
                if (viewModel != null) {
                    checkedModel = viewModel.getSetPwdLoading();
                } else {
                    checkedModel = null;
                }

                // Moves slot 1's observer to the current LiveData, or clears it when there is
                // none.
                this.updateLiveDataRegistration(1, checkedModel);
                Boolean vmIsSetPwdLoading = checkedModel != null ? (Boolean) checkedModel.getValue() : null;
                androidDataBindingViewDataBindingSafeUnboxVmIsSetPwdLoading = ViewDataBinding.safeUnbox(vmIsSetPwdLoading);
            }

            // 0x75 covers bits 1, 4, 16, 32 and 64, which are every input of either button.
            if ((dirtyFlags & 0x75L) != 0L) {
                ObservableValue forgetVerifyLoading;
                if (viewModel != null) {
                    forgetVerifyLoading = viewModel.getForgetVerifyLoading();
                } else {
                    forgetVerifyLoading = null;
                }

                this.updateLiveDataRegistration(2, forgetVerifyLoading);
                Boolean vmIsForgetVerifyLoading = forgetVerifyLoading != null ? (Boolean) forgetVerifyLoading.getValue() : null;
                androidDataBindingViewDataBindingSafeUnboxVmIsForgetVerifyLoading = ViewDataBinding.safeUnbox(vmIsForgetVerifyLoading);
                // 0x74 holds the reset button's inputs and 0x65 holds the save button's inputs.
                // Each test picks one of two extra bits, so the blocks below read verifyLoading or
                // codeSendLoading only when forgetVerifyLoading is true.
                if ((dirtyFlags & 0x74L) != 0L) {
                    if (androidDataBindingViewDataBindingSafeUnboxVmIsForgetVerifyLoading) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                if ((dirtyFlags & 0x65L) != 0L) {
                    if (androidDataBindingViewDataBindingSafeUnboxVmIsForgetVerifyLoading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }

        // This bit is set above only when forgetVerifyLoading is true. Otherwise verifyLoading is
        // neither read nor observed in this pass.
        if ((dirtyFlags & 0x400L) != 0L) {
            ObservableValue verifyLoadingModel;
            if (viewModel != null) {
                verifyLoadingModel = viewModel.getVerifyLoading();
            } else {
                verifyLoadingModel = null;
            }

            this.updateLiveDataRegistration(0, verifyLoadingModel);
            Boolean verifyLoading = verifyLoadingModel != null ? (Boolean) verifyLoadingModel.getValue() : null;
            androidDataBindingViewDataBindingSafeUnboxVmIsVerifyLoading = ViewDataBinding.safeUnbox(verifyLoading);
        }

        if ((dirtyFlags & 0x100L) != 0L) {
            ObservableValue codeSendLoading;
            if (viewModel != null) {
                codeSendLoading = viewModel.getCodeSendLoading();
            } else {
                codeSendLoading = null;
            }

            this.updateLiveDataRegistration(4, codeSendLoading);
            Boolean codeSendLoading1 = codeSendLoading != null ? (Boolean) codeSendLoading.getValue() : null;
            // The value is negated, so the reset button is enabled while code sending is not
            // loading.
            androidDataBindingViewDataBindingSafeUnboxVmIsCodeSendLoading = !ViewDataBinding.safeUnbox(codeSendLoading1);
        }

        // Both buttons are only enabled while the forget-verify flag is set.
        long resetFlags = dirtyFlags & 0x74L;
        // Example: only codeSendLoading changed, giving bit 16. 16 & 0x74 is non-zero, so the
        // reset button is updated. 16 & 0x65 is zero, so the save button is left alone. With
        // forgetVerifyLoading true and codeSendLoading false, the reset button becomes enabled.
        if (resetFlags == 0L || !androidDataBindingViewDataBindingSafeUnboxVmIsForgetVerifyLoading) {
            androidDataBindingViewDataBindingSafeUnboxVmIsCodeSendLoading = false;
        }

        long saveFlags = dirtyFlags & 0x65L;
        if (saveFlags == 0L || !androidDataBindingViewDataBindingSafeUnboxVmIsForgetVerifyLoading) {
            androidDataBindingViewDataBindingSafeUnboxVmIsVerifyLoading = false;
        }

        if (saveFlags != 0L) {
            this.saveButton.setEnabled(androidDataBindingViewDataBindingSafeUnboxVmIsVerifyLoading);
        }

        if (resetFlags != 0L) {
            this.resetButton.setEnabled(androidDataBindingViewDataBindingSafeUnboxVmIsCodeSendLoading);
        }

        // safeUnbox gives false for a null value, so having no view model unchecks the box.
        if ((dirtyFlags & 0x62L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, androidDataBindingViewDataBindingSafeUnboxVmIsSetPwdLoading);
        }

        // The listener is attached only on a full invalidation, which the constructor triggers. It
        // is not reattached on each value change.
        if ((dirtyFlags & 0x40L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedChangeListener);
        }

        // Runs last, so the title bar's own pending bindings are flushed in the same pass.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits rather than adding to them. Bit 64 alone falls inside every mask
            // that executeBindings tests, which forces a full pass.
            this.dirtyFlags = 64L;
        }

        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 2 and 4 match the updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return this.onChangeStateModel((ObservableValue) object, fieldId);
            case 1:
                return this.onChangeHintModel((ObservableValue) object, fieldId);
            case 2:
                return this.onChangeFlagModel((ObservableValue) object, fieldId);
            case 3:
                return this.onChangeTitleBar((TitleBarTransparentBinding) object, fieldId);
            case 4:
                return this.onChangeCheckedModel((ObservableValue) object, fieldId);
            default:
                return false;
        }
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the count of observed slots, 0 to 4. Index 4 of the array holds the included
        // title bar binding, as set up in the static block.
        super(bindingComponent, root, 5, (AppCompatTextView) bindings[2], (AppCompatEditText) bindings[8], (AppCompatEditText) bindings[9], (AppCompatTextView) bindings[1], (ConstraintLayout) bindings[6], (AppCompatTextView) bindings[7], (AppCompatCheckBox) bindings[3], (TitleBarTransparentBinding) bindings[4], (AppCompatTextView) bindings[5]);
        this.saveButton.setTag((Object) null);
        this.resetButton.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.checkBox.setTag((Object) null);
        this.setContainedBinding(this.titleBar);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits in the view at index 0 and its binding is stored at index 4. 10 is the
        // size of the array that mapBindings fills; views found by id fill indices 5 to 9.
        sIncludes.setIncludes(0, new String[]{"title_bar_transparent"}, new int[]{4}, new int[]{R.layout.title_bar_transparent});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_title, 5);
        sViewsWithIds.put(R.id.settings_content, 6);
        sViewsWithIds.put(R.id.settings_hint, 7);
        sViewsWithIds.put(R.id.first_input, 8);
        sViewsWithIds.put(R.id.second_input, 9);
    }
}
