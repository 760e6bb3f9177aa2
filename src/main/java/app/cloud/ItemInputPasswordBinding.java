/*
 * Binds only the title text of a password row; the password input and the button are mapped and
 * handed to the base class but receive no bound data here. setTitle marks bit 0x1, notifies id 46
 * and schedules a pass. executeBindings writes the title when that bit or the full-rebind bit 0x2
 * is set.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for item_input_password: the titled password field of the device login.
 */
public class ItemInputPasswordBinding extends HeaderBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // mapBindings puts these two views into slots 2 and 3 by their ids; slot 0 is the root and
        // slot 1 the title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_edit_pwd, 2);
        sViewsWithIds.put(R.id.btn_pwd, 3);
    }

    public final LinearLayout mboundView0;
    /** Bit 0x2: a full rebind; 0x1 title. */
    public long mDirtyFlags = -1L;

    public ItemInputPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots, matching the four casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInputPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title, the input and the button go to the base-class constructor; the 0 means no
        // observable fields.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatEditText) bindings[2], (AppCompatImageView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the title view, the one view with bound data, have their tags cleared.
        this.titleText.setTag(null);
        setRootTag(root);
        // Flags become 0x2 so the first pass writes the title even if setTitle was never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (46 == variableId) {
            setTitle((String) variable);
            return true;
        }
        // Any id but 46 is refused with false.
        return false;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot taken and cleared under the lock so a concurrent setTitle is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        String titleValue = this.title;
        // 0x3 covers the title bit 0x1 and the full-rebind bit 0x2; a title set before the first
        // pass merges into the same write.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
    }
}
