/*
 * Turns the inflated VLAN settings view tree into typed fields for the parent class: a seven-slot
 * array gives the included switch row plus the content layout, list, empty text, load-more text
 * and add button. The only data it binds is the switch row's title, a string resource written on a
 * full pass. This binding writes nothing to the list or the buttons. Dirty state lives in
 * mDirtyFlags under this object's lock: invalidateAll sets it, and executeBindings reads and
 * clears it. Every pass also runs the pending bindings of the included switch.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_vlan_settings, built by the binder mapper.
 */
public class FragmentVlanSettingsBinding extends FragmentVlanSettingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root, 1 the included switch row, and 2 to 6 the views found by id.
        // The constructor's casts depend on these indexes.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"item_mode_switch_new"}, new int[]{1}, new int[]{R.layout.item_mode_switch_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vlan_content_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.load_more_button, 5);
        sViewsWithIds.put(R.id.add_button, 6);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1, which
     * is the only bit this binding reads.
     */
    public long mDirtyFlags = -1L;

    public FragmentVlanSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentVlanSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BindableSwitch) bindings[1], (LinearLayout) bindings[2], (RecyclerView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatButton) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.vlanSwitchLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        vlanSwitchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return vlanSwitchLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vlanSwitchLayout.setLifecycleOwner(lifecycleOwner);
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
        // Only invalidateAll sets bit 0x1, so the title is written on the first pass and after
        // each full invalidation, not on every rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            vlanSwitchLayout.setTitle(getRoot().getResources().getString(R.string.vlan_settings_enable));
        }
        executeBindingsOn(vlanSwitchLayout);
    }
}
