/*
 * Gives DeviceSettingFullBinding its views from activity_device_setting. mapBindings returns three
 * slots: the root at 0, the fragment container at 1 and the save button at 2. The constructor
 * hands slots 1 and 2 to the superclass and keeps the root. Nothing is bound, so invalidateAll and
 * executeBindings only set and clear one dirty flag. The static inflate methods inflate the layout
 * without a parent.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_device_setting, built by the mapper. The device settings page:
 * its fragment container and save button.
 */
public class ActivityDeviceSettingBinding extends DeviceSettingFullBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers match the indexes the constructor reads. Keep them in step when ids change.
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.btn_save, 2);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityDeviceSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityDeviceSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container is cast to FrameLayout and the button to AppCompatButton. A different view
        // type in the layout fails construction here.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (AppCompatButton) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, which only resets the flag.
        invalidateAll();
    }

    public static ActivityDeviceSettingBinding inflate(LayoutInflater inflater) {
        // Delegates with BindingScope's default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityDeviceSettingBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_setting, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used. executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Read under the lock that guards every write of the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
