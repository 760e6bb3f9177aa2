/*
 * Binds a title text and a SelectionView in the horizontal row layout. setTitle, setOptions and
 * setValue mark bits 0x1, 0x2 and 0x4, notify ids 46, 40 and 26 and schedule a pass.
 * executeBindings sends the title to a text view and the options and value to the selection view.
 * Nothing flows from the view back into value here.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvonia.cloud.ui.view.SelectionView;
import com.alvonia.cloud.ui.view.SelectionViewBindKt;

import java.util.List;

/**
 * Built by the mapper for item_input_selection_horizontal.
 */
public class ItemInputSelectionHorizontalBinding extends BindableInput {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /** Bit 0x8: a full rebind; 0x1 title, 0x2 options, 0x4 value. */
    public long mDirtyFlags = -1L;

    public ItemInputSelectionHorizontalBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, the title and the selection view, found by binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemInputSelectionHorizontalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title and selection views become the inherited titleView and selectedName; the 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (SelectionView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.selectedName.setTag(null);
        setRootTag(root);
        // Flags become 0x8 so the first pass fills all three, nulls included.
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
        if (46 == variableId) {
            setTitle((String) variable);
        } else if (40 == variableId) {
            setOptions((List) variable);
        } else if (26 == variableId) {
            setValue((String) variable);
        } else {
            variableSet = false;
        }
        // Returns false for ids other than 46, 40 and 26.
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
    public void setOptions(List options) {
        this.options = options;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        // Notifies id 40 before scheduling, so observers learn of the new list before the view
        // receives it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Take and clear the flags atomically so no setter's bit is lost.
            mDirtyFlags = 0;
        }
        String titleValue = this.title;
        // Full rebind 0x8 is in every mask: 0x9 title, 0xa options, 0xc value. After setOptions
        // alone the flags are 0x2 and only bindItems runs.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleValue);
        }
        List optionsValue = this.options;
        if ((dirtyFlags & 0xaL) != 0) {
            // bindItems comes before bindValue, so a pass that has both bits set hands the value
            // to a view that already holds the new items.
            SelectionViewBindKt.bindItems(this.selectedName, optionsValue);
        }
        String valueValue = this.value;
        if ((dirtyFlags & 0xcL) != 0) {
            SelectionViewBindKt.bindValue(this.selectedName, valueValue);
        }
    }
}
