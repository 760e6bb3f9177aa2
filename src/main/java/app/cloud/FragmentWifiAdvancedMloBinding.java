/*
 * Binds the encryption picker of the multi-link Wi-Fi page, a single included selection row. Its
 * title is set once, its options come from the mModes list and its value comes from the bound
 * network. setVariable stores either variable, marks that variable's bit and requests a rebind.
 * executeBindings then refreshes only what the set bits call for before binding the row.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.alvonia.cloud.data.WirelessItem;
import java.util.List;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_wifi_advanced_mlo, built by the binder mapper.
 */
public class FragmentWifiAdvancedMloBinding extends WifiMloAdvancedBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: the root at 0 and the included row at 1, which sits directly inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"item_input_selection"}, new int[]{1}, new int[]{R.layout.item_input_selection});
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentWifiAdvancedMloBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentWifiAdvancedMloBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // No local fields: both variables are plain values rather than observed ones, so changes
        // inside them show only after a setVariable or invalidateAll.
        super(bindingComponent, root, 0, (StatusBinding) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.encryptionLayout);
        setRootTag(root);
        // The full bind sets bit 0x1, which covers the title, options and value together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        encryptionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending means this binding or its row still has work to do.
        return encryptionLayout.hasPendingBindings();
    }

    /** The multi-link network (64) and the authentication modes it may take (14). */
    @Nullable
    public WirelessItem mWirelessItem;
    @Nullable
    public List mModes;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (64 == variableId) {
            this.mWirelessItem = (WirelessItem) variable;
            synchronized (this) {
                // Bits: 0x2 is the network and 0x4 the mode list; 0x1 is the full bind set by
                // invalidateAll.
                mDirtyFlags |= 0x2L;
            }
        } else if (14 == variableId) {
            this.mModes = (List) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
        } else {
            // An unknown id returns false before any notify or rebind.
            return false;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        encryptionLayout.setLifecycleOwner(lifecycleOwner);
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
        if ((dirtyFlags & 0x1L) != 0) {
            encryptionLayout.setTitle(getRoot().getResources().getString(R.string.wifi_adv_encryption));
        }
        // 0x5 means a full bind or a new list; the list is passed on as it is, null included.
        if ((dirtyFlags & 0x5L) != 0) {
            encryptionLayout.setOptions(mModes);
        }
        // 0x7 means any change, and with no network the row keeps its value. For example, setting
        // only the list (0x4) passes both this test and the options test, so the value is
        // reapplied against the new options.
        if ((dirtyFlags & 0x7L) != 0 && mWirelessItem != null) {
            encryptionLayout.setValue(mWirelessItem.getEncryption());
        }
        executeBindingsOn(encryptionLayout);
    }
}
