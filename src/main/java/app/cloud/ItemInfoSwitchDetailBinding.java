/*
 * Concrete binding for a switch row with detail text. The label, the line under it and the
 * switch's checked state come from three values. Each setter stores its value, sets its dirty bit,
 * notifies and requests a rebind. executeBindings applies only what changed since the last pass.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Built by the mapper for item_info_switch_detail: the label shows primaryText, the line under it
 * secondaryText, and the switch enabledState.
 */
public class ItemInfoSwitchDetailBinding extends SwitchRowBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /**
     * The line under the label is kept in this class because SwitchRowBinding holds only the label
     * and the switch.
     */
    public final AppCompatTextView mboundView2;
    /** Bit 0x8: a full rebind; 0x1 primaryText, 0x2 secondaryText, 0x4 enabledState. */
    public long mDirtyFlags = -1L;

    public ItemInfoSwitchDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the label, the detail line and the switch, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInfoSwitchDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes slots 1 and 3; slot 2 is read separately below. Changing the slot
        // order would wire the wrong views.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (SwitchCompat) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets only bit 0x8, which every mask in executeBindings includes, so
            // all three values are pushed.
            mDirtyFlags = 0x8L;
        }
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
        // An unknown id returns false so the caller can tell that nothing was applied. A value of
        // the wrong type fails its cast.
        boolean variableSet = true;
        if (46 == variableId) {
            setPrimaryText((String) variable);
        } else if (45 == variableId) {
            setSecondaryText((String) variable);
        } else if (30 == variableId) {
            setEnabledState((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrimaryText(String primaryText) {
        // The value is stored before the dirty bit is set, so the next pass reads the new value.
        // The bits are ORed, so several setters called before one pass are all applied together.
        this.primaryText = primaryText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setEnabledState(Boolean enabledState) {
        this.enabledState = enabledState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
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
            // Clearing the flags under the lock means a setter called during the pass marks a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        String primaryTextValue = this.primaryText;
        // Mask 0x9 is the primaryText bit plus the full bit. After only setSecondaryText the flags
        // are 0x2, so this branch is skipped and only mask 0xa matches.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, primaryTextValue);
        }
        String secondaryTextValue = this.secondaryText;
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, secondaryTextValue);
        }
        Boolean enabledStateValue = this.enabledState;
        if ((dirtyFlags & 0xcL) != 0) {
            // This sets the checked state only; a null enabledState unboxes to false and leaves
            // the switch unchecked.
            this.toggleSwitch.setChecked(safeUnbox(enabledStateValue));
        }
    }
}
