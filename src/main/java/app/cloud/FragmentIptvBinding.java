/*
 * Binds the IPTV settings layout: a LinearLayout root, one container holding an included
 * item_info_switch_detail row, and an IptvViewContainer, both handed to IptvSettingsBinding2. The
 * only value it sets is the row's primary text, read from a string resource on a full pass. After
 * that, the row runs its own bindings.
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

import com.alvonia.cloud.ui.settings.IptvViewContainer;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_iptv, built by the binder mapper.
 */
public class FragmentIptvBinding extends IptvSettingsBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root, 1 the container, 2 the included row, and 3 the
        // IptvViewContainer.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"item_info_switch_detail"}, new int[]{2}, new int[]{R.layout.item_info_switch_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iptv_config_view, 3);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts fully dirty, so the first pass sets the row's text.
     */
    public long mDirtyFlags = -1L;

    public FragmentIptvBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * The row is registered as a contained binding, so its rebind requests are routed through this
     * binding.
     */
    private FragmentIptvBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SwitchRowBinding) bindings[2], (IptvViewContainer) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        setContainedBinding(this.toggleRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Setting 0x1 here is what makes the next executeBindings reapply the row's text.
        toggleRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if the row still has work, even when this binding's own flag is clear.
        return toggleRow.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toggleRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so an invalidateAll that
            // arrives during the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The string is looked up from the root view's resources on each full pass rather than
            // cached.
            toggleRow.setPrimaryText(getRoot().getResources().getString(R.string.iptv_enable));
        }
        // The row executes after its primary text is assigned, so the new text is flushed in this
        // same pass.
        executeBindingsOn(toggleRow);
    }
}
