/*
 * Binds the IPv6 settings layout to FragmentIpv6SettingBinding. The tree has three containers of
 * includes: slot 1 holds the switch row, slot 2 the two selection rows and the static address
 * block, and slot 3 the MAC and MTU inputs; slot 10 is the advanced checkbox. Six included
 * bindings receive every invalidate, pending check, lifecycle owner and execute call in one fixed
 * order. A full pass writes four titles from string resources, and the static block and MTU input
 * get none. Each child then runs its own bindings.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_ipv6, built by the binder mapper.
 */
public class FragmentIpv6Binding extends FragmentIpv6SettingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots in all: 0 is the root, 1 to 3 the containers, 4 to 9 the includes, and 10
        // the checkbox.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"item_mode_switch"}, new int[]{4}, new int[]{R.layout.item_mode_switch});
        sIncludes.setIncludes(2, new String[]{"item_input_selection", "item_input_selection", "input_static_ipv6"}, new int[]{5, 6, 7}, new int[]{R.layout.item_input_selection, R.layout.item_input_selection, R.layout.input_static_ipv6});
        sIncludes.setIncludes(3, new String[]{"item_input_v", "item_input_with_suffix_v"}, new int[]{8, 9}, new int[]{R.layout.item_input_v, R.layout.item_input_with_suffix_v});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.advanced_toggle, 10);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * -1L keeps the binding pending until the first pass sets the titles.
     */
    public long mDirtyFlags = -1L;

    public FragmentIpv6Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentIpv6Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 2 and 3 also serve as ipv6Options and advancedLayout, so those containers are both
        // include parents and superclass fields. Several arguments share a type, so the
        // slot-to-parameter order matters.
        super(bindingComponent, root, 0, (ButtonRowBinding) bindings[4], (LinearLayout) bindings[2], (StatusBinding) bindings[5], (StatusBinding) bindings[6], (Ipv6StaticInputBinding) bindings[7], (AppCompatCheckBox) bindings[10], (LinearLayout) bindings[3], (IncludedBinding) bindings[8], (InputItemBindingBase) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        // These two are cleared like the root and slot 1, so none of the containers keeps its
        // layout tag.
        this.ipv6Options.setTag(null);
        this.advancedLayout.setTag(null);
        // Each child is registered as contained, so a child's rebind request is routed through
        // this binding.
        setContainedBinding(this.ipv6Switch);
        setContainedBinding(this.ipTypeSelect);
        setContainedBinding(this.wanSelect);
        setContainedBinding(this.staticLayout);
        setContainedBinding(this.macInput);
        setContainedBinding(this.mtuInput);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        ipv6Switch.invalidateAll();
        ipTypeSelect.invalidateAll();
        wanSelect.invalidateAll();
        staticLayout.invalidateAll();
        macInput.invalidateAll();
        mtuInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first child with pending work, checking in the same order the children were
        // registered.
        return ipv6Switch.hasPendingBindings() || ipTypeSelect.hasPendingBindings() || wanSelect.hasPendingBindings() || staticLayout.hasPendingBindings() || macInput.hasPendingBindings() || mtuInput.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down keeps LiveData in every included row tied to the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        ipv6Switch.setLifecycleOwner(lifecycleOwner);
        ipTypeSelect.setLifecycleOwner(lifecycleOwner);
        wanSelect.setLifecycleOwner(lifecycleOwner);
        staticLayout.setLifecycleOwner(lifecycleOwner);
        macInput.setLifecycleOwner(lifecycleOwner);
        mtuInput.setLifecycleOwner(lifecycleOwner);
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
        // Only a full pass sets these titles; staticLayout and mtuInput are given no title here.
        if ((dirtyFlags & 0x1L) != 0) {
            Resources res = getRoot().getResources();
            ipv6Switch.setTitle(res.getString(R.string.ipv6_enable));
            ipTypeSelect.setTitle(res.getString(R.string.ipv6_type));
            wanSelect.setTitle(res.getString(R.string.ipv6_wan));
            macInput.setTitle(res.getString(R.string.ipv6_mac));
        }
        // Children execute in the same order they are invalidated, each after its title was set
        // above.
        executeBindingsOn(ipv6Switch);
        executeBindingsOn(ipTypeSelect);
        executeBindingsOn(wanSelect);
        executeBindingsOn(staticLayout);
        executeBindingsOn(macInput);
        executeBindingsOn(mtuInput);
    }
}
