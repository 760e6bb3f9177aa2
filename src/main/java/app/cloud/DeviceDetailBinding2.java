/*
 * Binds the device detail layout. A static table maps eight view slots, with the view_progress
 * layout included inside the root FrameLayout, and the constructor hands those slots to
 * DataBindingBase. The binding has no variables of its own. Its only observed field is the
 * included progress binding, whose whole-object change notifications set dirty bit 0x1.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to that
 * child as well, so the progress view rebinds together with this screen.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

public class DeviceDetailBinding2 extends DataBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the include sits at slot 2, and slots 1 and 3 to 7 are the
        // id-bearing views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"view_progress"},
                new int[]{2}, new int[]{R.layout.view_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.M2, 1);
        sViewsWithIds.put(R.id.u7, 3);
        sViewsWithIds.put(R.id.V5, 4);
        sViewsWithIds.put(R.id.Y5, 5);
        sViewsWithIds.put(R.id.Z5, 6);
        sViewsWithIds.put(R.id.U5, 7);
    }
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Starts with every bit set so hasPendingBindings is true from construction; invalidateAll
     * narrows it to 0x2 and only executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public DeviceDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DeviceDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves localFieldId 0 for progress. Slot 1 goes through
        // BindingHelper.bind only when a view was found there; otherwise null is passed.
        super(bindingComponent, root, 1
                , bindings[1] != null ? BindingHelper.bind((View) bindings[1]) : null
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (ProgressBinding) bindings[2]
                , (ScrollView) bindings[3]
        );
        // Registering progress as a contained binding lets its own rebind requests go through this
        // binding instead of scheduling separately.
        setContainedBinding(this.progress);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the whole-binding flag from the mapping below, so a full rebind is
            // pending.
            mDirtyFlags = 2;
        }
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        // No variable id is accepted, so every call reports false.
        return false;

    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProgressDirty((ProgressBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onProgressDirty(ProgressBinding Progress, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(progress);
    }

    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): null
    flag mapping end*/
}
