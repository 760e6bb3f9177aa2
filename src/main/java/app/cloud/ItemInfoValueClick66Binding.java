/*
 * Concrete binding for a row with a title and a status text, held by ItemSubBinding. Each setter
 * stores its text, sets its dirty bit, notifies and requests a rebind. executeBindings takes and
 * clears the flags under the lock, then writes only the texts whose bit or the full-rebind bit is
 * set.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Built by the mapper for item_info_value_click_66.
 */
public class ItemInfoValueClick66Binding extends ItemSubBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /** Bit 0x4: a full rebind; 0x1 title, 0x2 status. */
    public long mDirtyFlags = -1L;

    public ItemInfoValueClick66Binding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the title text and the status text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemInfoValueClick66Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are passed in the order of ItemSubBinding's parameters, title first and
        // then status.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is included in both masks, so the first pass after construction writes both
            // texts, even if they are still null.
            mDirtyFlags = 0x4L;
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
        // Title and status each use the id their setter passes to notifyPropertyChanged. Any other
        // id returns false.
        if (46 == variableId) {
            setTitle((String) variable);
        } else if (43 == variableId) {
            setStatus((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String title) {
        // The text is stored before the bit is set, so the pass reads the new value. Several calls
        // before one pass leave the last value.
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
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
            // The flags are copied and reset together under the lock, so a setter racing with the
            // pass schedules its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        String titleValue = this.title;
        // Mask 0x5 is the title bit 0x1 plus the full bit 0x4. If only setStatus ran, the flags
        // are 0x2: 0x2 & 0x5 is 0, so the title is skipped, and 0x2 & 0x6 is 2, so the status is
        // written.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        String statusValue = this.status;
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusValue);
        }
    }
}
