/*
 * Binds the PPPoE input layout, a root LinearLayout holding three included rows, a horizontal
 * input, a password input and a selection row, all handed to the PppoeInputBinding superclass.
 * Construction and invalidateAll set a single dirty bit. The rebind that follows runs
 * executeBindings, which labels the username and second-WAN rows from string resources and then
 * flushes every row. No variables are accepted, so these labels are all this binding supplies.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.input_pppoe, built by the binder mapper.
 */
public class InputPppoeBinding extends PppoeInputBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: the root at 0 and the included rows at 1 to 3, the indexes the constructor
        // casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"item_input_horizontal", "item_input_password", "item_input_selection"}, new int[]{1, 2, 3}, new int[]{R.layout.item_input_horizontal, R.layout.item_input_password, R.layout.item_input_selection});
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Holds -1 until the constructor's invalidateAll replaces it with the full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public InputPppoeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InputPppoeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass takes the rows in slot order, and a layout at the wrong slot fails this
        // cast.
        super(bindingComponent, root, 0, (CredentialsBinding) bindings[1], (ItemInputPasswordBinding) bindings[2], (StatusBinding) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.inputUsername);
        setContainedBinding(this.inputPassword);
        setContainedBinding(this.selectSecondWan);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Included rows are invalidated as well, so each refreshes its own values on the next
        // pass.
        inputUsername.invalidateAll();
        inputPassword.invalidateAll();
        selectSecondWan.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bit of its own pending, the answer comes from the rows.
        return inputUsername.hasPendingBindings() || inputPassword.hasPendingBindings() || selectSecondWan.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inputUsername.setLifecycleOwner(lifecycleOwner);
        inputPassword.setLifecycleOwner(lifecycleOwner);
        selectSecondWan.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change made mid-pass schedules another pass rather
            // than being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // A full pass gives each row its label.
            Resources res = getRoot().getResources();
            inputUsername.setSecondValue(res.getString(R.string.wan_username));
            selectSecondWan.setTitle(res.getString(R.string.wan_second_wan));
        }
        // The password row gets no label here but is still flushed, so its own pending values
        // apply.
        executeBindingsOn(inputUsername);
        executeBindingsOn(inputPassword);
        executeBindingsOn(selectSecondWan);
    }
}
