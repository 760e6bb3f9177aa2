/*
 * Binds one SIM slot's settings layout. mapBindings fills seven slots: the root, three included
 * vertical input rows at 1 to 3, and at 4 to 6 three plain views found by id, the authentication
 * selection, the password field and its show-password icon. Only the included rows are driven
 * here. Construction and invalidateAll set the one dirty bit, and executeBindings gives each row
 * its title from string resources, then flushes it. The selection, password field and icon are
 * exposed as fields but never written by this class.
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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.view.SelectionView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.input_sim_slot_setting, built by the binder mapper: one SIM slot's APN,
 * authentication, account and MTU rows.
 */
public class InputSimSlotSettingBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"item_input_v", "item_input_v", "item_input_v"}, new int[]{1, 2, 3}, new int[]{R.layout.item_input_v, R.layout.item_input_v, R.layout.item_input_v});
        // Ids outside the includes continue the slot numbering after the three rows, which the
        // constructor's casts at 4 to 6 depend on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth_type_selection, 4);
        sViewsWithIds.put(R.id.input_pwd, 5);
        sViewsWithIds.put(R.id.btn_pwd, 6);
    }
    @NonNull
    public final IncludedBinding apnItem;

    @NonNull
    public final SelectionView authTypeSelection;

    @NonNull
    public final IncludedBinding usernameItem;

    @NonNull
    public final AppCompatEditText inputPwd;

    @NonNull
    public final AppCompatImageView btnPwd;

    @NonNull
    public final IncludedBinding mtuItem;

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public InputSimSlotSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InputSimSlotSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero observable fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        this.apnItem = (IncludedBinding) bindings[1];
        this.authTypeSelection = (SelectionView) bindings[4];
        this.usernameItem = (IncludedBinding) bindings[2];
        this.inputPwd = (AppCompatEditText) bindings[5];
        this.btnPwd = (AppCompatImageView) bindings[6];
        this.mtuItem = (IncludedBinding) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the three included rows are contained, since the plain views have no binding of
        // their own.
        setContainedBinding(this.apnItem);
        setContainedBinding(this.usernameItem);
        setContainedBinding(this.mtuItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Full invalidation reaches the rows too, so their own values refresh as well as their
        // titles.
        apnItem.invalidateAll();
        usernameItem.invalidateAll();
        mtuItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any row counts, because this binding flushes the rows in its own pass.
        return apnItem.hasPendingBindings() || usernameItem.hasPendingBindings() || mtuItem.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        apnItem.setLifecycleOwner(lifecycleOwner);
        usernameItem.setLifecycleOwner(lifecycleOwner);
        mtuItem.setLifecycleOwner(lifecycleOwner);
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
            // Taken and reset under the lock, so bits set during the pass survive for the next
            // one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            Resources res = getRoot().getResources();
            // Titles are set only on a full pass, and the username row reuses the WAN username
            // string.
            apnItem.setTitle(res.getString(R.string.sim_apn));
            usernameItem.setTitle(res.getString(R.string.wan_username));
            mtuItem.setTitle(res.getString(R.string.sim_mtu));
        }
        // Flushing after the titles are set lets the new titles show in this pass.
        executeBindingsOn(apnItem);
        executeBindingsOn(usernameItem);
        executeBindingsOn(mtuItem);
    }
}
