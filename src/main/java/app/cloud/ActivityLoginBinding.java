/*
 * Connects the login layout's views to PortRowBinding and binds one variable, a LoginViewModel,
 * under id 59. Three dirty bits drive the work: 0x4 from invalidateAll, 0x2 when setVm stores a
 * model, and 0x1 when the model's observed login-enabled LiveData changes. Any of the three reruns
 * the enabled-state binding in executeBindings. The included password row is a child binding and
 * is invalidated, checked, executed and given the lifecycle owner with this one.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_login: the device picture and name, the login tips, the
 * password field, the error line and the login button, which the view model enables.
 */
public class ActivityLoginBinding extends PortRowBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: 0 is the root, 1 is a view holding the included password row at 8, and the
        // remaining numbers are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[] {"item_input_password"}, new int[] {8}, new int[] {R.layout.item_input_password});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.left_group, 4);
        sViewsWithIds.put(R.id.badge_text, 5);
        sViewsWithIds.put(R.id.root_layout, 6);
        sViewsWithIds.put(R.id.status_text, 7);
        sViewsWithIds.put(R.id.error_tips, 9);
        sViewsWithIds.put(R.id.right_group, 10);
        sViewsWithIds.put(R.id.title_text, 11);
    }

    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observed slot used for the login-enabled
        // LiveData.
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[7], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5], (LinearLayoutCompat) bindings[4], (LinearLayoutCompat) bindings[10], (HeaderBinding) bindings[8], (ConstraintLayout) bindings[6]);
        setContainedBinding(this.headerBinding);
        ((View) bindings[1]).setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit, and it falls inside the 0x7 mask that executeBindings
            // checks.
            mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 59 is accepted; its value must be a LoginViewModel or null, or the cast throws.
        if (59 == variableId) {
            setVm((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(LoginViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            // Flags the model change; notifyPropertyChanged then informs this binding's observers,
            // and requestRebind schedules the pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model's login-enabled state.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes ViewDataBinding request a rebind for the change.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works with one model even if setVm runs meanwhile.
        LoginViewModel vm = mVm;
        // The login button is enabled while the view model's login-enabled state is true.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> loginEnabledState = vm != null ? vm.getLoginEnabledState() : null;
            // Re-registers slot 0 on every pass, so a new model's LiveData replaces the old one; a
            // null LiveData leaves nothing observed.
            updateLiveDataRegistration(0, loginEnabledState);
            Boolean loginEnabled = loginEnabledState != null ? loginEnabledState.getValue() : null;
            // A missing model, LiveData or value unboxes to false, so the view stays disabled
            // until the state is true.
            this.titleText.setEnabled(safeUnbox(loginEnabled));
        }
        executeBindingsOn(headerBinding);
    }
}
