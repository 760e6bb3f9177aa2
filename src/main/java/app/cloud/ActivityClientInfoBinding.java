/*
 * Maps activity_client_info: a root LinearLayout holding a name row and an inner device info
 * layout with type and brand rows, each row an included item_info_value_click binding. The only
 * work is setting the three row titles from string resources on the first pass and then running
 * the rows' own passes. Invalidation, pending checks and the lifecycle owner are all passed on to
 * the three rows.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_client_info. No variables are bound.
 */
public class ActivityClientInfoBinding extends ClientInfoBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root, slot 0, includes the first row at slot 1.
        sIncludes.setIncludes(0, new String[] {"item_info_value_click"}, new int[] {1}, new int[] {R.layout.item_info_value_click});
        // Slot 4, the device info layout, includes two rows at slots 2 and 3. Neither the root nor
        // this layout is mapped by id, so sViewsWithIds is null.
        sIncludes.setIncludes(4, new String[] {"item_info_value_click", "item_info_value_click"}, new int[] {2, 3}, new int[] {R.layout.item_info_value_click, R.layout.item_info_value_click});
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityClientInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityClientInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are the three row bindings, passed in slot order, and slot 4 is the layout
        // that holds the last two.
        super(bindingComponent, root, 0, (ContentContainer) bindings[1], (ContentContainer) bindings[2], (ContentContainer) bindings[3], (LinearLayout) bindings[4]);
        // Registered as children, so a rebind a row requests is routed through this binding.
        setContainedBinding(this.nameItem);
        setContainedBinding(this.typeItem);
        setContainedBinding(this.brandItem);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Its layout tag was needed only to find it during mapping.
        this.deviceInfoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is only one bit, because there are no variables: 0x1 just means the titles are
            // still to be set.
            mDirtyFlags = 0x1L;
        }
        nameItem.invalidateAll();
        typeItem.invalidateAll();
        brandItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row with its own pending work keeps this binding pending even when this binding's flag
        // is clear.
        if (nameItem.hasPendingBindings()) {
            return true;
        }
        if (typeItem.hasPendingBindings()) {
            return true;
        }
        if (brandItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each row gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        nameItem.setLifecycleOwner(lifecycleOwner);
        typeItem.setLifecycleOwner(lifecycleOwner);
        brandItem.setLifecycleOwner(lifecycleOwner);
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
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: the constructor's invalidateAll leaves 0x1, so the first pass sets all
            // three titles. A later pass with the flag clear, such as one a row asked for, skips
            // them and only runs the rows.
            nameItem.setTitle(getRoot().getResources().getString(R.string.client_info_name));
            typeItem.setTitle(getRoot().getResources().getString(R.string.client_info_type));
            brandItem.setTitle(getRoot().getResources().getString(R.string.client_info_brand));
        }
        // Rows run after their titles are set, so they show them in this same pass.
        executeBindingsOn(nameItem);
        executeBindingsOn(typeItem);
        executeBindingsOn(brandItem);
    }
}
