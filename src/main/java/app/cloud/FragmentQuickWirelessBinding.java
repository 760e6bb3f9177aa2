/*
 * Binds the quick wireless setup layout, which holds three copies of one wireless band layout
 * under the root and no views found by id. mapBindings fills a four-slot array. Slots 1 to 3
 * become the 2g, 5g and 6g band bindings handed to the superclass. The three are registered as
 * contained, and invalidation, pending checks, the lifecycle owner and rebinds are forwarded to
 * each of them in that order.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for fragment_quick_wireless: slot 0 the root and 1 to 3 the band editors.
 * No variables; bit 1 requests a full rebind.
 */
public class FragmentQuickWirelessBinding extends QuickWirelessBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no views are looked up by id; every slot except the root comes from an include.
     */
    public static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // All three includes reuse the same layout, so only the slot numbers 1, 2 and 3 tell them
        // apart. Their order therefore decides which band each binding serves.
        sIncludes.setIncludes(0, new String[]{"layout_wireless_band", "layout_wireless_band", "layout_wireless_band"}, new int[]{1, 2, 3}, new int[]{R.layout.layout_wireless_band, R.layout.layout_wireless_band, R.layout.layout_wireless_band});
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentQuickWirelessBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentQuickWirelessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order makes slot 1 layout2g, slot 2 layout5g and slot 3 layout6g.
        super(bindingComponent, root, 0, (WirelessBandBinding) bindings[1], (WirelessBandBinding) bindings[2], (WirelessBandBinding) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Making each band binding contained lets this binding run their rebinds from
        // executeBindings.
        setContainedBinding(this.layout2g);
        setContainedBinding(this.layout5g);
        setContainedBinding(this.layout6g);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Each band is marked dirty as well, so invalidating this binding rebinds all three
        // editors.
        layout2g.invalidateAll();
        layout5g.invalidateAll();
        layout6g.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the own flag is clear; the check stops at the first band that has
        // pending work.
        return layout2g.hasPendingBindings() || layout5g.hasPendingBindings() || layout6g.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layout2g.setLifecycleOwner(lifecycleOwner);
        layout5g.setLifecycleOwner(lifecycleOwner);
        layout6g.setLifecycleOwner(lifecycleOwner);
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
        // Nothing is bound here directly; the rebind just flushes each band binding in turn.
        executeBindingsOn(layout2g);
        executeBindingsOn(layout5g);
        executeBindingsOn(layout6g);
    }
}
