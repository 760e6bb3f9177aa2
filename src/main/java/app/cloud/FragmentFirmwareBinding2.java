/*
 * Concrete binding for the firmware layout: it locates the views by slot through mapBindings and
 * passes them to FragmentFirmwareBinding. It forwards invalidation, pending checks, the lifecycle
 * owner and execution to the single included item_firmware_version binding. It has no variables or
 * observed fields, so apart from that child its dirty flag only marks that a pass was requested.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_firmware, built by the binder mapper.
 */
public class FragmentFirmwareBinding2 extends FragmentFirmwareBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: 0 is the root, 1 the container of the include, 2 the included version block,
        // and 3 to 8 the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"item_firmware_version"}, new int[]{2}, new int[]{R.layout.item_firmware_version});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_check_update, 3);
        sViewsWithIds.put(R.id.switch_auto_upgrade, 4);
        sViewsWithIds.put(R.id.layout_upgrade_time, 5);
        sViewsWithIds.put(R.id.tv_upgrade_time, 6);
        sViewsWithIds.put(R.id.layout_mesh_list, 7);
        sViewsWithIds.put(R.id.rv_mesh_list, 8);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * -1L marks everything dirty until the first pass.
     */
    public long mDirtyFlags = -1L;

    public FragmentFirmwareBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The included binding is registered as contained so its rebind requests go through this
     * binding. Clearing the tags on slots 0 and 1 stops them being read again as binding markers.
     */
    private FragmentFirmwareBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ItemFirmwareVersionBinding) bindings[2], (AppCompatButton) bindings[3], (SwitchCompat) bindings[4], (LinearLayout) bindings[5], (AppCompatTextView) bindings[6], (LinearLayout) bindings[7], (RecyclerView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        setContainedBinding(this.layoutFirmware);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well means a full rebind refreshes the version block.
        layoutFirmware.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work keeps this binding pending after its own flag is cleared.
        return layoutFirmware.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData it observes follows the same lifecycle.
        layoutFirmware.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This binding has no expressions of its own; the pass clears the flag and then runs the
        // child's pending bindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutFirmware);
    }
}
