/*
 * Binds a client's option page: three containers holding six included rows, and one variable, the
 * ClientViewModel set through setVm. Two LiveData values from the view model are observed in local
 * slots 0 and 1. A change in either sets its own dirty bit through onFieldChange, and
 * executeBindings then re-reads only that value. Setting the view model re-reads both, and a full
 * invalidate also writes the fixed row titles. Each pass ends by running the six child bindings,
 * which also receive every invalidate, pending check and lifecycle owner.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.alvonia.cloud.ui.view.AutoFixLayout;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_client_op, built by the binder mapper: a client's option switches
 * (pin to top, internet access, VPN) and its three setting rows. The view model's internet and VPN
 * states, which the page sets from the client, check the two access switches.
 */
public class FragmentClientOpBinding extends OptionsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: 0 the root, 1 to 3 the containers, 4 and 5 two mode switches in container 1,
        // 6 to 8 three click rows in container 2, 9 a mode switch in container 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"item_mode_switch", "item_mode_switch"}, new int[]{4, 5}, new int[]{R.layout.item_mode_switch, R.layout.item_mode_switch});
        sIncludes.setIncludes(2, new String[]{"item_info_value_click", "item_info_value_click", "item_info_value_click"}, new int[]{6, 7, 8}, new int[]{R.layout.item_info_value_click, R.layout.item_info_value_click, R.layout.item_info_value_click});
        sIncludes.setIncludes(3, new String[]{"item_mode_switch"}, new int[]{9}, new int[]{R.layout.item_mode_switch});
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    /** Bits 0x1 internet state, 0x2 VPN state, 0x4 view model, 0x8 a full rebind. */
    public long mDirtyFlags = -1L;

    public FragmentClientOpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentClientOpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Two local fields are reserved here for the LiveData registrations made in
        // executeBindings.
        super(bindingComponent, root, 2, (ButtonRowBinding) bindings[4], (ButtonRowBinding) bindings[5], (ContentContainer) bindings[6], (ContentContainer) bindings[7], (ContentContainer) bindings[8], (ButtonRowBinding) bindings[9], (AutoFixLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        setContainedBinding(this.titleView);
        setContainedBinding(this.subtitleView);
        setContainedBinding(this.rowOne);
        setContainedBinding(this.rowTwo);
        setContainedBinding(this.rowThree);
        setContainedBinding(this.footerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 is set, but every mask below includes it, so a full pass rebinds every
            // value.
            mDirtyFlags = 0x8L;
        }
        titleView.invalidateAll();
        subtitleView.invalidateAll();
        rowOne.invalidateAll();
        rowTwo.invalidateAll();
        rowThree.invalidateAll();
        footerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending while this binding or any of the six rows still has work.
        return titleView.hasPendingBindings() || subtitleView.hasPendingBindings() || rowOne.hasPendingBindings() || rowTwo.hasPendingBindings() || rowThree.hasPendingBindings() || footerView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this id is accepted; a value that is not a ClientViewModel throws
        // ClassCastException at the cast.
        if (59 == variableId) {
            setVm((ClientViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ClientViewModel vm) {
        this.mViewModel = vm;
        synchronized (this) {
            // Bit 0x4 falls in both masks, 0xd and 0xe, so the next pass re-reads and re-registers
            // both LiveData values from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
        subtitleView.setLifecycleOwner(lifecycleOwner);
        rowOne.setLifecycleOwner(lifecycleOwner);
        rowTwo.setLifecycleOwner(lifecycleOwner);
        rowThree.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model's internet state, 1 its VPN state.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                // Only bit 0x1 is set, so the next pass re-reads the internet state alone and
                // leaves the VPN switch untouched.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (localFieldId == 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // marks the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClientViewModel vm = mViewModel;
        // The internet and VPN switches are on while the client has that access (the states the
        // page sets from the client and compares each tap with).
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData internetState = vm != null ? vm.getInternetBlocked() : null;
            // Passing null when there is no view model drops the observer on whatever LiveData
            // slot 0 held.
            updateLiveDataRegistration(0, internetState);
            // A missing model, a missing LiveData or a null value all reach setChecked as null.
            subtitleView.setChecked(internetState != null ? (Boolean) internetState.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData vpnState = vm != null ? vm.getVpnEnabled() : null;
            updateLiveDataRegistration(1, vpnState);
            footerView.setChecked(vpnState != null ? (Boolean) vpnState.getValue() : null);
        }
        // Fixed texts are set once, on the first pass after invalidateAll; the page titles row
        // three itself.
        if ((dirtyFlags & 0x8L) != 0) {
            titleView.setTitle(getRoot().getResources().getString(R.string.client_detail_pin_top));
            subtitleView.setTitle(getRoot().getResources().getString(R.string.client_detail_internet));
            footerView.setTitle(getRoot().getResources().getString(R.string.client_detail_vpn));
            rowOne.setTitle(getRoot().getResources().getString(R.string.rename_client));
            rowTwo.setTitle(getRoot().getResources().getString(R.string.rate_limit_switch));
        }
        // Children run after their values were set above, so their views update in this same pass.
        executeBindingsOn(titleView);
        executeBindingsOn(subtitleView);
        executeBindingsOn(rowOne);
        executeBindingsOn(rowTwo);
        executeBindingsOn(rowThree);
        executeBindingsOn(footerView);
    }
}
