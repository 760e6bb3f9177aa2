/*
 * Binds a title, an editable value field and a selection control that shows options, a chosen unit
 * and its own title. The value field is linked both ways through valueAttrChanged. Five variable
 * bits sit below the full-rebind bit 0x20. Each setter ORs in its bit and schedules a rebind.
 * executeBindings takes the bits once and runs each view update whose mask matches, and it
 * attaches the text watcher only on a full rebind.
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
 * Built by the mapper for item_input_with_selector_v.
 */
public class ItemInputWithSelectorVBinding extends ObservableTextState {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /** Bit 0x20: a full rebind; 0x1 title, 0x2 value, 0x4 options, 0x8 unit, 0x10 selectorTitle. */
    public long mDirtyFlags = -1L;

    /** Two-way binding: an edit of inputView is written back into value. */
    public InverseBindingListener valueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Whatever the user types goes through setValue. That sets bit 0x2 and pushes the text
            // back in the next pass, where the adapter's setText skips text that is unchanged.
            setValue(TextViewBindingAdapter.getTextString(inputView));
        }
    };

    public ItemInputWithSelectorVBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: the root at 0, the title at 1, the edit field at 2 and the
        // selection view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInputWithSelectorVBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatEditText) bindings[2], (SelectionView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.inputView.setTag(null);
        this.selectedName.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass bind all five variables and attach the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the bit above the five variable bits (0x1 to 0x10), so every mask below
            // includes it.
            mDirtyFlags = 0x20L;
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
        // Five ids route to setters, and an id not listed returns false. Ids 46 and 26 map to
        // title and value here just as they do in the other input bindings.
        if (46 == variableId) {
            setTitle((String) variable);
        } else if (26 == variableId) {
            setValue((String) variable);
        } else if (40 == variableId) {
            setOptions((List) variable);
        } else if (51 == variableId) {
            setUnit((String) variable);
        } else if (47 == variableId) {
            setSelectorTitle((String) variable);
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
    public void setOptions(List options) {
        this.options = options;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setUnit(String unit) {
        this.unit = unit;
        synchronized (this) {
            // The unit is bound into the selection view as its value, not into a separate text
            // view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setSelectorTitle(String selectorTitle) {
        this.selectorTitle = selectorTitle;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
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
            // The bits are taken and cleared under the lock, so a setter racing with this pass
            // sets a bit for the next pass instead of one that would be cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleValue = this.title;
        // Each mask is one variable bit plus 0x20. For example, 0x21 binds the title when it
        // changed or on a full rebind.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleValue);
        }
        String valueValue = this.value;
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.inputView, valueValue);
        }
        List optionsValue = this.options;
        // After setOptions and setUnit the bits are 0x0c. 0x0c & 0x24 and 0x0c & 0x28 are both
        // nonzero, so the items are bound before the unit in the same pass.
        if ((dirtyFlags & 0x24L) != 0) {
            SelectionViewBindKt.bindItems(this.selectedName, optionsValue);
        }
        String unitValue = this.unit;
        if ((dirtyFlags & 0x28L) != 0) {
            SelectionViewBindKt.bindValue(this.selectedName, unitValue);
        }
        String selectorTitleValue = this.selectorTitle;
        // 0x30 is the selector-title bit 0x10 plus the full-rebind bit.
        if ((dirtyFlags & 0x30L) != 0) {
            SelectionViewBindKt.bindTitle(this.selectedName, selectorTitleValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Reached only on a full rebind, so the watcher is attached once per invalidateAll and
            // not on every value change.
            TextViewBindingAdapter.setTextWatcher(inputView, null, null, null, valueAttrChanged);
        }
    }
}
