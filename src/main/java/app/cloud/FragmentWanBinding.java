/*
 * Binds the WAN settings layout, which has a root list, a container holding a mode-switch row and
 * an input row, and a nested container holding the static IP input group. It declares no variables
 * and observes nothing, so its only work of its own is setting one title on the switch row during
 * a full bind. Every other call it handles (invalidate, the pending check, the lifecycle owner,
 * executing bindings) is passed on to its three included bindings. The constructor maps the views
 * into a six-slot array and then forces a full bind.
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
 * Binding for R.layout.fragment_wan, built by the binder mapper.
 */
public class FragmentWanBinding extends WanSettingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root, 1 and 2 are the containers, and 3 to 5 are the included
        // layouts. Container 1 includes the switch row (slot 3) and the input row (slot 5), and
        // container 2 includes the static IP group (slot 4).
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"item_mode_switch", "item_input_v"}, new int[]{3, 5}, new int[]{R.layout.item_mode_switch, R.layout.item_input_v});
        sIncludes.setIncludes(2, new String[]{"input_static_ip"}, new int[]{4}, new int[]{R.layout.input_static_ip});
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentWanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentWanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The slots go to the base class in the order switch row 3, static IP container 2, static
        // IP inputs 4 and input row 5; the 0 means no observed local fields.
        super(bindingComponent, root, 0, (ButtonRowBinding) bindings[3], (LinearLayout) bindings[2], (StaticIpInputBinding) bindings[4], (IncludedBinding) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.staticIpContainer.setTag(null);
        // Registering each included binding lets this binding's executeBindings drive its rebinds.
        setContainedBinding(this.staticIpRow);
        setContainedBinding(this.staticIpInputs);
        setContainedBinding(this.mtuRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and means a full bind, which is the one case that sets the
            // title.
            mDirtyFlags = 0x1L;
        }
        staticIpRow.invalidateAll();
        staticIpInputs.invalidateAll();
        mtuRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending means this binding or any included one still has work to do.
        return staticIpRow.hasPendingBindings() || staticIpInputs.hasPendingBindings() || mtuRow.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is declined.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        staticIpRow.setLifecycleOwner(lifecycleOwner);
        staticIpInputs.setLifecycleOwner(lifecycleOwner);
        mtuRow.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The title is read from resources only on a full bind; later rebinds leave it as it
            // was set.
            staticIpRow.setTitle(getRoot().getResources().getString(R.string.wan_static_ip));
        }
        executeBindingsOn(staticIpRow);
        executeBindingsOn(staticIpInputs);
        executeBindingsOn(mtuRow);
    }
}
