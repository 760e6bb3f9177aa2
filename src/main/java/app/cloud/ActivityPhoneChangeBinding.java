/*
 * Wraps activity_phone_change for PhoneBoundBinding, passing phone_text (slot 1) and
 * change_phone_button (slot 2) to the parent. The phone number is the only variable: setPhone, or
 * setVariable with id 42, stores it and sets dirty bit 0x1, while invalidateAll sets bit 0x2.
 * executeBindings writes the stored number into phoneText when either bit is set.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_phone_change. Binds the phone number into phoneText.
 */
public class ActivityPhoneChangeBinding extends PhoneBoundBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_text, 1);
        sViewsWithIds.put(R.id.change_phone_button, 2);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityPhoneChangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityPhoneChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatButton) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 rather than 0x3, yet executeBindings still writes the phone because its
            // mask covers both bits.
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
        boolean variableSet = true;
        // Any other id returns false; a non-String value for id 42 fails at the cast.
        if (42 == variableId) {
            setPhone((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhone(String phone) {
        this.mPhone = phone;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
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
            // Flags are copied and cleared under the lock, so a setPhone arriving during the pass
            // sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String phone = mPhone;
        // Bit 1 is a new phone number, bit 2 a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null phone is handed to the adapter as is; the adapter leaves the view alone when
            // the text is unchanged.
            TextViewBindingAdapter.setText(this.phoneText, phone);
        }
    }
}
