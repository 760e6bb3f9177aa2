/*
 * Binds a device-detail screen whose root FrameLayout includes a header layout, and forwards the
 * DeviceDetailInfo it is given to that header. Dirty bits in mDirtyFlags track what changed: bit 1
 * when the included header reports a change, bit 2 when setDeviceInfo runs, and bit 4 after
 * invalidateAll. executeBindings clears these bits and pushes deviceInfo to the header only when
 * bit 2 or 4 is set. Lifecycle owner, invalidation and pending-binding checks are all passed on to
 * the header binding.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.DeviceDetailInfo;
import com.alvonia.cloudapp.R;

public class DeviceDetailBinding3 extends ActivityDeviceDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        // Seven binding slots: slot 1 includes layout_detail_main, whose binding lands in slot 3.
        // sViewsWithIds fills slots 2, 4, 5 and 6 by view id, and slot 0 is the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"layout_detail_main"},
                new int[]{3}, new int[]{R.layout.layout_detail_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.p8, 2);
        sViewsWithIds.put(R.id.Ua, 4);
        sViewsWithIds.put(R.id.Q9, 5);
        sViewsWithIds.put(R.id.W0, 6);
    }

    public DeviceDetailBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public DeviceDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[6]
                , (DeviceDetailBindingBase) bindings[3]
                , bindings[2] != null ? VpnItemBinding.bind((View) bindings[2]) : null
                , (ConstraintLayout) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included header so its changes come back through onFieldChange as local
        // field 0.
        setContainedBinding(header);
        detailContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, the full-refresh bit, which executeBindings treats like a device
            // info change.
            mDirtyFlags = 4;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        header.setLifecycleOwner(owner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int synteticId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedLayout((DeviceDetailBindingBase) variable, synteticId);
        }
        return false;
    }

    public final boolean onChangeIncludedLayout(DeviceDetailBindingBase variable, int bindingId) {
        switch (bindingId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted, the same id that setDeviceInfo passes to
        // notifyPropertyChanged.
        if (7 == variableId) {
            setDeviceInfo((DeviceDetailInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDeviceInfo(DeviceDetailInfo deviceInfo) {
        this.mDeviceInfo = deviceInfo;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceDetailInfo deviceInfo = this.mDeviceInfo;

        // Mask 6 covers bits 2 and 4. A header-only change skips setDeviceInfo but still lets
        // executeBindingsOn refresh the header; for example, flags of 1 give 1 & 6 = 0.
        if ((dirtyFlags & 6) != 0) {
            this.header.setDeviceInfo(deviceInfo);
        }
        executeBindingsOn(header);
    }
}
