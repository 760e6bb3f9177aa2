/*
 * Maps activity_change_device_pwd: a LinearLayout root with three password inputs (old, new and
 * confirm), each followed by an image view, then an error text and a submit button. All of these
 * are handed to ChangeDevicePwdBinding in slot order. There are no variables, so executeBindings
 * only clears the flag left by invalidateAll.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_change_device_pwd. No variables are bound.
 */
public class ActivityChangeDevicePwdBinding extends ChangeDevicePwdBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots run in layout order, each input followed by its btn_pwd image: 1 and 2, 3 and 4, 5
        // and 6. error_tips is slot 7 and btn_submit slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_old_pwd, 1);
        sViewsWithIds.put(R.id.btn_pwd0, 2);
        sViewsWithIds.put(R.id.input_pwd, 3);
        sViewsWithIds.put(R.id.btn_pwd1, 4);
        sViewsWithIds.put(R.id.input_pwd_confirm, 5);
        sViewsWithIds.put(R.id.btn_pwd2, 6);
        sViewsWithIds.put(R.id.error_tips, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityChangeDevicePwdBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityChangeDevicePwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout. The three images are
        // AppCompatImageView, the error text is an AppCompatTextView and the submit is an
        // AppCompatButton.
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[1], (AppCompatImageView) bindings[2], (AppCompatEditText) bindings[3], (AppCompatImageView) bindings[4], (AppCompatEditText) bindings[5], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatButton) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so nothing it schedules finds a field unset.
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
            // Pending from construction until the first pass resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
