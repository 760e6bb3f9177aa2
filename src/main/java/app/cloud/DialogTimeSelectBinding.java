/*
 * Maps the time selection dialog's six views onto the fields of ActivityTimePickerBinding and
 * keeps the root RelativeLayout in mboundView0. The id table tells mapBindings which slot each
 * view takes, and the private constructor reads those slots in the parent's parameter order.
 * invalidateAll then marks the binding dirty, so a rebind is scheduled that only clears the flag.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.TimePicker;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_time_select, built by the binder mapper: title, close icon, the hour
 * and minute picker, and cancel and confirm.
 */
public class DialogTimeSelectBinding extends ActivityTimePickerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 6 and slot 0 is the root, so the array needs 7 entries.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.time_picker, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
        sViewsWithIds.put(R.id.confirm_button, 6);
    }

    @NonNull
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public DialogTimeSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogTimeSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots are read as 5, 6, 1, 3, 2, 4: cancel, confirm, container, close, title, picker.
        // Moving an id to another slot means updating its index here as well.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (RelativeLayout) bindings[1], (ImageView) bindings[3], (TextView) bindings[2], (TimePicker) bindings[4]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; binding never touches the picker's time.
            mDirtyFlags = 0;
        }
    }
}
