/*
 * Binds a domain edit screen to a DomainItem and a VpnConfigViewModel, and drives four included
 * bindings: the layoutCustomDns switch, the layoutDns1 and layoutDns2 inputs and the layoutRule
 * selection. Setters and observed-field callbacks OR bits into dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and pushes only the affected
 * values into the views. Edits in the two DNS includes flow back into the item through inverse
 * listeners, which are attached on a full pass. Invalidation, pending checks and the lifecycle
 * owner are each forwarded to all four includes.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.alvonia.cloud.data.DomainItem;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

import java.util.List;

public class DomainDetailBinding extends EditDomainBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final ScrollView scrollView;
    /**
     * Holds the listener last attached to each DNS include, so executeBindings can pass it as the
     * old listener to detach. Null until the first full pass ends.
     */
    public InverseBindingListener dns2InverseListener;
    public InverseBindingListener dns1InverseListener;
    // Writes the edited DNS 2 value back into the bound item
    public ViewDataBinding.PropertyChangedInverseListener dns2Listener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String dns2InputSecondValue = layoutDns2.getThirdValue();
            DomainItem item1 = item;
            if (item1 != null) {
                item1.setDns2(dns2InputSecondValue);
            }
        }
    };
    // Writes the edited DNS 1 value back into the bound item
    public ViewDataBinding.PropertyChangedInverseListener dns1Listener = new ViewDataBinding.PropertyChangedInverseListener(26) {
        @Override
        public void onChange() {
            String dns1InputSecondValue = layoutDns1.getThirdValue();
            DomainItem item1 = item;
            if (item1 != null) {
                item1.setDns1(dns1InputSecondValue);
            }
        }
    };
    /**
     * Bits 0x1, 0x2, 0x8 and 0x10 come from the included bindings changing, 0x4 from the enabled
     * LiveData, 0x20 from setItem, 0x40 from setViewModel and 0x100 from invalidateAll. The
     * starting value of all ones is replaced with 0x100 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        // Registers the includes by parent slot: slot 1 holds the selection include at binding
        // index 7, slot 2 the switch include at 4, and slot 3 the two input includes at 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"item_input_selection_horizontal"}, new int[]{7}, new int[]{R.layout.item_input_selection_horizontal});
        sIncludes.setIncludes(2, new String[]{"item_mode_switch_new"}, new int[]{4}, new int[]{R.layout.item_mode_switch_new});
        sIncludes.setIncludes(3, new String[]{"item_input_horizontal", "item_input_horizontal"}, new int[]{5, 6}, new int[]{R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        // Views with ids but no expressions get binding indices 8 through 13, which the
        // constructor casts by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.X5, 8);
        sViewsWithIds.put(R.id.pc, 9);
        sViewsWithIds.put(R.id.k6, 10);
        sViewsWithIds.put(R.id.q7, 11);
        sViewsWithIds.put(R.id.P, 12);
        sViewsWithIds.put(R.id.H7, 13);
    }

    public DomainDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The size of 14 matches sIncludes and covers binding indices 0 to 13, with index 0 the
        // root ScrollView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public DomainDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local field slots, matching the five cases in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (AppCompatTextView) bindings[12]
                , (BindableSwitch) bindings[4]
                , (CredentialsBinding) bindings[6]
                , (CredentialsBinding) bindings[5]
                , (LinearLayout) bindings[8]
                , (AppCompatTextView) bindings[10]
                , (FrameLayout) bindings[11]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[3]
                , (BindableInput) bindings[7]
                , (AppCompatTextView) bindings[9]
        );
        // Marks the includes as contained in this binding.
        setContainedBinding(this.layoutCustomDns);
        setContainedBinding(this.layoutDns2);
        setContainedBinding(this.layoutDns1);
        this.scrollView = (ScrollView) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings read from these views.
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.switchContainer.setTag(null);
        setContainedBinding(this.layoutRule);
        setRootTag(root);
        // Runs last, so the first pass sees every field assigned and binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x100 is contained in every mask that
            // executeBindings tests, so it already covers any earlier bits.
            dirtyFlags = 0x100L;
        }
        layoutCustomDns.invalidateAll();
        layoutDns1.invalidateAll();
        layoutDns2.invalidateAll();
        layoutRule.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or any of the four includes still has work queued.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCustomDns.hasPendingBindings()) {
            return true;
        }
        if (layoutDns1.hasPendingBindings()) {
            return true;
        }
        if (layoutDns2.hasPendingBindings()) {
            return true;
        }
        if (layoutRule.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 9, 59 and 46 select item, viewModel and title; any other id returns false.
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((DomainItem) variable);
        } else if (59 == variableId) {
            setViewModel((VpnConfigViewModel) variable);
        } else if (46 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 makes the next pass re-read the rule and both DNS values from the item.
     */
    public void setItem(DomainItem Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        // Only stores the value: no dirty bit is set, and executeBindings does not read title.
        this.title = Title;
    }

    public void setViewModel(VpnConfigViewModel ViewModel) {
        // Bit 0x40 refreshes the rule options and re-registers the enabled LiveData on the next
        // pass.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutCustomDns.setLifecycleOwner(lifecycleOwner);
        layoutDns1.setLifecycleOwner(lifecycleOwner);
        layoutDns2.setLifecycleOwner(lifecycleOwner);
        layoutRule.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 2 is the enabled LiveData, registered in executeBindings; its changes arrive
        // through onListChanged as bit 0x4.
        switch (localFieldId) {
            case 0:
                return onSelectionChanged((BindableInput) object, fieldId);
            case 1:
                return onInput1Changed((CredentialsBinding) object, fieldId);
            case 2:
                return onListChanged((ObservableValue) object, fieldId);
            case 3:
                return onModeSwitchChanged((BindableSwitch) object, fieldId);
            case 4:
                return onInput2Changed((CredentialsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSelectionChanged(BindableInput Input, int fieldId) {
        // Field id 0 means the whole object changed; any other property id marks nothing and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onInput1Changed(CredentialsBinding Input, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onListChanged(ObservableValue ObservableList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onModeSwitchChanged(BindableSwitch Input, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onInput2Changed(CredentialsBinding Input, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemRule = null;
        String itemDns2 = null;
        String itemDns1 = null;
        Boolean viewModelEnabledDataGet = null;
        List viewModelRuleTypes = null;
        VpnConfigViewModel viewModel = this.viewModel;
        DomainItem item = this.item;

        // 0x120 covers an item change or a full rebind. With a null item, the three strings stay
        // null and are passed on as null.
        if ((dirtyFlags & 0x120L) != 0 && item != null) {
            itemRule = item.getRule();
            itemDns2 = item.getDns2();
            itemDns1 = item.getDns1();
        }
        // 0x144 covers a LiveData change, a viewModel change or a full rebind. Re-registering slot
        // 2 moves observation to whatever LiveData the current viewModel returns, or drops it when
        // there is none.
        if ((dirtyFlags & 0x144L) != 0) {
            LiveData viewModelEnabledData = null;
            if (viewModel != null) {
                viewModelEnabledData = viewModel.getEnabledData();
            }
            updateLiveDataRegistration(2, viewModelEnabledData);
            if (viewModelEnabledData != null) {
                viewModelEnabledDataGet = (Boolean) viewModelEnabledData.getValue();
            }
            // Rule types do not depend on the LiveData, so a change that sets only 0x4 skips this
            // lookup.
            if ((dirtyFlags & 0x140L) != 0 && viewModel != null) {
                viewModelRuleTypes = viewModel.getRuleTypes();
            }
        }
        if ((dirtyFlags & 0x144L) != 0) {
            this.layoutCustomDns.setChecked(viewModelEnabledDataGet);
            // safeUnbox turns a null value into false, for example while the LiveData has no value
            // yet.
            ViewBindKt.setVisible(this.switchContainer, ViewDataBinding.safeUnbox(viewModelEnabledDataGet));
        }
        // Labels and inverse listeners depend on no variable, so they are set only on a full
        // rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.layoutCustomDns.setTitle(getRoot().getResources().getString(R.string.b2));
            this.layoutDns2.setFirstValue(getRoot().getResources().getString(R.string.F8));
            this.layoutDns2.setSecondValue(getRoot().getResources().getString(R.string.M));
            // Passing the previously attached listener lets it be removed before the current one
            // is added; on the first pass the old one is null.
            ViewDataBinding.setBindingInverseListener(this.layoutDns2, dns2InverseListener, dns2Listener);
            this.layoutDns1.setFirstValue(getRoot().getResources().getString(R.string.Yb));
            this.layoutDns1.setSecondValue(getRoot().getResources().getString(R.string.B9));
            ViewDataBinding.setBindingInverseListener(this.layoutDns1, dns1InverseListener, dns1Listener);
            this.layoutRule.setTitle(getRoot().getResources().getString(R.string.ka));
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.layoutDns2.setThirdValue(itemDns2);
            this.layoutDns1.setThirdValue(itemDns1);
            this.layoutRule.setValue(itemRule);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.layoutRule.setOptions(viewModelRuleTypes);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Recorded after attaching, so the next full pass knows which listener to detach.
            dns1InverseListener = dns1Listener;
            dns2InverseListener = dns2Listener;
        }
        // The includes run every pass, which flushes their own pending changes even when none of
        // this binding's masks matched.
        ViewDataBinding.executeBindingsOn(this.layoutCustomDns);
        ViewDataBinding.executeBindingsOn(this.layoutDns1);
        ViewDataBinding.executeBindingsOn(this.layoutDns2);
        ViewDataBinding.executeBindingsOn(this.layoutRule);
    }
}
