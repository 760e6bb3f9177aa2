/*
 * Binds three string variables to the three text views of a suffixed input row, with value linked
 * both ways through a text watcher. Setters OR their dirty bit into the flags and schedule a
 * rebind. executeBindings snapshots the bits and sets the text of each view whose mask matches.
 * The watcher is attached on a full rebind and feeds edits back through setValue, so an edit and a
 * programmatic set take the same path.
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
 * Built by the mapper for item_input_with_suffix_v: a title, an input bound both ways to value, and
 * the suffix after it.
 */
public class ItemInputWithSuffixVBinding extends InputItemBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /** Bit 0x8: a full rebind; 0x1 title, 0x2 value, 0x4 suffix. */
    public long mDirtyFlags = -1L;

    /** Two-way binding: an edit of titleView is written back into value. */
    public InverseBindingListener valueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text read here is the one that executeBindings writes from value. An edit
            // therefore comes back through setValue and bit 0x2, and the adapter's setText skips
            // the write when the text is unchanged.
            setValue(TextViewBindingAdapter.getTextString(titleView));
        }
    };

    public ItemInputWithSuffixVBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: the root at 0, then the three child views at 1, 2 and 3, which
        // are passed in that order to the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInputWithSuffixVBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatEditText) bindings[2], (AppCompatTextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each child's binding tag is cleared once it has been mapped, so the views are not mapped
        // again.
        this.visibilityView.setTag(null);
        this.titleView.setTag(null);
        this.inputView.setTag(null);
        setRootTag(root);
        // Bit 0x8 makes the first pass set all three texts and attach the watcher.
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
        // Ids 46, 26 and 48 route to title, value and suffix. An unknown id returns false.
        if (46 == variableId) {
            setTitle((String) variable);
        } else if (26 == variableId) {
            setValue((String) variable);
        } else if (48 == variableId) {
            setSuffix((String) variable);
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

    @Override
    public void setSuffix(String suffix) {
        this.suffix = suffix;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
            // The bits are copied and cleared under the lock, so a setter that runs during the
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleValue = this.title;
        // Mask 0x9 is the title bit or a full rebind. With only setSuffix pending (0x4), this
        // check and the next fail, and only the 0xc check sets text.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.visibilityView, titleValue);
        }
        String valueValue = this.value;
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, valueValue);
        }
        String suffixValue = this.suffix;
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.inputView, suffixValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // This runs only with bit 0x8, so the watcher is attached on the first pass and after
            // invalidateAll, not on every value change.
            TextViewBindingAdapter.setTextWatcher(titleView, null, null, null, valueAttrChanged);
        }
    }
}
