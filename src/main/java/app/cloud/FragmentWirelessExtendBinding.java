/*
 * Binds a screen that includes the network-select layout twice, plus a status text. mapBindings
 * uses the include table to inflate both children into slots 1 and 2 and finds status_text in slot
 * 3. The constructor hands these to the base class and registers the two children as contained
 * bindings. From then on, every lifecycle call fans out: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings act on this binding and then on wlan2g and wlan5g.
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
 * Binding for R.layout.fragment_wireless_extend, built by the binder mapper.
 */
public class FragmentWirelessExtendBinding extends WifiJoinBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root (slot 0) holds two layout_network_select includes, bound into slots 1 and 2.
        // The IncludedLayouts size of 4 matches the slot count.
        sIncludes.setIncludes(0, new String[]{"layout_network_select", "layout_network_select"}, new int[]{1, 2}, new int[]{R.layout.layout_network_select, R.layout.layout_network_select});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_text, 3);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentWirelessExtendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentWirelessExtendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (ViewDataBindingBase2) bindings[1], (ViewDataBindingBase2) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes each child report to this binding, so its changes rebind through this binding's
        // pass rather than on their own.
        setContainedBinding(this.wlan2g);
        setContainedBinding(this.wlan5g);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        wlan2g.invalidateAll();
        wlan5g.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, so a caller waiting on hasPendingBindings also
        // waits for the includes.
        return wlan2g.hasPendingBindings() || wlan5g.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        wlan2g.setLifecycleOwner(lifecycleOwner);
        wlan5g.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(wlan2g);
        executeBindingsOn(wlan5g);
    }
}
