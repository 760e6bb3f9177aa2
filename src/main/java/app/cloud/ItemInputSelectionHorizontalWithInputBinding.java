/*
 * Binds a row that holds a label, an editable input and a SelectionView, using six string or list
 * variables, each with its own dirty bit, plus a full-rebind bit 0x40. Each setter stores its
 * field, marks its bit, notifies observers under its id and schedules a pass. executeBindings
 * updates only the matching view. value belongs to the input and is two-way through a watcher
 * added on the first full pass. title, options and selected go one way into the selection view.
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

import com.alvonia.cloud.ui.view.SelectionView;
import com.alvonia.cloud.ui.view.SelectionViewBindKt;

import java.util.List;

/**
 * Built by the mapper for item_input_selection_horizontal_with_input: a label, an input bound both
 * ways to value, and a selection view with its own title, options and selected value.
 */
public class ItemInputSelectionHorizontalWithInputBinding extends SelectionItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /** Bit 0x40: a full rebind; 0x1 label, 0x2 hint, 0x4 value, 0x8 title, 0x10 options, 0x20 selected. */
    public long mDirtyFlags = -1L;

    /** Two-way binding: an edit of inputView is written back into value. */
    public InverseBindingListener valueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Turns the input's text into a String and routes it through setValue, so every
            // keystroke notifies id 26 and schedules a pass.
            setValue(TextViewBindingAdapter.getTextString(inputView));
        }
    };

    public ItemInputSelectionHorizontalWithInputBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0, then label, input and selection view at 1 to 3, found by binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInputSelectionHorizontalWithInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three views become the inherited labelView, inputView and selectionView; the 0 means
        // no observable fields.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatEditText) bindings[2], (SelectionView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        this.inputView.setTag(null);
        this.selectionView.setTag(null);
        setRootTag(root);
        // Flags become 0x40 so the first pass fills every view and attaches the input's watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
        // Ids map as 23 label, 22 hint, 26 value, 46 title, 40 options and 49 selected; any other
        // id falls through to false.
        if (23 == variableId) {
            setLabel((String) variable);
        } else if (22 == variableId) {
            setHint((String) variable);
        } else if (26 == variableId) {
            setValue((String) variable);
        } else if (46 == variableId) {
            setTitle((String) variable);
        } else if (40 == variableId) {
            setOptions((List) variable);
        } else if (49 == variableId) {
            setSelected((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
        // A typed edit comes through here too; its pass writes the same text back, which setText
        // leaves unchanged.
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setOptions(List options) {
        this.options = options;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setSelected(String selected) {
        // selected is the selection view's value, kept apart from value, which holds the input's
        // text.
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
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
            // The snapshot is cleared under the lock, so setters running during this pass leave
            // their bits for the next one.
            mDirtyFlags = 0;
        }
        String labelValue = this.label;
        // Each mask pairs a variable bit with full rebind 0x40: 0x41 label, 0x42 hint, 0x44 value,
        // 0x48 title, 0x50 options, 0x60 selected. For example, setSelected alone gives flags
        // 0x20, so only bindValue runs.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, labelValue);
        }
        String hintValue = this.hint;
        if ((dirtyFlags & 0x42L) != 0) {
            this.inputView.setHint(hintValue);
        }
        String valueValue = this.value;
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.inputView, valueValue);
        }
        String titleValue = this.title;
        if ((dirtyFlags & 0x48L) != 0) {
            // The title goes to the selection view through bindTitle rather than to a text view of
            // this row.
            SelectionViewBindKt.bindTitle(this.selectionView, titleValue);
        }
        List optionsValue = this.options;
        if ((dirtyFlags & 0x50L) != 0) {
            // Items are bound before the selected value, so when both change in one pass the view
            // already holds the new list.
            SelectionViewBindKt.bindItems(this.selectionView, optionsValue);
        }
        String selectedValue = this.selected;
        if ((dirtyFlags & 0x60L) != 0) {
            SelectionViewBindKt.bindValue(this.selectionView, selectedValue);
        }
        // The watcher is added only on the full pass, so later passes for value never add it
        // again.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputView, null, null, null, valueAttrChanged);
        }
    }
}
