/*
 * Binds an AccountViewModel to a form that includes a title bar, and sets whether the confirm and
 * send-code buttons are enabled from three LiveData loading values. setViewModel and onFieldChange
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock, re-registers the LiveData it reads, and updates only the buttons whose masks match
 * before running the title bar's bindings. The constructor calls invalidateAll, which sets the
 * full-refresh bit, so the first pass binds everything.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public class TitledFormBinding extends FormBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // Eight binding slots; slot 0 includes title_bar_transparent, whose binding is stored at
        // index 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(
                0, new String[]{"title_bar_transparent"}, new int[]{3}, new int[]{R.layout.title_bar_transparent}
        );
        // Maps the view ids that have no binding expressions to their slots in the bindings array,
        // indices 4 to 7.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.O7, 4);
        viewIdMap.put(R.id.u9, 5);
        viewIdMap.put(R.id.t4, 6);
        viewIdMap.put(R.id.S4, 7);
    }

    /**
     * Starts with every bit set, until invalidateAll in the constructor replaces it with 32.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public TitledFormBinding(
            @Nullable DataBindingComponent component,
            @NonNull View root
    ) {
        this(component, root,
                mapBindings(component, root, 8, includedLayouts, viewIdMap));
    }

    public TitledFormBinding(
            @Nullable DataBindingComponent component,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // 4 is the number of observed local fields, the slots 0 to 3 handled in onFieldChange.
        // Indices 1 and 2 are tagged views, 3 is the included title bar, and 4 to 7 come from
        // viewIdMap.
        super(component, root, 4,
                (AppCompatTextView) bindings[2],
                (AppCompatEditText) bindings[6],
                (AppCompatEditText) bindings[7],
                (AppCompatTextView) bindings[1],
                (ConstraintLayout) bindings[4],
                (AppCompatTextView) bindings[5],
                (TitleBarBinding3) bindings[3]);

        // Clears the binding tags that mapBindings used to find these views.
        confirmButton.setTag(null);
        sendCodeButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setContainedBinding(titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object value) {
        boolean changed = false;
        // Only variable id 59 is accepted; any other id is ignored and reported as not set.
        if (59 == i) {
            setViewModel((AccountViewModel) value);
            changed = true;
        }
        return changed;
    }

    public void setViewModel(@Nullable AccountViewModel model) {
        mViewModel = model;
        synchronized (this) {
            // Bit 16 marks a new view model and lies inside masks 0x3d, 0x35 and 0x39, so both
            // buttons are recomputed.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        titleBar.setLifecycleOwner(owner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 32 lies in every mask tested in executeBindings,
            // so all views refresh.
            mDirtyFlags = 32L;
        }
        // The contained title bar needs its own invalidation, because its flags are separate from
        // this binding's.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Bindings also count as pending when only the included title bar has pending work.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int index, @Nullable Object value, int fieldId) {
        boolean changed = false;
        // index is the local field slot: 0 is forget-verify loading, 1 the title bar, 2 verify
        // loading and 3 code-send loading. Each slot sets its own dirty bit.
        switch (index) {
            case 0:
                changed = changed || onChangeForgetVerifyLoading((ObservableValue) value, fieldId);
                break;
            case 1:
                changed = changed || onChangeTitleBar((TitleBarBinding3) value, fieldId);
                break;
            case 2:
                changed = changed || onChangeVerifyLoading((ObservableValue) value, fieldId);
                break;
            case 3:
                changed = changed || onChangeCodeSendLoading((ObservableValue) value, fieldId);
                break;
        }
        return changed;
    }

    private boolean onChangeTitleBar(TitleBarBinding3 field, int fieldId) {
        // Only fieldId 0 marks bit 2; any other id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeForgetVerifyLoading(ObservableValue field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVerifyLoading(ObservableValue field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCodeSendLoading(ObservableValue field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        boolean isForgetVerifyLoading = false;
        boolean isVerifyLoading = false;
        boolean isCodeSendLoading = false;

        synchronized (this) {
            // The bits are copied and cleared under the lock, so changes that arrive during this
            // pass set new bits for the next one.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        AccountViewModel viewModel = this.mViewModel;

        // 0x3d covers bits 1, 4, 8, 16 and 32. Any change to one of the three loading values, a
        // new model, or a full refresh re-reads forget-verify loading.
        if ((flags & 0x3dL) != 0L) {
            androidx.lifecycle.LiveData field = viewModel != null ?
                    viewModel.getForgetVerifyLoading() : null;
            // Slot 0 is re-registered on every pass, so a replaced model's LiveData is followed. A
            // null model gives a null field, which unboxes to false.
            updateLiveDataRegistration(0, field);
            isForgetVerifyLoading = ViewDataBinding.safeUnbox(field != null ? (Boolean) field.getValue() : null);
            if ((flags & 0x35L) != 0L) {
                // Branch bits: 0x80 or 0x40 for the confirm path and 0x200 or 0x100 for the
                // send-code path. The other values are read only on 0x80 or 0x200. Example: flags
                // 0x20 with forget-verify true gives 0x2a0, so both are read.
                flags |= isForgetVerifyLoading ? 0x80L : 0x40L;
            }
            if ((flags & 0x39L) != 0L) {
                flags |= isForgetVerifyLoading ? 0x200L : 0x100L;
            }
        }
        if ((flags & 0x80L) != 0L) {
            androidx.lifecycle.LiveData field = viewModel != null ?
                    viewModel.getVerifyLoading() : null;
            updateLiveDataRegistration(2, field);
            isVerifyLoading = ViewDataBinding.safeUnbox(field != null ? (Boolean) field.getValue() : null);
        }
        if ((flags & 0x200L) != 0L) {
            androidx.lifecycle.LiveData field = viewModel != null ?
                    viewModel.getCodeSendLoading() : null;
            updateLiveDataRegistration(3, field);
            // The value is negated, so the send-code flag is true when code-send loading is false
            // or unset.
            isCodeSendLoading = !ViewDataBinding.safeUnbox(field != null ? (Boolean) field.getValue() : null);
        }

        // Confirm is enabled only when forget-verify and verify loading are both true. Send-code
        // is enabled only when forget-verify is true and code-send is not. Example: forget-verify
        // true and verify false disables confirm.
        isVerifyLoading = (flags & 0x35L) != 0L && isForgetVerifyLoading && isVerifyLoading;
        isCodeSendLoading = (flags & 0x39L) != 0L && isForgetVerifyLoading && isCodeSendLoading;

        // A change that sets only bit 2, from the title bar, misses both masks and leaves the
        // buttons untouched.
        if ((flags & 0x35L) != 0L) {
            confirmButton.setEnabled(isVerifyLoading);
        }
        if ((flags & 0x39L) != 0L) {
            sendCodeButton.setEnabled(isCodeSendLoading);
        }

        // The included title bar's pending bindings run after this binding's views are updated.
        executeBindingsOn(titleBar);
    }
}
