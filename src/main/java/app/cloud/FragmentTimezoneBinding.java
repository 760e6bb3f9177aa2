/*
 * Binds the timezone fragment: two included item layouts directly under the root, one clickable
 * value item and one checked item, plus a time text found by id. mapBindings fills a four-slot
 * array. The private constructor hands the time text and both included bindings to the superclass,
 * then registers the includes as contained. Invalidation, pending checks, the lifecycle owner and
 * rebinds are forwarded to layoutTimezone and then to layoutFirmwareUpgrade.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_timezone, built by the binder mapper.
 */
public class FragmentTimezoneBinding extends TimezoneBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The click item fills slot 1 and the checked item slot 2; each is paired with its layout
        // by position in the arrays.
        sIncludes.setIncludes(0, new String[]{"item_info_value_click", "item_info_checked"}, new int[]{1, 2}, new int[]{R.layout.item_info_value_click, R.layout.item_info_checked});
        sViewsWithIds = new SparseIntArray();
        // The time text takes slot 3, after the two include slots.
        sViewsWithIds.put(R.id.tv_time, 3);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentTimezoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentTimezoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 3 is passed before the include slots 1 and 2, so the argument order differs from
        // the slot order.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (ItemInfoValueClickBinding) bindings[1], (ItemInfoCheckedBinding) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both items become contained, so their rebinds are driven from executeBindings here.
        setContainedBinding(this.layoutTimezone);
        setContainedBinding(this.layoutFirmwareUpgrade);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Both items are invalidated along with this binding, so a full rebind refreshes them too.
        layoutTimezone.invalidateAll();
        layoutFirmwareUpgrade.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either item with pending work keeps the whole fragment pending.
        return layoutTimezone.hasPendingBindings() || layoutFirmwareUpgrade.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTimezone.setLifecycleOwner(lifecycleOwner);
        layoutFirmwareUpgrade.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing of its own is bound here; only the two items are flushed, in the same order as
        // elsewhere.
        executeBindingsOn(layoutTimezone);
        executeBindingsOn(layoutFirmwareUpgrade);
    }
}
