/*
 * Binds the VPN home screen, a scroll view holding a container of five included clickable info
 * rows, each given a fixed title from string resources. No variables are accepted, so the only
 * state is one dirty bit. invalidateAll sets that bit, and executeBindings consumes it to write
 * the five titles and then drives each row's own binding. Lifecycle owner, invalidation and
 * pending-binding checks are passed on to all five rows so they stay in step with this binding.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_vpn_home: the VPN server, client, IPsec and ZeroTier cards
 * with their status, and the backup card. No variables are bound.
 */
public class ActivityVpnHomeBinding extends ItemLayoutBinding {
    /**
     * The view in slot 2 holds five copies of item_info_value_click_66, which fill slots 3 through
     * 7.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only root_layout is found by id, and it takes slot 1; slot 0 is the root scroll view.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[] {"item_info_value_click_66", "item_info_value_click_66", "item_info_value_click_66", "item_info_value_click_66", "item_info_value_click_66"}, new int[] {3, 4, 5, 6, 7}, new int[] {R.layout.item_info_value_click_66, R.layout.item_info_value_click_66, R.layout.item_info_value_click_66, R.layout.item_info_value_click_66, R.layout.item_info_value_click_66});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
    }

    public final ScrollView mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * any pass runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityVpnHomeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns an 8-element array indexed by the
        // slots named in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityVpnHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ItemSubBinding) bindings[7], (ItemSubBinding) bindings[4], (ItemSubBinding) bindings[5], (ItemSubBinding) bindings[3], (ItemSubBinding) bindings[6]);
        // Registers each row as a child binding, so its pass runs as part of this one.
        setContainedBinding(this.itemFour);
        setContainedBinding(this.itemTwo);
        setContainedBinding(this.itemThree);
        setContainedBinding(this.itemFive);
        setContainedBinding(this.itemOne);
        ((View) bindings[2]).setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which is how the library later finds the binding
        // from that view.
        setRootTag(root);
        // Queues the first pass, the one that writes the titles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit is assigned rather than OR-ed, because 0x1 is the only bit this class uses.
            mDirtyFlags = 0x1L;
        }
        itemFour.invalidateAll();
        itemTwo.invalidateAll();
        itemThree.invalidateAll();
        itemFive.invalidateAll();
        itemOne.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the same lock that executeBindings uses. The rows are then
            // checked in turn, and the first pending one answers true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemFour.hasPendingBindings()) {
            return true;
        }
        if (itemTwo.hasPendingBindings()) {
            return true;
        }
        if (itemThree.hasPendingBindings()) {
            return true;
        }
        if (itemFive.hasPendingBindings()) {
            return true;
        }
        if (itemOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables here, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemFour.setLifecycleOwner(lifecycleOwner);
        itemTwo.setLifecycleOwner(lifecycleOwner);
        itemThree.setLifecycleOwner(lifecycleOwner);
        itemFive.setLifecycleOwner(lifecycleOwner);
        itemOne.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a flag set while this pass runs is kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            itemOne.setTitle(getRoot().getResources().getString(R.string.vpn_home_backup));
            itemTwo.setTitle(getRoot().getResources().getString(R.string.vpn_home_client));
            itemThree.setTitle(getRoot().getResources().getString(R.string.vpn_home_ipsec));
            itemFour.setTitle(getRoot().getResources().getString(R.string.vpn_home_server));
            itemFive.setTitle(getRoot().getResources().getString(R.string.vpn_home_zerotier));
        }
        // The rows run after their titles are set, so each row's pass already sees its new title.
        executeBindingsOn(itemFour);
        executeBindingsOn(itemTwo);
        executeBindingsOn(itemThree);
        executeBindingsOn(itemFive);
        executeBindingsOn(itemOne);
    }
}
