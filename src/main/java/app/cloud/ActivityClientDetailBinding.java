/*
 * Maps activity_client_detail, a twenty-slot tree with four include points, and binds a DeviceItem
 * into two switch rows. Setters for the item and the view model store the value, set their own
 * dirty bit and schedule a pass. executeBindings reads and clears the bits under the lock, pushes
 * the item's internet and VPN flags into the second and third rows, sets fixed titles on a full
 * refresh, and then runs every included binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each fan out to the six included bindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloud.data.DeviceItem;
import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_client_detail: a client, its pin, internet and VPN rows, and
 * the rate limit and schedule cards. The client item sets the two access rows.
 */
public class ActivityClientDetailBinding extends DeviceDetailBinding4 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized for 20 slots. Each setIncludes call names a parent slot, the included layouts,
        // their slots and their layout resources.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Slot 3 holds item_client at slot 4, which becomes listItem.
        sIncludes.setIncludes(3, new String[] {"item_client"}, new int[] {4}, new int[] {R.layout.item_client});
        // The three mode switch rows sit in slot 7 at slots 8, 9 and 11. Slot 10, between them, is
        // the plain divider view from sViewsWithIds.
        sIncludes.setIncludes(7, new String[] {"item_mode_switch", "item_mode_switch", "item_mode_switch"}, new int[] {8, 9, 11}, new int[] {R.layout.item_mode_switch, R.layout.item_mode_switch, R.layout.item_mode_switch});
        // Each info click card has its own parent slot, 12 and 14, and lands in 13 and 15.
        sIncludes.setIncludes(12, new String[] {"item_info_click"}, new int[] {13}, new int[] {R.layout.item_info_click});
        sIncludes.setIncludes(14, new String[] {"item_info_click"}, new int[] {15}, new int[] {R.layout.item_info_click});
        sViewsWithIds = new SparseIntArray();
        // Views with ids take the remaining slots, so across both tables each index from 1 to 19
        // is used exactly once.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.root_layout, 2);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.footer_bar, 16);
        sViewsWithIds.put(R.id.name_text, 17);
        sViewsWithIds.put(R.id.status_text, 18);
        sViewsWithIds.put(R.id.value_text, 19);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityClientDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityClientDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: the third row, slot
        // 11, comes after the two cards.
        super(bindingComponent, root, 0, (AutoFixLayout) bindings[3], (ButtonRowBinding) bindings[8], (ButtonRowBinding) bindings[9], (CardBinding) bindings[13], (CardBinding) bindings[15], (ButtonRowBinding) bindings[11], (LinearLayout) bindings[7], (DeviceItemBinding) bindings[4], (LinearLayout) bindings[16], (AutoFixLayout) bindings[12], (AutoFixLayout) bindings[14], (ConstraintLayout) bindings[2], (SwipeRefreshLayout) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[19], (View) bindings[10]);
        // Registered as children, so a rebind an included binding requests is routed through this
        // binding.
        setContainedBinding(this.listItem);
        setContainedBinding(this.firstButtonRow);
        setContainedBinding(this.secondButtonRow);
        setContainedBinding(this.thirdButtonRow);
        setContainedBinding(this.firstCard);
        setContainedBinding(this.secondCard);
        // The layout tags used to find these views during mapping are no longer needed and are
        // cleared.
        this.headerLayout.setTag(null);
        this.actionBar.setTag(null);
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means a full refresh. It is separate from 0x1 (item) and 0x2 (view model),
            // so executeBindings can tell a full pass from a single setter.
            mDirtyFlags = 0x4L;
        }
        // Each included binding keeps its own dirty flags, so each must be invalidated as well.
        listItem.invalidateAll();
        firstButtonRow.invalidateAll();
        secondButtonRow.invalidateAll();
        thirdButtonRow.invalidateAll();
        firstCard.invalidateAll();
        secondCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any of the six included bindings still owes a pass; the
        // checks stop at the first true.
        if (listItem.hasPendingBindings()) {
            return true;
        }
        if (firstButtonRow.hasPendingBindings()) {
            return true;
        }
        if (secondButtonRow.hasPendingBindings()) {
            return true;
        }
        if (thirdButtonRow.hasPendingBindings()) {
            return true;
        }
        if (firstCard.hasPendingBindings()) {
            return true;
        }
        if (secondCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 7 goes to the item and id 59 to the view model. Any other id returns false and
        // changes nothing. A value of the wrong type throws a ClassCastException at the cast.
        if (7 == variableId) {
            setItem((DeviceItem) variable);
        } else if (59 == variableId) {
            setVm((ClientViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(DeviceItem item) {
        this.mItem = item;
        synchronized (this) {
            // OR-ing keeps bits already pending, so two calls before a pass still lead to one pass
            // with the latest item.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that id 7 changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setVm(ClientViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so each included binding observes with the same lifecycle as this one.
        listItem.setLifecycleOwner(lifecycleOwner);
        firstButtonRow.setLifecycleOwner(lifecycleOwner);
        secondButtonRow.setLifecycleOwner(lifecycleOwner);
        thirdButtonRow.setLifecycleOwner(lifecycleOwner);
        firstCard.setLifecycleOwner(lifecycleOwner);
        secondCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked block means a setter that runs afterwards leaves
            // its bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to locals so the whole pass uses one item even if a setter replaces it meanwhile.
        DeviceItem item = mItem;
        ClientViewModel vm = mVm;
        // The internet and VPN rows are on while the client has that access (the item's flags);
        // the page sends a row's new state as the client's access.
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 means the item changed or a full refresh is due. Example: after only
            // setItem the flags are 0x1, and 0x1 & 0x5 = 0x1, so both rows update while the
            // titles, under 0x4, are skipped. After only setVm the flags are 0x2 and neither row
            // changes. A null item sends null to both rows.
            secondButtonRow.setChecked(item != null ? item.getInternet() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            thirdButtonRow.setChecked(item != null ? item.getVpn() : null);
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            // Texts come from the root view's resources, so they follow that view's current
            // configuration.
            firstButtonRow.setTitle(getRoot().getResources().getString(R.string.client_detail_pin_top));
            secondButtonRow.setTitle(getRoot().getResources().getString(R.string.client_detail_internet));
            thirdButtonRow.setTitle(getRoot().getResources().getString(R.string.client_detail_vpn));
            firstCard.setTitle(getRoot().getResources().getString(R.string.rate_limit_switch));
            secondCard.setTitle(getRoot().getResources().getString(R.string.client_detail_schedule));
        }
        // The included bindings run after their inputs are set above, so they show the new checked
        // state and titles in this same pass.
        executeBindingsOn(listItem);
        executeBindingsOn(firstButtonRow);
        executeBindingsOn(secondButtonRow);
        executeBindingsOn(thirdButtonRow);
        executeBindingsOn(firstCard);
        executeBindingsOn(secondCard);
    }
}
