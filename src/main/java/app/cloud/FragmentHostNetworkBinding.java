/*
 * Binds the host network screen: a LinearLayout root, one container holding two included
 * layout_host_network blocks, and three text views such as the SSID labels. HostNetworkBinding
 * stores both includes, and they are reached here as band2g and band5g. Every invalidate, pending
 * check, lifecycle and execute call is forwarded to band2g first, then band5g. The screen binds no
 * values itself, so its dirty flag only tracks whether a pass was requested.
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
 * Binding for R.layout.fragment_host_network, built by the binder mapper.
 */
public class FragmentHostNetworkBinding extends HostNetworkBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root, 1 the container, 2 and 3 the two includes, and 4 to 6 the
        // id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"layout_host_network", "layout_host_network"}, new int[]{2, 3}, new int[]{R.layout.layout_host_network, R.layout.layout_host_network});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mlo_tip, 4);
        sViewsWithIds.put(R.id.ssid2g_text, 5);
        sViewsWithIds.put(R.id.ssid5g_text, 6);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts fully dirty so a pass is pending from construction.
     */
    public long mDirtyFlags = -1L;

    public FragmentHostNetworkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The argument order follows the superclass constructor, so includes and text views are
     * interleaved rather than in slot order. Swapping two casts of the same type would still
     * compile and bind the wrong view.
     */
    private FragmentHostNetworkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (LayoutHostNetworkBinding) bindings[2], (AppCompatTextView) bindings[5], (LayoutHostNetworkBinding) bindings[3], (AppCompatTextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        setContainedBinding(this.band2g);
        setContainedBinding(this.band5g);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Both blocks are invalidated so a full rebind reaches their own expressions too.
        band2g.invalidateAll();
        band5g.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits on band2g: band5g is only asked when band2g has nothing pending.
        return band2g.hasPendingBindings() || band5g.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        band2g.setLifecycleOwner(lifecycleOwner);
        // Both blocks share this binding's owner so their observers follow the same lifecycle.
        band5g.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass clears the flag, then runs band2g's pending bindings and then band5g's.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(band2g);
        executeBindingsOn(band5g);
    }
}
