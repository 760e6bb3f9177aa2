/*
 * Drives a caption, an editable input and a trailing text view from four string variables, each
 * with its own dirty bit plus one full-rebind bit. Each setter stores its field, marks its bit,
 * notifies observers under the id setVariable accepts for it and schedules a pass. executeBindings
 * then updates only the views whose bit, or the full-rebind bit, is set. The input's watcher is
 * attached once, on the first full pass, and sends every edit back through setValue.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Built by the mapper for item_input_horizontal_with_suffix: caption, an input with hint and a value
 * bound both ways, and the placeholder shown after the input as its suffix.
 */
public class ItemInputHorizontalWithSuffixBinding extends CellularSmsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no views listed by id, mapBindings finds the three children through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /** Bit 0x10: a full rebind; 0x1 caption, 0x2 hint, 0x4 value, 0x8 placeholder. */
    public long mDirtyFlags = -1L;

    /** Two-way binding: an edit of inputField is written back into value. */
    public InverseBindingListener valueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            setValue(TextViewBindingAdapter.getTextString(inputField));
        }
    };

    public ItemInputHorizontalWithSuffixBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0, then caption, input and trailing text at 1 to 3, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInputHorizontalWithSuffixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three child views become the inherited titleView, inputField and subtitleView used
        // throughout this class; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatEditText) bindings[2], (AppCompatTextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.inputField.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x10 so the first pass fills every view, null values included, and
        // attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        if (46 == variableId) {
            setCaption((String) variable);
        } else if (22 == variableId) {
            setHint((String) variable);
        } else if (26 == variableId) {
            setValue((String) variable);
        } else if (48 == variableId) {
            setPlaceholder((String) variable);
        } else {
            variableSet = false;
        }
        // Returns false for ids outside 46, 22, 26 and 48, so the caller learns this layout has no
        // such variable.
        return variableSet;
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setValue(String value) {
        this.value = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        // Also runs for every keystroke through valueAttrChanged; the pass it schedules writes
        // back the same text, which setText leaves untouched.
        super.requestRebind();
    }

    @Override
    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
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
            // Snapshot and reset under the lock, so bits set during this pass are kept for the
            // next one.
            mDirtyFlags = 0;
        }
        String captionValue = this.caption;
        // Each mask pairs one variable bit with the full-rebind bit 0x10: 0x11 caption, 0x12 hint,
        // 0x14 value, 0x18 placeholder. After setHint alone the flags are 0x2, so only the hint
        // line runs.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, captionValue);
        }
        String hintValue = this.hint;
        if ((dirtyFlags & 0x12L) != 0) {
            this.inputField.setHint(hintValue);
        }
        String valueValue = this.value;
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, valueValue);
        }
        String placeholderValue = this.placeholder;
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, placeholderValue);
        }
        // Only the full pass adds the watcher, so later value changes never add it again.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, valueAttrChanged);
        }
    }
}
