/*
 * Binds the USB page: a root LinearLayout holding one included item_mode_switch layout, exposed as
 * toggleRow. The constructor maps two slots, registers toggleRow as contained and marks everything
 * dirty. invalidateAll, hasPendingBindings and setLifecycleOwner forward to toggleRow after
 * handling this binding. On the first executeBindings after an invalidate, toggleRow receives its
 * title string, and then its own bindings run.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_usb, built by the mapper: the switch row that turns USB
 * tethering on and off. No variables are bound.
 */
public class ActivityUsbBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include lives directly under the root, in slot 0, and is placed in slot 1, the only
        // other slot; no ids are looked up.
        sIncludes.setIncludes(0, new String[] {"item_mode_switch"}, new int[] {1}, new int[] {R.layout.item_mode_switch});
    }

    public final ButtonRowBinding toggleRow;
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityUsbBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityUsbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 holds a ButtonRowBinding made by mapBindings for the include, not a plain View.
        this.toggleRow = (ButtonRowBinding) bindings[1];
        setContainedBinding(this.toggleRow);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityUsbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityUsbBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_usb, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Resets the child as well, so a full invalidate also rebinds the row's own fields.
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
        // The parent counts as pending while the row is, even when its own flags are clear.
        if (toggleRow.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included row shares this binding's lifecycle owner.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // The title resource is read from the root's Resources each time this branch runs.
            toggleRow.setTitle(getRoot().getResources().getString(R.string.usb_tethering));
        }
        executeBindingsOn(toggleRow);
    }
}
