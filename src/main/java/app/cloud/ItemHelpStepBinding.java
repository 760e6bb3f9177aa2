/*
 * Concrete binding for a help-step row, built from a caption, a value and a flag. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings then takes the
 * flags and clears them under the lock, and pushes only the changed values onto the views. The
 * flag controls the row's start padding, which indents the row.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for item_help_step.
 */
public class ItemHelpStepBinding extends HelpStepItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /** Bit 0x8: a full rebind; 0x1 caption, 0x2 value, 0x4 flag. */
    public long mDirtyFlags = -1L;

    public ItemHelpStepBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is the root LinearLayout, slot 1 the caption text and slot 2 the
        // value text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemHelpStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.captionText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // The field initializer's -1 is replaced here with the single full-rebind bit. This makes
        // sure the first pass writes all three values, even ones that are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        // Each id here is the same one the matching setter passes to notifyPropertyChanged. An
        // unknown id returns false so the caller can tell that the variable was not applied. A
        // value of the wrong type throws ClassCastException from the cast.
        if (50 == variableId) {
            setCaption((String) variable);
        } else if (26 == variableId) {
            setValue((String) variable);
        } else if (29 == variableId) {
            setFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is stored before the bit is set, so a pass that sees the bit always reads the new
     * value. The bits are ORed in, so several setters called before one pass are all applied in
     * that pass.
     */
    @Override
    public void setCaption(String caption) {
        this.caption = caption;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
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

    @Override
    public void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
            // The flags are read and cleared together under the lock. A setter that runs during
            // the rest of the pass sets its bit again and gets its own next pass, so its change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String captionValue = this.caption;
        // Mask 0x9 is the caption bit 0x1 plus the full bit 0x8. After only setCaption, the flags
        // are 0x1, so only the caption is written; after invalidateAll, the flags are 0x8, so all
        // three branches run.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, captionValue);
        }
        String valueValue = this.value;
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.valueText, valueValue);
        }
        Boolean flagValue = this.flag;
        if ((dirtyFlags & 0xcL) != 0) {
            // A true flag sets the start padding to help_point_indent in pixels; a false or null
            // flag sets it to 0. safeUnbox turns null into false. The top, end and bottom padding
            // are read back and kept as they were.
            this.mboundView0.setPaddingRelative(safeUnbox(flagValue) ? this.mboundView0.getResources().getDimensionPixelSize(R.dimen.help_point_indent) : 0,
                    this.mboundView0.getPaddingTop(), this.mboundView0.getPaddingEnd(), this.mboundView0.getPaddingBottom());
        }
    }
}
