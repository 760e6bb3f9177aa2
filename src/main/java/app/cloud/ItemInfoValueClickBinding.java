/*
 * Concrete binding for a clickable value row, with a label, a value text that also shows a hint,
 * and an arrow icon controlled by a flag. Each setter stores its value, sets its dirty bit,
 * notifies and requests a rebind. executeBindings takes and clears the flags under the lock and
 * updates only the parts whose bit or the full-rebind bit 0x10 is set.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvonia.cloud.ui.view.ViewBindKt;

/**
 * Built by the mapper for item_info_value_click.
 */
public class ItemInfoValueClickBinding extends ContentContainer {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /** Bit 0x10: a full rebind; 0x1 title, 0x2 value, 0x4 hint, 0x8 flag. */
    public long mDirtyFlags = -1L;

    public ItemInfoValueClickBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the label, the value text and the arrow icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInfoValueClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match ContentContainer's parameters: label, value, then arrow.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.arrowIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask below includes 0x10, so a full rebind writes all four values.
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
        // An unknown id returns false, and a wrong value type fails its cast.
        boolean variableSet = true;
        if (46 == variableId) {
            setTitle((String) variable);
        } else if (26 == variableId) {
            setValue((String) variable);
        } else if (22 == variableId) {
            setHint((String) variable);
        } else if (29 == variableId) {
            setFlag((Boolean) variable);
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
    public void setValue(String value) {
        this.value = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * The hint has its own bit 0x4, so changing it does not rewrite the value text, and changing
     * the value does not reset the hint.
     */
    @Override
    public void setHint(String hint) {
        this.hint = hint;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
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
            mDirtyFlags = 0;
        }
        String titleValue = this.title;
        // For example, after setTitle and setFlag the flags are 0x9: 0x9 & 0x11 and 0x9 & 0x18 are
        // nonzero, so the label and the arrow update, while the value and the hint are skipped.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, titleValue);
        }
        String valueValue = this.value;
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, valueValue);
        }
        String hintValue = this.hint;
        if ((dirtyFlags & 0x14L) != 0) {
            // The hint goes on the same view as the value, and a TextView shows its hint only
            // while its text is empty.
            this.valueText.setHint(hintValue);
        }
        Boolean flagValue = this.flag;
        if ((dirtyFlags & 0x18L) != 0) {
            // A true flag shows the arrow; a false or null flag, which safeUnbox turns into false,
            // is passed to setVisible as false.
            ViewBindKt.setVisible(this.arrowIcon, safeUnbox(flagValue));
        }
    }
}
