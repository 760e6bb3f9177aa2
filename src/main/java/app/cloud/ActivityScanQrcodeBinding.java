/*
 * Binds the scanner layout, whose FrameLayout root is its only mapped view. No ids or includes are
 * looked up and no data is written. The inflate helpers create it unattached, and the dirty flag
 * only goes from set by invalidateAll to cleared by executeBindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_scan_qrcode, built by the mapper: the switch QR code scanner
 * with its status bar space, back icon and the link to enter the serial number by hand.
 * The scanner looks its views up by id, so nothing is bound.
 */
public class ActivityScanQrcodeBinding extends ViewDataBinding {
    /**
     * Both are null, so mapping finds only the root.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Slot 0, a FrameLayout rather than the LinearLayout roots used on the other screens.
     */
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityScanQrcodeBinding(DataBindingComponent bindingComponent, View root) {
        // Only 1 slot exists, so index 0 is the only one that can be cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityScanQrcodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityScanQrcodeBinding inflate(LayoutInflater inflater) {
        // Falls back to the default component from BindingScope.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityScanQrcodeBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan_qrcode, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a pass, which only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag, and nothing else needs binding.
            mDirtyFlags = 0;
        }
    }
}
