/*
 * Concrete binding for a clickable info row, with title, subtitle and value texts, a check mark, a
 * switch, and an optional icon and arrow. The text, check and switch values follow the usual
 * cycle: a setter stores the value and sets a dirty bit, then executeBindings applies only the
 * changed parts after taking the flags and clearing them under the lock. The icon and the arrow
 * bypass that cycle and change their views at once.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvonia.cloud.ui.view.ViewBindKt;

/**
 * Built by the mapper for item_info_click.
 */
public class ItemInfoClickBinding extends CardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /** The leading icon and trailing arrow, shown only when set. */
    public final AppCompatImageView ivIcon;
    public final AppCompatImageView ivArrow;
    /** Bit 0x10: a full rebind; 0x1 title, 0x2 subtitle, 0x4 value, 0x8 enabled, 0x20 showSwitch. */
    public long mDirtyFlags = -1L;

    public ItemInfoClickBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 to 5 go to CardBinding's constructor, and 6 and 7 are the
        // icon and arrow kept in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemInfoClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order has to match CardBinding's parameter order: title, subtitle and value
        // texts, check image, then switch.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[4], (SwitchCompat) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvValue.setTag(null);
        this.ivCheck.setTag(null);
        this.switchView.setTag(null);
        this.ivIcon = (AppCompatImageView) bindings[6];
        this.ivIcon.setTag(null);
        this.ivArrow = (AppCompatImageView) bindings[7];
        this.ivArrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, but every mask in executeBindings includes 0x10, so a full rebind
            // writes every bound view, including the switch through mask 0x30.
            mDirtyFlags = 0x10L;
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
        // showSwitch has no branch here. It can only be set by calling setShowSwitch directly.
        boolean variableSet = true;
        if (46 == variableId) {
            setTitle((String) variable);
        } else if (45 == variableId) {
            setSubtitle((String) variable);
        } else if (26 == variableId) {
            setValue((String) variable);
        } else if (30 == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setValue(String value) {
        this.value = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Sets bit 0x20 and requests a rebind. Unlike the other setters, it sends no property-change
     * notification.
     */
    @Override
    public void setShowSwitch(Boolean showSwitch) {
        this.showSwitch = showSwitch;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    /**
     * Applied at once rather than through the dirty flags, so a rebind neither resets nor hides
     * the icon. Nothing in this class hides it again once it is set.
     */
    @Override
    public void setIcon(int icon) {
        this.ivIcon.setImageResource(icon);
        this.ivIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setArrowVisible(Boolean arrowVisible) {
        // Also applied at once. A null value unboxes to false, so the arrow is passed false.
        ViewBindKt.setVisible(this.ivArrow, safeUnbox(arrowVisible));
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
        String titleValue = this.title;
        // The masks pair a field's bit with the full bit 0x10. For example, after only setValue
        // the flags are 0x4, so only the branch with mask 0x14 runs.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, titleValue);
        }
        String subtitleValue = this.subtitle;
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, subtitleValue);
        }
        String valueValue = this.value;
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.tvValue, valueValue);
        }
        Boolean enabledValue = this.enabled;
        if ((dirtyFlags & 0x18L) != 0) {
            // After setEnabled(true), the bit 0x8 makes 0x8 & 0x18 nonzero, so ivCheck is made
            // visible. A null enabled unboxes to false.
            ViewBindKt.setVisible(this.ivCheck, safeUnbox(enabledValue));
        }
        Boolean showSwitchValue = this.showSwitch;
        if ((dirtyFlags & 0x30L) != 0) {
            // Mask 0x30 is the showSwitch bit 0x20 plus the full bit 0x10. A null showSwitch is
            // passed to setVisible as false.
            ViewBindKt.setVisible(this.switchView, safeUnbox(showSwitchValue));
        }
    }
}
